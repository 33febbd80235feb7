/*
 * Shows a paged list of FreeBillPlaceBean items in a pull-to-refresh RecyclerView, with a round
 * button that jumps back to the top. getFreeBillDatas asks for page st. A pull-down or the
 * adapter's goToRefresh sets st to 1 and isRefresh to true, so the page replaces the list. A
 * pull-up sets isRefresh to false and advances st, so the page is appended. Both fields are read
 * again when the reply arrives, and a failed or empty load-more steps st back. A scroll listener
 * toggles the top button and finishes jumps started by moveToPosition.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.FreeBillDetailActivity;
import com.sdk.jf.core.bean.FreeBillPlaceBean;
import com.sdk.jf.core.modular.adapter.FreeBillPlaceAdapter;
import com.sdk.jf.core.modular.view.CircleImageView;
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

import java.util.List;

/**
 * Describe:超级福利
 */

public class FreeBillPlaceFragment extends BaseFragment implements FreeBillPlaceAdapter.OnGoToRefreshListener {

    private Context mContext;
    private View view;
    private PullToRefreshRecyclerView refreshView;
    private CircleImageView civ_action;
    private FreeBillPlaceAdapter freeBillPlaceAdapter;
    private LinearLayoutManager linearLayoutManager;
    private HttpService mHttpService;
    /**
     * Page number, starting at 1. It is reset on pull-down, increased on pull-up, and stepped back
     * when a load-more returns nothing or fails.
     */
    private int st = 1;
    private List<FreeBillPlaceBean.ListBean> listFreeBillPlace;
    /**
     * True when the pending request should replace the list, false when it should append. It
     * starts true so that the first load replaces.
     */
    private boolean isRefresh = true;
    private View headView;
    private UserUtil userUtil;
    /**
     * Target index and flag for a jump that moveToPosition could not finish because the target was
     * below the screen; onScrolled reads and clears them.
     */
    private int mIndex;
    private boolean move;
    private LinearLayout lin_not_data;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = View.inflate(mContext, R.layout.activity_freebillplace, null);
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        civ_action = (CircleImageView) view.findViewById(R.id.civ_action);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        linearLayoutManager = new LinearLayoutManager(mContext);
        refreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
        // This listener drives both the top-button visibility and the second half of
        // moveToPosition.
        refreshView.getRefreshableView().addOnScrollListener(new RecyclerScrollListener());
        freeBillPlaceAdapter = new FreeBillPlaceAdapter(mContext);
        refreshView.getRefreshableView().setAdapter(freeBillPlaceAdapter);
        return view;
    }

    @Override
    public void initData() {
        String title = "";
        Bundle data = getArguments();
        if (data != null) {
            title = data.getString("title");
        }
        // A missing or empty title gives an empty title bar rather than no title bar.
        if (data != null && !StringUtil.isEmpty(title)) {
            showTitleBar(title);
        } else {
            showTitleBar("");
        }
        userUtil = new UserUtil(context);
        // Nothing is requested for a user who is not logged in, so the list stays empty.
        if (userUtil.isLogin()) {
            getFreeBillDatas();
        }
    }

    /**
     * st is reset to 1 here, so the first page is loaded again and replaces the adapter
     * list.
     */
    @Override
    public void goToRefresh() {
        st = 1;
        isRefresh = true;
        getFreeBillDatas();
    }

    /**
     * Brings item index to the top edge of the list. Example: with items 4 to 9 visible, index 6
     * is child 2, and scrolling by that child's top offset lines it up. Index 2 uses
     * scrollToPosition directly, while index 15 is first scrolled into view and then aligned in
     * onScrolled.
     */
    private void moveToPosition(int index) {
        mIndex = index;
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (index <= firstItem) {
            // 跳转位置在firstItem 之前，直接scrollToPosition
            refreshView.getRefreshableView().scrollToPosition(index);
        } else if (index <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），scrollBy滑动到指定位置
            int movePosition = index - firstItem;
            // Child indexes count only laid-out views, so the adapter position becomes a child
            // index by subtracting the first visible position.
            int top = refreshView.getRefreshableView().getChildAt(movePosition).getTop();
            refreshView.getRefreshableView().scrollBy(0, top);
        } else {
            // 要跳转的位置在lastItem 之后，先scrollToPosition将要跳转的位置滚动到可见区域
            refreshView.getRefreshableView().scrollToPosition(index);
            // 再在onScrolled中通过scrollBy对齐到顶部
            move = true;
        }
    }

    @Override
    public void initListnner() {
        // The top button jumps to position 0.
        civ_action.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                moveToPosition(0);
            }
        });

        // Registering this fragment lets the adapter trigger goToRefresh.
        freeBillPlaceAdapter.setOnGoToRefreshListener(this);
        freeBillPlaceAdapter.setOnItemClickListener(new FreeBillPlaceAdapter.OnFreeItemClickListener() {
            @Override
            public void GoFreeBillDetail(FreeBillPlaceBean.ListBean listBean, int position) {
                // Each value the detail screen gets is passed as an extra under these keys, which
                // form the contract with FreeBillDetailActivity.
                Intent intent = new Intent(mContext, FreeBillDetailActivity.class);
                intent.putExtra("goodsFreeId", listBean.getId());
                intent.putExtra("goodsPic", listBean.getGoodsPic());
                intent.putExtra("goodId", listBean.getGoodsId());
                intent.putExtra("price", listBean.getPrice());
                intent.putExtra("goodsName", listBean.getGoodsName());
                intent.putExtra("num", listBean.getNum());
                intent.putExtra("sales", listBean.getSales());
                intent.putExtra("recommendedContent", listBean.getRecommendedContent());
                intent.putExtra("ifStart", listBean.getIfStart());
                startActivity(intent);
            }
        });

        //上拉加载  下拉刷新
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down always restarts from page 1 and, through isRefresh, replaces the
                // list.
                st = 1;
                if (!isRefresh) {
                    isRefresh = true;
                }
                getFreeBillDatas();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Setting append mode before the request tells the response handlers to add the
                // page, and to step st back if the load fails.
                isRefresh = false;
                st = st + 1;
                getFreeBillDatas();
            }
        });
    }

    public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Second step of a jump to an item below the screen. scrollToPosition left the item at
            // the bottom edge, so it is now moved up by its top offset. The flag is cleared first
            // because the scrollBy below fires onScrolled again.
            if (move) {
                move = false;
                int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                // The bounds check skips the alignment when the target is not among the laid-out
                // children, which avoids a null child.
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }

            int topPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int bottomPosition = linearLayoutManager.findLastVisibleItemPosition();
            // The button shows once the first visible item is at position 10 or later, such as 12,
            // and hides otherwise. The two remaining branches both hide it, so a view showing
            // items 3 to 11 hides it too.
            if (10 <= topPosition) {
                if (civ_action.getVisibility() == View.GONE) {
                    civ_action.setVisibility(View.VISIBLE);
                }
            } else if (10 <= bottomPosition) {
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

    private void getFreeBillDatas() {
        // Requests page st. The response handlers read isRefresh and st as they are when the reply
        // arrives, not as they were when the request was sent.
        mHttpService.getFreeBillPlaceList(NetParams.getInstance().getFreeBillPlaceList(mContext, st))
                .compose(RxHelper.<FreeBillPlaceBean>io_mianCall())
                .subscribe(new RxSubscribe<FreeBillPlaceBean>(mContext, false) {
                    @Override
                    protected void _onResult(FreeBillPlaceBean freeBillPlaceBean) {
                        if (freeBillPlaceBean != null) {
                            // Only a result of "OK" updates the list; any other result text is
                            // shown as a toast.
                            if ("OK".equals(freeBillPlaceBean.getResult())) {
                                setFreeBillPlaceList(freeBillPlaceBean);
                            } else {
                                // A refused load-more gives its page number back. For example, st
                                // goes from 3 to 2, so the next pull-up asks for page 3 again.
                                if (!isRefresh) {
                                    st = st - 1;
                                }
                                new ToastView(mContext, freeBillPlaceBean.getResult()).show();
                            }
                        }
                        // The pull indicator is stopped after every reply, including one with a
                        // null body, so the list does not stay in its loading state.
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Same step-back as for a refused reply; a failed pull-down leaves st at
                        // 1.
                        if (!isRefresh) {
                            st = st - 1;
                        }
                        new ToastView(mContext, message).show();
                        finishRefresh();
                    }
                });
    }

    private void setFreeBillPlaceList(FreeBillPlaceBean freeBillPlaceBean) {
        // A non-empty page hides the empty-data view and sets a freshly inflated header on the
        // adapter. It then replaces the list on refresh or appends to it on load-more.
        if (freeBillPlaceBean.getList() != null && freeBillPlaceBean.getList().size() > 0) {
            lin_not_data.setVisibility(View.GONE);
            headView = LayoutInflater.from(mContext).inflate(R.layout.item_freebillplace_head, null, false);
            if (headView != null) {
                freeBillPlaceAdapter.setHeaderView(headView);
            }
            if (isRefresh) {
                freeBillPlaceAdapter.setList(freeBillPlaceBean.getList());
            } else {
                freeBillPlaceAdapter.addList(freeBillPlaceBean.getList());
            }
        } else {
          // An empty first page shows the empty-data view. An empty later page means there is no
          // more data, so st is stepped back (from 4 to 3, for example) and a toast says so.
          if (isRefresh){
              lin_not_data.setVisibility(View.VISIBLE);
          }else {
              st = st - 1;
              new ToastView(mContext, getString(R.string.nomore_data)).show();
          }
        }
    }


    private void finishRefresh() {
        refreshView.onRefreshComplete();
    }
}
