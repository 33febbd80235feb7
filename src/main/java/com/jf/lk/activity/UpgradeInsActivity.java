/*
 * Lets the user buy an upgrade to the role named by userUtil.getRoleName("1"). On start it loads
 * an info page into the WebView using the stored token and asks the server whether an upgrade is
 * allowed, which sets the button's text and color. A button tap fetches the upgrade options and
 * shows them in UpgradeMenuPop. The item and pay method chosen there become an order string, which
 * PayTask runs on a worker thread. The payment result comes back through the Handler on the main
 * thread; on success the member record is fetched again and saved, and the app returns to
 * MainActivity. upgradeInsBean, upgradeItemList and btnTextStr carry data between these steps.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.LK_CkUserRoleBean;
import com.sdk.jf.core.bean.LK_PayInfoBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.UpgradeInsBean;
import com.sdk.jf.core.modular.popwindow.UpgradeMenuPop;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.PayResult;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 升级机构
 */

public class UpgradeInsActivity extends BaseActivity {
    private Context context;
    private View view;
    private HttpService mHttpService;
    private List<UpgradeInsBean.UpgradeItem> upgradeItemList;
    private UpgradeMenuPop upgradeMenuPop;
    private String token = "";
    private UserUtil userUtil;
    private UpgradeInsBean upgradeInsBean;
    private String btnTextStr = "";
    /**
     * Message.what tag that marks a payment result posted from the pay thread to handler.
     */
    private static final int SDK_PAY_FLAG = 2;
    private String url;
    private TextView mBtnUpgrade;
    private WebView mWebView;
    private ProgressBar mWebProgress;

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's looper, and handleMessage can touch views and start screens.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the map returned by payV2; PayResult wraps it to read the
                    // status code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {// resultStatus==9000 为支付成功
                        new ToastView(context, getString(R.string.pay_succeed)).show();
                        // Refreshes the stored member data after a successful payment; any other
                        // status only shows a failure toast, and the screen stays open.
                        InfoData();
                    } else new ToastView(context, getString(R.string.pay_failed)).show();
                }
                break;

                default:
                    break;
            }
        }
    };


    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_upgrade, null);
        mBtnUpgrade = (TextView) view.findViewById(R.id.id_upgrade_btn_submit);
        mWebView = (WebView) view.findViewById(R.id.lk_rules_webview);
        mWebProgress = (ProgressBar) view.findViewById(R.id.id_progress);
        // Created in initView so the service is ready before initData starts its requests.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initData() {
        userUtil = new UserUtil(context);
        showTitleBar("加入" + userUtil.getRoleName("1"));
        upgradeItemList = new ArrayList<>();
        // The popup is built while upgradeInsBean is still null and the button text is empty; the
        // real data is supplied later through setData in showGradeMenuPop.
        upgradeMenuPop = new UpgradeMenuPop(context, (View) view.getParent(), upgradeInsBean, btnTextStr);
        token = userUtil.getToken();
        // The info page is loaded only when a token is stored, because the token is part of the
        // page URL; checkGrade runs either way.
        if (!StringUtil.isEmpty(token)) {
            url = MyUrl.API_URL + "/proxyAuth.api?token=" + token + "&partnerId=888";
            initWeb(url);
        }
        checkGrade();
    }

    @Override
    public void initListenner() {
        upgradeMenuPop.setPopOnClickListener(new UpgradeMenuPop.PopOnClickListener() {
            @Override
            public void onResult(String payId, String mode) {
                // The popup reports the chosen item id and pay method, which become the two
                // payInfo2 parameters.
                getPayInfo(payId, mode);
            }
        });
        // 升级
        mBtnUpgrade.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The request is sent on every tap; ifUpgrade from checkGrade only changes the
                // button's background color.
                httpUpGrade();
            }
        });
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                AppManager.getAppManager().finishActivity(UpgradeInsActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    /**
     * 校验升级
     */
    private void checkGrade() {
        mHttpService.getCheckGrade(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LK_CkUserRoleBean>(this, true) {
                    @Override
                    protected void _onResult(LK_CkUserRoleBean result) {
                        parseRole(result);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void parseRole(LK_CkUserRoleBean bean) {
        // A null response leaves the button text and color as the layout set them.
        if (bean == null) return;
        if (!StringUtil.isEmpty(bean.msg)) {
            // Kept in btnTextStr so showGradeMenuPop can pass the same text to the popup.
            btnTextStr = bean.msg;
            mBtnUpgrade.setText(bean.msg);
        }
        if ("1".equals(bean.ifUpgrade)) {// 1:可以升级
            mBtnUpgrade.setBackgroundResource(R.color.mycolor_e74143);
        } else {
            // Any ifUpgrade value other than "1", including null, selects the grey background.
            mBtnUpgrade.setBackgroundResource(R.color.mycolor_9b9b9b);
        }
    }

    private void httpUpGrade() {
        mHttpService.upgradeIns(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<UpgradeInsBean>(this, true) {
                    @Override
                    protected void _onResult(UpgradeInsBean bean) {
                        parseData(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    private void parseData(UpgradeInsBean bean) {
        if (bean == null) {
            new ToastView(context, getString(R.string.promocode_data_empty)).show();
            return;
        }
        // Stored before the result check, so showGradeMenuPop and the popup always work with the
        // latest response.
        upgradeInsBean = bean;
        if (!"OK".equals(upgradeInsBean.getResult())) {
            new ToastView(context, "" + upgradeInsBean.getResult()).show();
            return;
        }
        // Clears the previous options first, so repeated taps do not pile up duplicates; a null
        // list leaves it empty.
        upgradeItemList.clear();
        if (upgradeInsBean != null) {
            if (upgradeInsBean != null && upgradeInsBean.list != null)
                upgradeItemList.addAll(upgradeInsBean.list);
        }
        showGradeMenuPop();
    }

    private void showGradeMenuPop() {
        if (upgradeInsBean == null) return;
        // An empty option list shows a toast instead of opening an empty popup.
        if (upgradeItemList == null || upgradeItemList.size() <= 0) {
            new ToastView(context, getString(R.string.upgradeins_no_choice_now)).show();
            return;
        }
        upgradeMenuPop.setData(upgradeInsBean, btnTextStr);
        upgradeMenuPop.start();
    }

    /**
     * 获取支付信息
     */
    private void getPayInfo(String substanceId, String payMethodId) {
        // Asks the server for an order string for the chosen item and pay method; only an "OK"
        // result with a non-empty payRequest goes on to Pay.
        mHttpService.payInfo2(NetParams.getInstance().payInfo2(context, "" + substanceId, "" + payMethodId))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LK_PayInfoBean>(this, true) {
                    @Override
                    protected void _onResult(LK_PayInfoBean result) {
                        if (result != null && "OK".equals(result.getResult())) {
                            String orderInfo = result.getPayRequest();
                            if (!StringUtil.isEmpty(orderInfo)) {
                                Pay(orderInfo);
                            } else {
                                new ToastView(context, getString(R.string.upgradins_cant_get_orderinfo)).show();
                            }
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
     * 支付宝支付方法，启动支付宝支付
     */
    private void Pay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(UpgradeInsActivity.this);
                // payV2 blocks until the payment flow ends, so it runs on this separate thread
                // instead of the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is handed to handler so that the status is handled back on the
                // main thread.
                handler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付，结果通过 handler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 再次获取用户信息并跳转至首页
     */
    private void InfoData() {
        mHttpService.info(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(this, false) {
                    @Override
                    protected void _onResult(LoginBean result) {
                        if ("OK".equals(result.getResult())) {
                            // The fresh member response is serialized with Gson and saved through
                            // userUtil before this screen is left.
                            userUtil.saveMember(new Gson().toJson(result));
                            Intent intent = new Intent(UpgradeInsActivity.this, MainActivity.class);
                            // The "bind" extra carries the pay-success text to MainActivity.
                            intent.putExtra("bind", getString(R.string.pay_succeed));
                            startActivity(intent);
                            AppManager.getAppManager().finishActivity(UpgradeInsActivity.this);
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

    private void initWeb(String url) {
        // A null or empty URL skips all WebView setup.
        if (url == null || url.length() <= 0) return;
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar shows from page start until onPageFinished hides it, and
                // onProgressChanged moves it through 0 to 100 in between.
                mWebProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebProgress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this WebView and returns true, so navigation stays in
                // the embedded page instead of leaving the app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mWebProgress.setProgress(newProgress);
                System.out.println("newProgress:" + newProgress);
            }
        });
        mWebView.loadUrl(url);
    }

}
