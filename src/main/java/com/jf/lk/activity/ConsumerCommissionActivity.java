/*
 * Builds a paged commission screen whose set of pages comes from three server flags: jd, pdd and
 * wph. initData seeds the tab count and the flags from a private SharedPreferences file, then
 * requests fresh flags. A reply of "OK" rewrites that cache and builds the pager from the new
 * flags; any other reply, or a network error, builds it from the cached flags instead.
 * initViewPagerAdapter turns the flags into one to four pages, always starting with
 * TaobaoConsumerCommissionFragment, and picks a title bar with the same number of tabs. Tab clicks
 * and page swipes both go through setTabSelectStyle, which uses mTabCache as the tab count.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jf.lk.R;
import com.jf.lk.fragment.JdongConsumerCommissionFragment;
import com.jf.lk.fragment.PddConsumerCommissionFragment;
import com.jf.lk.fragment.TaobaoConsumerCommissionFragment;
import com.jf.lk.fragment.WPHConsumerCommissionFragment;
import com.sdk.jf.core.bean.JdTabCommissionBean;
import com.sdk.jf.core.modular.adapter.ViewPagerAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;

/**
 * @describe 消费佣金界面
 */

public class ConsumerCommissionActivity extends BaseActivity {

    /**
     * Set in initView and reused for inflating, building request params and showing toasts.
     */
    private Context context;
    private View view;

    /**
     * Found in initView; initListenner and initViewPagerAdapter both use it, so initView has to
     * run first.
     */
    private ViewPager consumercommission_viewpager;

    /**
     * Replaced by a new instance on every initViewPagerAdapter call.
     */
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Created lazily by the matching getter and kept for the activity's lifetime, so each rebuilt
     * adapter gets the same fragment instances.
     */
    private TaobaoConsumerCommissionFragment taobaoConsumerCommissionFragment;
    private JdongConsumerCommissionFragment jdongConsumerCommissionFragment;
    private PddConsumerCommissionFragment pddConsumerCommissionFragment;
    private WPHConsumerCommissionFragment wphConsumerCommissionFragment;


    //标题
    private String mTitle = "";

    //SharedPreference
    private SharedPreferences mSharedPreferencesUtil;
    /**
     * Opened once in initData and shared with the request callback; edits are written only by the
     * commit in the "OK" branch.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Number of tabs that setTabSelectStyle switches on, so it must match the pages in the
     * adapter. It is seeded from "new_consumer_commission_key" (default 1) and overwritten when a
     * reply is "OK".
     */
    private int mTabCache = 0;
    /**
     * Flags cached by an earlier "OK" reply, 1 meaning the page is present. They are read only in
     * initData and used only on the failure paths; an "OK" reply updates the stored keys but not
     * these fields.
     */
    private int mIfHavaJd = 0;
    private int mIfHavaPdd = 0;
    private int mIfHavaWph = 0;


    @Override
    public View initView() {
        //上下文
        context = this;
        //视图加载
        view = View.inflate(context, R.layout.activity_consumer_commission, null);
        consumercommission_viewpager = (ViewPager) view.findViewById(R.id.consumercommission_viewpager);
        return view;
    }

    @Override
    public void initData() {

        // A missing or empty "title" extra leaves mTitle as "". The title is only shown in the
        // single-page layout, which then falls back to consumercommission_page.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null && !StringUtil.isEmpty(mBundle.getString("title"))) {
            mTitle = mBundle.getString("title");
        }

        //SharedPreference
        mSharedPreferencesUtil = getSharedPreferences("new_consumer_commission_tab.spf", Context.MODE_PRIVATE);
        mEditor = mSharedPreferencesUtil.edit();
        // On a first run nothing is stored, so the count reads as 1 and every flag as 0. If the
        // request then fails, mTabCache is non-zero and the cached flags 0, 0, 0 still give one
        // page.
        int tabCache = mSharedPreferencesUtil.getInt("new_consumer_commission_key", 1);
        mIfHavaJd = mSharedPreferencesUtil.getInt("new_consumer_commission_type_jd", 0);
        mIfHavaPdd = mSharedPreferencesUtil.getInt("new_consumer_commission_type_pdd", 0);
        mIfHavaWph = mSharedPreferencesUtil.getInt("new_consumer_commission_type_wph", 0);

        mTabCache = tabCache;

