/*
 * Builds and rebuilds a goods list inside a pull-to-refresh RecyclerView, choosing either a linear
 * layout or a two-column grid, and an adapter, from a style key. Every constructor ends in the
 * seven-argument one, which takes the key from its argument or from stored preferences and calls
 * initListViewType; the update methods change the key or the header and run the same rebuild. Each
 * rebuild creates a new adapter and layout manager, re-applies the remembered click, selection and
 * back-to-top listeners, and attaches one shared scroll listener. That listener adds up the
 * vertical offset in scrollY, reports it with a direction to OnScrollListener, and shows or hides
 * the back-to-top button based on the first visible position. Data comes in through refreshData,
 * and every adapter call is skipped while no adapter has been built yet.
 */
package com.sdk.jf.core.modular.view.goodsview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.manage.FastLinearScrollManager;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsAdapter;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.print.Print;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.util.List;

/**
 * 功能：列表布局
 */

public class GoodsListView {

    /**
     * Each GRID_ key is routed by initListViewType to initGridLayoutManager, which uses two
     * columns, and the same key is passed on to the adapter as its style.
     */
    public final static String GRID_LIST_STYLE = "3-1-0-2";//列表式2列
    public final static String GRID_LIST2_STYLE = "3-1-0-4";//列表式2列
    public final static String GRID_LIST3_STYLE = "3-1-0-5";//列表式2列
    public final static String GRID_LIST4_STYLE = "3-1-0-8";//列表式2列
    public final static String GRID_SECONDS_KILL_STYLE = "2";//秒杀样式
    public final static String GRID_OFFICIAL_RECOMM_STYLE = "3";//官方推荐
    public final static String GRID_SHOR_VIDEO_STYLE = "4";//短视频列表
    /**
     * Each LINEAR_ key, including the wph and jdong keys below, is routed to
     * initLinearLayoutManager; any key not listed here falls back to LINEAR_LIST_STYLE.
     */
    public final static String LINEAR_LIST_STYLE = "3-1-0-1";//单列一行式列表
    public final static String LINEAR_LIST2_STYLE = "3-1-0-3";//单列式列表
    public final static String LINEAR_LIST3_STYLE = "3-1-0-7";
    public final static String LINEAR_LIST4_STYLE = "3-1-0-6";
    public final static String LINEAR_LIST5_STYLE = "linear_list5_style";

    public final static String LINEAR_LIST_WPH_STYLE = "wph";
    public final static String LINEAR_LIST_JDONG_STYLE = "jdong";

    //上、下滑动
    public static final String SCROLLUP = "scrollup";
    /**
     * SCROLLUP and SCROLLDOWN are the values of scrollAction handed to OnScrollListener; an empty
     * string means scrollY did not change.
     */
    public static final String SCROLLDOWN = "scrolldown";

    /**
     * Fallback key, used when neither the constructor argument nor the stored preference gives a
     * non-empty key.
     */
    private final String def_listType = LINEAR_LIST2_STYLE;

    private Context mContext;

    private PullToRefreshRecyclerView mRefreshView;
    private BaseGoodsAdapter mGoodsAdapter;
    private BaseGoodsAdapter.OnItemClickInterf mOnItemClickInterf;//事件监听
    private GoodsAdapter.OnSelectGoodsListenner mSelectGoodsListenner;//选中监听

    private CircleImageView mCivAction;//回到顶部
    private View mHeadView;//头布局

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    //多类型item
    private String showType;
    //是否显示分割线
    private boolean ifVisibleLine = false;
    //列表的key
    private String mListType;
    //列表样式
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Remembered so that each GoodsAdapter created by a later rebuild starts in the same selection
     * mode.
     */
    private boolean is_open_goods_select = false;


    /**
     * Both listeners outlive rebuilds, because they are held here rather than on the adapter.
     */
    private OnScrollListener onScrollListener;
    private OnScrollYtoTopListener onScrollYtoTopListener;


