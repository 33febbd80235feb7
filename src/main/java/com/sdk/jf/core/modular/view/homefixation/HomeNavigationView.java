/*
 * Hosts the floating category bar. It inflates a container and fills it with one style's view,
 * built by a helper chosen by a style string. Three search-style tags use
 * HomeNavigationSearchTopStyle instances, and any other tag uses HomeNavigationTopStyle. The
 * helpers call back into oneStyleTabCall or oneJdStyleTabCall, which forward to the listeners
 * registered here. styleTag is fixed at construction and routes the select methods, while
 * setStyleView routes by its own style argument, so both must name the style whose helper was
 * created.
 */
package com.sdk.jf.core.modular.view.homefixation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomeSortBean;
import com.sdk.jf.core.bean.JdSortBean;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.file.StringUtil;

import java.util.List;

public class HomeNavigationView {
    private View view;
    private Context context;
    private LinearLayout home_fixation_navigation_group;
    private HomeNavigationTopStyle homeNavigationTopStyle;
    private HomeNavigationSearchTopStyle homeNavigationSearchTopStyle;  //拼多多搜索框样式
    private HomeNavigationSearchTopStyle homeNavigationSearchTopStyleWPH; //唯品会搜索框样式
    private HomeNavigationSearchTopStyle homeNavigationSearchTopStyleJD; //京东搜索框样式
    private BaseActivity baseActivity;

    private OnNavigationOneStyleListenner onNavigationOneStyleListenner;
    private OnJDNavigationOneStyleListenner onJDNavigationOneStyleListenner;


    /**
     * Stays empty with the one-argument constructor, so every select call then goes to the default
     * helper.
     */
    private String styleTag = "";  //显示悬浮分类样式

    /**
     * Creates only the default helper, so setStyleView must be given a non-search style.
     */
    public HomeNavigationView(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.context = baseActivity;
        this.homeNavigationTopStyle = new HomeNavigationTopStyle(context, this);
        initView();
    }


    /**
     * Only the helper matching styleTag is created, and the other search helpers stay null.
     * setStyleView and the select methods must be called with this same tag. For an empty or unknown
     * tag only the default-style helper is created.
     */
    public HomeNavigationView(BaseActivity baseActivity, String styleTag) {
        this.baseActivity = baseActivity;
        this.context = baseActivity;
        this.styleTag = styleTag;
        if (!StringUtil.isEmpty(styleTag) && styleTag.equals("navigation_wph_search_tab")) {
            this.homeNavigationSearchTopStyleWPH = new HomeNavigationSearchTopStyle(context, this);
        } else if ("navigation_pdd_search_tab".equals(styleTag)) {
            this.homeNavigationSearchTopStyle = new HomeNavigationSearchTopStyle(context, this);
        }else if ("navigation_jd_search_tab".equals(styleTag)) {
            this.homeNavigationSearchTopStyleJD = new HomeNavigationSearchTopStyle(context, this);
        } else {
            this.homeNavigationTopStyle = new HomeNavigationTopStyle(context, this);
        }
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the caller must add getView() to its own layout. The group
        // is the single slot that setStyleView and clear empty.
        this.view = View.inflate(context, R.layout.view_home_fixation_navigation, null);
        home_fixation_navigation_group = (LinearLayout) view.findViewById(R.id.home_fixation_navigation_group);
    }

    public View getView() {
        return view;
    }

    public void clear() {
        home_fixation_navigation_group.removeAllViews();
    }

    /**
     * For a null or empty list this returns false and leaves the current view in place. Otherwise
     * it empties the group and adds the newly built view. Each search style calls a differently
     * named init method on its helper.
     */
    public boolean setStyleView(String style, List<HomeSortBean> tabList) {
        View myView = null;
        if (tabList == null || tabList.size() == 0) {
            return false;
        }
        home_fixation_navigation_group.removeAllViews();
        if ("navigation_pdd_search_tab".equals(style)) {
            //拼多多搜索框样式
            myView = View.inflate(context, R.layout.view_home_navigation_search_style, null);
            myView = homeNavigationSearchTopStyle.initOneNavigationStyle(myView, tabList);
        } else if ("navigation_wph_search_tab".equals(style)) {
            //唯品会搜索框样式
            myView = View.inflate(context, R.layout.view_home_navigation_style_wph, null);
            myView = homeNavigationSearchTopStyleWPH.initOneNavigationStyleForWPH(myView, tabList);
        }else if ("navigation_jd_search_tab".equals(style)) {
            //京东搜索框样式
            myView = View.inflate(context, R.layout.view_home_navigation_style_jd, null);
            myView = homeNavigationSearchTopStyleJD.initOneNavigationStyleForJD(myView, tabList);
        } else {
            myView = View.inflate(context, R.layout.view_home_navigation_style, null);
            myView = homeNavigationTopStyle.initOneNavigationStyle(myView, tabList);
        }
        home_fixation_navigation_group.addView(myView);
        return true;
    }


