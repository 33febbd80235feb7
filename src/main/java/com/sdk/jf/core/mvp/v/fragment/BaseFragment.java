/*
 * Base fragment that keeps the attached Context, builds its layout through initBaseViewFragment
 * and returns the inherited view field. It owns one HttpRequestManage, and onDestroy calls its
 * cancelRequest before the superclass teardown, so requests made through getRequestManage end
 * together with the fragment.
 */
package com.sdk.jf.core.mvp.v.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.jf.core.mvp.m.HttpRequestManage;

/**
 * 所有 Fragment 的基类：建好 BaseViewFragment 的整体布局（view），管理本页的网络请求。
 */
public abstract class BaseFragment extends BaseListennerFragment {

    /** 所在的 Activity，initView 之前已赋值 */
    protected Context context;
    private HttpRequestManage requestManage = new HttpRequestManage(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initBaseViewFragment must assign view, because this method returns that field as the
        // fragment's UI.
        initBaseViewFragment(inflater, container, savedInstanceState);
        return view;
    }

    /** 所在 Activity 的窗口焦点变化，由 Activity 转发 */
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public HttpRequestManage getRequestManage() {
        return requestManage;
    }

    @Override
    public void onDestroy() {
        requestManage.cancelRequest();
        super.onDestroy();
    }
}
