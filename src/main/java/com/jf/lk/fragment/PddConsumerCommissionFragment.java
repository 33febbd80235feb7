/*
 * Shows the user's commission wallet: the balance, a block of stats built from the server
 * response, and a withdraw button. Each load first renders the JSON cached in shared preferences.
 * It then requests fresh stats, and only a response whose result is "OK" replaces the cache and is
 * rendered again. The withdraw button checks the member snapshot, first the role and then the
 * bound account number. It then asks the server whether withdrawal is allowed before opening
 * WithdrawalActivity with the cached balance. The type strings "1" and "2" set on the link rows in
 * setData are the values the row listener matches.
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
import com.jf.lk.activity.PddForecastActivity;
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

public class PddConsumerCommissionFragment extends BaseFragment {
    private Context context;
    private Resources resources;
    private TextView tvCcActivityTotalMoney;
    private TextView tvCcActivityBalance;
    private View tvTixian;
    private TextView tv_rule;
    /**
     * Member snapshot taken once in initView; the withdraw click handler reads this copy, not a
     * fresh one.
     */
    private LoginBean userBean;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private UserUtil userUtil;
    private HttpService mHttpService;
    /**
     * Latest stats response, whether loaded from the cache or from the network; checkWallet reads
     * its wallet value for the withdrawal screen.
     */
    private NewsConsumerCommissonBean mNewsConsumerCommissonBean;
    private int window_width;
    private LinearLayout consumption_group;
    private ConsumerCommissionDiyView consumerCommissionDiyView;
    /**
     * Preferences file and key under which the whole last successful response is stored as Gson
     * JSON.
     */
    private final String PDD_WALLET_SP = "pdd_wallet_sp";
    private final String PDD_WALLET_KEY = "pdd_wallet_key";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context =  getActivity();
        resources = context.getResources();
        userUtil = new UserUtil(context);
        // Read only here, so a member change after the view is created is not seen until the
        // fragment is rebuilt.
        userBean = userUtil.getMember();
        sharedPreferencesUtil = new SharedPreferencesUtil(context, PDD_WALLET_SP);
        View v = View.inflate(context, R.layout.fragment_consumer_commission, null);
        tvCcActivityTotalMoney = v.findViewById(R.id.tv_cc_activity_total_money);
        tvTixian = v.findViewById(R.id.tv_tixian);
        tv_rule = v.findViewById(R.id.tv_rule);
        consumption_group = v.findViewById(R.id.consumption_group);
        consumerCommissionDiyView = new ConsumerCommissionDiyView(context);
        // Index 1 places the generated stats view as the second child of consumption_group, after
        // whatever the layout puts first.
        consumption_group.addView(consumerCommissionDiyView.getView(), 1);
        return v;
    }

    @Override
    public void initData() {
        window_width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        initWalletData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the load on every resume, so the balance is requested again when the user comes
        // back from screens opened here, such as withdrawal or account binding.
        window_width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        initWalletData();
    }

    @Override
    public void initListnner() {
        // Rows built in setData call back here; the type set on each row picks the destination,
        // and any other type does nothing.
        consumerCommissionDiyView.setOnConsumerCommissionListenner(new ConsumerCommissionDiyView.OnConsumerCommissionListenner() {
            @Override
            public void onToReture(ConsumerCombinationToReture toReture) {
                if ("1".equals(toReture.getType())) {
                    ActivityUtil.goToActivity((Activity) context, PddForecastActivity.class);
                } else if ("2".equals(toReture.getType())) {
                    UMengEvent.onEvent(context, "AI4");
                    ActivityUtil.goToActivity((Activity) context, BillingDetailsActivity.class);
                }
            }
        });

        tvTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no member or no user object the click is ignored.
                if (userBean != null && userBean.getUser() != null) {
                    // role "0": not joined yet, send to the join page
                    if(userBean.getUser().getRole().equals("0")){
                        String roleName = userUtil.getRoleName("1");
                        new ToastView(context,"亲爱的，还没有加入"+roleName+"呢").show();
                        JumpActivityUtil.gotoApplyJoinProxyActivity(context,"加入"+roleName);
                    }else {
                            // A null or empty account number sends the user to BindAlipayActivity;
                            // the server withdraw check runs only once an account is bound.
                            if (userBean.getUser().getAliNo() == null||"".equals(userBean.getUser().getAliNo())) {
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
                Intent web = new Intent(context, WebViewActivity.class);
                // The session token is appended directly after the constant URL, followed by a
                // fixed partnerId parameter.
                web.putExtra("url", Constant.REWARDRULES + userUtil.getToken()+"&partnerId=888");
                web.putExtra("title", getString(R.string.rule_award_rule));
                startActivity(web);
            }
        });
    }

    private void initWalletData() {
        // Sets mHttpService, which checkWallet uses; the withdraw click depends on this load
        // having run first.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        String jsonStr = sharedPreferencesUtil.getString(PDD_WALLET_KEY, "");
        // With an empty cache nothing is drawn until the network response arrives.
        if (!StringUtil.isEmpty(jsonStr)) {
            // 缓存的钱包信息
            mNewsConsumerCommissonBean = new Gson().fromJson(jsonStr, NewsConsumerCommissonBean.class);
            // The cached copy is rendered at once, and then the request below may render again
            // with fresh data.
            if (mNewsConsumerCommissonBean != null && mNewsConsumerCommissonBean.getContent() != null) {
                setData(mNewsConsumerCommissonBean.getContent());
            }
        }
        http_getPddConsumerCommisson();
    }

    private void http_getPddConsumerCommisson() {
        NetHttpApi.getInstance().getService(HttpService.class)
                .getPddConsumerCommisson(NetParams.getInstance().getParams(context)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<NewsConsumerCommissonBean>(context, true) {
            @Override
            protected void _onResult(NewsConsumerCommissonBean newsConsumerCommissonBean) {
                // Only an "OK" result updates the cache and the screen; any other result string is
                // shown as a toast, and the cached view stays.
                if(newsConsumerCommissonBean.getResult().equals("OK")){
                    // The whole bean is serialized, so the next call to initWalletData can restore
                    // it with the same Gson mapping.
                    sharedPreferencesUtil.setString(PDD_WALLET_KEY, new Gson().toJson(newsConsumerCommissonBean).toString());
                    sharedPreferencesUtil.editorCommit();
                    mNewsConsumerCommissonBean = newsConsumerCommissonBean;
                    if (newsConsumerCommissonBean.getContent() != null) {
                        setData(newsConsumerCommissonBean.getContent());
                    }
                }else{
                    new ToastView(context,newsConsumerCommissonBean.getResult()).show();
                }

            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
            }
        });
    }

    private void setData(NewsConsumerCommissonBean.StatsBean newsConsumerCommisson) {
        // "".endsWith(s) is true only when s is empty, so this test passes only for a non-null,
        // non-empty wallet string; otherwise the label keeps its previous text.
        if (newsConsumerCommisson.getWallet() != null && !"".endsWith(newsConsumerCommisson.getWallet())) {
            tvCcActivityTotalMoney.setText(newsConsumerCommisson.getWallet() == null ? "0.00" : newsConsumerCommisson.getWallet());
        }
        // A null or empty stats list clears the generated view instead of drawing anything.
        if (newsConsumerCommisson.getStatsList() != null && newsConsumerCommisson.getStatsList().size() != 0) {
            // 动态绘制内容
            for (NewsConsumerCommissonBean.StatsList list : newsConsumerCommisson.getStatsList()) {
                ConsumerCombinationMonthItem montnyItem = new ConsumerCombinationMonthItem();
                for (NewsConsumerCommissonBean.StatsIncomeList statsIncomeList : list.getStatsIncomeList()) {
                    ConsumerCombinationMonth montnyItemItem = new ConsumerCombinationMonth();
                    montnyItemItem.title = statsIncomeList.getTitle();
                    montnyItemItem.amount = statsIncomeList.getValue();
                    montnyItemItem.color = statsIncomeList.getColor();
                    montnyItemItem.content = statsIncomeList.getLabel();
                    // Every month income item is flagged "1", while the day details below take the
                    // flag from the server per value.
                    montnyItemItem.ifAboutMoney = "1";
                    montnyItem.addConsumerCombinationMonthItem(montnyItemItem);
                }
                consumerCommissionDiyView.buildView(montnyItem);
                // 提醒用户
                ConsumerCombinationContentHint consumerCombinationContentHint = new ConsumerCombinationContentHint();
                // Uses the server's desc when present, and otherwise a fixed hint about the
                // monthly settlement schedule.
                consumerCombinationContentHint.setContent(StringUtil.isEmpty(newsConsumerCommisson.getDesc()) ? "每月下旬结算上月预估收入，本月预估收入则在下月下旬结算。" : newsConsumerCommisson.getDesc());
                consumerCommissionDiyView.buildView(consumerCombinationContentHint);
                // 空行
                ConsumerCombinationBlankLine blankLine = new ConsumerCombinationBlankLine();
                consumerCommissionDiyView.buildView(blankLine);
                // 我的账单
                ConsumerCombinationToReture myBilling = new ConsumerCombinationToReture();
                myBilling.setIcon(resources.getDrawable(R.mipmap.mybill_item_icon));
                myBilling.setContent("我的账单");
                // Type "2" routes to BillingDetailsActivity in the row listener.
                myBilling.setType("2");
                consumerCommissionDiyView.buildView(myBilling);
                // 空行
                ConsumerCombinationBlankLine blankLine2 = new ConsumerCombinationBlankLine();
                consumerCommissionDiyView.buildView(blankLine2);
                // 订单明细
                ConsumerCombinationToReture forcast = new ConsumerCombinationToReture();
                forcast.setIcon(resources.getDrawable(R.mipmap.wallet_item_icon));
                forcast.setContent("订单明细");
                // Type "1" routes to PddForecastActivity in the row listener.
                forcast.setType("1");
                consumerCommissionDiyView.buildView(forcast);

                //详细列表
                ConsumerCombinationDayItem detailsItem = new ConsumerCombinationDayItem();
                // Each StatsNumList becomes one titled day group, with one detail line per nested
                // entry.
                for (NewsConsumerCommissonBean.StatsNumList statsNumList : list.getStatsNumList()) {
                    ConsumerCombinationDay detailsDay = new ConsumerCombinationDay();
                    detailsDay.title = statsNumList.getTitle();
                    for (NewsConsumerCommissonBean.StatsList statsList : statsNumList.getStatsList()) {
                        ConsumerCombinationDayDetails details = new ConsumerCombinationDayDetails();
                        details.title = statsList.getTitle();
                        details.ifAboutMoney = statsList.getIfAboutMoney();
                        details.value = statsList.getValue();
                        detailsDay.dayDetails.add(details);
                    }
                    detailsItem.addConsumerCombinationDayItem(detailsDay);
                }
                consumerCommissionDiyView.buildView(detailsItem);

                ConsumerCombinationBlankLine blankLine1 = new ConsumerCombinationBlankLine();
                consumerCommissionDiyView.buildView(blankLine1);
            }
            // show is called once, after every block has been appended by buildView.
            consumerCommissionDiyView.show();
        } else {
            consumerCommissionDiyView.clear();
        }
    }

    private void checkWallet() {
        mHttpService.wdConsumeCheckOther(NetParams.getInstance().wdConsumeCheckOther(context,"3")).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<CheckWalletBean>(context, true) {
            @Override
            protected void _onResult(CheckWalletBean checkWalletBean) {
                // The first else belongs to the isFlag check and the last else to the "OK" check,
                // so a non-OK result toasts the result string.
                if(checkWalletBean.getResult().equals("OK"))
                    if (checkWalletBean.isFlag()) {
                        // Withdrawal is allowed: records "AJ4" and opens the withdrawal screen.
                        UMengEvent.onEvent(context, "AJ4");
                        Intent withdrawal = new Intent(context,WithdrawalActivity.class);
                        // If no stats have loaded yet, the balance extra is left out; a null
                        // wallet is sent as "0.00".
                        if (mNewsConsumerCommissonBean != null && mNewsConsumerCommissonBean.getContent()!=null) {
                            withdrawal.putExtra("context",mNewsConsumerCommissonBean.getContent().getWallet()== null ? "0.00": mNewsConsumerCommissonBean.getContent().getWallet());
                        }
                        // platform and state are passed as fixed strings.
                        withdrawal.putExtra("platform","2");
                        withdrawal.putExtra("state","0");
                        startActivity(withdrawal);
                    } else {
                        // A refusal with an empty message fails silently; otherwise the server's
                        // message is shown.
                        if (!StringUtil.isEmpty(checkWalletBean.getMsg())) {
                            new ToastView(context, checkWalletBean.getMsg() + "").show();
                        }
                    }
                else{
                    new ToastView(context,checkWalletBean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                // Network or parse errors from the check are shown as a toast, and no navigation
                // happens.
                new ToastView(context, message).show();
            }
        });
    }
}
