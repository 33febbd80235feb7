/*
 * Shows an application form with a poster at the top, phone number, SMS code and reason fields,
 * and a submit button. initData sets the title and shows the locally saved poster, and disables
 * submit for members. It then sends two independent requests: one for the application status,
 * which may disable submit, and one for upgrade info. The upgrade-info response shows the remote
 * poster, stores its URL in the "config" preferences and saves a copy to storage on a background
 * thread. Sending a code starts a 90-second countdown that blocks resending. A successful
 * submission stops the countdown and queries the status again. A layout listener scrolls the root
 * view to keep the form above the soft keyboard.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.JoinUpgradeInsBean;
import com.sdk.jf.core.bean.ProxyApplyStatusBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.io.File;

/**
 *  申请加入管理页面
 */

public class ApplyJoinProxyActivity2 extends BaseActivity {
    private static final int SDK_PAY_FLAG = 2;
    private View view;
    private Context context;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private HttpService mHttpService;
    private String prpUrl;

    private ImageView iv_apply_join;
    private LinearLayout rootView;
    private LinearLayout lin_apply_join_proxy_login_view;
    private LinearLayout lin_apply_join_proxy_login;
    private EditText edt_apply_join_content, cedt_login_phonenumber, edit_login_verification;
    private TextView tv_send_identifying_code;
    private Button btn_apply_join_submit;

