/*
 * Shows an operator's team income screen: the withdrawable balance, four income cards, a
 * today/yesterday tab pair sharing three stat slots, and an optional hint. initData sets the
 * title, creates the HTTP service, reads the logged-in member and requests the commission stats.
 * The response goes through bindCommisonData, which fills the views and caches the today and
 * yesterday stat lists so the tabs can refill the shared slots later through showTabEstimateView
 * and settingDayStatsData. The withdraw button checks the member's role and Alipay binding, then
 * asks the server whether withdrawal is allowed. Only then does it open the withdrawal screen with
 * the cached wallet string.
 */
package com.jf.lk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.CheckWalletBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.NewsConsumerCommissonBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.List;

/**
 * 运营商团队收益界面
 */
public class OperatorTeamIncomeActivity extends BaseActivity {
    /**
     * View references are bound once in initView. Every later method writes into them, so initView
     * must run before any data or click handling.
     */
    private TextView tv_operator_income_total;
    private TextView tv_operator_income_withdraw;
    private LinearLayout ll_operator_income_team;
    private LinearLayout ll_operator_income_order;
    private LinearLayout ll_operator_income_estimate;
    private TextView tv_operator_income_one_title;
    private TextView tv_operator_income_one_money;
    private TextView tv_operator_income_one_stauts;
    private TextView tv_operator_income_two_title;
    private TextView tv_operator_income_two_money;
    private TextView tv_operator_income_two_stauts;
    private TextView tv_operator_income_three_title;
    private TextView tv_operator_income_three_money;
    private TextView tv_operator_income_three_stauts;
    private TextView tv_operator_income_four_title;
    private TextView tv_operator_income_four_money;
    private TextView tv_operator_income_four_stauts;

    /**
     * The today and yesterday tabs both write into the same three title/balance pairs below. Each
     * tab has an underline view that is shown when it is selected and made INVISIBLE (still taking
     * up space) when it is not.
     */
    private LinearLayout ll_operator_income_day_estimate;
    private LinearLayout ll_operator_income_today;
    private TextView tv_operator_income_today;
    private View v_operator_income_today_line;
    private LinearLayout ll_operator_income_yesterday;
    private TextView tv_operator_income_yesterday;
    private View v_operator_income_yesterday_line;
    private TextView tv_operator_income_hint;

    /**
     * These three title/balance pairs are shared by both day tabs. settingDayStatsData overwrites
     * them from whichever cached list is selected.
     */
    private TextView tv_operator_one_title;
    private TextView tv_operator_one_balance;
    private TextView tv_operator_two_title;
    private TextView tv_operator_two_balance;
    private TextView tv_operator_three_title;
    private TextView tv_operator_three_balance;

    /**
     * Holds the three-item stats for index 0 of the day list; it stays null until the commission
     * response arrives. A today-tab tap before then changes only the tab styling, not the numbers.
     */
    private List<NewsConsumerCommissonBean.StatsList> toDayBeanList;
    /**
     * Holds the stats for index 1 of the day list. It is filled only by bindCommisonData and read
     * only when the yesterday tab is chosen.
     */
    private List<NewsConsumerCommissonBean.StatsList> yesterDayBeanList;

    /**
     * Created in initData. checkWallet and getWalletOtherConsumerCommisson both call through it,
     * so a withdraw tap depends on initData having run first.
     */
    private HttpService mHttpService;
    /**
     * Starts as "0" and is replaced only when the server returns a non-empty wallet value.
     * checkWallet passes it unchanged to the withdrawal screen as the "context" extra.
     */
    private String wallet = "0";
    /**
     * Read once in initData. The withdraw click returns silently if this member or its user is
     * null.
     */
    private LoginBean userBean;

