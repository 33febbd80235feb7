/*
 * Shows two ranking lists, today's and the last seven days', as two ViewPager pages with a text
 * tab for each. initView finds the views. initData sets the title and adds one RankingFragment per
 * list, told apart by the "type" argument "1" or "2". initListenner sends both tab clicks and page
 * swipes through setTabSelectStyle, which moves the pager and then colours the tabs and logs an
 * analytics event.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.fragment.RankingFragment;
import com.sdk.jf.core.modular.adapter.ViewPagerAdapter;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

/**
 * 排行榜页面
 */
public class RankingActivity extends BaseActivity {

    private Context context;

    /**
     * Passed to each RankingFragment as its "type" argument.
     */
    private String TODAYLIST_PARAM = "1";//今日积分榜
    private String SEVENDAYSLIST_PARAM = "2";//七天排行榜
    private View view;
    private ViewPager rankingViewpager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Created once by its getter and reused after that.
     */
    private RankingFragment todayRankingFragment;//今日榜
    private RankingFragment sevendaysRankingFragment;//七天排行榜
    private TextView tvTodayListTab;
    private TextView tvSevendaysListTab;

    /**
     * 初始化视图
     *
     * @return
     */
    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_ranking, null);
        rankingViewpager = (ViewPager) view.findViewById(R.id.ranking_viewpager);
        tvTodayListTab = (TextView) view.findViewById(R.id.tv_today_list_tab);
        tvSevendaysListTab = (TextView) view.findViewById(R.id.tv_sevendays_list_tab);

        return view;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        String title = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        // A non-empty "title" extra overrides the default rank_page title.
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.rank_page) : title);

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Adding order fixes the page indexes: today is page 0 and seven days is page 1, which
        // setTabSelectStyle relies on.
        viewPagerAdapter.addFragment(getTodayRankingFragment());
        viewPagerAdapter.addFragment(getSevendaysRankingFragment());
        rankingViewpager.setAdapter(viewPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        rankingViewpager.setOffscreenPageLimit(2);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                AppManager.getAppManager().finishActivity(RankingActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });
        tvTodayListTab.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setTabSelectStyle(0);
            }
        });
        tvSevendaysListTab.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setTabSelectStyle(1);
            }
        });
        rankingViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the tab styling from here once the pager has settled on the new
                // page.
                setTabSelectStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * tab切换的样式
     *
     * @param position 0:今日榜，其他:七天排行榜
     */
    private void setTabSelectStyle(int position) {
        // Tab clicks and page swipes both end up here. Any position other than 0 selects the
        // seven-day list. Calling setCurrentItem with the page already shown does not fire
        // onPageSelected again, so the two paths do not keep calling each other.
        // A tab click for another page only moves the pager; onPageSelected then applies the style.
        int target = position == 0 ? 0 : 1;
        // Example: on page 0, tapping the seven-day tab passes 1. The current page is 0, so the
        // pager moves and returns. onPageSelected(1) then calls back with the current page already
        // 1, so the styling branch runs.
        if (rankingViewpager.getCurrentItem() != target) {
            rankingViewpager.setCurrentItem(target);
            return;
        }
        if (position == 0) {
            // The event and the colours are applied only once the pager is already on the target
            // page, so each switch logs a single event.
            UMengEvent.onEvent(context, "AD2");
            tvTodayListTab.setTextColor(getResources().getColor(R.color.mycolor_theme));
            tvSevendaysListTab.setTextColor(getResources().getColor(R.color.my_black));
            rankingViewpager.setCurrentItem(0);
        } else {
            UMengEvent.onEvent(context, "AD3");
            tvTodayListTab.setTextColor(getResources().getColor(R.color.my_black));
            tvSevendaysListTab.setTextColor(getResources().getColor(R.color.mycolor_theme));
            rankingViewpager.setCurrentItem(1);
        }
    }

    /**
     * The arguments are set before the fragment is handed to the adapter, so the fragment has its
     * type from the start.
     */
    private Fragment getTodayRankingFragment() {
        if (todayRankingFragment == null) {
            todayRankingFragment = new RankingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", TODAYLIST_PARAM);
            todayRankingFragment.setArguments(bundle);
        }
        return todayRankingFragment;
    }

    private Fragment getSevendaysRankingFragment() {
        if (sevendaysRankingFragment == null) {
            sevendaysRankingFragment = new RankingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", SEVENDAYSLIST_PARAM);
            sevendaysRankingFragment.setArguments(bundle);
        }
        return sevendaysRankingFragment;
    }

    @Override
    public boolean slideRightBack() {
        // Returns true here, while QRPostersActivity returns false.
        return true;
    }
}
