/*
 * Shows the user's Taobao orders in a pull-to-refresh list, filtered by four status tabs. initView
 * builds the tabs, the list and the network service, initListnner wires tab clicks, pull gestures
 * and the hint link, and initData sets the hint and makes the first request. Every load goes
 * through net_getTaobaoOrderList, which reads the shared orderType, page and isRefresh fields, so
 * each caller sets those before calling it. A reply either feeds the adapter, shows the
 * empty-state panel or shows a toast, and both the success and error paths stop the pull indicator
 * through finishRefresh.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.TaobaoOrderBackActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.TaobaoOrderRsp;
import com.sdk.jf.core.modular.adapter.TaobaoOrderAdapter;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabItemView;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;

public class TaobaoOrderFragment extends BaseFragment {
    private Context context;
    private View view;
    private LinearLayout common_tab_group;//分页
    private TopSortTabView topSortTabView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The same constants serve as the tab labels and as the case labels in itemClick's switch, so
     * editing the text changes both.
     */
    private final String TAB_ALL_ORDER = "全部";
    private final String TAB_HAND_ORDER = "进行中";
    private final String TAB_SAVED_ORDER = "已存入";
    private final String SALES_INVAILD_TAB = "无效";

    private PullToRefreshRecyclerView refreshView;
    private TaobaoOrderAdapter mOrderAdapter;
    private TextView tv_taobao_order_hint;
    RelativeLayout rv_not_order_hint;
    TextView tv_taobao_hint;
    TextView tv_taobao_hint2;

    private HttpService mHttpService;
    private UserUtil userUtil;
    private ArrayList<TopSortTabItemView> topSortTabItemViews;

    /**
     * True for a first-page load (initial load, tab change, pull-down) and false for a pull-up; it
     * picks between the empty panel and the "no more" toast, and it gates the page rollback on
     * error.
     */
    private boolean isRefresh = true;
    /**
     * Status filter sent with each list request: "" for all, "2" in progress, "3" saved, "4"
     * invalid.
     */
    private String orderType = "";
    /**
     * 1-based page number sent with each list request.
     */
    private int page = 1;
    /**
     * Fixed value passed as the request type on every list call from this fragment.
     */
    private String reqType = "1";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_taobao_order, null);

        common_tab_group = (LinearLayout) view.findViewById(R.id.common_tab_group);
        topSortTabView = new TopSortTabView((BaseActivity) context);
        Resources resources = context.getResources();
        topSortTabItemViews = new ArrayList<TopSortTabItemView>();
        topSortTabItemViews.add(new TopSortTabItemView(context, TAB_ALL_ORDER, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, TAB_HAND_ORDER, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, TAB_SAVED_ORDER, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_INVAILD_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme)));


        topSortTabView = new TopSortTabView((BaseActivity) context);
        topSortTabView.setTabStyle("", topSortTabItemViews);
        common_tab_group.addView(topSortTabView.getView());

        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        tv_taobao_order_hint = view.findViewById(R.id.tv_taobao_order_hint);
        rv_not_order_hint = view.findViewById(R.id.rv_not_order_hint);
        tv_taobao_hint = view.findViewById(R.id.tv_taobao_hint);
        tv_taobao_hint2 = view.findViewById(R.id.tv_taobao_hint2);

        // Every list request in this fragment goes through this service, bound to
        // SUPER_WALLET_URL.
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.SUPER_WALLET_URL, HttpService.class);
        mOrderAdapter = new TaobaoOrderAdapter(getActivity());

        linearLayoutManager = new LinearLayoutManager(getActivity());
        refreshView.getRefreshableView().setLayoutManager(linearLayoutManager);

        refreshView.getRefreshableView().setAdapter(mOrderAdapter);
        return view;
    }

    @Override
    public void initListnner() {

        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            @Override
            public void itemClick(int position, boolean isLeft) {
                // Switching tab restarts paging, so a tab chosen after loading page 3 asks for
                // page 1 of the new filter.
                if (topSortTabItemViews == null) {
                    return;
                }

                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }

                // The hint starts disabled and only the All tab enables it again; a disabled
                // Android view does not deliver clicks, so the link below opens only from the All
                // tab.
                tv_taobao_order_hint.setEnabled(false);
                refreshView.getRefreshableView().removeAllViews();
                // A sign that matches none of the labels leaves orderType unchanged and sends no
                // request.
                switch (topSortTabItemViews.get(position).getSign()) {
                    case TAB_ALL_ORDER://全部
                        orderType = "";
                        tv_taobao_order_hint.setEnabled(true);
                        tv_taobao_order_hint.setText(getString(R.string.taobao_order_add_str));
                        net_getTaobaoOrderList();
                        break;
                    case TAB_HAND_ORDER://进行中
                        // The other three tabs force the hint visible and change its text, but
                        // they leave it disabled.
                        orderType = "2";
                        tv_taobao_order_hint.setVisibility(View.VISIBLE);
                        tv_taobao_order_hint.setText(getString(R.string.taobao_be_in_progress_str));
                        net_getTaobaoOrderList();
                        break;
                    case TAB_SAVED_ORDER://已存入
                        orderType = "3";
                        tv_taobao_order_hint.setVisibility(View.VISIBLE);
                        tv_taobao_order_hint.setText(getString(R.string.taobao_deposit_str));
                        net_getTaobaoOrderList();
                        break;
                    case SALES_INVAILD_TAB://无效
                        orderType = "4";
                        tv_taobao_order_hint.setVisibility(View.VISIBLE);
                        tv_taobao_order_hint.setText(getString(R.string.taobao_invalid_str));
                        net_getTaobaoOrderList();
                        break;
                }


            }

            @Override
            public void itemReclick(int position, boolean isLeft) {

            }
        });


        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always reloads from page 1 in refresh mode, so the adapter gets a
                // first-page result.
                if (page != 1) {
                    page = 1;
                }
                isRefresh = true;
                net_getTaobaoOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page is advanced before the request; _onError moves it back if the call
                // fails.
                page = page + 1;
                isRefresh = false;
                net_getTaobaoOrderList();
            }
        });


        tv_taobao_order_hint.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Logs the analytics event "S4" before opening TaobaoOrderBackActivity.
                UMengEvent.onEvent(context, "S4");

                ActivityUtil.goToActivity(getActivity(), TaobaoOrderBackActivity.class);
            }
        });

    }

    @Override
    public void initData() {
        tv_taobao_order_hint.setVisibility(View.VISIBLE);
        tv_taobao_order_hint.setText(getString(R.string.taobao_order_add_str));
        userUtil = new UserUtil(context);
        // No request is sent when the user is not logged in, so the list stays empty until a tab
        // or pull triggers a load.
        if (userUtil.isLogin()) {
            net_getTaobaoOrderList();
        }
    }


    private void net_getTaobaoOrderList() {
        // Sends the current orderType, reqType and page; RxHelper moves the call off the main
        // thread and delivers the result on it.
        mHttpService.getTaobaoOrderList(NetParams.getInstance().getTaobaoOrderList(context, orderType, reqType, page))
                .compose(RxHelper.<TaobaoOrderRsp>io_mianCall())
                .subscribe(new RxSubscribe<TaobaoOrderRsp>(getActivity(), false) {
                    @Override
                    protected void _onResult(TaobaoOrderRsp data) {
                        // Only the literal result "OK" counts as success; any other result text is
                        // shown to the user as a toast.
                        if (data.getResult().equals("OK")) {
                            // Rows arrived, so the empty panel is hidden and the list is shown
                            // again, in case an earlier empty result had hidden it.
                            if (data.getList() != null && data.getList().size() > 0) {
                                rv_not_order_hint.setVisibility(View.GONE);
                                refreshView.getRefreshableView().setVisibility(View.VISIBLE);
                                // Hands the rows to the adapter together with isRefresh.
                                mOrderAdapter.refreshData(data.getList(), isRefresh);
                            } else if (isRefresh) {
                                // 空数据 刷新
                                refreshView.getRefreshableView().setVisibility(View.INVISIBLE);
                                if(!orderType.equals("0") || orderType.equals("")){
                                    rv_not_order_hint.setVisibility(View.VISIBLE);
                                    tv_taobao_hint2.setText(getResources().getString(R.string.taobao_order_hint2));
                                    // The second hint line defaults to taobao_order_hint2, and the
                                    // first line depends on the tab: "2" and "3" share the no-data
                                    // text, "4" gets the cancel-or-refund text, and all others,
                                    // including "", get the general order hint.
                                    if (orderType.equals("2")) {
                                        tv_taobao_hint.setText(getResources().getString(R.string.taobao_nodata_hint));
                                    }else if(orderType.equals("3")){
                                        tv_taobao_hint.setText(getResources().getString(R.string.taobao_nodata_hint));
                                        tv_taobao_hint2.setText(getResources().getString(R.string.taobao_order_hint2));
                                    }else if (orderType.equals("4")) {
                                        tv_taobao_hint.setText(getResources().getString(R.string.taobao_cancel_or_refund_hint));
                                    } else {
                                        tv_taobao_hint.setText(getResources().getString(R.string.taobao_order_hint));
                                    }
                                    // Clears the adapter so rows from a previous tab or load do
                                    // not show behind the empty panel.
                                    mOrderAdapter.clear();
                                }
                            } else {
                                // An empty pull-up result only shows a toast; page keeps its
                                // advanced value.
                                new ToastView(context, getResources().getString(R.string.taobao_not_more_order)).show();
                            }
                        } else {
                            new ToastView(context, data.getResult()).show();

                        }

                        // Runs for both the OK and non-OK replies so the pull indicator always
                        // stops.
                        finishRefresh();

                    }

                    @Override
                    protected void _onError(String message) {
                        // Undoes the pull-up increment, so if a page 3 request fails, page goes
                        // back to 2 and the next pull-up asks for page 3 again.
                        if (!isRefresh && page > 1) {
                            page = page - 1;
                        }
                        finishRefresh();
                    }
                });
    }

    private void finishRefresh() {
        // Called from both the result and error callbacks so the pull indicator is released
        // whatever the outcome.
        refreshView.onRefreshComplete();
    }
}