    @Override
    public View initView() {
        // Inflated without a parent; the returned view is the screen content the base activity
        // uses.
        View view = View.inflate(this, R.layout.activity_operator_team_income, null);
        tv_operator_income_total = (TextView) view.findViewById(R.id.tv_operator_income_total);
        tv_operator_income_withdraw = (TextView) view.findViewById(R.id.tv_operator_income_withdraw);
        ll_operator_income_team = (LinearLayout) view.findViewById(R.id.ll_operator_income_team);
        ll_operator_income_order = (LinearLayout) view.findViewById(R.id.ll_operator_income_order);
        ll_operator_income_estimate = (LinearLayout) view.findViewById(R.id.ll_operator_income_estimate);
        tv_operator_income_one_title = (TextView) view.findViewById(R.id.tv_operator_income_one_title);
        tv_operator_income_one_money = (TextView) view.findViewById(R.id.tv_operator_income_one_money);
        tv_operator_income_one_stauts = (TextView) view.findViewById(R.id.tv_operator_income_one_stauts);
        tv_operator_income_two_title = (TextView) view.findViewById(R.id.tv_operator_income_two_title);
        tv_operator_income_two_money = (TextView) view.findViewById(R.id.tv_operator_income_two_money);
        tv_operator_income_two_stauts = (TextView) view.findViewById(R.id.tv_operator_income_two_stauts);
        tv_operator_income_three_title = (TextView) view.findViewById(R.id.tv_operator_income_three_title);
        tv_operator_income_three_money = (TextView) view.findViewById(R.id.tv_operator_income_three_money);
        tv_operator_income_three_stauts = (TextView) view.findViewById(R.id.tv_operator_income_three_stauts);
        tv_operator_income_four_title = (TextView) view.findViewById(R.id.tv_operator_income_four_title);
        tv_operator_income_four_money = (TextView) view.findViewById(R.id.tv_operator_income_four_money);
        tv_operator_income_four_stauts = (TextView) view.findViewById(R.id.tv_operator_income_four_stauts);

        // Tab containers, labels and underlines for the today/yesterday switch.
        ll_operator_income_day_estimate = (LinearLayout) view.findViewById(R.id.ll_operator_income_day_estimate);
        ll_operator_income_today = (LinearLayout) view.findViewById(R.id.ll_operator_income_today);
        tv_operator_income_today = (TextView) view.findViewById(R.id.tv_operator_income_today);
        v_operator_income_today_line = view.findViewById(R.id.v_operator_income_today_line);
        ll_operator_income_yesterday = (LinearLayout) view.findViewById(R.id.ll_operator_income_yesterday);
        tv_operator_income_yesterday = (TextView) view.findViewById(R.id.tv_operator_income_yesterday);
        v_operator_income_yesterday_line = view.findViewById(R.id.v_operator_income_yesterday_line);

        tv_operator_one_title = (TextView) view.findViewById(R.id.tv_operator_one_title);
        tv_operator_one_balance = (TextView) view.findViewById(R.id.tv_operator_one_balance);
        tv_operator_two_title = (TextView) view.findViewById(R.id.tv_operator_two_title);
        tv_operator_two_balance = (TextView) view.findViewById(R.id.tv_operator_two_balance);
        tv_operator_three_title = (TextView) view.findViewById(R.id.tv_operator_three_title);
        tv_operator_three_balance = (TextView) view.findViewById(R.id.tv_operator_three_balance);

        // The hint stays in its layout-defined visibility until bindCommisonData finds a non-empty
        // description.
        tv_operator_income_hint = (TextView) view.findViewById(R.id.tv_operator_income_hint);
        return view;
    }

    /**
     * Runs the startup sequence: set the title, create the service, load the member, then fire the
     * stats request. The request must come after mHttpService is assigned.
     */
    @Override
    public void initData() {

        String title = "";
        // The "title" extra is used only when the extras exist and the string is non-empty;
        // otherwise the default title is kept. For example, an intent with title "" or no extras
        // shows "运营商团队收益".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        showTitleBar(StringUtil.isEmpty(title) ? "运营商团队收益" : title);

        // The same service instance serves both requests on this screen.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        userBean = new UserUtil(this).getMember();

        // The response is asynchronous, so the views keep their layout defaults until
        // bindCommisonData runs.
        getWalletOtherConsumerCommisson();
    }

