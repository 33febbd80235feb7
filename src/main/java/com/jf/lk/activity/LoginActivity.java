/*
 * Runs the sign-in screen, offering phone plus SMS code, WeChat authorization, or entry as a
 * visitor. initView inflates the layout and starts the phone-read permission request. initData
 * needs those views: it prefills the last phone number and fetches the dynamic domain.
 * initListenner wires the clicks. The code path goes checkMobile, then sendCode, then the
 * 90-second countDownTimer. The login button hands phone, code and inviteCode to login, which
 * saves the member, sets push alias and tags, and opens MainActivity. WeChat authorization goes
 * from an auth listener through getWxUserMesg and weChatLoginHandler into wxLogin, which either
 * logs in or opens the binding screen that loginType selects.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.myhome.yuan.lk_resources.MyUrl;
import com.google.gson.Gson;
import com.sdk.jf.core.tool.JsonUtil;
import com.jf.lk.R;
import com.sdk.jf.core.bean.BobileInviteCodeBean;
import com.sdk.jf.core.bean.DomainUrlRsp;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.WeChatInfoBean;
import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.manage.LoginDataManage;
import com.sdk.jf.core.mvp.manage.MainManage;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.domain.DomainUrlUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.im.OpenIM;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements the permission-result callback so the read-phone request made in initView reports
 * back to onRequestPermissionsResult below.
 */
