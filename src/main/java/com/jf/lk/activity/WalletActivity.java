/*
 * Shows the user's wallet balance and earnings breakdown, with entries to bill details, team
 * earnings, forecast and withdrawal. Data is shown in two passes: initWalletData first renders the
 * last WalletBeen cached as JSON in SharedPreferences, then consumption_net fetches a fresh one,
 * caches it and renders it again. The walletBeen field holds whichever was loaded last and
 * supplies the amount handed to the withdrawal screen once checkWallet gets the server's
 * permission. The logged-in member is read once in initView.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jf.lk.R;
import com.sdk.jf.core.bean.CheckWalletBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.WalletBeen;
import com.sdk.jf.core.modular.view.walletview.WalletView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class WalletActivity extends BaseActivity {

    private TextView tvCcActivityTotalMoney;//钱包
    private LinearLayout lltTixian;//提现
    private SharedPreferences sharedPreferences;
    private Context context;
    private View view;
    private HttpService mHttpService;
    private LoginBean loginBean;
    private UserUtil userUtil;
    private RelativeLayout rltCcActivityBillDetail;//明细
    private LinearLayout consumption_group;
    private WalletView walletView;
    @Override
    public View initView() {
        context = this;
        userUtil = new UserUtil(context);
        // A snapshot of the stored member, used by the withdrawal click; it may be null, which
        // that click checks.
        loginBean = userUtil.getMember();
        view = View.inflate(context, R.layout.activity_wallet, null);
        // WALLET_SP is an instance field declared further down, but field initialisers run during
        // construction, so it is already set when initView runs.
        sharedPreferences = context.getSharedPreferences(WALLET_SP, Context.MODE_PRIVATE);
        tvCcActivityTotalMoney = (TextView) view.findViewById(R.id.tv_cc_activity_total_money);
        lltTixian = (LinearLayout) view.findViewById(R.id.llt_tixian);
        consumption_group = (LinearLayout) view.findViewById(R.id.consumption_group);
        // The wallet breakdown is a separate view object inserted into consumption_group, and it
        // is fed through setData below.
        walletView = new WalletView((BaseActivity) context);
        consumption_group.addView(walletView.getView());
        rltCcActivityBillDetail = (RelativeLayout) view.findViewById(R.id.rlt_cc_activity_bill_detail);
        return view;
    }

    @Override
    public void initData() {
        showTitleBar(getString(R.string.wallet_page));
        initWalletData();
    }

    @Override
    public void initListenner() {
        walletView.setOnWalletListenner(new WalletView.OnWalletListenner() {
            @Override
            public void detailedClick(String type) {
                // Only types "0" and "1" open a screen; any other value is ignored.
                if ("0".equals(type)){
                    ActivityUtil.goToActivity(WalletActivity.this,TeamEarningActivity.class);
                }else if ("1".equals(type)){
                    ActivityUtil.goToActivity(WalletActivity.this,TaobaoForecastActivity.class);
                }
            }
        });
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(WalletActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
            }
        });
        lltTixian.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (loginBean != null && loginBean.getUser()!=null){
                    // A missing or empty Alipay account sends the user to bind one first and skips
                    // the withdrawal check.
                    if (loginBean.getUser().getAliNo() == null || "".equals(loginBean.getUser().getAliNo())){//未绑定支付宝
                        ActivityUtil.goToActivity(WalletActivity.this, BindAlipayActivity.class);
                        return;
                    }

                    // A wallet value of -1 blocks the check, so the click then does nothing.
                    if (loginBean != null && loginBean.getUser() != null && loginBean.getUser().getWallet() != -1) {
                        checkWallet();
                    }
                }
            }
        });
        rltCcActivityBillDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(WalletActivity.this,BillingDetailsActivity.class);
            }
        });
    }

    private final String WALLET_SP = "wallet_sp";
    private final String WALLET_KEY = "wallet_key";

    private void initWalletData() {
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // Gson returns null for the empty default string, so on first run nothing is rendered
        // until the network result arrives.
        walletBeen = (new Gson()).fromJson(sharedPreferences.getString(WALLET_KEY, ""),WalletBeen.class);
        String spJson = sharedPreferences.getString(WALLET_KEY, "");
        if (walletBeen !=null){
            setData(walletBeen);
        }
        // Called even when a cache exists, so the cached values shown above are then refreshed
        // from the server.
        consumption_net();
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    /**
     * 交易明细接口
     */
    private void consumption_net() {
        mHttpService.consumptionBean(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<WalletBeen>io_mianCall())
                .subscribe(new RxSubscribe<WalletBeen>(this, true) {
                    @Override
                    protected void _onResult(WalletBeen walletBeens) {
                        // Only an "OK" result replaces the cache and walletBeen; otherwise the
                        // earlier display stays and no message is shown.
                        if ("OK".equals(walletBeens.getResult())) {
                            String json = new Gson().toJson(walletBeens).toString();
                            // commit writes synchronously, so the next launch reads this JSON in
                            // initWalletData.
                            sharedPreferences.edit().putString(WALLET_KEY, json).commit();
                            walletBeen = walletBeens;
                            setData(walletBeens);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    private void setData(WalletBeen walletBeens) {
        // "".endsWith(s) is true only when s is empty, so the label changes only for a non-empty
        // balance: "12.50" is shown, while "" leaves the previous text.
        if (walletBeens.content.wallet != null && !"".endsWith(walletBeens.content.wallet)) {
            tvCcActivityTotalMoney.setText(walletBeens.content.wallet);
        }
        walletView.setData(walletBeens);
    }

    /**
     * The last wallet data loaded from cache or network; checkWallet reads it and does nothing
     * when it is still null.
     */
    WalletBeen walletBeen;


    private void checkWallet() {
        mHttpService.getWdCheck(NetParams.getInstance().getParams(context)).compose(RxHelper.<CheckWalletBean>io_mianCall())
                .subscribe(new RxSubscribe<CheckWalletBean>(this, true) {
                    @Override
                    protected void _onResult(CheckWalletBean checkWalletBean) {
                        // Withdrawal opens only when the server's ifWd is "1" and a non-empty
                        // balance is loaded; that balance string is handed to WithdrawalActivity.
                        if (checkWalletBean != null && "1".equals(checkWalletBean.getIfWd())) {
                            if (walletBeen != null && walletBeen.content.wallet != null && !"".endsWith(walletBeen.content.wallet)) {
                                ActivityUtil.goToSetActivity(WalletActivity.this, WithdrawalActivity.class, String.valueOf(walletBeen.content.wallet));
                            }

                        } else {
                            // A refusal shows the server message only when one is given; otherwise
                            // the click ends silently.
                            if (checkWalletBean != null && !StringUtil.isEmpty(checkWalletBean.getMsg()))
                            {new ToastView(context, checkWalletBean.getMsg()).show();}
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }
}
