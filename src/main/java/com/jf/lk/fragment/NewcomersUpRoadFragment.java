/*
 * Shows a paged list of newcomer messages in a pull-to-refresh RecyclerView and opens a tapped row
 * in WebViewActivity. initView builds the view, adapter and HTTP service, initListnner wires pull
 * and tap handlers, and initData sets the title and loads the first page. Each pull goes through
 * httpGet_newcomers, which sends the shared page counter and hands the response to parseData.
 * parseData edits userItemList, the list the adapter was built on, and then notifies the adapter.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.NewsUserMsgBean;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.adapter.NewsUserMsgAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NewcomersUpRoadFragment extends BaseFragment {
    private View view;
    private Context context;
    private NewsUserMsgAdapter newsUserMsgAdapter;
    private PullToRefreshRecyclerView newcomePullToRefreshView;
    /**
     * One-based page number sent with each request. Pull-down resets it to 1, pull-up increments
     * it before the request, and a failed pull-up decrements it again.
     */
    private int page = 1;
    private HttpService mHttpService;

    /**
     * The adapter receives this same list in initView, so rows change only when parseData edits it
     * and calls notifyDataSetChanged.
     */
    private List<NewsUserMsgBean.NewsUserItem> userItemList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_newcomers_up_road, null);
        newcomePullToRefreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.newcome_pullToRefreshView);
        newcomePullToRefreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        newsUserMsgAdapter = new NewsUserMsgAdapter(getActivity(), userItemList);
        newcomePullToRefreshView.getRefreshableView().setAdapter(newsUserMsgAdapter);
        // Every request uses this service, so initView has to run before initData starts the first
        // load.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initListnner() {
        newcomePullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Starting from page 1 with forRefresh true makes parseData replace the rows
                // instead of appending to them.
                page = 1;
                httpGet_newcomers(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page moves forward before the request so the next page is fetched; _onError
                // moves it back if the request fails.
                page++;
                httpGet_newcomers(false);
            }
        });
        newsUserMsgAdapter.setOnItemClickListener(new NewsUserMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The position indexes userItemList directly. After a refresh, index 0 is the
                // banner row built in parseData, which has only its title set.
                NewsUserMsgBean.NewsUserItem userItem = userItemList.get(postion);
                // A row without a title or content does not open anything.
                if (userItem == null || userItem.title == null || userItem.content == null) {
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", userItem.title);
                // The item's content is passed as the page address for the web view.
                bundle.putString("url", userItem.content);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    @Override
    public void initData() {
        Bundle arguments = this.getArguments();
        String title = "";
        if (arguments != null) {
            title = arguments.getString("title");
        }
        // Uses the string resource when there are no arguments or the passed title is empty.
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.newscomers_up_road_page) : title);
        // Loads the first page as a refresh, with page still at its initial value of 1.
        httpGet_newcomers(true);
    }

    /**
     * Fetches the current page. forRefresh tells parseData whether to replace or append rows, and
     * both callbacks end the pull indicator.
     */
    private void httpGet_newcomers(boolean forRefresh) {
        mHttpService.newsUserMsg(NetParams.getInstance().newsUserMsg(context, page))
                .compose(RxHelper.<NewsUserMsgBean>io_mianCall())
                .subscribe(new com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe<NewsUserMsgBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(NewsUserMsgBean baseBean) {
                        parseData(forRefresh, baseBean);
                        onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Undoes only a pull-up increment. For example, a pull-up from page 2 to 3
                        // that fails sets page back to 2, so the next pull-up asks for 3 again.
                        if (!forRefresh && page > 1) {
                            page--;
                        }
                        onRefreshComplete();
                    }
                });

    }

    /**
     * Rebuilds or extends the rows from one response and shows a toast when the response brings no
     * items or is not OK.
     */
    private void parseData(boolean forRefresh, NewsUserMsgBean baseBean) {
        // This instance only serves as the outer object needed to create the inner NewsUserItem
        // below.
        NewsUserMsgBean userMsgBean = new NewsUserMsgBean();
        if (baseBean == null) {
            // A null response leaves the rows unchanged, although the caller still ends the
            // refresh.
            return;
        }
        if (forRefresh) {
            // The list is cleared and the banner row is added before the result is checked, so the
            // banner appears even when the result is not OK.
            userItemList.clear();
            NewsUserMsgBean.NewsUserItem userItem = userMsgBean.new NewsUserItem();
            userItem.title = baseBean.newUserBanner;
            userItemList.add(userItem);
        }
        if ("OK".equals(baseBean.getResult())) {
            if (baseBean.list != null && baseBean.list.size() > 0) {
                userItemList.addAll(baseBean.list);
            } else {
                new ToastView(context, getString(R.string.nomore_data)).show();
            }
        } else {
            // The non-OK result string itself becomes the toast text.
            new ToastView(context, baseBean.getResult()).show();
        }
        // A single full notify covers both the replace case and the append case.
        newsUserMsgAdapter.notifyDataSetChanged();
    }

    private void onRefreshComplete() {
        newcomePullToRefreshView.onRefreshComplete();
    }
}
