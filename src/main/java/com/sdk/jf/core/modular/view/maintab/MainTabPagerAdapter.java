/*
 * Bottom-menu pager adapter with no behaviour of its own; list handling, item ids and page
 * positions all come from TopPagerTabAdapter.
 */
package com.sdk.jf.core.modular.view.maintab;

import android.support.v4.app.FragmentManager;

import com.sdk.jf.core.modular.view.toppagertab.TopPagerTabAdapter;

/**
 * 底部菜单的页面适配器：与顶部标签的一样，每页一个Fragment，setList复制一份列表并刷新。
 */
public class MainTabPagerAdapter extends TopPagerTabAdapter {

    public MainTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
