/*
 * Pairs a ViewPager of fragments with a row of tabs, both inside the layout returned by getView().
 * buildInstruct queues a TopPagerTabItemView together with its fragment. show() hands the
 * fragments to the adapter, rebuilds the tab row from every queued item with equal widths, tags
 * each tab with its index and type, and selects tab 0. A tap or setTab(String) goes through
 * setTab(int), which moves the pager without animation and restyles every tab as selected or not;
 * a tap then reports the tab's type to the listener. Tabs can only be selected after show() has
 * run.
 */
package com.sdk.jf.core.modular.view.toppagertab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class TopPagerTabView {
    private Context context;

    private ViewPager viewPager;

    private TopPagerTabAdapter pagerAdapter;
    /**
     * Pages in tab order: index i is the page for tab i, so setCurrentItem(i) matches the tab
     * tagged with position i.
     */
    private List<Fragment> fragmentList;

    private View view;
    private LinearLayout viewtop_pagertab_group;

    private TopPagerTabView topPagerTabView = this;

    /**
     * Kept across show() calls, so each show() rebuilds every tab queued so far, not only the new
     * ones.
     */
    private ArrayList<TopPagerTabItemView> tab_item_views;//可以添加
    /**
     * Snapshot of tab_item_views taken by show(); setTab reads only this list.
     */
    private ArrayList<TopPagerTabItemView> tab_item_build_views;//已经添加过的
    private int window_width;

    private TopPagerTabViewListenner topPagerTabViewListenner;

    public TopPagerTabView(BaseActivity context) {
        this.context = context;
        window_width = context.getWindowManager().getDefaultDisplay().getWidth();

        tab_item_views = new ArrayList<>();
        tab_item_build_views = new ArrayList<>();
        initView();
        initData();
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        // Handed to the adapter here so it already holds a list before any tabs are built; show()
        // passes it again.
        pagerAdapter.setList(fragmentList);

    }

    private void initView() {
        view = View.inflate(context, R.layout.view_top_pagertab, null);

        viewPager = (ViewPager) view.findViewById(R.id.viewtop_pagertab_viewpager);
        // Uses the activity's support FragmentManager, so the context must be a BaseActivity.
        pagerAdapter = new TopPagerTabAdapter(((BaseActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewtop_pagertab_group = (LinearLayout) view.findViewById(R.id.viewtop_pagertab_group);

    }

    public TopPagerTabView buildInstruct(TopPagerTabItemView tabItemView) {
        // The fragment and the tab are appended together so that their indices stay paired.
        fragmentList.add(tabItemView.getFragment());//因为后面初始的时候要用到
        tab_item_views.add(tabItemView);
        return topPagerTabView;
    }

    private void setItemViewSize() {
        // Runs after the row is filled, so the width is split over all of the row's children.
        int count = viewtop_pagertab_group.getChildCount();

        int item_width = NumberUtils.divide(window_width, count);
        if (item_width == 0) {
            return;
        }
        ///遍历出分享的内容设置宽度展示
        for (int i = 0; i < count; i++) {
            View item_view = viewtop_pagertab_group.getChildAt(i);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_view.getLayoutParams();
            layoutParams.width = item_width;
            item_view.setLayoutParams(layoutParams);
        }
    }

    public void show() {
        // With no pages, nothing is built and the current tab row is left unchanged.
        if (fragmentList.size() == 0) {
            return;
        }
        pagerAdapter.setList(fragmentList);
        // A limit equal to the page count keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        tab_item_build_views.clear();
        for (TopPagerTabItemView item : tab_item_views) {
            tab_item_build_views.add(item);
        }
        int count = tab_item_build_views.size();

        // Cleared before re-adding because each tab's single View may still sit in this row from
        // an earlier show(), and adding a view that has a parent would throw.
        viewtop_pagertab_group.removeAllViews();
        for (int i = 0; i < count; i++) {
            final View item_view = tab_item_build_views.get(i).getView();

            // The tag records the index and type so that the shared click handler and setTab can
            // tell the tabs apart.
            TopPagerViewTag topPagerViewTag = new TopPagerViewTag();
            topPagerViewTag.position = i;
            topPagerViewTag.type = tab_item_build_views.get(i).getType();

            item_view.setTag(topPagerViewTag);

            // The handler reads the tag from the clicked view, so it needs no captured loop index.
            item_view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    TopPagerViewTag tag = (TopPagerViewTag) v.getTag();
                    // Selects the tab first, then reports its type to the listener if one is set.
                    setTab(tag.position);
                    if (topPagerTabViewListenner != null) topPagerTabViewListenner.itemClick(tag.type);
                }
            });
            viewtop_pagertab_group.addView(item_view);
        }

        setItemViewSize();
        // Every show() resets the selection to the first tab.
        setTab(0);
    }

    public void tabNotify() {
        // Call after the fragment list changes so that the ViewPager refreshes its pages.
        pagerAdapter.notifyDataSetChanged();
    }

    /***
     * 切换到指定位置的标签，用于点击选择事件和外部跳转
     */
    private void setTab(int position1) {
        final int size = tab_item_build_views.size();
        // Before show() or after clear(), the build list is empty and nothing happens.
        if (size == 0) return;
        // Passing false switches the page without the scroll animation.
        viewPager.setCurrentItem(position1, false);
        // Every tab is restyled on each call. The tab whose tag matches position1 gets the _change
        // icon, background and text color. The tags are set in show(), so this needs show() to
        // have run.
        for (int i = 0; i < size; i++) {
            TopPagerTabItemView topPagerTabItemView = tab_item_build_views.get(i);
            View item_view = topPagerTabItemView.getView();

            LinearLayout viewtab_toppager_item_group = (LinearLayout) item_view.findViewById(R.id.viewtab_toppager_item_group);
            ImageView viewtab_toppager_item_image = (ImageView) item_view.findViewById(R.id.viewtab_toppager_item_image);
            TextView viewtab_toppager_item_content = (TextView) item_view.findViewById(R.id.viewtab_toppager_item_content);

            if (position1 == ((TopPagerViewTag) item_view.getTag()).position) {

                if (topPagerTabItemView.getIcon_change() != null) {
                    viewtab_toppager_item_image.setVisibility(View.VISIBLE);
                    viewtab_toppager_item_image.setImageDrawable(topPagerTabItemView.getIcon_change());
                } else {
                    // GONE drops the image from the layout when the tab has no icon for this
                    // state.
                    viewtab_toppager_item_image.setVisibility(View.GONE);
                }
                // The background depends on the index: 0 uses the first drawable, size-1 the last
                // and any other the middle one. With one tab only the first drawable is used; with
                // two, index 1 uses the last.
                if (i == 0) {
                    viewtab_toppager_item_group.setBackgroundDrawable(topPagerTabItemView.getFirst_bg_color_change());
                } else if (i == size - 1) {
                    viewtab_toppager_item_group.setBackgroundDrawable(topPagerTabItemView.getLast_bg_color_change());
                } else {
                    viewtab_toppager_item_group.setBackgroundDrawable(topPagerTabItemView.getBg_color_change());
                }
            } else {
                if (topPagerTabItemView.getIcon() != null) {
                    viewtab_toppager_item_image.setVisibility(View.VISIBLE);
                    viewtab_toppager_item_image.setImageDrawable(topPagerTabItemView.getIcon());
                } else {
                    viewtab_toppager_item_image.setVisibility(View.GONE);
                }

                if (i == 0) {
                    viewtab_toppager_item_group.setBackgroundDrawable(topPagerTabItemView.getFirst_bg_color());
                } else if (i == size - 1) {
                    viewtab_toppager_item_group.setBackgroundDrawable(topPagerTabItemView.getLast_bg_color());
                } else {
                    viewtab_toppager_item_group.setBackgroundDrawable(topPagerTabItemView.getBg_color());
                }
            }

            viewtab_toppager_item_content.setText("" + topPagerTabItemView.getIcon_text());
            if (position1 == ((TopPagerViewTag) item_view.getTag()).position) {
                viewtab_toppager_item_content.setTextColor(topPagerTabItemView.getText_color_change());
            } else {
                viewtab_toppager_item_content.setTextColor(topPagerTabItemView.getText_color());
            }
        }
    }

    public void setTab(String type) {
        // The type must not be null. An unmatched type selects tab 0, and when types repeat the
        // first match wins.
        int position = 0;
        for (int i = 0; i < tab_item_build_views.size(); i++) {
            if (type.equals(tab_item_build_views.get(i).getType())) {
                position = i;
                break;
            }
        }
        setTab(position);
    }


    public void clear() {
        // Empties the lists only; the tab row and the adapter stay as they are until new tabs are
        // built and shown.
        fragmentList.clear();
        tab_item_views.clear();
        tab_item_build_views.clear();
    }

    public void hideTabView() {
        // Hides only the tab row; the ViewPager stays visible.
        viewtop_pagertab_group.setVisibility(View.GONE);
    }

    public void setTopPagerTabViewListenner(TopPagerTabViewListenner topPagerTabViewListenner) {
        this.topPagerTabViewListenner = topPagerTabViewListenner;
    }

    public interface TopPagerTabViewListenner {
        void itemClick(String type);
    }

    public View getView() {
        return view;
    }
}
