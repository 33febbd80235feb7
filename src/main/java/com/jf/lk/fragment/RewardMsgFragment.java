/*
 * Shows the stored member's reward messages in a paged list with pull-to-refresh and load-more.
 * initView builds the views and the HTTP service. initData loads page 1 only when a member is
 * stored, and initListnner wires both refresh and load-more to the same getRewardMsg request. The
 * page and isRefresh fields are shared state: each listener sets them before the request, and the
 * response callbacks read them to choose between replacing and appending rows, between the empty
 * panel and a toast, and whether to step page back after a failure.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.RewardMsgBean;
import com.sdk.jf.core.modular.adapter.RewardMsgAdapter;
import com.sdk.jf.core.modular.listenner.RefreshListener2;
import com.sdk.jf.core.modular.view.RefreshView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class RewardMsgFragment extends BaseFragment {
    private View view;
    private Context context;
    private UserUtil userUtil;
    private LoginBean userBean;

    private TextView rewardmsg_recommend;
    private LinearLayout rewardmsg_noprofit;
    private RecyclerView lkRewardRecycler;
    private RewardMsgAdapter rewardMsgAdapter;
    private RefreshView lkRewardRefresh;

    private HttpService mHttpService;

    /**
     * Next page to request, starting at 1; load-more increments it before the call and the failure
     * paths decrement it again, so if page 3 fails the next load-more asks for page 3 again.
     */
    private int page = 1;
    /**
     * True for a reload from page 1 and false for load-more; the callback uses it to replace or
     * extend the adapter's list.
     */
    private boolean isRefresh = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        userUtil = new UserUtil(context);
        view = View.inflate(context, R.layout.fragment_rewardmsg, null);
        rewardmsg_noprofit = (LinearLayout) view.findViewById(R.id.rewardmsg_noprofit);

        rewardmsg_recommend = (TextView) view.findViewById(R.id.rewardmsg_recommend);
        lkRewardRecycler = (RecyclerView) view.findViewById(R.id.lk_reward_recycler);
        lkRewardRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        rewardMsgAdapter = new RewardMsgAdapter(getActivity());
        lkRewardRecycler.setAdapter(rewardMsgAdapter);

        lkRewardRefresh = (RefreshView) view.findViewById(R.id.lk_reward_refresh);

        //网络请求初始化
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initData() {
        // The member is read once here, and the refresh listeners test this cached value instead
        // of looking it up again.
        userBean = userUtil.getMember();
        if (userBean != null) {
            getRewardMsg(page + "");
        }
    }

    @Override
    public void initListnner() {
        lkRewardRefresh.setOnRefreshListener(new RefreshListener2(context, lkRewardRefresh) {
            @Override
            protected void onRefresh2() {
                isRefresh = true;
                page = 1;
                // With no member no request is made, so the refresh indicator has to be stopped
                // here or it would keep spinning.
                if (userBean != null) {
                    getRewardMsg(page + "");
                } else {
                    lkRewardRefresh.finishRefresh();
                }
            }

            @Override
            protected void onLoading2() {
                isRefresh = false;
                // Advanced before the request; the callbacks undo it if the load fails.
                page++;
                if (userBean != null) {
                    getRewardMsg(page + "");
                } else {
                    lkRewardRefresh.finishLoadmore();
                }
            }
        });

        rewardmsg_noprofit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                JumpActivityUtil.gotoShareMoneyActivity(getActivity(),"");
            }
        });
    }

    /**
     * Requests one page and handles the outcome in the callbacks, which read the page and
     * isRefresh fields as they stand when the response arrives rather than pageIndex.
     */
    private void getRewardMsg(String pageIndex) {
        mHttpService.rewardMsg(NetParams.getInstance().rewardMsg(context, pageIndex))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<RewardMsgBean>(getActivity(), true) {
                    @Override
                    protected void _onResult(RewardMsgBean bean) {
                        // Any result other than OK counts as a failure, and its text is shown as
                        // the toast.
                        if ("OK".equals(bean.getResult())) {
                            if (bean.getList() != null && bean.getList().size()>0) {
                                // A non-empty first page hides the empty panel and shows the list
                                // again, undoing what an earlier empty first page did.
                                if (page==1){
                                    if (rewardmsg_noprofit.getVisibility() == View.VISIBLE){
                                        rewardmsg_noprofit.setVisibility(View.GONE);
                                    }
                                    if (lkRewardRefresh.getVisibility() == View.GONE){
                                        lkRewardRefresh.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (isRefresh) {
                                    rewardMsgAdapter.setList(bean.getList());
                                    lkRewardRefresh.finishRefresh();
                                } else {
                                    rewardMsgAdapter.addList(bean.getList());
                                    lkRewardRefresh.finishLoadmore();
                                }
                            } else {
                                // Both indicators are finished instead of checking isRefresh, so
                                // whichever gesture is pending stops.
                                lkRewardRefresh.finishRefresh();
                                lkRewardRefresh.finishLoadmore();
                                // An empty first page swaps the list for the empty panel, while an
                                // empty later page only toasts; page is not stepped back here, so
                                // a further load-more asks for the next number.
                                if(page == 1){
                                    if (rewardmsg_noprofit.getVisibility() == View.GONE){
                                        rewardmsg_noprofit.setVisibility(View.VISIBLE);
                                    }
                                    if (lkRewardRefresh.getVisibility() == View.VISIBLE){
                                        lkRewardRefresh.setVisibility(View.GONE);
                                    }
                                    rewardmsg_recommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                                }else{
                                    new ToastView(context, "没有更多数据").show();
                                }
                            }
                        } else {
                            lkRewardRefresh.finishRefresh();
                            lkRewardRefresh.finishLoadmore();
                            // Only load-more moved page forward, so only it is undone, and a
                            // refresh stays at page 1.
                            if (!isRefresh) {
                                page--;
                            }
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        lkRewardRefresh.finishRefresh();
                        lkRewardRefresh.finishLoadmore();
                        // Same rollback as for a non-OK result, so a retry requests the page that
                        // failed.
                        if (!isRefresh) {
                            page--;
                        }
                        new ToastView(context, message).show();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
