/*
 * Completes a WeChat sign-in. The openid and access token arrive by intent, and the user may type
 * an invite code. A button press fetches the WeChat profile through the server's userinfo
 * endpoint. The OkHttp callback fills the profile fields on a worker thread, then posts
 * GET_WX_USERINFO to the handler, which calls wxLogin on the handler's thread. wxLogin sends
 * openid, avatar, nickname and the current invite code to the login API; on success it registers
 * the push alias and tag, stores the LoginBean as JSON and restarts into MainActivity.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.myhome.yuan.lk_resources.MyUrl;
import com.google.gson.Gson;
import com.sdk.jf.core.tool.JsonUtil;
import com.jf.lk.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.WeChatInfoBean;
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

public class WXBindingActivity extends BaseActivity {
    /**
     * Mirrors the trimmed invite-code text and is read by wxLogin when it builds the request; it
     * is emptied before a request made without a code.
     */
    private String inviteCode = "";
    /**
     * These default to empty strings so the later isEmpty checks and request parameters never see
     * null; the userinfo response overwrites a field only when its own value is non-empty.
     */
    private String openid = "", access_token = "", headimgurl = "", nickname = "", province = "", city = "",
            country = "", unionid = "";
    private int sex;
    /**
     * True only while the invite box holds non-blank text; it selects which branch the login
     * button takes.
     */
    private boolean isInvite = false;
    private Context context;
    private View view;
    private HttpService mHttpService;
    private Button binding_login_btn;
    /**
     * The what-code posted by the userinfo callback; the handler ignores any other message.
     */
    private static final int GET_WX_USERINFO = 1;
    private LinearLayout binding_invite_code_group;
    private EditText binding_invite_code;

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_wx_binding, null);
        binding_login_btn = (Button) view.findViewById(R.id.binding_login_btn);
        binding_invite_code_group = (LinearLayout) view.findViewById(R.id.binding_invite_code_group);
        binding_invite_code = (EditText) view.findViewById(R.id.binding_invite_code);
        return view;
    }

    @Override
    public void initData() {
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        showTitleBar("绑定手机号码");
        // Each extra is taken only when present and non-empty, so a missing openid leaves the
        // empty default and the login button then does nothing.
        if (getIntent() != null && !StringUtil.isEmpty(getIntent().getStringExtra("openid"))) {
            openid = getIntent().getStringExtra("openid");
        }
        if (getIntent() != null && !StringUtil.isEmpty(getIntent().getStringExtra("access_token"))) {
            access_token = getIntent().getStringExtra("access_token");
        }
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                AppManager.getAppManager().finishActivity(WXBindingActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
        binding_login_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without an openid neither the userinfo call nor the login can be formed, so the
                // click is dropped silently.
                if (StringUtil.isEmpty(openid)) return;
                if (!isInvite) {//微信授权登录
                    // Cleared so wxLogin sends no stale code, since isInvite false means the box
                    // is blank after trimming.
                    inviteCode = "";
                    getWxUserMesg(access_token, openid);
                } else {//输入邀请码登录
                    if (StringUtil.isEmpty(inviteCode)) {
                        new ToastView(context, getResources().getString(R.string.login_input_invite_code)).show();
                    } else {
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
                // The text is trimmed, so a box with only spaces counts as empty: "  " gives
                // inviteCode "" and isInvite false, while " AB12 " gives "AB12" and true.
                String inviteCodeText = binding_invite_code.getText().toString().trim();
                inviteCode = inviteCodeText;
                isInvite = !StringUtil.isEmpty(inviteCodeText);
            }
        });
    }

    /***
     * 微信登录
     */
    private void wxLogin(String openid, String headimgurl, String nickname) {
        // Only openid, avatar URL, nickname and the inviteCode field are passed to the login
        // parameters; the local inviteCode declared below shadows the field only inside the
        // success branch.
        mHttpService.wxLogin2(NetParams.getInstance().wxLogin3(context, openid, headimgurl, nickname, inviteCode))
                .compose(RxHelper.<LoginBean>io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(this, true) {
                    @Override
                    protected void _onResult(LoginBean loginBean) {
                        // Any result other than "OK" is shown to the user as the toast text
                        // itself.
                        if (loginBean.getResult().equals("OK")) {
                            UMengEvent.onEvent(context, "A21");
                            // Push registration uses the user's invite code as alias, so it is
                            // skipped when the user or code is missing, but the login is still
                            // saved.
                            if (loginBean.getUser() != null && !StringUtil.isEmpty(loginBean.getUser().getInviteCode())) {
                                // push tag derived from the user's role; role "4" maps to "1", missing role to "0"
                                String inviteCode = "";
                                if (!StringUtil.isEmpty(loginBean.getUser().getRole())) {
                                    if (loginBean.getUser().getRole().equals("4")) {
                                        inviteCode = "1";
                                    } else {
                                        inviteCode = loginBean.getUser().getRole();
                                    }
                                } else {
                                    inviteCode = "0";
                                }
                                // Exactly one tag is sent, e.g. role "2" yields the set {"2"}.
                                Set<String> set = new HashSet<>();
                                set.add(inviteCode);
                                JPushInterface.setAliasAndTags(WXBindingActivity.this, loginBean.getUser().getInviteCode(), set, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                        // The result code is only logged, so a failed registration
                                        // does not affect the login flow.
                                        LogUtil.e("JPushCode =================" + i);
                                    }
                                });
                                if (JPushInterface.isPushStopped(WXBindingActivity.this)) {
                                    JPushInterface.resumePush(WXBindingActivity.this);
                                }
                            }

                            // The member JSON is stored first, then the activity stack is cleared
                            // and MainActivity is opened.
                            new UserUtil(context).saveMember(new Gson().toJson(loginBean));
                            AppManager.getAppManager().AppExit();
                            ActivityUtil.goToActivity(WXBindingActivity.this, MainActivity.class);
                        } else {
                            new ToastView(context, loginBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    private void getWxUserMesg(String access_token, String openId) {
        // The token and openid travel as query parameters of a GET to the app server's
        // wx/sns/userinfo path.
        String getUseInfoUrl = MyUrl.SERVER + "wx/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        // A fresh client is built per call, and enqueue runs the request asynchronously, so the
        // callback below runs on an OkHttp worker thread, not the UI thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request requestUseInfo = new Request.Builder()
                .url(getUseInfoUrl)
                .build();
        Call callUseInfo = mOkHttpClient.newCall(requestUseInfo);
        callUseInfo.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged: no toast is shown and wxLogin is never
                // reached.
                LogUtil.e("========:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body once; if parsing yields null, the raw text
                // is logged and the login stops.
                String use_Info = response.body().string();
                WeChatInfoBean weChatInfoBean = JsonUtil.jsonToObject(use_Info, WeChatInfoBean.class);
                if (weChatInfoBean == null) {
                    LogUtil.e("========:" + use_Info);
                    return;
                }
                // sex is copied unconditionally, while the text fields keep their previous value
                // when the response leaves them empty.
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
                // Login continues through the handler rather than directly here, so wxLogin and
                // its UI work run on the handler's thread.
                handler.sendEmptyMessage(GET_WX_USERINFO);
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_WX_USERINFO) {
                wxLogin(openid, headimgurl, nickname);
            }
        }
    };

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public String ActivityAnimotionStyle() {
        return "right_in_left_out";
    }
}
