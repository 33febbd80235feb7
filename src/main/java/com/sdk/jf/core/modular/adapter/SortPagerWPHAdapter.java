/*
 * Same paging as SortPagerAdapter, with no behaviour of its own; only the type differs.
 */
package com.sdk.jf.core.modular.adapter;

import android.support.v4.app.FragmentManager;

/**
 * 唯品会分类列表的分页
 */
public class SortPagerWPHAdapter extends SortPagerAdapter {

    public SortPagerWPHAdapter(FragmentManager fm) {
        super(fm);
    }
}
