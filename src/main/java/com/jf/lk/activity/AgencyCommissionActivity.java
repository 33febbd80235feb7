/*
 * Shows the signed-in user's commission wallet balance and links to team earnings, withdrawal and
 * bill details. initData builds the title from the role name for role "1" and loads user info from
 * the server. onResume loads it again, so the balance refreshes after returning from other
 * screens. Each successful info response replaces the cached loginBean. The withdrawal button
 * reads that bean to choose between the join screen, Alipay binding, or a server check that can
 * open WithdrawalActivity with the current balance.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.CheckWalletBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

//代理佣金
public class AgencyCommissionActivity extends BaseActivity {

    private TextView lkWalletMoney;
    private Button lkWalletConsumption;
    private Button lkWalletWithdrawal;
    private Button lkWalletCheck;
    private Context context;
    /**
     * Cached member data, first taken from local storage in initData, then replaced by each
     * successful info response; the withdrawal flow reads the role, Alipay account and wallet from
     * it.
     */
    private LoginBean loginBean;
    private UserUtil userUtil;
    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context, R.layout.activity_agency_commission,null);
        lkWalletMoney = view.findViewById(R.id.lk_wallet_money);
        lkWalletConsumption = view.findViewById(R.id.lk_wallet_consumption);
        lkWalletWithdrawal = view.findViewById(R.id.lk_wallet_withdrawal);
        lkWalletCheck = view.findViewById(R.id.lk_wallet_check);
        return view;

    }

    /**
     * Set in initData just before loginBean is first assigned. infoData and checkWallet only run
     * once loginBean is non-null, so the service already exists when they use it.
     */
    private HttpService mHttpService;
    @Override
    public void initData() {
        //标题栏中间文字
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if(null != bundle && !StringUtil.isEmpty(bundle.getString("title"))){
            title = bundle.getString("title");
        }
        userUtil = new UserUtil(context);
        mHttpService= NetHttpApi.getInstance().getService(HttpService.class);
        loginBean = userUtil.getMember();
        // Without a stored user, no title bar is shown and no data is loaded, and onResume and the
        // withdrawal button do nothing either.
        if (loginBean != null && loginBean.getUser() != null) {
            String roleName = userUtil.getRoleName("1");
            // A non-empty "title" extra wins; otherwise the title is the role name for role "1"
            // followed by "佣金".
            showTitleBar(StringUtil.isEmpty(title)?roleName + "佣金":title);
            infoData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (loginBean != null && loginBean.getUser() != null) {
            infoData();
        }
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View imageView) {
                ActivityUtil.finish(AgencyCommissionActivity.this);
            }

            @Override
            public void rightImageClick(View imageView) {
            }
        });

        lkWalletConsumption.setOnClickListener(new View.OnClickListener() {//团队收益
            @Override
            public void onClick(View v) {
                UMengEvent.onEvent(context, "AI3");
                ActivityUtil.goToActivity(AgencyCommissionActivity.this, TeamEarningActivity.class);
            }
        });

        lkWalletWithdrawal.setOnClickListener(new View.OnClickListener() {//去提现
            @Override
            public void onClick(View v) {
                if (loginBean != null && loginBean.getUser() != null) {
                    // Role "0" users get a toast and are sent to apply for the role "1" membership
                    // instead of withdrawing.
                    if (loginBean.getUser().getRole().equals("0")) {//普通用户
                        String roleName = userUtil.getRoleName("1");
                        new ToastView(context, "亲爱的，还没有加入" + roleName + "呢").show();
                        JumpActivityUtil.gotoApplyJoinProxyActivity((BaseActivity) context,"加入" + roleName);
                        return;
                    }
                    // A null or empty Alipay account sends the user to bind one first. Otherwise
                    // the server check runs only when the wallet value is not -1.
                    if (loginBean.getUser().getAliNo() != null && !"".equals(loginBean.getUser().getAliNo())) {
                        if (loginBean != null && loginBean.getUser() != null && loginBean.getUser().getWallet() != -1) {
                            checkWallet();
                        }
                    }else {//绑定支付宝
                        ActivityUtil.goToActivity(AgencyCommissionActivity.this, BindAlipayActivity.class);
                    }
                }
            }
        });

        lkWalletCheck.setOnClickListener(new View.OnClickListener() {//账单明细
            @Override
            public void onClick(View v) {
                UMengEvent.onEvent(context, "AI4");
                ActivityUtil.goToActivity(AgencyCommissionActivity.this, BillingDetailsActivity.class);
            }
        });
    }

    /**
     * Fetches user info with the shared request parameters, with the result delivered on the main
     * thread. On "OK" the cached bean is replaced and the balance is shown as "¥ " followed by the
     * wallet value. Any other result shows the result text itself as a toast, as do network
     * errors.
     */
    private void infoData(){
        mHttpService.info(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(this, true) {
                    @Override
                    protected void _onResult(LoginBean bean) {
                        if("OK".equals(bean.getResult())){
                            loginBean = bean;
                            if(bean.getUser() != null){
                                lkWalletMoney.setText("¥ " + bean.getUser().getWallet());
                            }
                        }else{
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * Asks the server whether withdrawal is allowed. Only ifWd "1" opens WithdrawalActivity,
     * passing the cached wallet balance as a string. Any other answer shows the server's message
     * if it has one.
     */
    private void checkWallet(){
        mHttpService.getWdCheck(NetParams.getInstance().getParams(context)).
                compose(RxHelper.io_mianCall()).
                subscribe(new RxSubscribe<CheckWalletBean>(this, true) {
                    @Override
                    protected void _onResult(CheckWalletBean bean) {
                        if(null!=bean && "1".equals(bean.getIfWd())){
                            UMengEvent.onEvent(context,"R5");
                            ActivityUtil.goToSetActivity(AgencyCommissionActivity.this, WithdrawalActivity.class, String.valueOf(loginBean.getUser().getWallet()));
                        }else{
                            if(!StringUtil.isEmpty(bean.getMsg())) {
                                new ToastView(context, ""+bean.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }
}
