/*
 * Shows a paged pull-to-refresh list of operator levels for a type string taken from the
 * arguments, and passes a count from each successful response to an optional listener. initData
 * sets up the adapter and sends the first request. A pull-down reloads page 1 and a pull-up asks
 * for the next page, while isRefresh tells the adapter and the empty-page handling which case
 * applies. An empty first page or a request error swaps the list for an empty-state view.
 */
package com.jf.lk.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.OperatorLevelBean;
import com.sdk.jf.core.modular.adapter.OperatorLevelAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;

/**
 * 运营级别列表界面
 */
public class OperatorLevelFragment extends BaseFragment {

    private OperatorLevelAdapter mOperatorLevelAdapter;
    /**
     * Level type sent with each request; it stays "" unless the arguments give a non-empty "type".
     */
    private String level_type="";
    private PullToRefreshRecyclerView ptrr_level_recycler;
    /**
     * Starts true, so the first load from initData counts as a page-1 load.
     */
    private boolean isRefresh = true;
    private int page = 1;
    private LinearLayout ll_not_data;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context here is inherited from BaseFragment, since this class declares none.
        View view=View.inflate(context, R.layout.fragment_operator_level,null);
        ptrr_level_recycler=view.findViewById(R.id.ptrr_level_recycler);
        ll_not_data=view.findViewById(R.id.ll_not_data);
        return view;
    }

    @Override
    public void initListnner() {
        ptrr_level_recycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                page=1;
                getOperatorLevelList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Moves to the next page before the request; the flag false marks it as an append.
                page++;
                getOperatorLevelList();

            }


        });
    }

    @Override
    public void initData() {
        Bundle bundle=getArguments();
        // A missing bundle or empty type keeps the default "".
        if (bundle!=null&&!StringUtil.isEmpty(bundle.getString("type"))){
            level_type=bundle.getString("type");
        }
        mOperatorLevelAdapter = new OperatorLevelAdapter(context);
        ptrr_level_recycler.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        ptrr_level_recycler.getRefreshableView().setAdapter(mOperatorLevelAdapter);
        getOperatorLevelList();
    }


    private void getOperatorLevelList() {
        // The list is requested with the level type and the current page, and the refresh
        // indicator is ended in every outcome.
        NetHttpApi.getInstance().getService(HttpService.class).getOperatorLevelList(NetParams.getInstance().getOperatorLevelList(context, level_type, page)).compose(RxHelper.<OperatorLevelBean>io_mianCall())
                .subscribe(new RxSubscribe<OperatorLevelBean>(context, true) {

                    @Override
                    protected void _onResult(OperatorLevelBean mOperatorLevelBean) {
                        if (mOperatorLevelBean.getResult().equals("OK")) {
                            // Shown again on every OK response, because an earlier empty page or
                            // error may have hidden it.
                            ptrr_level_recycler.setVisibility(View.VISIBLE);
                            if (mOperatorLevelBean.getList() != null && mOperatorLevelBean.getList().size()>0) {
                                // isRefresh is passed along so the adapter can tell a first page
                                // from a later one.
                                mOperatorLevelAdapter.refreshData(mOperatorLevelBean.getList(), isRefresh);
                            }else {
                                // An empty first page shows the empty-state view; an empty later
                                // page only shows a no-more-data toast.
                                if (isRefresh){
                                    ptrr_level_recycler.setVisibility(View.GONE);
                                    ll_not_data.setVisibility(View.VISIBLE);
                                }else {
                                    new ToastView(context, getResources().getString(R.string.nomore_data)).show();
                                }

                            }
                            if (mOnOperatorLevelCountListener!=null){
                                // Type "1" reports count1, and any other type, including "",
                                // reports count2. This runs for every OK response, even an empty
                                // one.
                                if (level_type.equals("1")){
                                    mOnOperatorLevelCountListener.onOperatorCount(mOperatorLevelBean.getCount1());
                                }else {
                                    mOnOperatorLevelCountListener.onOperatorCount(mOperatorLevelBean.getCount2());
                                }
                            }
                        } else {
                            new ToastView(context, mOperatorLevelBean.getResult()).show();

                        }
                        ptrr_level_recycler.onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        // Any request error hides the list and shows the empty-state view, even
                        // during a pull-up.
                        ptrr_level_recycler.setVisibility(View.GONE);
                        ll_not_data.setVisibility(View.VISIBLE);
                        ptrr_level_recycler.onRefreshComplete();

                    }
                });

    }
    /**
     * Optional receiver of the count; null means counts are not reported.
     */
    private OnOperatorLevelCountListener mOnOperatorLevelCountListener;

    public void setOnOperatorLevelCountListener(OnOperatorLevelCountListener onOperatorLevelCountListener) {
        this.mOnOperatorLevelCountListener = onOperatorLevelCountListener;
    }

    public  interface  OnOperatorLevelCountListener{
        void onOperatorCount(int count);
    }
}
