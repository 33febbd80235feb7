/*
 * Shows a paged list of system messages with pull-to-refresh, load-more and a tappable empty view.
 * The page and isRefresh fields are shared between the refresh listener, the empty view and
 * getSysMsg's callbacks. Together they decide whether a response replaces the list or is appended,
 * and which page to roll back to on failure. No request is made while the stored member has no
 * token. Tapping an unread message first reports it to the message endpoint, marks it read in the
 * adapter and then opens it. Tapping a read message opens it directly.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jf.lk.R;
import com.sdk.jf.core.bean.MessageBean;
import com.sdk.jf.core.bean.SysMsgBean;
import com.sdk.jf.core.modular.activity.webview.WebViewFromIDActivity;
import com.sdk.jf.core.modular.adapter.SysMessageAdapter;
import com.sdk.jf.core.modular.listenner.RefreshListener2;
import com.sdk.jf.core.modular.view.RefreshView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class SysMessageFragment extends BaseFragment {
	private RecyclerView lkSysmessageRecycler;
	private Context context;
	private View view;
	private HttpService mHttpService;
	private RefreshView lkSysmessageRefresh;
	private UserUtil userUtil;
	/**
	 * Page numbers start at 1 and are sent as strings.
	 */
	private int page = 1;
	/**
	 * When true, the next non-empty response replaces the adapter list. When false, it is
	 * appended.
	 */
	private boolean isRefresh = true;
	private LinearLayout lin_not_data;
	
	private SysMessageAdapter sysMessageAdapter;
	
	/**
	 * Returns true only when a member exists and its token is not null. An empty-string token
	 * still passes.
	 */
	private boolean checkToken(){
		if(userUtil.getMember() != null){
			if(userUtil.getMember().getToken() != null) return true;
		}
		return false;
	}
	
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		userUtil = new UserUtil(context);
		view = View.inflate(context,R.layout.fragment_sysmessage, null);
		lkSysmessageRecycler = (RecyclerView) view.findViewById(R.id.lk_sysmessage_recycler);
		lkSysmessageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		sysMessageAdapter = new SysMessageAdapter(getActivity());
		lkSysmessageRecycler.setAdapter(sysMessageAdapter);
		lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
		lkSysmessageRefresh= (RefreshView) view.findViewById(R.id.lk_sysmessage_refresh);
		mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
		return view;
	}
	
	@Override
	public void initData() {
		// Loads whatever page is current, which is 1 on first load.
		getSysMsg(String.valueOf(page));
	}
	
	@Override
	public void initListnner() {
		sysMessageAdapter.setOnSysClickListener(new SysMessageAdapter.OnSysClickListener() {
			@Override
			public void setOnSysClickListener(SysMsgBean.ListBean data, int position) {
				// Messages without an id cannot be opened or marked read, so the tap is ignored.
				if(StringUtil.isEmpty(data.getId())){
					return;
				}
				// An ifRead value of 1 counts as already read. These open with the fixed title
				// 消息详情, while unread ones open with their own title after
				// getDetailsMsgUpdateRedCount succeeds.
				if(data.getIfRead() == 1){
					Intent intent=new Intent(getActivity(),WebViewFromIDActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("id",data.getId());
					bundle.putString("title","消息详情");
					// The id and title travel nested in a Bundle under "push_data" rather than as
					// top-level extras.
					intent.putExtra("push_data",bundle);
					startActivity(intent);
				}else {
					getDetailsMsgUpdateRedCount(data);
				}
			}
		});
		
		lkSysmessageRefresh.setOnRefreshListener(new RefreshListener2(context,lkSysmessageRefresh) {
			@Override
			protected void onRefresh2() {
				// A pull resets to page 1 in replace mode.
				isRefresh = true;
				page = 1;
				getSysMsg(String.valueOf(page));
			}

			@Override
			protected void onLoading2() {
				isRefresh = false;
				// page moves ahead before the request and steps back if that request fails.
				page ++;
				getSysMsg(String.valueOf(page));
			}
		});
		
		lin_not_data.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Tapping the empty view retries from page 1 and replaces the list.
				isRefresh = true;
				SysMessageFragment.this.page = 1;
				getSysMsg(String.valueOf(1));
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	private void getSysMsg(String page){
		// Stops the indicators so that a pull made without a token does not keep spinning.
		if(!checkToken()){
			finishRefresh();
			return;
		}
		mHttpService.sysMsg(NetParams.getInstance().sysMsg(context,page))
			.compose(RxHelper.<SysMsgBean>io_mianCall())
			.subscribe(new RxSubscribe<SysMsgBean>(getActivity(),true) {
				@Override
				protected void _onResult(SysMsgBean data) {
					// Hidden first, then shown again below only when there is nothing to display.
					lin_not_data.setVisibility(View.GONE);
					if("OK".equals(data.getResult())){
						if(data.getList() != null && data.getList().size() > 0){
							if(isRefresh){
								sysMessageAdapter.setList(data.getList());
							}else {
								sysMessageAdapter.addList(data.getList());
							}
						}else {
							// An empty first page shows the empty view. An empty later page toasts
							// "没有更多数据" and shows the empty view only if the adapter holds no
							// items.
							if(isRefresh){
								lin_not_data.setVisibility(View.VISIBLE);
							}else {
								if(sysMessageAdapter.getItemCount() == 0){
									lin_not_data.setVisibility(View.VISIBLE);
								}
								new ToastView(context,"没有更多数据").show();
							}
						}
					}else {
						new ToastView(context,data.getResult()).show();
					}
					finishRefresh();
				}
				@Override
				protected void _onError(String message) {
					// Shows the empty view on any failure. A failed load-more also moves page
					// back: if page 2 fails, page returns to 1 so the next load-more asks for page
					// 2 again.
					lin_not_data.setVisibility(View.VISIBLE);
					if(!isRefresh){
						SysMessageFragment.this.page--;
					}
					finishRefresh();
					new ToastView(context,message).show();
				}
			});
	}

	/**
	 * Reports the message as read. Only an "OK" result marks it read in the adapter and opens the
	 * detail screen. The empty _onError means a failed request leaves the message unread and opens
	 * nothing.
	 */
	private void getDetailsMsgUpdateRedCount(SysMsgBean.ListBean data){
		mHttpService.message(NetParams.getInstance().message(context,data.getId()))
				.compose(RxHelper.<MessageBean>io_mianCall())
				.subscribe(new RxSubscribe<MessageBean>(context,false) {
					@Override
					protected void _onResult(MessageBean sysMsgData) {
						if("OK".equals(sysMsgData.getResult())){
							sysMessageAdapter.updateIsReadMsgId(data.getId());
							Intent intent=new Intent(getActivity(),WebViewFromIDActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("id",data.getId());
							bundle.putString("title",data.getTitle());
							intent.putExtra("push_data",bundle);
							startActivity(intent);
						}else {
							new ToastView(context,sysMsgData.getResult()).show();
						}
					}
					@Override
					protected void _onError(String message) {
					}
				});
	}
	
	private void finishRefresh(){
		lkSysmessageRefresh.finishRefresh();
		lkSysmessageRefresh.finishLoadmore();
	}
}
