/*
 * Completes WeChat sign-up for a new user by collecting an invitation code and then logging in
 * with the WeChat profile handed over in the launching intent. initData copies the profile extras
 * into fields. It also prefills the code from the clipboard when LK_Utils.checkInviCode accepts
 * it. A text watcher keeps the login button enabled only while the field is non-blank. On submit,
 * wxLoginNewUser sends the profile and code to the server. If the result is "OK",
 * bindThirdPlatform stores the returned member, connects instant messaging and sets the push alias
 * and tags, and only then is MainActivity opened.
 */
package com.jf.lk.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.jf.lk.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.modular.view.ClearableEditText;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.im.OpenIM;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * 添加邀请码
 */
public class BindInvitationCodeActivity extends BaseActivity {
    private Context context;
    private View view;
    private ImageView iv_invitationcode_back;//返回结束当前Activity
    private ClearableEditText cedt_login_invitation;//输入用户的邀请码
    private Button lin_wechat_login;//微信登录按钮
    /**
     * These profile fields default to "" and are overwritten only by non-empty extras, so they are
     * never null when sent.
     */
    private String openid = "";
    private String headImg = "";
    private String nickName = "";
    private String province = "";
    private String country = "";
    private String city = "";
    private String unionid = "";
    private String pushNo = "";
    /**
     * Read from the "sex" extra, with 0 used when the extra is absent.
     */
    private int sex;
    private HttpService mHttpService;
    private SharedPreferencesUtil mSPUtil;

