/*
 * Shows the user's wallet balances and a paged list of wallet records, and starts withdrawals.
 * initView finds the views, initData loads the stored login and the adapter and requests page 1,
 * and initListenner wires the back button, two withdraw buttons and pull-to-refresh. Every load
 * goes through http_getWalletRecord, which reads the shared page and isRefresh fields set by the
 * refresh listener and passes non-empty pages to bindWalletData. Withdraw taps go through
 * checkBindWallet, which checks the user's role and Alipay binding before one of two server checks
 * decides whether WithdrawalActivity opens.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.CheckWalletBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.WalletRecordBean;
import com.sdk.jf.core.modular.adapter.BillingDetailsAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

/*
 * 钱包明细
 * */
public class NewWalletActivity extends BaseActivity {
    /**
     * Pulling down reloads page 1 and pulling up loads the next page; both go through
     * http_getWalletRecord.
     */
    private PullToRefreshRecyclerView wallet_refreshview;

    private BillingDetailsAdapter mBDAdapter; //钱包明细适配器
    private ImageView iv_wallet_back;    //返回键
    private TextView tv_refunds_money;  //返款余额
    private TextView tv_refunds_withdraw;   //返款余额提现
    private TextView tv_pull_new_money; //拉新余额
    private TextView tv_pull_new_withdraw;  //拉新提现
    private TextView tv_thismonth_estimate_money;   //本月预计
    private TextView tv_upmonth_estimate_money; //上月新增

    private LinearLayout ll_not_data;

    /**
     * One-based page number sent with each record request. A pull-up raises it before the request,
     * and a failed load-more lowers it again, so the next pull-up asks for the same page: page 3
     * fails, page goes back to 2, and the next pull-up asks for 3 again.
     */
    private int page = 1;
    /**
     * True when the pending request replaces the list (first load or pull-down), false when it
     * appends. The response callbacks read it to choose between replacing and appending, and
     * between showing the empty view and showing a toast.
     */
    private boolean isRefresh = true;

    /**
     * Balances cached from the last page that had items, and passed as strings to the withdraw
     * checks. They stay 0.0 until such a page arrives.
     */
    private double mRefundsMoney;   //返利余额
    private double mPullNewMoney;   //拉新余额


    private Context context;
    private UserUtil userUtil;
    private LoginBean loginBean;

    private HttpService mHttpService;
    /**
     * Null when no member is stored or the member has no user; checkBindWallet then ignores
     * withdraw taps.
     */
    private LoginBean.UserBean mUser;

    @Override
    public View initView() {
        context = this;
        notSetStatusBarColor();
        View view = View.inflate(context, R.layout.activity_new_wallet, null);
        iv_wallet_back = (ImageView) view.findViewById(R.id.iv_wallet_back);
        tv_refunds_money = (TextView) view.findViewById(R.id.tv_refunds_money);
        tv_refunds_withdraw = (TextView) view.findViewById(R.id.tv_refunds_withdraw);
        tv_pull_new_money = (TextView) view.findViewById(R.id.tv_pull_new_money);
        tv_pull_new_withdraw = (TextView) view.findViewById(R.id.tv_pull_new_withdraw);
        tv_thismonth_estimate_money = (TextView) view.findViewById(R.id.tv_thismonth_estimate_money);
        tv_upmonth_estimate_money = (TextView) view.findViewById(R.id.tv_upmonth_estimate_money);
        wallet_refreshview = (PullToRefreshRecyclerView) view.findViewById(R.id.wallet_refreshview);
        ll_not_data = (LinearLayout) view.findViewById(R.id.ll_not_data);
        return view;
    }

