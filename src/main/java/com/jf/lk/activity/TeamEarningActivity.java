/*
 * Shows the promotion reward detail screen as a ViewPager of fragment pages. initView inflates the
 * layout and hides the tab strip. initData then reads the stored member, fills the parallel
 * fragment and title lists through initFragmentList and hands both lists to TeamAdapter, so the
 * lists must be filled before the adapter is created. Pages come from lazy getters that create
 * each fragment once and return the cached instance afterwards.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jf.lk.R;
import com.jf.lk.fragment.TearningOneFragment;
import com.jf.lk.fragment.TearningThreeFragment;
import com.jf.lk.fragment.TearningTwoFragment;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.modular.adapter.TeamAdapter;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广奖励明细
 */

public class TeamEarningActivity extends BaseActivity {
    private Context context;
    private LoginBean userBean;
    private UserUtil userUtil;
    private TearningOneFragment oneFragment; //A级
    private TearningTwoFragment twoFragment; //B级
    private TearningThreeFragment threeFragment; //C级
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private TeamAdapter teamAdapter;
    TabLayout lkTeamearningTablayout;
    ViewPager lkTeamearningViewpager;

    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context, R.layout.activity_teamearnings, null);
        lkTeamearningTablayout = (TabLayout) view.findViewById(R.id.lk_teamearning_tablayout);
        // The tab strip stays hidden even though initData wires it to the pager; initFragmentList
        // only ever adds one page, so there is nothing to switch between.
        lkTeamearningTablayout.setVisibility(View.GONE);
        lkTeamearningViewpager = (ViewPager) view.findViewById(R.id.lk_teamearning_viewpager);
        return view;
    }

    @Override
    public void initData() {
        showTitleBar("推广奖励明细");
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Must run before the adapter is built, because the adapter receives these two lists and
        // the page at index i is titled by the titleList entry at the same index.
        initFragmentList();
        teamAdapter = new TeamAdapter(fragmentList, titleList, getSupportFragmentManager());
        lkTeamearningViewpager.setAdapter(teamAdapter);
        lkTeamearningTablayout.setupWithViewPager(lkTeamearningViewpager);
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(TeamEarningActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    private void initFragmentList() {
        // Checks each link of the member, user, role chain, so a missing login or role falls to
        // the last branch instead of throwing. Every branch adds the same single A-level page, so
        // fragmentList and titleList always end with exactly one entry each.
        if (userBean != null && userBean.getUser() != null && userBean.getUser().getRole() != null) {
            if ("2".equals(userBean.getUser().getRole())) {
                fragmentList.add(getOneFragment());
                titleList.add("A级");
            } else {
                fragmentList.add(getOneFragment());
                titleList.add("A级");
            }
        } else {
            fragmentList.add(getOneFragment());
            titleList.add("A级");
        }
    }

    private Fragment getOneFragment() {
        // The first call builds the fragment and later calls return the same instance, so repeated
        // calls never create a second page object.
        if (oneFragment == null) {
            oneFragment = new TearningOneFragment();
        }
        return oneFragment;
    }

    private Fragment getTwoFragment() {
        if (twoFragment == null) {
            twoFragment = new TearningTwoFragment();
        }
        return twoFragment;
    }

    private Fragment getThreeFragment() {
        if (threeFragment == null) {
            threeFragment = new TearningThreeFragment();
        }
        return threeFragment;
    }

}
