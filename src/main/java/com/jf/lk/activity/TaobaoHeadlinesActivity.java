/*
 * Shows a paged list of Taobao headlines in a pull-to-refresh RecyclerView. Pulling down requests
 * the first page with an empty cursor and replaces the list; pulling up passes the adapter's last
 * publish id and appends the results. The isRefresh flag is set by the gesture and read when the
 * response arrives, which decides between replace and append. Tapping an item opens its url in the
 * web view activity.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.TaoBaoHeadlinsRsp;
import com.sdk.jf.core.modular.adapter.TaobaoHeadlinesAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;

/**
 * 淘宝头条
 */
public class TaobaoHeadlinesActivity extends BaseActivity {
    private Context context;
    private LinearLayoutManager linearLayoutManager;
    private View view;
    private PullToRefreshRecyclerView rcvListView;
    private TaobaoHeadlinesAdapter mAdapter;
    private HttpService mHttpService;
    /**
     * Set just before each request and read in its callback. The first load from initData leaves
     * it false, so the first page is appended to the empty adapter.
     */
    private boolean isRefresh = false;

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_taobao_headlines, null);
        rcvListView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        return view;
    }

    @Override
    public void initListenner() {
        rcvListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                reqNetListData("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Uses the last loaded item's publish id as the paging cursor, or requests the
                // first page if the adapter does not exist yet.
                reqNetListData(mAdapter != null ? mAdapter.getLastPublishId() : "");
            }
        });
    }

    @Override
    public void initData() {
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        linearLayoutManager = new LinearLayoutManager(context);
        rcvListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mAdapter = new TaobaoHeadlinesAdapter(context);
        rcvListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setItemClickInterf(new TaobaoHeadlinesAdapter.ItemClickInterf() {
            @Override
            public void onItemClick(String url) {
                JumpActivityUtil.gotoWebViewActivity(context, "", url, true);
            }
        });
        reqNetListData("");
    }

    private void reqNetListData(String lastPublishId) {
        // Request parameters are built from the context and the cursor, where an empty string
        // means the first page.
        mHttpService.getTaoBaoHeadlins(NetParams.getInstance().getTaoBaoHeadlins(context, lastPublishId))
                .compose(RxHelper.<TaoBaoHeadlinsRsp>io_mianCall())
                .subscribe(new RxSubscribe<TaoBaoHeadlinsRsp>(context, true) {
                    @Override
                    protected void _onResult(TaoBaoHeadlinsRsp rsp) {
                        // "OK" marks success; any other result string is shown to the user as the
                        // message itself.
                        if (rsp.getResult().equals("OK")) {
                            if (rsp.getList() != null && rsp.getList().size() > 0) {
                                if (isRefresh) {
                                    mAdapter.setList(rsp.getList());
                                } else {
                                    mAdapter.addList(rsp.getList());
                                }
                            } else {
                                // An empty or null list leaves the adapter untouched even on
                                // pull-down, so the old items stay visible.
                                new ToastView(context, getString(R.string.nomore_data)).show();
                            }
                        } else {
                            new ToastView(context, rsp.getResult()).show();
                        }
                        // Each response path ends the refresh indicator, including the error path
                        // below; without this the spinner would keep showing.
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        finishRefresh();
                        new ToastView(context, message).show();
                    }
                });
    }

    private void finishRefresh() {
        rcvListView.onRefreshComplete();
    }
}
