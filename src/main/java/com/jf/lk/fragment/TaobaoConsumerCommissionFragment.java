/*
 * Shows the user's Taobao commission wallet: the total balance, income figures for each stats
 * period, a settlement hint, rows that open the bill and order detail screens, and a withdrawal
 * button. Data first comes from a JSON copy of the last good response kept in shared preferences,
 * so the screen can fill before the network answers. A network request then replaces that copy and
 * redraws the screen when the server answers "OK". Both paths go through setData, which clears the
 * custom view and rebuilds its blocks in a fixed order. A withdrawal tap checks the user's role
 * and Alipay binding, then asks the server whether withdrawal is allowed before opening the
 * withdrawal screen.
 */
package com.jf.lk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jf.lk.R;
import com.jf.lk.activity.BillingDetailsActivity;
import com.jf.lk.activity.BindAlipayActivity;
import com.jf.lk.activity.TaobaoForecastActivity;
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

import java.util.List;

public class TaobaoConsumerCommissionFragment extends BaseFragment {
    private LinearLayout consumption_group;
    private Context context;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Preference file and key that hold the JSON of the last response whose result was "OK";
     * initWalletData reads it and the network callback overwrites it.
     */
    private final String TB_WALLET_SP = "tb_wallet_sp";
    private final String TB_WALLET_KEY = "tb_wallet_key";
    /**
     * Last response seen, whether parsed from the cache or received from the network; checkWallet
     * reads the wallet amount from it.
     */
    private NewsConsumerCommissonBean mNewsConsumerCommissonBean;
    private ConsumerCommissionDiyView consumerCommissionDiyView;
    private int window_width;
    private UserUtil userUtil;
    private LoginBean userBean;

    private View tvTixian;
    private TextView tvCcActivityTotalMoney;
    private TextView tvCcActivityBalance;
    private TextView tv_rule;

