/*
 * Shows a paged list of headline items in a pull-to-refresh RecyclerView and opens a tapped item's
 * URL in WebViewActivity. initView builds the list, the adapter and the HTTP service. initData
 * sets the title and loads the first batch, and initListnner wires the pull gestures and item
 * taps. Every load goes through reqNetListData. The isRefresh flag, set by the pull handlers
 * before each request, tells the response callback whether to replace the adapter's list or append
 * to it, and paging uses the adapter's last publish id as a cursor instead of a page number.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.TaoBaoHeadlinsRsp;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.adapter.TaobaoHeadlinesAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;

public class TaobaolineFragment extends BaseFragment {

    private PullToRefreshRecyclerView refreshView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Alibc trade SDK when this fragment is destroyed, after the base class has
        // finished its own teardown.
        AlibcTradeSDK.destory();
    }

    private HttpService mHttpService;
    private TaobaoHeadlinesAdapter mAdapter;
    private UserUtil userUtil;
    private LinearLayoutManager linearLayoutManager;
    private Context context;

    private View view;
    /**
     * Starts false, so the first load from initData appends to the still-empty adapter; only a
     * pull-down sets it true and makes the next result replace the list.
     */
    private boolean isRefresh = false;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        userUtil = new UserUtil(context);
        view = View.inflate(context, R.layout.fragment_taobao_headlines, null);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.rf_refreshView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        refreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mAdapter = new TaobaoHeadlinesAdapter(getActivity());
        refreshView.getRefreshableView().setAdapter(mAdapter);
        // The service is created here, and initData and both pull handlers call reqNetListData,
        // which uses it, so initView has to run before them.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        String title = "";
        if (bundle != null) {
            title = bundle.getString("title");

        }
        // A missing argument bundle and an empty title argument both fall back to the default
        // headline page string.
        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.taobao_headline_page);
        }
        showTitleBar(title);
        // An empty id asks for the newest items; only pull-up passes a cursor.
        reqNetListData("");
    }

    @Override
    public void initListnner() {
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                reqNetListData("");
                // The label is built right after the request is started, not when data arrives, so
                // it records when this pull began.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                String id = "";
                if (mAdapter != null) {
                    // The last publish id from the adapter is the cursor for the next batch; if
                    // there is no adapter, the empty id sends the same request as the first load.
                    id = mAdapter.getLastPublishId();
                }
                reqNetListData(id);
            }
        });
        mAdapter.setItemClickInterf(new TaobaoHeadlinesAdapter.ItemClickInterf() {
            @Override
            public void onItemClick(String url) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // An empty title is passed, so the web screen is left to choose its own heading.
                intent.putExtra("title", "");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    private void reqNetListData(String id) {
        mHttpService.getTaoBaoHeadlins(NetParams.getInstance().getTaoBaoHeadlins(context, id))
                .compose(RxHelper.<TaoBaoHeadlinsRsp>io_mianCall()).subscribe(new RxSubscribe<TaoBaoHeadlinsRsp>(getActivity(), false) {
            @Override
            protected void _onResult(TaoBaoHeadlinsRsp taoBaoHeadlinsRsp) {
                // Only the exact result "OK" counts as success; any other result text is shown to
                // the user as a toast, and the adapter is not touched.
                if (taoBaoHeadlinsRsp.getResult().equals("OK")) {
                    // A null or empty list on success means there is nothing more; the current
                    // items stay and a no-more-content toast is shown.
                    if (taoBaoHeadlinsRsp.getList() != null && taoBaoHeadlinsRsp.getList().size() > 0) {
                        if (isRefresh) {
                            mAdapter.setList(taoBaoHeadlinsRsp.getList());
                        } else {
                            mAdapter.addList(taoBaoHeadlinsRsp.getList());
                        }
                    } else {
                        new ToastView(context, "没有更多内容").show();
                    }
                } else {
                    new ToastView(context, taoBaoHeadlinsRsp.getResult()).show();
                }
                // Both the success path and the error path end the pull indicator, whatever branch
                // was taken above.
                finishRefresh();
            }

            @Override
            protected void _onError(String message) {
                finishRefresh();
                new ToastView(context, message).show();
            }
        });
    }

    private void finishRefresh(){
        refreshView.onRefreshComplete();
    }

}