        // Called last so that mTabCache and the cached flags are in place before either callback
        // can read them.
        http_getJdTabCommissionData();
    }


    /**
     * 获取标签数据
     **/
    private void http_getJdTabCommissionData() {

        NetHttpApi.getInstance().getService(HttpService.class)
                .getJdTabCommissionData(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<JdTabCommissionBean>(context, false) {

                    @Override
                    protected void _onResult(JdTabCommissionBean bean) {

                        // Only the exact text "OK" counts as success; any other result text is
                        // shown to the user as a toast.
                        if (bean.getResult().equals("OK")) {

                            int ifHaveJd = bean.getIfHaveJd();
                            int ifHavePdd = bean.getIfHavePdd();
                            int ifHaveWph = bean.getIfHaveWph();

                            // The type keys are cleared first and then re-added only for flags
                            // equal to 1. A flag that has dropped to 0 is therefore absent and
                            // reads back as the default 0 on the next launch.
                            mEditor.remove("new_consumer_commission_type_jd");
                            mEditor.remove("new_consumer_commission_type_pdd");
                            mEditor.remove("new_consumer_commission_type_wph");

                            // Same count formula as initViewPagerAdapter, so the two must change
                            // together. Examples: jd=1, pdd=1, wph=1 gives 4; jd=0, pdd=1, wph=0
                            // gives 2; all 0 gives 1.
                            if (ifHaveJd == 1 && ifHavePdd == 1) {
                                mTabCache = 3 + ifHaveWph;
                                mEditor.putInt("new_consumer_commission_key", mTabCache);
                            } else if ((ifHaveJd == 1 && ifHavePdd == 0) || (ifHaveJd == 0 && ifHavePdd == 1)) {
                                mTabCache = 2 + ifHaveWph;
                                mEditor.putInt("new_consumer_commission_key", mTabCache);
                            } else {
                                mTabCache = 1 + ifHaveWph;
                                mEditor.putInt("new_consumer_commission_key", mTabCache);
                            }

                            if (ifHaveJd == 1) {
                                mEditor.putInt("new_consumer_commission_type_jd", 1);
                            }

                            if (ifHavePdd == 1) {
                                mEditor.putInt("new_consumer_commission_type_pdd", 1);
                            }

                            if (ifHaveWph == 1) {
                                mEditor.putInt("new_consumer_commission_type_wph", 1);
                            }

                            // commit writes synchronously, so the cache is stored before the pager
                            // is built.
                            mEditor.commit();

                            // Uses the fresh flags from the reply, which agree with the mTabCache
                            // just computed.
                            initViewPagerAdapter(ifHaveJd, ifHavePdd, ifHaveWph);

                        } else {
                            new ToastView(context, bean.getResult()).show();
                            // mTabCache here still holds the value read in initData, so it agrees
                            // with the cached flags passed on.
                            if (mTabCache != 0) {
                                initViewPagerAdapter(mIfHavaJd, mIfHavaPdd, mIfHavaWph);
                            } else {
                                initViewPagerAdapter(0, 0, 0);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                        // Error path: same fallback as a non-OK reply, but with no toast.
                        if (mTabCache != 0) {
                            initViewPagerAdapter(mIfHavaJd, mIfHavaPdd, mIfHavaWph);
                        } else {
                            initViewPagerAdapter(0, 0, 0);
                        }

                    }
                });

    }


    //初始化ViewPager
    private void initViewPagerAdapter(int ifHaveJd, int ifHavePdd, int ifHaveWph) {

        // Flags are expected to be 0 or 1. Example: jd=1, pdd=0, wph=1 gives 2 + 1 = 3, which the
        // tabNum == 3 branch shows as the first page, then Jdong, then WPH.
        int tabNum = 0;
        if (ifHaveJd == 1 && ifHavePdd == 1) {
            tabNum = 3 + ifHaveWph;
        } else if ((ifHaveJd == 1 && ifHavePdd == 0) || (ifHaveJd == 0 && ifHavePdd == 1)) {
            tabNum = 2 + ifHaveWph;
        } else {
            tabNum = 1 + ifHaveWph;
        }

        // Uses the support fragment manager; the pages come from the lazy getters, so a new
        // adapter still shows the same fragments.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // With two tabs, the second page is the first flag set, checked in the order jd, pdd, then
        // wph. The first tab starts with white text and the others with the theme color, matching
        // the position-0 style in setTabSelectStyle.
        if (tabNum == 2) {
            setTitleType("ImageLeft_Two_Tab");
            if (ifHaveJd == 1) {
                showTitleBar(getResources().getString(R.string.taobao_name)
                        , getResources().getColor(R.color.my_white)
                        , getResources().getString(R.string.jdong_name)
                        , getResources().getColor(R.color.mycolor_theme)
                        , 0, 0);
                viewPagerAdapter.addFragment(getTaobaoConsumerCommissionFragment());
                viewPagerAdapter.addFragment(getJdongConsumerCommissionFragment());
            } else if (ifHavePdd == 1) {
                showTitleBar(getResources().getString(R.string.taobao_name)
                        , getResources().getColor(R.color.my_white)
                        , getResources().getString(R.string.pinduoduo_name)
                        , getResources().getColor(R.color.mycolor_theme)
                        , 0, 0);
                viewPagerAdapter.addFragment(getTaobaoConsumerCommissionFragment());
                viewPagerAdapter.addFragment(getPddConsumerCommissionFragment());
            } else {
                showTitleBar(getResources().getString(R.string.taobao_name)
                        , getResources().getColor(R.color.my_white)
                        , getResources().getString(R.string.weipinhui_name)
                        , getResources().getColor(R.color.mycolor_theme)
                        , 0, 0);
                viewPagerAdapter.addFragment(getTaobaoConsumerCommissionFragment());
                viewPagerAdapter.addFragment(getWphConsumerCommissionFragment());
            }
        } else if (tabNum == 3) {
            // Three tabs, always in the order first page, Jdong, Pdd, WPH with one of the last
            // three left out. The else branch covers the remaining case, pdd plus wph.
            setTitleType("Imageleft_Three_Tab");
            if (ifHaveJd == 1 && ifHavePdd == 1) {
                showTitleBar(getResources().getString(R.string.taobao_name)
                        , getResources().getColor(R.color.my_white)
                        , getResources().getString(R.string.jdong_name)
                        , getResources().getColor(R.color.mycolor_theme)
                        , getResources().getString(R.string.pinduoduo_name)
                        , getResources().getColor(R.color.mycolor_theme)
                        , 0, 0
                        , 0);
                viewPagerAdapter.addFragment(getTaobaoConsumerCommissionFragment());
                viewPagerAdapter.addFragment(getJdongConsumerCommissionFragment());
                viewPagerAdapter.addFragment(getPddConsumerCommissionFragment());
            } else if (ifHaveJd == 1 && ifHaveWph == 1) {
                showTitleBar(getResources().getString(R.string.taobao_name)
                        , getResources().getColor(R.color.my_white)
                        , getResources().getString(R.string.jdong_name)
                        , getResources().getColor(R.color.mycolor_theme)
                        , getResources().getString(R.string.weipinhui_name)
                        , getResources().getColor(R.color.mycolor_theme)
                        , 0, 0
                        , 0);
                viewPagerAdapter.addFragment(getTaobaoConsumerCommissionFragment());
                viewPagerAdapter.addFragment(getJdongConsumerCommissionFragment());
                viewPagerAdapter.addFragment(getWphConsumerCommissionFragment());
            } else {
                showTitleBar(getResources().getString(R.string.taobao_name)
                        , getResources().getColor(R.color.my_white)
                        , getResources().getString(R.string.pinduoduo_name)
                        , getResources().getColor(R.color.mycolor_theme)
                        , getResources().getString(R.string.weipinhui_name)
                        , getResources().getColor(R.color.mycolor_theme)
                        , 0, 0
                        , 0);
                viewPagerAdapter.addFragment(getTaobaoConsumerCommissionFragment());
                viewPagerAdapter.addFragment(getPddConsumerCommissionFragment());
                viewPagerAdapter.addFragment(getWphConsumerCommissionFragment());
            }
        } else if (tabNum == 4) {
            // Four tabs, with every page present in a fixed order.
            setTitleType("Imageleft_Four_Tab");
            showTitleBar(getResources().getString(R.string.taobao_name)
                    , getResources().getColor(R.color.my_white)
                    , getResources().getString(R.string.jdong_name)
                    , getResources().getColor(R.color.mycolor_theme)
                    , getResources().getString(R.string.pinduoduo_name)
                    , getResources().getColor(R.color.mycolor_theme)
                    , getResources().getString(R.string.weipinhui_name)
                    , getResources().getColor(R.color.mycolor_theme)
                    , 0, 0
                    , 0, 0);
            viewPagerAdapter.addFragment(getTaobaoConsumerCommissionFragment());
            viewPagerAdapter.addFragment(getJdongConsumerCommissionFragment());
            viewPagerAdapter.addFragment(getPddConsumerCommissionFragment());
            viewPagerAdapter.addFragment(getWphConsumerCommissionFragment());
        } else {
            // Reached for a count of 1, or any count outside 2 to 4. It shows a plain title and
            // only the first page, so the tab listeners have nothing to switch.
            setTitleType("imageleft_textcontent");
            showTitleBar(!StringUtil.isEmpty(mTitle) ? mTitle : getString(R.string.consumercommission_page));
            viewPagerAdapter.addFragment(getTaobaoConsumerCommissionFragment());
        }

        // A limit equal to the tab count is at least count - 1, so every page's fragment stays
        // alive while swiping between tabs.
        consumercommission_viewpager.setOffscreenPageLimit(tabNum);
        consumercommission_viewpager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void initListenner() {

        // The left title image closes the screen; the right image does nothing here.
        this.setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                ActivityUtil.finish(ConsumerCommissionActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });

        //两个Tab
        this.setOnTitleBarTwoTabListenner(new BaseViewActivity.OnTitleBarTwoTabListenner() {
            @Override
            public void tabLeftClick(View view) {
                // Tab indices map straight to pager positions: left 0, right 1.
                setTabSelectStyle(0);
            }

            @Override
            public void tabRightClick(View view) {
                setTabSelectStyle(1);
            }
        });

        //三个Tab
        this.setOnTitleBarThreeTabListenner(new BaseViewActivity.OnTitleBarThreeTabListenner() {

            @Override
            public void tabLeftClick(View view) {
                // Three-tab bar: left 0, middle 1, right 2.
                setTabSelectStyle(0);
            }

            @Override
            public void tabMiddleClick(View view) {
                setTabSelectStyle(1);
            }

            @Override
            public void tabRightClick(View view) {
                setTabSelectStyle(2);
            }

        });

        //四个Tab
        this.setOnTitleBarFourTabListenner(new BaseViewActivity.OnTitleBarFourTabListenner() {
            @Override
            public void tabLeftClick(View view) {
                // Four-tab bar: left 0, first middle 1, second middle 2, right 3.
                setTabSelectStyle(0);
            }

            @Override
            public void tabMiddleClick1(View view) {
                setTabSelectStyle(1);
            }

            @Override
            public void tabMiddleClick2(View view) {
                setTabSelectStyle(2);
            }

            @Override
            public void tabRightClick(View view) {
                setTabSelectStyle(3);
            }
        });

        // Swipes go through the same method as tab clicks, so the highlighted tab follows the page
        // whichever way the user moves.
        consumercommission_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelectStyle(position);
            }
        });

    }

    /**
     * 选中样式
     */
    private void setTabSelectStyle(int position) {
        // Switches on mTabCache, not on the adapter's page count. Counts of 1 or other values
        // match no case and do nothing. For 2, any position other than 0 selects the second tab;
        // for 3, any position above 1 selects the third; for 4, only positions 0 to 3 do anything.
        switch (mTabCache) {
            case 2:
                if (position == 0) {
                    // The selected tab gets white text and a "select" background; every other tab
                    // gets the theme color and an "unselect" background.
                    updateTwoTabSelectBg(getResources().getColor(R.color.my_white), getResources().getColor(R.color.mycolor_theme)
                            , R.drawable.baseactivity_top_two_tab_left_select, R.drawable.baseactivity_top_two_tab_right_unselect);
                    consumercommission_viewpager.setCurrentItem(0);
                } else {
                    updateTwoTabSelectBg(getResources().getColor(R.color.mycolor_theme), getResources().getColor(R.color.my_white)
                            , R.drawable.baseactivity_top_two_tab_left_unselect, R.drawable.baseactivity_top_two_tab_right_select);
                    consumercommission_viewpager.setCurrentItem(1);
                }
                break;
            case 3:
                if (position == 0) {
                    // The three-tab bar's outer tabs reuse the two-tab left and right backgrounds,
                    // with the three-tab middle background between them.
                    updateThreeTabSelectBg(getResources().getColor(R.color.my_white)
                            , getResources().getColor(R.color.mycolor_theme)
                            , getResources().getColor(R.color.mycolor_theme)
                            , R.drawable.baseactivity_top_two_tab_left_select, R.drawable.baseactivity_top_three_tab_middle_unselect
                            , R.drawable.baseactivity_top_two_tab_right_unselect);
                    consumercommission_viewpager.setCurrentItem(0);
                } else if (position == 1) {
                    updateThreeTabSelectBg(getResources().getColor(R.color.mycolor_theme)
                            , getResources().getColor(R.color.my_white)
                            , getResources().getColor(R.color.mycolor_theme)
                            , R.drawable.baseactivity_top_two_tab_left_unselect, R.drawable.baseactivity_top_three_tab_middle_select
                            , R.drawable.baseactivity_top_two_tab_right_unselect);
                    consumercommission_viewpager.setCurrentItem(1);
                } else {
                    updateThreeTabSelectBg(getResources().getColor(R.color.mycolor_theme)
                            , getResources().getColor(R.color.mycolor_theme), getResources().getColor(R.color.my_white)
                            , R.drawable.baseactivity_top_two_tab_left_unselect, R.drawable.baseactivity_top_three_tab_middle_unselect
                            , R.drawable.baseactivity_top_two_tab_right_select);
                    consumercommission_viewpager.setCurrentItem(2);
                }
                break;
            case 4:
                switch (position) {
                    case 0:
                        // In the four-tab bar, both middle tabs use the three-tab middle
                        // backgrounds, and only the selected one uses the "select" variant.
                        updateFourTabSelectBg(getResources().getColor(R.color.my_white)
                                , getResources().getColor(R.color.mycolor_theme)
                                , getResources().getColor(R.color.mycolor_theme)
                                , getResources().getColor(R.color.mycolor_theme)
                                , R.drawable.baseactivity_top_two_tab_left_select, R.drawable.baseactivity_top_three_tab_middle_unselect
                                , R.drawable.baseactivity_top_three_tab_middle_unselect
                                , R.drawable.baseactivity_top_two_tab_right_unselect);
                        consumercommission_viewpager.setCurrentItem(0);
                        break;
                    case 1:
                        updateFourTabSelectBg(getResources().getColor(R.color.mycolor_theme)
                                , getResources().getColor(R.color.my_white)
                                , getResources().getColor(R.color.mycolor_theme)
                                , getResources().getColor(R.color.mycolor_theme)
                                , R.drawable.baseactivity_top_two_tab_left_unselect, R.drawable.baseactivity_top_three_tab_middle_select
                                , R.drawable.baseactivity_top_three_tab_middle_unselect
                                , R.drawable.baseactivity_top_two_tab_right_unselect);
                        consumercommission_viewpager.setCurrentItem(1);
                        break;
                    case 2:
                        updateFourTabSelectBg(getResources().getColor(R.color.mycolor_theme)
                                , getResources().getColor(R.color.mycolor_theme)
                                , getResources().getColor(R.color.my_white)
                                , getResources().getColor(R.color.mycolor_theme)
                                , R.drawable.baseactivity_top_two_tab_left_unselect, R.drawable.baseactivity_top_three_tab_middle_unselect
                                , R.drawable.baseactivity_top_three_tab_middle_select
                                , R.drawable.baseactivity_top_two_tab_right_unselect);
                        consumercommission_viewpager.setCurrentItem(2);
                        break;
                    case 3:
                        updateFourTabSelectBg(getResources().getColor(R.color.mycolor_theme)
                                , getResources().getColor(R.color.mycolor_theme)
                                , getResources().getColor(R.color.mycolor_theme)
                                , getResources().getColor(R.color.my_white)
                                , R.drawable.baseactivity_top_two_tab_left_unselect, R.drawable.baseactivity_top_three_tab_middle_unselect
                                , R.drawable.baseactivity_top_three_tab_middle_unselect
                                , R.drawable.baseactivity_top_two_tab_right_select);
                        consumercommission_viewpager.setCurrentItem(3);
                        break;
                }
                break;
        }
    }

    /**
     * 淘宝页面
     */
    private Fragment getTaobaoConsumerCommissionFragment() {
        // Created on the first call and returned unchanged afterwards, so every tab layout shares
        // this one instance.
        if (taobaoConsumerCommissionFragment == null) {
            taobaoConsumerCommissionFragment = new TaobaoConsumerCommissionFragment();
        }
        return taobaoConsumerCommissionFragment;
    }

    /**
     * 京东页面
     */
    private Fragment getJdongConsumerCommissionFragment() {
        // Same lazy pattern: one Jdong fragment per activity, whichever branch adds it.
        if (jdongConsumerCommissionFragment == null) {
            jdongConsumerCommissionFragment = new JdongConsumerCommissionFragment();
        }
        return jdongConsumerCommissionFragment;
    }


    /**
     * 拼多多页面
     */
    private Fragment getPddConsumerCommissionFragment() {
        // Same lazy pattern; added only by the branches where pdd is 1.
        if (pddConsumerCommissionFragment == null) {
            pddConsumerCommissionFragment = new PddConsumerCommissionFragment();
        }
        return pddConsumerCommissionFragment;
    }


    /**
     * 唯品会页面
     */
    private Fragment getWphConsumerCommissionFragment() {
        // Same lazy pattern; added only by the branches where wph is 1.
        if (wphConsumerCommissionFragment == null) {
            wphConsumerCommissionFragment = new WPHConsumerCommissionFragment();
        }
        return wphConsumerCommissionFragment;
    }


    @Override
    public boolean slideRightBack() {
        return true;
    }
}