    /**
     * Clears both the running offset and the previous step, so the next scroll event measures its
     * direction from 0.
     */
    public void scrollYToZero() {
        scrollY = 0;
        last_stepY = 0;
    }

    public GoodsListView(Context context, PullToRefreshRecyclerView refreshRecyclerView) {
        this(context, "", "", false, null, null, refreshRecyclerView);
    }

    public GoodsListView(Context context, CircleImageView mCivAction, PullToRefreshRecyclerView refreshRecyclerView) {
        this(context, "", mCivAction, refreshRecyclerView);
    }

    public GoodsListView(Context context, boolean ifVisibleLine, CircleImageView mCivAction, PullToRefreshRecyclerView refreshRecyclerView) {
        this(context, "", "", ifVisibleLine, null, mCivAction, refreshRecyclerView);
    }

    public GoodsListView(Context context, String listType, boolean ifVisibleLine, CircleImageView mCivAction, PullToRefreshRecyclerView refreshRecyclerView) {
        this(context, "", listType, ifVisibleLine, null, mCivAction, refreshRecyclerView);
    }

    public GoodsListView(Context context, View headView, CircleImageView mCivAction, PullToRefreshRecyclerView refreshRecyclerView) {
        this(context, "", "", false, headView, mCivAction, refreshRecyclerView);
    }

    public GoodsListView(Context context, String listType, View headView, CircleImageView mCivAction, PullToRefreshRecyclerView refreshRecyclerView) {
        this(context, "", listType, false, headView, mCivAction, refreshRecyclerView);
    }

    public GoodsListView(Context context, String listType, CircleImageView mCivAction, PullToRefreshRecyclerView refreshRecyclerView) {
        this(context, "", listType, false, null, mCivAction, refreshRecyclerView);
    }

    public GoodsListView(Context context, String showType, String listType, CircleImageView mCivAction, PullToRefreshRecyclerView refreshRecyclerView) {
        this(context, showType, listType, false, null, mCivAction, refreshRecyclerView);
    }

    /**
     * @param context          Context 上下文对象
     * @param showType         String 多类型item
     * @param listType         String 列表的样式类型
     * @param ifVisibleLine    boolean 是否显示分割线
     * @param headView         View  头部布局
     * @param mCivAction       CircleImageView 回到顶部按钮
     * @param refreshRecyclerView 视图布局
     */
    public GoodsListView(Context context, String showType, String listType, boolean ifVisibleLine, View headView, CircleImageView mCivAction, PullToRefreshRecyclerView refreshRecyclerView) {
        // Only an empty or null listType triggers the preference lookup; a non-empty one is used
        // as given and is never saved.
        this.mContext = context;
        this.mRefreshView = refreshRecyclerView;
        this.showType = showType;
        this.ifVisibleLine = ifVisibleLine;
        if (headView != null)
            this.mHeadView = headView;
        if (mCivAction != null)
            this.mCivAction = mCivAction;

        if (!StringUtil.isEmpty(listType))
            this.mListType = listType;
        else {
            sharedPreferencesUtil = new SharedPreferencesUtil(context, "list_style.spf");
            // Reads "list_type_key" from "list_style.spf"; if the stored value is empty, the else
            // branch still falls back to def_listType.
            String text = sharedPreferencesUtil.getString("list_type_key", def_listType);
            if (!StringUtil.isEmpty(text))
                this.mListType = text;
            else this.mListType = def_listType;
        }

        // If mRefreshView or its inner RecyclerView is null, this returns without building
        // anything, and mGoodsAdapter stays null.
        initListViewType(this.mListType);

    }


    /**
     * 更新布局
     *
     * @param listType 列表的样式类型
     */
    public void updateListView(String listType) {
        // An empty listType keeps the current key, but the list is still rebuilt with a fresh
        // adapter.
        if (!StringUtil.isEmpty(listType))
            this.mListType = listType;

        initListViewType(this.mListType);

    }

