/*
 * Shows one status category of free-order records in a pull-to-refresh list and loads them from
 * the server page by page. initView inflates the views. initData creates the HTTP service, reads
 * the "status" argument, builds four adapters, attaches the one that matches the status, and
 * requests page 1. initListnner wires pull-down (reload page 1), pull-up (next page), order-number
 * submission and item clicks. The page counter st and the isRefresh flag are shared by the
 * listeners and the response callbacks, and isRefresh decides whether showView replaces
 * mFreebillList or appends to it. A floating button scrolls back to the top, and the scroll
 * listener both toggles that button and finishes a jump started by moveToPosition.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.FreeBillDetailActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.MyFreeBillBean;
import com.sdk.jf.core.modular.adapter.FreeBillDJLAdapter;
import com.sdk.jf.core.modular.adapter.FreeBillDXDAdapter;
import com.sdk.jf.core.modular.adapter.FreeBillSXAdapter;
import com.sdk.jf.core.modular.adapter.FreeBillYJLAdapter;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyFreeBillFragment extends BaseFragment {
    private View view;
    private PullToRefreshRecyclerView refreshView;
    private LinearLayout lin_not_data;
    /**
     * List category sent with every list request and used to pick the adapter; it stays 0 when
     * there are no arguments, and 0 selects the SX adapter.
     */
    private int status = 0;
    private FreeBillDXDAdapter mFreeBillDXDAdapter;
    private FreeBillDJLAdapter mFreeBillDJLAdapter;
    private FreeBillYJLAdapter mFreeBillYJLAdapter;
	 private FreeBillSXAdapter mFreeBillSXAdapter;
    private HttpService mHttpService;
    private List<MyFreeBillBean.ListBean> mFreebillList;
    /**
     * True means the next successful response replaces the list; false means it is appended to the
     * rows already shown.
     */
    private boolean isRefresh = true;
    /**
     * 1-based number of the page most recently requested.
     */
    private int st = 1;
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    /**
     * mIndex and move together record a pending jump whose target lay below the visible rows;
     * onScrolled finishes that jump.
     */
    private int mIndex;
    private boolean move;
   	private CircleImageView civ_action;

    /**
     * Status values that select an adapter; any other value, 0 included, falls through to the SX
     * adapter.
     */
    public static final int ADAPTER_TYPE_DXD = 2;//待下单
    public static final int ADAPTER_TYPE_DJL = 3;//待领用
    public static final int ADAPTER_TYPE_YJL = 4;//已领用
    public static final int ADAPTER_TYPE_SX = 5;//审核失败

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = View.inflate(mContext, R.layout.fragment_my_freebill, null);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
		civ_action = (CircleImageView) view.findViewById(R.id.civ_action);
        return view;

    }

    /**
     * Example: type 3 returns the DJL adapter, and type 0 or 7 returns the SX adapter; it returns
     * the field, so it must run after the adapters are created.
     */
    private RecyclerView.Adapter chooseAdater(int type) {
      if(type==ADAPTER_TYPE_DXD){
        return  mFreeBillDXDAdapter;
      }else if(type==ADAPTER_TYPE_DJL){
        return  mFreeBillDJLAdapter;
      }else if(type==ADAPTER_TYPE_YJL){
        return  mFreeBillYJLAdapter;
      }else {
		return  mFreeBillSXAdapter;
      }
    }

    @Override
    public void initData() {
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.FREEBILL_API, HttpService.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status");
        }

        mFreebillList = new ArrayList<>();
        //创建并设置Adapter
		linearLayoutManager=new LinearLayoutManager(mContext);
        // The layout manager is kept in a field because moveToPosition and the scroll listener
        // read visible positions from it.
        refreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
		refreshView.getRefreshableView().addOnScrollListener(new RecyclerScrollListener());
        mFreeBillDXDAdapter = new FreeBillDXDAdapter(getActivity());
        mFreeBillDJLAdapter = new FreeBillDJLAdapter(getActivity());
        mFreeBillYJLAdapter = new FreeBillYJLAdapter(getActivity());
		mFreeBillSXAdapter = new FreeBillSXAdapter(getActivity());

		// Attached only after all four adapters exist, since chooseAdater returns the field as it
		// currently stands.
		refreshView.getRefreshableView().setAdapter(chooseAdater(status));
        isRefresh = true;
        //请求数据
        getMyFreeBillData(st);

    }

    @Override
    public void initListnner() {
		civ_action.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Jumps back to the first row.
                moveToPosition(0);
            }
        });

        // Lets the user keep scrolling the list while a refresh is in progress.
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 1 and sets isRefresh so that showView discards the
                // earlier pages.
                st = 1;
                if (!isRefresh) {
                    isRefresh = true;
                }
                getMyFreeBillData(st);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up appends the next page; the page counter is incremented before the
                // request and is rolled back when the request fails with an error.
                isRefresh = false;
                st++;
                getMyFreeBillData(st);
            }
        });

        mFreeBillDXDAdapter.setOnSubMitClickListener(new FreeBillDXDAdapter.OnSubMitClickListener() {

            @Override
            public void subMitOrder(int id, String orderNo, EditText edt_order_number, final int position) {
                // An empty order number is never sent; the user gets a toast saying the order
                // number must not be empty.
                if (!StringUtil.isEmpty(orderNo)) {
                    reqSubMitOrder(id, orderNo, edt_order_number, position);
                } else {
                    new ToastView(mContext, "订单编号不能为空!").show();
                }
            }
        });

        mFreeBillDXDAdapter.setOnItemClickListener(new FreeBillDXDAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(List<MyFreeBillBean.ListBean> list, int position) {
                // Passes the clicked row's fields to the detail screen as extras, reading them
                // from the list the adapter supplies.
                Intent mIntent = new Intent(mContext, FreeBillDetailActivity.class);
                mIntent.putExtra("goodsFreeId", list.get(position).getGoodsFreeId());
                mIntent.putExtra("goodsName", list.get(position).getGoodsName());
                mIntent.putExtra("recommendedContent", list.get(position).getRecommendedContent());
                mIntent.putExtra("price", list.get(position).getPrice());
                mIntent.putExtra("sales", list.get(position).getSales());
                mIntent.putExtra("num", list.get(position).getNum());
                mIntent.putExtra("goodsPic", list.get(position).getGoodsPic());
                startActivity(mIntent);
            }
        });
    }

	/**
	 * Three cases, assuming rows 5 to 12 are visible: target 0 (at or above the first visible row)
	 * uses scrollToPosition; target 8 is on screen, so the list scrolls by that child's top to
	 * bring it to the top; target 20 is below the screen, so scrollToPosition brings it into view
	 * and move lets onScrolled align it afterwards.
	 */
	private void moveToPosition(int position) {
        mIndex = position;
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            refreshView.getRefreshableView().scrollToPosition(position);
        } else if (position <= lastItem) {
            // getChildAt indexes only laid-out children, so the adapter position is offset by the
            // first visible position.
            int top = refreshView.getRefreshableView().getChildAt(position - firstItem).getTop();
            refreshView.getRefreshableView().scrollBy(0, top);
        } else {
            refreshView.getRefreshableView().scrollToPosition(position);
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
            // move is cleared before scrollBy because scrollBy fires onScrolled again, and the
            // alignment must happen only once; the bounds check skips the alignment if the target
            // is not laid out.
            if (move) {
                move = false;
                int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
			    //判断是否滑动超过一屏
                int fistItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                //屏幕中最后一个可见子项的position
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                //第一个可见子项的position不小于10时显示返回顶部按钮
                if (10 <= fistItemPosition) {
					// The button appears once the first visible row is at position 10 or later.
					// For example, a first visible row of 12 shows it, while rows 3 to 14 or rows
					// 0 to 7 hide it.
					if(civ_action.getVisibility()==View.GONE){
                        civ_action.setVisibility(View.VISIBLE);
					}
                } else if (10 <= lastItemPosition) {
					if(civ_action.getVisibility()==View.VISIBLE){
                        civ_action.setVisibility(View.GONE);
					}
                } else {//隐藏civ_action
					if(civ_action.getVisibility()==View.VISIBLE){
                        civ_action.setVisibility(View.GONE);
					}
                }
			
		}
	}

    /**
     * 停止刷新
     */
    private void finishRefresh() {
        // Ends the pull-to-refresh indicator; the response handlers call it on their result and
        // error paths.
        refreshView.onRefreshComplete();
    }


    /**
     * 获取我的免单列表
     */
    public void getMyFreeBillData(int ps) {
        // Requests page ps of the current status; the subscriber callbacks handle the reply.
        mHttpService.getMyFreeBillList(NetParams.getInstance().getMyFreeBillList(mContext, ps, status))
                .compose(RxHelper.<MyFreeBillBean>io_mianCall())
                .subscribe(new RxSubscribe<MyFreeBillBean>(mContext, false) {
                    @Override
                    protected void _onResult(MyFreeBillBean myFreeReleaseBean) {
                        // Only the result "OK" reaches showView; any other result text is shown as
                        // a toast, and the refresh indicator stops in both cases.
                        if ("OK".equals(myFreeReleaseBean.getResult())) {
                            showView(myFreeReleaseBean, status);
                        } else {
                            new ToastView(mContext, myFreeReleaseBean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Rolls back only a failed append beyond page 1. For example, a pull-up
                        // that moves st from 2 to 3 and then fails returns st to 2, so the next
                        // pull-up asks for page 3 again.
                        if (!isRefresh && st > 1) {
                            st--;
                        }
                        new ToastView(mContext, message).show();
                        finishRefresh();
                    }
                });
    }


    //提交订单编号
    private void reqSubMitOrder(int id, String orderNo, EditText edt_order_number, final int position) {
        // Sends the record id with the typed order number.
        mHttpService.commitMyFreeBillNumBer(NetParams.getInstance().commitMyFreeBillNumBer(mContext, id, orderNo))
                .compose(RxHelper.<BaseBean>io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(mContext, false) {
                    @Override
                    protected void _onResult(BaseBean baseBean) {
                        if ("OK".equals(baseBean.getResult())) {//成功
                            // On success the row leaves this list. Example: with 5 rows, removing
                            // position 1 leaves 4 rows and rebinds positions 1 to 3 (a count of
                            // 3). Removing the last row makes position equal to the size, so no
                            // range is rebound.
                            mFreebillList.remove(position);
                            mFreeBillDXDAdapter.notifyItemRemoved(position);
                            if (position != mFreebillList.size()) {
                                mFreeBillDXDAdapter.notifyItemRangeChanged(position, mFreebillList.size() - position);
                            }
                            mFreeBillDXDAdapter.setList(mFreebillList);

                            // After the last row is submitted, the empty-state view is shown.
                            if (mFreebillList.size() == 0) {
                                lin_not_data.setVisibility(View.VISIBLE);
                            }
                            new ToastView(mContext, "提交成功，请等待审核").show();
                        } else {
                            new ToastView(mContext, baseBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                    }
                });
    }

    //按列表类型把数据交给对应的Adapter
    private void showView(MyFreeBillBean myFreeBillBean, int adaterType) {
        boolean empty = myFreeBillBean.getList() == null || myFreeBillBean.getList().size() <= 0;
        // An empty page during a pull-up adds nothing, so the spinner stops and the current rows
        // and empty-state view stay as they are.
        if (empty && !isRefresh) {
            refreshView.onRefreshComplete();
            return;
        }
        // Reached on a refresh or on a non-empty page; an empty refresh shows the no-data view.
        lin_not_data.setVisibility(empty ? View.VISIBLE : View.GONE);
        // mFreebillList holds every row shown so far, across all loaded pages.
        if (isRefresh) {
            // A refresh starts a fresh list, so rows from earlier pages are dropped.
            mFreebillList = new ArrayList<>();
        }
        if (!empty) {
            mFreebillList.addAll(myFreeBillBean.getList());
        }
        // Uses the same mapping as chooseAdater, and callers pass status, so the data goes to the
        // adapter attached in initData.
        if (adaterType == ADAPTER_TYPE_DXD) {
            mFreeBillDXDAdapter.setList(mFreebillList);
        } else if (adaterType == ADAPTER_TYPE_DJL) {
            mFreeBillDJLAdapter.setList(mFreebillList);
        } else if (adaterType == ADAPTER_TYPE_YJL) {
            mFreeBillYJLAdapter.setList(mFreebillList);
        }else {
          mFreeBillSXAdapter.setList(mFreebillList);
	    }
        refreshView.onRefreshComplete();
    }
}