    @Override
    public void initListenner() {
        // Only the left title-bar image does something: it finishes this activity through
        // AppManager. The right image is a no-op.
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                AppManager.getAppManager().finishActivity(OperatorTeamIncomeActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
            }
        });

        // The withdraw flow has three gates in order: member present, role not "0", and a
        // non-empty Alipay account. Only after all three pass does the server-side wallet check
        // start.
        tv_operator_income_withdraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If no member is stored, the tap is ignored without any message.
                if (userBean == null || userBean.getUser() == null) {
                    return;
                }
                LoginBean.UserBean user = userBean.getUser();
                //用户
                if (user.getRole().equals("0")) {
                    // A role of "0" leads to a toast plus the join screen. The role name shown
                    // comes from UserUtil.getRoleName("1").
                    String roleName = new UserUtil(OperatorTeamIncomeActivity.this).getRoleName("1");
                    new ToastView(OperatorTeamIncomeActivity.this, "亲爱的，还没有加入" + roleName + "呢").show();
                    JumpActivityUtil.gotoApplyJoinProxyActivity(OperatorTeamIncomeActivity.this, "加入" + roleName);
                } else {
                    // A null or empty Alipay account sends the user to BindAlipayActivity and
                    // stops. The wallet check runs on a later tap, after binding.
                    if (user.getAliNo()==null||"".equals(user.getAliNo())) {
                        ActivityUtil.goToActivity(OperatorTeamIncomeActivity.this, BindAlipayActivity.class);
                        return;
                    }
                    checkWallet();
                }
            }
        });
        //团队账单
        ll_operator_income_team.setOnClickListener(new NoDoubleClickListener() {
            // Both list entries open their screens with a title and the fixed platform "运营商"; the
            // team bill opens BillingDetailsActivity.
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(OperatorTeamIncomeActivity.this, BillingDetailsActivity.class);
                intent.putExtra("title", "团队账单");
                intent.putExtra("platform", "运营商");
                startActivity(intent);
            }
        });
        //订单明细
        ll_operator_income_order.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(OperatorTeamIncomeActivity.this, TaobaoForecastActivity.class);
                intent.putExtra("title", "订单明细");
                intent.putExtra("platform", "运营商");
                startActivity(intent);
            }
        });
        //今日收益
        ll_operator_income_today.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTabEstimateView(true);
            }
        });
        //昨日收益
        ll_operator_income_yesterday.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTabEstimateView(false);
            }

        });
    }

    /**
     * Switching a tab updates the underline visibility, swaps the label colors between theme and
     * grey, and then refills the shared slots. If the chosen list is not exactly three items, the
     * slots keep what was shown before.
     */
    private void showTabEstimateView(boolean isToday) {
        if (isToday) {
            v_operator_income_today_line.setVisibility(View.VISIBLE);
            v_operator_income_yesterday_line.setVisibility(View.INVISIBLE);
            tv_operator_income_today.setTextColor(getResources().getColor(R.color.mycolor_theme));
            tv_operator_income_yesterday.setTextColor(getResources().getColor(R.color.mycolor_999999));
            settingDayStatsData(true);
        } else {
            v_operator_income_today_line.setVisibility(View.INVISIBLE);
            v_operator_income_yesterday_line.setVisibility(View.VISIBLE);
            tv_operator_income_today.setTextColor(getResources().getColor(R.color.mycolor_999999));
            tv_operator_income_yesterday.setTextColor(getResources().getColor(R.color.mycolor_theme));
            settingDayStatsData(false);
        }
    }


    /**
     * 检查钱包是否可提现
     */
    private void checkWallet() {
        // Sends the fixed argument "55" through NetParams and composes the call with RxHelper's
        // transformer before subscribing.
        mHttpService.wdConsumeCheckOther(NetParams.getInstance().wdConsumeCheckOther(this, "55"))
                .compose(RxHelper.<CheckWalletBean>io_mianCall()).subscribe(new RxSubscribe<CheckWalletBean>(this, true) {
            @Override
            protected void _onResult(CheckWalletBean bean) {
                // Any result other than "OK" is shown to the user as-is in a toast.
                if (bean.getResult().equals("OK")) {
                    // With "OK" and flag true, the AJ4 event is logged and the withdrawal screen
                    // opens. With flag false, the server message is toasted if there is one;
                    // otherwise nothing is shown.
                    if (bean.isFlag()) {
                        UMengEvent.onEvent(OperatorTeamIncomeActivity.this, "AJ4");

                        // The extras carry the cached wallet string, platform "运营商" and state "0".
                        // If the balance never loaded, wallet is still "0".
                        Intent intent = new Intent(OperatorTeamIncomeActivity.this, WithdrawalActivity.class);
                        intent.putExtra("context", wallet);
                        intent.putExtra("platform", "运营商");
                        intent.putExtra("state", "0");
                        startActivity(intent);

                    } else {
                        if (!StringUtil.isEmpty(bean.getMsg())) {
                            new ToastView(OperatorTeamIncomeActivity.this, "" + bean.getMsg()).show();
                        }

                    }
                } else
                    new ToastView(OperatorTeamIncomeActivity.this, bean.getResult()).show();
            }

            // Network or parse errors reach here as a message string, which is shown as a toast.
            @Override
            protected void _onError(String message) {
                new ToastView(OperatorTeamIncomeActivity.this, message).show();
            }
        });
    }

    /**
     * 获取收益数据
     */
    public void getWalletOtherConsumerCommisson() {
        // Requests the stats with the same fixed "55" argument as the wallet check. A content-less
        // "OK" response leaves the screen unchanged.
        mHttpService.getWalletOtherConsumerCommisson(NetParams.getInstance().getWalletOtherConsumerCommisson(this, "55"))
                .compose(RxHelper.<NewsConsumerCommissonBean>io_mianCall()).subscribe(new RxSubscribe<NewsConsumerCommissonBean>(this, true) {
            @Override
            protected void _onResult(NewsConsumerCommissonBean bean) {
                if (bean.getResult().equals("OK")) {
                    // A null content is ignored silently, unlike a non-"OK" result, which is
                    // toasted.
                    if (bean.getContent() == null)
                        return;
                    bindCommisonData(bean.getContent());
                } else
                    new ToastView(OperatorTeamIncomeActivity.this, bean.getResult()).show();
            }

            @Override
            protected void _onError(String message) {
                new ToastView(OperatorTeamIncomeActivity.this, message).show();
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindCommisonData(NewsConsumerCommissonBean.StatsBean statsBean) {
        // "".endsWith(s) is true only for an empty s, so this block runs only for a non-null,
        // non-empty wallet. For example, wallet "30.00" caches "30.00" and shows "收益余额 ¥30.00".
        if (statsBean.getWallet() != null&&!"".endsWith(statsBean.getWallet())) {
            wallet = statsBean.getWallet();
            tv_operator_income_total.setText(statsBean.getWallet() == null ? "收益余额 ¥0.00" : "收益余额 ¥" + statsBean.getWallet());
        }

        // Only the first element of this list is read. A null or empty list skips the cards, the
        // day stats and the hint.
        List<NewsConsumerCommissonBean.StatsList> statsList = statsBean.getStatsList();
        if (statsList == null || statsList.size() == 0)
            return;

        // The four cards are filled only when exactly four income items arrive. Any other count
        // leaves the card container in its layout-defined visibility and the cards unfilled.
        if (statsList.get(0).getStatsIncomeList() != null && statsList.get(0).getStatsIncomeList().size() == 4) {
            ll_operator_income_estimate.setVisibility(View.VISIBLE);
            NewsConsumerCommissonBean.StatsIncomeList incomeListOne = statsList.get(0).getStatsIncomeList().get(0);
            NewsConsumerCommissonBean.StatsIncomeList incomeListTwo = statsList.get(0).getStatsIncomeList().get(1);
            NewsConsumerCommissonBean.StatsIncomeList incomeListThree = statsList.get(0).getStatsIncomeList().get(2);
            NewsConsumerCommissonBean.StatsIncomeList incomeListFour = statsList.get(0).getStatsIncomeList().get(3);

            // Each card maps title, value, label and color in the same way. An empty value shows
            // "¥0"; value "12.5" shows "¥12.5".
            tv_operator_income_one_title.setText(StringUtil.isEmpty(incomeListOne.getTitle()) ? "" : incomeListOne.getTitle());
            tv_operator_income_one_money.setText(StringUtil.isEmpty(incomeListOne.getValue()) ? "¥0" : "¥" + incomeListOne.getValue());
            tv_operator_income_one_stauts.setText(StringUtil.isEmpty(incomeListOne.getLabel()) ? "" : incomeListOne.getLabel());
            // The label color changes only when the color string is non-empty and starts with "#".
            // Otherwise the layout's text color stays.
            if (!StringUtil.isEmpty(incomeListOne.getColor()) && incomeListOne.getColor().startsWith("#"))
                tv_operator_income_one_stauts.setTextColor(Color.parseColor(incomeListOne.getColor() + ""));

            tv_operator_income_two_title.setText(StringUtil.isEmpty(incomeListTwo.getTitle()) ? "" : incomeListTwo.getTitle());
            tv_operator_income_two_money.setText(StringUtil.isEmpty(incomeListTwo.getValue()) ? "¥0" : "¥" + incomeListTwo.getValue());
            tv_operator_income_two_stauts.setText(StringUtil.isEmpty(incomeListTwo.getLabel()) ? "" : incomeListTwo.getLabel());
            if (!StringUtil.isEmpty(incomeListTwo.getColor()) && incomeListTwo.getColor().startsWith("#"))
                tv_operator_income_two_stauts.setTextColor(Color.parseColor(incomeListTwo.getColor() + ""));

            tv_operator_income_three_title.setText(StringUtil.isEmpty(incomeListThree.getTitle()) ? "" : incomeListThree.getTitle());
            tv_operator_income_three_money.setText(StringUtil.isEmpty(incomeListThree.getValue()) ? "¥0" : "¥" + incomeListThree.getValue());
            tv_operator_income_three_stauts.setText(StringUtil.isEmpty(incomeListThree.getLabel()) ? "" : incomeListThree.getLabel());
            if (!StringUtil.isEmpty(incomeListThree.getColor()) && incomeListThree.getColor().startsWith("#"))
                tv_operator_income_three_stauts.setTextColor(Color.parseColor(incomeListThree.getColor() + ""));

            tv_operator_income_four_title.setText(StringUtil.isEmpty(incomeListFour.getTitle()) ? "" : incomeListFour.getTitle());
            tv_operator_income_four_money.setText(StringUtil.isEmpty(incomeListFour.getValue()) ? "¥0" : "¥" + incomeListFour.getValue());
            tv_operator_income_four_stauts.setText(StringUtil.isEmpty(incomeListFour.getLabel()) ? "" : incomeListFour.getLabel());
            if (!StringUtil.isEmpty(incomeListFour.getColor()) && incomeListFour.getColor().startsWith("#"))
                tv_operator_income_four_stauts.setTextColor(Color.parseColor(incomeListFour.getColor() + ""));
        }

        // Day stats are read only when exactly two entries exist: index 0 feeds the today tab and
        // index 1 the yesterday tab.
        if (statsList.get(0).getStatsNumList() != null && statsList.get(0).getStatsNumList().size() == 2) {
            NewsConsumerCommissonBean.StatsNumList statsNumListToDay = statsList.get(0).getStatsNumList().get(0);
            NewsConsumerCommissonBean.StatsNumList statsNumListYesterDay = statsList.get(0).getStatsNumList().get(1);
            // Today's label is set and its list cached, then the shared slots are filled with
            // today's data right away. This matches the today tab being the first one shown.
            if (statsNumListToDay != null) {
                tv_operator_income_today.setText(StringUtil.isEmpty(statsNumListToDay.getTitle()) ? "" : statsNumListToDay.getTitle());
                //今天的数据填充
                toDayBeanList = statsNumListToDay.getStatsList();
                settingDayStatsData(true);
            }
            // Yesterday's list is only cached here. It is displayed later, when the yesterday tab
            // calls settingDayStatsData(false).
            if (statsNumListYesterDay != null) {
                tv_operator_income_yesterday.setText(StringUtil.isEmpty(statsNumListYesterDay.getTitle()) ? "" : statsNumListYesterDay.getTitle());
                //昨天的数据填充
                yesterDayBeanList = statsNumListYesterDay.getStatsList();
            }
        }

        // The hint is shown only for a non-empty description and is never hidden again by this
        // method.
        if (!StringUtil.isEmpty(statsBean.getDesc())) {
            tv_operator_income_hint.setVisibility(View.VISIBLE);
            tv_operator_income_hint.setText(statsBean.getDesc());
        }
    }

    /**
     * 填充预估收益
     */
    public void settingDayStatsData(boolean isToday) {
        // Both branches fill the same three slots from the selected cached list, and only when
        // that list has exactly three items. A null or differently sized list leaves the slots and
        // the container unchanged.
        if (isToday) {
            if (toDayBeanList != null && toDayBeanList.size() == 3) {
                ll_operator_income_day_estimate.setVisibility(View.VISIBLE);
                NewsConsumerCommissonBean.StatsList statsListOne = toDayBeanList.get(0);
                tv_operator_one_title.setText(StringUtil.isEmpty(statsListOne.getTitle()) ? "" : statsListOne.getTitle());
                // Balances get no currency sign, and an empty value shows "0". For example, value
                // "5" is shown as "5".
                tv_operator_one_balance.setText(StringUtil.isEmpty(statsListOne.getValue()) ? "0" : statsListOne.getValue());

                NewsConsumerCommissonBean.StatsList statsListTwo = toDayBeanList.get(1);
                tv_operator_two_title.setText(StringUtil.isEmpty(statsListTwo.getTitle()) ? "" : statsListTwo.getTitle());
                tv_operator_two_balance.setText(StringUtil.isEmpty(statsListTwo.getValue()) ? "0" : statsListTwo.getValue());

                NewsConsumerCommissonBean.StatsList statsListThree = toDayBeanList.get(2);
                tv_operator_three_title.setText(StringUtil.isEmpty(statsListThree.getTitle()) ? "" : statsListThree.getTitle());
                tv_operator_three_balance.setText(StringUtil.isEmpty(statsListThree.getValue()) ? "0" : statsListThree.getValue());


            }
        } else {
            // This branch mirrors the today branch but reads the yesterday list cached by
            // bindCommisonData.
            if (yesterDayBeanList != null && yesterDayBeanList.size() == 3) {
                ll_operator_income_day_estimate.setVisibility(View.VISIBLE);
                NewsConsumerCommissonBean.StatsList statsListOne = yesterDayBeanList.get(0);
                tv_operator_one_title.setText(StringUtil.isEmpty(statsListOne.getTitle()) ? "" : statsListOne.getTitle());
                tv_operator_one_balance.setText(StringUtil.isEmpty(statsListOne.getValue()) ? "0" : statsListOne.getValue());

                NewsConsumerCommissonBean.StatsList statsListTwo = yesterDayBeanList.get(1);
                tv_operator_two_title.setText(StringUtil.isEmpty(statsListTwo.getTitle()) ? "" : statsListTwo.getTitle());
                tv_operator_two_balance.setText(StringUtil.isEmpty(statsListTwo.getValue()) ? "0" : statsListTwo.getValue());

                NewsConsumerCommissonBean.StatsList statsListThree = yesterDayBeanList.get(2);
                tv_operator_three_title.setText(StringUtil.isEmpty(statsListThree.getTitle()) ? "" : statsListThree.getTitle());
                tv_operator_three_balance.setText(StringUtil.isEmpty(statsListThree.getValue()) ? "0" : statsListThree.getValue());
            }
        }
    }
}
