/*
 * Hosts a two-page poster chooser: a TabLayout over a ViewPager with swiping switched off, so
 * pages change only through the tabs. initView builds the views, initData fills the pager with the
 * choice fragment and the circle template fragment, and initListenner wires the title bar. On
 * leaving through the title bar's left image or the back key, activityResultRefresh first reads
 * the type picked in the choice fragment. It hands that type back to the caller as the activity
 * result.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jf.lk.R;
import com.jf.lk.fragment.BeautifulPosterChoiceFragment;
import com.jf.lk.fragment.PosterCirTemplateFragment;
import com.sdk.jf.core.modular.view.viewpagerview.NoScrollViewpager;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.system.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BeautifulPosterActivity extends BaseActivity {

    private Context context;              //上下文

    private NoScrollViewpager poster_template_viewpager;    //海报模板的viewpager
    private TabLayout poster_template_tablayout;            //海报模板的标签
    private String title;
    private String[] titles = {"创建分享","圈子广告"};
    private List<BaseFragment> fragments;
    private BeautifulPosterChoiceFragment beautifulPosterChoiceFragment;     //美报
    private PosterCirTemplateFragment posterCirTemplateFragment;            //圈子模板

    /**
     * Passed to setResult as the result code, so the caller checks resultCode against 10 to read
     * the chosen type.
     */
    public static final int BEAUTIFULPOSTERACTIVITY_CODE = 10;              //美报的请求嘛

    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context, R.layout.activity_poster_template, null);
        poster_template_tablayout = (TabLayout) view.findViewById(R.id.poster_template_tablayout);
        poster_template_viewpager = (NoScrollViewpager) view.findViewById(R.id.poster_template_viewpager);
        // With paging off, tapping a tab is the only way to switch between the two pages.
        poster_template_viewpager.setPagingEnabled(false);                          // 不允许滑动
        poster_template_tablayout.setTabMode(TabLayout.MODE_FIXED);
        /**
         * 设置tab的分割线
         */
        LinearLayout tabStrip = (LinearLayout) poster_template_tablayout.getChildAt(0);
        // The TabLayout's first child is the LinearLayout holding the tab views; a middle divider
        // on it draws a vertical line between the two tabs, inset by 14 dp.
        tabStrip . setShowDividers ( LinearLayout. SHOW_DIVIDER_MIDDLE ) ;
        tabStrip . setDividerDrawable ( ContextCompat.getDrawable(this, R.drawable.office_divider_vertical));
        tabStrip . setDividerPadding ( DensityUtil.dip2px(context,14));
        return view;
    }

    @Override
    public void initData() {
        // Uses the fixed title whenever title is empty.
        showTitleBar(StringUtil.isEmpty(title) ? "选择美报" : title);
        fragments = new ArrayList<>();
        // setFragments uses the pager and tab layout found in initView, so initView must already
        // have run.
        setFragments();
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                // The result is set before finishActivity, so the caller also receives the chosen
                // type on this exit.
                activityResultRefresh();
                AppManager.getAppManager().finishActivity(BeautifulPosterActivity.this);
            }

            @Override
            public void rightImageClick(View v) {


            }
        });
    }

    //初始化fragment
    private void setFragments() {
        beautifulPosterChoiceFragment = new BeautifulPosterChoiceFragment();
        posterCirTemplateFragment = new PosterCirTemplateFragment();
        fragments.add(beautifulPosterChoiceFragment);
        fragments.add(posterCirTemplateFragment);
        //设置adapter
        poster_template_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles and fragments share positions: 0 is 创建分享 for the choice fragment and 1 is
                // 圈子广告 for the circle template. A new fragment needs a matching title, or this
                // index runs past the array.
                return titles[position];
            }
        });
        // Runs after the adapter is set, so the tabs are built from getPageTitle and tapping one
        // selects its page.
        poster_template_tablayout.setupWithViewPager(poster_template_viewpager);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before super handles the key and closes the page.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            activityResultRefresh();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出页面设置跳转的选择美报的类型
     */
    private void activityResultRefresh() {
        String choicePosterType = beautifulPosterChoiceFragment.getChoicePosterType();
        // If no type was picked, nothing is set and the caller gets no "type" extra. Otherwise the
        // type goes under "type" with result code 10.
        if(!StringUtil.isEmpty(choicePosterType)){
            Intent intent = new Intent();
            intent.putExtra("type",choicePosterType);
            setResult(BEAUTIFULPOSTERACTIVITY_CODE,intent);
        }
    }
}
