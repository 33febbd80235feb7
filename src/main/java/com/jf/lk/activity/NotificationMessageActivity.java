/*
 * Hosts two message tabs, reward messages and system messages, as fragments in a ViewPager tied to
 * a TabLayout. initView builds the tab titles and the fragment list in matching order, hands both
 * to the pager adapter and links the tabs. initData only sets the title bar, and the title bar's
 * left button closes the page.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jf.lk.R;
import com.jf.lk.fragment.RewardMsgFragment;
import com.jf.lk.fragment.SysMessageFragment;
import com.sdk.jf.core.modular.adapter.SystemMessageAdapter;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：消息通知页面
 */

public class NotificationMessageActivity extends BaseActivity {

	private Context context;
	private View view;

	private ViewPager viewPager;
	private TabLayout lk_notification_tablayout;

	private List<String> titleList;
	private List<Fragment> fragmentList;
	private SystemMessageAdapter pagerAdapter;

	private RewardMsgFragment rewardMsgFragment;
	private SysMessageFragment sysMessageFragment;

	@Override
	public View initView() {
		this.context = this;

		view = View.inflate(context, R.layout.activity_notificationmessage, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewtop_pagertab_viewpager);
		lk_notification_tablayout = (TabLayout) view.findViewById(R.id.lk_notification_tablayout);

		// Titles and fragments are added in the same order, so tab i is labelled with titleList
		// entry i.
		titleList = new ArrayList<String>();
		titleList.add("消息奖励");
		titleList.add("系统消息");

		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(getRewardMsgFragment());
		fragmentList.add(getSysMessageFragment());

		// With a limit equal to the fragment count (2), both pages are kept alive rather than
		// rebuilt when the user switches tabs.
		viewPager.setOffscreenPageLimit(fragmentList.size());

		// context is this activity, so the pager uses this activity's support fragment manager.
		pagerAdapter = new SystemMessageAdapter(fragmentList, titleList, ((BaseActivity) context).getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		lk_notification_tablayout.setupWithViewPager(viewPager);

		return view;
	}

	@Override
	public void initData() {
		showTitleBar("消息");
	}

	@Override
	public void initListenner() {
		setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {

			@Override
			public void rightImageClick(View view) {

			}

			@Override
			public void leftImageClick(View view) {
				ActivityUtil.finish(NotificationMessageActivity.this);
			}
		});
	}


	/**
	 * Creates the fragment on first call and returns that same instance afterwards;
	 * getSysMessageFragment works the same way.
	 */
	private Fragment getRewardMsgFragment() {
		if (rewardMsgFragment == null) {
			rewardMsgFragment = new RewardMsgFragment();
		}
		return rewardMsgFragment;
	}

	private Fragment getSysMessageFragment() {
		if (sysMessageFragment == null) {
			sysMessageFragment = new SysMessageFragment();
		}
		return sysMessageFragment;
	}

	@Override
	public boolean slideRightBack() {
		return true;
	}
}
