/*
 * Shows the signed-in user's order list as a paged, pull-to-refresh list, filtered by a row of
 * four status tabs. Tab clicks, pull-down and pull-up all adjust the shared fields page, isRefresh
 * and orderType, then call net_getTaobaoOrderList. That method always sends the current values of
 * those fields. Its result callback either hands the list to the adapter or swaps in an
 * empty-state panel whose text depends on orderType. initData starts the first load only when a
 * user is logged in, and it relies on context having been set in initView.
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
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;

import java.util.ArrayList;

public class JDongOrderFragment extends BaseFragment {

    private Context context;
    private View view;

    private LinearLayout common_tab_group;
    private TopSortTabView topSortTabView;
    private ArrayList<TopSortTabItemView> topSortTabItemViews;

    /**
     * These labels are shown on the tabs and are also the signs that itemClick switches on, so a
     * label must stay unique among the four.
     */
    private final String TAB_ALL_ORDER = "全部";
    private final String TAB_HAND_ORDER = "进行中";
    private final String TAB_SAVED_ORDER = "已存入";
    private final String SALES_INVAILD_TAB = "无效";

    /**
     * True when the next response is a first page (tab click, pull-down or initial load), false
     * when it is a pull-up next page; the result handler and the error rollback both branch on it.
     */
    private boolean isRefresh = true;
    /**
     * Status filter sent with each request: "" for all, "2" in progress, "3" saved, "4" invalid,
     * as set in itemClick.
     */
    private String orderType = "";


    private PullToRefreshRecyclerView refreshView;
    private TaobaoOrderAdapter mOrderAdapter;
    TextView tvTaobaoOrderHint;
    RelativeLayout rvNotOrderHint;
    TextView tvTaobaoHint,tvTaobaoHint2;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page number sent with each request; it is reset to 1 for a first page and rolled
     * back on a failed next page.
     */
    private int page = 1;
    /**
     * Sent unchanged as the request type in every list request from this fragment.
     */
    private String reqType="2";
    private UserUtil userUtil;
    private HttpService mHttpService;

    public JDongOrderFragment() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_jdong_order, null);
        common_tab_group =  view.findViewById(R.id.common_tab_group);
        topSortTabView = new TopSortTabView((BaseActivity)context);
        Resources resources = context.getResources();
        int mainColors = resources.getColor(R.color.mycolor_666666);
        int textColors = resources.getColor(R.color.mycolor_theme);

        topSortTabItemViews = new ArrayList<>();
        // Tab order matters: itemClick looks up the clicked tab by position in this list to read
        // its sign.
        topSortTabItemViews.add(new TopSortTabItemView(context,TAB_ALL_ORDER,mainColors,textColors));
        topSortTabItemViews.add(new TopSortTabItemView(context,TAB_HAND_ORDER,mainColors,textColors));
        topSortTabItemViews.add(new TopSortTabItemView(context,TAB_SAVED_ORDER,mainColors,textColors));
        topSortTabItemViews.add(new TopSortTabItemView(context,SALES_INVAILD_TAB,mainColors,textColors));

        topSortTabView = new TopSortTabView((BaseActivity)context);
        // topSortTabView is reassigned above, so the tabs are styled and attached on this second
        // instance, and initListnner registers its click listener on the same instance.
        topSortTabView.setTabStyle("", topSortTabItemViews);
        common_tab_group.addView(topSortTabView.getView());

        refreshView = view.findViewById(R.id.refreshView);
        tvTaobaoOrderHint = view.findViewById(R.id.tv_taobao_order_hint);
        rvNotOrderHint = view.findViewById(R.id.rv_not_order_hint);
        tvTaobaoHint = view.findViewById(R.id.tv_taobao_hint);
        tvTaobaoHint2 = view.findViewById(R.id.tv_taobao_hint2);

        // Requests go through this service bound to the wallet base URL; it must exist before
        // initData or any listener fires.
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.SUPER_WALLET_URL, HttpService.class);

        // One adapter instance lives for the whole fragment; each response either feeds it new
        // rows or clears it.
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
            public void itemClick(int position, boolean isChecked) {
                if(topSortTabItemViews == null) {
                    return;
                }
                // Switching tabs always restarts at the first page in replace mode, so rows from
                // the previous filter are not appended to.
                if(page != 1) {
                    page = 1;
                }
                if(!isRefresh) {
                    isRefresh = true;
                }
                // Removes the recycler's current child views before the new filter's data arrives.
                refreshView.getRefreshableView().removeAllViews();

                // Maps the clicked tab back to its label, which picks the orderType and header
                // hint below; "All" hides the hint.
                String sign = topSortTabItemViews.get(position).getSign();
                switch (sign) {
                    case TAB_ALL_ORDER:
                        orderType = "";
                        tvTaobaoOrderHint.setVisibility(View.GONE);
                        net_getTaobaoOrderList();
                        break;
                    case TAB_HAND_ORDER:
                        orderType = "2";
                        tvTaobaoOrderHint.setVisibility(View.VISIBLE);
                        tvTaobaoOrderHint.setText(getString(R.string.taobao_be_in_progress_str));
                        net_getTaobaoOrderList();
                        break;
                    case TAB_SAVED_ORDER:
                        orderType = "3";
                        tvTaobaoOrderHint.setVisibility(View.VISIBLE);
                        tvTaobaoOrderHint.setText(getString(R.string.taobao_deposit_str));
                        net_getTaobaoOrderList();
                        break;
                    case SALES_INVAILD_TAB:
                        orderType = "4";
                        tvTaobaoOrderHint.setVisibility(View.VISIBLE);
                        tvTaobaoOrderHint.setText(getString(R.string.taobao_invalid_str));
                        net_getTaobaoOrderList();
                        break;
                }
            }

            @Override
            public void itemReclick(int position, boolean isChecked) {

            }
        });
        //刷新
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads page 1 of the current filter and marks the response as a first
                // page.
                if (page != 1) {
                    page = 1;
                }
                    isRefresh = true;
                    net_getTaobaoOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page; for example, after page 1, page becomes 2 and
                // isRefresh false, so the result handler treats the response as more rows.
                page++;
                    isRefresh = false;
                    net_getTaobaoOrderList();
            }
        });
    }

    @Override
    public void initData() {
        userUtil = new UserUtil(context);
        // Without a logged-in user no request is made and the list stays as inflated.
        if (userUtil.isLogin()) {
            net_getTaobaoOrderList();
        }
    }

    private void net_getTaobaoOrderList() {
        // The request is built from orderType, reqType and page as they stand at call time, so
        // callers must set those fields first.
        mHttpService.getTaobaoOrderList(NetParams.getInstance().getTaobaoOrderList(context, orderType,reqType, page))
                .compose(RxHelper.<TaobaoOrderRsp>io_mianCall())
                .subscribe(new RxSubscribe<TaobaoOrderRsp>(getActivity(), false) {
                    @Override
                    protected void _onResult(TaobaoOrderRsp taobaoOrderRsp) {
                        // Only a result of exactly "OK" counts as success; any other result text
                        // is shown to the user as a toast.
                        if (taobaoOrderRsp.getResult().equals("OK")) {
                            //有数据
                            if(taobaoOrderRsp.getList() != null && taobaoOrderRsp.getList().size() > 0) {
                                // With rows present the empty-state panel is hidden and the list
                                // shown again, since an earlier empty response may have hidden it.
                                rvNotOrderHint.setVisibility(View.GONE);
                                refreshView.getRefreshableView().setVisibility(View.VISIBLE);
                                // isRefresh tells the adapter whether these rows are a first page
                                // or a next page.
                                mOrderAdapter.refreshData(taobaoOrderRsp.getList(),isRefresh);
                            }else {
                                // An empty next page only shows a "no more orders" toast and
                                // leaves the current rows visible.
                                if(!isRefresh) {
                                    new ToastView(context,getResources().getString(R.string.taobao_not_more_order)).show();
                                }else {
                                    // INVISIBLE keeps the list's layout space while the
                                    // empty-state panel is shown.
                                    refreshView.getRefreshableView().setVisibility(View.INVISIBLE);
                                    // orderType is only ever "", "2", "3" or "4" in this class, so
                                    // this condition is true for every filter this fragment sets.
                                    if (!orderType.equals("0")|| orderType.equals("")){
                                        rvNotOrderHint.setVisibility(View.VISIBLE);
                                        tvTaobaoHint2.setText(getResources().getString(R.string.taobao_order_hint2));
                                        // The second hint line gets a default text first; only the
                                        // saved filter ("3") overrides it below.
                                        if (orderType.equals("2")){
                                            tvTaobaoHint.setText(getResources().getString(R.string.jdong_nodata_hint));
                                        }else if(orderType.equals("3")){
                                            tvTaobaoHint.setText(getResources().getString(R.string.jdong_nodata_hint));
                                            tvTaobaoHint2.setText(getResources().getString(R.string.jdong_order_hint3));
                                        }else if (orderType.equals("4")){
                                            tvTaobaoHint.setText(getResources().getString(R.string.jdong_cancel_or_refund_hint));
                                        }else {
                                            // Reached for the "All" filter, where orderType is "".
                                            tvTaobaoHint.setText(getResources().getString(R.string.jdong_order_hint));
                                        }

                                        // Drops any rows kept from a previous filter so they are
                                        // not shown behind the empty-state panel.
                                        mOrderAdapter.clear();
                                    }

                                }

                            }
                        } else {
                            new ToastView(context,taobaoOrderRsp.getResult()).show();
                        }
                        // Runs on every successful response, including non-OK results, so the pull
                        // indicator never stays spinning.
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed next page undoes the increment; for example, a failed page 3
                        // sets page back to 2, so the next pull-up asks for page 3 again.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        finishRefresh();

                    }
                });
    }

    private void finishRefresh() {
        // Ends the pull-to-refresh animation started by a pull-down or pull-up.
        refreshView.onRefreshComplete();
    }
}
