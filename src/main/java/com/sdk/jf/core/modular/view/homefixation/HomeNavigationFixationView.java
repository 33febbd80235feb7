/*
 * Builds a fixed top navigation bar: a container view inflated once, into which setStyleView
 * places a freshly inflated tab strip filled by HomeNavigationTopFixationStyle. That helper keeps
 * a reference back to this object and calls oneStyleTabCall when a tab is chosen, which passes the
 * list and position on to the optional listener. setNavigationSelect only works after setStyleView
 * has succeeded at least once, because the helper finds its tab layout during that call.
 */
package com.sdk.jf.core.modular.view.homefixation;

import android.view.View;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomeSortBean;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.List;

public class HomeNavigationFixationView {

    private LinearLayout home_fixation_navigation_group;
    private HomeNavigationTopFixationStyle homeNavigationTopFixationStyle;
    private BaseActivity context;
    private View view;
    private OnNavigationOneStyleListenner onNavigationOneStyleListenner;



    public HomeNavigationFixationView(BaseActivity context) {
        this.context = context;
        // Passing this lets the helper route tab choices back through oneStyleTabCall.
        homeNavigationTopFixationStyle = new HomeNavigationTopFixationStyle(this.context,this);
        initView();
    }

    private void initView(){
        view = View.inflate(context, R.layout.view_home_fixation_navigation, null);
        home_fixation_navigation_group = (LinearLayout) view.findViewById(R.id.home_fixation_navigation_group);

    }

    public View getView() {
        return view;
    }

    public void  clear(){
        home_fixation_navigation_group.removeAllViews();
    }


    public boolean setStyleView(String style, List<HomeSortBean> homeSortBeanList){
        // A null or empty list returns false and leaves any strip already shown in place.
        if (homeSortBeanList == null || homeSortBeanList.size() == 0){
            return false;
        }
        View styleview ;
        // Old content is removed first, so repeated calls replace the strip instead of stacking
        // new ones below it.
        home_fixation_navigation_group.removeAllViews();
        styleview = View.inflate(context, R.layout.view_home_navigation_style, null);
        styleview =  homeNavigationTopFixationStyle.initOneNavigationStyle(styleview,homeSortBeanList);
        home_fixation_navigation_group.addView(styleview);
        return  true;
    }


    /** 默认样式的点击***/
    protected void oneStyleTabCall(List<HomeSortBean> homeSortBeanList, int position) {
        // With no listener set, tab choices are dropped.
        if (onNavigationOneStyleListenner != null) {
            onNavigationOneStyleListenner.tabClick(homeSortBeanList, position);
        }
    }

    public interface OnNavigationOneStyleListenner {
        void tabClick(List<HomeSortBean> homeSortBeanList, int position);
    }


    /**
     * 默认样式监听器
     **/
    public void setOnNavigationOneStyleListenner(OnNavigationOneStyleListenner onNavigationOneStyleListenner) {
        this.onNavigationOneStyleListenner = onNavigationOneStyleListenner;
    }

    /** 根据点击切换顶部导航的选中模块***/
    public void setNavigationSelect(int position) {
        homeNavigationTopFixationStyle.setNavigationSelect(position);
    }



}
