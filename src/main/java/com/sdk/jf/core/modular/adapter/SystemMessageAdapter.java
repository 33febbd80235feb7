/*
 * Adds nothing to TeamAdapter: pages are the given fragments and each tab title is the string at
 * the same index in titles.
 */
package com.sdk.jf.core.modular.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 消息界面的标签页：奖励消息和系统消息
 */
public class SystemMessageAdapter extends TeamAdapter {

    public SystemMessageAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fragments, titles, fm);
    }
}
