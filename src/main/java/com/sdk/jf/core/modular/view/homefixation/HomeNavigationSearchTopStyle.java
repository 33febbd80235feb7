/*
 * Fills a tab strip with category names and adds a search icon, in four variants. The variants
 * differ only in the item type, the getter used for the tab text, the HomeNavigationView callback
 * and the comefrom_page extra sent with the search intent. Tab choices flow to HomeNavigationView
 * through oneStyleTabCall or oneJdStyleTabCall. The selection methods use the tab layout stored by
 * the most recent init call, so an init method must run first. The list they receive must be the
 * one the tabs were built from, because their scroll offset is estimated from its labels.
 */
package com.sdk.jf.core.modular.view.homefixation;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomeSortBean;
import com.sdk.jf.core.bean.JdSortBean;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.List;

public class HomeNavigationSearchTopStyle {
    private Context context;
    /**
     * Set by whichever init method ran last; every selection method acts on this layout, and it is
     * null until an init method runs.
     */
    private TabLayout tbClassifyLayout;

    private ImageView iv_navigation_search;
    private HomeNavigationView  homeNavigationView;



    /**
     * homeNavigationView may be null, in which case tab choices are not reported anywhere.
     */
    protected  HomeNavigationSearchTopStyle(Context context, HomeNavigationView homeNavigationView){
        this.context = context;
        this.homeNavigationView = homeNavigationView;
    }




