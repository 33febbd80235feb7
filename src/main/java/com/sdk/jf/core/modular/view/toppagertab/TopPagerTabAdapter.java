/*
 * FragmentPagerAdapter over its own copy of a fragment list. setList clears the copy, fills it and
 * notifies. Item ids and positions are keyed on fragment identity, so replacing the list swaps out
 * pages whose fragment changed.
 */
package com.sdk.jf.core.modular.view.toppagertab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签的页面适配器：每页一个Fragment，setList复制一份列表并刷新。
 */
public class TopPagerTabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> list = new ArrayList<>();

    public TopPagerTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(List<Fragment> fragments) {
        list.clear();
        // A null list leaves the adapter empty.
        if (fragments != null) list.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    // 以Fragment实例区分页面，列表重建后换了Fragment的位置会重新加载
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so a different instance at
        // the same position is not mistaken for the old one.
        return System.identityHashCode(list.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = list.indexOf(object);
        // A fragment missing from the new list gets POSITION_NONE and is removed; otherwise it
        // moves to its new index.
        return index < 0 ? POSITION_NONE : index;
    }
}
