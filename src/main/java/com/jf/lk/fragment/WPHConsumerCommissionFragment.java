/*
 * Shows a wallet and commission screen. Each time it loads or resumes, it first renders the last
 * saved server response from shared preferences, then requests fresh data and saves and renders
 * any response whose result is "OK". The parsed response is kept in mNewsConsumerCommissonBean,
 * and the withdrawal flow reads the wallet amount from it. Tapping withdraw checks the login, the
 * role and the Alipay number, then asks the server whether withdrawal is allowed before opening
 * WithdrawalActivity. Rows built into ConsumerCommissionDiyView report taps back by a type string,
 * which picks the forecast or billing screen.
 */
package com.jf.lk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jf.lk.R;
import com.jf.lk.activity.BillingDetailsActivity;
import com.jf.lk.activity.BindAlipayActivity;
import com.jf.lk.activity.WPHForecastActivity;
import com.jf.lk.activity.WithdrawalActivity;
import com.sdk.jf.core.bean.CheckWalletBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.NewsConsumerCommissonBean;
import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.view.consumerview.ConsumerCombinationBlankLine;
import com.sdk.jf.core.modular.view.consumerview.ConsumerCombinationContentHint;
import com.sdk.jf.core.modular.view.consumerview.ConsumerCombinationDay;
import com.sdk.jf.core.modular.view.consumerview.ConsumerCombinationDayDetails;
import com.sdk.jf.core.modular.view.consumerview.ConsumerCombinationDayItem;
import com.sdk.jf.core.modular.view.consumerview.ConsumerCombinationMonth;
import com.sdk.jf.core.modular.view.consumerview.ConsumerCombinationMonthItem;
import com.sdk.jf.core.modular.view.consumerview.ConsumerCombinationToReture;
import com.sdk.jf.core.modular.view.consumerview.ConsumerCommissionDiyView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

public class WPHConsumerCommissionFragment extends BaseFragment {

    private View tvTixian;
    private TextView tv_rule;
    private TextView tvCcActivityTotalMoney;
    private TextView tvCcActivityBalance;
    private LoginBean userBean;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private Context context;
    private Resources resources;
    private NewsConsumerCommissonBean mNewsConsumerCommissonBean; //消费者佣金bean
    /**
     * Name of the preferences file that holds the last successful response as Gson JSON, under
     * WPH_WALLET_KEY.
     */
    private final String WPH_WALLET_SP = "wph_wallet_sp";
    private final String WPH_WALLET_KEY = "wph_wallet_key";
    private LinearLayout consumption_group;
    /**
     * Receives row models through buildView in setData and sits inside consumption_group at index
     * 1.
     */
    private ConsumerCommissionDiyView consumerCommissionDiyView;
    private UserUtil userUtil;
    /**
     * Assigned only in initWalletData, so checkWallet depends on initData or onResume having run
     * first.
     */
    private HttpService mHttpService;
    private int window_width;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity serves as the context throughout, and later casts to Activity for
        // navigation rely on this.
        context = getActivity();
        resources = context.getResources();
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();
        sharedPreferencesUtil = new SharedPreferencesUtil(context, WPH_WALLET_SP);
        View view = View.inflate(context, R.layout.fragment_consumer_commission, null);
        tvCcActivityTotalMoney = (TextView) view.findViewById(R.id.tv_cc_activity_total_money);//可提现
        tvTixian = view.findViewById(R.id.tv_tixian);
        tv_rule = (TextView) view.findViewById(R.id.tv_rule);
        consumption_group = (LinearLayout) view.findViewById(R.id.consumption_group);
        consumerCommissionDiyView = new ConsumerCommissionDiyView(context);
        // Index 1 places the generated rows after the layout's first child; ViewGroup.addView
        // throws if the group has no child yet at this point.
        consumption_group.addView(consumerCommissionDiyView.getView(), 1);

