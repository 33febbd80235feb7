package com.sdk.jf.core.modular.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per sort tab. setList may hand over new fragments at any time (the callers refill the
 * same list after a tab reload), so a page whose fragment left the list is rebuilt.
 */
public class SortPagerAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> list = new ArrayList<>();

    public SortPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(List<? extends Fragment> list) {
        this.list = list == null ? new ArrayList<Fragment>() : list;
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

    @Override
    public int getItemPosition(Object object) {
        int index = list.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
