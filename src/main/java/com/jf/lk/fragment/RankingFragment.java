/*
 * Shows a share-earnings ranking: the first three entries fill a header of top slots, and the rest
 * go to a recycler list under it. initData takes the ranking type from the fragment arguments. It
 * then either reuses the ranking cached in preferences, if that was saved less than two minutes
 * ago, or requests it through the HTTP service. Every result goes through parseData, which
 * switches between the list and an empty view, refreshes the cache only when isRefresh is set, and
 * splits the entries between header and list. Pull callbacks are registered, but the pull mode is
 * set to disabled.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.RankingBean;
import com.sdk.jf.core.modular.adapter.RankingAdapter;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.system.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment {
    private PullToRefreshRecyclerView mRankingRefreshView;
    private RankingAdapter rankingAdapter;
    private TextView tv_first_user_nickname, tv_first_user_income, tv_second_user_nickname,
            tv_second_user_income, tv_third_user_nickname, tv_third_user_income;
    private ImageView iv_first_user_sex, iv_second_user_sex, iv_third_user_sex,
            iv_ranking_index_first_not_data, iv_ranking_index_second_not_data,
            iv_ranking_index_third_not_data;
    private CircleImageView civ_first_user_headimg, civ_second_user_headimg, civ_third_user_headimg;
    private LinearLayout lin_ranking_index_first, lin_ranking_index_second, lin_ranking_index_third, lin_ranking;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private LinearLayout ranking_nofriend;
    private TextView tv_recommend;

    /**
     * Header layout holding the three top slots. It is inflated in initView and handed to the
     * adapter in initData, so initView must run first.
     */
    private View headView;
    private HttpService mHttpService;

    /**
     * Cache lifetime in milliseconds: 2 × 60 × 1000 = 120000, i.e. two minutes.
     */
    private final long REQ_TIME = 2 * 60 * 1000;
    /**
     * Tells parseData whether the data is a fresh first load. When true, a non-empty result is
     * cached and an empty one shows the empty view. When false, caching is skipped and an empty
     * result only shows a no-more-data toast.
     */
    private boolean isRefresh = true;
    /**
     * Page counter, reset to 1 on pull-down and increased on pull-up.
     */
    private int page = 1;
    /**
     * Ranking type sent with the request and appended to both cache keys, so each type keeps its
     * own cached copy; it stays "1" unless the arguments carry a non-empty "type".
     */
    public String param_type = "1";

    private Context context;
    private View view;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_ranking, null);
        mRankingRefreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.ranking_refreshview);
        ranking_nofriend = (LinearLayout) view.findViewById(R.id.ranking_nofriend);
        tv_recommend = (TextView) view.findViewById(R.id.tv_recommend);

        // The header is inflated without a parent because it is attached through the adapter, not
        // placed in the fragment layout.
        headView = View.inflate(context, R.layout.ranking_head, null);
        lin_ranking = (LinearLayout) headView.findViewById(R.id.lin_ranking);
        /* 第一名初始化 */
        iv_ranking_index_first_not_data = (ImageView) headView.findViewById(R.id.iv_ranking_index_first_not_data);
        lin_ranking_index_first = (LinearLayout) headView.findViewById(R.id.lin_ranking_index_first);
        civ_first_user_headimg = (CircleImageView) headView.findViewById(R.id.civ_first_user_headimg);
        tv_first_user_nickname = (TextView) headView.findViewById(R.id.tv_first_user_nickname);
        iv_first_user_sex = (ImageView) headView.findViewById(R.id.iv_first_user_sex);
        tv_first_user_income = (TextView) headView.findViewById(R.id.tv_first_user_income);

        /* 第二名初始化 */
        iv_ranking_index_second_not_data = (ImageView) headView.findViewById(R.id.iv_ranking_index_second_not_data);
        lin_ranking_index_second = (LinearLayout) headView.findViewById(R.id.lin_ranking_index_second);
        civ_second_user_headimg = (CircleImageView) headView.findViewById(R.id.civ_second_user_headimg);
        tv_second_user_nickname = (TextView) headView.findViewById(R.id.tv_second_user_nickname);
        iv_second_user_sex = (ImageView) headView.findViewById(R.id.iv_second_user_sex);
        tv_second_user_income = (TextView) headView.findViewById(R.id.tv_second_user_income);

        /* 第三名初始化 */
        iv_ranking_index_third_not_data = (ImageView) headView.findViewById(R.id.iv_ranking_index_third_not_data);
        lin_ranking_index_third = (LinearLayout) headView.findViewById(R.id.lin_ranking_index_third);
        civ_third_user_headimg = (CircleImageView) headView.findViewById(R.id.civ_third_user_headimg);
        tv_third_user_nickname = (TextView) headView.findViewById(R.id.tv_third_user_nickname);
        iv_third_user_sex = (ImageView) headView.findViewById(R.id.iv_third_user_sex);
        tv_third_user_income = (TextView) headView.findViewById(R.id.tv_third_user_income);

        return view;
    }

    @Override
    public void initData(){
        Bundle bundle = getArguments();
        if (null != bundle) {
            String type = bundle.getString("type");
            if (!StringUtil.isEmpty(type)) {
                param_type = type;
            }
        }
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

        mRankingRefreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        rankingAdapter = new RankingAdapter(getActivity());
        // The adapter receives the header before it is attached to the list.
        rankingAdapter.setHeaderView(headView);
        mRankingRefreshView.getRefreshableView().setAdapter(rankingAdapter);

        sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        // Milliseconds since this type was last saved. With no stored time, the default 0 makes
        // the gap the whole current epoch time, so a request is made. Example: a save 90 s ago
        // gives 90000, which is not above 120000, so the cache is used; a save 3 min ago gives
        // 180000 and triggers a request.
        long refreshTime = System.currentTimeMillis() - sharedPreferencesUtil.getLong("refreshTime" + param_type, 0l);
        if (refreshTime > REQ_TIME) {
            httpRanking();
        } else {
            // The cached bean is stored as a string and turned back into an object by the
            // preferences helper; if that yields null, a request is made instead.
            String stringObj = sharedPreferencesUtil.getString("rankingBean" + param_type);
            RankingBean rankingBean = (RankingBean) sharedPreferencesUtil.getObj(stringObj);
            if (rankingBean != null) {
                // isRefresh is cleared only for this call, so showing cached data does not rewrite
                // the cache and reset its timestamp. It is then restored for later requests.
                isRefresh = false;
                parseData(rankingBean);
                isRefresh = true;
            } else {
                httpRanking();
            }
        }
    }

    @Override
    public void initListnner(){
        // Pull is disabled here, so the listener below is not triggered by gestures while this
        // mode stays set.
        mRankingRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRankingRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down starts over from the first page and marks the result as fresh, so it
                // is cached.
                page = 1;
                isRefresh = true;
                httpRanking();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page and clears isRefresh, so the result is not cached
                // and an empty one only shows a toast.
                page += 1;
                isRefresh = false;
                httpRanking();
            }
        });
        tv_recommend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                JumpActivityUtil.gotoShareMoneyActivity(getActivity(), "");
            }
        });

    }

    /**
     * 分享赚钱排行榜
     */
    private void httpRanking() {
        // Requests the ranking for param_type. A result whose result field is not "OK" shows that
        // field as a toast instead of data. Both the result path and the error path end the
        // refresh indicator, so it does not stay shown after a request.
        mHttpService.ranking(NetParams.getInstance().ranking(context, param_type))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<RankingBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(RankingBean m) {
                        if ("OK".equals(m.getResult())) {
                            parseData(m);
                        } else {
                            new ToastView(context, m.getResult()).show();
                        }
                        onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        onRefreshComplete();
                        new ToastView(context, message).show();
                    }
                });
    }

    private void parseData(RankingBean bean) {
        // A null bean changes nothing, neither the visible views nor the cache.
        if (bean == null) {
            return;
        }
        List<RankingBean.RankingItem> allList = bean.list;
        // The cache is written only in this non-empty branch, so a bean cached here always has
        // entries when initData reads it back.
        if(allList != null && bean.list.size() > 0){
            ranking_nofriend.setVisibility(View.GONE);
            lin_ranking.setVisibility(View.VISIBLE);
            mRankingRefreshView.setVisibility(View.VISIBLE);
            // The timestamp and the serialized bean are written together under keys suffixed with
            // param_type, so the two-minute check in initData applies to the bean stored with it.
            if(isRefresh){
                long refreshTime = System.currentTimeMillis();
                SharedPreferencesUtil util = new SharedPreferencesUtil(context, "config");
                util.setLong("refreshTime" + param_type, refreshTime);
                util.setString("rankingBean" + param_type, util.saveObj(bean));
                util.editorCommit();
            }

            ArrayList<RankingBean.RankingItem> list = new ArrayList<>();
            // Example: 5 entries put entries 0–2 in the header and 3–4 in the list; 2 entries all
            // go to the list, and the header slots are left untouched.
            if (allList.size() >= 3) {
                ArrayList<RankingBean.RankingItem> topThreeList = new ArrayList<>();
                for (int i = 0; i < allList.size(); i++) {
                    if (i == 0 || i == 1 || i == 2) {
                        topThreeList.add(allList.get(i));
                    } else {
                        list.add(allList.get(i));
                    }
                }
                settingTopThreeViewData(topThreeList);
            }else{
                list.addAll(allList);
            }
            rankingAdapter.addList(list);
        }else{
            // An empty result on a fresh load replaces the header and list with the empty view; on
            // a later page it keeps what is shown and only shows a toast.
            if(!isRefresh){
                new ToastView(context, getString(R.string.nomore_data)).show();
            }else{
                lin_ranking.setVisibility(View.GONE);
                mRankingRefreshView.setVisibility(View.GONE);
                ranking_nofriend.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 分享赚钱排行榜设置前三名数据
     */
    private void settingTopThreeViewData(List<RankingBean.RankingItem> topThreeList) {
        // parseData calls this only with exactly three entries, so all three slots are filled
        // there. For each slot, the method shows the slot, hides its no-data image and loads the
        // avatar with a rank-specific border colour and a 1 dp border converted to pixels for the
        // screen density.
        if (topThreeList != null && topThreeList.size() > 0) {

            for (int i = 0; i < topThreeList.size(); i++) {
                LogUtil.e("topThreeList____________" + topThreeList.get(i).getName() + "____________" +
                        topThreeList.get(i).getAmount());
            }

            lin_ranking_index_first.setVisibility(View.VISIBLE);
            iv_ranking_index_first_not_data.setVisibility(View.GONE);
            RankingBean.RankingItem rankingItem = topThreeList.get(0);
            ViewUtil.setImageNoPlaceholder(context, rankingItem.getHeadImg(), civ_first_user_headimg);
            civ_first_user_headimg.setBorderColor(Color.parseColor("#EA5F5A"));
            civ_first_user_headimg.setBorderWidth(DensityUtil.dip2px(context, 1));
            String name = rankingItem.getName();
            // An empty name clears the first and second nickname, while an empty amount leaves the
            // previous income text in place.
            tv_first_user_nickname.setText(!StringUtil.isEmpty(name) ? name : "");
            String amount = rankingItem.getAmount();
            if (!StringUtil.isEmpty(amount)) {
                tv_first_user_income.setText(amount);
            }
            if (topThreeList.size() >= 2) {
                lin_ranking_index_second.setVisibility(View.VISIBLE);
                iv_ranking_index_second_not_data.setVisibility(View.GONE);
                RankingBean.RankingItem secondItem = topThreeList.get(1);
                ViewUtil.setImageNoPlaceholder(context, secondItem.getHeadImg(), civ_second_user_headimg);
                civ_second_user_headimg.setBorderColor(Color.parseColor("#85BFFE"));
                civ_second_user_headimg.setBorderWidth(DensityUtil.dip2px(context, 1));
                String secondname = secondItem.getName();
                tv_second_user_nickname.setText(!StringUtil.isEmpty(secondname) ? secondname : "");
                String secondamount = secondItem.getAmount();
                if (!StringUtil.isEmpty(secondamount)) {
                    tv_second_user_income.setText(secondamount);
                }
            }
            if (topThreeList.size() >= 3) {
                lin_ranking_index_third.setVisibility(View.VISIBLE);
                iv_ranking_index_third_not_data.setVisibility(View.GONE);
                RankingBean.RankingItem thirdItem = topThreeList.get(2);
                ViewUtil.setImageNoPlaceholder(context, thirdItem.getHeadImg(), civ_third_user_headimg);
                civ_third_user_headimg.setBorderColor(Color.parseColor("#FB741A"));
                civ_third_user_headimg.setBorderWidth(DensityUtil.dip2px(context, 1));
                String thirdname = thirdItem.getName();
                // Unlike the other two slots, an empty third name keeps whatever nickname text was
                // there before.
                if (!StringUtil.isEmpty(thirdname)) {
                    tv_third_user_nickname.setText(thirdname);
                }
                String thirdamount = thirdItem.getAmount();
                if (!StringUtil.isEmpty(thirdamount)) {
                    tv_third_user_income.setText(thirdamount);
                }
            }
        }
    }

    /**
     * Ends the refresh indicator once a request finishes, whether it succeeded or failed.
     */
    private void onRefreshComplete() {
        mRankingRefreshView.onRefreshComplete();
    }
}
