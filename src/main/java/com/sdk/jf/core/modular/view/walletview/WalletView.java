/*
 * Builds a wallet statistics panel from a WalletBeen and hands back its root layout through
 * getView. setData clears the root, then for each stats entry inflates a section holding a detail
 * header, a row of income cells and a row of selectable period tabs, with the first tab's figures
 * shown beneath them. Every row splits the screen width captured at construction evenly among its
 * cells. Tapping a header passes that entry's type to the registered listener; tapping a tab
 * recolors the tabs and rebuilds the figures row from the WalletProxyNum stored as that tab's tag.
 */
package com.sdk.jf.core.modular.view.walletview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.WalletBeen;
import com.sdk.jf.core.bean.WalletBeen.WalletProxyIncome;
import com.sdk.jf.core.bean.WalletBeen.WalletProxyNum;
import com.sdk.jf.core.bean.WalletBeen.WalletProxyNumStats;
import com.sdk.jf.core.bean.WalletBeen.WalletProxyStats;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.List;

/** 设置钱包明细 */
public class WalletView {
    /**
     * Used to inflate layouts and resolve colors; it is the BaseActivity given to the constructor.
     */
    private Context context;
    /**
     * Root inflated once in initView; setData and remoreAllView only replace its children, so the
     * object returned by getView stays the same across refreshes.
     */
    private ViewGroup view;
    /**
     * Screen width in pixels, read once at construction; nothing in this class refreshes it, so
     * every cell width is based on this value.
     */
    private int window_width;

    /**
     * Takes a BaseActivity rather than a plain Context because the window manager is read from it;
     * the root exists as soon as construction returns, so getView works before setData.
     */
    public WalletView(BaseActivity context) {
        this.context = context;
        this.window_width = context.getWindowManager().getDefaultDisplay().getWidth();
        initView();
    }


    private void initView() {
        // Inflated with no parent, so the root has no layout params until the caller adds it to a
        // container.
        view = (ViewGroup) ViewGroup.inflate(context, R.layout.wallet_view, null);
    }

