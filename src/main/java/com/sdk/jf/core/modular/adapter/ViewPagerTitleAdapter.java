/*
 * Pages a ViewPager through fragments in the order they were added, taking each page's title from
 * the constructor's array at the same index.
 */
package com.sdk.jf.core.modular.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerTitleAdapter extends FragmentPagerAdapter {

    protected ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] mTitiles;

    public ViewPagerTitleAdapter(FragmentManager fm, String[] mTitiles) {
        super(fm);
        this.mTitiles = mTitiles;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Comes down to the fragment count, which is zero for an empty list.
        return fragments == null || fragments.size() == 0 ? 0 : fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when no titles were supplied; otherwise the array needs an entry
        // for every page position.
        return mTitiles == null || mTitiles.length == 0 ? "" : mTitiles[position];
    }
}
