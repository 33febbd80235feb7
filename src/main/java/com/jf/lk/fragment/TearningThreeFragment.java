/*
 * Shows team members at level "3" in a pull-to-refresh list, or a placeholder panel with an
 * underlined recommend prompt when the first page is empty. initData builds the list and requests
 * page 1. A pull-down resets to page 1 and replaces the rows, and a pull-up requests the next page
 * and appends it. The handlers set page and isRefresh before each getTeam call, and its callback
 * reads them to choose visibility, replace versus append, and page rollback. Tapping a row opens
 * UpgradeInsActivity, and tapping the placeholder opens the share-money screen.
 */
package com.jf.lk.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.UpgradeInsActivity;
import com.sdk.jf.core.bean.LK_TeamBean;
import com.sdk.jf.core.modular.adapter.TearningAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;

public class TearningThreeFragment extends BaseFragment {
    LinearLayout lkMineNoNetWork;
    TextView lkRecommend;
    private TearningAdapter tearningAdapter;
    private HttpService mHttpService;
    private PullToRefreshRecyclerView lkTearningRefresh;
    /**
     * 1-based page last requested; pull-up increments it before the response arrives, and the
     * callback undoes that when the page turns out empty or the request fails.
     */
    private int page = 1;
    /**
     * True for requests whose result replaces the list (first load, pull-down), false for pull-up
     * appends; the error callback also reads it to decide on rollback.
     */
    private boolean isRefresh = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = View.inflate(context, R.layout.fragment_tearning, null);
        lkTearningRefresh = (PullToRefreshRecyclerView) view.findViewById(R.id.lk_tearning_refresh);
        lkMineNoNetWork = (LinearLayout) view.findViewById(R.id.lk_mine_noNetwork);

        lkRecommend = (TextView) view.findViewById(R.id.lk_recommend);

        return view;
    }


    @Override
    public void initData() {
        // The adapter made here is the one initListnner attaches its row listener to, so initData
        // has to run first.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        RecyclerView recyclerView = lkTearningRefresh.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        tearningAdapter = new TearningAdapter(getActivity());
        lkTearningRefresh.getRefreshableView().setAdapter(tearningAdapter);
        // Level "3" is what separates this list from the other team fragments; the page goes out
        // as a string.
        getTeam("3", String.valueOf(page));

    }

    @Override
    public void initListnner() {
        lkMineNoNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtil.gotoShareMoneyActivity(getActivity(), "");
            }
        });
        tearningAdapter.setListener(new TearningAdapter.onSelectListener() {
            @Override
            public void setOnSelectListener(LK_TeamBean.ListBean data) {
                // The tapped row's data is ignored; every row leads to UpgradeInsActivity.
                ActivityUtil.goToActivity(getActivity(), UpgradeInsActivity.class);
            }
        });
        lkTearningRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                isRefresh = true;
                getTeam("3", String.valueOf(page));
                lkTearningRefresh.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                lkTearningRefresh.onRefreshComplete();
            }
        });
        // Pull-down starts over at page 1 in replace mode, and pull-up asks for the next page in
        // append mode. onRefreshComplete is called here right after the request starts and again
        // from the callback.
        lkTearningRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                isRefresh = true;

                getTeam("3", String.valueOf(page));
                lkTearningRefresh.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: with page 2 shown, this makes page 3; an empty or failed response for
                // page 3 returns page to 2, so the next pull-up retries page 3.
                page++;
                isRefresh = false;
                getTeam("3", String.valueOf(page));
                lkTearningRefresh.onRefreshComplete();
            }


        });
    }


    private void getTeam(String teamLevel, String pageIndex) {
        mHttpService.team(NetParams.getInstance().team(context, teamLevel, pageIndex))
                .compose(RxHelper.<LK_TeamBean>io_mianCall()).subscribe(new RxSubscribe<LK_TeamBean>(getActivity(), true) {
            @Override
            protected void _onResult(LK_TeamBean lk_teamBean) {
                // Writing the literal first means a null result is treated like any other non-OK
                // value instead of throwing.
                if ("OK".equals(lk_teamBean.getResult())) {
                    if (lk_teamBean.getList() != null) {
                        if (lk_teamBean.getList().size() > 0) {

                            // Only page 1 changes visibility: a non-empty first page brings the
                            // list back and hides the placeholder.
                            if (page == 1) {
                                if (lkMineNoNetWork.getVisibility() == View.VISIBLE) {
                                    lkMineNoNetWork.setVisibility(View.GONE);
                                }
                                if (lkTearningRefresh.getVisibility() == View.GONE) {
                                    lkTearningRefresh.setVisibility(View.VISIBLE);
                                }
                            }


                            // Refresh replaces all rows with page 1; pull-up appends the new page
                            // below the rows already loaded.
                            if (isRefresh) {
                                tearningAdapter.setList(lk_teamBean.getList());
                                lkTearningRefresh.onRefreshComplete();
                            } else {
                                if (lk_teamBean.getList().size() > 0) {
                                    tearningAdapter.addList(lk_teamBean.getList());
                                } else {
                                    new ToastView(context, "没有更多数据").show();
                                }
                                lkTearningRefresh.onRefreshComplete();
                            }
                        } else {
                            lkTearningRefresh.onRefreshComplete();
                            // An empty first page swaps the list for the placeholder; an empty
                            // later page only means there is nothing further to load.
                            if (page == 1) {
                                if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                    lkMineNoNetWork.setVisibility(View.VISIBLE);
                                }

                                if (lkTearningRefresh.getVisibility() == View.VISIBLE) {
                                    lkTearningRefresh.setVisibility(View.GONE);
                                }

                                // Only this empty-first-page path sets the underlined recommend
                                // prompt; the null-list path below shows the placeholder without
                                // setting it.
                                lkRecommend.setText(Html.fromHtml("<u>" + "立即去推荐好友吧" + "<u>"));
                            } else {
                                // Undoes the pull-up increment so the same page number is
                                // requested next time.
                                page--;
                                new ToastView(context, "没有更多数据").show();
                            }
                        }
                    } else {
                        lkTearningRefresh.onRefreshComplete();
                        // A null list takes the same page-1 versus later-page split as an empty
                        // one.
                        if (page == 1) {
                            if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                lkMineNoNetWork.setVisibility(View.VISIBLE);
                            }
                            if (lkTearningRefresh.getVisibility() == View.VISIBLE) {
                                lkTearningRefresh.setVisibility(View.GONE);
                            }
                        } else {
                            page--;
                            new ToastView(context, "没有更多数据").show();
                        }
                    }
                } else {
                    lkTearningRefresh.onRefreshComplete();
                    // A non-OK result keeps the current rows and page and shows the result text as
                    // a toast.
                    new ToastView(context, lk_teamBean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                lkTearningRefresh.onRefreshComplete();
                // A failed pull-up is rolled back by one page; a failed refresh keeps page at 1,
                // so the counter stays at 1 or above.
                if (!isRefresh) {
                    page--;
                }
                new ToastView(context, message).show();
            }
        });
    }
}
