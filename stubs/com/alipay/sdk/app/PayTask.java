// Stand-in for the Alipay SDK's PayTask. Billing stand-in: payV2 blocks briefly, then answers
// unpaid, "6001" (user cancelled), or "4000" for an empty order. It never answers "9000" unless
// test code sets resultStatusForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** For test code only: the status every payment answers instead of "6001". */
    public static volatile String resultStatusForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        boolean empty = orderInfo == null || orderInfo.isEmpty();
        String status = empty ? "4000" : resultStatusForTests != null ? resultStatusForTests : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", empty ? "订单信息错误" : "6001".equals(status) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
