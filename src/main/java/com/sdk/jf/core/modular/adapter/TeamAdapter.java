/*
 * Maps each position to the fragment and the tab title at the same index of two lists passed in by
 * the caller and kept by reference.
 */
package com.sdk.jf.core.modular.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages with their tab titles; fragments and titles are parallel lists.
 */
public class TeamAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TeamAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles shorter than the fragment list give an empty title for the extra pages, e.g. 3
        // fragments with 2 titles leaves the page at position 2 untitled.
        return titles == null || position >= titles.size() ? "" : titles.get(position);
    }
}
