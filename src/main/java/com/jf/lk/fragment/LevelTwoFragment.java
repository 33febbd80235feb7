/*
 * Shows a paged, pull-to-refresh list of team members fetched from the server, together with agent
 * and regular-member counts. initData starts the first load after a delay. upTeamData stores the
 * level and userId that later pull gestures reuse. getTeamPeople sends the request through
 * RxHelper's io_mianCall transformer, and its callback either replaces or appends adapter rows
 * depending on isRefresh. It also rolls page back when a load-more returns nothing or fails.
 * Tapping a row opens a chat through OpenIM when that member has an IM token.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

public class LevelTwoFragment extends BaseFragment {
    private Context context;
    private UserUtil userUtil;
    private View view;
    private PullToRefreshRecyclerView lkLevelRecycler;
    private LevelAdapter levelAdapter;
    private HttpService mHttpService;
    /**
     * True means the next successful response replaces the adapter's list, and false means it is
     * appended. The pull handlers set it, and it starts true so the first load replaces.
     */
    private boolean isRefresh = true;
    /**
     * Page numbers start at 1. A pull-down resets this and a pull-up increments it. An empty or
     * failed load-more rolls it back.
     */
    private int page = 1;
    private LinearLayout lkMineNoNetWork;
    private TextView lkLevelAgent, lkLevelCustomer;
    /**
     * level and userId are cached by upTeamData so that pull-down and pull-up requests reuse the
     * same filter.
     */
    private String level;
    private String userId = "";
    /**
     * mNickName stays empty in this class and is passed as the nickname argument of every request.
     */
    private String mNickName = "";
    private LinearLayout lkLevelCount;
    private TeamActivity teamActivity;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        userUtil = new UserUtil(context);
        // The cast requires the host activity to be a TeamActivity; any other host throws
        // ClassCastException here.
        teamActivity = (TeamActivity) getActivity();
        view = View.inflate(context, R.layout.fragment_level, null);
        lkLevelRecycler = (PullToRefreshRecyclerView) view.findViewById(R.id.lk_level_recycler);
        lkLevelRecycler.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        levelAdapter = new LevelAdapter(getActivity(), 1);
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
        // The first load is posted 500 ms later with level "2" and an empty userId. Because page
        // is still 1, it fetches the first page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                upTeamData("2", "");
            }
        }, 500);

    }

    /**
     * page and isRefresh are not reset here, so the request uses whatever page the last pull left.
     * The empty view is hidden and the count bar shown before the response arrives.
     */
    public void upTeamData(String level, String userId) {
        this.level = level;
        this.userId = userId;
        getTeamPeople(level, String.valueOf(page), userId);

        lkMineNoNetWork.setVisibility(View.GONE);
        lkLevelCount.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListnner() {
        lkMineNoNetWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                JumpActivityUtil.gotoShareMoneyActivity(context, "");
            }
        });

        lkLevelRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // An active refresh indicator is ended at once, so the pull-down gesture does not
                // wait on the network. The response callback calls onRefreshComplete again later.
                if (refreshView.isRefreshing()) {
                    refreshView.onRefreshComplete();
                }
                page = 1;
                isRefresh = true;
                getTeamPeople(level, String.valueOf(page), userId);
                // The last-updated label shows the abbreviated date and time of this pull.
                String mLabel = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(mLabel);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // page is advanced before the request, and the callback undoes it if nothing comes
                // back. For example, if page becomes 3 and that page is empty, it returns to 2 so
                // the next pull-up asks for 3 again.
                page++;
                isRefresh = false;
                getTeamPeople(level, String.valueOf(page), userId);
            }
        });
        levelAdapter.setOnBackItemListener(new LevelAdapter.OnBackItemListener() {
            @Override
            public void onAction(int type, int position, TeamPeopleBean.ListBean listBean) {
                // Only action type 1 (open chat) is handled, and any other type is ignored.
                switch (type) {
                    case 1:
                        if (listBean.getRcImToken() != null && !"".equals(listBean.getRcImToken())) {
                            // The display name is the URL-decoded nickname, falling back to the
                            // mobile number, then to an empty string.
                            String username = EncodeUtil.strToURLDecoded(listBean.getNickName());
                            if (StringUtil.isEmpty(username)) {
                                if (!StringUtil.isEmpty(listBean.getMobile())) {
                                    username = listBean.getMobile();
                                } else {
                                    username = "";
                                }
                            }
                            OpenIM.openChatting(getActivity(), listBean.getImUserId(), username);
                        } else {
                            // Without an IM token no chat is opened, and the user only sees a
                            // toast.
                            new ToastView(context, "当前网络信号不佳").show();
                            return;
                        }
                        break;
                }
            }
        });
    }

    /**
     * The keyWord parameter receives the stored userId. The callback reads the page field through
     * LevelTwoFragment.this because the String parameter shadows it.
     */
    private void getTeamPeople(String level, String page, String keyWord) {
        mHttpService.teamPeople(NetParams.getInstance().teamPeople(context, level, page, keyWord, mNickName))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<TeamPeopleBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(TeamPeopleBean teamPeopleBean) {
                        // Any result other than "OK" is shown verbatim as a toast, and the list is
                        // left unchanged.
                        if ("OK".equals(teamPeopleBean.getResult())) {
                            if (teamPeopleBean.getList() != null && teamPeopleBean.getList().size() > 0) {
                                if (lkLevelCount.getVisibility() == View.GONE) {
                                    lkLevelCount.setVisibility(View.VISIBLE);
                                }
                                // Each count is overwritten only when the server sends a non-empty
                                // value; otherwise the previous text stays. The "位" suffix is
                                // appended to the number.
                                if (teamPeopleBean.getCountProxy() != null && !"".equals(teamPeopleBean.getCountProxy())) {
                                    lkLevelAgent.setText(teamPeopleBean.getCountProxy() + "位");
                                }
                                if (teamPeopleBean.getCountNormal() != null && !"".equals(teamPeopleBean.getCountNormal())) {
                                    lkLevelCustomer.setText(teamPeopleBean.getCountNormal() + "位");
                                }
                                if (lkMineNoNetWork.getVisibility() == View.VISIBLE) {
                                    lkMineNoNetWork.setVisibility(View.GONE);
                                }
                                // Pull-down and initial loads replace the list, while pull-up
                                // loads append to it.
                                if (isRefresh) {
                                    levelAdapter.setList(teamPeopleBean.getList());
                                } else {
                                    levelAdapter.addList(teamPeopleBean.getList());
                                }
                            } else {
                                // An empty first page hides the count bar and reports that the
                                // friend was not found. An empty later page only undoes the
                                // increment from onPullUpToRefresh.
                                if (LevelTwoFragment.this.page == 1) {
                                    if (lkLevelCount.getVisibility() == View.VISIBLE) {
                                        lkLevelCount.setVisibility(View.GONE);
                                    }
                                    new ToastView(context, "无法找到该好友T_T").show();
                                } else {
                                    LevelTwoFragment.this.page--;
                                    new ToastView(context, "没有更多数据").show();
                                }
                            }
                        } else {
                            new ToastView(context, teamPeopleBean.getResult()).show();
                        }
                        // The refresh indicator is stopped after every result branch, including
                        // the non-"OK" one.
                        onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        // The rollback applies only to a failed load-more beyond page 1. For
                        // example, a failed page 2 returns page to 1, while a failed pull-down
                        // leaves page at 1.
                        if (!isRefresh && LevelTwoFragment.this.page > 1) {
                            LevelTwoFragment.this.page--;
                        }
                        onRefreshComplete();
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * Ends the pull-to-refresh animation in both directions. It is shared by the success and error
     * callbacks.
     */
    private void onRefreshComplete() {
        lkLevelRecycler.onRefreshComplete();
    }
}