    @Override
    public void initListenner() {
        iv_wallet_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.finish(NewWalletActivity.this);
            }
        });

        tv_refunds_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type "淘宝" routes checkBindWallet to checkWallet; any other type, such as
                // "拉新" below, routes it to wdConsumeCheckOther.
                checkBindWallet("淘宝", String.valueOf(mRefundsMoney));
            }
        });

        tv_pull_new_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBindWallet("拉新", String.valueOf(mPullNewMoney));
            }
        });

        wallet_refreshview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down starts again from the first page in replace mode.
                page = 1;
                isRefresh = true;
                http_getWalletRecord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page is raised before the request so that it asks for the next page. Append
                // mode makes the response add items rather than replace them.
                page++;
                isRefresh = false;
                http_getWalletRecord();
            }
        });
    }

    @Override
    public void initData() {
        userUtil = new UserUtil(context);
        loginBean = userUtil.getMember();
        // Guards against a missing member so that checkBindWallet can test both fields instead of
        // failing.
        mUser = loginBean == null ? null : loginBean.getUser();

        // The service must exist before the first request on the last line of this method.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        wallet_refreshview.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        mBDAdapter = new BillingDetailsAdapter(context);
        wallet_refreshview.getRefreshableView().setAdapter(mBDAdapter);
        http_getWalletRecord();
    }


    /*校验绑定钱包 或者 是否绑定地推主*/
    private void checkBindWallet(String type, String totalWallet) {

        if (loginBean == null || mUser == null) {

        } else if (mUser.getRole().equals("0")) {   //没绑定地推主
            String roleName = userUtil.getRoleName("1");
            new ToastView(context, "亲，您还没有加入" + roleName + "呢").show();
            JumpActivityUtil.gotoApplyJoinProxyActivity((BaseActivity) context, "加入" + roleName);
        } else {  //绑定了地推主

            //没绑定支付宝
            if (mUser.getAliNo() == null || "".equals(mUser.getAliNo())) {
                ActivityUtil.goToActivity(this, BindAlipayActivity.class);
            } else {
                //绑定了支付宝，跳到提现页面
                if (type.equals("淘宝")) {
                    checkWallet(totalWallet);
                } else {
                    wdConsumeCheckOther(totalWallet);
                }
            }
        }
    }

    /* 表示是否可以进行提现 */
    private void checkWallet(final String wallet) {
        mHttpService.getWdCheck(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<CheckWalletBean>(this, true) {

                    @Override
                    protected void _onResult(CheckWalletBean result) {

                        if (result != null && "1".equals(result.getIfWd())) {
                            // The "R5" event is logged only when the withdrawal page actually
                            // opens.
                            UMengEvent.onEvent(context, "R5");
                            Intent intent = new Intent(NewWalletActivity.this, WithdrawalActivity.class);
                            intent.putExtra("context", wallet);
                            intent.putExtra("platform", "淘宝");
                            startActivity(intent);
                        } else if (result != null && !StringUtil.isEmpty(result.getMsg())) {
                            new ToastView(context, "" + result.getMsg()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }


    /*是否可提现*/
    private void wdConsumeCheckOther(final String wallet) {
        mHttpService.wdConsumeCheckOther(NetParams.getInstance().wdConsumeCheckOther(context, "42")).compose(RxHelper.<CheckWalletBean>io_mianCall()).subscribe(new RxSubscribe<CheckWalletBean>(this, true) {
            @Override
            protected void _onResult(CheckWalletBean walletBean) {
                if (walletBean.getResult().equals("OK")) {
                    if (walletBean.isFlag()) {
                        UMengEvent.onEvent(context, "R5");
                        Intent intent = new Intent(NewWalletActivity.this, WithdrawalActivity.class);
                        intent.putExtra("context", wallet);
                        intent.putExtra("platform", "拉新");
                        intent.putExtra("state", "0");
                        startActivity(intent);
                    } else if (!StringUtil.isEmpty(walletBean.getMsg())) {
                        new ToastView(context, "" + walletBean.getMsg()).show();
                    }
                } else {
                    new ToastView(context, walletBean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
            }
        });
    }

    /*钱包记录*/
    private void http_getWalletRecord() {
        // Requests the record page held in page. The callbacks below decide whether it replaces or
        // extends the list.
        mHttpService.walletRecord(NetParams.getInstance().walletRecord(context, String.valueOf(page), ""))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<WalletRecordBean>(this, true) {

                    @Override
                    protected void _onResult(WalletRecordBean result) {
                        // There are three outcomes. OK with items shows the list and binds it. OK
                        // with no items shows the empty view on a refresh, or a "no more data"
                        // toast on a load-more. A non-OK result shows the empty view on a refresh
                        // or rolls back page on a load-more, then shows the result text.
                        if ("OK".equals(result.getResult())) {

                            if (result.getList() != null && result.getList().size() > 0) {
                                ll_not_data.setVisibility(View.GONE);
                                wallet_refreshview.setVisibility(View.VISIBLE);
                                bindWalletData(result);
                            } else {
                                if (isRefresh) {
                                    hideRefreshView();
                                } else {
                                    new ToastView(context, "没有更多数据").show();
                                }
                            }

                        } else {
                            if (isRefresh) {
                                hideRefreshView();
                            } else {
                                page--;
                            }
                            new ToastView(context, result.getResult()).show();
                        }
                        // Called on every result path so that the pull indicator stops spinning.
                        wallet_refreshview.onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only a load-more rolls back page. Any error, a failed load-more
                        // included, still swaps the list for the empty view.
                        if (!isRefresh) {
                            page--;
                        }
                        hideRefreshView();
                        wallet_refreshview.onRefreshComplete();
                    }
                });
    }

    /**
     * Refreshes all balance labels from every page that has items, not just the first, then
     * replaces or appends the records depending on isRefresh.
     */
    private void bindWalletData(WalletRecordBean bean) {
        mRefundsMoney = bean.getRemainder();
        mPullNewMoney = bean.getLxRemainder();
        tv_refunds_money.setText("返款余额 ¥" + bean.getRemainder());
        // The pull-new balance is shown as a bare number, while the refund balance above carries
        // its label and currency sign.
        tv_pull_new_money.setText(String.valueOf(bean.getLxRemainder()));

        tv_thismonth_estimate_money.setText("¥" + bean.getLxWallet());
        tv_upmonth_estimate_money.setText("¥" + bean.getPrelxWallet());
        // A value of -1 leaves the adapter's total withdrawn amount as it was.
        if (bean.getCurrentMoneyWd() != -1) {
            mBDAdapter.showAllMoney(bean.getCurrentMoneyWd(), "0");
        }
        if (isRefresh) {
            mBDAdapter.setList(bean.getList());
        } else {
            mBDAdapter.addList(bean.getList());
        }
    }

    /**
     * Swaps the list for the empty view. Only the OK-with-items branch of http_getWalletRecord
     * swaps it back.
     */
    private void hideRefreshView() {
        wallet_refreshview.setVisibility(View.GONE);
        ll_not_data.setVisibility(View.VISIBLE);
    }
}
