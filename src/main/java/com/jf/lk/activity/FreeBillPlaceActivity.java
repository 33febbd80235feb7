/*
 * Shows a paged, pull-to-refresh list of free-bill items loaded from the FREEBILL_API service,
 * with a floating button that jumps back to the top. initView builds the list and adapter,
 * initData sets the title and loads page one, and initListenner wires the refresh gestures, item
 * taps and the adapter callback. Every load goes through getFreeBillDatas. The page counter st and
 * the flag isRefresh are shared state: each request sends st, and setFreeBillPlaceList reads
 * isRefresh to decide whether the answer replaces or extends the list. Tapping an item copies its
 * fields into an intent for FreeBillDetailActivity.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.FreeBillPlaceBean;
import com.sdk.jf.core.modular.adapter.FreeBillPlaceAdapter;
import com.sdk.jf.core.modular.view.CircleImageView;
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
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.List;

/**
 * Implements the adapter's OnGoToRefreshListener so the adapter can ask for a reload from page one
 * through goToRefresh.
 */
public class FreeBillPlaceActivity extends BaseActivity implements FreeBillPlaceAdapter.OnGoToRefreshListener {
    private Context mContext;
    private View view, headView;
    private PullToRefreshRecyclerView refreshView;
    private FreeBillPlaceAdapter freeBillPlaceAdapter;
    private HttpService mHttpService;
    private LinearLayout lin_not_data;
    /**
     * One-based page number sent with each list request. It is set to 1 for a fresh load, raised
     * by pull-up, and lowered again when that page comes back empty.
     */
    private int st = 1;
    /**
     * True when the next answer replaces the list (first load, pull-down, goToRefresh), and false
     * when it is appended (pull-up).
     */
    private boolean isRefresh = true;
    private List<FreeBillPlaceBean.ListBean> listFreeBillPlace;
    private LinearLayoutManager linearLayoutManager;
    private CircleImageView civ_action;

