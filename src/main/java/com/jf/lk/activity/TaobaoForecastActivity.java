/*
 * Shows Taobao order details split into level tabs: a TabLayout is bound to a ViewPager whose
 * pages are TaobaoOrderDetailsLevelFragment instances, each given its level code in the
 * "order_deatails_level" argument. initView must run before initListenner and initData, because
 * both use the views it looks up. initData reads the "title" and "platform" extras, then
 * initViewPageData builds matching, index-aligned title and fragment lists. A platform of "运营商"
 * gives two tabs with codes "4" and "5". With no platform, role "2" adds a third team tab with
 * code "3", and any other role gets two tabs with codes "1" and "2".
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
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
import com.sdk.jf.core.tool.file.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**淘宝预估收益
 */

public class TaobaoForecastActivity extends BaseActivity {
    private Context context;
    private View view;
    private TabLayout mTaobaoTablayout;
    private ViewPager tb_order_viewpager;
    /**
     * Tab labels shown to the user; they are paired by index with the fragments added in
     * initViewPageData.
     */
    private String TAB_LEVEL_A = "A级";
    private String TAB_LEVEL_B = "B级";
    private String TAB_LEVEL_DUANDUI = "团队";
    /**
     * Level codes copied into each fragment's Bundle. LEVEL_A and LEVEL_B are overwritten in
     * initViewPageData, and this only takes effect if it happens before the matching fragment is
     * first created.
     */
    private String LEVEL_A = "1";
    private String LEVEL_B = "2";
    private String LEVEL_DUANDUI = "3";
    private List<Fragment> fragmentList;
    private TeamAdapter viewPagerAdapter;
    private List<String> titles;
    /**
     * Cached by the getters below, so each fragment is created at most once per activity instance
     * and keeps the level code it had at creation.
     */
    private TaobaoOrderDetailsLevelFragment mALevelOrderDetailsFragment;
    private TaobaoOrderDetailsLevelFragment mBLevelOrderDetailsFragment;
    private TaobaoOrderDetailsLevelFragment mTUANDUILevelOrderDetailsFragment;

    private String title;
    /**
     * Platform extra; when null or empty, initViewPageData falls back to the role-based branch.
     */
    private String platfrom;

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
                AppManager.getAppManager().finishActivity(TaobaoForecastActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
            }
        });
        mTaobaoTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Role "2" has three pages, so tab positions 0 to 2 map straight to pages. Other
                // roles have two pages, and any higher position is ignored.
                if(new UserUtil(TaobaoForecastActivity.this).getRole().equals("2")){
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
                        default:
                            break;
                    }
                }else{
                    switch (tab.getPosition()) {
                        case 0:
                            tb_order_viewpager.setCurrentItem(0);
                            break;
                        case 1:
                            tb_order_viewpager.setCurrentItem(1);
                            break;
                        default:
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
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            platfrom = intent.getStringExtra("platform");
        }
        // A null or empty title extra falls back to the fixed "淘宝订单明细" heading.
        if (!StringUtil.isEmpty(title)) {
            showTitleBar(title);
        } else {
            showTitleBar(new StringBuilder().append("淘宝订单明细").toString());
        }

        // Must run before the adapter is built, since it fills the fragmentList and titles lists
        // that the adapter receives.
        initViewPageData();
        //设置adapter
        viewPagerAdapter = new TeamAdapter(fragmentList, titles, getSupportFragmentManager());
        tb_order_viewpager.setAdapter(viewPagerAdapter);
        // Keeps up to two pages on each side alive; with at most three tabs, every fragment stays
        // attached while switching.
        tb_order_viewpager.setOffscreenPageLimit(2);
        // Links the tabs to the pager so that swiping moves the selected tab; tab taps are also
        // handled by the listener in initListenner.
        mTaobaoTablayout.setupWithViewPager(tb_order_viewpager);
    }

    private void initViewPageData() {
        titles = new ArrayList<>();
        fragmentList = new ArrayList<>();

        // Only "运营商" is matched. Any other non-empty platform leaves both lists empty, so the
        // pager gets no pages.
        if (!StringUtil.isEmpty(platfrom)) {
            switch (platfrom) {
                case "运营商":
                    // These codes are set before the getters run so that the fragments' Bundles
                    // receive "4" and "5" instead of "1" and "2".
                    LEVEL_A = "4";
                    LEVEL_B = "5";

                    titles.add(TAB_LEVEL_A);
                    titles.add(TAB_LEVEL_B);
                    fragmentList.add(getALevelOrderDetailsFragment());
                    fragmentList.add(getBLevelOrderDetailsFragment());
                    break;
            }
        }else {
            // Example: for role "2", titles become [A级, B级, 团队] and the fragments receive codes
            // "1", "2" and "3".
            if(new UserUtil(this).getRole().equals("2")){
                titles.add(TAB_LEVEL_A);
                titles.add(TAB_LEVEL_B);
                titles.add(TAB_LEVEL_DUANDUI);
                fragmentList.add(getALevelOrderDetailsFragment());
                fragmentList.add(getBLevelOrderDetailsFragment());
                fragmentList.add(getTUANDUILevelOrderDetailsFragment());
            }else{
                titles.add(TAB_LEVEL_A);
                titles.add(TAB_LEVEL_B);
                fragmentList.add(getALevelOrderDetailsFragment());
                fragmentList.add(getBLevelOrderDetailsFragment());
            }
        }

    }

    /**
     * The level code is written into the Bundle only on first creation; later calls return the
     * same instance unchanged.
     */
    private Fragment getALevelOrderDetailsFragment() {
        if (mALevelOrderDetailsFragment == null) {
            mALevelOrderDetailsFragment = new TaobaoOrderDetailsLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_deatails_level", LEVEL_A);
            mALevelOrderDetailsFragment.setArguments(bundle);
        }
        return mALevelOrderDetailsFragment;
    }

    private Fragment getBLevelOrderDetailsFragment() {
        if (mBLevelOrderDetailsFragment == null) {
            mBLevelOrderDetailsFragment = new TaobaoOrderDetailsLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_deatails_level", LEVEL_B);
            mBLevelOrderDetailsFragment.setArguments(bundle);
        }
        return mBLevelOrderDetailsFragment;
    }
    private Fragment getTUANDUILevelOrderDetailsFragment() {
        if (mTUANDUILevelOrderDetailsFragment == null) {
            mTUANDUILevelOrderDetailsFragment = new TaobaoOrderDetailsLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_deatails_level", LEVEL_DUANDUI);
            mTUANDUILevelOrderDetailsFragment.setArguments(bundle);
        }
        return mTUANDUILevelOrderDetailsFragment;
    }
}