    /**
     * Only navigation_jd_search_tab adds a view. Any other style empties the group and still
     * returns true. The JD helper exists only if the constructor got the JD tag.
     */
    public boolean setJDStyleView(String style, List<JdSortBean.JdSortChildBean> tabList) {
        View myView = null;
        if (tabList == null || tabList.size() == 0) {
            return false;
        }
        home_fixation_navigation_group.removeAllViews();
        //京东搜索框
        if ("navigation_jd_search_tab".equals(style)) {
            //加载视图
            myView = View.inflate(context, R.layout.view_home_navigation_style_jd, null);
            //初始化数据
            myView = homeNavigationSearchTopStyleJD.initJDOneNavigationStyleForJD(myView, tabList);
            //把tab添加到group中，用于显示
            home_fixation_navigation_group.addView(myView);
        }
        return true;
    }


    /**
     * Reached when a HomeNavigationTopStyle tab is picked, from the strip or the popup. The pick
     * is dropped until a listener is set. tabList is the list that was passed to setStyleView.
     */
    protected void oneStyleTabCall(List<HomeSortBean> tabList, int selectPos) {
        if (onNavigationOneStyleListenner != null) {
            onNavigationOneStyleListenner.tabClick(tabList, selectPos);

        }
    }

    //点击事件
    protected void oneJdStyleTabCall(List<JdSortBean.JdSortChildBean> tabList, int selectPos) {
        if (onJDNavigationOneStyleListenner != null) {
            onJDNavigationOneStyleListenner.tabClick(tabList, selectPos);

        }
    }

    public void setOnNavigationOneStyleListenner(OnNavigationOneStyleListenner listenner) {
        this.onNavigationOneStyleListenner = listenner;
    }

    public void setJDOnNavigationOneStyleListenner(OnJDNavigationOneStyleListenner listenner) {
        this.onJDNavigationOneStyleListenner = listenner;
    }

    /**
     * 点亮页面TabLayout选项
     *
     * @param position
     */
    public void setNavigationSelect(int position) {
        // Routed by the constructor's styleTag. For the default style this selects without
        // scrolling, and the listener hears of it only if the tab was not already selected.
        if ("navigation_pdd_search_tab".equals(styleTag)) {
            homeNavigationSearchTopStyle.setNavigationSelect(position);
        } else if ("navigation_wph_search_tab".equals(styleTag)) {
            homeNavigationSearchTopStyleWPH.setNavigationSelect(position);
        }else if ("navigation_jd_search_tab".equals(styleTag)) {
            homeNavigationSearchTopStyleJD.setNavigationSelect(position);
        }else {
            homeNavigationTopStyle.setNavigationSelect(position);
        }
    }

    public void setNavigationSelect(final int w, List<HomeSortBean> tabList) {
        // Scrolling variant. The WPH and JD helpers use their own method names for it.
        if ("navigation_pdd_search_tab".equals(styleTag)) {
            homeNavigationSearchTopStyle.setNavigationSelect(w, tabList);
        } else if ("navigation_wph_search_tab".equals(styleTag)) {
            homeNavigationSearchTopStyleWPH.setNavigationSelectForWPH(w, tabList);
        } else if ("navigation_jd_search_tab".equals(styleTag)) {
            homeNavigationSearchTopStyleJD.setNavigationSelectForJD(w, tabList);
        } else {
            homeNavigationTopStyle.setNavigationSelect(w, tabList);
        }
    }

    //点亮页面JDTabLayout选项
    public void setJDNavigationSelect(final int w, List<JdSortBean.JdSortChildBean> tabList) {
        // Does nothing unless the view was built with the JD tag.
        if ("navigation_jd_search_tab".equals(styleTag)) {
            homeNavigationSearchTopStyleJD.setJDNavigationSelect(w, tabList);
        }
    }

    /**
     * selectPos is an index into tabList. It can repeat the current selection when the pick came
     * from the popup.
     */
    public interface OnNavigationOneStyleListenner {
        void tabClick(List<HomeSortBean> tabList, int selectPos);
    }

    public interface OnJDNavigationOneStyleListenner {
        void tabClick(List<JdSortBean.JdSortChildBean> tabList, int selectPos);
    }
}
