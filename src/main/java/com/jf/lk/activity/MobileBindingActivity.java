/*
 * Binds a mobile number to a WeChat login: the WeChat openid and access token come from the
 * launching intent, the user requests an SMS code, and on submit the WeChat profile is fetched and
 * everything is posted to the WeChat login endpoint. Requesting a code runs checkMobile and then
 * sendCode; the server's answer in checkMobile decides whether the invite-code row is shown and
 * sets isInvite, which the submit handler then enforces. Submitting runs getWxUserMesg on an
 * OkHttp background thread, which fills the profile fields and posts a message so the handler
 * calls wxLogin on the main thread. A successful login stores the member JSON, closes the activity
 * stack through AppManager and opens MainActivity.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.myhome.yuan.lk_resources.MyUrl;
import com.google.gson.Gson;
import com.sdk.jf.core.tool.JsonUtil;
import com.jf.lk.R;
import com.sdk.jf.core.bean.BobileInviteCodeBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.WeChatInfoBean;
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
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MobileBindingActivity extends BaseActivity {
    private View view;
    private EditText binding_username;
    private EditText binding_verification;
    private EditText binding_invite_code;
    private TextView binding_downtime;
    private Button binding_login_btn;
    /**
     * Number and code as read on the last button click; sendCode and the handler's wxLogin call
     * read these fields, not the current text of the views.
     */
    private String phone;
    private String code;

    private LinearLayout binding_invite_code_group;
    private HttpService mHttpService;
    private Context context;

    //微信登录相关参数
    private String inviteCode = "";//邀请码
    /**
     * Stays empty unless the intent carries a non-empty openid extra; while it is empty, the login
     * button's click returns without a message or a request.
     */
    private String openid = "";//微信openid
    private String access_token = "";
    /**
     * Profile fields start empty and keep that value when the WeChat response leaves the matching
     * field empty; getWxUserMesg fills them before wxLogin sends them.
     */
    private String headimgurl = "";
    /**
     * Copied from the response without an emptiness check, so it holds 0 until a profile has been
     * read.
     */
    private int sex;
    private String nickname = "";
    private String province = "";
    private String city = "";
    private String country = "";
    private String unionid = "";


    /**
     * Set from the server answer in checkMobile and cleared when the typed number stops being a
     * valid phone; while true, login requires a non-empty invite code.
     */
    private boolean isInvite = false;

    @Override
    public View initView() {
        context = MobileBindingActivity.this;

        view = View.inflate(context, R.layout.activity_mobile_binding, null);
        binding_username = (EditText) view.findViewById(R.id.binding_username);
        binding_verification = (EditText) view.findViewById(R.id.binding_verification);
        binding_downtime = (TextView) view.findViewById(R.id.binding_downtime);
        binding_login_btn = (Button) view.findViewById(R.id.binding_login_btn);
        binding_invite_code_group = (LinearLayout) view.findViewById(R.id.binding_invite_code_group);
        binding_invite_code = (EditText) view.findViewById(R.id.binding_invite_code);
        return view;
    }

    @Override
    public void initData() {
        // The service must exist before any listener fires, since checkMobile, sendCode and
        // wxLogin all call through it.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        showTitleBar("绑定手机号码");
        //微信登录参数
        if (getIntent() != null) {
            // Each extra is copied only when non-empty, so a missing extra leaves the field at its
            // empty default instead of null.
            if (!StringUtil.isEmpty(getIntent().getStringExtra("openid"))) {
                openid = getIntent().getStringExtra("openid");
            }

        }

        if (getIntent() != null) {
            if (!StringUtil.isEmpty(getIntent().getStringExtra("access_token"))) {
                access_token = getIntent().getStringExtra("access_token");
            }

        }

    }

    @Override
    public String ActivityAnimotionStyle() {
        return "right_in_left_out";
    }


    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                AppManager.getAppManager().finishActivity(MobileBindingActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });
        binding_login_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both values are re-read on every click and kept in fields, because the handler
                // later passes these fields to wxLogin.
                phone = binding_username.getText().toString().trim();
                code = binding_verification.getText().toString().trim();
                if (phone == null || "".equals(phone)) {
                    new ToastView(context, getResources().getString(R.string.login_phone)).show();

                } else if (code == null || "".equals(code)) {

                    new ToastView(context, getResources().getString(R.string.login_input_verification_code)).show();

                } else {
                    // With no openid from the intent the click ends here without a message or any
                    // request.
                    if (StringUtil.isEmpty(openid)) {
                        return;
                    }

                    // isInvite comes from checkMobile, so the invite check applies only after a
                    // code was requested for a number the server flagged.
                    if (isInvite) {

                        if (StringUtil.isEmpty(inviteCode)) {
                            new ToastView(context, getResources().getString(R.string.login_input_invite_code)).show();

                        } else {
                            getWxUserMesg(access_token, openid);
                        }
                    } else {
                        // Clears any text left from an earlier invite-required number, because
                        // wxLogin sends the inviteCode field.
                        inviteCode = "";
                        getWxUserMesg(access_token, openid);

                    }
                }

            }
        });


        binding_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps inviteCode in step with the field on each edit; sendCode and wxLogin read
                // this field rather than the view.
                String str = binding_invite_code.getText().toString().trim();
                inviteCode = str;

            }
        });

        binding_downtime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                phone = binding_username.getText().toString().trim();

                if (phone == null || "".equals(phone)) {
                    new ToastView(context, getResources().getString(R.string.login_phone)).show();

                } else {
                    // Only a number passing LK_Utils.checkPhone reaches the server; checkMobile
                    // then calls sendCode when the check returns OK.
                    if (LK_Utils.checkPhone(phone)) {
                        checkMobile(phone);

                    } else {
                        new ToastView(context, getResources().getString(R.string.login_phone_error)).show();

                    }
                }
            }
        });

        binding_verification.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Acts only when the field is not focusable, making it editable again and moving
                // focus into it.
                if (!binding_verification.isFocusable()) {
                    binding_verification.setFocusable(true);
                    binding_verification.setFocusableInTouchMode(true);
                    binding_verification.requestFocus();
                    binding_verification.requestFocusFromTouch();
                }
            }
        });

        binding_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding_username.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The username watcher turns focusability off once a valid number is typed;
                // tapping the field turns it back on and moves focus there.
                if (!binding_username.isFocusable()) {
                    binding_username.setFocusable(true);
                    binding_username.setFocusableInTouchMode(true);
                    binding_username.requestFocus();
                    binding_username.requestFocusFromTouch();
                }
            }
        });

        binding_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button follows the number: empty or invalid disables it with the plain
                // background, a valid number enables it with the selected background.
                String str = binding_username.getText().toString().trim();
                if (str == null || "".equals(str)) {
                    binding_login_btn.setEnabled(false);
                    binding_login_btn.setBackgroundResource(R.drawable.login_bg_sign);
                } else {
                    if (LK_Utils.checkPhone(str)) {
                        binding_login_btn.setEnabled(true);
                        binding_login_btn.setBackgroundResource(R.drawable.login_bg_sign_select);
                        // Once the number is valid the username field stops taking focus and the
                        // verification field is made focusable.
                        if (binding_username.isFocusable()) {
                            binding_username.setFocusable(false);
                        }

                        if (!binding_verification.isFocusable()) {
                            binding_verification.setFocusable(true);
                        }

                    } else {
                        // An invalid number undoes what checkMobile set up: the invite row is
                        // hidden, its text and inviteCode cleared and isInvite reset, so a later
                        // valid number must pass through checkMobile again.
                        if (binding_invite_code_group.getVisibility() == View.VISIBLE) {
                            binding_invite_code_group.setVisibility(View.GONE);
                            binding_invite_code.setText("");
                            inviteCode = "";
                            isInvite = false;
                        }
                        binding_login_btn.setEnabled(false);
                        binding_login_btn.setBackgroundResource(R.drawable.login_bg_sign);

                    }
                }
            }

        });

    }

    private void checkMobile(final String phone) {
        // _onError is empty, so a failed check shows no message and no code is sent.
        mHttpService.checkMobile(NetParams.getInstance().checkMobile(context, phone)).compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<BobileInviteCodeBean>(this, true) {
                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onResult(BobileInviteCodeBean BaseObject) {
                        if ("OK".equals(BaseObject.getResult())) {
                            // A value of 1 shows the invite row and makes the code required at
                            // login; any other value only clears isInvite.
                            if (BaseObject.getIfInviteCode() == 1) {//填写邀请码

                                isInvite = true;
                                binding_invite_code_group.setVisibility(View.VISIBLE);

                            } else {

                                isInvite = false;
                            }

                            // Passes the phone field, which the code button's click set to the
                            // same number that was just checked.
                            sendCode(MobileBindingActivity.this.phone);

                        } else {
                            // Any result other than OK is shown to the user as the message text.
                            new ToastView(context, BaseObject.getResult()).show();
                        }
                    }
                });
    }

    private void sendCode(final String phone) {

        // inviteCode is whatever the invite field holds at this moment, which may be empty because
        // the row has only just been shown.
        mHttpService.sendLoginCode(NetParams.getInstance().sendLoginCode(context, inviteCode, phone))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(this, true) {
                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }

                    @Override
                    protected void _onResult(BaseBean BaseObject) {
                        if ("OK".equals(BaseObject.getResult())) {

                            new ToastView(context, getResources().getString(R.string.login_send_succeed)).show();
                            // The button stays disabled until the countdown's onFinish re-enables
                            // it, so no second request can be made within the 90 seconds.
                            binding_downtime.setEnabled(false);
                            countDownTimer.start();

                        } else {
                            new ToastView(context, BaseObject.getResult()).show();
                        }
                    }
                });

    }

    private void wxLogin(String openid, String mobile, String code, String headIcon, String Nickname) {
        // Sends the phone, SMS code, invite code and every WeChat profile field read by
        // getWxUserMesg in one request.
        mHttpService.wxLogin2(NetParams.getInstance().wxLogin2(context, openid, headIcon, Nickname, mobile, code, inviteCode, sex, province, city, country, unionid))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(this, true) {
                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }

                    @Override
                    protected void _onResult(LoginBean loginBean) {
                        if (loginBean.getResult().equals("OK")) {
                            // Stops the countdown so its callbacks no longer update the views of
                            // an activity that is about to close.
                            countDownTimer.cancel();
                            UMengEvent.onEvent(context, "A21");
                            // Push alias and tags are set only when the returned user has a mobile
                            // number; the member is saved either way.
                            if (!StringUtil.isEmpty(loginBean.getUser().getMobile())) {
                                String role = "";
                                // Role tag rule: a returned role of 4 is sent as 1, any other
                                // non-empty role as itself, and an empty role as 0; for example
                                // role 3 gives the tag set {3}.
                                if (!StringUtil.isEmpty(loginBean.getUser().getRole())) {
                                    if (loginBean.getUser().getRole().equals("4")) {
                                        role = "1";
                                    } else {
                                        role = loginBean.getUser().getRole();
                                    }

                                } else {
                                    role = "0";
                                }
                                //极光推送的相关设置
                                Set<String> set = new HashSet<>();
                                set.add(role);
                                // The mobile number becomes the JPush alias and the role the
                                // single tag; the callback only logs the result code.
                                JPushInterface.setAliasAndTags(MobileBindingActivity.this, loginBean.getUser().getMobile(), set, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                        LogUtil.e("JPushCode =================" + i);
                                    }
                                });

                                if (JPushInterface.isPushStopped(MobileBindingActivity.this)) {
                                    JPushInterface.resumePush(MobileBindingActivity.this);//重新恢复接收
                                }
                            }
                            // Saves the whole LoginBean as JSON, then AppExit closes the activity
                            // stack before MainActivity is started as the new screen.
                            new UserUtil(context).saveMember(new Gson().toJson(loginBean));
                            AppManager.getAppManager().AppExit();
                            ActivityUtil.goToActivity(MobileBindingActivity.this, MainActivity.class);

                        } else {
                            new ToastView(context, loginBean.getResult()).show();
                        }

                    }
                });
    }

    /**
     * Runs 90000 ms with a tick every 1000 ms; a tick at 61500 ms left shows 61 plus the seconds
     * suffix, because integer division drops the fraction.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            binding_downtime.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Ending restores the code button as clickable with the resend text.
            countDownTimer.cancel();
            binding_downtime.setEnabled(true);
            binding_downtime.setText(getResources().getString(R.string.login_send_again));
        }
    };

    @Override
    public boolean isCheckCommand() {
        return false;
    }

    /**
     * 回到主线程的Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message carries no data because wxLogin reads the fields that getWxUserMesg has
            // just set.
            switch (msg.what) {
                // Sent only after the WeChat profile has been read.
                case GET_WX_USERINFO:

                    wxLogin(openid, phone, code, headimgurl, nickname);
                    break;
            }
        }
    };
    /**
     * 微信登录相关标识符
     */
    private static final int GET_WX_USERINFO = 1;//获取

    /**
     * 获取微信用户的信息
     *
     * @param access_token
     * @param openid
     */
    private void getWxUserMesg(String access_token, String openid) {
        // The token and openid go straight into the query string of a request to the app server's
        // path, not through the Retrofit service.
        String url = MyUrl.SERVER + "wx/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        // A new OkHttpClient is built on each call; enqueue runs the request off the main thread,
        // so onResponse does not touch views itself.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the user sees no message and wxLogin is not
                // called.
                LogUtil.e("========:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                WeChatInfoBean weChatInfoBean = JsonUtil.jsonToObject(body, WeChatInfoBean.class);
                // A body that JsonUtil cannot turn into a WeChatInfoBean ends the flow here with
                // no login attempt.
                if (weChatInfoBean == null) {
                    return;
                }
                sex = weChatInfoBean.getSex();
                if (!StringUtil.isEmpty(weChatInfoBean.getNickname())) {
                    nickname = weChatInfoBean.getNickname();
                }

                if (!StringUtil.isEmpty(weChatInfoBean.getHeadimgurl())) {
                    headimgurl = weChatInfoBean.getHeadimgurl();
                }
                if (!StringUtil.isEmpty(weChatInfoBean.getProvince())) {
                    province = weChatInfoBean.getProvince();
                }
                if (!StringUtil.isEmpty(weChatInfoBean.getCity())) {
                    city = weChatInfoBean.getCity();
                }
                if (!StringUtil.isEmpty(weChatInfoBean.getCountry())) {
                    country = weChatInfoBean.getCountry();
                }

                if (!StringUtil.isEmpty(weChatInfoBean.getUnionid())) {
                    unionid = weChatInfoBean.getUnionid();
                }
                // The fields are written on OkHttp's thread; this message hands control to the
                // main-thread handler, which then calls wxLogin.
                handler.sendEmptyMessage(GET_WX_USERINFO);
            }
        });
    }

}
