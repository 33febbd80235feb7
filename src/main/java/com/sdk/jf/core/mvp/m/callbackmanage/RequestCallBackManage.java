/*
 * Turns raw HTTP results into RequestCallBack calls for one request made from an activity or a
 * fragment. Both the success and the failure path first remove the finished request from the
 * host's request manager, then stop if no callback was given. A successful response is parsed for
 * its "result" field: "OK" becomes onSuccess with the whole body, "login" runs a login check whose
 * answer is posted to mHandler, and any other value or an unusable body becomes onFail with flag
 * true. httpFail reports onFail with flag false, and the action string is passed back on every
 * call.
 */
package com.sdk.jf.core.mvp.m.callbackmanage;

import android.os.Handler;
import android.os.Message;

import com.sdk.jf.core.mvp.m.HttpRequeste;
import com.sdk.jf.core.mvp.m.oldrequest.net.Interface.NetConstant;
import com.sdk.jf.core.mvp.m.oldrequest.net.util.CheckLoginUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.print.Print;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RequestCallBackManage implements HttpRequestCallBack, NetConstant {

    /**
     * May be null; then a response only removes the request from the host.
     */
    private RequestCallBack requestCallBack = null;

    private BaseFragment baseFragment;

    private BaseActivity baseActivity;

    /**
     * Both constructors turn a null action into "", so callbacks never receive null here.
     */
    private String callBackAction; //请求action

    public RequestCallBackManage(BaseActivity baseActivity, RequestCallBack requestCallBack, String action){
        this.requestCallBack = requestCallBack;
        this.baseActivity = baseActivity;
        if(action == null || action.equals("")){
            this.callBackAction = "";
        } else {
            this.callBackAction = action;
        }
    }

    public RequestCallBackManage(BaseFragment baseFragment, RequestCallBack requestCallBack, String action){
        this.requestCallBack = requestCallBack;
        this.baseFragment = baseFragment;
        if(action == null || action.equals("")){
            this.callBackAction = "";
        } else {
            this.callBackAction = action;
        }
    }

    /**
     * 网络请求成功
     * @param string 请求的数据json
     */
    @Override
    public void httpSuccess(HttpRequeste requeste, final String string) {

        Print.println("zhi:" + string);

        //移除请求
        if(baseActivity != null){
            // The activity is checked first; each constructor sets only one of the two hosts.
            baseActivity.getRequestManage().remoRequest(requeste);
        } else if(baseFragment != null){
            baseFragment.getRequestManage().remoRequest(requeste);
        }
        if(requestCallBack == null){
            return;
        }
        try {
            JSONTokener jsonParser = new JSONTokener(string);
            // This is a substring test only. A body that mentions the word but has no "result" key
            // gets past it, and getString then throws the JSONException handled below.
            if (!StringUtil.isEmpty(string) && string.length() != 0 && string.contains("result")) {
                JSONObject object = (JSONObject) jsonParser.nextValue();
                final String result = object.getString("result");
                if (result.equals("OK")) {
                    Print.println("result:" + result);
                    // The full response body is passed on, not just the result value.
                    requestCallBack.onSuccess(string.toString(), callBackAction);
                } else if (result.equals("login")) {
                    Print.println("result:" + result);
                    // With a fragment host there is no activity, so a "login" result produces no
                    // callback at all.
                    if(baseActivity != null){
                        CheckLoginUtil.checkLogin(baseActivity, new CheckLoginUtil.OnCheckLoginInterf() {
                            @Override
                            public void onResultCode(int checkResult) {
                                // A check result of 1 posts message 1 carrying the body, which
                                // leads to onSuccess. Any other result posts message 2 carrying
                                // "login", which leads to onFail("login", action, true).
                                Message message = new Message();
                                if (checkResult == 1) {
                                    Print.println("result:" + result + "10");
                                    message.what = 1;
                                    message.obj = string.toString();
                                } else {
                                    Print.println("result:" + result + "11");
                                    message.what = 2;
                                    message.obj = result;
                                }
                                mHandler.sendMessage(message);
                            }
                        });
                    }
                } else {
                    requestCallBack.onFail(result, callBackAction, true);
                }
            } else {
                // An empty body, or one without the word "result", is reported as a business
                // failure with an empty message.
                requestCallBack.onFail("", callBackAction, true);
            }
        } catch (JSONException e) {
            // A body that fails to parse is logged and reported as a business failure with an empty message.
            e.printStackTrace();
            requestCallBack.onFail("", callBackAction, true);
        }
    }

    @Override
    public void httpFail(HttpRequeste httpRequeste, String string) {

        if(baseActivity != null){
            baseActivity.getRequestManage().remoRequest(httpRequeste);
        } else if(baseFragment != null){
            baseFragment.getRequestManage().remoRequest(httpRequeste);
        }
        if(requestCallBack == null){
            return;
        }
        // Flag false marks a request exception, as opposed to the server's business errors
        // reported with true.
        requestCallBack.onFail(string, callBackAction, false);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * login-check results are delivered on that thread. That thread must have a Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    // An empty payload ends here with no callback.
                    if(StringUtil.isEmpty(str)){
                        return;
                    }
                    requestCallBack.onSuccess(str, callBackAction);

                    break;
                case 2:
                    String json = (String) msg.obj;
                    if(StringUtil.isEmpty(json)){
                        return;
                    }
                    // msg.obj is always "login" here, because message 2 is only built in the login
                    // branch.
                    requestCallBack.onFail(json, callBackAction, true);

                    break;
            }
        }
    };
}
