/*
 * Extends the setup chain so initListnner runs only after the parent's view and data setup have
 * both finished.
 */
package com.sdk.jf.core.mvp.v.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseListennerFragment extends BaseDataFragment {

    public abstract void initListnner();

    @Override
    public void initBaseViewFragment(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initBaseViewFragment(inflater, container, savedInstanceState);
        initListnner();
    }
}
