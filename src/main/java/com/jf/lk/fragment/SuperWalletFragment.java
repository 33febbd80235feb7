/*
 * Shows the logged-in user's super wallet figures through SuperWalletAdapter, with
 * pull-to-refresh. initData sets the title from the "title" argument and fills the adapter with
 * all-zero figures. It then requests the real figures only when the user is logged in.
 * Pull-to-refresh repeats that request, and load-more only stops the indicators, because the data
 * has no pages. Within this code, loginBean is assigned only in initData, so every later fetch
 * uses the member read at that time. Tapping rows 0 to 2 records an analytics event and opens the
 * earnings detail screen with a matching "super_type".
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.activity.SuperEarningsDetailActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.SuperWalletMoneyBean;
import com.sdk.jf.core.modular.adapter.SuperWalletAdapter;
import com.sdk.jf.core.modular.listenner.RefreshListener2;
import com.sdk.jf.core.modular.view.RefreshView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.StatusBarUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

/**
 * 超级钱包
 */

public class SuperWalletFragment extends BaseFragment implements SuperWalletAdapter.OnIndexClickListener {

    private View view;
    private Context context;
    private HttpService mHttpService;
    private TextView superwallet_title;
    private LinearLayoutManager linearLayoutManager;
    private SuperWalletAdapter mAdapter;
    private RefreshListener2 mRefreshListener;
    RefreshView rc_refresh;
    RecyclerView rcv_listView;
    private LoginBean loginBean;

    private UserUtil userUtil;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        view = View.inflate(context, R.layout.fragment_superwallet, null);
        RelativeLayout status_bar_layout = (RelativeLayout) view.findViewById(R.id.status_bar_layout);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
        status_bar_layout.setLayoutParams(linearParams);

        rc_refresh = (RefreshView) view.findViewById(R.id.rc_refresh);
        rcv_listView = (RecyclerView) view.findViewById(R.id.rcv_listView);
        superwallet_title = (TextView) view.findViewById(R.id.superwallet_title);
        // This service is bound to the MyUrl.SUPER_WALLET_URL base address rather than to the
        // default one used by getService(Class).
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.SUPER_WALLET_URL, HttpService.class);
        mAdapter = new SuperWalletAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcv_listView.setLayoutManager(linearLayoutManager);
        rcv_listView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initListnner() {
        this.mAdapter.setOnIndexClickListener(this);
        // onRefresh2 re-requests the balance. onLoading2 only ends the indicators, because there
        // is no further page to load.
        this.mRefreshListener = new RefreshListener2(this.getActivity(), this.rc_refresh) {
            protected void onRefresh2() {
                //刷新列表数据
                SuperWalletFragment.this.net_getSuperWalletMoney();
            }

            protected void onLoading2() {
                SuperWalletFragment.this.finishRefresh();
            }
        };
        // The refresh header uses the theme colour with white text.
        this.mRefreshListener.setHeadViewBgColor(getResources().getColor(R.color.mycolor_theme));
        this.mRefreshListener.setRefreshTextFontColor(getResources().getColor(R.color.my_white));
        this.rc_refresh.setOnRefreshListener(this.mRefreshListener);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The title stays "" when the fragment has no arguments.
        String title = "";
        if (bundle != null) {
            title = bundle.getString("title");
        }
        superwallet_title.setText(title);
        userUtil = new UserUtil(context);
        loginBean = userUtil.getMember();
        // These placeholder zeros stay visible when the user is not logged in, and until the first
        // "OK" response arrives.
        mAdapter.setData(new SuperWalletMoneyBean(0, 0, 0, 0, 0, 0));
        //判断用户是否登录
        if (userUtil.isLogin()) {
            //获取用户余额
            net_getSuperWalletMoney();
        }
    }

    /**
     * Ends both the refresh and load-more states. Every result and error path calls it, so neither
     * indicator is left spinning.
     */
    private void finishRefresh() {
        this.rc_refresh.finishLoadmore();
        this.rc_refresh.finishRefresh();
    }

    /**
     * Positions map to total_type (0), income_type (1) and available_type (2). The event codes are
     * not in the same order: position 1 logs "R4" and position 2 logs "R3". Any other position
     * does nothing.
     */
    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                UMengEvent.onEvent(context, "R2");
                bundle.putString("super_type", "total_type");
                ActivityUtil.goToActivity(getActivity(), SuperEarningsDetailActivity.class, bundle);
                break;
            case 1:
                UMengEvent.onEvent(context, "R4");
                bundle.putString("super_type", "income_type");
                ActivityUtil.goToActivity(getActivity(), SuperEarningsDetailActivity.class, bundle);
                break;
            case 2:
                UMengEvent.onEvent(context, "R3");
                bundle.putString("super_type", "available_type");
                ActivityUtil.goToActivity(getActivity(), SuperEarningsDetailActivity.class, bundle);
                break;
        }
    }

    private void net_getSuperWalletMoney() {
        // The id falls back to "" when there is no member, no user or an empty id, and the request
        // is still sent.
        String uniteOperationId = "";
        if (loginBean != null && loginBean.getUser() != null && !StringUtil.isEmpty(loginBean.getUser().getUniteOperationId())) {
            uniteOperationId = loginBean.getUser().getUniteOperationId();
        }
        mHttpService.getSuperWalletMoney(NetParams.getInstance().getSuperWalletMoney(context, uniteOperationId))
                .compose(RxHelper.<SuperWalletMoneyBean>io_mianCall())
                .subscribe(new RxSubscribe<SuperWalletMoneyBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(SuperWalletMoneyBean superWalletMoneyBean) {
                        // Only a result of exactly "OK" replaces the adapter data. Any other
                        // result string is shown as a toast and the previous figures stay.
                        if (superWalletMoneyBean.getResult().equals("OK")) {
                            mAdapter.setData(superWalletMoneyBean);
                        } else {
                            new ToastView(context, superWalletMoneyBean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String e) {
                        // On a failed request, the indicators are stopped before the error text is
                        // shown.
                        finishRefresh();
                        new ToastView(context, e).show();
                    }
                });
    }
}
