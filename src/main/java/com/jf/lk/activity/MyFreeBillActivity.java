/*
 * Shows the user's free-order records in four tabs, each a MyFreeBillFragment paged through a
 * ViewPager that is linked to a TabLayout. Selecting a tab asks that tab's fragment to load its
 * first page, and a header row opens a rules dialog created on first use. The adapter replaces the
 * stored fragment references with the instances the fragment manager actually attaches, so tab
 * selection reaches the attached fragment.
 */
package com.jf.lk.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jf.lk.R;
import com.jf.lk.fragment.MyFreeBillFragment;
import com.sdk.jf.core.modular.dialog.FreeBillRuleDialog;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.file.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 免单
 * 我的免单
 */

public class MyFreeBillActivity extends BaseActivity {
    private TabLayout tb_freebill;
    private ViewPager freebill_viewpager;
    private LinearLayout ll_get_taobao_order;
    private List<Fragment> fragmentList;
    private MyAdapter viewPagerAdapter;
    private MyFreeBillFragment mDXDFreeBillFragment;
    private MyFreeBillFragment mDSHFreeBillFragment;
    private MyFreeBillFragment mYJLFreeBillFragment;
    private MyFreeBillFragment mYSXFreeBillFragment;
    /**
     * Tab labels by position; getPageTitle indexes this array, so it must keep the same length and
     * order as fragmentList.
     */
    private String[] titles = new String[]{"待下单", "待审核", "已奖励", "已失效"};
    private FreeBillRuleDialog freeBillRuleDialog;

    @Override
    public View initView() {
        View view = View.inflate(MyFreeBillActivity.this, R.layout.activity_my_freebill, null);
        tb_freebill = ((TabLayout) view.findViewById(R.id.tb_freebill));
        freebill_viewpager = ((ViewPager) view.findViewById(R.id.freebill_viewpager));
        ll_get_taobao_order = ((LinearLayout) view.findViewById(R.id.ll_get_taobao_order));
        return view;
    }

    @Override
    public void initData() {
        String title = "";
        // A non-empty title extra replaces the default page title; a missing bundle or empty title
        // falls back to the string resource.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (!StringUtil.isEmpty(b.getString("title"))) {
                title = b.getString("title");
            }
        }
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.myfreebill_page) : title);
        //tab的模式点开可以看到源码，两种，一种是fixed,还有一种是scrollable
        tb_freebill.setTabMode(TabLayout.MODE_FIXED);
        //tab的对齐方式
        tb_freebill.setTabGravity(TabLayout.GRAVITY_FILL);

        //初始化fragment
        mDXDFreeBillFragment = new MyFreeBillFragment();
        Bundle bundle = new Bundle();
        // The four fragments differ only in this status argument: 2, 3, 4 and 5 for tabs 0 to 3 in
        // order.
        bundle.putInt("status", 2);
        mDXDFreeBillFragment.setArguments(bundle);

        mDSHFreeBillFragment = new MyFreeBillFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 3);
        mDSHFreeBillFragment.setArguments(bundle1);

        mYJLFreeBillFragment = new MyFreeBillFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 4);
        mYJLFreeBillFragment.setArguments(bundle2);

        mYSXFreeBillFragment = new MyFreeBillFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 5);
        mYSXFreeBillFragment.setArguments(bundle3);
        // With four pages a limit of 4 keeps every page's fragment alive once created, so
        // switching tabs does not destroy them.
        freebill_viewpager.setOffscreenPageLimit(4);

        fragmentList = new ArrayList<>();
        fragmentList.add(mDXDFreeBillFragment);
        fragmentList.add(mDSHFreeBillFragment);
        fragmentList.add(mYJLFreeBillFragment);
        fragmentList.add(mYSXFreeBillFragment);

        viewPagerAdapter = new MyAdapter(getSupportFragmentManager());
        freebill_viewpager.setAdapter(viewPagerAdapter);
        //TabLayout加载viewpager
        tb_freebill.setupWithViewPager(freebill_viewpager);

        // The first color is for unselected tab text, the second for the selected tab, which
        // matches the indicator color.
        tb_freebill.setTabTextColors(getResources().getColor(R.color.mycolor_text_color), getResources()
                .getColor(R.color.mycolor_theme));
        tb_freebill.setSelectedTabIndicatorColor(getResources().getColor(R.color.mycolor_theme));
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                AppManager.getAppManager().finishActivity(MyFreeBillActivity.this);
            }

            @Override
            public void rightImageClick(View view) {
            }
        });
        ll_get_taobao_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 * 获取订单说明
                 */
                if (freeBillRuleDialog == null) {
                    // The dialog is built once and reused on later clicks.
                    freeBillRuleDialog = new FreeBillRuleDialog(MyFreeBillActivity.this);
                }
                freeBillRuleDialog.show();
            }
        });
        tb_freebill.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection reloads page 1 of that tab's data; reselecting the current tab
                // does nothing because onTabReselected is empty.
                if (tab.getPosition() == 0) {
                    mDXDFreeBillFragment.getMyFreeBillData(1);
                } else if (tab.getPosition() == 1) {
                    mDSHFreeBillFragment.getMyFreeBillData(1);
                } else if (tab.getPosition() == 2) {
                    mYJLFreeBillFragment.getMyFreeBillData(1);
                } else if (tab.getPosition() == 3) {
                    mYSXFreeBillFragment.getMyFreeBillData(1);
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


    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may return a restored instance instead of the one from getItem.
            MyFreeBillFragment fragment = (MyFreeBillFragment) super.instantiateItem(container, position);
            // The list entry and the matching field are both updated, so getPageTitle order is
            // unchanged and the tab listener calls getMyFreeBillData on the attached instance.
            fragmentList.set(position, fragment);
            if (position == 0) {
                mDXDFreeBillFragment = fragment;
            } else if (position == 1) {
                mDSHFreeBillFragment = fragment;
            } else if (position == 2) {
                mYJLFreeBillFragment = fragment;
            } else if (position == 3) {
                mYSXFreeBillFragment = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays within 0 to 3 because getCount returns the size of the four-item
            // list.
            return titles[position];
        }
    }
}
