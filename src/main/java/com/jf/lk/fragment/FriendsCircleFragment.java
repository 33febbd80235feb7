/*
 * Shows two pages, GoodsCircleFragment then LifeCircleFragment, in a ViewPager under two text
 * tabs, each tab with an underline view. initView only looks up the views. initData sets the title
 * bar and builds and attaches the pager adapter. initListnner routes tab taps and page swipes into
 * setTabSelectStyle, which restyles both tabs and moves the pager so the tab and the page stay in
 * step.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.modular.adapter.ViewPagerAdapter;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * Describe: 发圈
 */
public class FriendsCircleFragment extends BaseFragment {

    private Context mContext;
    private View view;
    private ViewPager mViewPager;
    private TextView tv_goods_circle_name;
    private View v_goods_circle_line;
    private TextView tv_life_circle_name;
    private View v_life_circle_line;
    private ViewPagerAdapter mViewPagerAdapter;
    private GoodsCircleFragment mGoodsCircleFragment;
    private LifeCircleFragment mLifeCircleFragment;

    @Override
    public void initListnner() {
        // Tab taps go through NoDoubleClickListener and then setTabSelectStyle, the same path a
        // swipe takes.
        tv_goods_circle_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setTabSelectStyle(0);
            }
        });

        tv_life_circle_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setTabSelectStyle(1);
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelectStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position 0 picks the goods tab, and any other value picks the life tab and page 1. The
     * unselected underline is made INVISIBLE rather than GONE, so it keeps its space and the tab
     * row does not shift.
     */
    private void setTabSelectStyle(int selectPosition) {
        if (selectPosition == 0){
            tv_goods_circle_name.setTextColor(getResources().getColor(R.color.mycolor_theme));
            tv_life_circle_name.setTextColor(getResources().getColor(R.color.my_black));
            v_goods_circle_line.setVisibility(View.VISIBLE);
            v_life_circle_line.setVisibility(View.INVISIBLE);
            mViewPager.setCurrentItem(0);
        }else {
            tv_goods_circle_name.setTextColor(getResources().getColor(R.color.my_black));
            tv_life_circle_name.setTextColor(getResources().getColor(R.color.mycolor_theme));
            v_goods_circle_line.setVisibility(View.INVISIBLE);
            v_life_circle_line.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void initData() {
        String title = "";
        Bundle data = getArguments();
        if(data != null) {
            title = data.getString("title");
        }
        // If the arguments are missing or hold no title, the fixed default title is used.
        if (!TextUtils.isEmpty(title)){
            showTitleBar(title);
        }else {
            showTitleBar("一键发圈");
        }

        // The page order here sets the indexes setTabSelectStyle relies on: goods 0, life 1.
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPagerAdapter.addFragment(getGoodsCircleFragment());
        mViewPagerAdapter.addFragment(getLifeCircleFragment());
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 2 covers both pages, so neither falls outside the kept range.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = View.inflate(mContext, R.layout.activity_friends_circle, null);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tv_goods_circle_name = (TextView) view.findViewById(R.id.tv_goods_circle_name);
        v_goods_circle_line = view.findViewById(R.id.v_goods_circle_line);
        tv_life_circle_name = (TextView) view.findViewById(R.id.tv_life_circle_name);
        v_life_circle_line = view.findViewById(R.id.v_life_circle_line);
        return view;
    }

    private Fragment getGoodsCircleFragment(){
        // Created on the first call and kept, so the adapter gets the same instance each time.
        if (mGoodsCircleFragment == null){
            mGoodsCircleFragment = new GoodsCircleFragment();
        }
        return mGoodsCircleFragment;
    }

    private Fragment getLifeCircleFragment(){
        if (mLifeCircleFragment == null){
            mLifeCircleFragment = new LifeCircleFragment();
        }

        return mLifeCircleFragment;
    }
}
