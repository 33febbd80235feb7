/*
 * Shows a user's Jdong wallet balance and earnings statistics, and leads on to withdrawal.
 * initWalletData first draws a JSON copy cached in shared preferences, then requests fresh stats.
 * A successful reply is cached again and drawn by setData, which turns each stats group into a
 * fixed run of rows in ConsumerCommissionDiyView. The withdraw button checks the user's role and
 * bound Alipay account on the device, then asks the server through checkWallet before opening
 * WithdrawalActivity with the last loaded balance. mNewsConsumerCommissonBean and mHttpService are
 * set by initWalletData and read by checkWallet, so loading must happen before any withdrawal.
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
import com.jf.lk.activity.JdongForecastActivity;
import com.jf.lk.activity.WithdrawalActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.CheckWalletBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.NewsConsumerCommissonBean;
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
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;


/**
 * 京东  收益
 *
 */

public class JdongConsumerCommissionFragment extends BaseFragment {

    /**
     * Screen width in pixels, read again in both initData and onResume.
     */
    private int window_width; // 宽度
    private Context context;
    private UserUtil userUtil;
    private LoginBean userBean;
    private HttpService mHttpService; // 网络请求

    /**
     * Name of the preferences file that holds the cached wallet reply; JD_WALLET_KEY below is the
     * one entry in it that stores the reply as JSON.
     */
    private final String JD_WALLET_SP = "jd_wallet_sp";
    private final String JD_WALLET_KEY = "jd_wallet_key";
    private ConsumerCommissionDiyView consumerCommissionDiyView;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private LinearLayout consumption_group; // 显示消费红利的列表

    // 兑现按钮
    private View tvTixian;
    // 总余额
    private TextView tvCcActivityTotalMoney, tvCcActivityBalance;
    /**
     * Latest wallet reply, whether from the cache or from the network; checkWallet reads its
     * balance to pass to the withdrawal screen.
     */
    private NewsConsumerCommissonBean mNewsConsumerCommissonBean;
    private Resources resources;