    @Override
    public View initView() {
        mContext = this;
        view = View.inflate(mContext, R.layout.activity_freebillplace, null);
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.FREEBILL_API, HttpService.class);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        civ_action = (CircleImageView) view.findViewById(R.id.civ_action);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        linearLayoutManager = new LinearLayoutManager(mContext);
        refreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
        // This listener both finishes long jumps started by moveToPosition and toggles the
        // back-to-top button, so it relies on the same layout manager set above.
        refreshView.getRefreshableView().addOnScrollListener(new RecyclerScrollListener());
        freeBillPlaceAdapter = new FreeBillPlaceAdapter(this);
        refreshView.getRefreshableView().setAdapter(freeBillPlaceAdapter);
        return view;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String title = "";
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        // Falls back to the string resource when the extra is missing or empty.
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.free_bill_place_page) : title);
        getFreeBillDatas();
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                AppManager.getAppManager().finishActivity(FreeBillPlaceActivity.this);
            }

            @Override
            public void rightImageClick(View view) {
            }
        });
        civ_action.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                moveToPosition(0);
            }
        });
        freeBillPlaceAdapter.setOnGoToRefreshListener(this);
        freeBillPlaceAdapter.setOnItemClickListener(new FreeBillPlaceAdapter.OnFreeItemClickListener() {

            @Override
            public void GoFreeBillDetail(FreeBillPlaceBean.ListBean item, int mItem) {
                Intent intent = new Intent(FreeBillPlaceActivity.this, FreeBillDetailActivity.class);
                // The detail screen receives the item as separate extras under these keys, not as
                // one object.
                intent.putExtra("goodsFreeId", item.getId());
                intent.putExtra("goodsPic", item.getGoodsPic());
                intent.putExtra("goodId", item.getGoodsId());
                intent.putExtra("price", item.getPrice());
                intent.putExtra("goodsName", item.getGoodsName());
                intent.putExtra("num", item.getNum());
                intent.putExtra("sales", item.getSales());
                intent.putExtra("recommendedContent", item.getRecommendedContent());
                intent.putExtra("ifStart", item.getIfStart());
                startActivity(intent);
            }
        });
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always restarts at page one and switches to replace mode, so the old
                // rows are dropped.
                st = 1;
                if (!isRefresh) {
                    isRefresh = true;
                }
                getFreeBillDatas();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up appends the next page. For example, with st at 2 this asks for page 3,
                // and if page 3 is empty setFreeBillPlaceList steps st back to 2.
                isRefresh = false;
                st += 1;
                getFreeBillDatas();
            }
        });
    }

    @Override
    public void goToRefresh() {
        isRefresh = true;
        st = 1;
        getFreeBillDatas();
    }

    /**
     * move marks a jump to a row below the visible range that still needs a final alignment, and
     * mIndex holds that target row.
     */
    private boolean move;
    private int mIndex;

    /**
     * Scrolls so row n sits at the top. With rows 5 to 12 visible, n = 0 lies above the first row,
     * so scrollToPosition brings it in. n = 8 is visible, so the list scrolls by the top of child
     * 8 - 5 = 3. n = 20 lies below, so scrollToPosition only brings it into view, and move asks
     * onScrolled to finish the alignment.
     */
    private void moveToPosition(int n) {
        mIndex = n;
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            refreshView.getRefreshableView().scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = refreshView.getRefreshableView().getChildAt(n - firstItem).getTop();
            refreshView.getRefreshableView().scrollBy(0, top);
        } else {
            refreshView.getRefreshableView().scrollToPosition(n);
            move = true;
        }
    }

    public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs once after a jump from moveToPosition. If the target row is now among the
            // attached children, scrolling by its top offset puts it at the top of the list.
            if (move) {
                move = false;
                int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // The back-to-top button shows only when the first visible row is 10 or later. For
            // example, first 12 shows it, while first 3 with last 11, or first 0 with last 6,
            // hides it.
            if (10 <= firstVisibleItemPosition) {
                if (civ_action.getVisibility() == View.GONE) {
                    civ_action.setVisibility(View.VISIBLE);
                }
            } else if (10 <= lastVisibleItemPosition) {
                if (civ_action.getVisibility() == View.VISIBLE) {
                    civ_action.setVisibility(View.GONE);
                }
            } else {
                if (civ_action.getVisibility() == View.VISIBLE) {
                    civ_action.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Requests page st and hands the parsed answer to setFreeBillPlaceList. Both the result path
     * and the error path end the refresh animation.
     */
    private void getFreeBillDatas() {
        mHttpService
                .getFreeBillPlaceList(NetParams.getInstance().getFreeBillPlaceList(this, st))
                .compose(RxHelper.<FreeBillPlaceBean>io_mianCall())
                .subscribe(new RxSubscribe<FreeBillPlaceBean>(this, true) {

                    @Override
                    protected void _onResult(FreeBillPlaceBean freeBillPlaceBean) {
                        // A null answer leaves the list unchanged but still ends the refresh. A
                        // result other than "OK" is shown to the user as its own text.
                        if (freeBillPlaceBean != null) {
                            if ("OK".equals(freeBillPlaceBean.getResult())) {
                                setFreeBillPlaceList(freeBillPlaceBean);
                            } else {
                                new ToastView(mContext, freeBillPlaceBean.getResult()).show();
                            }
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                        finishRefresh();
                    }
                });
    }

    private void setFreeBillPlaceList(FreeBillPlaceBean freeBillPlaceBean) {
        // When rows are present, the empty view is hidden and a newly inflated header view is
        // handed to the adapter on every page.
        if (freeBillPlaceBean.getList() != null && freeBillPlaceBean.getList().size() > 0) {
            lin_not_data.setVisibility(View.GONE);
            headView = LayoutInflater.from(this).inflate(R.layout.item_freebillplace_head, null,
                    false);
            if (headView != null) {
                freeBillPlaceAdapter.setHeaderView(headView);
            }
            if (isRefresh) {
                freeBillPlaceAdapter.setList(freeBillPlaceBean.getList());
            } else {
                freeBillPlaceAdapter.addList(freeBillPlaceBean.getList());
            }
        } else {
            // An empty answer shows the empty view only on a fresh load. On a pull-up it undoes
            // the page increment, so the next pull-up asks for the same page again, and it tells
            // the user there is no more data.
            if (isRefresh) {
                lin_not_data.setVisibility(View.VISIBLE);
            } else {
                st -= 1;
                new ToastView(mContext, getString(R.string.nomore_data)).show();
            }
        }
    }

    private void finishRefresh() {
        refreshView.onRefreshComplete();
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses Glide requests for this activity when it is destroyed on the main thread while
        // not finishing.
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.with(this).pauseRequests();
        }
    }
}
