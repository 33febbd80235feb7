/*
 * Shows a paged list of award-winner names for one item, whose id arrives in the launching intent
 * as goodsFreeId. initData sets up the list and requests page 1. Pull-down reloads page 1 and
 * pull-up asks for the next page; st is the shared page counter and isLoadMore tells the response
 * handler whether to append or replace. A circular button jumps back to the first row, and
 * moveToPosition and the scroll listener share move and mIndex to finish that jump after a scroll.
 * The same listener shows the button only once the first visible row index reaches 10.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.FreeBillNameListBean2;
import com.sdk.jf.core.modular.adapter.FreeBillNameListAdapter2;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeBillNameDetailActivity2 extends BaseActivity {
    private Context context;
    private View view;
    private PullToRefreshRecyclerView FreeBillRecycler;
    private String goodsFreeId;
    /**
     * Holds only the most recent page from the server; the adapter keeps the accumulated rows.
     */
    private List<FreeBillNameListBean2.ListBean> nameList;//领奖名单详情列表的集合
    private FreeBillNameListAdapter2 nameListAdapter;
    private HttpService mHttpService;

    /**
     * Page number sent with each request. It starts at 1, resets to 1 on pull-down, rises by one
     * on pull-up and drops back when a load-more request fails.
     */
    private int st = 1;//领奖名单详情列表翻页流标参数
    /**
     * True while the pending request came from a pull-up. It decides between append and replace,
     * and whether a failure rolls st back.
     */
    private boolean isLoadMore;
    private String TAG = "LK_FreeBillNameDetailActivity";

    private CircleImageView lkFreeBillCircle;

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.ItemDecoration mDecoration;

    /**
     * Set when the target row lies below the visible range, so that the next onScrolled call
     * finishes aligning it to the top; mIndex is that target position.
     */
    private boolean move = false;
    private int mIndex = 0;

    @Override
    public View initView() {
        this.context = this;
        this.view = View.inflate(context, R.layout.activity_freebill_namedetail, null);
        FreeBillRecycler = (PullToRefreshRecyclerView) this.view.findViewById(R.id.freebillplace_recyclerView);
        lkFreeBillCircle = (CircleImageView) this.view.findViewById(R.id.freebillplace__circle);
        return view;
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }


    @Override
    public void initData() {
        this.context = this;

        showTitleBar("获奖名单");

        goodsFreeId = getIntent().getStringExtra("goodsFreeId");
        this.nameList = new ArrayList<FreeBillNameListBean2.ListBean>();
        // Service built on the FREEBILL_API base address; every page request in
        // getFreeBillNameList goes through it.
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.FREEBILL_API, HttpService.class);
        //获得列表的线性布局管理
        linearLayoutManager = new LinearLayoutManager(this);
        // The divider orientation is read from the layout manager, so the manager has to be
        // created first.
        mDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());

        FreeBillRecycler.getRefreshableView().setLayoutManager(linearLayoutManager);
        nameListAdapter = new FreeBillNameListAdapter2(this);
        FreeBillRecycler.getRefreshableView().addItemDecoration(mDecoration);
        FreeBillRecycler.getRefreshableView().setAdapter(nameListAdapter);
        // The first page is requested while isLoadMore is still false, so its rows replace the
        // adapter's contents.
        getFreeBillNameList(st);
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                ActivityUtil.finish(FreeBillNameDetailActivity2.this);
            }

            @Override
            public void rightImageClick(View view) {
            }
        });

        // Lets the list keep scrolling while a refresh is in progress, so the scroll listener
        // still runs during loads.
        FreeBillRecycler.setScrollingWhileRefreshingEnabled(true);
        FreeBillRecycler.getRefreshableView().addOnScrollListener(new RecyclerScrollListener());
        FreeBillRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isLoadMore = false;
                // The counter resets before the request, so the reload starts from the first page.
                st = 1;
                getFreeBillNameList(st);
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isLoadMore = true;
                // The counter advances before the request, and the handlers below step it back if
                // the call fails. For example, a failed request for page 3 leaves st at 2, so the
                // next pull-up asks for page 3 again.
                st++;
                getFreeBillNameList(st);
            }
        });
        lkFreeBillCircle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // While rows are on screen, 0 is at or before the first visible index, so
                // moveToPosition takes its first branch and scrolls straight there.
                moveToPosition(0);
            }
        });
    }

    /**
     * 给获奖列表的集合赋值
     *
     * @param mNameList
     */
    private void setFreeBillNameList(FreeBillNameListBean2 mNameList) {
        // A non-empty page is appended on pull-up and replaces the adapter's rows on pull-down.
        nameList = mNameList.getList();
        if (nameList.size() > 0) {
            if (isLoadMore) {
                nameListAdapter.addList(this.nameList);
            } else {
                nameListAdapter.setList(this.nameList);
            }
        } else {
            // An empty page after a pull-down clears the adapter; after a pull-up the rows stay.
            if (!isLoadMore) {
                nameListAdapter.setList(this.nameList);
            }
            new ToastView(context, "没有更多数据了").show();
        }
    }

    /**
     * 根据商品ID获得获奖名单信息
     */
    public void getFreeBillNameList(final int st) {
        // Builds the parameters from context, page and item id, then handles the outcome. Every
        // branch ends with onRefreshComplete, so the pull indicator closes whether the call
        // succeeds, returns a non-OK result or errors.
        mHttpService.getNameList2(NetParams.getInstance().getNameList(context, st, goodsFreeId)).compose(RxHelper.<FreeBillNameListBean2>io_mianCall()).subscribe(new RxSubscribe<FreeBillNameListBean2>(this, true) {

            @Override
            protected void _onResult(FreeBillNameListBean2 result) {
                // Only a result string exactly equal to OK counts as success; any other value is
                // shown as a toast.
                if ("OK".equals(result.getResult())) {
                    setFreeBillNameList(result);
                    FreeBillRecycler.onRefreshComplete();
                } else {
                    new ToastView(context, result.getResult()).show();
                    if (isLoadMore) {
                        // Uses the outer field rather than the parameter of the same name, so the
                        // shared counter is the one that rolls back.
                        FreeBillNameDetailActivity2.this.st--;
                    }
                    FreeBillRecycler.onRefreshComplete();
                }
            }

            @Override
            protected void _onError(String message) {
                if (isLoadMore) {
                    // Same rollback as above, for a request that errors out, so a later pull-up
                    // retries the same page.
                    FreeBillNameDetailActivity2.this.st--;
                }
                FreeBillRecycler.onRefreshComplete();
                LogUtil.e(TAG, message);
            }
        });
    }

    /**
     * Scrolls so that position ends at the top. At or above the first visible row,
     * scrollToPosition alone brings it in. Within the visible range it scrolls by the row's top
     * offset. Below the last visible row it scrolls the row into view and sets move so that
     * onScrolled finishes the alignment; for example, with rows 4 to 9 visible, position 12 takes
     * this last branch.
     */
    private void moveToPosition(int position) {
        mIndex = position;
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();

        //然后区分情况
        if (position <= firstItem) {
            FreeBillRecycler.getRefreshableView().scrollToPosition(position);
        } else if (position <= lastItem) {
            View childAt = FreeBillRecycler.getChildAt(position - firstItem);
            int top = childAt.getTop();
            FreeBillRecycler.getRefreshableView().scrollBy(0, top);
        } else {
            FreeBillRecycler.getRefreshableView().scrollToPosition(position);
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
            // The flag is cleared at once, so the extra alignment runs only for the scroll that
            // moveToPosition started.
            if (move) {
                move = false;
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                // n is the target's index among the attached children; the range check skips the
                // adjustment when the target is still off screen.
                if (0 <= n && n < recyclerView.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = recyclerView.getChildAt(n).getTop();
                    //最后的移动
                    recyclerView.scrollBy(0, top);
                }
            }
            int currentFirstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int currentLastItem = linearLayoutManager.findLastVisibleItemPosition();
            // Shows the button once the first visible row index is 10 or more; both other branches
            // hide it, so the last index does not change the outcome. For example, first 12 makes
            // it visible, while first 5 with last 11 hides it.
            if (10 <= currentFirstItem) {
                if (lkFreeBillCircle.getVisibility() == View.GONE) {
                    lkFreeBillCircle.setVisibility(View.VISIBLE);
                }
            } else if (10 <= currentLastItem) {
                if (lkFreeBillCircle.getVisibility() == View.VISIBLE) {
                    lkFreeBillCircle.setVisibility(View.GONE);
                }
            } else {
                if (lkFreeBillCircle.getVisibility() == View.VISIBLE) {
                    lkFreeBillCircle.setVisibility(View.GONE);
                }
            }
        }
    }

}
