/*
 * Builds a TabLayout from the view_topsort_tab layout and fills it from a list of
 * TopSortTabItemView items, one custom-view tab each, then hands styling and tap handling to
 * TopSortTabStyle. Tap events come back through oneStyleItemClickCall and oneStyleItemReclickCall
 * and are passed on to the listener set with setOnStyleOneListenner, if there is one.
 */
package com.sdk.jf.core.modular.view.topsorttab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.ArrayList;

/*带图片的排序控件*/
public class TopSortTabView {

    private BaseActivity baseActivity;

    private Context context;

    private View view;

    /**
     * Refers to this same instance and is handed to TopSortTabStyle as the target of its
     * callbacks.
     */
    private TopSortTabView topSortTabView;

    private TopSortTabStyle topSortTabStyle;

    private TabLayout top_sort_tablayout;

    /**
     * false unless set by the second constructor; when false, the selection underline is hidden by
     * setting its height to zero.
     */
    private boolean isShowUnderline;

    public TabLayout getTop_sort_tablayout(){
        return top_sort_tablayout;
    }

    public TopSortTabView(BaseActivity bas){
        this.context = bas;
        this.baseActivity = bas;
        this.topSortTabView = this;
        this.topSortTabStyle = new TopSortTabStyle(context, topSortTabView);
        initView();
    }

    public TopSortTabView(BaseActivity bas,boolean isShowUnderline){
        this.context = bas;
        this.baseActivity = bas;
        this.topSortTabView = this;
        this.topSortTabStyle = new TopSortTabStyle(context, topSortTabView);
        this.isShowUnderline = isShowUnderline;
        initView();
    }

    private void initView(){
        view = View.inflate(context, R.layout.view_topsort_tab,null);
        top_sort_tablayout = (TabLayout) view.findViewById(R.id.jf_top_sort_tablayout);

        if (!isShowUnderline){
            top_sort_tablayout.setSelectedTabIndicatorHeight(0);
        }
    }

    /*设置标签文字和样式，具体样式后期的工作需要自己实现*/
    /*
    * styleCode 控件样式编号，目前固定使用 TopSortTabStyle.initStyleOne
    * 获取到控件后自己去定义自己需要的样式
    * */
    public boolean setTabStyle(String styleCode, ArrayList<TopSortTabItemView> topSortTabItemViews){
        // A null or empty list returns false and leaves the current tabs in place.
        if (topSortTabItemViews == null || topSortTabItemViews.size() == 0){
            return false;
        }

        // Existing tabs are removed first, so repeated calls replace the tabs instead of adding to
        // them.
        clearView();
        for (TopSortTabItemView ite: topSortTabItemViews) {
            TabLayout.Tab tab = top_sort_tablayout.newTab();
            // Each tab gets the item layout whose text and image views TopSortTabStyle looks up;
            // the visible text is set there, not on the tab.
            tab.setText("");
            tab.setCustomView(R.layout.view_topsort_tabitem_styleone);
            top_sort_tablayout.addTab(tab);
        }

        // Runs after all tabs are added, because initStyleOne gives up when there are fewer tabs
        // than items.
        topSortTabStyle.initStyleOne(top_sort_tablayout, topSortTabItemViews);

        return true;
    }

    public View getView(){
        return view;
    }

    public void clearView(){
        top_sort_tablayout.removeAllTabs();
    }

    protected void oneStyleItemClickCall(int position,boolean isReclickChanged){
        if (onTopSortStyleOneListenner != null){
            onTopSortStyleOneListenner.itemClick(position,isReclickChanged);
        }
    }

    protected void oneStyleItemReclickCall(int position,boolean isReclickChanged){
        if (onTopSortStyleOneListenner != null){
            onTopSortStyleOneListenner.itemReclick(position,isReclickChanged);
        }
    }

    private OnTopSortStyleOneListenner onTopSortStyleOneListenner;

    public void setOnStyleOneListenner(OnTopSortStyleOneListenner onTopSortStyleOneListenner){
        this.onTopSortStyleOneListenner = onTopSortStyleOneListenner;
    }

    public interface OnTopSortStyleOneListenner{
        /**
         * The second argument is the item's click record: its value at selection for itemClick,
         * and its value after the flip for itemReclick.
         */
        void itemClick(int positionSelected,boolean isBeforeReclickChanged);
        void itemReclick(int positionSelected,boolean isReclickChanged);
    }
}