    @Override
    public View initView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mBundle) {
        context = getActivity();
        resources = context.getResources();
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();

        // 初始化共享首选项
        sharedPreferencesUtil = new SharedPreferencesUtil(context, JD_WALLET_SP);

        View view = View.inflate(context, R.layout.fragment_consumer_commission, null);
        tvCcActivityTotalMoney = (TextView) view.findViewById(R.id.tv_cc_activity_total_money);
        tvTixian = view.findViewById(R.id.tv_tixian);
        consumption_group = (LinearLayout) view.findViewById(R.id.consumption_group);
        //订单列表
        consumerCommissionDiyView = new ConsumerCommissionDiyView(context);
        // Inserts the order list as the second child of consumption_group, so the inflated layout
        // must already hold at least one child there, or ViewGroup.addView throws
        // IndexOutOfBoundsException.
        consumption_group.addView(consumerCommissionDiyView.getView(), 1);
        return view;
    }

    @Override
    public void initListnner() {

        // Link rows built in setData carry type "2" for the bill row and type "1" for the
        // order-details row; any other type is ignored here.
        consumerCommissionDiyView.setOnConsumerCommissionListenner(new ConsumerCommissionDiyView.OnConsumerCommissionListenner() {
            @Override
            public void onToReture(ConsumerCombinationToReture reture) {
                if ("1".equals(reture.getType())) {
                    ActivityUtil.goToActivity((Activity) context, JdongForecastActivity.class);
                } else if ("2".equals(reture.getType())) {
                    UMengEvent.onEvent(context, "AI4");
                    ActivityUtil.goToActivity((Activity) context, BillingDetailsActivity.class);
                }
            }
        });
        tvTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the member on each tap, so a login or role change made on another screen
                // is seen without recreating the fragment.
                userBean = userUtil.getMember();
                if (userBean == null || userBean.getUser() == null) {
                    return;
                }

                // Role "0" cannot withdraw: the user gets a toast and the join screen, labelled
                // with the name userUtil returns for role "1".
                if (userBean.getUser().getRole().equals("0")) {        // 判断 身份
                    // 普通消费者需先加入才能提现
                    String role_name = userUtil.getRoleName("1");
                    new ToastView(context, "亲爱的，还没有加入" + role_name + "呢").show();
                    JumpActivityUtil.gotoApplyJoinProxyActivity(context, "加入" + role_name);
                    return;
                }
                // A missing or empty Alipay account sends the user to bind one first; the server
                // check runs only once role and account both pass.
                if (userBean.getUser().getAliNo() == null || "".equals(userBean.getUser().getAliNo())) {
                    ActivityUtil.goToActivity((Activity) context, BindAlipayActivity.class);
                    return;
                }
                checkWallet();
            }
        });
    }

    @Override
    public void initData() {
        window_width = getActivity().getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        // 请求网络
        initWalletData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the wallet each time the fragment resumes, for example after returning from
        // withdrawal, so the balance shown follows the server.
        window_width = getActivity().getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        // 初始化钱包信息
        initWalletData();
    }

    /**
     * 初始化钱包信息
     */
    private void initWalletData() {
        // checkWallet reuses this service, so it is set here before any withdraw tap can reach it.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

        // 读取钱包信息
        String jdWallerData = sharedPreferencesUtil.getString(JD_WALLET_KEY, "");
        // An empty or absent cache skips straight to the network request; a cached reply is drawn
        // at once so the screen is not blank while the request runs.
        if (!StringUtil.isEmpty(jdWallerData)) {
            mNewsConsumerCommissonBean = new Gson().fromJson(jdWallerData, NewsConsumerCommissonBean.class);
            if (mNewsConsumerCommissonBean != null && mNewsConsumerCommissonBean.getStats() != null) {
                setData(mNewsConsumerCommissonBean.getStats());
            }
        }

        // 网络请求获取钱包信息
        http_getJdConsumerCommisson();
    }

    // 京东钱包网络请求
    private void http_getJdConsumerCommisson() {
        // Stats come from the MyUrl.JDONG_API base address, unlike checkWallet, which uses the
        // default service built in initWalletData.
        NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class)
                .getJdConsumerCommisson(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<NewsConsumerCommissonBean>io_mianCall())
                .subscribe(new RxSubscribe<NewsConsumerCommissonBean>(context, true) {
                    @Override
                    protected void _onResult(NewsConsumerCommissonBean message) {
                        // Only result "OK" is cached and drawn; any other result text is shown to
                        // the user as is, and the old cached data stays on screen.
                        if (message.getResult().equals("OK")) {
                            // 存储钱包信息
                            sharedPreferencesUtil.setString(JD_WALLET_KEY, new Gson().toJson(message).toString());
                            sharedPreferencesUtil.editorCommit();
                            mNewsConsumerCommissonBean = message;
                            if (message.getStats() != null) {
                                setData(message.getStats());
                            }
                        } else {
                            new ToastView(context, message.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * Sets the balance, then builds the stats rows and shows them; an empty or null list clears
     * the view and returns without calling show.
     */
    private void setData(final NewsConsumerCommissonBean.StatsBean statsBean) {
        // "".endsWith(w) is true only when w is empty, so the balance text changes only for a
        // non-null, non-empty wallet; otherwise the earlier text stays.
        if (statsBean.getWallet() != null && !"".endsWith(statsBean.getWallet())) {
            tvCcActivityTotalMoney.setText(statsBean.getWallet() != null ? statsBean.getWallet() : "0.00");
        }
        if (statsBean.getStatsList() == null || statsBean.getStatsList().size() == 0) {
            consumerCommissionDiyView.clear();
            return;
        }
        // Each stats group adds, in order: a month summary, a hint, a blank line, the bill link
        // (type "2"), a blank line, the order-details link (type "1"), a day summary and a closing
        // blank line. Two groups give sixteen rows.
        for (NewsConsumerCommissonBean.StatsList statsList : statsBean.getStatsList()) {
            ConsumerCombinationMonthItem consumerCombinationMonthItem = new ConsumerCombinationMonthItem();
            for (NewsConsumerCommissonBean.StatsIncomeList phase : statsList.getStatsIncomeList()) {
                ConsumerCombinationMonth consumerCombinationMonth = new ConsumerCombinationMonth();

                consumerCombinationMonth.title = phase.getTitle();
                consumerCombinationMonth.amount = phase.getValue();
                consumerCombinationMonth.color = phase.getColor();
                consumerCombinationMonth.content = phase.getLabel();
                // Every month entry is flagged as a money amount, while day details below take
                // that flag from the server.
                consumerCombinationMonth.ifAboutMoney = "1";
                consumerCombinationMonthItem.addConsumerCombinationMonthItem(consumerCombinationMonth);

            }
            consumerCommissionDiyView.buildView(consumerCombinationMonthItem);

            ConsumerCombinationContentHint consumerCombinationContentHint = new ConsumerCombinationContentHint();
            // The hint comes from statsBean, not from the group, so every group shows the same
            // text, with a built-in default when desc is empty.
            consumerCombinationContentHint.setContent(StringUtil.isEmpty(statsBean.getDesc()) ? "每月下旬结算上月预估收入，本月预估收入则在下月下旬结算。" : statsBean.getDesc());
            consumerCommissionDiyView.buildView(consumerCombinationContentHint);

            ConsumerCombinationBlankLine consumerCombinationBlankLine = new ConsumerCombinationBlankLine();
            consumerCommissionDiyView.buildView(consumerCombinationBlankLine);

            ConsumerCombinationToReture consumerCombinationToReture = new ConsumerCombinationToReture();
            consumerCombinationToReture.setIcon(resources.getDrawable(R.mipmap.mybill_item_icon));
            consumerCombinationToReture.setContent("我的账单");
            consumerCombinationToReture.setType("2");
            consumerCommissionDiyView.buildView(consumerCombinationToReture);

            ConsumerCombinationBlankLine consumerCombinationBlankLine1 = new ConsumerCombinationBlankLine();
            consumerCommissionDiyView.buildView(consumerCombinationBlankLine1);

            ConsumerCombinationToReture consumerCombinationToReture1 = new ConsumerCombinationToReture();
            consumerCombinationToReture1.setIcon(resources.getDrawable(R.mipmap.wallet_item_icon));
            consumerCombinationToReture1.setContent("订单明细");
            consumerCombinationToReture1.setType("1");
            consumerCommissionDiyView.buildView(consumerCombinationToReture1);


            ConsumerCombinationDayItem consumerCombinationDayItem = new ConsumerCombinationDayItem();
            // Each day entry gathers its own nested StatsList items as detail lines under the
            // entry's title.
            for (NewsConsumerCommissonBean.StatsNumList phase : statsList.getStatsNumList()) {
                ConsumerCombinationDay consumerCombinationDay = new ConsumerCombinationDay();
                consumerCombinationDay.title = phase.getTitle();

                for (NewsConsumerCommissonBean.StatsList statsList1 : phase.getStatsList()) {
                    ConsumerCombinationDayDetails consumerCombinationDayDetails = new ConsumerCombinationDayDetails();
                    consumerCombinationDayDetails.title = statsList1.getTitle();
                    consumerCombinationDayDetails.ifAboutMoney = statsList1.getIfAboutMoney();
                    consumerCombinationDayDetails.value = statsList1.getValue();
                    consumerCombinationDay.dayDetails.add(consumerCombinationDayDetails);
                }
                consumerCombinationDayItem.addConsumerCombinationDayItem(consumerCombinationDay);
            }
            consumerCommissionDiyView.buildView(consumerCombinationDayItem);
            consumerCommissionDiyView.buildView(new ConsumerCombinationBlankLine());
        }

        // Draws everything built above in one pass.
        consumerCommissionDiyView.show();
    }

    /**
     * 检查是否能够 打开 钱包
     */
    private void checkWallet() {
        // Server-side check of whether withdrawal is allowed right now, sent with argument "2".
        mHttpService.wdConsumeCheckOther(NetParams.getInstance().wdConsumeCheckOther(context, "2"))
                .compose(RxHelper.<CheckWalletBean>io_mianCall())
                .subscribe(new RxSubscribe<CheckWalletBean>(context, true) {
                    @Override
                    protected void _onResult(CheckWalletBean message) {
                        if (message.getResult().equals("OK")) {
                            // flag true opens withdrawal; flag false shows the server message, or
                            // nothing at all when that message is empty.
                            if (message.isFlag()) {
                                UMengEvent.onEvent(context, "AJ4");
                                Intent intent = new Intent(context, WithdrawalActivity.class);

                                // With no wallet loaded yet, the "context" extra is left out; a
                                // loaded but null wallet is passed as "0.00".
                                if (mNewsConsumerCommissonBean != null && mNewsConsumerCommissonBean.getStats() != null) {
                                    intent.putExtra("context", mNewsConsumerCommissonBean.getStats().getWallet() == null ? "0.00"
                                            : mNewsConsumerCommissonBean.getStats().getWallet());
                                }
                                intent.putExtra("platform", "京东");
                                // The withdrawal screen receives the platform label and state "0"
                                // along with the balance.
                                intent.putExtra("state", "0");
                                startActivity(intent);
                            } else {
                                if (!StringUtil.isEmpty(message.getMsg()))
                                    new ToastView(context, "" + message.getMsg()).show();
                            }
                        } else {
                            // A result other than "OK" is shown to the user as the toast text
                            // itself.
                            new ToastView(context, message.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }
}
