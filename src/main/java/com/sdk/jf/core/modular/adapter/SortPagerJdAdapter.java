/*
 * Same paging as SortPagerAdapter, with no behaviour of its own; only the type differs.
 */
package com.sdk.jf.core.modular.adapter;

import android.support.v4.app.FragmentManager;

/**
 * 京东分类列表的分页
 */
public class SortPagerJdAdapter extends SortPagerAdapter {

    public SortPagerJdAdapter(FragmentManager fm) {
        super(fm);
    }
}
