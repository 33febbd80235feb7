/*
 * Shows order details split into level tabs, one TaobaoOrderDetailsLevelFragment per tab, each
 * told its level code and platform "2" through its arguments. initView inflates the layout and
 * finds the TabLayout and ViewPager. initData then builds index-aligned title and fragment lists
 * whose length depends on the user's role, hands them to TeamAdapter and links the tabs to the
 * pager. initListenner closes the screen from the title bar's left icon and moves the pager when a
 * tab is selected. initData and initListenner use the view fields, so initView must run before
 * them.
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

public class PddForecastActivity extends BaseActivity {
    private TabLayout mTaobaoTablayout;
    private TeamAdapter viewPagerAdapter;
    private TaobaoOrderDetailsLevelFragment mALevelOrderDetailsFragment;
    private TaobaoOrderDetailsLevelFragment mBLevelOrderDetailsFragment;
    private TaobaoOrderDetailsLevelFragment mTUANDUILevelOrderDetailsFragment;

    private Context context;
    private View view;
    private List<Fragment> fragmentList;
    private List<String> titles;//标题集合
    private ViewPager tb_order_viewpager;
    /**
     * Each display title is paired with the level code below it: A with "1", B with "2", team with
     * "3".
     */
    private String TAB_LEVEL_A = "A级";
    private String TAB_LEVEL_B = "B级";
    private String TAB_LEVEL_DUANDUI = "团队";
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
        // Only the left icon does anything; it closes this activity through AppManager.
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {

                AppManager.getAppManager().finishActivity(PddForecastActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });
        //点击tablayout 显示views
        mTaobaoTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The role is read again on every selection and chooses which positions are
                // handled. With role "2" tab 1 moves the pager to page 1, and so on up to page 2.
                // Any other role handles only positions 0 and 1, matching the two pages built in
                // initViewPageData.
                UserUtil util = new UserUtil(PddForecastActivity.this);
                if (util.getRole().equals("2")) {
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
        // initViewPageData must run before the adapter is made, because it fills titles and
        // fragmentList.
        showTitleBar("拼多多订单明细");
        initViewPageData();
        viewPagerAdapter = new TeamAdapter(fragmentList, titles, getSupportFragmentManager());
        tb_order_viewpager.setAdapter(viewPagerAdapter);
        // The limit equals the page count, 3 or 2, so every page stays alive off screen and is not
        // rebuilt on swipe.
        tb_order_viewpager.setOffscreenPageLimit(titles.size());
        // setupWithViewPager builds the tabs from the adapter's pages, so the title and fragment
        // lists must keep the same count and order.
        mTaobaoTablayout.setupWithViewPager(tb_order_viewpager);

    }

    //初始化viewpage的内容
    private void initViewPageData() {
        // Both lists are created fresh, and an entry at index i in titles labels the fragment at
        // index i. Role "2" gets three entries, A, B and team; every other role gets A and B only.
        titles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        UserUtil util = new UserUtil(PddForecastActivity.this);
        if (util.getRole().equals("2")) {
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
     * The fragment is built lazily and cached in its field, so repeated calls return the same
     * instance. Its arguments are set before the pager attaches it. They carry the level code
     * under "order_deatails_level" and platform "2".
     */
    private Fragment getALevelOrderDetailsFragment() {
        if (mALevelOrderDetailsFragment == null) {
            mALevelOrderDetailsFragment = new TaobaoOrderDetailsLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_deatails_level", LEVEL_A);
            bundle.putString("platform", "2");
            mALevelOrderDetailsFragment.setArguments(bundle);
        }
        return mALevelOrderDetailsFragment;
    }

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
     * The team-level fragment is requested only for role "2"; its level code is "3".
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