    /**
     * 更新布局
     *
     * @param listType 列表的样式类型
     */
    public void updateRemoveHeadView(String listType) {
        // Clearing the header first means the new adapter gets no header, and a grid gets no
        // full-width span rule.
        mHeadView = null;
        if (!StringUtil.isEmpty(listType))
            this.mListType = listType;

        initListViewType(this.mListType);

    }

    /**
     * 更新布局
     *
     * @param headView 头部布局
     */
    public void updateListView(View headView) {
        // The assignment is unconditional, so passing null also removes the header on rebuild.
        this.mHeadView = headView;
        initListViewType(mListType);
    }

    /**
     * 更新布局
     *
     * @param headView 头部布局
     */
    public void updateListView(View headView, String listType) {
        this.mHeadView = headView;
        if (!StringUtil.isEmpty(listType))
            this.mListType = listType;
        initListViewType(this.mListType);
    }

    /**
     * Set by initListViewType and initGridLayoutManager; the scroll listener uses it to decide
     * which layout manager to query.
     */
    private boolean isLinearLayoutManager;

    /**
     * 初始化布局类
     *
     * @param listType 列表的样式类型
     */
    private void initListViewType(String listType) {
        // On either early return, the previous adapter and layout manager stay in place.
        if (listType == null) {
            return;
        }
        if (mRefreshView == null || mRefreshView.getRefreshableView() == null) {
            return;
        }
        // Drops the current child views before the new layout manager and adapter are set.
        mRefreshView.getRefreshableView().removeAllViews();
        // Defaults to linear for every key; only initGridLayoutManager turns it off.
        isLinearLayoutManager = true;
        switch (listType) {
            case GRID_LIST_STYLE:
                initGridLayoutManager(GRID_LIST_STYLE);
                break;
            case GRID_LIST2_STYLE:
                initGridLayoutManager(GRID_LIST2_STYLE);
                break;
            case GRID_LIST3_STYLE:
                initGridLayoutManager(GRID_LIST3_STYLE);
                break;
            case GRID_LIST4_STYLE:
                initGridLayoutManager(GRID_LIST4_STYLE);
                break;
            case LINEAR_LIST5_STYLE:
                initLinearLayoutManager(LINEAR_LIST5_STYLE);
                break;
            case GRID_SECONDS_KILL_STYLE:
                initGridLayoutManager(GRID_SECONDS_KILL_STYLE);
                break;
            case GRID_OFFICIAL_RECOMM_STYLE:
                initGridLayoutManager(GRID_OFFICIAL_RECOMM_STYLE);
                break;
            case GRID_SHOR_VIDEO_STYLE:
                initGridLayoutManager(GRID_SHOR_VIDEO_STYLE);
                break;
            case LINEAR_LIST_STYLE:
                initLinearLayoutManager(LINEAR_LIST_STYLE);
                break;
            case LINEAR_LIST_WPH_STYLE:
                initLinearLayoutManager(LINEAR_LIST_WPH_STYLE);
                break;
            case LINEAR_LIST_JDONG_STYLE:
                initLinearLayoutManager(LINEAR_LIST_JDONG_STYLE);
                break;
            case LINEAR_LIST2_STYLE:
                initLinearLayoutManager(LINEAR_LIST2_STYLE);
                break;
            case LINEAR_LIST3_STYLE:
                initLinearLayoutManager(LINEAR_LIST3_STYLE);
                break;
            case LINEAR_LIST4_STYLE:
                initLinearLayoutManager(LINEAR_LIST4_STYLE);
                break;
            // An unknown key shows the LINEAR_LIST_STYLE layout, while mListType keeps the unknown
            // value, so getListType still returns it.
            default:
                initLinearLayoutManager(LINEAR_LIST_STYLE);
                break;
        }
    }


