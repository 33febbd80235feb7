/*
 * Confirms the user with an SMS code before replacing the account's avatar and nickname with
 * values passed in the launching Intent. initData copies the extras into fields. The code label
 * sends a code to the stored mobile and starts a 90-second countdown. The confirm button checks
 * the typed code and, only if the server answers "OK", posts the new avatar and nickname. A
 * successful update returns WECHAT_REFRESH_RESULT_CODE with an isRefresh flag and closes the
 * screen, and the countdown timer is shared by the send step, its own finish callback and
 * onDestroy.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.encode.EncodeUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class UpdateWeChatAuthorActivity extends BaseActivity {
    private Context context;
    private View view;
    private EditText edt_mobile_verification; // 验证码输入框
    private TextView tv_getcode_downtime; // 获取验证码
    private Button confirm_btn; // 确定按钮
    private HttpService mHttpService;
    /**
     * These fields start as empty strings and are replaced only by non-empty extras, so the later
     * requests never receive null for them.
     */
    private String openid = "";
    private String access_token = "";
    private String headimgurl = "";
    private String nickname = "";
    private String mobile = "";
    /**
     * Passed to setResult after a successful update, together with an isRefresh extra set to true.
     */
    public static final int WECHAT_REFRESH_RESULT_CODE = 12; // 更新微信头像结果码

    // 倒计时方法
    private CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45300 ms left is shown as "45秒".
            tv_getcode_downtime.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            // Re-enables the label so the user can request another code once the countdown ends.
            tv_getcode_downtime.setEnabled(true);
            tv_getcode_downtime.setText(getResources().getString(R.string.login_send_again));
        }
    };

    @Override
    public boolean isCheckCommand() {
        return false;
    }

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_update_wechat_author, null);
        edt_mobile_verification = (EditText) view.findViewById(R.id.edt_mobile_verification);
        tv_getcode_downtime = (TextView) view.findViewById(R.id.tv_getcode_downtime);
        confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
        return view;
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                AppManager.getAppManager().finishActivity(UpdateWeChatAuthorActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
        // 获取验证码
        tv_getcode_downtime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a mobile number from the extras the tap does nothing, since there is no
                // target for the code.
                if (!StringUtil.isEmpty(mobile)) {
                    // 重新发送验证码或者第一次发送验证码
                    sendCode(mobile);
                }
            }
        });
        // 确定按钮
        confirm_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String code = edt_mobile_verification.getText().toString().trim();
                // Empty or whitespace-only input is rejected locally with a toast, and no request
                // is sent.
                if (StringUtil.isEmpty(code)) {
                    new ToastView(context, getResources().getString(R.string.login_input_invite_code)).show();
                } else {
                    httpGet_checkPhoneNumber(code);
                }
            }
        });
        edt_mobile_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the confirm button enabled and highlighted only while the trimmed input is
                // non-empty; clearing the field disables it again.
                String verifyCode = edt_mobile_verification.getText().toString().trim();
                if (!StringUtil.isEmpty(verifyCode)) {
                    confirm_btn.setEnabled(true);
                    confirm_btn.setBackgroundResource(R.drawable.login_bg_sign_select);
                    if (!edt_mobile_verification.isFocusable()) {
                        edt_mobile_verification.setFocusable(true);
                    }
                } else {
                    confirm_btn.setEnabled(false);
                    confirm_btn.setBackgroundResource(R.drawable.login_bg_sign);
                }

            }
        });
    }

    @Override
    public void initData() {
        showTitleBar(getString(R.string.udapte_wechat_author));
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra is kept only when it is non-empty, so a missing key leaves the field's
            // empty default in place.
            if (!StringUtil.isEmpty(bundle.getString("openid"))) {
                openid = bundle.getString("openid");
            }
            if (!StringUtil.isEmpty(bundle.getString("access_token"))) {
                access_token = bundle.getString("access_token");
            }
            if (!StringUtil.isEmpty(bundle.getString("headImage"))) {
                headimgurl = bundle.getString("headImage");
            }
            if (!StringUtil.isEmpty(bundle.getString("nickname"))) {
                nickname = bundle.getString("nickname");
            }
            if (!StringUtil.isEmpty(bundle.getString("mobile"))) {
                mobile = bundle.getString("mobile");
            }
        }
    }

    // 获取验证码
    private void sendCode(String mobile) {
        // Only an "OK" result disables the label and starts the countdown; any other result text
        // is shown as a toast, and the label stays usable for another try.
        mHttpService.sendCode(NetParams.getInstance().sendCode(context, mobile, "2")).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<BaseBean>(context, true) {
            @Override
            protected void _onResult(BaseBean result) {
                if ("OK".equals(result.getResult())) {
                    tv_getcode_downtime.setEnabled(false);
                    countDownTimer.start();

                } else new ToastView(context, result.getResult()).show();
            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
            }
        });
    }

    // 验证验证码是否正确
    private void httpGet_checkPhoneNumber(String sendCode) {
        // Checks the typed code against the same mobile the code was sent to. Only an "OK" result
        // goes on to the avatar update, so the update step never runs without a passed check.
        mHttpService.chkCode(NetParams.getInstance().chkCode(context, sendCode, mobile)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<BaseBean>(context, true) {
            @Override
            protected void _onResult(BaseBean result) {
                if (result.getResult().equals("OK")) {
                    updateWxHeadImg(openid, headimgurl, nickname);
                } else {
                    new ToastView(context, result.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
            }
        });
    }

    /**
     * 修改微信头像
     */
    private void updateWxHeadImg(String openid, String headimg, String nickName) {
        // The nickname is URL-encoded before it goes into the request parameters, while openid and
        // the avatar URL are passed as they are.
        String encodeNickName = EncodeUtil.strToURLEncoded(nickName);
        mHttpService.updateWxHeadImg(NetParams.getInstance().updateWxHeadImg(context, openid, headimg, encodeNickName)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<LoginBean>(context, true) {
            @Override
            protected void _onResult(LoginBean result) {
                if (result.getResult().equals("OK")) {
                    // 修改成功
                    new ToastView(context, UpdateWeChatAuthorActivity.this.getString(R.string.setname_modification_succeed)).show();
                    Intent data = new Intent();
                    data.putExtra("isRefresh", true);
                    // The result is set before finishing, so the caller receives the refresh flag
                    // when this screen closes.
                    setResult(WECHAT_REFRESH_RESULT_CODE, data);
                    ActivityUtil.finish(UpdateWeChatAuthorActivity.this);
                } else {
                    new ToastView(context, result.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer update views after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

}
