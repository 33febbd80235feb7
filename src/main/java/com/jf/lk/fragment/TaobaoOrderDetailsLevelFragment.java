/*
 * Shows a paged, pull-to-refresh list of order records for one level, with a search by order
 * number, loaded from one of two endpoints chosen by the "platform" argument. initData reads the
 * level and platform arguments, installs the matching adapter and loads page 1. Pull-down, pull-up
 * and the search button each set the shared fields page, isRefresh, isSearchOrder and orderNo,
 * then call the same loader. Both loaders handle results the same way: a non-empty list goes to
 * the adapter, an empty one shows the empty view or a toast depending on mode, and a failed
 * load-more gives back its page.
 */
package com.jf.lk.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.IncomeBean;
import com.sdk.jf.core.manage.FastLinearScrollManager;
import com.sdk.jf.core.modular.adapter.PddOrderDetailsAdapter;
import com.sdk.jf.core.modular.adapter.TaobaoOrderDetailsAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 淘宝客-订单详情
 */

public class TaobaoOrderDetailsLevelFragment extends BaseFragment {
    private PullToRefreshRecyclerView tborder_pull_refresh;
    /**
     * True when the next response belongs to a first page, false for load-more; it also picks the
     * empty-result message and whether a failed request rolls page back.
     */
    private boolean isRefresh = true;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Counts from 1; pull-up increments it before requesting and _onError decrements it again, so
     * it always names the last page asked for.
     */
    private int page = 1;
    /**
     * Defaults to "1" unless the "order_deatails_level" argument is non-empty; sent with every
     * request.
     */
    private String level = "1";
    /**
     * Only the adapter matching ifPddPlatForm() is created in initData, so the loader for the
     * other platform must never run.
     */
    private TaobaoOrderDetailsAdapter orderDetailsAdapter;
    private PddOrderDetailsAdapter orderDetailsAdapterPdd;
    private HttpService mHttpService;