    @Override
    public View initView() {
        //获得Context
        context = this;
        //绘制Content页面
        view = View.inflate(context, R.layout.activity_bind_invitationcode, null);
        //返回键(得到View)
        iv_invitationcode_back = (ImageView) view.findViewById(R.id.iv_invitationcode_back);
        //输入用户的邀请码
        cedt_login_invitation = (ClearableEditText) view.findViewById(R.id.cedt_login_invitation);
        //微信登录按钮(得到View)
        lin_wechat_login = (Button) view.findViewById(R.id.lin_wechat_login);
        //创建请求框架的接口
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // The preference file in which bindThirdPlatform records that the first WeChat bind is
        // done.
        mSPUtil = new SharedPreferencesUtil(context, "login_name.spf");
        return view;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            sex = intent.getIntExtra("sex", 0);
            if (!StringUtil.isEmpty(intent.getStringExtra("openid"))) {
                openid = intent.getStringExtra("openid");
            }
            if (!StringUtil.isEmpty(intent.getStringExtra("nickname"))) {
                nickName = intent.getStringExtra("nickname");
            }
            if (!StringUtil.isEmpty(intent.getStringExtra("headImage"))) {
                headImg = intent.getStringExtra("headImage");
            }
            if (!StringUtil.isEmpty(intent.getStringExtra("province"))) {
                province = intent.getStringExtra("province");
            }
            if (!StringUtil.isEmpty(intent.getStringExtra("city"))) {
                city = intent.getStringExtra("city");
            }
            if (!StringUtil.isEmpty(intent.getStringExtra("country"))) {
                country = intent.getStringExtra("country");
            }
            if (!StringUtil.isEmpty(intent.getStringExtra("unionid"))) {
                unionid = intent.getStringExtra("unionid");
            }
            if (!StringUtil.isEmpty(intent.getStringExtra("pushNo"))) {
                pushNo = intent.getStringExtra("pushNo");
            }
        }
        //得到系统剪切板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        // Only the first clip item is examined.
        if (clipData != null && clipData.getItemAt(0) != null) {
            //得到剪切板内容（非文本内容时为空）
            CharSequence clipText = clipData.getItemAt(0).getText();
            // A non-text clip has null text, which is mapped to "" so the empty check below
            // rejects it.
            String inviCode = clipText != null ? clipText.toString() : "";
            // Clipboard text is used only if it passes LK_Utils.checkInviCode; otherwise the field
            // stays empty and the button keeps its current state.
            if (!StringUtil.isEmpty(inviCode) && LK_Utils.checkInviCode(inviCode)) {
                //显示到输入框上
                cedt_login_invitation.setText(inviCode);
                // The button state is set directly here so it matches the prefilled code, using
                // the same enabled background as the text watcher.
                lin_wechat_login.setEnabled(true);
                lin_wechat_login.setBackgroundResource(R.drawable.login_bg_sign_select);
            }
        }
    }

    @Override
    public void initListenner() {
        //返回键
        iv_invitationcode_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.finish(BindInvitationCodeActivity.this);
            }
        });
        //微信登录
        lin_wechat_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                wxLoginNewUser();
            }
        });
        //监听控件内容
        cedt_login_invitation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the trimmed text: a field of only spaces disables the button and restores
                // the plain background, and any other content enables it.
                if (StringUtil.isEmpty(cedt_login_invitation.getText().toString().trim())) {
                    lin_wechat_login.setEnabled(false);
                    lin_wechat_login.setBackgroundResource(R.drawable.login_bg_sign);
                } else {
                    lin_wechat_login.setEnabled(true);
                    lin_wechat_login.setBackgroundResource(R.drawable.login_bg_sign_select);
                }
            }
        });
    }

    /*
    * 新人通过微信授权登录
    * */
    private void wxLoginNewUser() {
        String inviCode = cedt_login_invitation.getText().toString().trim();
        // A second guard at submit time: a blank code shows a prompt and no request is sent.
        if (StringUtil.isEmpty(inviCode)) {
            new ToastView(context, "请输入邀请码").show();
            return;
        }
        // The request carries openid, head image, nickname, the trimmed code, unionid and pushNo.
        mHttpService.wxLogin4InviteCode(NetParams.getInstance().wxLoginInviteCode(context, openid, headImg, nickName, inviCode, unionid, pushNo)).compose(RxHelper.<LoginBean>io_mianCall()).subscribe(new RxSubscribe<LoginBean>(context, true) {
            @Override
            protected void _onResult(LoginBean bean) {
                // Any result other than "OK" is shown to the user as the toast text.
                if (bean.getResult().equals("OK")) {
                    // bindThirdPlatform runs before MainActivity is started, so the member is
                    // already saved through UserUtil when the next screen is launched.
                    bindThirdPlatform(bean);
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().AppExit();
                } else {
                    new ToastView(context, bean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String error) {
                new ToastView(context, error).show();
            }
        });
    }

    /*
    * 绑定用户数据
    * */
    public void bindThirdPlatform(LoginBean bean) {
        // Logs the sign-up event and marks the first WeChat bind as done. The remaining steps run
        // only when the response carries a user: they connect messaging, save the whole response
        // as JSON through UserUtil, and configure push.
        UMengEvent.onEvent(context, "A21");
        //记录首次微信绑定已完成
        mSPUtil.setBoolean("first_bind_wx_key", false);
        mSPUtil.editorCommit();

        if (bean.getUser() != null) {
            // Messaging connects only with a non-empty token, and its success callback takes no
            // action.
            if (!StringUtil.isEmpty(bean.getUser().getRcImToken())) {
                OpenIM.connect(bean.getUser().getRcImToken(), new OpenIM.OnRongIMConnect() {
                    @Override
                    public void onSuccess() {

                    }
                });
            }
            UserUtil user = new UserUtil(context);
            // The whole LoginBean is stored as JSON, not only its user object.
            user.saveMember(new Gson().toJson(bean));

            //获取极光registerId
            if (StringUtil.isEmpty(user.getJPushNumer())) {
                JPushInterface.getRegistrationID(this);
            }
            //判断推送是否开启
            boolean isStop = JPushInterface.isPushStopped(this);
            // A stopped push service is resumed before the alias and tags are set.
            if (isStop) {
                JPushInterface.resumePush(this);
            }
            //设置极光别名和标签
            if (!StringUtil.isEmpty(bean.getUser().getInviteCode())) {
                // Tag mapping: an empty role gives "0", role "4" gives "1", and any other role is
                // used as-is; for example, role "2" stays "2".
                String role = "0";
                if (!StringUtil.isEmpty(bean.getUser().getRole())) {
                    if (bean.getUser().getRole().equals("4")) {

                        role = "1";
                    } else {

                        role = bean.getUser().getRole();
                    }
                }

                Set<String> set = new HashSet<>();
                set.add(role);
                JPushInterface.setAliasAndTags(this, bean.getUser().getInviteCode(), set, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        // The callback only logs the result code and makes no retry.
                        LogUtil.e("JPushCode =================" + i);

                    }
                });
            }
        }
    }

}