        return view;
    }

    @Override
    public void initData() {
        window_width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Both initData and onResume reload the wallet, so coming back from withdrawal or billing
        // screens shows a refreshed balance.
        initWalletData();
    }

    @Override
    public void onResume() {
        super.onResume();
        window_width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        initWalletData();
    }

    @Override
    public void initListnner() {
        // Types "1" and "2" match the types given to the two navigation rows in setData; a row
        // with any other type does nothing when tapped.
        consumerCommissionDiyView.setOnConsumerCommissionListenner(new ConsumerCommissionDiyView.OnConsumerCommissionListenner() {
            @Override
            public void onToReture(ConsumerCombinationToReture reture) {
                if ("1".equals(reture.getType())) {// 订单明细
                    ActivityUtil.goToActivity((Activity) context, WPHForecastActivity.class);
                } else if ("2".equals(reture.getType())) {// 我的账单
                    //友盟统计 -- 佣金中心 —— 账单
                    UMengEvent.onEvent(context, "AI4");
                    ActivityUtil.goToActivity((Activity) context, BillingDetailsActivity.class);
                }
            }
        });
        tvTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userBean is read again on each tap, so taps use the current role and Alipay
                // number. Without a logged-in user the tap does
                // nothing.
                userBean = userUtil.getMember();
                if (userBean != null && userBean.getUser() != null) {
                    // Role "0" means the user has not joined yet, so instead of withdrawing they
                    // get a toast and the join screen, titled with the name of role "1".
                    if (userBean.getUser().getRole().equals("0")) {
                        String roleName = userUtil.getRoleName("1");
                        new ToastView(context, "亲爱的，还没有加入"+roleName+"呢").show();
                        //去申请加入
                        JumpActivityUtil.gotoApplyJoinProxyActivity(context,"加入"+ roleName);
                    } else {
                        // A null or empty Alipay number sends the user to bind one first; only a
                        // bound user reaches the server-side wallet check.
                        if (userBean.getUser().getAliNo() == null || "".equals(userBean.getUser().getAliNo())) {
                            ActivityUtil.goToActivity((Activity) context, BindAlipayActivity.class);
                        } else {
                            checkWallet();
                        }
                    }
                }
            }
        });
        tv_rule.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // 奖励规则
                Intent goRule = new Intent(context, WebViewActivity.class);
                // The user token is appended directly after REWARDRULES, followed by a fixed
                // partnerId=888 parameter.
                goRule.putExtra("url", Constant.REWARDRULES + userUtil.getToken() + "&partnerId=888");
                goRule.putExtra("title", getString(R.string.rule_award_rule));
                startActivity(goRule);
            }
        });
    }

    /**
     * 初始化钱包数据
     */
    private void initWalletData() {
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // The default "" means nothing has been saved yet, and then the cache step is skipped.
        String mNewsConsumeCommissonSP = sharedPreferencesUtil.getString(WPH_WALLET_KEY, "");
        if (!StringUtil.isEmpty(mNewsConsumeCommissonSP)) {
            // The saved JSON is parsed back into the same bean type that the network callback
            // serializes, so the cached screen can render before the request returns.
            mNewsConsumerCommissonBean = new Gson().fromJson(mNewsConsumeCommissonSP, NewsConsumerCommissonBean.class);
            if (mNewsConsumerCommissonBean != null && mNewsConsumerCommissonBean.getContent() != null) {
                setData(mNewsConsumerCommissonBean.getContent());
            }
        }
        // Runs whether or not a cache was found, so the cached view is always followed by a fresh
        // request.
        http_getWPHConsumerCommisson();
    }

    /**
     * 请求数据
     */
    private void http_getWPHConsumerCommisson() {
        // Passes "4" as the platform argument to the request parameters, the same value
        // checkWallet sends.
        NetHttpApi.getInstance().getService(HttpService.class).getWalletOtherConsumerCommisson(NetParams.getInstance().getWalletOtherConsumerCommisson(context, "4"))
                .compose(RxHelper.<NewsConsumerCommissonBean>io_mianCall())
                .subscribe(new RxSubscribe<NewsConsumerCommissonBean>(context, true) {
                    @Override
                    protected void _onResult(NewsConsumerCommissonBean bean) {
                        // Only an "OK" result is saved and shown; any other result string is shown
                        // as a toast and the cached data stays on screen.
                        if (bean.getResult().equals("OK")) {
                            // The whole response is saved, so the next load renders exactly what
                            // this one did until a newer "OK" response replaces it.
                            sharedPreferencesUtil.setString(WPH_WALLET_KEY, new Gson().toJson(bean).toString());
                            sharedPreferencesUtil.editorCommit();
                            // Stored so the withdrawal tap can pass the latest wallet amount to
                            // WithdrawalActivity.
                            mNewsConsumerCommissonBean = bean;
                            if (bean.getContent() != null) {
                                setData(bean.getContent());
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
     * 设置数据
     */
    private void setData(NewsConsumerCommissonBean.StatsBean bean) {
        // "".endsWith(w) is true only when w is empty, so the balance label changes only for a
        // non-empty wallet; for example "12.50" is shown, while null or "" keeps the previous
        // text.
        if (bean.getWallet() != null && !"".endsWith(bean.getWallet())) {
            tvCcActivityTotalMoney.setText(bean.getWallet() == null ? "0.00" : bean.getWallet());
        }
        /**
         *  消费者佣金信息
         */
        if (bean.getStatsList() != null && bean.getStatsList().size() != 0) {
            // For each stats entry the rows are built in this order: month figures, hint, blank,
            // bill row, blank, order row, day groups, blank.
            for (NewsConsumerCommissonBean.StatsList item : bean.getStatsList()) {
                //  预估收入 +  已提现 + 累计收入
                ConsumerCombinationMonthItem consumerCombinationMonthItem = new ConsumerCombinationMonthItem();
                // Each income entry becomes one month cell, always flagged with ifAboutMoney "1",
                // unlike the day details, which take the flag from the server.
                for (NewsConsumerCommissonBean.StatsIncomeList incomeItem : item.getStatsIncomeList()) {
                    ConsumerCombinationMonth consumerCombinationMonth = new ConsumerCombinationMonth();
                    consumerCombinationMonth.title = incomeItem.getTitle();
                    consumerCombinationMonth.amount = incomeItem.getValue();
                    consumerCombinationMonth.color = incomeItem.getColor();
                    consumerCombinationMonth.content = incomeItem.getLabel();
                    consumerCombinationMonth.ifAboutMoney = "1";
                    consumerCombinationMonthItem.addConsumerCombinationMonthItem(consumerCombinationMonth);
                }
                consumerCommissionDiyView.buildView(consumerCombinationMonthItem);

                //佣金中心温馨提示
                ConsumerCombinationContentHint contentHint = new ConsumerCombinationContentHint();
                // The server's desc is used when present; otherwise a fixed note about monthly
                // settlement timing is shown.
                contentHint.setContent(!StringUtil.isEmpty(bean.getDesc()) ? bean.getDesc() : "每月下旬结算上月预估收入，本月预估收入则在下月下旬结算。");
                consumerCommissionDiyView.buildView(contentHint);

                //分隔
                ConsumerCombinationBlankLine blankLineOne = new ConsumerCombinationBlankLine();
                consumerCommissionDiyView.buildView(blankLineOne);

                //我的账单
                ConsumerCombinationToReture mybillToReture = new ConsumerCombinationToReture();
                mybillToReture.setIcon(resources.getDrawable(R.mipmap.mybill_item_icon));
                mybillToReture.setContent("我的账单");
                // Type "2" is what onToReture maps to BillingDetailsActivity.
                mybillToReture.setType("2");
                consumerCommissionDiyView.buildView(mybillToReture);

                //分隔
                ConsumerCombinationBlankLine blankLineTwo = new ConsumerCombinationBlankLine();
                consumerCommissionDiyView.buildView(blankLineTwo);

                //订单明细
                ConsumerCombinationToReture walletToReture = new ConsumerCombinationToReture();
                walletToReture.setIcon(resources.getDrawable(R.mipmap.wallet_item_icon));
                walletToReture.setContent("订单明细");
                // Type "1" is what onToReture maps to WPHForecastActivity.
                walletToReture.setType("1");
                consumerCommissionDiyView.buildView(walletToReture);

                ConsumerCombinationDayItem consumerCombinationDayItem = new ConsumerCombinationDayItem();
                // Each StatsNumList becomes one titled day group, with one detail per nested
                // StatsList entry carrying its title, value and money flag.
                for (NewsConsumerCommissonBean.StatsNumList dayItem : item.getStatsNumList()) {
                    ConsumerCombinationDay consumerCombinationDay = new ConsumerCombinationDay();
                    consumerCombinationDay.title = dayItem.getTitle();
                    for (NewsConsumerCommissonBean.StatsList item1 : dayItem.getStatsList()) {
                        ConsumerCombinationDayDetails consumerCombinationDayDetails = new ConsumerCombinationDayDetails();
                        consumerCombinationDayDetails.title = item1.getTitle();
                        consumerCombinationDayDetails.ifAboutMoney = item1.getIfAboutMoney();
                        consumerCombinationDayDetails.value = item1.getValue();
                        consumerCombinationDay.dayDetails.add(consumerCombinationDayDetails);
                    }
                    consumerCombinationDayItem.addConsumerCombinationDayItem(consumerCombinationDay);
                }
                consumerCommissionDiyView.buildView(consumerCombinationDayItem);

                //分隔
                ConsumerCombinationBlankLine blankLineThree = new ConsumerCombinationBlankLine();
                consumerCommissionDiyView.buildView(blankLineThree);
            }
            // Called once after all entries are built, not after each row.
            consumerCommissionDiyView.show();
        } else {
            consumerCommissionDiyView.clear();
        }
    }

    private void checkWallet() {
        // Uses the service stored by initWalletData and sends "4", matching the commission
        // request.
        mHttpService.wdConsumeCheckOther(NetParams.getInstance().wdConsumeCheckOther(context, "4"))
                .compose(RxHelper.<CheckWalletBean>io_mianCall())
                .subscribe(new RxSubscribe<CheckWalletBean>(context, true) {
                    @Override
                    protected void _onResult(CheckWalletBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // The server's flag decides whether withdrawal is allowed; the OK
                            // result alone only means the check itself succeeded.
                            if (bean.isFlag()) {// 能提现
                                //友盟统计 -- 佣金中心 -- 提现
                                UMengEvent.onEvent(context, "AJ4");
                                Intent withdrwal = new Intent(context, WithdrawalActivity.class);
                                if (mNewsConsumerCommissonBean != null && mNewsConsumerCommissonBean.getContent() != null) {
                                    // The "context" extra carries the wallet string, or "0.00" if
                                    // the wallet is null; it is left out entirely when no response
                                    // has been loaded yet.
                                    withdrwal.putExtra("context", mNewsConsumerCommissonBean.getContent().getWallet() == null ? "0.00" : mNewsConsumerCommissonBean.getContent().getWallet());
                                }
                                // Fixed values "6" for platform and "0" for state go to the
                                // withdrawal screen whatever the loaded data says.
                                withdrwal.putExtra("platform", "6");
                                withdrwal.putExtra("state", "0");
                                startActivity(withdrwal);
                            } else {
                                // When withdrawal is refused, the server message is shown only if
                                // it is non-empty; otherwise the tap ends silently.
                                if (!StringUtil.isEmpty(bean.getMsg())) {
                                    new ToastView(context, "" + bean.getMsg()).show();
                                }
                            }
                        } else {
                            // A non-OK result string from the check is shown as the toast text.
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

}
