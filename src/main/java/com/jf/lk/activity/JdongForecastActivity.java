/*
 * Shows a paged, pull-to-refresh list of order income records fetched from a remote service, with
 * optional filtering by a typed order number. Every load goes through httpGet_income, which sends
 * the level, the current page and an order number. The shared fields page, isRefreah and
 * isSearchOrder decide whether a result starts or continues the list and which empty-result
 * message appears. Pull-down restarts page 1 of the unfiltered list, pull-up advances the page in
 * the current mode, and the search button restarts page 1 filtered by the typed number. initData
 * builds the service and adapter before its first request, so every later load relies on it having
 * run.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.IncomeBean;
import com.sdk.jf.core.manage.FastLinearScrollManager;
import com.sdk.jf.core.modular.adapter.JdongOrderDetailsAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class JdongForecastActivity extends BaseActivity {
    private Context context;
    private View view;
    private PullToRefreshRecyclerView order_pull_refresh;
    private LinearLayoutManager linearLayoutManager;
    private JdongOrderDetailsAdapter orderDetailsAdapter;
    private HttpService mHttpService;
    private LinearLayout lin_not_data;
    /**
     * Becomes true after the first accepted search; from then on an empty box is no longer
     * rejected by the search button.
     */
    private boolean isInputOrder = false;

    /**
     * One-based page number sent with each request; pull-up raises it and a failed pull-up lowers
     * it again.
     */
    private int page = 1;
    /**
     * True when the pending request loads page 1, false for a later page; read in the callbacks to
     * choose how results and empty lists are handled.
     */
    private boolean isRefreah = true;
    private String orderNo = "";
    /**
     * Order number from the last accepted search, reused by pull-up paging while in search mode.
     */
    private String searchOrderNo = "";
    /**
     * Sent unchanged to NetParams.indent on every request; nothing here changes it.
     */
    private String level = "1";
    private TextView tv_recommend;
    private EditText edt_jdorder_input;
    private TextView tv_jdorder_search_btn;
    private boolean isSearchOrder = false;//是否是搜索按钮的回调


    @Override
    public View initView() {
        context = this;
        // The inflated view is returned to the base class as the screen content, and the views
        // looked up from it are used by the listeners and request callbacks.
        view = View.inflate(context, R.layout.activity_jdong_order_details, null);
        order_pull_refresh = (PullToRefreshRecyclerView) view.findViewById(R.id.order_pull_refresh);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);//空布局
        tv_recommend = (TextView) view.findViewById(R.id.tv_recommend);
        edt_jdorder_input = (EditText) view.findViewById(R.id.edt_jdorder_input);
        tv_jdorder_search_btn = (TextView) view.findViewById(R.id.tv_jdorder_search_btn);
        return view;
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                AppManager.getAppManager().finishActivity(JdongForecastActivity.this);
            }

            @Override
            public void rightImageClick(View view) {
            }
        });
        order_pull_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down leaves search mode and clears the number, so page 1 of the full list
                // is requested.
                page = 1;
                isRefreah = true;
                isSearchOrder = false;
                orderNo = "";
                httpGet_income(orderNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: with page 2 shown, pull-up requests page 3 with isRefreah false; if the
                // request fails, _onError puts page back to 2 so the next pull-up asks for page 3
                // again.
                page = page + 1;
                isRefreah = false;
                //上拉加载时，非搜索状态下不带订单号
                if (!isSearchOrder) {
                    orderNo = "";
                } else {
                    orderNo = searchOrderNo;
                }
                httpGet_income(orderNo);
            }
        });
        tv_recommend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {//推荐赚钱页面
                JumpActivityUtil.gotoShareMoneyActivity(context, "");
            }
        });
        //搜索按钮回调
        tv_jdorder_search_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The page and mode flags are set before the empty check below, so a rejected
                // search still leaves isSearchOrder true and page at 1.
                orderNo = edt_jdorder_input.getText().toString().trim();
                page = 1;
                isRefreah = true;
                isSearchOrder = true;
                // Only the first search demands a number; once isInputOrder is true, an empty box
                // sends an empty order number while the search-mode messages stay in effect.
                if (!isInputOrder && StringUtil.isEmpty(orderNo)) {
                    new ToastView(context, "请输入订单号").show();
                    return;
                }
                isInputOrder = true;
                if (StringUtil.isEmpty(orderNo)) {
                    orderNo = "";
                }
                // Stored so that pull-up paging keeps filtering by this number.
                searchOrderNo = orderNo;
                httpGet_income(orderNo);
            }
        });
        //输入订单号的编辑框监听
        edt_jdorder_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps orderNo in step with the box. A pull-up in search mode still pages with
                // the text last searched.
                orderNo = edt_jdorder_input.getText().toString().trim();
            }
        });
        orderDetailsAdapter.setOnItemClickListener(new JdongOrderDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IncomeBean.ListBean dataBean) {

            }
        });
    }

    @Override
    public void initData() {
        showTitleBar("京东订单明细");
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class);
        linearLayoutManager = new FastLinearScrollManager(context);
        order_pull_refresh.getRefreshableView().setLayoutManager(linearLayoutManager);
        orderDetailsAdapter = new JdongOrderDetailsAdapter(context);
        order_pull_refresh.getRefreshableView().setAdapter(orderDetailsAdapter);
        // First load: page 1, isRefreah true and an empty order number, so the full list is
        // requested.
        httpGet_income(orderNo);
    }


    /**
     * 请求
     */
    private void httpGet_income(String orderNumber) {
        mHttpService.getJdOrderDetails(NetParams.getInstance().indent(context, level, page, orderNumber))
                .compose(RxHelper.<IncomeBean>io_mianCall())
                .subscribe(new RxSubscribe<IncomeBean>(context, false) {
                    @Override
                    protected void _onResult(IncomeBean incomeBean) {
                        // Visibility is reset on each result, so an empty layout left by an
                        // earlier load is hidden before this result is judged.
                        lin_not_data.setVisibility(View.GONE);
                        order_pull_refresh.setVisibility(View.VISIBLE);
                        // Any result other than "OK" is shown to the user as the toast text.
                        if ("OK".equals(incomeBean.getResult())) {
                            if (incomeBean.getList() != null && incomeBean.getList().size() > 0) {
                                // isRefreah tells the adapter whether this list is a first page or
                                // a later one.
                                orderDetailsAdapter.refreshData(incomeBean.getList(), isRefreah);
                            } else {
                                // Empty list cases: search on page 1 shows an order-not-found
                                // toast; search on a later page shows no more data; unfiltered
                                // page 1 swaps the list for the empty layout; unfiltered later
                                // page shows no more data. page is not lowered here, so the next
                                // pull-up requests the following page number.
                                if (isSearchOrder) {
                                    if (!isRefreah) {
                                        new ToastView(context, getString(R.string.nomore_data)).show();
                                    } else {
                                        new ToastView(context, "找不到相关订单").show();
                                    }
                                } else {
                                    if (isRefreah) {
                                        order_pull_refresh.setVisibility(View.GONE);
                                        lin_not_data.setVisibility(View.VISIBLE);
                                    } else {//默认的获取所有订单，没有数据时候
                                        new ToastView(context, getString(R.string.nomore_data)).show();
                                    }
                                }
                            }
                        } else {
                            new ToastView(context, incomeBean.getResult()).show();
                        }
                        // Called on every result path so the pull-to-refresh indicator always
                        // stops.
                        onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only later-page failures undo the increment; a failed page-1 load keeps
                        // page at 1.
                        if (!isRefreah) {
                            page = page - 1;
                        }
                        onRefreshComplete();
                    }
                });
    }

    /**
     * Ends the pull-to-refresh state for both the success and the error callbacks.
     */
    private void onRefreshComplete() {
        order_pull_refresh.onRefreshComplete();
    }


}