    /**1号顶部导航样式********/
    protected View initOneNavigationStyle(View  oneStyleView, final List<HomeSortBean> homeSortBeanList){

        // The view must contain tb_classifyLayout and iv_navigation_search; both are looked up
        // here and stored in fields, replacing any found by an earlier call.
        tbClassifyLayout = (TabLayout) oneStyleView.findViewById(R.id.tb_classifyLayout);
        iv_navigation_search = (ImageView) oneStyleView.findViewById(R.id.iv_navigation_search);
        iv_navigation_search.setTag(homeSortBeanList);
        tbClassifyLayout.setTag(homeSortBeanList);

        // An empty list hides both the strip and the search icon, but the listeners below are
        // still attached.
        if (homeSortBeanList.size() > 0){
            for (int i = 0; i < homeSortBeanList.size(); i ++ ){
                     tbClassifyLayout.addTab(tbClassifyLayout.newTab().setText(homeSortBeanList.get(i).getName()));
             }
        }else {
            tbClassifyLayout.setVisibility(View.GONE);
            iv_navigation_search.setVisibility(View.GONE);
        }
        LK_Utils.reflex(tbClassifyLayout, 15);
        // The search icon starts whatever activity answers the action string, with a comefrom_page
        // extra whose value differs between the variants.
        iv_navigation_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.action.lk.searchcontentactivity");
                intent.putExtra("comefrom_page", "page_pdd_goodslist_activity");
                context.startActivity(intent);
            }
        });

        // Registered after the tabs are added, so the automatic selection of the first tab during
        // addTab is not reported; only later selections reach HomeNavigationView.
        tbClassifyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (homeNavigationView != null) {
                    homeNavigationView.oneStyleTabCall(homeSortBeanList, tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected reports nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        return oneStyleView;
    }


    /**1号顶部导航样式********/
    protected View initOneNavigationStyleForWPH(View  oneStyleView, final List<HomeSortBean> homeSortBeanList){

        tbClassifyLayout = (TabLayout) oneStyleView.findViewById(R.id.tb_classifyLayout);
        iv_navigation_search = (ImageView) oneStyleView.findViewById(R.id.iv_navigation_search);
        iv_navigation_search.setTag(homeSortBeanList);
        tbClassifyLayout.setTag(homeSortBeanList);

        if (homeSortBeanList.size() > 0){
            for (int i = 0; i < homeSortBeanList.size(); i ++ ){
                     // Tab text comes from getCategoryName here, while the other variants use
                     // getName; getTablayoutOffsetWidthForWPH reads the same field, so the scroll
                     // estimate matches these labels.
                     tbClassifyLayout.addTab(tbClassifyLayout.newTab().setText(homeSortBeanList.get(i).getCategoryName()));

             }
        }else {
            tbClassifyLayout.setVisibility(View.GONE);
            iv_navigation_search.setVisibility(View.GONE);
        }
        LK_Utils.reflex(tbClassifyLayout, 15);
        iv_navigation_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.action.lk.searchcontentactivity");
                intent.putExtra("comefrom_page", "page_wph_goodslist_activity");
                context.startActivity(intent);
            }
        });

        // Like the other variants, this listener misses the first tab's automatic selection and
        // ignores reselection.
        tbClassifyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (homeNavigationView != null) {
                    homeNavigationView.oneStyleTabCall(homeSortBeanList, tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        return oneStyleView;
    }

    /**京东1号顶部导航样式********/
    protected View initOneNavigationStyleForJD(View  oneStyleView, final List<HomeSortBean> homeSortBeanList){

        // Takes HomeSortBean items and getName labels, like initOneNavigationStyle; only the
        // comefrom_page extra differs.
        tbClassifyLayout = (TabLayout) oneStyleView.findViewById(R.id.tb_classifyLayout);
        iv_navigation_search = (ImageView) oneStyleView.findViewById(R.id.iv_navigation_search);
        iv_navigation_search.setTag(homeSortBeanList);
        tbClassifyLayout.setTag(homeSortBeanList);

        if (homeSortBeanList.size() > 0){
            for (int i = 0; i < homeSortBeanList.size(); i ++ ){
                     tbClassifyLayout.addTab(tbClassifyLayout.newTab().setText(homeSortBeanList.get(i).getName()));
                }
        }else {
            tbClassifyLayout.setVisibility(View.GONE);
            iv_navigation_search.setVisibility(View.GONE);
        }
        LK_Utils.reflex(tbClassifyLayout, 15);
        iv_navigation_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.action.lk.searchcontentactivity");
                intent.putExtra("comefrom_page", "page_jd_goodslist_activity");
                context.startActivity(intent);
            }
        });

        tbClassifyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (homeNavigationView != null) {
                    homeNavigationView.oneStyleTabCall(homeSortBeanList, tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        return oneStyleView;
    }


    /**京东1号顶部导航样式********/
    protected View initJDOneNavigationStyleForJD(View  oneStyleView, final List<JdSortBean.JdSortChildBean> homeSortBeanList){

        // Takes JdSortChildBean items instead of HomeSortBean; the selection methods for this list
        // are setJDNavigationSelect and seJDtNavigationSelectForJD.
        tbClassifyLayout = (TabLayout) oneStyleView.findViewById(R.id.tb_classifyLayout);
        iv_navigation_search = (ImageView) oneStyleView.findViewById(R.id.iv_navigation_search);
        iv_navigation_search.setTag(homeSortBeanList);
        tbClassifyLayout.setTag(homeSortBeanList);

        if (homeSortBeanList.size() > 0){
            for (int i = 0; i < homeSortBeanList.size(); i ++ ){
                     tbClassifyLayout.addTab(tbClassifyLayout.newTab().setText(homeSortBeanList.get(i).getName()));
                }
        }else {
            tbClassifyLayout.setVisibility(View.GONE);
            iv_navigation_search.setVisibility(View.GONE);
        }
      LK_Utils.reflex(tbClassifyLayout, 15);
        iv_navigation_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.action.lk.searchcontentactivity");
                intent.putExtra("comefrom_page", "page_jd_goodslist_activity");
                context.startActivity(intent);
            }
        });

        tbClassifyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (homeNavigationView != null) {
                    // Selections go to oneJdStyleTabCall with the JdSortChildBean list, not to
                    // oneStyleTabCall.
                    homeNavigationView.oneJdStyleTabCall(homeSortBeanList, tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        return oneStyleView;
    }





    /**
     * Estimates in dp the width of the tabs before position: 12 per earlier tab plus 14 per
     * character of their labels. With labels "ab" and "cde" before position 2, the text has 5
     * characters, so the result is 2*12 + 5*14 = 94. Position 0 gives 0, and the list needs at
     * least position entries.
     */
    private  int getTablayoutOffsetWidth(int position,List<HomeSortBean> list){
        String left_str = "";
        // Labels are joined only to count their characters; every character is given the same
        // width.
        for (int i = 0; i < position; i++) {
            left_str += list.get(i).getName();
        }
        int count = left_str.length();
        int pdd_offset_width =   position *12  + count * 14;
        return pdd_offset_width;
    }


    /**
     * Same estimate over JdSortChildBean names, for lists built by initJDOneNavigationStyleForJD.
     */
    private  int getJDTablayoutOffsetWidth(int position,List<JdSortBean.JdSortChildBean> list){
        String left_str = "";
        for (int i = 0; i < position; i++) {
            left_str += list.get(i).getName();
        }
        int count = left_str.length();
        int pdd_offset_width =   position *12  + count * 14;
        return pdd_offset_width;
    }


    /**
     * Same estimate over getCategoryName, matching the labels built by
     * initOneNavigationStyleForWPH.
     */
    private  int getTablayoutOffsetWidthForWPH(int position,List<HomeSortBean> list){
        String left_str = "";
        for (int i = 0; i < position; i++) {
            left_str += list.get(i).getCategoryName();
        }
        int count = left_str.length();
        int pdd_offset_width =   position *12  + count * 14;
        return pdd_offset_width;
    }


    /**
     * Same estimate, using getName, which the JD tab labels show.
     */
    private  int getTablayoutOffsetWidthForJD(int position,List<HomeSortBean> list){
        String left_str = "";
        for (int i = 0; i < position; i++) {
            left_str += list.get(i).getName();
        }
        int count = left_str.length();
        int pdd_offset_width =   position *12  + count * 14;
        return pdd_offset_width;
    }

    /**
     * Gives the same result as getJDTablayoutOffsetWidth; used by seJDtNavigationSelectForJD.
     */
    private  int getJDTablayoutOffsetWidthForJD(int position,List<JdSortBean.JdSortChildBean> list){
        String left_str = "";
        for (int i = 0; i < position; i++) {
            left_str += list.get(i).getName();
        }
        int count = left_str.length();
        int pdd_offset_width =   position *12  + count * 14;
        return pdd_offset_width;
    }







      /**选择指定界面******/
      protected  void setNavigationSelect(int position){
          // getTabAt returns null for a position outside the tab count, so an out-of-range
          // position does nothing; this selects without scrolling.
          if (tbClassifyLayout.getTabAt(position) != null) {
                  tbClassifyLayout.getTabAt(position).select();
          }
    }
          /**拼多多选择指定界面******/
          protected  void setNavigationSelect(final int position, final List<HomeSortBean> list){
              if (tbClassifyLayout.getTabAt(position) != null) {
                  // The dp estimate is scaled by display density into pixels; at density 3.0 the
                  // 94 dp example becomes 282 px, truncated to int.
                  final  int  width = (int) (getTablayoutOffsetWidth(position,list) * context.getResources().getDisplayMetrics().density );
                      // Posted to the view's message queue, so the scroll and the selection run
                      // later on the UI thread, not inside this call.
                      tbClassifyLayout.post(new Runnable() {
                          @Override
                          public void run() {
                              // The scroll comes before select, and select fires onTabSelected on
                              // the listener added during init, so the caller's callback is
                              // triggered from here too.
                              tbClassifyLayout.smoothScrollTo(width, 0);
                              tbClassifyLayout.getTabAt(position).select();
                          }
                      });

              }
          }

          /**京东选择指定界面******/
          protected  void setJDNavigationSelect(final int position, final List<JdSortBean.JdSortChildBean> list){
              if (tbClassifyLayout.getTabAt(position) != null) {
                  // Uses JdSortChildBean names, so the list should be the one passed to
                  // initJDOneNavigationStyleForJD.
                  final  int  width = (int) (getJDTablayoutOffsetWidth(position,list) * context.getResources().getDisplayMetrics().density);
                      tbClassifyLayout.post(new Runnable() {
                          @Override
                          public void run() {
                              tbClassifyLayout.smoothScrollTo(width, 0);
                              tbClassifyLayout.getTabAt(position).select();
                          }
                      });

              }
          }

    /**唯品会选择指定界面******/
    protected  void setNavigationSelectForWPH(final int position, final List<HomeSortBean> list){
        if (tbClassifyLayout.getTabAt(position) != null) {
            // Measured with getCategoryName to match the labels from initOneNavigationStyleForWPH.
            final  int  width = (int) (getTablayoutOffsetWidthForWPH(position,list) * context.getResources().getDisplayMetrics().density );
                tbClassifyLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        tbClassifyLayout.smoothScrollTo(width, 0);
                        tbClassifyLayout.getTabAt(position).select();
                    }
                });

        }
    }
    /**京东选择指定界面******/
    protected  void setNavigationSelectForJD(final int position, final List<HomeSortBean> list){
        if (tbClassifyLayout.getTabAt(position) != null) {
            // Measured with getName, matching the labels from initOneNavigationStyleForJD.
            final  int  width = (int) (getTablayoutOffsetWidthForJD(position,list) * context.getResources().getDisplayMetrics().density );
                tbClassifyLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        tbClassifyLayout.smoothScrollTo(width, 0);
                        tbClassifyLayout.getTabAt(position).select();
                    }
                });

        }
    }

    /**京东选择指定界面******/
    protected  void seJDtNavigationSelectForJD(final int position, final List<JdSortBean.JdSortChildBean> list){
        if (tbClassifyLayout.getTabAt(position) != null) {
            // Same flow as setJDNavigationSelect, over a JdSortChildBean list.
            final  int  width = (int) (getJDTablayoutOffsetWidthForJD(position,list) * context.getResources().getDisplayMetrics().density );
                tbClassifyLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        tbClassifyLayout.smoothScrollTo(width, 0);
                        tbClassifyLayout.getTabAt(position).select();
                    }
                });

        }
    }





}
