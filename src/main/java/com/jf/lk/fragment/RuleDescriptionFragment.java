/*
 * Lists help entries of one type, taken from the "id" argument, in a pull-to-refresh RecyclerView
 * and opens a detail screen for a tapped entry. The first page is requested from initView as soon
 * as a non-empty id is present; without one nothing loads at first, and later pulls send an empty
 * helpTypeId. Pull-down and pull-up set page and isRefresh, then reuse http_getHelpList, whose
 * callbacks pass isRefresh to the adapter and step page back after a failed pull-up.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.RuleDescriptionDetailsActivity;
import com.sdk.jf.core.bean.HelpDetailsContent;
import com.sdk.jf.core.bean.HelpListBean;
import com.sdk.jf.core.modular.adapter.RuleDescriptionAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;

public class RuleDescriptionFragment extends BaseFragment {
    private View view;
    private Context context;
    private RuleDescriptionAdapter ruleDescriptionAdapter;
    private PullToRefreshRecyclerView rule_refreshview;
    private HttpService mHttpService;
    private LinearLayout lin_not_data;

    // 定义参数
    private int page = 1;
    private boolean isRefresh = true;
    /**
     * Stays empty unless set from the arguments; every request sends it as the help type.
     */
    private String helpTypeId = "";



    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_ruledescription, null);
        rule_refreshview = (PullToRefreshRecyclerView) view.findViewById(R.id.rule_refreshview);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

        ruleDescriptionAdapter = new RuleDescriptionAdapter(getActivity());
        rule_refreshview.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        rule_refreshview.getRefreshableView().setAdapter(ruleDescriptionAdapter);
        Bundle bundle =  getArguments();
        // A missing or empty id skips the initial request, leaving the list blank until the user
        // pulls.
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("id"))){
            helpTypeId = bundle.getString("id");
            http_getHelpList();
        }


        return view;
    }

    @Override
    public void initListnner() {
        rule_refreshview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 1, and isRefresh tells the callback to replace the
                // rows.
                page = 1;
                isRefresh = true;
                http_getHelpList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up advances first; the callbacks step page back if this load fails.
                page = page +1;
                isRefresh = false;
                http_getHelpList();
            }
        });

        //点击item
        ruleDescriptionAdapter.setOnRuleDescriptionListner(new RuleDescriptionAdapter.OnRuleDescriptionListner() {
            @Override
            public void onItemClick(HelpDetailsContent bean) {
                // Entries with an id of 0 or below ignore taps; others pass the id as a string
                // together with the title to the detail screen.
                if (bean.getId() > 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(bean.getId()));
                    bundle.putString("title", bean.getTitle());
                    ActivityUtil.goToActivity(getActivity(), RuleDescriptionDetailsActivity.class, bundle);
                }

            }
        });


    }

    @Override
    public void initData() {

    }

    /**
     * Requests the current page for helpTypeId. The initial load uses page 1 with isRefresh true.
     */
    private void http_getHelpList(){
        // page is read at call time, so each listener must set it before calling.
        mHttpService.getHelpList(NetParams.getInstance().getHelpList(context,helpTypeId, page))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<HelpListBean>(context, true) {
                    @Override
                    protected void _onResult(HelpListBean data) {
                        if (data.getResult().equals("OK")) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                lin_not_data.setVisibility(View.GONE);
                                // The adapter gets isRefresh so it replaces its rows on pull-down
                                // and appends them on pull-up.
                                ruleDescriptionAdapter.refreshData(data.getList(), isRefresh);
                            } else {
                                // An empty pull-down shows the no-data panel; an empty pull-up
                                // only toasts and leaves page advanced.
                                if(!isRefresh) {
                                    new ToastView(context,getString(R.string.nomore_data)).show();
                                }else{
                                    lin_not_data.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            new ToastView(context, data.getResult()).show();
                            // Undoing the pull-up increment lets a retry request the same page: if
                            // page 2 fails, page returns to 1 and the next pull-up asks for 2
                            // again.
                            if (!isRefresh) page = page - 1;
                        }
                        // Reached on every result branch, so the pull indicator stops whether
                        // data, no data or an error came back.
                        onRefreshComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        if (!isRefresh) page = page - 1;
                        onRefreshComplete();
                    }
                });
    }

    /**
     * Single place where the pull-to-refresh indicator is stopped, used by both the result and the
     * error callback.
     */
    private void onRefreshComplete() {
        rule_refreshview.onRefreshComplete();
    }
}