    private Resources resources;
    /**
     * Only set inside initWalletData, and checkWallet calls through it, so a wallet load must have
     * started before a withdrawal check can run.
     */
    private HttpService mHttpService;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        resources = context.getResources();
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();
        sharedPreferencesUtil = new SharedPreferencesUtil(context, TB_WALLET_SP);
        // Inflated with no parent; the fragment base class receives the returned view.
        View view = View.inflate(context, R.layout.fragment_consumer_commission, null);
        tvCcActivityTotalMoney = (TextView) view.findViewById(R.id.tv_cc_activity_total_money);
        tvTixian = view.findViewById(R.id.tv_tixian);
        tv_rule = (TextView) view.findViewById(R.id.tv_rule);
        consumption_group = (LinearLayout) view.findViewById(R.id.consumption_group);
        consumerCommissionDiyView = new ConsumerCommissionDiyView(context);
        // Inserted at index 1, so the layout's consumption_group needs at least one existing
        // child, or addView throws; later clear and show calls act on this same instance.
        consumption_group.addView(consumerCommissionDiyView.getView(),1);
        return view;
    }

    /**
     * Reads the screen width and starts a wallet load; onResume does the same, so both entry
     * points load the cache and then fire a request.
     */
    @Override
    public void initData() {
        //获得当前屏幕对象
        Display currentDisplay = getActivity().getWindowManager().getDefaultDisplay();
        //获得屏幕的宽
        window_width = currentDisplay.getWidth();
        initWalletData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //获得当前屏幕对象
        Display currentDisplay = getActivity().getWindowManager().getDefaultDisplay();
        //获得屏幕的宽
        window_width = currentDisplay.getWidth();
        // Refreshes on every return to the fragment, so changes made on a withdrawal or billing
        // screen show up when the user comes back.
        initWalletData();
    }

    @Override
    public void initListnner() {
        // initListnner uses consumerCommissionDiyView and the text views, so it depends on
        // initView having run first.
        consumerCommissionDiyView.setOnConsumerCommissionListenner(new ConsumerCommissionDiyView.OnConsumerCommissionListenner() {
            @Override
            public void onToReture(ConsumerCombinationToReture tr) {
                // The types match the rows built in setData: "1" is the order details row and "2"
                // is the bill row. Any other type is ignored.
                if ("1".equals(tr.getType())) {
                    // The cast holds because context is the host activity from getActivity().
                    ActivityUtil.goToActivity((Activity) context, TaobaoForecastActivity.class);
                } else if ("2".equals(tr.getType())) {
                    UMengEvent.onEvent(context, "AI4");
                    ActivityUtil.goToActivity((Activity) context, BillingDetailsActivity.class);
                }
            }
        });
        tvTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userBean is read again on each tap, so a role change or an Alipay binding made
                // elsewhere shows up here. With no logged-in user the tap does nothing.
                userBean = userUtil.getMember();
                if (userBean != null && userBean.getUser() != null) {
                    // Role "0" gets a toast and the apply-to-join screen, both worded with the
                    // display name the user util gives for role "1".
                    if (userBean.getUser().getRole().equals("0")) {
                        String userClass = userUtil.getRoleName("1");
                        new ToastView(context, "亲爱的，还没有加入" + userClass + "呢").show();
                        JumpActivityUtil.gotoApplyJoinProxyActivity(context, "加入" + userClass);
                    } else {
                        // A null or empty Alipay account sends the user to bind one first; only a
                        // bound account reaches the server check.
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
            public void onNoDoubleClick(View v) {
                //跳转到奖励规则页面
                Intent intent = new Intent(context, WebViewActivity.class);
                // The token and a fixed partnerId are appended to the rules address as plain text,
                // so REWARDRULES must already end where a token value belongs.
                intent.putExtra("url", Constant.REWARDRULES + userUtil.getToken()+"&partnerId=888");
                intent.putExtra("title", getString(R.string.rule_award_rule));
                startActivity(intent);
            }
        });

    }

    private void initWalletData() {
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // The default is an empty string, which skips parsing; a first launch shows nothing until
        // the request returns.
        String tb_wallet_string = sharedPreferencesUtil.getString(TB_WALLET_KEY, "");
        if (!StringUtil.isEmpty(tb_wallet_string)) {
            mNewsConsumerCommissonBean = new Gson().fromJson(tb_wallet_string, NewsConsumerCommissonBean.class);
            if (mNewsConsumerCommissonBean != null && mNewsConsumerCommissonBean.getContent() != null) {
                setData(mNewsConsumerCommissonBean.getContent());
            }
        }
        // Always runs after the cached data is drawn, so cached figures are visible briefly and
        // then replaced by fresh ones.
        http_getTaobaoConsumerCommisson();
    }

    /**
     * 钱包首页
     */
    private void http_getTaobaoConsumerCommisson() {
        NetHttpApi.getInstance()
                .getService(HttpService.class)
                .getTaobaoConsumerCommisson(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<NewsConsumerCommissonBean>io_mianCall())
                .subscribe(new RxSubscribe<NewsConsumerCommissonBean>(context, true) {
                    @Override
                    protected void _onResult(NewsConsumerCommissonBean newsConsumerCommissonBean) {
                        // Only an "OK" result is cached and drawn. Any other result text is shown
                        // as a toast, and the older cache and screen stay as they are.
                        if (newsConsumerCommissonBean.getResult().equals("OK")) {
                            // The whole bean is serialized, so the next initWalletData parses
                            // exactly the shape it wrote.
                            sharedPreferencesUtil.setString(TB_WALLET_KEY, new Gson().toJson(newsConsumerCommissonBean).toString());
                            sharedPreferencesUtil.editorCommit();
                            mNewsConsumerCommissonBean = newsConsumerCommissonBean;
                            if (newsConsumerCommissonBean.getContent() != null) {
                                setData(newsConsumerCommissonBean.getContent());
                            }
                        } else {
                            new ToastView(context, newsConsumerCommissonBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }


    private void setData(NewsConsumerCommissonBean.StatsBean content) {
        // "".endsWith(x) is true only when x is empty, so the total is updated only for a
        // non-null, non-empty wallet; otherwise the previous text stays.
        if (content.getWallet() != null && !"".endsWith(content.getWallet())) {
            tvCcActivityTotalMoney.setText(content.getWallet() == null ? "0.00" : content.getWallet());
        }
        // An empty or missing stats list wipes the custom view and skips show(). A non-empty list
        // clears it and then builds new blocks.
        if (content.getStatsList() == null || content.getStatsList().size() == 0) {
            consumerCommissionDiyView.clear();
        } else {
            consumerCommissionDiyView.clear();
            List<NewsConsumerCommissonBean.StatsList> list = content.getStatsList();
            // Each stats entry appends a full set of blocks in this order: income items, hint,
            // blank line, bill row, blank line, orders row, day items, blank line. For example,
            // two entries give two bill rows and two order rows.
            for (NewsConsumerCommissonBean.StatsList slist : list) {
                ConsumerCombinationMonthItem uc = new ConsumerCombinationMonthItem();
                List<NewsConsumerCommissonBean.StatsIncomeList> l = slist.getStatsIncomeList();
                for (NewsConsumerCommissonBean.StatsIncomeList i : l) {
                    ConsumerCombinationMonth comonth = new ConsumerCombinationMonth();
                    comonth.title = i.getTitle();
                    comonth.amount = i.getValue();
                    comonth.color = i.getColor();
                    comonth.content = i.getLabel();
                    // Every income item is marked as money here, while day details below take the
                    // flag from the server.
                    comonth.ifAboutMoney = "1";
                    uc.addConsumerCombinationMonthItem(comonth);
                }
                consumerCommissionDiyView.buildView(uc);

                ConsumerCombinationContentHint hint = new ConsumerCombinationContentHint();
                // The description comes from the top-level content, so every entry shows the same
                // hint; without it, a fixed text about monthly settlement is used.
                if (!StringUtil.isEmpty(content.getDesc())) {
                    hint.setContent(content.getDesc());
                } else {
                    hint.setContent("每月下旬结算上月预估收入，本月预估收入则在下月下旬结算。");
                }
                consumerCommissionDiyView.buildView(hint);
                ConsumerCombinationBlankLine conmBlankLine = new ConsumerCombinationBlankLine();
                consumerCommissionDiyView.buildView(conmBlankLine);
                ConsumerCombinationToReture cr = new ConsumerCombinationToReture();
                cr.setIcon(resources.getDrawable(R.mipmap.mybill_item_icon));
                cr.setContent("我的账单");
                cr.setType("2");
                consumerCommissionDiyView.buildView(cr);
                ConsumerCombinationBlankLine cblankLine = new ConsumerCombinationBlankLine();
                consumerCommissionDiyView.buildView(cblankLine);
                ConsumerCombinationToReture wr = new ConsumerCombinationToReture();
                wr.setIcon(resources.getDrawable(R.mipmap.wallet_item_icon));
                wr.setContent("订单明细");
                wr.setType("1");
                consumerCommissionDiyView.buildView(wr);
                ConsumerCombinationDayItem uda = new ConsumerCombinationDayItem();
                // Each number group holds its own nested StatsList, and this type is reused here
                // as the detail rows under one day title.
                List<NewsConsumerCommissonBean.StatsNumList> dlist = slist.getStatsNumList();
                for (NewsConsumerCommissonBean.StatsNumList sdlist : dlist) {
                    ConsumerCombinationDay ucd = new ConsumerCombinationDay();
                    ucd.title = sdlist.getTitle();
                    List<NewsConsumerCommissonBean.StatsList> ll = sdlist.getStatsList();
                    for (NewsConsumerCommissonBean.StatsList n : ll) {
                        ConsumerCombinationDayDetails ccds = new ConsumerCombinationDayDetails();
                        ccds.title = n.getTitle();
                        ccds.ifAboutMoney = n.getIfAboutMoney();
                        ccds.value = n.getValue();
                        ucd.dayDetails.add(ccds);
                    }
                    uda.addConsumerCombinationDayItem(ucd);
                }
                consumerCommissionDiyView.buildView(uda);
                ConsumerCombinationBlankLine blankLine = new ConsumerCombinationBlankLine();
                consumerCommissionDiyView.buildView(blankLine);
            }
            // show runs once, after every block for every entry has been added.
            consumerCommissionDiyView.show();
        }
    }

    private void checkWallet() {
        // Each allowed tap sends a new check; navigation waits for the answer.
        mHttpService.getWdConsumeCheck(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<CheckWalletBean>io_mianCall())
                .subscribe(new RxSubscribe<CheckWalletBean>(context, true) {
                    @Override
                    protected void _onResult(CheckWalletBean bean) {
                        // Withdrawal opens only when ifWd is "1". Otherwise a non-empty server
                        // message is toasted, and a null bean or empty message leaves the tap
                        // silent.
                        if (bean != null && "1".equals(bean.getIfWd())) {
                            UMengEvent.onEvent(context, "AJ3");
                            Intent intent = new Intent(context, WithdrawalActivity.class);
                            // The wallet text comes from the last response kept in
                            // mNewsConsumerCommissonBean, from cache or network, not from a fresh
                            // read. With none kept, the shown total is used.
                            NewsConsumerCommissonBean.StatsBean walletContent = mNewsConsumerCommissonBean == null ? null : mNewsConsumerCommissonBean.getContent();
                            // For example, if the last kept response has wallet "12.50", that text
                            // is passed even if the screen shows something else.
                            intent.putExtra("context", walletContent != null ? String.valueOf(walletContent.getWallet()) : tvCcActivityTotalMoney.getText().toString());
                            intent.putExtra("state", "0");
                            startActivity(intent);
                        } else {
                            if (bean != null && !StringUtil.isEmpty(bean.getMsg())) {
                                new ToastView(context, "" + bean.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }


}
