/*
 * Lets the user submit a Taobao order number and lists the orders already submitted, in a
 * pull-to-refresh list whose adapter carries the input form as a header. initView attaches that
 * header and the service, initListnner wires the throttled submit button and the pull gestures,
 * and initData loads page 1. A successful net_saveTaobaoOrder resets page and isRefresh and
 * reloads through net_getTaobaoOrderList, which shares those two fields with the pull handlers.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.SaveOrderBean;
import com.sdk.jf.core.bean.TaobaoOrderRsp;
import com.sdk.jf.core.modular.adapter.TaobaoWriteOrderAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

public class TaobaoWriteOrderFragment extends BaseFragment {
    private Context context;

    private View view;
    private View headerView;
    private PullToRefreshRecyclerView refreshView;
    private LinearLayoutManager linearLayoutManager;
    private EditText edt_order_search;
    private TextView tv_submit;
    private TaobaoWriteOrderAdapter mWriteOrderAdapter;

    private HttpService mHttpService;

    /**
     * 1-based page number for the list request; a pull-up advances it and a failed pull-up rolls
     * it back.
     */
    private int page = 1;
    /**
     * True for first-page loads and false for pull-ups; it decides whether an empty reply shows
     * the "no more" toast.
     */
    private boolean isRefresh = true;
    /**
     * Time in milliseconds of the last accepted submit tap; starting at 0 lets the first tap
     * through.
     */
    private long oldTime = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_taobao_write_order, null);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head_writeorder, null, false);
        edt_order_search = (EditText) headerView.findViewById(R.id.edt_order_search);
        tv_submit = (TextView) headerView.findViewById(R.id.tv_submit);

        mWriteOrderAdapter = new TaobaoWriteOrderAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        refreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
        refreshView.getRefreshableView().setAdapter(mWriteOrderAdapter);

        // The header holds the order input and submit button, so they sit inside the scrolling
        // list.
        mWriteOrderAdapter.setHeaderView(headerView);
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.SUPER_WALLET_URL, HttpService.class);
        return view;
    }

    @Override
    public void initListnner() {
        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The input is trimmed, so an entry of only spaces counts as empty.
                String orderNo = edt_order_search.getText().toString().trim();
                // Throttles submits to one per 5000 ms on top of NoDoubleClickListener: a tap at 0
                // s is accepted, one at 3 s gets the "too frequent" toast, and one at 6 s is
                // accepted. oldTime is stamped before the empty check, so an empty tap also starts
                // the window.
                if ((System.currentTimeMillis() - oldTime) > 5000) {
                    oldTime = System.currentTimeMillis();

                    if (!StringUtil.isEmpty(orderNo)) {
                        net_saveTaobaoOrder(orderNo);
                        UMengEvent.onEvent(context, "S52");// 提交淘宝订单
                    } else {
                        new ToastView(context, getResources().getString(R.string.input_order)).show();
                    }
                } else {
                    new ToastView(context, getResources().getString(R.string.submit_order_frequently)).show();
                }
            }
        });


        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (page != 1) {
                    page = 1;
                }
                isRefresh = true;
                net_getTaobaoOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = page + 1;
                isRefresh = false;
                net_getTaobaoOrderList();
            }
        });
    }

    @Override
    public void initData() {
        net_getTaobaoOrderList();
    }


    private void net_saveTaobaoOrder(String orderNo) {
        // Sends the order number with a fixed "1" argument.
        mHttpService.saveTaobaoOrder(NetParams.getInstance().saveTaobaoOrder(context, orderNo, "1"))
                .compose(RxHelper.<SaveOrderBean>io_mianCall())
                .subscribe(new RxSubscribe<SaveOrderBean>(getActivity(), true) {
                    @Override
                    protected void _onResult(SaveOrderBean data) {
                        if (data.getResult().equals("OK")) {
                            // On success the form is cleared and the list is reloaded from page 1
                            // in refresh mode so the new order can appear.
                            isRefresh = true;
                            edt_order_search.setText("");
                            new ToastView(context, "提交成功").show();
                            page = 1;
                            net_getTaobaoOrderList();
                        } else {
                            new ToastView(context, data.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed save only shows the error message; paging state is left alone.
                        new ToastView(context, message).show();
                    }
                });

    }


    private void net_getTaobaoOrderList() {
        // Always asks with the fixed filter "0" and type "1".
        mHttpService.getTaobaoOrderList(NetParams.getInstance().getTaobaoOrderList(context, "0", "1", page))
                .compose(RxHelper.<TaobaoOrderRsp>io_mianCall())
                .subscribe(new RxSubscribe<TaobaoOrderRsp>(getActivity(), false) {
                    @Override
                    protected void _onResult(TaobaoOrderRsp data) {
                        if (data.getResult().equals("OK")) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                // Hands the rows to the adapter together with isRefresh.
                                mWriteOrderAdapter.refreshData(data.getList(), isRefresh);
                            } else if (!isRefresh) {
                                new ToastView(context, "没有更多订单信息").show();
                            }
                        } else {
                            new ToastView(context, data.getResult()).show();
                        }

                        // Runs for both the OK and non-OK replies so the pull indicator stops.
                        finishRefresh();

                    }

                    @Override
                    protected void _onError(String message) {
                        // Undoes the pull-up increment, so after a failed page 2 request the next
                        // pull-up retries page 2.
                        if (!isRefresh && page > 1) {
                            page = page - 1;
                        }
                        finishRefresh();
                    }
                });
    }

    private void finishRefresh() {
        refreshView.onRefreshComplete();
    }
}
