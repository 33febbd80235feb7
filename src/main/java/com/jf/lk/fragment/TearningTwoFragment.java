/*
 * Shows a pull-to-refresh list of team entries that are fetched page by page with level "2" and
 * either replace or extend the adapter's list. initView finds the views, initData creates the HTTP
 * service and adapter and loads page 1, and initListnner wires the click and refresh callbacks.
 * initData has to run before initListnner, because initListnner sets a listener on the adapter
 * that initData creates. The page and isRefresh fields are shared state: the refresh callbacks set
 * them before each request, and getTeam's response handler reads and adjusts them when the reply
 * arrives.
 */
package com.jf.lk.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class TearningTwoFragment extends BaseFragment {
    /**
     * List view whose inner RecyclerView holds the adapter. It is hidden while the empty-state
     * view is shown.
     */
    private PullToRefreshRecyclerView lk_tearning_refresh;
    TextView lk_recommend;
    /**
     * Empty-state view. It is shown instead of the list when page 1 returns no entries, and it
     * doubles as a button.
     */
    LinearLayout lk_mine_NoNetWork;
    private TearningAdapter tearningAdapter;

    private HttpService mHttpService;
    /**
     * Number of the most recently requested page, starting at 1. Pull-up raises it before the
     * request, and an empty or failed later page lowers it again.
     */
    private int page = 1;
    /**
     * True means the next response replaces the adapter's list; false means it is appended.
     */
    private boolean isRefresh = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the inherited context that getTeam later uses to build request parameters and
        // toasts.
        context = getActivity();
        View view = View.inflate(context, R.layout.fragment_tearning, null);
        lk_tearning_refresh = (PullToRefreshRecyclerView) view.findViewById(R.id.lk_tearning_refresh);
        lk_mine_NoNetWork = (LinearLayout) view.findViewById(R.id.lk_mine_noNetwork);
        lk_recommend = (TextView) view.findViewById(R.id.lk_recommend);

        return view;
    }

    @Override
    public void initData() {
        // getTeam dereferences mHttpService, so no request can be made before this assignment.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

        lk_tearning_refresh.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        tearningAdapter = new TearningAdapter(getActivity());
        lk_tearning_refresh.getRefreshableView().setAdapter(tearningAdapter);

        // The first load relies on the initial values page = 1 and isRefresh = true, so its result
        // replaces the adapter's list.
        getTeam("2", String.valueOf(page));

    }

    @Override
    public void initListnner() {
        lk_mine_NoNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state view opens the share-money screen with an empty string argument.
                JumpActivityUtil.gotoShareMoneyActivity(getActivity(), "");
            }
        });

        tearningAdapter.setListener(new TearningAdapter.onSelectListener() {
            @Override
            public void setOnSelectListener(LK_TeamBean.ListBean bean) {
                // Every row selection opens UpgradeInsActivity; the selected bean is not passed
                // on.
                ActivityUtil.goToActivity(getActivity(), UpgradeInsActivity.class);
            }
        });

        lk_tearning_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                isRefresh = true;
                getTeam("2", String.valueOf(page));
                lk_tearning_refresh.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                lk_tearning_refresh.onRefreshComplete();
            }
        });
        // Pull-down resets to page 1 in replace mode. Pull-up moves to the next page in append
        // mode, so after page 1 a pull-up requests "2", and an empty reply steps page back to 1.
        lk_tearning_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                isRefresh = true;
                getTeam("2", String.valueOf(page));
                // The indicator is closed right after the request is sent; the response handler
                // closes it again when the reply arrives.
                lk_tearning_refresh.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page++;
                isRefresh = false;
                getTeam("2", String.valueOf(page));
                lk_tearning_refresh.onRefreshComplete();

            }
        });


    }


    private void getTeam(String level, String pageNo) {
        // Builds the team request from level and pageNo and subscribes. The reply reaches
        // _onResult, and a failure reaches _onError.
        mHttpService.team(NetParams.getInstance().team(context, level, pageNo)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<LK_TeamBean>(getActivity(), true) {
            @Override
            protected void _onResult(LK_TeamBean message) {
                // Only the result "OK" counts as success. Any other result text is shown as a
                // toast, and the list is left as it was.
                if ("OK".equals(message.getResult())) {
                    if (message.getList() != null) {
                        if (message.getList().size() > 0) {

                            // A non-empty first page undoes an earlier empty state by hiding the
                            // empty-state view and showing the list again.
                            if (page == 1) {
                                if (lk_mine_NoNetWork.getVisibility() == View.VISIBLE) {
                                    lk_mine_NoNetWork.setVisibility(View.GONE);
                                }
                                if (lk_tearning_refresh.getVisibility() == View.GONE) {
                                    lk_tearning_refresh.setVisibility(View.VISIBLE);

                                }
                            }
                            // isRefresh, which the refresh callback set before the request,
                            // decides between replacing the list and appending to it.
                            if (isRefresh) {
                                tearningAdapter.setList(message.getList());
                                lk_tearning_refresh.onRefreshComplete();
                            } else {
                                if (message.getList().size() > 0) {
                                    tearningAdapter.addList(message.getList());
                                } else {
                                    new ToastView(context, "没有更多数据").show();
                                }
                                lk_tearning_refresh.onRefreshComplete();

                            }


                        } else {
                            // An empty list on page 1 shows lk_mine_NoNetWork and hides the list.
                            // Tapping that view opens the share-money screen. On later pages an
                            // empty list shows a "no more data" toast and steps the page back.
                            lk_tearning_refresh.onRefreshComplete();
                            if (page == 1) {
                                if (lk_mine_NoNetWork.getVisibility() == View.GONE) {
                                    lk_mine_NoNetWork.setVisibility(View.VISIBLE);
                                }
                                if (lk_tearning_refresh.getVisibility() == View.VISIBLE) {
                                    lk_tearning_refresh.setVisibility(View.GONE);
                                }
                            } else {
                                page--;
                                new ToastView(context, "没有更多数据").show();
                            }

                        }

                    } else {
                        // A null list is handled the same way as an empty one: an empty state on
                        // page 1, or a page step back and a toast on later pages.
                        lk_tearning_refresh.onRefreshComplete();

                        if (page == 1) {

                            if (lk_mine_NoNetWork.getVisibility() == View.GONE) {
                                lk_mine_NoNetWork.setVisibility(View.VISIBLE);
                            }
                            if (lk_tearning_refresh.getVisibility() == View.VISIBLE) {
                                lk_tearning_refresh.setVisibility(View.GONE);

                            }
                        } else {
                            page--;
                            new ToastView(context, "没有更多数据").show();
                        }


                    }

                } else {
                    lk_tearning_refresh.onRefreshComplete();
                    new ToastView(context, message.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the list stays unchanged and the page counter steps back, so the next
                // pull-up asks for the failed page again.
                lk_tearning_refresh.onRefreshComplete();
                // page is never lowered below 1, so a failed first load retries page 1 the next
                // time.
                if (page > 1) {
                    page--;
                }
                new ToastView(context, message).show();
            }
        });
    }
}
