/*
 * Shows a paged list of wallet records from a remote service, either withdrawal records or bills
 * filtered by platform. initView builds a pull-to-refresh RecyclerView backed by a
 * BillingDetailsAdapter and gets the HttpService; initData then reads the intent extras, sets the
 * title and asks reqWalletRecord to choose one of three request methods and a type code. The pull
 * gestures change the shared page and isRefresh fields before re-requesting. Each response handler
 * uses those fields to replace or append adapter rows, or to swap the list for an empty-state
 * layout on the first page.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.WalletRecordBean;
import com.sdk.jf.core.modular.adapter.BillingDetailsAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;

public class BillingDetailsActivity extends BaseActivity{
    private Context context;
    private BillingDetailsAdapter BDAdapter;
    private HttpService mHttpService;
    PullToRefreshRecyclerView lkBillingRefresh;
    LinearLayout lkMineNoNetWork;
    TextView lkRecommend;
    /**
     * When non-null the screen is in withdrawal mode and platfrom is ignored; only the value "0"
     * actually sends a request.
     */
    private String state;//0-提现金额
    /**
     * Chooses the bill type code in reqWalletRecord when state is null; null or an unmatched value
     * falls through to the "all" request.
     */
    private String platfrom;
    /**
     * One-based page number, sent as a string; it is reset to 1 on pull-down and incremented on
     * pull-up.
     */
    private int page = 1;//当前页
    /**
     * Read inside the response handlers when the reply arrives, not when the request is sent, so
     * it reflects the most recent pull gesture.
     */
    private boolean isRefresh = true;//是否刷新
    private String title;
    /**
     * Creates the views and the request service; the request methods dereference mHttpService,
     * BDAdapter and the three views, so this setup has to be done before any request is made.
     */
    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context,R.layout.activity_billingdetails,null);
        lkBillingRefresh = (PullToRefreshRecyclerView)view.findViewById(R.id.lk_billing_refresh);
        lkMineNoNetWork = (LinearLayout)view.findViewById(R.id.lk_mine_noNetwork);
        lkRecommend = (TextView)view.findViewById(R.id.lk_recommend);
        // A RecyclerView lays out no rows without a layout manager; this gives a vertical list.
        lkBillingRefresh.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        BDAdapter = new BillingDetailsAdapter(context);
        lkBillingRefresh.getRefreshableView().setAdapter(BDAdapter);
        return view;
    }

    /**
     * The title falls back in order: the explicit "title" extra, then the withdrawal-records label
     * if a state was passed, else the bill label. The first page is then requested with page 1 and
     * isRefresh true.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            title = intent.getStringExtra("title");
            state = intent.getStringExtra("state");
            platfrom = intent.getStringExtra("platform");
        }
        if (!StringUtil.isEmpty(title)){
            showTitleBar(title);
        }else if (state!=null){
            showTitleBar("提现记录");
        }else {
            showTitleBar("我的账单");
        }

        reqWalletRecord();//获取钱包明细列表
    }

    /**
     * Maps the intent extras to a request and type code. For example, state "0" calls
     * getWalletRecord2 with type "3"; with no state, platform "6" sends type "4", "2" sends "3",
     * "京东" sends "2", "运营商" goes to getOperatorWalletRecord with "55", and anything else sends
     * "1".
     */
    private void reqWalletRecord(){
        //说明是提现列表
        if(state!=null){
            // Any state other than "0" sends no request, so the list is left as it is.
            if("0".equals(state)){
                getWalletRecord2(String.valueOf(page),"3");
            }
        }else {//账单明细
            if(platfrom!=null&&"6".equals(platfrom)){
                getWalletRecord(String.valueOf(page),"4");
            }else if(platfrom!=null&&"2".equals(platfrom)){
                getWalletRecord(String.valueOf(page),"3");
            }else if(platfrom!=null&&"京东".equals(platfrom)){
                getWalletRecord(String.valueOf(page),"2");//2-京东
            }
            else if(platfrom!=null&&"运营商".equals(platfrom)){
                getOperatorWalletRecord(String.valueOf(page),"55");//55--运营商
            }
            else {//全部
                getWalletRecord(String.valueOf(page),"1");//1-全部
            }
        }
    }

    /**
     * Wires the title bar back button and the two pull directions of the refresh view.
     */
    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                // Closes this screen through AppManager rather than by calling finish() directly.
                AppManager.getAppManager().finishActivity(BillingDetailsActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });


        // OnRefreshListener2 reports pull-down and pull-up separately, which lets each direction
        // set page and isRefresh differently.
        lkBillingRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Going back to page 1 with isRefresh true makes the handler replace the adapter's
                // rows and show the empty-state layout if nothing comes back.
                page = 1;
                isRefresh = true;
                reqWalletRecord();
                // The request is asynchronous, so this ends the pull indicator before the response
                // arrives; the handlers call onRefreshComplete again when it does.
                lkBillingRefresh.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: after the first load page is 1; a pull-up makes it 2 and requests "2"
                // with isRefresh false, so any rows that come back are appended.
                page++;
                isRefresh = false;
                reqWalletRecord();
                lkBillingRefresh.onRefreshComplete();
            }
        });
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }


    /**
     * Requests withdrawal records. The page parameter holds the value captured when the request
     * was made, so the page "1" checks below refer to the requested page and not to the field,
     * which a later pull may already have changed.
     */
    private void getWalletRecord2(final String page, final String type){
        mHttpService.walletRecord2(NetParams.getInstance().walletRecord2(context,page,type))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<WalletRecordBean>(this,false) {
            @Override
            protected void _onResult(WalletRecordBean o) {
                      // Any result other than "OK" skips the list handling and shows the result
                      // text itself in a toast.
                      if("OK".equals(o.getResult())){
                          //钱包领取总金额 如果后台返回当前金额为-1，说明不需要显示
                          if(o.getCurrentMoneyWd()!=-1){
                              // Here the request's type code is passed on with the amount, while
                              // the two bill requests always pass "0".
                              BDAdapter.showAllMoney((o.getCurrentMoneyWd()),type);//设置显示总金额
                          }
                          // A null list is treated like an empty one: both paths end the refresh
                          // and show the same empty state or toast.
                          if(o.getList()!=null) {
                              if(o.getList().size()>0) {
                                  // With rows to show, the empty-state layout is hidden and the
                                  // list made visible again, which undoes an earlier empty first
                                  // page.
                                  if (lkMineNoNetWork.getVisibility() == View.VISIBLE) {
                                      lkMineNoNetWork.setVisibility(View.GONE);
                                  }
                                  if (lkBillingRefresh.getVisibility() == View.GONE) {
                                      lkBillingRefresh.setVisibility(View.VISIBLE);
                                  }

                                  // A pull-down or first load replaces the adapter contents; a
                                  // pull-up appends to them.
                                  if (isRefresh) {//刷新
                                      BDAdapter.setList(o.getList());
                                      lkBillingRefresh.onRefreshComplete();
                                  } else {//加载更多
                                      BDAdapter.addList(o.getList());
                                      lkBillingRefresh.onRefreshComplete();
                                  }
                              }else {
                                  lkBillingRefresh.onRefreshComplete();
                                  // The empty-state layout only replaces the list on the first
                                  // page; an empty later page keeps the rows already loaded.
                                  if (page.equals("1")) {//如果当前页等于1，代表第一页
                                      if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                          lkMineNoNetWork.setVisibility(View.VISIBLE);
                                      }
                                      if (lkBillingRefresh.getVisibility() == View.VISIBLE) {
                                          lkBillingRefresh.setVisibility(View.GONE);
                                      }
                                      // The <u> tags make Html.fromHtml render the prompt text
                                      // underlined.
                                      lkRecommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                                  }
                                  // Only a pull-up reports that there is no more data; an empty
                                  // first page relies on the empty-state layout alone.
                                  if (!isRefresh) {//加载更多，标志位为false
                                      new ToastView(context, "没有更多数据").show();
                                  }
                              }
                          }else {
                              lkBillingRefresh.onRefreshComplete();
                              if (page.equals("1")) {//如果当前页等于1，代表第一页
                                  if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                      lkMineNoNetWork.setVisibility(View.VISIBLE);
                                  }
                                  if (lkBillingRefresh.getVisibility() == View.VISIBLE) {
                                      lkBillingRefresh.setVisibility(View.GONE);
                                  }
                                  lkRecommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                              }
                              if (!isRefresh) {//加载更多，标志位为false
                                  new ToastView(context, "没有更多数据").show();
                              }
                          }
                      }else {
                          lkBillingRefresh.onRefreshComplete();
                          if (page.equals("1")) {//如果当前页等于1，代表第一页
                              if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                  lkMineNoNetWork.setVisibility(View.VISIBLE);
                              }
                              if (lkBillingRefresh.getVisibility() == View.VISIBLE) {
                                  lkBillingRefresh.setVisibility(View.GONE);
                              }
                              lkRecommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                          }
                          new ToastView(context, o.getResult()).show();
                      }
            }

            // A failed request only stops the refresh indicator; the rows, the visibility of the
            // list and page keep their current values.
            @Override
            protected void _onError(String message) {
                lkBillingRefresh.onRefreshComplete();
            }
        });
    }

    /**
     * Requests bill records with the type code chosen in reqWalletRecord; the response handling
     * mirrors getWalletRecord2 branch for branch, except for the value passed with the amount.
     */
    private void getWalletRecord(final String page,final String type){
        mHttpService.walletRecord(NetParams.getInstance().walletRecord(context,page,type))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<WalletRecordBean>(this,true) {
            @Override
            protected void _onResult(WalletRecordBean o) {
                      // Same three outcomes as the withdrawal handler: rows to show, an empty or
                      // null list, or a non-OK result shown as a toast.
                      if("OK".equals(o.getResult())){
                          //钱包领取总金额 如果后台返回当前金额为-1，说明不需要显示
                          if(o.getCurrentMoneyWd()!=-1){
                              // The amount is passed with "0" whatever type code was requested.
                              BDAdapter.showAllMoney((o.getCurrentMoneyWd()),"0");
                          }
                          if(o.getList()!=null) {
                              if(o.getList().size()>0) {
                                  if (lkMineNoNetWork.getVisibility() == View.VISIBLE) {
                                      lkMineNoNetWork.setVisibility(View.GONE);
                                  }
                                  if (lkBillingRefresh.getVisibility() == View.GONE) {
                                      lkBillingRefresh.setVisibility(View.VISIBLE);
                                  }

                                  // isRefresh, not the page parameter, chooses between replacing
                                  // and appending rows.
                                  if (isRefresh) {//刷新
                                      BDAdapter.setList(o.getList());
                                      lkBillingRefresh.onRefreshComplete();
                                  } else {//加载更多
                                      BDAdapter.addList(o.getList());
                                      lkBillingRefresh.onRefreshComplete();
                                  }
                              }else {
                                  lkBillingRefresh.onRefreshComplete();
                                  // The page string compared here is this request's own page, not
                                  // the page field.
                                  if (page.equals("1")) {//如果当前页等于1，代表第一页
                                      if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                          lkMineNoNetWork.setVisibility(View.VISIBLE);
                                      }
                                      if (lkBillingRefresh.getVisibility() == View.VISIBLE) {
                                          lkBillingRefresh.setVisibility(View.GONE);
                                      }
                                      lkRecommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                                  }
                                  if (!isRefresh) {//加载更多，标志位为false
                                      new ToastView(context, "没有更多数据").show();
                                  }
                              }
                          }else {
                              lkBillingRefresh.onRefreshComplete();
                              if (page.equals("1")) {//如果当前页等于1，代表第一页
                                  if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                      lkMineNoNetWork.setVisibility(View.VISIBLE);
                                  }
                                  if (lkBillingRefresh.getVisibility() == View.VISIBLE) {
                                      lkBillingRefresh.setVisibility(View.GONE);
                                  }
                                  lkRecommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                              }
                              if (!isRefresh) {//加载更多，标志位为false
                                  new ToastView(context, "没有更多数据").show();
                              }
                          }
                      }else {
                          lkBillingRefresh.onRefreshComplete();
                          if (page.equals("1")) {//如果当前页等于1，代表第一页
                              if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                  lkMineNoNetWork.setVisibility(View.VISIBLE);
                              }
                              if (lkBillingRefresh.getVisibility() == View.VISIBLE) {
                                  lkBillingRefresh.setVisibility(View.GONE);
                              }
                              lkRecommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                          }
                          new ToastView(context, o.getResult()).show();
                      }
            }

            // Errors leave everything except the refresh indicator unchanged.
            @Override
            protected void _onError(String message) {
                lkBillingRefresh.onRefreshComplete();
            }
        });
    }


    /**
     * Requests the "55" operator records from a separate service endpoint, reached from
     * reqWalletRecord when platform is "运营商". Everything after the request matches
     * getWalletRecord, including passing "0" with the amount.
     */
    private void getOperatorWalletRecord(final String page,final String type){
        mHttpService.getOperatorWalletRecord(NetParams.getInstance().getOperatorWalletRecord(context,page,type))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<WalletRecordBean>(this,true) {
            @Override
            protected void _onResult(WalletRecordBean o) {
                      if("OK".equals(o.getResult())){
                          //钱包领取总金额 如果后台返回当前金额为-1，说明不需要显示
                          if(o.getCurrentMoneyWd()!=-1){
                              // As in getWalletRecord, "0" is passed here instead of the request's
                              // type code.
                              BDAdapter.showAllMoney((o.getCurrentMoneyWd()),"0");
                          }
                          if(o.getList()!=null) {
                              if(o.getList().size()>0) {
                                  if (lkMineNoNetWork.getVisibility() == View.VISIBLE) {
                                      lkMineNoNetWork.setVisibility(View.GONE);
                                  }
                                  if (lkBillingRefresh.getVisibility() == View.GONE) {
                                      lkBillingRefresh.setVisibility(View.VISIBLE);
                                  }

                                  if (isRefresh) {//刷新
                                      BDAdapter.setList(o.getList());
                                      lkBillingRefresh.onRefreshComplete();
                                  } else {//加载更多
                                      BDAdapter.addList(o.getList());
                                      lkBillingRefresh.onRefreshComplete();
                                  }
                              }else {
                                  lkBillingRefresh.onRefreshComplete();
                                  // On the first page with no rows, the empty-state layout
                                  // replaces the list and the prompt is underlined.
                                  if (page.equals("1")) {//如果当前页等于1，代表第一页
                                      if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                          lkMineNoNetWork.setVisibility(View.VISIBLE);
                                      }
                                      if (lkBillingRefresh.getVisibility() == View.VISIBLE) {
                                          lkBillingRefresh.setVisibility(View.GONE);
                                      }
                                      lkRecommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                                  }
                                  // An empty page from a pull-up only shows the no-more-data
                                  // toast.
                                  if (!isRefresh) {//加载更多，标志位为false
                                      new ToastView(context, "没有更多数据").show();
                                  }
                              }
                          }else {
                              lkBillingRefresh.onRefreshComplete();
                              if (page.equals("1")) {//如果当前页等于1，代表第一页
                                  if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                      lkMineNoNetWork.setVisibility(View.VISIBLE);
                                  }
                                  if (lkBillingRefresh.getVisibility() == View.VISIBLE) {
                                      lkBillingRefresh.setVisibility(View.GONE);
                                  }
                                  lkRecommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                              }
                              if (!isRefresh) {//加载更多，标志位为false
                                  new ToastView(context, "没有更多数据").show();
                              }
                          }
                      }else {
                          lkBillingRefresh.onRefreshComplete();
                          if (page.equals("1")) {//如果当前页等于1，代表第一页
                              if (lkMineNoNetWork.getVisibility() == View.GONE) {
                                  lkMineNoNetWork.setVisibility(View.VISIBLE);
                              }
                              if (lkBillingRefresh.getVisibility() == View.VISIBLE) {
                                  lkBillingRefresh.setVisibility(View.GONE);
                              }
                              lkRecommend.setText(Html.fromHtml("<u>"+"立即去推荐好友吧"+"<u>"));
                          }
                          new ToastView(context, o.getResult()).show();
                      }
            }

            // Only the pull indicator is stopped on failure.
            @Override
            protected void _onError(String message) {
                lkBillingRefresh.onRefreshComplete();
            }
        });
    }
}
