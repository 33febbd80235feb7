package com.sdk.jf.core.modular.adapter;

import android.support.v4.app.FragmentManager;

/**
 * Untitled fragment pages in the order they were added; the callers draw their own tabs.
 */
public class ViewPagerAdapter extends ViewPagerTitleAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm, null);
    }
}
