/*
 * Shows a paged list of newcomer guide entries, with a banner row at the top, and opens a tapped
 * entry in WebViewActivity with its title and its content as the url. initView finds the views.
 * initData reads an optional title from the intent extras, builds the adapter over userItemList
 * and requests page 1. initListenner registers on that adapter, so it must run after initData.
 * Each request in httpUserMsg passes its response to parseData, which edits userItemList in place
 * and notifies the adapter.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.NewsUserMsgBean;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.adapter.NewsUserMsgAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  新手上路页面
 */
public class NewsUserMsgActivity extends BaseActivity {

	/**
	 * The same list object is handed to the adapter, so parseData changes it in place rather than
	 * replacing it. Click positions index straight into it, and after a refresh index 0 is the
	 * banner row.
	 */
	private List<NewsUserMsgBean.NewsUserItem> userItemList = new ArrayList<>();
	private PullToRefreshRecyclerView mRefreshView;
	/**
	 * Page number sent with each request: reset to 1 on pull-down and raised on pull-up.
	 */
	private int page = 1;
	private Context context;
	private HttpService mHttpService;
	private NewsUserMsgAdapter newsUserMsgAdapter;
	private UserUtil userUtil;
	private LoginBean loginBean;

	private LinearLayout lin_not_data;

	@Override
	public void initListenner() {
		setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
			@Override
			public void leftImageClick(View view) {
				ActivityUtil.finish(NewsUserMsgActivity.this);
			}

			@Override
			public void rightImageClick(View view) {

			}
		});

		newsUserMsgAdapter.setOnItemClickListener(new NewsUserMsgAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int postion) {
				// Entries whose title is null are ignored, and any other entry opens the web view.
				NewsUserMsgBean.NewsUserItem userItem = userItemList.get(postion);
				if (userItem != null && userItem.title != null) {
					Intent intent = new Intent(NewsUserMsgActivity.this,WebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title" , userItem.title);
					bundle.putString("url" , userItem.content);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		//刷新时允许滚动
		mRefreshView.setScrollingWhileRefreshingEnabled(true);

		mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				page = 1;
				// Both branches send the same request, so a missing login does not change what is
				// loaded.
				if (loginBean != null) {
					httpUserMsg(true);
				} else {
					httpUserMsg(true);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				page++;
				if (loginBean != null) {
					httpUserMsg(false);
				} else {
					httpUserMsg(false);
				}
			}
		});
	}

	@Override
	public void initData() {

		userUtil = new UserUtil(context);
		loginBean = userUtil.getMember();

		// A non-empty "title" extra overrides the default title from the string resource.
		Bundle bundle = getIntent().getExtras();
		String title ="";
		if (bundle!=null){
			if (!StringUtil.isEmpty(bundle.getString("title"))){
				title = bundle.getString("title");
			}
		}

		showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.newscomers_up_road_page): title );
		mRefreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
		mHttpService = NetHttpApi.getInstance().getService(HttpService.class);


		newsUserMsgAdapter = new NewsUserMsgAdapter(NewsUserMsgActivity.this, userItemList);
		mRefreshView.getRefreshableView().setAdapter(newsUserMsgAdapter);

		httpUserMsg(true);
	}

	@Override
	public View initView() {
		context = this;
		View view = View.inflate(context, R.layout.activity_newusermsg, null);
		mRefreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.lk_news_user_refresh);
		lin_not_data = (LinearLayout)view.findViewById(R.id.lin_not_data);
		return view;
	}

	/**
	 * isRefresh is captured per request, so each response keeps the mode it was sent with even if
	 * another pull starts first.
	 */
	private void httpUserMsg(final boolean isRefresh){
		mHttpService.newsUserMsg(NetParams.getInstance().newsUserMsg(context,page)).compose(RxHelper.<NewsUserMsgBean>io_mianCall()).subscribe(new RxSubscribe<NewsUserMsgBean>(NewsUserMsgActivity.this,true) {
			@Override
			protected void _onResult(NewsUserMsgBean userMsg) {
				NewsUserMsgActivity.this.parseData(isRefresh,userMsg);
			}

			@Override
			protected void _onError(String message) {
				mRefreshView.onRefreshComplete();
			}
		});
	}

	private void parseData(boolean isRefresh, NewsUserMsgBean result) {
		// Stopped first so that the indicator ends even when the result is null and the method
		// returns early without notifying the adapter.
		mRefreshView.onRefreshComplete();

		int size = 0;

		// Used only as the enclosing instance that Java needs in order to create the inner
		// NewsUserItem banner row.
		NewsUserMsgBean newsUserMsgBean= new NewsUserMsgBean();

		if (result==null) {
			return;
		}

		// A refresh clears the list and puts back a banner row titled with newUserBanner, even
		// when the server returns no items. For example, a refresh with 5 items gives 6 rows, and
		// a refresh with none gives just the banner plus the empty view.
		if (isRefresh){
			userItemList. clear();

			NewsUserMsgBean.NewsUserItem item =	newsUserMsgBean.new NewsUserItem();
			item.title = result.newUserBanner;
			userItemList.add(item);
		}

		if ("OK".equals(result.getResult()) && result.list != null && result.list.size() > 0) {
			lin_not_data.setVisibility(View.GONE);
			size = result.list.size();
			userItemList.addAll(result.list);
		}
		// size stays 0 unless the result is OK with items. A load-more that gets nothing shows a
		// toast and leaves the list as it was.
		if (size <= 0) {
			if (isRefresh) {
			  	lin_not_data.setVisibility(View.VISIBLE);
			} else {
				new ToastView(context, getString(R.string.nomore_data)).show();
			}
		}

		newsUserMsgAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean slideRightBack() {
		return true;
	}
}
