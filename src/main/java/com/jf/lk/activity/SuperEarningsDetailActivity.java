/*
 * Shows one of three wallet detail views (total deposits, earnings or available balance), chosen
 * by the "super_type" intent extra or later from a dropdown under the title. The header amount
 * comes from one wallet-summary request that is cached in mWalletMoneyBean, and the list below
 * comes from a paged record request picked by the current type. The fields type, page and
 * isRefresh are shared state: every request reads them, and each list response is dropped if type
 * has changed since the call. Pull-down resets page to 1, pull-up advances it, and a dropdown
 * choice switches type and reloads from page 1.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.EarnDetailBean;
import com.sdk.jf.core.bean.EarnPopBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.SuperWalletMoneyBean;
import com.sdk.jf.core.modular.adapter.SuperEarnDetailAdapter;
import com.sdk.jf.core.modular.adapter.SuperEarnPopAdapter;
import com.sdk.jf.core.modular.view.RollNumberAnim;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级钱包明细
 */
public class SuperEarningsDetailActivity extends BaseActivity{

    private Context context;
    private View view;

    ImageView lk_actionbar_back;
    TextView lk_actionbar_title;
    LinearLayout ll_actionbar_title;
    ImageView iv_actionbar_arrows;
    TextView tv_earn_price_hint;
    TextView tv_earn_price_content;
    TextView tv_earn_withdraw;
    PullToRefreshRecyclerView refreshView;
    TextView tv_not_data_hint;

    /*pop*/
    private View popupView = null;
    //收益明细类型
    private static String TOTAL_TYPE_STR = "消费总存款明细";
    private static String INCOME_TYPE_STR = "收益明细";
    private static String AVAILABLE_TYPE_STR = "可用余额明细";

    private RecyclerView recyclerViewEarn;
    private SuperEarnPopAdapter mEarnPopAdapter;
    private SuperEarnDetailAdapter mEarnDetailadapter;
    private LinearLayoutManager  linearLayoutManager;
    private View transpanView;
    private PopupWindow window;
    /**
     * Set true when the dropdown is shown and false again by its dismiss listener or an item
     * click; the title click handler reads it to pick the arrow icon.
     */
    private boolean isPopShow = false;//是否开启popu
    /**
     * Only updataMonryType sets this, and only for available_type, so it keeps its last value
     * while another type is shown.
     */
    private boolean isWithd = false;  //是可以否提现
    private double monry =0d;
	/**
	 * Holds the last non-zero amount shown in the header; it is sent to the withdrawal screen as
	 * the "monrystr" extra.
	 */
	private String monryStr ="";
	/**
	 * One of "total_type", "income_type" or "available_type", or empty when the intent gave none;
	 * it starts as "" rather than null because upTopMoneyView calls equals on it.
	 */
	private String type = "";
	/**
	 * One-based page number passed to the record requests, and reset to 1 whenever the list must
	 * be reloaded.
	 */
	private int page =1;
	/**
	 * True when the next list response should replace the list, and false when it comes from
	 * pull-up paging.
	 */
	private boolean isRefresh =true;
	/**
	 * Cached wallet summary from the last successful net_getSuperWalletMoney call; switching type
	 * in the dropdown reads the amount from here without a new request.
	 */
	private SuperWalletMoneyBean mWalletMoneyBean;

	private LoginBean userBean;

	private HttpService mHttpService;


	@Override
	public View initView() {
		context = this;
		view = View.inflate(context, R.layout.activity_super_earnings_detail, null);
		lk_actionbar_back = (ImageView) view.findViewById(R.id.lk_actionbar_back);
		lk_actionbar_title = (TextView) view.findViewById(R.id.lk_actionbar_title);
		ll_actionbar_title = (LinearLayout) view.findViewById(R.id.ll_actionbar_title);
		iv_actionbar_arrows = (ImageView) view.findViewById(R.id.iv_actionbar_arrows);
		tv_earn_price_hint = (TextView) view.findViewById(R.id.tv_earn_price_hint);
		tv_earn_price_content = (TextView) view.findViewById(R.id.tv_earn_price_content);
		tv_earn_withdraw = (TextView) view.findViewById(R.id.tv_earn_withdraw);
		tv_not_data_hint = (TextView) view.findViewById(R.id.tv_not_data_hint);
		refreshView = (PullToRefreshRecyclerView)view.findViewById(R.id.refreshView);
		//初始化RecycleView
		linearLayoutManager = new LinearLayoutManager(this);
		refreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
		refreshView.getRefreshableView().addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
		mEarnDetailadapter = new SuperEarnDetailAdapter(this);
		refreshView.getRefreshableView().setAdapter(mEarnDetailadapter);
		// The service is bound to the super-wallet base URL, and all four requests in this class
		// go through it.
		mHttpService = NetHttpApi.getInstance().getService(MyUrl.SUPER_WALLET_URL, HttpService.class);
		//查询用户信息
		userBean = new UserUtil(context).getMember();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		//查询用户信息
		userBean = new UserUtil(context).getMember();
		// Shows the zero state first so the previous amount is not left on screen while the
		// summary request runs.
		upTopMoneyView(0.00,type);
		// Returning from another screen, such as a withdrawal, reloads the first page and the
		// summary, and the member is read again in case the bound account changed.
		page = 1;
		isRefresh = true;
		sendRequestDetail(type);
		net_getSuperWalletMoney();
	}

