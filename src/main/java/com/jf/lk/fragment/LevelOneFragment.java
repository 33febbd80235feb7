/*
 * Shows the first level of the user's team as a paged pull-to-refresh list, with member counts, a
 * referrer row and a search by nickname. Each load goes through getTeamPeople, whose reply
 * callback reads the shared fields page, isRefresh and isSearchFriend to decide whether to replace
 * or append the list, what to say when it is empty and whether to roll the page back. The search
 * button, pull-down and pull-up each set those fields first and then call getTeamPeople. Taps on
 * list items come back through the adapter and open a head image viewer, a chat, or the host
 * TeamActivity's second-level tab.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.TeamActivity;
import com.sdk.jf.core.bean.TeamPeopleBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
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
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;

public class LevelOneFragment extends BaseFragment {

    View view;
    Context context;
    TeamActivity teamActivity;
    UserUtil userUtil;
    /**
     * One-based page number sent with each request. A pull-up raises it before sending, and a
     * failed pull-up lowers it again, so the next pull-up asks for the same page.
     */
    private int page = 1;
    /**
     * True when the reply should replace the list (first load, search, pull-down) and false when
     * it should be appended (pull-up). The reply callback also uses it to choose the empty-result
     * message.
     */
    private boolean isRefresh = true;
    /**
     * Level string sent with every request here, and passed with a member id when the second-level
     * tab is opened.
     */
    private String level = "1";
    LinearLayout lkMineNoNetWork;
    HttpService mHttpService;
    private LinearLayout lkLevelCount;
    private TextView lkLevelAgent;
    private TextView lkLevelCustomer;
    private PullToRefreshRecyclerView lkLevelRecycler;
    private LevelAdapter levelAdapter;
    TextView tv_recommend;//点击我要推荐
    EditText edt_activationcode_input;
    private TextView tv_activationcode_btn;
    private String mNickName = "";
    /**
     * Nickname of the last submitted search. Pull-ups in search mode send this rather than
     * mNickName, which follows every edit of the input box.
     */
    private String mSearchedName = "";
    /**
     * Set by the search button and cleared by pull-down. It decides which name a pull-up sends and
     * how an empty reply is reported.
     */
    private boolean isSearchFriend = false;
    private TextView tv_consumer_role, tv_proxy_role;

    private View v_referee_top_line;
    private LinearLayout lin_referee_top_view;
    private TextView tv_referee_name;

    

    /**
     * Inflates the layout, caches every view the other methods use, attaches a vertical
     * LinearLayoutManager and the adapter to the inner RecyclerView, and creates the HTTP service.
     * The cast requires the host activity to be a TeamActivity, or it throws ClassCastException.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        context = getActivity();
        userUtil = new UserUtil(context);
        teamActivity = (TeamActivity) getActivity();
        view = View.inflate(context, R.layout.fragment_level, null);
        lkLevelRecycler = (PullToRefreshRecyclerView) view.findViewById(R.id.lk_level_recycler);
        lkLevelRecycler.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        levelAdapter = new LevelAdapter(getActivity(), 0);
        lkLevelRecycler.getRefreshableView().setAdapter(levelAdapter);
        lkMineNoNetWork = (LinearLayout) view.findViewById(R.id.team_nofriend);
        tv_recommend = (TextView) view.findViewById(R.id.tv_recommend);
        edt_activationcode_input = (EditText) view.findViewById(R.id.edt_activationcode_input);
        tv_activationcode_btn = (TextView) view.findViewById(R.id.tv_activationcode_btn);

        lkLevelCount = (LinearLayout) view.findViewById(R.id.lk_level_count);
        lkLevelAgent = (TextView) view.findViewById(R.id.lk_level_agent);
        lkLevelCustomer = (TextView) view.findViewById(R.id.lk_level_customer);

        tv_consumer_role = (TextView) view.findViewById(R.id.tv_consumer_role);
        tv_proxy_role = (TextView) view.findViewById(R.id.tv_proxy_role);

        v_referee_top_line = view.findViewById(R.id.v_referee_top_line);//顶部推荐人行线
        lin_referee_top_view = (LinearLayout) view.findViewById(R.id.lin_referee_top_view);//顶部推荐人行
        tv_referee_name = (TextView) view.findViewById(R.id.tv_referee_name);//推荐人呢称
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        

        return view;
    }


    /**
     * Labels the two role captions with the role names for "0" and "1". It then loads page 1 with
     * no nickname, so the reply replaces the list because page and isRefresh still hold their
     * defaults.
     */
    @Override
    public void initData() {

        UserUtil userUtil = new UserUtil(context);
        tv_consumer_role.setText(userUtil.getRoleName("0"));
        tv_proxy_role.setText(userUtil.getRoleName("1"));

        getTeamPeople("");
    }

    @Override
    public void initListnner() {
        // Opens the share screen with an empty argument. NoDoubleClickListener filters repeated
        // taps.
        tv_recommend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                JumpActivityUtil.gotoShareMoneyActivity(context,"");
            }
        });
        tv_activationcode_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Records an analytics event before any check, so empty submissions are counted as
                // well.
                UMengEvent.onEventRole(context, "AA2");
                mNickName = !StringUtil.isEmpty(edt_activationcode_input.getText().toString().trim()) ? edt_activationcode_input.getText().toString().trim() : "";
                if (StringUtil.isEmpty(mNickName)) {
                    new ToastView(context, "请输入好友昵称").show();
                    return;
                }
                // A search starts over at page 1 in replace mode. The name is kept in
                // mSearchedName so that later pull-ups page through the same search even if the
                // box is edited.
                page = 1;
                isRefresh = true;
                isSearchFriend = true;
                mSearchedName = mNickName;
                getTeamPeople(mNickName);
            }
        });
        edt_activationcode_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mNickName in step with the box on every edit. A later pull-up in search
                // mode sends the text that was searched, not the text as it is now.
                mNickName = !StringUtil.isEmpty(edt_activationcode_input.getText().toString().trim()) ? edt_activationcode_input.getText().toString().trim() : "";
            }
        });
        lkLevelRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Closes an indicator that is still spinning before the new request. The reply's
                // own onRefreshComplete call ends the one for this request.
                if (refreshView.isRefreshing()) {
                    refreshView.onRefreshComplete();
                }
                // Pull-down leaves search mode and reloads page 1 with no name filter.
                page = 1;
                isRefresh = true;
                isSearchFriend = false;
                getTeamPeople("");
                // Timestamp in the device's locale with abbreviated date and time, shown as the
                // last-updated label under the pull header.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, page 2 becomes 3 before the request. Outside search mode mNickName
                // is cleared first, so text left in the box does not filter the next page.
                page++;
                isRefresh = false;
                if (!isSearchFriend) {
                    mNickName = "";
                }
                getTeamPeople(isSearchFriend ? mSearchedName : mNickName);
            }
        });
        levelAdapter.setOnBackItemListener(new LevelAdapter.OnBackItemListener() {
            @Override
            public void onAction(int type, int position, TeamPeopleBean.ListBean itemParam) {
                // The adapter reports the tapped member with an action type: 3 opens the head
                // image, 1 starts a chat, 2 moves to the second-level tab.
                switch (type) {
                    case 3:
                        // Without a head image URL nothing opens.
                        if (StringUtil.isEmpty(itemParam.getHeadImg())) {
                            return;
                        }
                        ArrayList<ImageBrowseItemBeen> imgs = new ArrayList<>();
                        ImageBrowseItemBeen img = new ImageBrowseItemBeen();
                        img.url = itemParam.getHeadImg();
                        img.type = "0";//图片类型
                        imgs.add(img);
                        // Builds a one-image gallery starting at position 0. The file name is the
                        // current time in milliseconds, and the gallery is passed as a
                        // serializable extra under "image_browsedata".
                        ImageBrowseBeen been = new ImageBrowseBeen();
                        been.imgs = imgs;
                        been.position = 0;
                        been.fileNme = System.currentTimeMillis() + "";//系统时间当成名字
                        Intent intent = new Intent(context, ImageBrowseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("image_browsedata", been);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 1:
                        // Chat needs an IM token for the signed-in user and a non-empty token for
                        // the member. Otherwise a toast explains which side is missing.
                        if (!TextUtils.isEmpty(userUtil.getUser().getRcImToken())) {
                            if (itemParam.getRcImToken() == null || "".equals(itemParam.getRcImToken())) {
                                new ToastView(context, "对方不在线，请稍后再试").show();
                                return;
                            }
                            // The nickname arrives URL-encoded. When it decodes to empty, the
                            // member's mobile number is used, or "" if that is empty too.
                            String nickName = EncodeUtil.strToURLDecoded(itemParam.getNickName());
                            if (StringUtil.isEmpty(nickName)) {
                                nickName = !StringUtil.isEmpty(itemParam.getMobile()) ? itemParam.getMobile() : "";
                            }
                            OpenIM.openChatting(getActivity(),itemParam.getImUserId(),nickName);
                        } else {
                            new ToastView(context, "请重新登录开启聊天功能").show();
                        }
                        break;
                    case 2:
                        // Switches the host pager to the "level_two" page, then asks the host to
                        // load that level for the tapped member's id.
                        teamActivity.setTeamViewpargeCurrentItem("level_two");
                        teamActivity.upLevelTwoTeamData(level, itemParam.getId());
                        break;
                }
            }
        });


    }



    private void onRefreshComplete() {
        lkLevelRecycler.onRefreshComplete();
    }

    /**
     * Sends the level, the current page, an empty string and the given nickname to teamPeople. The
     * call is composed with RxHelper.io_mianCall. Exactly one of _onResult and _onError runs, and
     * each ends with onRefreshComplete, so the pull indicator stops either way.
     */
    private void getTeamPeople(String nikeName) {
        mHttpService.teamPeople(NetParams.getInstance().teamPeople(context, level, String.valueOf(page), "", nikeName))
                .compose(RxHelper.<TeamPeopleBean>io_mianCall())
                .subscribe(new RxSubscribe<TeamPeopleBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(TeamPeopleBean teamPeopl) {

                        // Only a result of "OK" changes the screen. Counts are shown only when
                        // non-empty and get the "位" suffix, so "12" becomes "12位". An empty count
                        // leaves the previous text in place.
                        if ("OK".equals(teamPeopl.getResult())) {
                            if (teamPeopl.getCountProxy() != null && !"".equals(teamPeopl.getCountProxy())) {
                                lkLevelAgent.setText(teamPeopl.getCountProxy() + "位");
                            }
                            if (teamPeopl.getCountNormal() != null && !"".equals(teamPeopl.getCountNormal())) {
                                lkLevelCustomer.setText(teamPeopl.getCountNormal() + "位");
                            }

                            // The referrer row is made visible when the reply names a referrer.
                            // Nothing here hides it again.
                            if (!StringUtil.isEmpty(teamPeopl.getPromoUser())){
                                v_referee_top_line.setVisibility(View.VISIBLE);
                                lin_referee_top_view.setVisibility(View.VISIBLE);
                                tv_referee_name.setText(teamPeopl.getPromoUser());
                            }

                            // Members found: the empty-state view is hidden, and the list is
                            // replaced or appended depending on isRefresh.
                            if (teamPeopl.getList() != null && teamPeopl.getList().size() > 0) {
                                if (lkMineNoNetWork.getVisibility() == View.VISIBLE) {
                                    lkMineNoNetWork.setVisibility(View.GONE);
                                }

                                if (isRefresh) {
                                    levelAdapter.setList(teamPeopl.getList());
                                }else {
                                    levelAdapter.addList(teamPeopl.getList());
                                }
                            } else {
                                // No members: a search says on page 1 that no friend was found,
                                // and on later pages that there is no more data. An unfiltered
                                // page 1 shows the empty-state view, and an unfiltered later page
                                // shows the no-more-data toast.
                                if (isSearchFriend) {
                                    if (!isRefresh) {
                                        new ToastView(context, getString(R.string.nomore_data)).show();
                                    } else {
                                        new ToastView(context, "找不到相关好友").show();
                                    }
                                }else if (isRefresh){
                                    if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                        lkMineNoNetWork.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    new ToastView(context, getString(R.string.nomore_data)).show();
                                }
                            }

                        } else {
                            // A non-OK result on a pull-up undoes the page increment, so 3 goes
                            // back to 2 and the next pull-up requests 3 again. The result text
                            // itself is shown as the toast.
                            if (!isRefresh) {
                                page--;
                            }
                            new ToastView(context, teamPeopl.getResult()).show();
                        }
                        onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Network or parse failures roll the page back in the same way before the
                        // indicator stops and the message is shown.
                        if (!isRefresh) {
                            page--;
                        }
                        onRefreshComplete();
                        new ToastView(context, message).show();
                    }
                });
    }

    
}
