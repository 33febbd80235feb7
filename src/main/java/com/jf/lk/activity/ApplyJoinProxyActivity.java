/*
 * Shows the screen where a user upgrades to the role named by UserUtil.getRoleName("1"). It offers
 * up to three routes: a free recommendation upgrade, an activation code, and a paid upgrade
 * through Alipay. initData first renders any poster file and upgrade-options JSON cached in the
 * "config" SharedPreferences, then requests fresh options; each OK reply is cached again and
 * passed to settingViewData, which decides which panels are visible, enabled and where they sit.
 * Once the server confirms an upgrade, each route calls httpGet_infoData, which saves the reloaded
 * member record, opens MainActivity and closes this screen. The paid route runs the blocking
 * Alipay call on a worker thread and returns its result to the main thread through handler.
 */
package com.jf.lk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.JoinUpgradeInsBean;
import com.sdk.jf.core.bean.LK_PayInfoBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.SaveFreeUpgradeBean;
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
import com.sdk.jf.core.tool.PayResult;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.io.File;
import java.util.Map;

/**
 * 申请加入代理
 */
@SuppressLint("HandlerLeak")
public class ApplyJoinProxyActivity extends BaseActivity {

    /**
     * Root view inflated in initView and returned from it; context is this activity, kept for
     * toasts, requests and preference access.
     */
    private View view;
    private Context context;
    private ImageView iv_apply_join;        // 顶部图片
    private View v_top_spacing;
    private LinearLayout lin_top_upgrade_view;  //上部升级入口
    private LinearLayout lin_bottom_upgrade_view;  //下部升级入口
    private LinearLayout rootView;          // 根布局
    /**
     * Controls without a 2 suffix are the primary ones; the ones ending in 2 sit in the bottom
     * section, which settingViewData reveals only when exactly one route is counted.
     */
    private LinearLayout linActivationcodeView; //面板二
    private LinearLayout lin_activationcode_view2; //面板2
    private LinearLayout linRecommedUpgrade;    //推荐升级
    private LinearLayout lin_recommed_upgrade2;    //推荐升级2
    private TextView tvRecommedUpgradeBtn;      //推荐但号
    private TextView tv_recommed_upgrade_btn2;      //推荐但号
    private LinearLayout linActivationCode;     //输入激活码升级
    private EditText edtActivationCodeInput;
    private EditText edt_activationcode_input2;
    private TextView tvActivationCodeBtn;
    private TextView tvActivationCodeBtn2;
    private LinearLayout linPaymentUpgrade;
    private LinearLayout linPaymentUpgrade2;
    private TextView tvPaymentUpgradeBtn;
    private TextView tvPaymentUpgradeBtn2;
    private HttpService mHttpService;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private UserUtil userUtil;
    private String token = "";