public class LoginActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private ImageView iv_login_back;
    private LinearLayout lin_wechat_login;
    private EditText cedt_login_username, edit_login_verification, edt_login_inviteCode;
    private TextView tv_send_identifying_code;
    private Button lkLoginBtn;
    private LinearLayout wechat_loginbanding;
    private LinearLayout lin_visitor_login;
    private RelativeLayout rv_login_user_agreement;
    /**
     * Root of the inflated layout; initView returns it and every view field is looked up inside
     * it.
     */
    private View view;

    private Context context;
    /**
     * Shared by the listeners: the send-code click writes this field, and checkMobile's success
     * reads it back through LoginActivity.this.phone rather than through its own parameter.
     */
    private String phone;
    private String code;
    private SharedPreferencesUtil mSPUtil;
    private ProgressDialog loadingDialog,progressDialog;
    /**
     * onRequestPermissionsResult tests the literal 1, which equals this value, so the two must
     * change together.
     */
    private final int RESULT_PERMISSIONS_READ_PHONE = 1;  //读取手机权限的请求码
    /**
     * Kept equal to the trimmed invite field by its TextWatcher, and reset to empty on every edit
     * of the phone number; both sendCode and login send it.
     */
    private String inviteCode = ""; //邀请码
    /**
     * Stays hidden unless checkMobile's response carries ifInviteCode 1; any edit of the phone
     * number hides it again.
     */
    private LinearLayout linLoginInviteCode; //是否显示邀请码

    /**
     * Assigned in initView; the WeChat click handlers and onActivityResult rely on that having
     * run.
     */
    private UMShareAPI mShareAPI = null;
    //暂定三方登录的用户信息数据
    private String mOpenid = ""; //授权openid
    private String mAccess_token = ""; //授权token
    private String nickname = ""; //用户昵称
    private String headimgurl = ""; //用户头像
    private String province = ""; //省份
    private String city = ""; //城市
    private String country = ""; //国家
    private String unionid = ""; //unionid
    /**
     * Overwritten on every parsed profile response, even when the other fields are empty; it stays
     * 0 until the first one arrives.
     */
    private int sex; //性别
    /**
     * The what code that getWxUserMesg posts to weChatLoginHandler to trigger wxLogin on the main
     * thread.
     */
    private final int SEND_WECHAT_LOGIN = 1;  //请求微信登录标志


    @Override
    public View initView() {
        // Set first because toasts, dialogs and the network helpers in the rest of the class all
        // take this context.
        context = this;
        view = View.inflate(context, R.layout.activity_login, null);

        iv_login_back = (ImageView) view.findViewById(R.id.iv_login_back);
        cedt_login_username = (EditText) view.findViewById(R.id.cedt_login_username);
        edit_login_verification = (EditText) view.findViewById(R.id.edit_login_verification);
        tv_send_identifying_code = (TextView) view.findViewById(R.id.tv_send_identifying_code);
        lkLoginBtn = (Button) view.findViewById(R.id.lk_login_btn);
        wechat_loginbanding = (LinearLayout) view.findViewById(R.id.wechat_loginbanding);
        lin_visitor_login = (LinearLayout) view.findViewById(R.id.lin_visitor_login);
        rv_login_user_agreement = (RelativeLayout) view.findViewById(R.id.rv_login_user_agreement);
        lin_wechat_login = (LinearLayout) view.findViewById(R.id.lin_wechat_login);
        // Must be obtained before any WeChat click, since both click handlers call doOauthVerify
        // on it.
        mShareAPI = UMShareAPI.get(this);
        linLoginInviteCode = (LinearLayout) view.findViewById(R.id.binding_invite_code);
        edt_login_inviteCode = (EditText) view.findViewById(R.id.edt_login_inviteCode);
        // Covers only WeChat authorization and is dismissed by the auth listeners; phone login
        // uses the separate loadingDialog created in initData.
        progressDialog = new ProgressDialog(this);

        //请求读取手机标志
        new Thread(new Runnable() {
            public void run() {
                new APKPermission().requestPermissionsReadPhone(LoginActivity.this, RESULT_PERMISSIONS_READ_PHONE);
            }
        }).start();

        // The back arrow is shown only when a MainActivity already exists, matching onKeyDown,
        // which finishes in that case and otherwise sends the task to the background.
        if (isExsitMainActivity()) {
            iv_login_back.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void initData() {
        // The same preference file holds the last successful login phone and the flag that the
        // permission callback uses to toast only once.
        mSPUtil = new SharedPreferencesUtil(context, "login_name.spf");
        String loginName = mSPUtil.getString("login_name_key");
        loadingDialog = new ProgressDialog(this); //加载的dialog

        // A saved phone enables the button directly, without the checkPhone test that the username
        // TextWatcher applies to typed input.
        if (!StringUtil.isEmpty(loginName)) {
            cedt_login_username.setText(loginName);
            lkLoginBtn.setEnabled(true);
            lkLoginBtn.setBackgroundResource(R.drawable.login_bg_sign_select);
        }

        // Fetched on every initData; success hands the response to DomainUrlUtil, failure only
        // shows a toast.
        http_getDynamicDomainUrl();
    }

    @Override
    public void initListenner() {
        //微信登录
        lin_wechat_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (LK_Utils.isInstallApp("com.tencent.mm", LoginActivity.this)) {
                    progressDialog.showDialog();
                    mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    new ToastView(LoginActivity.this, getResources().getString(R.string.login_install_wechat)).show();
                }

            }
        });

        //微信登录绑定手机号
        wechat_loginbanding.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (LK_Utils.isInstallApp("com.tencent.mm", LoginActivity.this)) {
                    progressDialog.showDialog();
                    mShareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, bandingUmAuthListener);
                } else {
                    new ToastView(LoginActivity.this, getResources().getString(R.string.login_install_wechat)).show();
                }
            }
        });

        // Opens the user agreement in WebViewActivity with a fixed title (is_dynamic_title false)
        // and the URL from Constant.USER_AGREEMENT.
        rv_login_user_agreement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                UMengEvent.onEvent(context, "AG4");
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_dynamic_title", false);
                bundle.putString("title", getResources().getString(R.string.login_app_agreement));
                bundle.putString("url", Constant.USER_AGREEMENT);
                ActivityUtil.goToActivity(LoginActivity.this, WebViewActivity.class, bundle);
            }
        });

        //登录
        lkLoginBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                phone = cedt_login_username.getText().toString().trim();
                code = edit_login_verification.getText().toString().trim();

                if (!StringUtil.isEmpty(phone)) {
                    if (!StringUtil.isEmpty(code)) {
                        login(phone, code);
                    } else {
                        new ToastView(context, getResources().getString(R.string.login_input_verification_code)).show();
                    }
                } else {
                    new ToastView(context, getResources().getString(R.string.login_phone)).show();
                }
            }
        });

        //游客模式并进入首页
        lin_visitor_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UMengEvent.onEvent(context, "A13");

                if (isExsitMainActivity()) {
                    ActivityUtil.finish(LoginActivity.this);
                } else {
                    ActivityUtil.goToAndFinish(LoginActivity.this, MainActivity.class);
                }
            }
        });

        //获取验证码
        tv_send_identifying_code.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                phone = cedt_login_username.getText().toString().trim();
                if (!StringUtil.isEmpty(phone)) {
                    if (LK_Utils.checkPhone(phone)) {
                        checkMobile(phone);
                    } else {
                        new ToastView(context, getResources().getString(R.string.login_phone_error)).show();
                    }
                } else {
                    new ToastView(context, getResources().getString(R.string.login_phone)).show();
                }
            }
        });


        //获取焦点
        edit_login_verification.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!edit_login_verification.isFocusable()) {
                    edit_login_verification.setFocusable(true);
                    edit_login_verification.setFocusableInTouchMode(true);
                    edit_login_verification.requestFocus();
                    edit_login_verification.requestFocusFromTouch();
                }
            }
        });


        //邀请码输入监听
        edt_login_inviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String codeStr = edt_login_inviteCode.getText().toString().trim();
                inviteCode = codeStr;
            }
        });


        //获取焦点
        cedt_login_username.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!cedt_login_username.isFocusable()) {
                    cedt_login_username.setFocusable(true);
                    cedt_login_username.setFocusableInTouchMode(true);
                    cedt_login_username.requestFocus();
                    cedt_login_username.requestFocusFromTouch();
                }
            }
        });


        //登录名输入监听
        cedt_login_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = cedt_login_username.getText().toString().trim();

                linLoginInviteCode.setVisibility(View.GONE);
                edt_login_inviteCode.setText("");
                inviteCode = "";

                if (!StringUtil.isEmpty(phone)) {
                    if (LK_Utils.checkPhone(phone)) {
                        lkLoginBtn.setEnabled(true);
                        lkLoginBtn.setBackgroundResource(R.drawable.login_bg_sign_select);
                        // Once the number passes checkPhone, the username field stops being
                        // focusable and the code field is made focusable, moving input onward.
                        if (cedt_login_username.isFocusable()) {
                            cedt_login_username.setFocusable(false);
                        }

                        if (!edit_login_verification.isFocusable()) {
                            edit_login_verification.setFocusable(true);
                        }
                    } else {
                        // A non-empty but invalid number and an empty field both leave the button
                        // disabled with the unselected background.
                        lkLoginBtn.setEnabled(false);
                        lkLoginBtn.setBackgroundResource(R.drawable.login_bg_sign);
                    }
                } else {
                    lkLoginBtn.setEnabled(false);
                    lkLoginBtn.setBackgroundResource(R.drawable.login_bg_sign);
                }
            }
        });

        // Visible only when isExsitMainActivity held in initView, so finishing here falls back to
        // MainActivity.
        iv_login_back.setOnClickListener( new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.finish(LoginActivity.this);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 检查手机号是否已经注册
     *
     * @param phone 手机号
     */
    private void checkMobile(String phone) {
        // Asks whether the number may receive a code. A result of "OK" optionally reveals the
        // invite row and then sends the code. Any other result string is shown to the user as a
        // toast.
        NetHttpApi.getInstance()
                .getService(HttpService.class)
                .checkMobile(NetParams.getInstance().checkMobile(context, phone))
                .compose(RxHelper.<BobileInviteCodeBean>io_mianCall())
                .subscribe(new RxSubscribe<BobileInviteCodeBean>(this, true) {
                    @Override
                    protected void _onResult(BobileInviteCodeBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // Hidden first and then shown only for ifInviteCode 1, so a repeated
                            // check for a number that needs no code hides a row left open earlier.
                            linLoginInviteCode.setVisibility(View.GONE);
                            if (bean.getIfInviteCode() == 1) {
                                linLoginInviteCode.setVisibility(View.VISIBLE);
                            }
                            // Passes the field rather than the parameter; both hold the number
                            // read by the send-code click that started this chain.
                            sendCode(LoginActivity.this.phone);
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void sendCode(String phone) {
        // Sends the current inviteCode with the phone. On OK the send button stays disabled until
        // countDownTimer's onFinish re-enables it, 90 seconds later.
        NetHttpApi.getInstance().getService(HttpService.class).sendLoginCode(NetParams.getInstance().sendLoginCode(context, inviteCode, phone))
                .compose(RxHelper.<BaseBean>io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(this, true) {
                    @Override
                    protected void _onResult(BaseBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            new ToastView(context, getResources().getString(R.string.login_send_succeed)).show();
                            tv_send_identifying_code.setEnabled(false); //设置按钮处于置灰状态
                            countDownTimer.start();
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    //登录
    private void login(final String mobile, String randCode) {

        // Shown here and dismissed in both onSuccsess and onFail, each checking isShowDialog
        // first.
        loadingDialog.showDialog();
        LoginBean bean = new LoginBean();
        bean.mobile = mobile;
        bean.randCode = randCode;
        bean.inviteCode = inviteCode;
        bean.partnerId = "888";
        // LoginDataManage performs the request and reports through exactly one of the two
        // callbacks below; the LoginBean carries the phone, code, invite code and partnerId.
        LoginDataManage.getInstance().obtainLoginData((BaseActivity) context, bean, false, new LoginDataManage.LoginDataCallback() {
            @Override
            public void onSuccsess(LoginBean loginBean) {
                // The timer is stopped before leaving, and the phone is stored so initData can
                // prefill it on the next visit.
                countDownTimer.cancel(); //取消倒计时
                mSPUtil.setString("login_name_key", mobile);
                mSPUtil.editorCommit();

                // The whole LoginBean is serialized with Gson and stored as the current member.
                new UserUtil(context).saveMember(new Gson().toJson(loginBean));

                //判断是用户是否输入了邀请码
                if (!StringUtil.isEmpty(inviteCode)) {
                    UMengEvent.onEvent(context, "A12");
                } else {
                    UMengEvent.onEvent(context, "A11");
                }

                if (loginBean.getUser() != null) {

                    // Connects to the IM service only when the user has a token; the success
                    // callback does nothing.
                    if (!StringUtil.isEmpty(loginBean.getUser().getRcImToken())) {
                        OpenIM.connect(loginBean.getUser().getRcImToken(), new OpenIM.OnRongIMConnect() {
                            @Override
                            public void onSuccess() {
                            }
                        });
                    }

                    // The alias is the user's invite code, with a single tag derived from role:
                    // "4" becomes "1", other non-empty roles such as "2" pass through, and an
                    // empty role becomes "0". Setup is skipped entirely when there is no invite
                    // code.
                    if (loginBean.getUser() != null && !StringUtil.isEmpty(loginBean.getUser().getInviteCode())) {
                        String role = "";
                        if (!StringUtil.isEmpty(loginBean.getUser().getRole())) {
                            if (loginBean.getUser().getRole().equals("4")) {
                                role = "1";
                            } else {
                                role = loginBean.getUser().getRole();
                            }
                        } else {
                            role = "0";
                        }
                        Set<String> set = new HashSet<>();
                        set.add(role);

                        JPushInterface.setAliasAndTags(LoginActivity.this, loginBean.getUser().getInviteCode(), set, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                LogUtil.e("JPushCode =================" + i);
                            }
                        });
                        // Push may have been stopped earlier; it is resumed so the new alias and
                        // tag take effect.
                        if (JPushInterface.isPushStopped(LoginActivity.this)) {
                            JPushInterface.resumePush(LoginActivity.this);
                        }
                    }

                }

                if (loadingDialog.isShowDialog()) {
                    loadingDialog.dismissDialog();
                }

                // Always runs on success, even when getUser() is null and the IM and push setup
                // were skipped.
                ActivityUtil.goToAndFinish(LoginActivity.this, MainActivity.class);
            }

            @Override
            public void onFail(String message, boolean isError) {
                if (loadingDialog.isShowDialog()) {
                    loadingDialog.dismissDialog();
                }
                new ToastView(context, message).show();
            }
        });
    }

    /******************************微信登录*********************************************/
    /*****
     * 获取用户信息
     **********/
    private void getWxUserMesg(String access_token, String openid, final String loginType0) {
        // The openid, token and flow type are stored first because wxLogin and the binding intents
        // read them from these fields later.
        mOpenid = openid;
        mAccess_token = access_token;
        loginType = loginType0;

        // The query is built by plain string concatenation from the authorization result, on the
        // MyUrl.SERVER base.
        String url = MyUrl.SERVER + "wx/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);

        // OkHttp delivers this callback off the main thread, so the result reaches wxLogin through
        // weChatLoginHandler instead of a direct call. Network failure is only logged, and the
        // auth dialog was already dismissed by then.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("========:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check; a non-2xx status logs the code and
                // stops without a toast or a login attempt.
                final String s = response.body().string();
                if (!response.isSuccessful()) {
                    LogUtil.e("========:" + response.code());
                    return;
                }
                WeChatInfoBean info = JsonUtil.jsonToObject(s, WeChatInfoBean.class);
                // An unparseable body ends the flow silently, and wxLogin is not called.
                if (info == null) {
                    return;
                }
                sex = info.getSex();
                if (!StringUtil.isEmpty(info.getNickname())) {
                    nickname = info.getNickname();
                }
                if (!StringUtil.isEmpty(info.getHeadimgurl())) {
                    headimgurl = info.getHeadimgurl();
                }
                if (!StringUtil.isEmpty(info.getProvince())) {
                    province = info.getProvince();
                }
                if (!StringUtil.isEmpty(info.getCity())) {
                    city = info.getCity();
                }
                if (!StringUtil.isEmpty(info.getCountry())) {
                    country = info.getCountry();
                }
                if (!StringUtil.isEmpty(info.getUnionid())) {
                    unionid = info.getUnionid();
                }
                // Posts to weChatLoginHandler so that wxLogin and its UI work run on the main
                // thread.
                weChatLoginHandler.sendEmptyMessage(SEND_WECHAT_LOGIN);
            }
        });

    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        NetHttpApi.getInstance()
                .getService(HttpService.class)
                .wxLogin(NetParams.getInstance().wxLogin(context, mOpenid, "", sex, nickname, headimgurl, province, city, country, unionid))
                .compose(RxHelper.<LoginBean>io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(this, true) {
                    @Override
                    protected void _onResult(LoginBean bean) {
                        if (bean.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(bean.getToken())) {
                                if (bean.getToken().equals("0")) {
                                    //新用户，绑定页面
                                    //绑定已有手机号
                                    if (loginType.equals(UMAUTHLISTENER)) {
                                        Intent intent = new Intent(LoginActivity.this, MobileBindingActivity.class);
                                        intent.putExtra("openid", mOpenid);
                                        intent.putExtra("access_token", mAccess_token);
                                        startActivity(intent);
                                    } else if (loginType.equals(BANDING_UMAUTHLISTENER)) {
                                        Intent intent = new Intent(LoginActivity.this, WXBindingActivity.class);
                                        intent.putExtra("openid", mOpenid);
                                        intent.putExtra("access_token", mAccess_token);
                                        startActivity(intent);
                                    }
                                } else {
                                    //老用户，登录
                                    UMengEvent.onEvent(context, "A22");

                                    if (bean.getUser() != null) {

                                        if (!StringUtil.isEmpty(bean.getUser().getRcImToken())) {
                                            OpenIM.connect(bean.getUser().getRcImToken(), new OpenIM.OnRongIMConnect() {
                                                @Override
                                                public void onSuccess() {
                                                }
                                            });
                                        }

                                        // Same role-to-tag mapping as in login: "4" becomes "1",
                                        // empty becomes "0", anything else passes through.
                                        if (bean.getUser() != null && !StringUtil.isEmpty(bean.getUser().getInviteCode())) {
                                            String role = "";
                                            if (!StringUtil.isEmpty(bean.getUser().getRole())) {
                                                if (bean.getUser().getRole().equals("4")) {
                                                    role = "1";
                                                } else {
                                                    role = bean.getUser().getRole();
                                                }
                                            } else {
                                                role = "0";
                                            }
                                            Set<String> set = new HashSet<>();
                                            set.add(role);
                                            JPushInterface.setAliasAndTags(LoginActivity.this, bean.getUser().getInviteCode(), set, new TagAliasCallback() {
                                                @Override
                                                public void gotResult(int i, String s, Set<String> set) {
                                                    LogUtil.e("JPushCode =================" + i);
                                                }
                                            });
                                            if (JPushInterface.isPushStopped(LoginActivity.this)) {
                                                JPushInterface.resumePush(LoginActivity.this);
                                            }
                                        }

                                    }

                                    // The whole response bean is serialized with Gson as the
                                    // member before MainActivity opens.
                                    new UserUtil(context).saveMember(new Gson().toJson(bean));

                                    ActivityUtil.goToAndFinish(LoginActivity.this, MainActivity.class);

                                }
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * Forwarding the result to UMShareAPI is what lets the WeChat authorization reach
     * umAuthListener or bandingUmAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created during field initialization on the main thread, so it handles messages on the main
     * looper; only SEND_WECHAT_LOGIN is acted on.
     */
    private Handler weChatLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEND_WECHAT_LOGIN) {
                wxLogin();
            }
        }
    };

    //友盟微信登录授权回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            progressDialog.dismissDialog();
            if (platform == SHARE_MEDIA.WEIXIN) {
                String openId = data.get("openid");
                String token = data.get("access_token");
                if (!StringUtil.isEmpty(openId)) {
                    getWxUserMesg(token, openId, UMAUTHLISTENER);
                } else {
                    new ToastView(context, getResources().getString(R.string.login_login_way_error)).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            progressDialog.dismissDialog();
            LogUtil.e("Authorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            progressDialog.dismissDialog();
            LogUtil.e("Authorize cancel");
        }
    };


    /**
     * Identical to umAuthListener except that it passes BANDING_UMAUTHLISTENER, which steers a new
     * user to WXBindingActivity in wxLogin.
     */
    private UMAuthListener bandingUmAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            progressDialog.dismissDialog();
            if (platform == SHARE_MEDIA.WEIXIN) {
                String openId = data.get("openid");
                String token = data.get("access_token");
                if (!StringUtil.isEmpty(openId)) {
                    getWxUserMesg(token, openId, BANDING_UMAUTHLISTENER);
                } else {
                    new ToastView(context, getResources().getString(R.string.login_login_way_error)).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            progressDialog.dismissDialog();
            LogUtil.e("Authorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            progressDialog.dismissDialog();
            LogUtil.e("Authorize cancel");
        }
    };

    private final String UMAUTHLISTENER = "umauthlistener"; //微信登录类型标识
    private final String BANDING_UMAUTHLISTENER = "banding_umauthlistener"; //微信绑定手机号类型标识
    /**
     * Written in getWxUserMesg and read in wxLogin; it is null until the first authorization
     * completes.
     */
    private String loginType; //微信登录监听器类型



    /****
     * 计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_send_identifying_code.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the send button disabled in sendCode and restores its resend label.
            countDownTimer.cancel();
            tv_send_identifying_code.setEnabled(true);
            tv_send_identifying_code.setText(getResources().getString(R.string.login_send_again));
        }
    };

    @Override
    public boolean isCheckCommand() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled on destroy so that no tick or finish touches the views of a destroyed screen.
        countDownTimer.cancel();
    }

    @Override
    public String ActivityAnimotionStyle() {
        return "alpha_in"; //渐显打开，渐隐关闭
    }

    @Override
    public String windowStyle() {
        return "full_window"; //全屏的窗口
    }

    /**
     * True when ActivityUtil finds a MainActivity instance; both the back arrow and the back key
     * branch on it.
     */
    private boolean isExsitMainActivity() {
        if (ActivityUtil.isExsitActivity(this, MainActivity.class)) {
            return true;
        }
        return false;
    }

    //复写返回键的点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. With MainActivity present this screen finishes;
        // otherwise the task goes to the background and this screen stays alive.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isExsitMainActivity()) {
                    ActivityUtil.finish(this);
                } else {
                    //这里把程序切到后台，并没执行finish()方法，要注意
                    moveTaskToBack(false);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 读取用户手机权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result array, toasts only the first time, because the flag in the
        // login preference file defaults to true and is then committed as false. mSPUtil must
        // already exist, so initData must have run.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //若用户拒绝了读取手机的权限，则只toast提示一次
                if (mSPUtil.getBoolean("permissions_read_phone", true)) {
                    mSPUtil.setBoolean("permissions_read_phone", false);
                    mSPUtil.editorCommit();
                    new ToastView(context, "拒绝该权限可能会影响App使用哦").show();
                }
            }
        }
    }


    /************************* 请求动态域名 *****************************/
    private void http_getDynamicDomainUrl() {
        // A null response is ignored; otherwise DomainUrlUtil applies the returned domains, and a
        // failure shows its message as a toast.
        MainManage.getInstance().obtainDomianUrlData((BaseActivity) context, new DomainUrlRsp(), true, new MainManage.ObtainMainCall() {
            @Override
            public void onSussess(DomainUrlRsp data) {
                if (data == null) {
                    return;
                }

                DomainUrlUtil domainUrlUtil = new DomainUrlUtil();
                domainUrlUtil.domainUrlDynamicUpdate(context, data);
            }

            @Override
            public void onFail(String message, boolean isError) {
                new ToastView(context, message).show();
            }
        });
    }
}
