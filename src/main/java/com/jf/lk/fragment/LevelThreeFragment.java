/*
 * Shows the user's third-level team as a paged pull-to-refresh list with agent and customer
 * counts, always requesting level "3". Pull-down resets to page 1 and replaces the list, and
 * pull-up advances the page and appends. getTeamPeople's reply callback reads the shared page and
 * isRefresh fields to decide between replacing and appending and to roll back a failed pull-up.
 * Tapping the empty-state view opens the share screen, and the only item action handled is
 * starting a chat.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.TeamActivity;
import com.sdk.jf.core.bean.TeamPeopleBean;
import com.sdk.jf.core.modular.adapter.LevelAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.encode.EncodeUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.im.OpenIM;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;

public class LevelThreeFragment extends BaseFragment {
    View view;
    Context context;
    /**
     * Sent as the last request argument. Nothing in this file assigns it, so that argument is
     * always "" here.
     */
    private String mNickName = "";
    TeamActivity teamActivity;
    UserUtil userUtil;
    /**
     * One-based page number. The reply callbacks read it through LevelThreeFragment.this because
     * getTeamPeople's parameter of the same name hides it.
     */
    private int page = 1;
    /**
     * True for loads whose reply replaces the list, false for pull-ups whose reply is appended.
     */
    private boolean isRefresh = true;
    LinearLayout lkMineNoNetWork;
    HttpService mHttpService;
    private LinearLayout lkLevelCount;
    private TextView lkLevelAgent;
    private TextView lkLevelCustomer;
    private PullToRefreshRecyclerView lkLevelRecycler;
    private LevelAdapter levelAdapter;


    /**
     * Inflates the layout, caches the views, attaches a vertical LinearLayoutManager and the
     * adapter, and creates the HTTP service. The host activity must be a TeamActivity for the cast
     * to succeed.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        context = getActivity();
        teamActivity = (TeamActivity) getActivity();
        userUtil = new UserUtil(context);
        view = View.inflate(context, R.layout.fragment_level, null);
        lkLevelRecycler = (PullToRefreshRecyclerView) view.findViewById(R.id.lk_level_recycler);
        lkLevelRecycler.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        levelAdapter = new LevelAdapter(getActivity(), 0);
        lkLevelRecycler.getRefreshableView().setAdapter(levelAdapter);
        lkMineNoNetWork = (LinearLayout) view.findViewById(R.id.team_nofriend);

        lkLevelCount = (LinearLayout) view.findViewById(R.id.lk_level_count);
        lkLevelAgent = (TextView) view.findViewById(R.id.lk_level_agent);
        lkLevelCustomer = (TextView) view.findViewById(R.id.lk_level_customer);

        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    @Override
    public void initData() {

        // First load of page 1 with an empty name. isRefresh is still true, so the reply replaces
        // the list.
        getTeamPeople("3", String.valueOf(page), "");

    }

    @Override
    public void initListnner() {
        // With no members to show, the empty-state view is the way to the share screen.
        // NoDoubleClickListener filters repeated taps.
        lkMineNoNetWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                JumpActivityUtil.gotoShareMoneyActivity(context,"");
            }
        });
        lkLevelRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Closes an indicator still spinning before the reload. The reply's
                // onRefreshComplete closes the one for this request.
                if (refreshView.isRefreshing()) {
                    refreshView.onRefreshComplete();
                }
                // Pull-down starts over at page 1 in replace mode.
                page = 1;
                isRefresh = true;
                getTeamPeople("3", String.valueOf(page), "");
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, page 1 becomes 2 and the reply is appended. A failure brings it
                // back to 1 in _onError.
                page++;
                isRefresh = false;
                getTeamPeople("3", String.valueOf(page), "");
            }
        });
        levelAdapter.setOnBackItemListener(new LevelAdapter.OnBackItemListener() {
            @Override
            public void onAction(int type, int position, TeamPeopleBean.ListBean itemParam) {
                // Only action type 1 (chat) is handled. Other types from the adapter do nothing.
                switch (type) {
                    case 1:
                        // The member needs a non-empty IM token for the chat to open. The nickname
                        // is URL-decoded, with the mobile number, then "", as fallbacks.
                        if (itemParam.getRcImToken() == null || "".equals(itemParam.getRcImToken())) {
                            new ToastView(context, "当前网络信号不佳").show();
                            return;
                        }
                        String nickName = EncodeUtil.strToURLDecoded(itemParam.getNickName());
                        if (StringUtil.isEmpty(nickName)) {
                            nickName = !StringUtil.isEmpty(itemParam.getMobile()) ? itemParam.getMobile() : "";
                        }
                        OpenIM.openChatting(getActivity(),itemParam.getImUserId(),nickName);
                        break;
                }
            }
        });
    }

    /**
     * The page argument is the string form of the field at call time. The level, page and nikeName
     * go into the request with mNickName as the last argument, and the call is composed with
     * RxHelper.io_mianCall.
     */
    private void getTeamPeople(String level, String page, String nikeName) {
        mHttpService.teamPeople(NetParams.getInstance().teamPeople(context, level, page, nikeName, mNickName))
                .compose(RxHelper.<TeamPeopleBean>io_mianCall())
                .subscribe(new RxSubscribe<TeamPeopleBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(TeamPeopleBean teamPeopl) {
                        if ("OK".equals(teamPeopl.getResult())) {
                            // Members found: the count row is shown, non-empty counts get the "位"
                            // suffix, the empty-state view is hidden, and the list is replaced or
                            // appended depending on isRefresh.
                            if (teamPeopl.getList() != null && teamPeopl.getList().size() > 0) {
                                if (lkLevelCount.getVisibility() == View.GONE) {
                                    lkLevelCount.setVisibility(View.VISIBLE);
                                }
                                if (teamPeopl.getCountProxy() != null && !"".equals(teamPeopl.getCountProxy())) {
                                    lkLevelAgent.setText(teamPeopl.getCountProxy() + "位");
                                }
                                if (teamPeopl.getCountNormal() != null && !"".equals(teamPeopl.getCountNormal())) {
                                    lkLevelCustomer.setText(teamPeopl.getCountNormal() + "位");
                                }
                                if (lkMineNoNetWork.getVisibility() == View.VISIBLE) {
                                    lkMineNoNetWork.setVisibility(View.GONE);
                                }
                                if (isRefresh) {
                                    levelAdapter.setList(teamPeopl.getList());
                                } else {
                                    levelAdapter.addList(teamPeopl.getList());
                                }
                            } else {
                                // On page 1 an empty result hides the count row, clears the list
                                // and reports that nobody was found. On later pages it only reports
                                // that there is no more data, and the list is left as it was.
                                if (LevelThreeFragment.this.page == 1) {
                                    if (lkLevelCount.getVisibility() == View.VISIBLE) {
                                        lkLevelCount.setVisibility(View.GONE);
                                    }
                                    levelAdapter.setList(new ArrayList<TeamPeopleBean.ListBean>());
                                    new ToastView(context, "无法找到该好友T_T").show();
                                } else {
                                    new ToastView(context, "没有更多数据").show();
                                }
                            }
                        } else {
                            // A non-OK result only shows its text as a toast before the indicator
                            // stops.
                            new ToastView(context, teamPeopl.getResult()).show();
                        }
                        onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only a failed pull-up past page 1 is rolled back, for example 4 to 3, so
                        // the page never drops below 1.
                        if (!isRefresh && LevelThreeFragment.this.page > 1) {
                            LevelThreeFragment.this.page--;
                        }
                        onRefreshComplete();
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * Stops the pull indicator. Both reply callbacks end with this call.
     */
    private void onRefreshComplete() {
        lkLevelRecycler.onRefreshComplete();
    }
}