    private boolean isMember = false;  //false 普通用户，true会员
    private String upgradeId = "";  //申请代理id
    private String token = "";   //用户token
    private UserUtil userUtil;

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_apply_join_proxy2, null);
        iv_apply_join = (ImageView) view.findViewById(R.id.iv_apply_join);
        ViewGroup.LayoutParams lp = iv_apply_join.getLayoutParams();
        // Keeps the poster at a 750:606 ratio to the screen width, using integer maths, e.g. width
        // 1080 gives 1080*606/750 = 872 px.
        lp.height = LK_Utils.getScreenWidth(context) * 606 / 750;
        iv_apply_join.setLayoutParams(lp);
        rootView = (LinearLayout) view.findViewById(R.id.rootView);
        lin_apply_join_proxy_login_view = (LinearLayout) view.findViewById(R.id.lin_apply_join_proxy_login_view);
        lin_apply_join_proxy_login = (LinearLayout) view.findViewById(R.id.lin_apply_join_proxy_login);
        edt_apply_join_content = (EditText) view.findViewById(R.id.edt_apply_join_content);
        cedt_login_phonenumber = (EditText) view.findViewById(R.id.cedt_login_phonenumber);
        edit_login_verification = (EditText) view.findViewById(R.id.edit_login_verification);
        tv_send_identifying_code = (TextView) view.findViewById(R.id.tv_send_identifying_code);
        btn_apply_join_submit = (Button) view.findViewById(R.id.btn_apply_join_submit);
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        mSharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        userUtil = new UserUtil(context);
        return view;
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {

            @Override
            public void rightImageClick(View v) {

            }

            @Override
            public void leftImageClick(View v) {
                AppManager.getAppManager().finishActivity(ApplyJoinProxyActivity2.this);
            }
        });

        // 软键盘挡住输入框
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // r.bottom is the bottom of the visible window area. A gap of more than 100 px
                // below it, against the full root height, is taken as the keyboard being shown.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 100) {
                    int[] location = new int[2];
                    lin_apply_join_proxy_login.getLocationInWindow(location);
                    // Scrolls by how far the bottom of the phone/code block sits below the visible
                    // area, e.g. block bottom 1500 and r.bottom 1200 scroll by 300. Math.max keeps
                    // the offset at 0 when the block is already visible.
                    int dis = (location[1] + lin_apply_join_proxy_login.getHeight()) - r.bottom;
                    rootView.scrollTo(0, Math.max(0, dis));
                } else {
                    // keyboard probably just became hidden
                    rootView.scrollTo(0, 0);
                }
            }
        });

        // 倒计时发送验证码
        tv_send_identifying_code.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // An empty number and a number failing LK_Utils.checkPhone each show their own
                // toast; only a number passing both checks sends a request.
                String phoneNum = cedt_login_phonenumber.getText().toString().trim();
                if (!StringUtil.isEmpty(phoneNum)) {
                    if (LK_Utils.checkPhone(phoneNum)) {
                        //发送验证码
                        sendCode(phoneNum);

                    } else {
                        new ToastView(context, getResources().getString(R.string.login_phone_error)).show();
                    }
                } else {
                    new ToastView(context, getResources().getString(R.string.login_phone)).show();
                }
            }
        });

        btn_apply_join_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Fields are checked in order (phone, code, reason), and the first empty one stops
                // with a toast. The phone format is not rechecked here, only that it is non-empty.
                String phoneNum = cedt_login_phonenumber.getText().toString().trim();

                if (StringUtil.isEmpty(phoneNum)) {
                    new ToastView(context, "请输入手机号码").show();
                    return;
                }
                String verifiCode = edit_login_verification.getText().toString().trim();
                if (StringUtil.isEmpty(verifiCode)) {
                    new ToastView(context, "请输入验证码").show();
                    return;
                }

                String editRemark = edt_apply_join_content.getText().toString().trim();
                if (StringUtil.isEmpty(editRemark)) {
                    new ToastView(context, "请输入申请理由").show();
                    return;
                }

                //申请加入，默认申请代理
                httpGet_proxy(phoneNum, editRemark, verifiCode);
            }
        });
    }

    /**
     * Runs 90 s with a tick every second. The label shows whole seconds left through integer
     * division, e.g. 45300 ms shows "45秒". The send-code view is disabled in sendCode before
     * start(), and onFinish enables it again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_send_identifying_code.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            tv_send_identifying_code.setEnabled(true);
            tv_send_identifying_code.setText(getResources().getString(R.string.login_send_again));
        }
    };

    @Override
    public void initData() {
        // 起跳界面
        Bundle bundle = getIntent().getExtras();
        String title = "";
        // A non-empty "title" extra wins; otherwise the title is "加入" followed by the role name
        // from userUtil.
        if (null != bundle && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        String roleName = userUtil.getRoleName("1");
        showTitleBar(StringUtil.isEmpty(title) ? "加入" + roleName : title);

        token = userUtil.getToken();
        String localPostersUrl = getLocalPostersUrl();
        if (!StringUtil.isEmpty(localPostersUrl)) {
            // Only a saved poster file is shown here; without one the image stays as laid out
            // until the upgrade-info response arrives.
            ViewUtil.showImageNoScaleType(this, localPostersUrl, iv_apply_join);
        }
        isMember = userUtil.checkUserRole();
        // Members cannot submit; a status response received later can still overwrite this button
        // state.
        if (isMember) {
            btn_apply_join_submit.setEnabled(false);
            btn_apply_join_submit.setText(getString(R.string.apply_join_yes_proxy));
            btn_apply_join_submit.setBackgroundResource(R.drawable.login_bg_sign);
        }
        //查询审核总状态
        httpGet_proxyApplyStatus();

        httpGet_upgradeIns();
    }

    /**
     * 会员升级资料
     */
    private void httpGet_upgradeIns() {
        mHttpService.getUpgradeIns(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<JoinUpgradeInsBean>io_mianCall())
                .subscribe(new RxSubscribe<JoinUpgradeInsBean>(context, true) {
                    @Override
                    protected void _onResult(JoinUpgradeInsBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // The whole response is stored as JSON under
                            // "apply_join_proxy_list_bean" before the view is filled.
                            mSharedPreferencesUtil.setString("apply_join_proxy_list_bean", new Gson().toJson(bean));
                            mSharedPreferencesUtil.editorCommit();
                            settingViewData(bean);
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On a network error the bundled top image replaces whatever poster was
                        // shown, including the saved one.
                        iv_apply_join.setImageResource(R.mipmap.apply_join_proxy_top_bg);
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * 装载数据
     *
     * @param bean
     */
    public void settingViewData(JoinUpgradeInsBean bean) {
        //申请代理图片
        if (!StringUtil.isEmpty(bean.getProxyPooster())) {
            // A poster value not starting with "http" is treated as a path and prefixed with
            // MyUrl.IMG_URL, so both forms give a full URL.
            if (bean.getProxyPooster().startsWith("http")) {
                prpUrl = bean.getProxyPooster();
            } else {
                prpUrl = MyUrl.IMG_URL + bean.getProxyPooster();
            }
            ViewUtil.setNoPlaceholder(this, prpUrl, iv_apply_join);
            // Uses its own key, separate from ApplyJoinActivity's "apply_join_poster", so each
            // screen saves and finds its own poster file.
            mSharedPreferencesUtil.setString("apply_join_proxy_poster", prpUrl);
            mSharedPreferencesUtil.editorCommit();
            // 下载图片保存到SD卡
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // get() blocks until the bitmap is loaded, hence the separate thread;
                        // failures are only logged, and the poster already on screen stays.
                        Bitmap bitmap = Glide.with(ApplyJoinProxyActivity2.this).load(prpUrl).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        // The file name is the URL from its last "/" onward, matching the name
                        // getLocalPostersUrl looks up.
                        LK_Utils.lkSavePosBitmap(ApplyJoinProxyActivity2.this, "MAIN_FILE", prpUrl.substring(prpUrl.lastIndexOf("/")), bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("proxy join poster download error..");
                    }
                }
            }).start();
        } else {
            // An empty poster value shows the bundled top image.
            iv_apply_join.setImageResource(R.mipmap.apply_join_proxy_top_bg);
        }
    }

    /**
     * Returns the saved file's path for the stored poster URL, or null when no URL is stored or
     * the file is missing or has zero length.
     */
    public String getLocalPostersUrl() {
        String localPosterUrl4App = mSharedPreferencesUtil.getString("apply_join_proxy_poster");
        if (!StringUtil.isEmpty(localPosterUrl4App)) {
            File file = LK_Utils.saveBitmapSdCard(localPosterUrl4App.substring(localPosterUrl4App.lastIndexOf("/")), "MAIN_FILE");
            if (file != null && file.length() > 0) {
                return file.getPath();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    // 获取验证码
    private void sendCode(String phone) {
        // Only an "OK" result disables the send-code view and starts the countdown; on any other
        // result or an error it stays enabled for another try.
        mHttpService.sendCode4Login(NetParams.getInstance().sendCode4Login(context, phone, "3"))
                .compose(RxHelper.<BaseBean>io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(this, true) {
                    @Override
                    protected void _onResult(BaseBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            tv_send_identifying_code.setEnabled(false);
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

    /**
     * 查询会员审核当前总状态状态
     */
    private void httpGet_proxyApplyStatus() {
        mHttpService.getProxyApplyStatus(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<ProxyApplyStatusBean>io_mianCall())
                .subscribe(new RxSubscribe<ProxyApplyStatusBean>(context, true) {
                    @Override
                    protected void _onResult(ProxyApplyStatusBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // An empty status changes nothing. Of the four codes, only "0" and "1"
                            // disable submit, each with its own label; "-1" and "2" leave the
                            // button as it is.
                            if (!StringUtil.isEmpty(bean.getStatus())) {
                                String mStatus = bean.getStatus();
                                switch (mStatus) {
                                    //-1：未申请 0:审核中 1：通过 2：拒绝
                                    case "-1":
                                        break;
                                    case "0":
                                        btn_apply_join_submit.setEnabled(false);
                                        btn_apply_join_submit.setText(getString(R.string.apply_join_proxy_examine));
                                        btn_apply_join_submit.setBackgroundResource(R.drawable.login_bg_sign);
                                        break;
                                    case "1":
                                        btn_apply_join_submit.setEnabled(false);
                                        btn_apply_join_submit.setText(getString(R.string.apply_join_yes_proxy));
                                        btn_apply_join_submit.setBackgroundResource(R.drawable.login_bg_sign);
                                        break;
                                    case "2":
                                        break;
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
     * 申请加入代理或人才
     *
     * @param phone  手机号码
     * @param remark 申请理由
     * @param code   验证码
     */
    private void httpGet_proxy(String phone, String remark, String code) {
        mHttpService.getProxy(NetParams.getInstance().getProxy(context, phone, remark, code))
                .compose(RxHelper.<BaseBean>io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(context, true) {
                    @Override
                    protected void _onResult(BaseBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // After a successful application the countdown stops and the send-code
                            // view is reset at once, instead of waiting for onFinish.
                            countDownTimer.cancel();
                            tv_send_identifying_code.setEnabled(true);
                            tv_send_identifying_code.setText("获取验证码");
                            //查询审核总状态
                            httpGet_proxyApplyStatus();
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

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks and onFinish from updating this activity's views after it
        // is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }
}
