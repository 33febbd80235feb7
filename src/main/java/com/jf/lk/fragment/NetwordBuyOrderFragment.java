/*
 * Hosts order pages in a ViewPager that always holds a Taobao page and adds a JD page only when
 * the server flags it. initView sizes the status-bar spacer and creates the pager adapter with the
 * Taobao fragment. initData sets the title and queries the server. The adapter is attached to the
 * pager only in the response or error callback, so the page set is final before the pager sees it.
 * Tab clicks move the pager, and page selection restyles the tabs through setTab.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.JdTabCommissionBean;
import com.sdk.jf.core.modular.adapter.ViewPagerAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.StatusBarUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

public class NetwordBuyOrderFragment extends BaseFragment {
	private View view;
	private TextView     tv_taobao_tab, tv_jingdong_tab;
	private LinearLayout lin_top_view;
	private RelativeLayout status_bar_layout;
	private ViewPager    order_viewPager;
	private ViewPagerAdapter mVpAdapter;
	private Context context;
	private TaobaoOrderFragment   taobaoOrderFragment;
	private JDongOrderFragment jingdongFragment;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		view = View.inflate(context, R.layout.fragment_netword_buy_order, null);
		lin_top_view = (LinearLayout) view.findViewById(R.id.lin_top_view);
		tv_taobao_tab = (TextView) view.findViewById(R.id.tv_taobao_tab);
		tv_jingdong_tab = (TextView) view.findViewById(R.id.tv_jingdong_tab);
		order_viewPager = (ViewPager) view.findViewById(R.id.order_viewPager);
		status_bar_layout = (RelativeLayout) view.findViewById(R.id.status_bar_layout);
		// The spacer's height equals the system status bar height, so the custom tab bar sits
		// below the status bar.
		LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
		status_bar_layout.setLayoutParams(mParam);
		status_bar_layout.setBackgroundColor(getResources().getColor(R.color.mycolor_theme_title));
		mVpAdapter = new ViewPagerAdapter(getChildFragmentManager());
		// The Taobao page is added immediately; the JD page is appended only after the server
		// responds.
		mVpAdapter.addFragment(getTaobaoFragment());
		return view;
	}

	@Override
	public void initListnner() {
		tv_taobao_tab.setOnClickListener(new OnTabSelectedClickListener());
		tv_jingdong_tab.setOnClickListener(new OnTabSelectedClickListener());
		// Both swipes and tab clicks end in onPageSelected, so setTab keeps the tab styling in
		// step with the visible page.
		order_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				setTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void initData() {
		// Falls back to the string resource when the "title" argument is missing or empty.
		String title = "";
		Bundle bundle = getArguments();
		if (null != bundle) {
			title = bundle.getString("title");
		}
		showTitleBar(StringUtil.isEmpty(title)?getString(R.string.taobao_order_page):title);

		http_getJdTabCommissionData();
	}


	/**
	 * 查询是否显示京东订单页
	 */
	private void http_getJdTabCommissionData() {
		NetHttpApi.getInstance().getService(HttpService.class).getJdTabCommissionData(NetParams.getInstance().getParams(context))
				.compose(RxHelper.<JdTabCommissionBean>io_mianCall()).subscribe(new RxSubscribe<JdTabCommissionBean>(context, false) {
			@Override
			protected void _onResult(JdTabCommissionBean investor) {
				if (investor.getResult().equals("OK")) {
					// A flag of 1 swaps the standard title bar for the two-tab bar and status
					// spacer and adds the JD page. An offscreen limit of 2 keeps both pages alive.
					if (investor.getIfHaveJd() == 1) {//双页面显示标志
						hideTitleBar();
						goneTitleLine();
						lin_top_view.setVisibility(View.VISIBLE);
						status_bar_layout.setVisibility(View.VISIBLE);
						mVpAdapter.addFragment(getJingdongFragment());
						setAdapter();
						order_viewPager.setOffscreenPageLimit(2);
					} else {
						setAdapter();
					}
				} else {
					setAdapter();
					new ToastView(context, investor.getResult()).show();
				}
			}

			@Override
			protected void _onError(String message) {
				// On a request error the pager is attached with only the Taobao page.
				setAdapter();
			}
		});
	}

	private void setAdapter() {
		order_viewPager.setAdapter(mVpAdapter);
	}


	/**
	 * Position 0 highlights the Taobao tab (white text, selected left background) and records
	 * UMeng event S2; any other position highlights the JD tab and records S3.
	 */
	private void setTab(int position) {
		if (position == 0) {
			UMengEvent.onEvent(context, "S2");
			tv_taobao_tab.setTextColor(getResources().getColor(R.color.my_white));
			tv_jingdong_tab.setTextColor(getResources().getColor(R.color.mycolor_theme));

			tv_taobao_tab.setBackgroundResource(R.drawable.taobao_order_tab_select_left_bg);
			tv_jingdong_tab.setBackgroundResource(R.drawable.taobao_order_tab_noselect_left_bg);
			order_viewPager.setCurrentItem(0);
		} else {
			UMengEvent.onEvent(context, "S3");
			tv_jingdong_tab.setTextColor(getResources().getColor(R.color.my_white));
			tv_taobao_tab.setTextColor(getResources().getColor(R.color.mycolor_theme));

			tv_jingdong_tab.setBackgroundResource(R.drawable.taobao_order_tab_select_right_bg);
			tv_taobao_tab.setBackgroundResource(R.drawable.taobao_order_tab_noselect_right_bg);
			order_viewPager.setCurrentItem(1);
		}
	}

	/**
	 * Created lazily once; later calls return the same instance.
	 */
	private Fragment getTaobaoFragment() {
		if (taobaoOrderFragment == null) {
			taobaoOrderFragment = new TaobaoOrderFragment();
		}
		return taobaoOrderFragment;
	}

	private Fragment getJingdongFragment() {
		if (jingdongFragment == null) {
			jingdongFragment = new JDongOrderFragment();
		}
		return jingdongFragment;
	}

	/**
	 * Maps the tapped tab's view id to a page index; the JD tab can only be tapped when its bar is
	 * visible, which is also when the second page exists.
	 */
	private class OnTabSelectedClickListener extends NoDoubleClickListener {

		@Override
		public void onNoDoubleClick(View view) {
			switch (view.getId()) {
				case R.id.tv_taobao_tab:
					order_viewPager.setCurrentItem(0);
					break;
				case R.id.tv_jingdong_tab:
					order_viewPager.setCurrentItem(1);
					break;
				default:
					break;
			}
		}
	}
}
