/*
 * Runs a login screen with WeChat sign-in, guest entry and a link to the user agreement. A WeChat
 * sign-in goes through several steps. UMeng OAuth fills openid and access_token, getWxUserMesg
 * fetches the profile into the shared fields on an OkHttp thread, the handler moves control back
 * to its own thread, and wxLoginCheck posts the profile to the server. The server result opens
 * either the invitation-code binding screen or MainActivity, after bindThirdPlatform has stored
 * the user and set up IM and push. initData also refreshes the dynamic domain URLs when the screen
 * loads.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.myhome.yuan.lk_resources.MyUrl;
import com.google.gson.Gson;
import com.sdk.jf.core.tool.JsonUtil;
import com.jf.lk.R;
import com.sdk.jf.core.bean.DomainUrlRsp;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.WeChatInfoBean;
import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.manage.MainManage;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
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

public class LoginActivity2 extends BaseActivity {

    private Context context;
    private View view;

    private Button lin_wechat_login, lin_visitor_login;
    private ImageView iv_login_back;
    private RelativeLayout rv_login_user_agreement;

    /**
     * Assigned in initData; bindThirdPlatform and onRequestPermissionsResult both read it, so they
     * rely on initData having run first.
     */
    private SharedPreferencesUtil mSPUtil;

    /**
     * Request code passed to the phone-permission request and matched again in
     * onRequestPermissionsResult.
     */
    private final int RESULT_PERMISSIONS_READ_PHONE = 1;//读手机权限
    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_login2, null);
        iv_login_back = (ImageView) view.findViewById(R.id.iv_login_back);
        lin_wechat_login = (Button) view.findViewById(R.id.lin_wechat_login);
        lin_visitor_login = (Button) view.findViewById(R.id.lin_visitor_login);
        rv_login_user_agreement = (RelativeLayout) view.findViewById(R.id.rv_login_user_agreement);

        mShareAPI = UMShareAPI.get(this);
        progressDialog = new ProgressDialog(this);

        //开启权限设置
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request is issued from a background thread; the user's answer arrives
                // through onRequestPermissionsResult with request code 1.
                new APKPermission().requestPermissionsReadPhone(LoginActivity2.this, RESULT_PERMISSIONS_READ_PHONE);
            }
        }).start();

        // The back arrow appears only when MainActivity is already in the stack, because then
        // finishing this screen returns to it.
        if (isExsitMainActivity()) {
            iv_login_back.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void initListenner() {
        lin_wechat_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The progress dialog opened here is closed by onComplete, onError or onCancel of
                // umAuthListener, but not by onStart.
                if (LK_Utils.isInstallApp("com.tencent.mm", LoginActivity2.this)) {
                    progressDialog.showDialog();
                    mShareAPI.doOauthVerify(LoginActivity2.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    new ToastView(LoginActivity2.this, getResources().getString(R.string.login_install_wechat)).show();
                }
            }
        });
        lin_visitor_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UMengEvent.onEvent(context, "A13");
                // With MainActivity already alive, finishing is enough to reach it; otherwise it
                // is launched and this screen is finished so back does not return here.
                if (isExsitMainActivity()) {
                    ActivityUtil.finish(LoginActivity2.this);
                } else {
                    ActivityUtil.goToAndFinish(LoginActivity2.this, MainActivity.class);
                }
            }
        });
        rv_login_user_agreement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UMengEvent.onEvent(context, "AG4");
                Bundle bundle = new Bundle();
                // Passes a fixed title string and the agreement URL to the web view screen.
                bundle.putBoolean("is_dynamic_title", false);
                bundle.putString("title", getResources().getString(R.string.login_app_agreement));
                bundle.putString("url", Constant.USER_AGREEMENT);
                ActivityUtil.goToActivity(LoginActivity2.this, WebViewActivity.class, bundle);
            }
        });
        iv_login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.finish(LoginActivity2.this);
            }
        });
    }

    @Override
    public void initData() {
        mSPUtil = new SharedPreferencesUtil(context, "login_name.spf");
        // Domain refresh starts as soon as data is initialised, independent of which login path
        // the user later takes.
        http_getDynamicDomainUrl();
    }


    private UMShareAPI mShareAPI = null;
    private ProgressDialog progressDialog;

    /**
     * Filled from the OAuth result in umAuthListener.onComplete and read by getWxUserMesg and
     * wxLoginCheck.
     */
    private String openid = "";
    private String access_token = "";


    /**
     * Profile fields filled by getWxUserMesg; an empty value in the response leaves the previous
     * value (initially the empty string), while sex is always overwritten.
     */
    private String headImg = "";   //微信头像
    private String nickName = "";
    private String province = "";
    private String country = "";
    private String city = "";
    private String unionid = "";
    private int sex;

    private String mobile = "";
    private String randCode = "";


    /**
     * Only the WEIXIN branch of onComplete continues the login; every callback other than onStart
     * closes the progress dialog.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            progressDialog.dismissDialog();
            if (platform == SHARE_MEDIA.WEIXIN) {
                //第三方自定义的登录注册
                openid = data.get("openid");
                access_token = data.get("access_token");

                // Starts the asynchronous profile fetch; the login check happens only after it
                // succeeds and returns a unionid.
                getWxUserMesg(access_token, openid);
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
     * Used only as the Message.what code for this activity's handler.
     */
    private final int CHECK_LOGIN = 1;

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity; getWxUserMesg uses it to move from the OkHttp callback thread back to that
     * thread before calling wxLoginCheck.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHECK_LOGIN) {
                wxLoginCheck();
            }
        }
    };

    private void wxLoginCheck() {
        // The push number is read once here so the same value can be forwarded to the binding
        // screen.
        final String pushNo = new UserUtil(context).getJPushNumer();

        // Sends openid, an empty second argument and the profile fields collected by getWxUserMesg
        // to the server's WeChat login endpoint.
        NetHttpApi.getInstance().getService(HttpService.class).wxLogin(
                NetParams.getInstance().wxLogin(context, openid, "", sex, nickName, headImg, province, city, country, unionid))
                .compose(RxHelper.<LoginBean>io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(this, true) {
                    @Override
                    protected void _onResult(final LoginBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // A token of "0" sends the user to bind an invitation code, with the
                            // whole profile and push number as extras. Any other token, null
                            // included, is treated as a completed login.
                            if (bean.getToken() != null && "0".equals(bean.getToken())) {
                                Intent intent = new Intent(LoginActivity2.this, BindInvitationCodeActivity.class);
                                intent.putExtra("openid", openid);
                                intent.putExtra("headImage", headImg);
                                intent.putExtra("sex", sex);
                                intent.putExtra("province", province);
                                intent.putExtra("city", city);
                                intent.putExtra("country", country);
                                intent.putExtra("nickname", nickName);
                                intent.putExtra("unionid", unionid);
                                intent.putExtra("pushNo", pushNo);
                                startActivity(intent);
                            } else {

                                // The user is stored before MainActivity is started, so the stored
                                // data is in place when the new screen opens.
                                bindThirdPlatform(bean);
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                                AppManager.getAppManager().AppExit();
                            }

                        } else {
                            // When the result is not "OK", the result text itself is shown to the
                            // user.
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
     * 第三方登录注册的用户信息
     *
     * @param bean
     */
    public void bindThirdPlatform(LoginBean bean) {
        UMengEvent.onEvent(context, "A21");
        // Cleared and committed on every successful WeChat login, even when the response carries
        // no user.
        mSPUtil.setBoolean("first_bind_wx_key", false);//微信登录成功后设置为false
        mSPUtil.editorCommit();
        // Without a user object only the flag above is saved; no member data, IM connection or
        // push alias is set.
        if (bean.getUser() != null) {
            //融云建立连接
            if (!StringUtil.isEmpty(bean.getUser().getRcImToken())) {
                // The IM connection is attempted only with a non-empty token, and its success
                // callback does nothing.
                OpenIM.connect(bean.getUser().getRcImToken(), new OpenIM.OnRongIMConnect() {
                    @Override
                    public void onSuccess() {
                    }
                });
            }

            UserUtil userUtil = new UserUtil(context);
            // The whole login response is persisted as JSON, not only the user part.
            userUtil.saveMember(new Gson().toJson(bean));
            String jPushNumer = userUtil.getJPushNumer();
            // Logs the JPush registration ID when no push number has been stored yet.
            LogUtil.e("jPushNumer =================" + (StringUtil.isEmpty(jPushNumer) ? JPushInterface.getRegistrationID(this) : jPushNumer));
            if (!StringUtil.isEmpty(bean.getUser().getInviteCode())) {
                // Maps the user's role to a push tag: role "4" becomes "1", a missing or empty
                // role becomes "0", and any other value such as "2" is used unchanged.
                String role ="0";
                if(!StringUtil.isEmpty(bean.getUser().getRole())){
                    if(bean.getUser().getRole().equals("4")){
                        role="1";
                    }else{
                        role=bean.getUser().getRole();
                    }
                }
                Set<String> tag = new HashSet<>();
                tag.add(role);
                LogUtil.e("getInviteCode =================" + bean.getUser().getInviteCode());
                // The invite code becomes the JPush alias and the mapped role is the single tag;
                // the callback only logs the status code.
                JPushInterface.setAliasAndTags(this, bean.getUser().getInviteCode(), tag, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        LogUtil.e("JPushCodeInviteCode =================" + i);
                    }
                });
                // Push is resumed if it was stopped, so the new alias and tags can take effect.
                if(JPushInterface.isPushStopped(this)){
                    JPushInterface.resumePush(this);
                }
            }

        }
    }

    /**
     * 获取动态的网络请求地址
     */
    private void http_getDynamicDomainUrl() {
        MainManage.getInstance().obtainDomianUrlData((BaseActivity) context, new DomainUrlRsp(), true, new MainManage.ObtainMainCall() {
            @Override
            public void onSussess(DomainUrlRsp data) {
                // A null response is ignored and the current domain settings stay as they are.
                if (data == null) return;
                DomainUrlUtil dynamicUtil = new DomainUrlUtil();
                dynamicUtil.domainUrlDynamicUpdate(context, data);
            }

            @Override
            public void onFail(String mess, boolean isNetConnect) {
                // Failure only shows the message; the screen stays usable.
                new ToastView(context, mess).show();
            }
        });
    }

    private void getWxUserMesg(String accessToken, String openId) {
        // The OAuth token and openid are appended directly as query parameters to the app's own
        // server path.
        String path = MyUrl.SERVER + "wx/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(path)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why the login check is
        // posted through the handler rather than called here.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("========:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the entire response body into a string before parsing.
                String data = response.body().string();
                WeChatInfoBean infoBean = JsonUtil.jsonToObject(data, WeChatInfoBean.class);
                // An unparseable response ends the flow silently; the progress dialog was already
                // closed in onComplete.
                if (infoBean == null) {
                    return;
                }
                sex = infoBean.getSex();

                if (!StringUtil.isEmpty(infoBean.getNickname())) {
                    nickName = infoBean.getNickname();
                }

                if (!StringUtil.isEmpty(infoBean.getHeadimgurl())) {
                    headImg = infoBean.getHeadimgurl();
                }
                if (!StringUtil.isEmpty(infoBean.getProvince())) {
                    province = infoBean.getProvince();
                }

                if (!StringUtil.isEmpty(infoBean.getCity())) {
                    city = infoBean.getCity();
                }

                if (!StringUtil.isEmpty(infoBean.getCountry())) {
                    country = infoBean.getCountry();
                }

                // A unionid is required; only then is CHECK_LOGIN posted. Without one the user
                // sees a login-method error and no server login is attempted.
                if (!StringUtil.isEmpty(infoBean.getUnionid())) {
                    unionid = infoBean.getUnionid();
                    handler.sendEmptyMessage(CHECK_LOGIN);
                } else {
                    new ToastView(context, getResources().getString(R.string.login_login_way_error)).show();
                }
            }
        });
    }

    private boolean isExsitMainActivity() {
        // Same check drives the back arrow, the guest button and the back key.
        if (ActivityUtil.isExsitActivity(this, MainActivity.class)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. With MainActivity alive this screen finishes; otherwise
        // the task is moved to the background so the activity is kept rather than destroyed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExsitMainActivity()) {
                ActivityUtil.finish(this);
            } else {
                moveTaskToBack(false); // 控制不走Activity的onDestroy方法
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches a denial of the phone permission, including an empty result array, which happens
        // when the request is interrupted.
        if (requestCode == RESULT_PERMISSIONS_READ_PHONE
                && (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            //用户不同意时，首次提示该权限作用
            boolean firstRequestPermission = mSPUtil.getBoolean("permissions_read_phone", true);
            if (firstRequestPermission){
                mSPUtil.setBoolean("permissions_read_phone", false);
                mSPUtil.editorCommit();
                new ToastView(context, "拒绝该权限可能会影响App使用哦").show();
            }
        }
    }

}
