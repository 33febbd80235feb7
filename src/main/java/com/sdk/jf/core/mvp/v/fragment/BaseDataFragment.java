/*
 * Adds a data step to base fragment setup: TAG becomes the subclass's simple name, the parent
 * setup runs, then initData, so initData can use both.
 */
package com.sdk.jf.core.mvp.v.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseDataFragment extends BaseViewFragment {
    public String TAG;

    public abstract void initData();

    @Override
    public void initBaseViewFragment(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TAG = getClass().getSimpleName();
        super.initBaseViewFragment(inflater, container, savedInstanceState);
        initData();
    }
}