    /**
     * Returns without touching the current children when the bean, its content or the stats list
     * is null, so earlier data stays on screen; an empty list instead clears the root and shows
     * nothing.
     */
    public void setData(WalletBeen bean) {
        if (bean == null || bean.content == null || bean.content.statsList == null) {
            return;
        }
        // Clearing first makes repeated calls replace the sections rather than append to them.
        view.removeAllViews();

        //详情列表
        for (WalletProxyStats stats : bean.content.statsList) {
            // One section per stats entry, added to the root in list order.
            View consumption = View.inflate(context, R.layout.item_consumption, null);
            view.addView(consumption);
            LinearLayout income_group = (LinearLayout) consumption.findViewById(R.id.consumption_income_group);
            LinearLayout income_time_group = (LinearLayout) consumption.findViewById(R.id.consumption_income_time_group);
            final LinearLayout consumption_income_time_data = (LinearLayout) consumption.findViewById(R.id.consumption_income_time_data);
            final LinearLayout consumption_income_time = (LinearLayout) consumption.findViewById(R.id.consumption_income_time);
            TextView consumption_detailed = (TextView) consumption.findViewById(R.id.consumption_detailed);
            RelativeLayout rlt_cc_activity_agent_money = (RelativeLayout) consumption.findViewById(R.id.rlt_cc_activity_agent_money);
            // Any type other than these two keeps the header text from the layout.
            if ("0".equals(stats.type))//代理
                consumption_detailed.setText("代理费奖励明细");
            else if ("1".equals(stats.type))//谈单
                consumption_detailed.setText("订单明细");

            // The type travels as the view's tag so the click handler can read it back.
            rlt_cc_activity_agent_money.setTag(stats.type);
            rlt_cc_activity_agent_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null type becomes a null status; any other tag is passed on as its string
                    // form.
                    String s = v.getTag() == null ? null : v.getTag().toString();

                    if (onWalletListenner != null) {
                        onWalletListenner.detailedClick(s);
                    }
                }
            });

            final List<WalletProxyIncome> statsIncomeList = stats.statsIncomeList;
            // An absent or empty income list hides the whole income group, and the size check
            // keeps the width division below from dividing by zero.
            if (statsIncomeList != null && statsIncomeList.size() != 0) {
                income_group.setVisibility(View.VISIBLE);
                int size = statsIncomeList.size();
                // Integer division: a 1080-pixel screen with 4 cells gives 270 each, while 7 cells
                // give 154 each and the 2-pixel remainder is left unused.
                int windows_divide = window_width / size;
                for (int i = 0; i < size; i++) {
                    WalletProxyIncome proxyIncome = statsIncomeList.get(i);
                    View incom_item = View.inflate(context, R.layout.item_agency_commission, null);
                    // The cell must be added before its params are read: it was inflated without a
                    // parent, and addView gives it default LinearLayout params, which the cast and
                    // width change below rely on.
                    income_group.addView(incom_item);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) incom_item.getLayoutParams();
                    param.width = windows_divide;
                    incom_item.setLayoutParams(param);
                    TextView agency_item_tx, tv_cc_activity_this_month_raise, tv_cc_activity_this_month_money;
                    agency_item_tx = (TextView) incom_item.findViewById(R.id.agency_item_tx);
                    tv_cc_activity_this_month_raise = (TextView) incom_item.findViewById(R.id.tv_cc_activity_this_month_raise);
                    tv_cc_activity_this_month_money = (TextView) incom_item.findViewById(R.id.tv_cc_activity_this_month_money);
                    agency_item_tx.setText(proxyIncome.title == null ? "" : proxyIncome.title);
                    tv_cc_activity_this_month_raise.setText(proxyIncome.value);
                    // Only the exact string "1" shows the money marker; null or any other value
                    // hides it.
                    if ("1".equals(proxyIncome.ifAboutMoney))
                        tv_cc_activity_this_month_money.setVisibility(View.VISIBLE);

                    else
                        tv_cc_activity_this_month_money.setVisibility(View.GONE);
                }
            } else {
                income_group.setVisibility(View.GONE);
            }
            // Period tabs; each tab carries its own figures list, and only the selected tab's
            // figures fill the data row.
            List<WalletProxyNum> statsNumList = stats.statsNumList;
            if (statsNumList != null && statsNumList.size() != 0) {

                income_time_group.setVisibility(View.VISIBLE);
                int size = statsNumList.size();
                // Tabs share the width the same way as the income cells, e.g. 3 tabs on 1080
                // pixels are 360 each.
                int windows_divide = window_width / size;

                for (int i = 0; i < size; i++) {
                    final WalletProxyNum proxyNum = statsNumList.get(i);
                    View income_time_item = View.inflate(context, R.layout.item_consumption_income_time, null);
                    // Tabs go into the inner tab row, while visibility is toggled on the enclosing
                    // group.
                    consumption_income_time.addView(income_time_item);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) income_time_item.getLayoutParams();
                    param.width = windows_divide;
                    income_time_item.setLayoutParams(param);

                    TextView consumption_income_time_date;
                    consumption_income_time_date = (TextView) income_time_item.findViewById(R.id.consumption_income_time_date);

                    consumption_income_time_date.setText(proxyNum.title == null ? "" : proxyNum.title);

                    // The first tab starts selected: it gets the theme color and its figures are
                    // built right away, while every later tab starts black.
                    if (i == 0) {
                        consumption_income_time_date.setTextColor(context.getResources().getColor(R.color.mycolor_theme));
                        List<WalletProxyNumStats> statsList = proxyNum.statsList;
                        if (statsList != null && statsList.size() != 0) {
                            consumption_income_time_data.setVisibility(View.VISIBLE);
                            int data_size = statsList.size();
                            // Figure cells split the full width by their own count, independent of
                            // how many tabs there are.
                            int data_divide = window_width / data_size;
                            for (WalletProxyNumStats proxyNumStats : statsList) {
                                View consumption_data = View.inflate(context, R.layout.item_consumption_income_time_data, null);
                                consumption_income_time_data.addView(consumption_data);
                                LinearLayout.LayoutParams dataParams = (LinearLayout.LayoutParams) consumption_data.getLayoutParams();
                                dataParams.width = data_divide;
                                consumption_data.setLayoutParams(dataParams);
                                TextView item_consumption_income_time_data_title, item_consumption_income_time_data_value, item_consumption_income_time_data_money;
                                item_consumption_income_time_data_title = (TextView) consumption_data.findViewById(R.id.item_consumption_income_time_data_title);
                                item_consumption_income_time_data_value = (TextView) consumption_data.findViewById(R.id.item_consumption_income_time_data_value);
                                item_consumption_income_time_data_money = (TextView) consumption_data.findViewById(R.id.item_consumption_income_time_data_money);
                                item_consumption_income_time_data_title.setText(proxyNumStats.title == null ? "" : proxyNumStats.title);
                                item_consumption_income_time_data_value.setText(proxyNumStats.value == null ? "" : proxyNumStats.value);
                                if (proxyNumStats.ifAboutMoney != null && proxyNumStats.ifAboutMoney.equals("1"))
                                    item_consumption_income_time_data_money.setVisibility(View.VISIBLE);
                                else
                                    item_consumption_income_time_data_money.setVisibility(View.GONE);
                            }


                        } else {
                            consumption_income_time_data.setVisibility(View.GONE);
                        }
                    } else {
                        consumption_income_time_date.setTextColor(context.getResources().getColor(R.color.my_black));

                    }

                    // The handler reads the WalletProxyNum from the clicked view's tag, which is
                    // set just below, before any click can arrive.
                    income_time_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WalletProxyNum tag = (WalletProxyNum) v.getTag();
                            List<WalletProxyNumStats> statsList = tag.statsList;

                            // Resets every tab in this section to black and then colors only the
                            // clicked one, so exactly one tab is highlighted.
                            int childCount = consumption_income_time.getChildCount();
                            for (int j = 0; j < childCount; j++) {
                                View view = consumption_income_time.getChildAt(j);
                                TextView consumption_income_time_date = (TextView) view.findViewById(R.id.consumption_income_time_date);
                                consumption_income_time_date.setTextColor(context.getResources().getColor(R.color.my_black));
                            }
                            TextView consumption_income_time_date = (TextView) v.findViewById(R.id.consumption_income_time_date);
                            consumption_income_time_date.setTextColor(context.getResources().getColor(R.color.mycolor_theme));
                            // Old figure cells are removed before rebuilding so switching tabs
                            // does not stack rows; the rebuild repeats the first-tab logic above.
                            consumption_income_time_data.removeAllViews();

                            // A selected tab with no figures hides the data row instead of leaving
                            // it empty.
                            if (statsList != null && statsList.size() != 0) {
                                consumption_income_time_data.setVisibility(View.VISIBLE);
                                int data_size = statsList.size();
                                int data_divide = window_width / data_size;
                                for (WalletProxyNumStats proxyNumStats : statsList) {
                                    View consumption_data = View.inflate(context, R.layout.item_consumption_income_time_data, null);
                                    consumption_income_time_data.addView(consumption_data);
                                    LinearLayout.LayoutParams dataParams = (LinearLayout.LayoutParams) consumption_data.getLayoutParams();
                                    dataParams.width = data_divide;
                                    consumption_data.setLayoutParams(dataParams);
                                    TextView item_consumption_income_time_data_title, item_consumption_income_time_data_value, item_consumption_income_time_data_money;
                                    item_consumption_income_time_data_title = (TextView) consumption_data.findViewById(R.id.item_consumption_income_time_data_title);
                                    item_consumption_income_time_data_value = (TextView) consumption_data.findViewById(R.id.item_consumption_income_time_data_value);
                                    item_consumption_income_time_data_money = (TextView) consumption_data.findViewById(R.id.item_consumption_income_time_data_money);
                                    item_consumption_income_time_data_title.setText(proxyNumStats.title == null ? "" : proxyNumStats.title);
                                    item_consumption_income_time_data_value.setText(proxyNumStats.value == null ? "" : proxyNumStats.value);
                                    if (proxyNumStats.ifAboutMoney != null && proxyNumStats.ifAboutMoney.equals("1"))
                                        item_consumption_income_time_data_money.setVisibility(View.VISIBLE);
                                    else
                                        item_consumption_income_time_data_money.setVisibility(View.GONE);
                                }


                            } else {
                                consumption_income_time_data.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Stores this tab's data for the click handler above.
                    income_time_item.setTag(proxyNum);

                }
            } else {
                income_time_group.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Returns the same root each time; callers add it to their own layout.
     */
    public ViewGroup getView() {
        return view;
    }

    /**
     * Clears every section; the root stays in place and setData can fill it again.
     */
    public void remoreAllView() {
        view.removeAllViews();
    }

    /**
     * Optional; while null, header taps do nothing.
     */
    private OnWalletListenner onWalletListenner;

    public void setOnWalletListenner(OnWalletListenner onWalletListenner) {
        this.onWalletListenner = onWalletListenner;
    }

    /**
     * Receives the tapped section's type string, or null when that entry had no type.
     */
    public interface OnWalletListenner {
        void detailedClick(String status);
    }
}
