/*
 * Hosts a three-page ViewPager under three text tabs. Page 0 and page 1 are two SearchAppFragment
 * instances that differ only in the boolean "search_mode_key" argument (true, then false), and
 * page 2 is a SearchJDFragment. initView builds the pager and fills it in that fixed order.
 * initListnner then routes both tab taps and page swipes into one method, setTab. A tap turns the
 * tab's Integer tag into a page index, and a swipe reports the index directly. Either way setTab
 * restyles all three tabs and moves the pager, so the tab look and the shown page stay in step.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.modular.adapter.ViewPagerAdapter;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;

/**
 * Describe: 优惠主界面
 */
public class DiscountSearchFragment extends BaseFragment{

    private Context context;
    private View view;
    /**
     * The three tab views; their tags, set in initListnner, tie each one to a page.
     */
    private TextView tv_allnetwork_search;
    private TextView tv_app_search;
    private TextView tv_jingdong_search;
    private ViewPager look_viewPager;
    private ViewPagerAdapter mVpAdapter;
    /**
     * Page fragments, created lazily by their getters and kept so the same instance is reused.
     */
    private SearchAppFragment mAppFragment;
    private SearchAppFragment mAllNetFragment;
    private SearchJDFragment mJingdongFragment;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_lookdiscount, null);
        tv_app_search = (TextView) view.findViewById(R.id.tv_app_search);
        tv_allnetwork_search = (TextView) view.findViewById(R.id.tv_allnetwork_search);
        tv_jingdong_search = (TextView) view.findViewById(R.id.tv_jingdong_search);
        look_viewPager = (ViewPager) view.findViewById(R.id.look_viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mVpAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // The order of addFragment sets each page's index: app search 0, all-network 1, JD 2. Both
        // setTab and the tag switch assume this order.
        mVpAdapter.addFragment(getAppFragment());
        mVpAdapter.addFragment(getAllNetFragment());
        mVpAdapter.addFragment(getJingdongFragment());
        look_viewPager.setAdapter(mVpAdapter);
        // A limit of 3 exceeds the two neighbours any page of a three-page pager can have, so no
        // page ever falls outside the offscreen range.
        look_viewPager.setOffscreenPageLimit(3);

        // setTab is not called here, so the tabs keep the style the layout gives them until the
        // first tap or swipe.
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListnner() {
        // Uses the views found in initView, so it has to run after it. Each tab gets its own
        // listener instance, but all of them share the OnSearchClick logic keyed on the view's
        // tag.
        tv_app_search.setTag(SEARCH_APP);
        tv_app_search.setOnClickListener(new OnSearchClick());
        tv_allnetwork_search.setTag(SEARCH_ALLNET);
        tv_allnetwork_search.setOnClickListener(new OnSearchClick());
        tv_jingdong_search.setTag(SEARCH_JINGDONG);
        tv_jingdong_search.setOnClickListener(new OnSearchClick());
        look_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                //不用重写
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step with swipes; the setCurrentItem call inside setTab
                // then targets the page already being shown.
                setTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                //不用重写
            }
        });

    }

    /**
     * Tag values are 1-based while pages are 0-based, so each tag maps to its value minus one.
     */
    private static final int SEARCH_APP = 1;
    private static final int SEARCH_ALLNET = 2;
    private static final int SEARCH_JINGDONG = 3;

    private class OnSearchClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A view without a tag is ignored, and a tag outside 1 to 3 falls through the switch
            // with no effect.
            if (v.getTag() == null) {
                return;
            }
            // The tag was stored as an autoboxed Integer in initListnner, so the cast unboxes it.
            // For example, tag 2 selects page 1.
            switch ((Integer) v.getTag()) {
                case SEARCH_APP://app内搜索
                    setTab(0);
                    break;
                case SEARCH_ALLNET://全网搜索
                    setTab(1);
                    break;
                case SEARCH_JINGDONG://京东优惠
                    setTab(2);
                    break;
            }
        }
    }


    /**
     * The instance is created once and reused. Its arguments are set once, when it is created.
     */
    private Fragment getAppFragment(){
        if (mAppFragment == null) {
            mAppFragment = new SearchAppFragment();

            Bundle bundle = new Bundle();
            // Page 0 gets true here. getAllNetFragment puts false under the same key, which is the
            // only difference between pages 0 and 1.
            bundle.putBoolean("search_mode_key", true);
            mAppFragment.setArguments(bundle);
        }
        return mAppFragment;
    }


    private Fragment getAllNetFragment(){
        if (mAllNetFragment == null) {
            mAllNetFragment = new SearchAppFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("search_mode_key", false);
            mAllNetFragment.setArguments(bundle);
        }
        return mAllNetFragment;
    }


    /**
     * Unlike the two search pages, this page gets no arguments.
     */
    private Fragment getJingdongFragment(){
        if (mJingdongFragment == null) {
            mJingdongFragment = new SearchJDFragment();
        }

        return mJingdongFragment;
    }


    /**
     * Restyles all three tabs on every call, so no earlier selection needs clearing. The chosen
     * tab gets the theme colour and the select background, and the other two get the grey colour
     * and the unselect background. Any position other than 0 or 1, such as 5 or -1, falls to the
     * last branch and selects page 2.
     */
    private void setTab(int position) {

        if (position==0){       //app内搜索
            tv_app_search.setTextColor(getResources().getColor(R.color.mycolor_theme));
            tv_allnetwork_search.setTextColor(getResources().getColor(R.color.mycolor_666666));
            tv_jingdong_search.setTextColor(getResources().getColor(R.color.mycolor_666666));
            tv_app_search.setBackgroundResource(R.mipmap.lookdiscount_tab_select);
            tv_allnetwork_search.setBackgroundResource(R.mipmap.lookdiscount_tab_unselect);
            tv_jingdong_search.setBackgroundResource(R.mipmap.lookdiscount_tab_unselect);
            look_viewPager.setCurrentItem(0);
        }else if(position==1){      //全网搜索
            tv_allnetwork_search.setTextColor(getResources().getColor(R.color.mycolor_theme));
            tv_app_search.setTextColor(getResources().getColor(R.color.mycolor_666666));
            tv_jingdong_search.setTextColor(getResources().getColor(R.color.mycolor_666666));
            tv_allnetwork_search.setBackgroundResource(R.mipmap.lookdiscount_tab_select);
            tv_app_search.setBackgroundResource(R.mipmap.lookdiscount_tab_unselect);
            tv_jingdong_search.setBackgroundResource(R.mipmap.lookdiscount_tab_unselect);
            look_viewPager.setCurrentItem(1);
        }else {                     //京东搜索
            tv_jingdong_search.setTextColor(getResources().getColor(R.color.mycolor_theme));
            tv_app_search.setTextColor(getResources().getColor(R.color.mycolor_666666));
            tv_allnetwork_search.setTextColor(getResources().getColor(R.color.mycolor_666666));
            tv_jingdong_search.setBackgroundResource(R.mipmap.lookdiscount_tab_select);
            tv_app_search.setBackgroundResource(R.mipmap.lookdiscount_tab_unselect);
            tv_allnetwork_search.setBackgroundResource(R.mipmap.lookdiscount_tab_unselect);
            look_viewPager.setCurrentItem(2);
        }
    }
}