    /**
     * Id of the first paid-upgrade item, filled by settingViewData; both pay buttons refuse to
     * start a payment and show a toast while it is still empty.
     */
    private String upgradeId = ""; // 升级订单id
    /**
     * Routes counted by the latest settingViewData call, which picks the layout: 1 uses the bottom
     * section, 2 the top section plus spacer, any other value the top section alone.
     */
    private int ecordCount = 0;
    private boolean isHasActivationcode = false; // 是否有激活代理
    /**
     * Set when the free route is counted; read when the count is 1 to reveal the bottom copy of
     * the recommendation panel.
     */
    private boolean isHasRecommedUpgrade = false;
    /**
     * Set when the options list has at least one paid item; read when the count is 1 to reveal the
     * bottom pay panel.
     */
    private boolean isHasPayUpgrade = false; // 是否有付费升级


    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_apply_join_proxy, null);
        iv_apply_join = view.findViewById(R.id.iv_apply_join);
        //长宽比例750 / 606
        ViewGroup.LayoutParams layoutParams = iv_apply_join.getLayoutParams();
        // Height follows the screen width so the poster keeps its artwork proportions; for example
        // a 1080 px wide screen gives 1080 * 606 / 750 = 872 px after integer division.
        layoutParams.height = LK_Utils.getScreenWidth(context) * 606 / 750;
        iv_apply_join.setLayoutParams(layoutParams);
        v_top_spacing = view.findViewById(R.id.v_top_spacing);
        lin_top_upgrade_view = view.findViewById(R.id.lin_top_upgrade_view);
        lin_bottom_upgrade_view = view.findViewById(R.id.lin_bottom_upgrade_view);
        rootView = view.findViewById(R.id.rootView);
        linActivationcodeView = view.findViewById(R.id.lin_activationcode_view);
        lin_activationcode_view2 = view.findViewById(R.id.lin_activationcode_view2);
        linRecommedUpgrade = view.findViewById(R.id.lin_recommed_upgrade);
        lin_recommed_upgrade2 = view.findViewById(R.id.lin_recommed_upgrade2);
        tvRecommedUpgradeBtn = view.findViewById(R.id.tv_recommed_upgrade_btn);
        tv_recommed_upgrade_btn2 = view.findViewById(R.id.tv_recommed_upgrade_btn2);
        linActivationCode = view.findViewById(R.id.lin_activationcode);
        edtActivationCodeInput = view.findViewById(R.id.edt_activationcode_input);
        edt_activationcode_input2 = view.findViewById(R.id.edt_activationcode_input2);
        tvActivationCodeBtn = view.findViewById(R.id.tv_activationcode_btn);
        tvActivationCodeBtn2 = view.findViewById(R.id.tv_activationcode_btn2);
        linPaymentUpgrade = view.findViewById(R.id.lin_payment_upgrade);
        linPaymentUpgrade2 = view.findViewById(R.id.lin_payment_upgrade2);
        tvPaymentUpgradeBtn = view.findViewById(R.id.tv_payment_upgrade_btn);
        tvPaymentUpgradeBtn2 = view.findViewById(R.id.tv_payment_upgrade_btn2);
        // Every request on this screen goes through this service; the "config" preferences file
        // holds the cached options JSON and poster URL read back in initData.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        mSharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        userUtil = new UserUtil(context);
        return view;
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                AppManager.getAppManager().finishActivity(ApplyJoinProxyActivity.this);

            }

            @Override
            public void rightImageClick(View view) {

            }
        });

        // Both free-upgrade buttons send the same request, built only from the common getParams
        // map.
        tvRecommedUpgradeBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 免费升级
                httpGet_saveFreeUpgrade();
            }
        });

        tv_recommed_upgrade_btn2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 免费升级
                httpGet_saveFreeUpgrade();
            }
        });

        // Each activation-code button reads its own input box; a blank entry after trimming shows
        // a toast and sends nothing, otherwise the trimmed code goes to
        // httpGet_userProxyByPromoCode.
        tvActivationCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String proxyCode = edtActivationCodeInput.getText().toString().trim();
                if (StringUtil.isEmpty(proxyCode)) {
                    new ToastView(context, "请输入代理码", 80, 0, DensityUtil.dip2px(context, 40.0F)).show();
                } else {
                    httpGet_userProxyByPromoCode(proxyCode);
                }
            }
        });

        tvActivationCodeBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String proxyCode = edt_activationcode_input2.getText().toString().trim();
                if (StringUtil.isEmpty(proxyCode)) {
                    new ToastView(context, "请输入代理码", 80, 0, DensityUtil.dip2px(context, 40.0F)).show();
                } else {
                    httpGet_userProxyByPromoCode(proxyCode);
                }
            }
        });

        // Both pay buttons depend on upgradeId, taken by settingViewData from the first item of
        // the options list; the empty second argument is passed through as aid to payInfo2.
        tvPaymentUpgradeBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtil.isEmpty(upgradeId)) {
                    // 支付开小差了
                    new ToastView(context, "支付开小差了..", 80, 0, DensityUtil.dip2px(context, 40.0F)).show();
                } else {
                    httpGet_payOrder(upgradeId, "");
                }
            }
        });

        tvPaymentUpgradeBtn2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtil.isEmpty(upgradeId)) {
                    // 支付开小差了
                    new ToastView(context, "支付开小差了..", 80, 0, DensityUtil.dip2px(context, 40.0F)).show();
                } else {
                    httpGet_payOrder(upgradeId, "");
                }
            }
        });


    }

    @Override
    public void initData() {
        String titleName = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A non-empty "title" extra overrides the default title built below from the role
            // name.
            if (!StringUtil.isEmpty(bundle.getString("title"))) {
                titleName = bundle.getString("title");
            }
        }

        String userNew = userUtil.getRoleName("1");

        if (StringUtil.isEmpty(titleName)) {
            titleName = "加入" + userNew;
        }

        showTitleBar(titleName);

        token = userUtil.getToken();
        // 初始化顶部图片 ...
        // 先获取本地的
        String localPostersUrl = getLocalPostersUrl();
        // 顶部图片 ...
        if (!StringUtil.isEmpty(localPostersUrl)) {
            // A poster file saved by an earlier visit is shown before any network call returns.
            ViewUtil.setNoPlaceholder(this, localPostersUrl, iv_apply_join);
        }
        // 先用本地缓存的数据显示
        JoinUpgradeInsBean joinUpgradeInsBean = getJoinUpgradeInsBean();
        // Cached options are rendered at once and httpGet_upgradeIns renders again with server
        // data, so settingViewData can run twice per visit.
        if (joinUpgradeInsBean != null) {
            settingViewData(joinUpgradeInsBean);
        }
        httpGet_upgradeIns();
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }


    /**
     * 网络栏目数据
     */
    private void httpGet_upgradeIns() {
        NetParams netParams = NetParams.getInstance();
        Map<String, Object> params = netParams.getParams(context);
        mHttpService.getUpgradeIns(params)
                .compose(RxHelper.<JoinUpgradeInsBean>io_mianCall())
                .subscribe(new RxSubscribe<JoinUpgradeInsBean>(context, true) {
                    @Override
                    protected void _onResult(JoinUpgradeInsBean joinUpgradeInsBean) {
                        // Only an "OK" reply is cached and rendered; any other result text is
                        // shown as a toast and the cached rendering stays on screen.
                        if (joinUpgradeInsBean.getResult().equals("OK")) {
                            mSharedPreferencesUtil.setString("apply_join_proxy_list_bean", new Gson().toJson(joinUpgradeInsBean));
                            mSharedPreferencesUtil.editorCommit();
                            settingViewData(joinUpgradeInsBean);
                        } else {
                            new ToastView(context, joinUpgradeInsBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On a failed request the bundled top image replaces whatever poster the
                        // cache had shown.
                        iv_apply_join.setImageResource(R.mipmap.apply_join_proxy_top_bg);
                        new ToastView(context, message).show();
                    }
                });
    }

    private String prpUrl;

    /**
     * 设置视图
     *
     * @param joinUpgradeInsBean
     */
    public void settingViewData(JoinUpgradeInsBean joinUpgradeInsBean) {
        // 免费升级
        tvRecommedUpgradeBtn.setText(!StringUtil.isEmpty(joinUpgradeInsBean.getFreeMsg()) ? joinUpgradeInsBean.getFreeMsg() : getString(R.string.apply_joinporxy_free_str));
        // Each server text falls back to a string resource when empty, and the primary and bottom
        // copies of a control always get the same text.
        tv_recommed_upgrade_btn2.setText(!StringUtil.isEmpty(joinUpgradeInsBean.getFreeMsg()) ? joinUpgradeInsBean.getFreeMsg() : getString(R.string.apply_joinporxy_free_str));
        // 输入激活码
        edtActivationCodeInput.setHint(!StringUtil.isEmpty(joinUpgradeInsBean.getOnCode()) ? joinUpgradeInsBean.getOnCode() : getString(R.string.apply_joinporxy_activationcode_hint_str));
        edt_activationcode_input2.setHint(!StringUtil.isEmpty(joinUpgradeInsBean.getOnCode()) ? joinUpgradeInsBean.getOnCode() : getString(R.string.apply_joinporxy_activationcode_hint_str));
        tvActivationCodeBtn.setText(!StringUtil.isEmpty(joinUpgradeInsBean.getCodeMsg()) ? joinUpgradeInsBean.getCodeMsg() : getString(R.string.apply_joinporxy_activationcode_str));
        tvActivationCodeBtn2.setText(!StringUtil.isEmpty(joinUpgradeInsBean.getCodeMsg()) ? joinUpgradeInsBean.getCodeMsg() : getString(R.string.apply_joinporxy_activationcode_str));
        // Reset on each call because the cached and network renderings both pass through here and
        // the layout must follow only the latest options.
        ecordCount = 0;
        // Server flags use 0 for yes. With getIfUpgrade() == 0 each offered free or code route is
        // shown and counted; otherwise those routes are shown but not counted, and updateProxyView
        // disables them.
        if (joinUpgradeInsBean.getIfUpgrade() == 0) {
            // 免费升级
            if (joinUpgradeInsBean.getIfFree() == 0) {
                // 显示
                ecordCount++;
                isHasRecommedUpgrade = true;
                linRecommedUpgrade.setVisibility(View.VISIBLE);
            }
            // getIfNeedFree() == 0 only greys the recommendation panel; its button stays enabled.
            if (joinUpgradeInsBean.getIfNeedFree() == 0) {
                // 不能推荐买产品升级
                linRecommedUpgrade.setBackgroundResource(R.drawable.apply_join_proxy_position_unselect_bg);
                tvRecommedUpgradeBtn.setTextColor(getResources().getColor(R.color.my_white));
            }
            // 激活码升级
            if (joinUpgradeInsBean.getIfCode() == 0) {
                ecordCount++;
                // 显示激活码
                linActivationCode.setVisibility(View.VISIBLE);
            }
        } else {
            // 升级成为代理
            if (joinUpgradeInsBean.getIfFree() == 0) {
                // 显示
                linRecommedUpgrade.setVisibility(View.VISIBLE);
            }
            // 激活码升级
            if (joinUpgradeInsBean.getIfCode() == 0) {
                // 显示激活码
                linActivationCode.setVisibility(View.VISIBLE);
            }
            // 代理灰色显示
            updateProxyView();
        }
        // 顶部图片
        if (!StringUtil.isEmpty(joinUpgradeInsBean.getProxyPooster())) {
            // 原图立即加载到页面，同时下载图片到本地
            if (joinUpgradeInsBean.getProxyPooster().startsWith("http")) {
                // An address starting with "http" is used as is; a relative path such as img/p.png
                // becomes MyUrl.IMG_URL + "img/p.png".
                prpUrl = joinUpgradeInsBean.getProxyPooster();
            } else {
                prpUrl = MyUrl.IMG_URL + joinUpgradeInsBean.getProxyPooster();
            }
            ViewUtil.setNoPlaceholder(this, prpUrl, iv_apply_join);
            // 缓存URL ..
            mSharedPreferencesUtil.setString("apply_join_proxy_poster", prpUrl);
            // The URL saved here is what getLocalPostersUrl maps to a file on the next visit.
            mSharedPreferencesUtil.editorCommit();

            // The bitmap is fetched on a worker thread because Glide's get() blocks;
            // Integer.MIN_VALUE for both sizes asks Glide for the image's original dimensions.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = Glide.with(ApplyJoinProxyActivity.this)
                                .load(prpUrl)
                                .asBitmap()
                                .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                        // Saved in MAIN_FILE under the URL's last segment including its slash,
                        // e.g. a URL ending in /a/b.png is stored as "/b.png"; getLocalPostersUrl
                        // derives the same name. Download or save errors are only logged.
                        LK_Utils.lkSavePosBitmap(ApplyJoinProxyActivity.this, "MAIN_FILE", prpUrl.substring(prpUrl.lastIndexOf("/")), bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("proxy join poster download error..");
                    }
                }
            }).start();


        } else {
            iv_apply_join.setImageResource(R.mipmap.apply_join_proxy_top_bg);
        }


        // 产品升级
        if (joinUpgradeInsBean.getList() != null && joinUpgradeInsBean.getList().size() > 0) {
            // 显示
            isHasPayUpgrade = true;
            linPaymentUpgrade.setVisibility(View.VISIBLE);
            ecordCount++;
            // Only the first list item is used; if its id is empty, upgradeId keeps whatever value
            // it already had.
            JoinUpgradeInsBean.UpgradeItem upgradeItem = joinUpgradeInsBean.getList().get(0);
            if (!StringUtil.isEmpty(upgradeItem.getId())) {
                upgradeId = upgradeItem.getId();
            }
            tvPaymentUpgradeBtn.setText(!StringUtil.isEmpty(upgradeItem.getIns()) ? upgradeItem.getIns() : getString(R.string.apply_joinporxy_str));
            tvPaymentUpgradeBtn2.setText(!StringUtil.isEmpty(upgradeItem.getIns()) ? upgradeItem.getIns() : getString(R.string.apply_joinporxy_str));
        }

        // Both sections are hidden first, so each call starts from a known state before one of
        // them is made visible.
        lin_bottom_upgrade_view.setVisibility(View.GONE);
        lin_top_upgrade_view.setVisibility(View.GONE);

        if (ecordCount == 1) {
            lin_bottom_upgrade_view.setVisibility(View.VISIBLE);
            if (isHasRecommedUpgrade) {
                lin_recommed_upgrade2.setVisibility(View.VISIBLE);
            }
            // Detected from the panel's visibility rather than a flag, so a code panel shown in
            // the getIfUpgrade() != 0 branch, which is not counted, also gets its bottom copy when
            // the pay route alone makes the count 1.
            if (linActivationCode.getVisibility() == View.VISIBLE) {
                isHasActivationcode = true;
                lin_activationcode_view2.setVisibility(View.VISIBLE);
            }
            if (isHasPayUpgrade) {
                linPaymentUpgrade2.setVisibility(View.VISIBLE);
            }
        } else if (ecordCount == 2) {
            // Example: free and code routes with no paid item count 2, giving the top section with
            // the spacer.
            lin_top_upgrade_view.setVisibility(View.VISIBLE);
            v_top_spacing.setVisibility(View.VISIBLE);
        } else {
            // Reached with a count of 0 or 3; e.g. all three routes offered under getIfUpgrade()
            // == 0 count 3.
            lin_top_upgrade_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 推荐升级
     */
    private void httpGet_saveFreeUpgrade() {
        NetParams netParams = NetParams.getInstance();
        Map<String, Object> params = netParams.getParams(context);
        mHttpService.saveFreeUpgrade(params)
                .compose(RxHelper.<SaveFreeUpgradeBean>io_mianCall())
                .subscribe(new RxSubscribe<SaveFreeUpgradeBean>(context, true) {
                    @Override
                    protected void _onResult(SaveFreeUpgradeBean saveFreeUpgradeBean) {
                        // An OK reply with isIfProxy() false shows nothing and leaves the screen
                        // as it was; only true records the event, toasts and reloads the member
                        // record.
                        if (saveFreeUpgradeBean.getResult().equals("OK")) {
                            // 推荐升级
                            if (saveFreeUpgradeBean.isIfProxy()) {
                                // 成功成为代理了，刷新界面
                                UMengEvent.onEvent(context, "AC4");
                                new ToastView(context, "恭喜,升级成功", 80, 0, DensityUtil.dip2px(context, 40.0F)).show();
                                httpGet_infoData(); // 刷新用户数据
                            }
                        } else {
                            new ToastView(context, saveFreeUpgradeBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }


    /**
     * 激活码升级
     */
    private void httpGet_userProxyByPromoCode(String proxyCode) {
        NetParams netParams = NetParams.getInstance();
        // Built by NetParams.userProxyByPromoCode, which receives the entered code, instead of the
        // plain getParams map.
        Map<String, Object> params = netParams.userProxyByPromoCode(context, proxyCode);
        mHttpService.userProxyByPromoCode(params)
                .compose(RxHelper.<BaseBean>io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(this, true) {
                    @Override
                    protected void _onResult(BaseBean baseBean) {
                        if ("OK".equals(baseBean.getResult())) {

                            UMengEvent.onEvent(context, "AC2");

                            new ToastView(context, "恭喜,升级成功", 80, 0, DensityUtil.dip2px(context, 40.0F)).show();
                            // Greys the primary code panel and disables its button before the
                            // member reload, which then leaves this screen.
                            updateActivationCodeView();
                            httpGet_infoData(); // 刷新用户数据
                        } else {
                            new ToastView(context, baseBean.getResult(), 80, 0, DensityUtil.dip2px(context, 40.0F)).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message, 80, 0, DensityUtil.dip2px(context, 40.0F)).show();
                    }
                });
    }


    /**
     * 支付购买顾客
     */
    private void httpGet_payOrder(String orderId, String aid) {
        NetParams netParams = NetParams.getInstance();
        // The reply's payRequest string is what payThread hands to Alipay; an OK reply without it
        // shows a toast instead of paying.
        Map<String, Object> params = netParams.payInfo2(context, orderId, aid);
        mHttpService.payInfo2(params)
                .compose(RxHelper.<LK_PayInfoBean>io_mianCall())
                .subscribe(new RxSubscribe<LK_PayInfoBean>(context, true) {
                    @Override
                    protected void _onResult(LK_PayInfoBean lk_payInfoBean) {
                        if (lk_payInfoBean != null && "OK".equals(lk_payInfoBean.getResult())) {
                            String info = lk_payInfoBean.getPayRequest();
                            if (!StringUtil.isEmpty(info)) {
                                payThread(info);
                            } else {
                                new ToastView(context, getString(R.string.upgradins_cant_get_orderinfo)).show();
                            }
                        } else {
                            new ToastView(context, lk_payInfoBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }


    /**
     * Message what value carrying the Alipay result map from the pay thread to handler.
     */
    private static final int SDK_PAY_FLAG = 2;

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void payThread(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ApplyJoinProxyActivity.this);
                // payV2 blocks until the Alipay flow finishes, which is why it runs on its own
                // thread instead of the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is posted to handler rather than handled here, because toasts and
                // the follow-up request belong on the main thread.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * handler
     */
    private Handler handler = new Handler() {
        // The Handler is created without a Looper argument while the activity is constructed, so
        // this runs on the main thread; a success status records the event and reloads the member
        // record.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        UMengEvent.onEvent(context, "AC3");
                        new ToastView(context, getString(R.string.pay_succeed)).show();
                        httpGet_infoData(); // 刷新用户数据 ...
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        new ToastView(context, getString(R.string.pay_failed)).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 获取用户信息
     */
    private void httpGet_infoData() {
        NetParams netParams = NetParams.getInstance();
        Map<String, Object> params = netParams.getParams(context);
        mHttpService.info(params)
                .compose(RxHelper.<LoginBean>io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(context, false) {
                    @Override
                    protected void _onResult(LoginBean loginBean) {
                        if ("OK".equals(loginBean.getResult())) {
                            // The stored token is copied into the fresh member bean before saving,
                            // so saveMember keeps it even when the info reply carries none.
                            if (!StringUtil.isEmpty(userUtil.getToken())) {
                                loginBean.setToken(userUtil.getToken());
                            }
                            userUtil.saveMember(new Gson().toJson(loginBean));
                            // Every confirmed upgrade route ends here: the member record is saved,
                            // MainActivity opens and this screen closes. On a non-OK reply or
                            // error the screen stays open.
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            AppManager.getAppManager().finishActivity(ApplyJoinProxyActivity.this);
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

    private void updateFreeView() {
        linRecommedUpgrade.setBackgroundResource(R.drawable.apply_join_proxy_position_unselect_bg);
        tvRecommedUpgradeBtn.setTextColor(getResources().getColor(R.color.my_white));
        tvRecommedUpgradeBtn.setEnabled(false);
    }

    /**
     * Greys the primary activation-code panel and disables its button after a code upgrade
     * succeeds.
     */
    private void updateActivationCodeView() {
        linActivationCode.setBackgroundResource(R.drawable.apply_join_activationcode_unselect_bg);
        tvActivationCodeBtn.setBackgroundResource(R.drawable.apply_join_activationcode_right_unselect_bg);
        tvActivationCodeBtn.setTextColor(getResources().getColor(R.color.my_white));
        tvActivationCodeBtn.setEnabled(false);
    }

    /**
     * Used when getIfUpgrade() is not 0. All three primary upgrade buttons are greyed and
     * disabled, and so are the bottom panel's pay and activation-code buttons.
     */
    private void updateProxyView() {
        // 推荐升级不可能
        linRecommedUpgrade.setBackgroundResource(R.drawable.apply_join_proxy_position_unselect_bg);
        tvRecommedUpgradeBtn.setTextColor(getResources().getColor(R.color.my_white));
        tvRecommedUpgradeBtn.setEnabled(false);
        // 激活码升级
        linActivationCode.setBackgroundResource(R.drawable.apply_join_activationcode_unselect_bg);
        tvActivationCodeBtn.setBackgroundResource(R.drawable.apply_join_activationcode_right_unselect_bg);
        tvActivationCodeBtn.setTextColor(getResources().getColor(R.color.my_white));
        tvActivationCodeBtn.setEnabled(false);
        // 付费升级
        linPaymentUpgrade.setBackgroundResource(R.drawable.apply_join_proxy_position_unselect_bg);
        tvPaymentUpgradeBtn.setTextColor(getResources().getColor(R.color.my_white));
        tvPaymentUpgradeBtn.setEnabled(false);
        // The bottom copies only get setEnabled(false), with no colour or background change.
        tvPaymentUpgradeBtn2.setEnabled(false);
        tvActivationCodeBtn2.setEnabled(false);
    }

    /**
     * 获取sdcard 图片地址
     *
     * @return
     */
    public String getLocalPostersUrl() {
        // 获取本地缓存
        String posterUrl = mSharedPreferencesUtil.getString("apply_join_proxy_poster");
        if (!StringUtil.isEmpty(posterUrl)) {
            // 转化为本地路径
            File file = LK_Utils.saveBitmapSdCard(posterUrl.substring(posterUrl.lastIndexOf("/")), "MAIN_FILE");
            // File.length() is 0 for a missing file, so this also covers a download that never
            // completed; null then makes initData skip the cached poster.
            if (file != null && file.length() > 0) {
                return file.getPath();
            }
        }
        return null;
    }

    /**
     * 获取数据
     */
    public JoinUpgradeInsBean getJoinUpgradeInsBean() {
        JoinUpgradeInsBean joinUpgradeInsBean = null;
        // Reads the JSON written by httpGet_upgradeIns on an OK reply; returns null when nothing
        // has been cached yet.
        String joinUpgradeInsBeanListStr = mSharedPreferencesUtil.getString("apply_join_proxy_list_bean");
        if (!StringUtil.isEmpty(joinUpgradeInsBeanListStr)) {
            joinUpgradeInsBean = new Gson().fromJson(joinUpgradeInsBeanListStr, JoinUpgradeInsBean.class);
        }
        return joinUpgradeInsBean;
    }
}
