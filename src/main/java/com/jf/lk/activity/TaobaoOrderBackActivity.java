/*
 * Screen for Taobao order return with two pages, an automatic order page and a written order page,
 * shown in a ViewPager with two TextViews acting as tabs. Tab clicks and page swipes both go
 * through setTab, which gives the selected tab white text on the theme color and the other tab the
 * reverse. The adapter is filled in initView, so the pager already has its pages when
 * initListenner attaches the listeners.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.fragment.TaobaoAutomaticOrderFragment;
import com.jf.lk.fragment.TaobaoWriteOrderFragment;
import com.sdk.jf.core.modular.adapter.ViewPagerAdapter;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 淘宝订单返还
 */
public class TaobaoOrderBackActivity extends BaseActivity {
    private TextView tv_automatic_tab;
    private TextView tv_write_tab;
    private ViewPager order_viewPager;
    private TaobaoAutomaticOrderFragment mTaobaoAutomaticOrderFragment;
    private TaobaoWriteOrderFragment mTaobaoWriteOrderFragment;

    private Context context;
    private View view;
    private ViewPagerAdapter mVpAdapter;

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_taobao_orderback, null);
        tv_automatic_tab = (TextView) view.findViewById(R.id.tv_automatic_tab);
        tv_write_tab = (TextView) view.findViewById(R.id.tv_write_tab);
        order_viewPager = (ViewPager) view.findViewById(R.id.order_viewPager);

        // The order of addFragment sets the page indexes, 0 for automatic and 1 for written, which
        // setTab and the click handler rely on.
        mVpAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mVpAdapter.addFragment(getTaobaoAutomaticOrderFragment());
        mVpAdapter.addFragment(getTaobaoWriteOrderFragment());
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        order_viewPager.setOffscreenPageLimit(2);
        order_viewPager.setAdapter(mVpAdapter);
        return view;
    }

    @Override
    public void initListenner() {
        tv_automatic_tab.setOnClickListener(new OnTabSelectedClickListener());
        tv_write_tab.setOnClickListener(new OnTabSelectedClickListener());
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                AppManager.getAppManager().finishActivity(TaobaoOrderBackActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
            }
        });
        // Swiping reaches setTab through onPageSelected, so the tab colors follow the visible
        // page.
        order_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        showTitleBar(getString(R.string.taobao_order_back_title));
    }

    /**
     * Position 0 highlights the automatic tab; any other value highlights the written tab.
     */
    private void setTab(int position) {
        if (position == 0) {
            tv_automatic_tab.setTextColor(getResources().getColor(R.color.my_white));
            tv_write_tab.setTextColor(getResources().getColor(R.color.mycolor_theme));
            tv_automatic_tab.setBackgroundColor(getResources().getColor(R.color.mycolor_theme));
            tv_write_tab.setBackgroundColor(getResources().getColor(R.color.my_white));
        } else {
            tv_write_tab.setTextColor(getResources().getColor(R.color.my_white));
            tv_automatic_tab.setTextColor(getResources().getColor(R.color.mycolor_theme));
            tv_write_tab.setBackgroundColor(getResources().getColor(R.color.mycolor_theme));
            tv_automatic_tab.setBackgroundColor(getResources().getColor(R.color.my_white));
        }
    }

    private Fragment getTaobaoAutomaticOrderFragment() {
        if (mTaobaoAutomaticOrderFragment == null) {
            mTaobaoAutomaticOrderFragment = new TaobaoAutomaticOrderFragment();
        }
        return mTaobaoAutomaticOrderFragment;
    }

    private Fragment getTaobaoWriteOrderFragment() {
        if (mTaobaoWriteOrderFragment == null) {
            mTaobaoWriteOrderFragment = new TaobaoWriteOrderFragment();
        }
        return mTaobaoWriteOrderFragment;
    }

    /**
     * A click calls setTab and then moves the pager. If the page changes, onPageSelected calls
     * setTab again with the same position, and since setTab only sets fixed colors, the result is
     * the same.
     */
    private class OnTabSelectedClickListener extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_automatic_tab:
                    setTab(0);
                    order_viewPager.setCurrentItem(0);
                    break;
                case R.id.tv_write_tab:
                    setTab(1);
                    order_viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }
}
