/*
 * Hosts GoodsCircleFragment and LifeCircleFragment in a ViewPager, with two clickable tab labels
 * above it. Tab clicks and page swipes both go through setTabSelectStyle, which colours the chosen
 * label, shows its underline and selects its page, so tabs and pages stay in step. The title comes
 * from the "title" extra, with a fixed default when it is missing or empty.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.fragment.GoodsCircleFragment;
import com.jf.lk.fragment.LifeCircleFragment;
import com.sdk.jf.core.modular.adapter.ViewPagerAdapter;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * Description ：朋友圈界面
 */
public class FriendsCircleActivity extends BaseActivity {

    private View view;
    private String title;
    private Context mContext;
    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private GoodsCircleFragment mGoodsCircleFragment;
    private LifeCircleFragment mLifeCircleFragment;
    private TextView tv_goods_circle_name;
    private View v_goods_circle_line;
    private TextView tv_life_circle_name;
    private View v_life_circle_line;

    @Override
    public View initView() {
        mContext = this;
        view = View.inflate(mContext, R.layout.activity_friends_circle, null);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tv_goods_circle_name = (TextView) view.findViewById(R.id.tv_goods_circle_name);
        v_goods_circle_line = view.findViewById(R.id.v_goods_circle_line);
        tv_life_circle_name = (TextView) view.findViewById(R.id.tv_life_circle_name);
        v_life_circle_line = view.findViewById(R.id.v_life_circle_line);
        return view;
    }

    @Override
    public void initData() {
        //获取Bundle对象
        Bundle bundle = getIntent().getExtras();
        //判断Bundle对象是否为空
        if (bundle != null) {
            //获取Intent中的参数
            title = bundle.getString("title");
        }
        showTitleBar(StringUtil.isEmpty(title) ? "一键分享" : title);
        // Page 0 is GoodsCircleFragment and page 1 is LifeCircleFragment, matching the positions
        // setTabSelectStyle uses.
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(getGoodsCircleFragment());
        mViewPagerAdapter.addFragment(getLifeCircleFragment());
        mViewPager.setAdapter(mViewPagerAdapter);
        // With only two pages, a limit of 2 keeps the other page retained when switching.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                ActivityUtil.finish(FriendsCircleActivity.this);
            }

            @Override
            public void rightImageClick(View view) {
            }
        });

        // The goods label always maps to position 0 and the life label to position 1.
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

        // Keeps the tabs in step when the user swipes by passing the new position back through
        // setTabSelectStyle.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //页面选择时执行
                setTabSelectStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * Position 0 selects the goods tab, and any other value selects page 1, so only 0 and 1 are
     * meaningful here.
     */
    private void setTabSelectStyle(int position) {
        if (position == 0) {
            tv_goods_circle_name.setTextColor(getResources().getColor(R.color.mycolor_theme));
            tv_life_circle_name.setTextColor(getResources().getColor(R.color.my_black));
            v_goods_circle_line.setVisibility(View.VISIBLE);
            v_life_circle_line.setVisibility(View.INVISIBLE);
            mViewPager.setCurrentItem(0);
        } else {
            tv_goods_circle_name.setTextColor(getResources().getColor(R.color.my_black));
            tv_life_circle_name.setTextColor(getResources().getColor(R.color.mycolor_theme));
            v_goods_circle_line.setVisibility(View.INVISIBLE);
            v_life_circle_line.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(1);
        }
    }


    /**
     * Creates the fragment on the first call and returns the same instance on later calls.
     */
    private Fragment getGoodsCircleFragment() {
        if (mGoodsCircleFragment == null) {
            mGoodsCircleFragment = new GoodsCircleFragment();
        }
        return mGoodsCircleFragment;
    }

    private Fragment getLifeCircleFragment() {
        if (mLifeCircleFragment == null) {
            mLifeCircleFragment = new LifeCircleFragment();
        }
        return mLifeCircleFragment;
    }
}