    private LinearLayout lin_not_data;
    private TextView tv_recommend;
    private EditText edt_tborder_input;
    private TextView tv_tborder_search_btn;
    private String orderNo = "";
    /**
     * Turns true after the first search with a non-empty number; from then on an empty search is
     * allowed and reloads the list with an empty orderNo.
     */
    private boolean isInputOrder = false;
    /**
     * True from a search click until the next pull-down; it keeps orderNo fixed across load-more
     * and turns empty results into toasts instead of the empty view.
     */
    private boolean isSearchOrder = false;
    //2:拼多多，其他:淘宝
    private String platform = "";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_taobao_order_details_level, null);
        tborder_pull_refresh = (PullToRefreshRecyclerView) view.findViewById(R.id.tborder_pull_refresh);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        tv_recommend = (TextView) view.findViewById(R.id.tv_recommend);
        edt_tborder_input = (EditText) view.findViewById(R.id.edt_tborder_input);
        tv_tborder_search_btn = (TextView) view.findViewById(R.id.tv_tborder_search_btn);
        return view;
    }

    @Override
    public void initListnner() {
        tborder_pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always leaves search mode and clears orderNo, so the list reloads
                // unfiltered even if the field still holds text.
                page = 1;
                isRefresh = true;
                isSearchOrder = false;
                orderNo = "";
                if (ifPddPlatForm()) {
                    httpGet_income_Pdd(orderNo);
                } else {
                    httpGet_income(orderNo);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // In search mode orderNo keeps the searched number, so the next page stays
                // filtered by it.
                page++;
                isRefresh = false;
                // Typing outside a search writes the field text into orderNo, so paging outside a
                // search must clear it, or the typed text would filter the next page.
                if (!isSearchOrder) {
                    orderNo = "";
                }
                if (ifPddPlatForm()) {
                    httpGet_income_Pdd(orderNo);
                } else {
                    httpGet_income(orderNo);
                }
            }
        });

        tv_recommend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The recommend link sits in the empty-data view and opens the share screen with
                // an empty argument.
                JumpActivityUtil.gotoShareMoneyActivity(getActivity(), "");
            }
        });


        tv_tborder_search_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A search always restarts at page 1 in replace mode, using the trimmed field
                // text.
                orderNo = edt_tborder_input.getText().toString().trim();
                page = 1;
                isRefresh = true;
                //搜索动作
                isSearchOrder = true;
                // Example: the first click with an empty field shows the prompt and sends nothing;
                // after searching "123", clearing the field and clicking sends "" and reloads
                // unfiltered.
                if (!isInputOrder && StringUtil.isEmpty(orderNo)) {
                    new ToastView(context, "请输入订单号").show();
                    return;
                }
                isInputOrder = true;

                if (StringUtil.isEmpty(orderNo)) {
                    orderNo = "";
                }
                if (ifPddPlatForm()) {
                    httpGet_income_Pdd(orderNo);
                } else {
                    httpGet_income(orderNo);
                }
            }
        });

        // Only afterTextChanged does any work; the other two callbacks are empty.
        edt_tborder_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                return;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Outside search mode this keeps orderNo in step with the field; during a search
                // orderNo keeps the searched value, so paging sends that value.
                if (!isSearchOrder) {
                    orderNo = edt_tborder_input.getText().toString().trim();
                }

            }
        });

    }


    @Override
    public void initData() {

        // Each argument overrides its default only when it is present and non-empty, so a missing
        // or blank value keeps level "1" and the Taobao path.
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            if (!StringUtil.isEmpty(bundle.getString("order_deatails_level"))) {
                level = bundle.getString("order_deatails_level");
            }

        }
        if (bundle != null) {
            if (!StringUtil.isEmpty(bundle.getString("platform"))) {
                platform = bundle.getString("platform");
            }
        }


        // The layout manager and the adapter are set before the first request, so refreshData
        // always has a list to fill.
        linearLayoutManager = new FastLinearScrollManager(getActivity());
        tborder_pull_refresh.getRefreshableView().setLayoutManager(linearLayoutManager);
        if (ifPddPlatForm()) {
            orderDetailsAdapterPdd = new PddOrderDetailsAdapter(context);
            tborder_pull_refresh.getRefreshableView().setAdapter(orderDetailsAdapterPdd);
            orderDetailsAdapterPdd.setOnItemClickListener(new PddOrderDetailsAdapter.onItemClickListener() {
                @Override
                public void onItemClick(IncomeBean.ListBean item) {
                    // Both adapters open the item through LK_Utils.openTaobaoShopping, and only
                    // when the item has a goods id.
                    if (item.getGoodsId() != null) {
                        LK_Utils.openTaobaoShopping(getActivity(), item.getGoodsId(), "");
                    }
                }
            });
        } else {
            orderDetailsAdapter = new TaobaoOrderDetailsAdapter(context);
            tborder_pull_refresh.getRefreshableView().setAdapter(orderDetailsAdapter);
            orderDetailsAdapter.setOnItemClickListener(new TaobaoOrderDetailsAdapter.onItemClickListener() {
                @Override
                public void onItemClick(IncomeBean.ListBean item) {
                    if (item.getGoodsId() != null) {
                        LK_Utils.openTaobaoShopping(getActivity(), item.getGoodsId(), "");
                    }
                }
            });
        }

        // The service must be obtained before either loader runs, because both call mHttpService.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // The first load uses the initial empty orderNo, so it is unfiltered.
        if (ifPddPlatForm()) {
            httpGet_income_Pdd(orderNo);
        } else {
            httpGet_income(orderNo);
        }
    }

    //获得收益列表

    private void httpGet_income(String orderNo) {

        // The request parameters come from the current level and page fields plus the given order
        // number; the response arrives in _onResult or _onError.
        mHttpService.indent(NetParams.getInstance().indent(context,level,page,orderNo)).compose(RxHelper.<IncomeBean>io_mianCall()).subscribe(new RxSubscribe<IncomeBean>(getActivity(), true) {
            @Override
            protected void _onResult(IncomeBean bean) {
                // The list is shown again first, so an empty view left by an earlier load is
                // cleared before any new data.
                lin_not_data.setVisibility(View.GONE);
                tborder_pull_refresh.setVisibility(View.VISIBLE);
                if ("OK".equals(bean.getResult())) {
                    if (bean.getList()!=null&&bean.getList().size()>0) {
                        // isRefresh tells the adapter whether this is a first page or a later one.
                        orderDetailsAdapter.refreshData(bean.getList(), isRefresh);
                    } else {
                        // Four cases: search first page gives "no matching order", search later
                        // page gives "no more data", plain first page swaps the list for the empty
                        // view, plain later page gives "no more data".
                        if(isSearchOrder){
                            if(!isRefresh){
                                new ToastView(context, getString(R.string.nomore_data)).show();
                            }else{
                                new ToastView(context, "找不到相关订单").show();
                            }
                        }else {
                            if (isRefresh) {
                                tborder_pull_refresh.setVisibility(View.GONE);
                                lin_not_data.setVisibility(View.VISIBLE);
                            } else {
                                new ToastView(context, getString(R.string.nomore_data)).show();
                            }
                        }
                    }
                } else {
                    // Any result other than "OK" is shown to the user as the toast text itself.
                    new ToastView(context, bean.getResult()).show();
                }
                // Reached for both OK and non-OK results, so the pull indicator never stays
                // spinning after a reply.
                onRefreshComplete();

            }

            @Override
            protected void _onError(String message) {
                // Example: pulling up from page 2 asks for page 3; if it fails, page goes back to
                // 2, so the next pull-up asks for 3 again. A failed refresh leaves page at 1.
                if (!isRefresh) {
                    page--;
                }
                onRefreshComplete();
            }
        });
    }

    //获得拼多多订单
    private void httpGet_income_Pdd(String orderNo) {

        // Mirrors httpGet_income but calls getPddOrderDetail and fills the PDD adapter; the
        // parameters are built by the same NetParams.indent call.
        mHttpService.getPddOrderDetail(NetParams.getInstance().indent(context,level,page,orderNo)).compose(RxHelper.<IncomeBean>io_mianCall()).subscribe(new RxSubscribe<IncomeBean>(getActivity(), true) {
            @Override
            protected void _onResult(IncomeBean bean) {
                // The result handling matches the Taobao loader case for case, so any change to
                // one should be made to both.
                lin_not_data.setVisibility(View.GONE);
                tborder_pull_refresh.setVisibility(View.VISIBLE);
                if ("OK".equals(bean.getResult())) {
                    if (bean.getList()!=null&&bean.getList().size()>0) {
                        orderDetailsAdapterPdd.refreshData(bean.getList(), isRefresh);
                    } else {
                        if(isSearchOrder){
                            if(!isRefresh){
                                new ToastView(context, getString(R.string.nomore_data)).show();
                            }else{
                                new ToastView(context, "找不到相关订单").show();
                            }
                        }else {
                            if (isRefresh) {
                                tborder_pull_refresh.setVisibility(View.GONE);
                                lin_not_data.setVisibility(View.VISIBLE);
                            } else {
                                new ToastView(context, getString(R.string.nomore_data)).show();
                            }
                        }
                    }
                } else {
                    new ToastView(context, bean.getResult()).show();
                }
                onRefreshComplete();

            }

            @Override
            protected void _onError(String message) {
                // The same rollback as the Taobao loader keeps page on the last page that loaded.
                if (!isRefresh) {
                    page--;
                }
                onRefreshComplete();
            }
        });
    }


    private void onRefreshComplete() {
        // Called at the end of every success and error path of both loaders to stop the
        // pull-to-refresh indicator.
        tborder_pull_refresh.onRefreshComplete();
    }

    private boolean ifPddPlatForm() {
       // Example: platform "2" selects the PDD endpoint and adapter; "" or any other value selects
       // Taobao.
       return !StringUtil.isEmpty(platform)&&"2".equals(platform);
    }
}