	@Override
	public void initListenner() {
		lk_actionbar_back.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				ActivityUtil.finish(SuperEarningsDetailActivity.this);
			}
		});

		ll_actionbar_title.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				showPopupwindow();
				if(isPopShow){
					iv_actionbar_arrows.setImageResource(R.mipmap.direction_top_theme);
				}else {
					iv_actionbar_arrows.setImageResource(R.mipmap.direction_bottom_white);
				}
			}
		});

		tv_earn_withdraw.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				UMengEvent.onEvent(context,"R6");
				// With no logged-in member the tap does nothing beyond the analytics event.
				if(userBean == null || userBean.getUser() == null){
					return;
				}
				if(isWithd){
					// A member without a bound Alipay account is sent to bind one before any
					// withdrawal.
					if(userBean.getUser().getAliNo() == null || "".equals(userBean.getUser().getAliNo())){
						ActivityUtil.goToActivity(SuperEarningsDetailActivity.this, BindAlipayActivity.class);
					}else {
						UMengEvent.onEvent(context,"R5");
						Intent intent = new Intent(SuperEarningsDetailActivity.this, WithdrawalActivity.class);
						intent.putExtra("monrystr",monryStr);
						intent.putExtra("state","monry");
						startActivity(intent);
					}
				}else {
					// Reached when the available balance was below 1 or the available_type summary
					// has not loaded.
					new ToastView(context,getResources().getString(R.string.not_less_than_monry)).show();
				}
			}
		});

		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// Pull-down always restarts from page 1 and replaces the list.
				if(page!=1){
					page=1;
				}
				isRefresh = true;
				// With an empty type, sendRequestDetail would match no branch, so no request is
				// sent.
				if(!StringUtil.isEmpty(type)){
					sendRequestDetail(type);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// Moves to the next page and sets isRefresh false, so an empty page shows a "no
				// more" toast instead of clearing the list.
				page+=1;
				isRefresh = false;
				if(!StringUtil.isEmpty(type)){
					sendRequestDetail(type);
				}
			}
		});

	}

	@Override
	public void initData() {

		// An unknown or missing type leaves the layout's default title and sends no list request.
		if(getIntent().getExtras() != null){
			type = getIntent().getExtras().getString("super_type", "");
		}
		if("total_type".equals(type)){
			lk_actionbar_title.setText(TOTAL_TYPE_STR);
		}else if("income_type".equals(type)){
			lk_actionbar_title.setText(INCOME_TYPE_STR);
		}else if("available_type".equals(type)){
			lk_actionbar_title.setText(AVAILABLE_TYPE_STR);
		}
		upTopMoneyView(0.00,type);
		sendRequestDetail(type);
		net_getSuperWalletMoney();
	}

	//更新金额
	private void upTopMoneyView(double money,String moneyType){
		// A zero amount skips the roll animation. For income_type it hides the caption and shows
		// the no-earnings string; for the other types it shows "0.00".
		if(money == 0){
			if(moneyType.equals("income_type")){//收益明细
				tv_earn_price_hint.setVisibility(View.INVISIBLE);
				tv_earn_price_content.setText(getResources().getString(R.string.not_monry_hint));
			}else {
				tv_earn_price_hint.setVisibility(View.VISIBLE);
				tv_earn_price_content.setText("0.00");
			}
		}else {
			tv_earn_price_hint.setVisibility(View.VISIBLE);
			// Runs the roll animation and then also sets the final text directly. Zero amounts
			// never reach this branch, so monryStr keeps its previous value when the amount drops
			// to 0.
			new RollNumberAnim().startAnim(tv_earn_price_content, (float) money);
			tv_earn_price_content.setText(String.valueOf(money));
			monryStr = String.valueOf(money);
		}
	}


	/**
	 * 发送查询请求
	 */
	private void sendRequestDetail(String requestType) {
		// Hides the empty-list hint and the withdraw button before each request; only
		// available_type shows the button again.
		tv_not_data_hint.setVisibility(View.GONE);
		tv_earn_withdraw.setVisibility(View.GONE);
		if("total_type".equals(requestType)){
			tv_earn_price_hint.setText("消费总存款 (元)");
			requestPrincipalRecord();
		} else if ("income_type".equals(requestType)){
			tv_earn_price_hint.setText("累计收益 (元)");
			requestIncomeRecord();
		} else if("available_type".equals(requestType)){
			tv_earn_withdraw.setVisibility(View.VISIBLE);
			// Only the available-balance view can withdraw, which is why only this branch shows
			// the button.
			tv_earn_price_hint.setText("可用余额 (元)"+"  " +"满1元即可提现");
			requestAvailableRecord();
		}
	}

	/**
	 * Picks the summary field that matches moneyType and pushes it to the header. For
	 * available_type it also sets isWithd with a threshold of 1, so 1.00 enables withdrawal and
	 * 0.99 does not. A missing summary or an empty type shows the zero state.
	 */
	private void updataMonryType(String moneyType){
		double money = 0d;
		if(mWalletMoneyBean == null || StringUtil.isEmpty(moneyType)){
			upTopMoneyView(money,moneyType);
			return;
		}
		if("total_type".equals(moneyType)){
			money = mWalletMoneyBean.getPrincipal();
		}else if("income_type".equals(moneyType)){
			money = mWalletMoneyBean.getIncome();
		}else if("available_type".equals(moneyType)){
			money = mWalletMoneyBean.getAmount();
			if(money >= 1){
				isWithd = true;
			}else {
				isWithd = false;
			}
		}
		upTopMoneyView(money,moneyType);

	}

	/**
	 * The popup view, adapter and window are built only once, on the first call, and later calls
	 * reuse them. The click and dismiss listeners are set again on each show.
	 */
	private void showPopupwindow(){
		if(popupView == null){
			popupView = getLayoutInflater().inflate(R.layout.layout_earn_popuwindow, null);
			transpanView = popupView.findViewById(R.id.view_outside_earn);
			recyclerViewEarn = (RecyclerView)popupView.findViewById(R.id.recyclerview_earn_pop);
			mEarnPopAdapter = new SuperEarnPopAdapter(getPopowData(),this);
			recyclerViewEarn.setLayoutManager(new LinearLayoutManager(this));
			recyclerViewEarn.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
			recyclerViewEarn.setAdapter(mEarnPopAdapter);
			window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setAnimationStyle(R.style.popwindow_earn);
			window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.my_white)));
			window.setFocusable(true);
			window.setOutsideTouchable(false);
			window.update();
		}
		// Opens below the title area with a vertical offset of 20 px.
		window.showAsDropDown(ll_actionbar_title,0,20);
		// The transparent area in the popup layout closes the window when tapped, because outside
		// touches are turned off.
		transpanView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		isPopShow = true;
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				isPopShow = false;
				iv_actionbar_arrows.setImageResource(R.mipmap.direction_bottom_white);
			}
		});

		mEarnPopAdapter.setOnClickPopListener(new SuperEarnPopAdapter.OnClickPopListener() {
			@Override
			public void popItemClick(int position, String title,String typeValue) {
				lk_actionbar_title.setText(title);
				window.dismiss();
				isPopShow = false;
				isRefresh = true;
				type = typeValue;
				if(page != 1){page = 1;}
				sendRequestDetail(typeValue);
				updataMonryType(typeValue);
			}
		});
	}

	//获取pop的数据
	private List<EarnPopBean> getPopowData() {
		List<EarnPopBean> list = new ArrayList<EarnPopBean>();
		list.add(new EarnPopBean(TOTAL_TYPE_STR, false,"total_type"));
		list.add(new EarnPopBean(INCOME_TYPE_STR, false,"income_type"));
		list.add(new EarnPopBean(AVAILABLE_TYPE_STR, false,"available_type"));
		for(int i=0;i<list.size();i++){
			if(type.equals(list.get(i).getType())){
				list.get(i).setSelect(true);
			}else {
				list.get(i).setSelect(false);
			}
		}
		return list;
	}

	@Override
	public boolean slideRightBack() {
		return true;
	}


	//根据类型查询明细
	/**
	 * 查询总存款记录存款接口
	 */
	public void requestPrincipalRecord() {
		// The request parameters come from the current page, so page must be set before this call.
		mHttpService.checkPrincipalRecord(NetParams.getInstance().getEarnRecord(context,page))
				.compose(RxHelper.io_mianCall())
				.subscribe(new RxSubscribe<EarnDetailBean>(this,false){
					@Override
					protected void _onResult(EarnDetailBean mEarnRecordResult) {
						// A response that arrives after the user switched to another type is
						// ignored. This return also skips finishRefresh.
						if(!"total_type".equals(type)){
							return;
						}
						if("OK".equals(mEarnRecordResult.getResult())){
							// A non-empty page goes to the adapter with isRefresh. An empty first
							// page clears the list and shows the no-data hint, and an empty later
							// page shows a "no more content" toast.
							if(mEarnRecordResult.getList() != null && mEarnRecordResult.getList().size() > 0){
								mEarnDetailadapter.refreshData(mEarnRecordResult.getList(),isRefresh);
							}else {
								if(isRefresh){
									mEarnDetailadapter.clear();
									tv_not_data_hint.setVisibility(View.VISIBLE);
								}else {
									new ToastView(context,getResources().getString(R.string.commongrid_no_more_content)).show();
								}
							}
						}else {
							// Any result other than "OK" is shown to the user as-is.
							new ToastView(context,mEarnRecordResult.getResult()).show();
						}
						finishRefresh();
					}

					@Override
					protected void _onError(String message) {
						finishRefresh();
					}
				});
	}

	/**
	 * 查询收益记录存款接口
	 */
	public void requestIncomeRecord() {
		// Same flow as requestPrincipalRecord, but it goes to the earnings endpoint and is guarded
		// by income_type.
		mHttpService.checkIncomeRecord(NetParams.getInstance().getEarnRecord(context,page))
				.compose(RxHelper.io_mianCall())
				.subscribe(new RxSubscribe<EarnDetailBean>(this,false){
					@Override
					protected void _onResult(EarnDetailBean mEarnRecordResult) {
						if(!"income_type".equals(type)){
							return;
						}
						if(mEarnRecordResult.getResult().equals("OK")){
							if(mEarnRecordResult.getList() != null && mEarnRecordResult.getList().size() > 0){
								mEarnDetailadapter.refreshData(mEarnRecordResult.getList(),isRefresh);
							}else {
								if(isRefresh){
									mEarnDetailadapter.clear();
									tv_not_data_hint.setVisibility(View.VISIBLE);
								}else {
									new ToastView(context,getResources().getString(R.string.commongrid_no_more_content)).show();
								}
							}
						}else {
							new ToastView(context,mEarnRecordResult.getResult()).show();
						}
						finishRefresh();
					}

					@Override
					protected void _onError(String message) {
						finishRefresh();
					}
				});
	}

	/**
	 * 查询可用余额记录接口
	 */
	public void requestAvailableRecord() {
		// Same flow as requestPrincipalRecord, but it goes to the available-balance endpoint and
		// is guarded by available_type.
		mHttpService.requestAvailableRecord(NetParams.getInstance().getEarnRecord(context,page))
				.compose(RxHelper.io_mianCall())
				.subscribe(new RxSubscribe<EarnDetailBean>(this,false){
					@Override
					protected void _onResult(EarnDetailBean mEarnRecordResult) {
						if(!"available_type".equals(type)){
							return;
						}
						if(mEarnRecordResult.getResult().equals("OK")){
							if(mEarnRecordResult.getList() != null && mEarnRecordResult.getList().size() > 0){
								mEarnDetailadapter.refreshData(mEarnRecordResult.getList(),isRefresh);
							}else {
								if(isRefresh){
									mEarnDetailadapter.clear();
									tv_not_data_hint.setVisibility(View.VISIBLE);
								}else {
									new ToastView(context,getResources().getString(R.string.commongrid_no_more_content)).show();
								}
							}
						}else {
							new ToastView(context,mEarnRecordResult.getResult()).show();
						}
						finishRefresh();
					}

					@Override
					protected void _onError(String message) {
						finishRefresh();
					}
				});
	}

	//超级钱包数据
	private void net_getSuperWalletMoney() {
		// When the member or its operation id is missing, the request is sent with an empty id.
		String  uniteOperationId = "";
		if(userBean != null && userBean.getUser() != null && !StringUtil.isEmpty(userBean.getUser().getUniteOperationId())){
			uniteOperationId = userBean.getUser().getUniteOperationId();
		}
		mHttpService.getSuperWalletMoney(NetParams.getInstance().getSuperWalletMoney(context,uniteOperationId))
				.compose(RxHelper.io_mianCall())
				.subscribe(new RxSubscribe<SuperWalletMoneyBean>(this,false){
					@Override
					protected void _onResult(SuperWalletMoneyBean superWalletMoneyBean) {
						// On "OK" the summary is cached and the header is redrawn for whichever
						// type is current when the response arrives.
						if(superWalletMoneyBean.getResult().equals("OK")){
							mWalletMoneyBean = superWalletMoneyBean;
							updataMonryType(type);
						}else {
							new ToastView(context,superWalletMoneyBean.getResult()).show();
						}
					}

					@Override
					protected void _onError(String message) {
						new ToastView(context,message).show();
					}
				});
	}

	/**
	 * Stops the pull-to-refresh indicator; both the success and error callbacks of the list
	 * requests call it.
	 */
	private void finishRefresh(){
		refreshView.onRefreshComplete();
	}

}
