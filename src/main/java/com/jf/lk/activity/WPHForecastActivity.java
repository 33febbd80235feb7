/*
 * Shows one platform's forecast order details as swipeable tabs. There are A-level and B-level
 * tabs, plus a team tab when the user's role is "2". initData builds matching title and fragment
 * lists in initViewPageData, wraps them in a TeamAdapter on the ViewPager, then links the
 * TabLayout to it. Each page is a TaobaoOrderDetailsLevelFragment configured only through its
 * arguments: a level code and platform "2". Tab selections move the pager to the page at the same
 * index.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jf.lk.R;
import com.jf.lk.fragment.TaobaoOrderDetailsLevelFragment;
import com.sdk.jf.core.modular.adapter.TeamAdapter;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 唯品会预估收入订单明细
 */

public class WPHForecastActivity extends BaseActivity {
    private View view;
    private TabLayout mTaobaoTablayout;
    private ViewPager tb_order_viewpager;

    /**
     * Cached by the getters below, so each level's fragment is created at most once per activity.
     */
    private TaobaoOrderDetailsLevelFragment mALevelOrderDetailsFragment;
    private TaobaoOrderDetailsLevelFragment mBLevelOrderDetailsFragment;
    private TaobaoOrderDetailsLevelFragment mTUANDUILevelOrderDetailsFragment;

    private TeamAdapter viewPagerAdapter;
    private List<Fragment> fragmentList;
    private List<String> titles;
    private Context context;

    /**
     * Tab titles, paired by index with the level codes below and with the fragments added in
     * initViewPageData.
     */
    private String TAB_LEVEL_A = "A级";
    private String TAB_LEVEL_B = "B级";
    private String TAB_LEVEL_DUANDUI = "团队";

    /**
     * Level codes passed to each fragment under the "order_deatails_level" argument.
     */
    private String LEVEL_A = "1";
    private String LEVEL_B = "2";
    private String LEVEL_DUANDUI = "3";

    @Override
    public View initView() {
        context = this;

        view = View.inflate(context, R.layout.activity_taobao_order_details, null);
        mTaobaoTablayout = (TabLayout) view.findViewById(R.id.taobao_tablayout);
        tb_order_viewpager = (ViewPager) view.findViewById(R.id.tb_order_viewpager);

        return view;
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                AppManager.getAppManager().finishActivity(WPHForecastActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });

        mTaobaoTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The role is read again on every selection. Role "2" has three pages, so
                // positions 0 to 2 map directly, while other roles map only 0 and 1.
                if (new UserUtil(WPHForecastActivity.this).getRole().equals("2")) {
                    switch (tab.getPosition()) {
                        case 0:
                            tb_order_viewpager.setCurrentItem(0);
                            break;

                        case 1:
                            tb_order_viewpager.setCurrentItem(1);
                            break;

                        case 2:
                            tb_order_viewpager.setCurrentItem(2);
                            break;
                    }
                } else {
                    switch (tab.getPosition()) {
                        case 0:
                            tb_order_viewpager.setCurrentItem(0);
                            break;

                        case 1:
                            tb_order_viewpager.setCurrentItem(1);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {
        showTitleBar("唯品会订单明细");
        initViewPageData();
        // Must run after initViewPageData, because the adapter takes both lists, which must be the
        // same length.
        viewPagerAdapter = new TeamAdapter(fragmentList, titles, getSupportFragmentManager());
        tb_order_viewpager.setAdapter(viewPagerAdapter);
        // Uses the page count as the offscreen limit, so with 3 tabs all pages stay alive and keep
        // their state while swiping.
        tb_order_viewpager.setOffscreenPageLimit(titles.size());
        // Called after the adapter is set, so the tabs are created from the adapter's titles.
        mTaobaoTablayout.setupWithViewPager(tb_order_viewpager);

    }

    private void initViewPageData() {
        titles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        //角色为 2 时多显示团队一栏
        if (new UserUtil(this).getRole().equals("2")) {
            titles.add(TAB_LEVEL_A);
            titles.add(TAB_LEVEL_B);
            titles.add(TAB_LEVEL_DUANDUI);
            fragmentList.add(getALevelOrderDetailsFragment());
            fragmentList.add(getBLevelOrderDetailsFragment());
            fragmentList.add(getTUANDUILevelOrderDetailsFragment());
        } else {
            titles.add(TAB_LEVEL_A);
            titles.add(TAB_LEVEL_B);
            fragmentList.add(getALevelOrderDetailsFragment());
            fragmentList.add(getBLevelOrderDetailsFragment());
        }
    }

    /**
     * Lazily creates the A-level fragment with its level and platform arguments, and returns the
     * same instance on later calls.
     */
    private Fragment getALevelOrderDetailsFragment() {
        if (mALevelOrderDetailsFragment == null) {
            mALevelOrderDetailsFragment = new TaobaoOrderDetailsLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_deatails_level", LEVEL_A);
            // All three fragments pass platform "2", and only the level code differs between them.
            bundle.putString("platform", "2");
            mALevelOrderDetailsFragment.setArguments(bundle);
        }
        return mALevelOrderDetailsFragment;
    }

    /**
     * Same lazy creation as the A-level getter, but with the B-level code.
     */
    private Fragment getBLevelOrderDetailsFragment() {
        if (mBLevelOrderDetailsFragment == null) {
            mBLevelOrderDetailsFragment = new TaobaoOrderDetailsLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_deatails_level", LEVEL_B);
            bundle.putString("platform", "2");
            mBLevelOrderDetailsFragment.setArguments(bundle);
        }
        return mBLevelOrderDetailsFragment;
    }

    /**
     * Builds the team-level fragment. It is added only for role "2".
     */
    private Fragment getTUANDUILevelOrderDetailsFragment() {
        if (mTUANDUILevelOrderDetailsFragment == null) {
            mTUANDUILevelOrderDetailsFragment = new TaobaoOrderDetailsLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_deatails_level", LEVEL_DUANDUI);
            bundle.putString("platform", "2");
            mTUANDUILevelOrderDetailsFragment.setArguments(bundle);
        }
        return mTUANDUILevelOrderDetailsFragment;
    }
}