    /**
     * A fresh adapter is built on every rebuild, and data given to the previous one through
     * refreshData is not passed on here; the goods-select flag is applied only to the GoodsAdapter
     * branch.
     */
    private void initLinearLayoutManager(String listType) {
        //适配器
        if (ifVisibleLine) {
            mGoodsAdapter = new GoodsPartingLineAdapter(mContext, listType);
        } else {
            mGoodsAdapter = new GoodsAdapter(mContext, listType);
            mGoodsAdapter.isOpenGoodsSelect(is_open_goods_select);
        }
        // Kept in a field because the scroll listener reads the first and last visible positions
        // from it.
        linearLayoutManager = new FastLinearScrollManager(mContext);

        //头布局
        if (mHeadView != null)
            mGoodsAdapter.setHeaderView(mHeadView);

        //设置规则
        mRefreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
        //设置适配器
        initGoodsAdapter();
    }

    /**
     * showType reaches the adapter only when it is non-empty; otherwise the two-argument adapter
     * constructors are used.
     */
    private void initGridLayoutManager(String listType) {
        isLinearLayoutManager = false;
        //设置显示样式
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        //适配器
        if (!StringUtil.isEmpty(showType)) {
            if (ifVisibleLine) {
                mGoodsAdapter = new GoodsPartingLineAdapter(mContext, listType, showType);
            } else {
                mGoodsAdapter = new GoodsAdapter(mContext, listType, showType);
                mGoodsAdapter.isOpenGoodsSelect(is_open_goods_select);
            }
        } else {
            if (ifVisibleLine) {
                mGoodsAdapter = new GoodsPartingLineAdapter(mContext, listType);
            } else {
                mGoodsAdapter = new GoodsAdapter(mContext, listType);
                mGoodsAdapter.isOpenGoodsSelect(is_open_goods_select);
            }
        }
        //头布局
        if (mHeadView != null) {
            // With a header, position 0 spans both columns and every other item takes one; for
            // example, a header plus 4 goods gives a full-width row followed by two rows of two.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (position == 0) ? 2 : 1;
                }
            });
            mGoodsAdapter.setHeaderView(mHeadView);
        }
        //设置规则
        mRefreshView.getRefreshableView().setLayoutManager(gridLayoutManager);
        //设置适配器
        initGoodsAdapter();
    }


    /**
     * 初始化 Adapter
     */
    private void initGoodsAdapter() {
        //判断适配器
        if (isEmptyAdapter())
            return;

        //设置监听
        setEventListener();

        //recyclerview的滑动监听
        mRefreshView.getRefreshableView().removeOnScrollListener(mRecyclerScrollListener);
        // Removing before adding keeps a single registration; otherwise each rebuild would add it
        // again, and one scroll would add dy to scrollY several times.
        mRefreshView.getRefreshableView().addOnScrollListener(mRecyclerScrollListener);
        //适配设置
        mRefreshView.getRefreshableView().setAdapter(mGoodsAdapter);

    }


    /**
     * 判断适配器
     *
     * @return
     */
    private boolean isEmptyAdapter() {
        if (mGoodsAdapter == null)
            return true;

        return false;
    }

    /**
     * With reset_list true, scroll tracking is reset before the new list reaches the adapter, so
     * later offsets count from the top.
     */
    public void refreshData(List<GoodsBean> goodsList, boolean reset_list) {
        if (isEmptyAdapter())
            return;
        if (reset_list) {
            scrollYToZero();
        }
        mGoodsAdapter.refreshData(goodsList, reset_list);
    }

    public void clear() {
        if (isEmptyAdapter())
            return;
        mGoodsAdapter.clear();
    }


    /**
     * 商品item的点击事件
     *
     * @param onItemClickInterf
     */
    public void setOnGoodsItemClick(BaseGoodsAdapter.OnItemClickInterf onItemClickInterf) {
        // If no adapter exists yet, the listener is not stored either, so it will not be
        // re-applied by later rebuilds.
        if (isEmptyAdapter())
            return;
        this.mOnItemClickInterf = onItemClickInterf;
        mGoodsAdapter.setOnItemClickInterf(mOnItemClickInterf);
    }

    /**
     * 适配器的事件监听
     */
    private void setEventListener() {
        // Re-applies the stored listeners to a newly built adapter. The select listener is passed
        // even when it is null, and it applies only to a GoodsAdapter.
        if (isEmptyAdapter())
            return;

        //商品事件监听
        if (null != mOnItemClickInterf)
            mGoodsAdapter.setOnItemClickInterf(mOnItemClickInterf);
        if (mGoodsAdapter instanceof GoodsAdapter)
            ((GoodsAdapter) mGoodsAdapter).setSelectGoodsListenner(mSelectGoodsListenner);

        //回到顶部
        if (mCivAction != null) {
            // The click handler notifies the external listener first, then resets scroll tracking,
            // then jumps (not smooth-scrolls) to position 0.
            mCivAction.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {

                    if (onScrollYtoTopListener != null) {
                        onScrollYtoTopListener.scrollToTop();
                    }

                    scrollYToZero();
                    //回到顶部
                    scrollToPosition();
                }
            });
        }
    }

    /**
     * Jumps to adapter position 0, which is the header when one is set; scrollY is left untouched
     * here.
     */
    public void scrollToPosition() {
        if (mRefreshView == null || mRefreshView.getRefreshableView() == null) {
            return;
        }
        mRefreshView.getRefreshableView().scrollToPosition(0);
    }

    /**
     * Returns "" rather than null when no key is held.
     */
    public String getListType() {
        if (StringUtil.isEmpty(mListType))
            return "";
        return mListType;
    }

    /**
     * Stored so that later rebuilds can re-attach it; it is applied at once only if the current
     * adapter is a GoodsAdapter.
     */
    public void setSelectGoodsListenner(GoodsAdapter.OnSelectGoodsListenner listenner) {
        this.mSelectGoodsListenner = listenner;
        if (mGoodsAdapter instanceof GoodsAdapter) {
            ((GoodsAdapter) mGoodsAdapter).setSelectGoodsListenner(listenner);
        }
    }

    public void notifyGoodsSelectOpen() {
        if (isEmptyAdapter())
            return;
        mGoodsAdapter.notifyGoodsSelectOpen();

    }

    /**
     * The flag is remembered only when the current adapter is a GoodsAdapter, so with dividing
     * lines on, the value is dropped. b must not be null, because assigning it to the boolean
     * field unboxes it.
     */
    public void setOpenGoodsSelect(Boolean b) {
        if (mGoodsAdapter instanceof GoodsAdapter) {
            is_open_goods_select = b;
            ((GoodsAdapter) mGoodsAdapter).isOpenGoodsSelect(b);
        }
    }

    /**
     * 刷新之后判断有修改的商品是否还选中
     *
     * @param goodsBean
     */
    public void unSelectData(GoodsBean goodsBean) {
        // Has no effect when the current adapter is not a GoodsAdapter; the second argument is
        // always true.
        if (mGoodsAdapter instanceof GoodsAdapter) {
            ((GoodsAdapter) mGoodsAdapter).unSelectData(goodsBean, true);
        }
    }

    /**
     * May return null, and the returned object is replaced on every rebuild.
     */
    public BaseGoodsAdapter getmGoodsAdapter() {
        return mGoodsAdapter;
    }


    /**
     * 定义一个监听列表滑动的接口
     */
    public interface OnScrollListener {
        /**
         * dx is this event's horizontal delta, but dy carries the running total scrollY, not this
         * event's vertical delta.
         */
        public void onScroll(float dx, float dy, String scrollState);
    }

    /**
     * 设置监听列表滑动
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * A single instance stays attached to the RecyclerView across rebuilds; it adds dy to scrollY
     * and fires onScrollListener.
     */
    private class RecyclerScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Print.println("dy:" + dy);
            Print.println("--dy_scrollY:" + scrollY);
            // scrollY is the sum of every dy since the last scrollYToZero; for example, events of
            // 30 and then -10 leave it at 20.
            scrollY += dy;
            Print.println("dy_scrollY:" + scrollY);
            int mScrolledXDistance = dx;
            float mScrolledYDistance = scrollY;


            // Compares against the value saved at the end of the previous call, so a positive dy
            // gives SCROLLUP and a negative one gives SCROLLDOWN; for example, last_stepY 100 and
            // scrollY 80 give SCROLLDOWN.
            if (last_stepY - scrollY > 0) {
                scrollAction = SCROLLDOWN;
            } else if (last_stepY - scrollY < 0) {
                scrollAction = SCROLLUP;
            } else {
                scrollAction = "";
            }

            if (onScrollListener != null) {
                onScrollListener.onScroll(mScrolledXDistance, mScrolledYDistance, scrollAction);
            }

            if (mCivAction == null || mRefreshView == null || mRefreshView.getRefreshableView() == null) {
                return;
            }

            int firstVisibleItem = 0, lastVisibleItem = 0;

            // move is handled once per set: n is the child index of item mIndex among the visible
            // children, and scrolling by that child's top brings it to the top edge.
            if (move) {
                move = false;
                int n = 0;
                if (isLinearLayoutManager) {
                    if (linearLayoutManager == null) return;
                    n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                } else {
                    if (gridLayoutManager == null) return;
                    n = mIndex - gridLayoutManager.findFirstVisibleItemPosition();
                }
                // The range check skips the adjustment when mIndex is above the first visible item
                // or past the visible children.
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            }

            // Reads from the layout manager built by the latest rebuild, chosen by
            // isLinearLayoutManager.
            if (isLinearLayoutManager) {
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            } else {
                firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }

            //回到顶部按钮的显示或消失
            final int limitSize = 10;
            // The button is shown once the first visible position is 10 or more, and hidden
            // otherwise. For example, first 12 shows it, while first 3 with last 14 hides it. Each
            // branch changes visibility only from GONE or VISIBLE, so an INVISIBLE button is left
            // as it is.
            if (limitSize <= firstVisibleItem) {
                if (mCivAction.getVisibility() == View.GONE) {
                    mCivAction.setVisibility(View.VISIBLE);
                }
            } else if (limitSize <= lastVisibleItem) {
                if (mCivAction.getVisibility() == View.VISIBLE) {
                    mCivAction.setVisibility(View.GONE);
                }
            } else {
                if (mCivAction.getVisibility() == View.VISIBLE) {
                    mCivAction.setVisibility(View.GONE);
                }
            }
            // Saved last, so the next event's direction is measured from this offset.
            last_stepY = scrollY;
        }
    }

    /**
     * Final and created once, so the remove-then-add in initGoodsAdapter always works on the same
     * object.
     */
    private final RecyclerScrollListener mRecyclerScrollListener = new RecyclerScrollListener();
    private boolean move;
    private int mIndex;
    /**
     * Held as a float but built only from whole-pixel dy values; it is reset by scrollYToZero,
     * refreshData with reset_list true, and the back-to-top click.
     */
    private float scrollY = 0;

    private float last_stepY;
    private String scrollAction = "";

    /**
     * Returns the accumulated offset since the last reset, not a position read from the
     * RecyclerView.
     */
    public float getScrollY() {
        return scrollY;
    }


    public void setOnScrollYtoTopListener(OnScrollYtoTopListener onScrollYtoTopListener) {
        this.onScrollYtoTopListener = onScrollYtoTopListener;
    }

    /**
     * scrollToTop fires on a back-to-top click before the internal reset and the jump to position
     * 0.
     */
    public interface OnScrollYtoTopListener {
        public void scrollToTop();
    }
}
