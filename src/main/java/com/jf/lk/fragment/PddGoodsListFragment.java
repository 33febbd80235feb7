/*
 * Shows a paged, pull-to-refresh list of goods fetched from a remote service, with a row of sort
 * tabs whose chosen sort value is sent with every request. initView builds the views and reads the
 * fragment arguments. initData then picks the tabs by user role and sends the first request, and
 * initListnner wires refresh, tab, scroll, item and selection callbacks; the latter two use views
 * made in initView, so it must run first. The tab row is moved between the scrolling list header
 * and a fixed container as the list scrolls. In batch-share mode, selected goods are kept in
 * allSelectGoods when comeFrom is COME_FROM_NORMAL, or handed to the hosting
 * PddSortGoodsListActivity when it is COME_FROM_SORTACTIVITY.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.CreateShapeActivity;
import com.jf.lk.activity.CreateShapeCanChoiceActivity;
import com.jf.lk.activity.DetailsPageActivity;
import com.jf.lk.activity.PddSortGoodsListActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.AdData;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.SerializableMap;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.banner.BannerView;
import com.sdk.jf.core.modular.view.goodsview.GoodsAdapter;
import com.sdk.jf.core.modular.view.goodsview.GoodsListView;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsAdapter;
import com.sdk.jf.core.modular.view.share.ShareUtils;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabItemView;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityJumpUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.fragment.BaseViewFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the share listener for ShareUtils, so share start, result, error and cancel drive
 * the progress dialog.
 */
public class PddGoodsListFragment extends BaseFragment implements UMShareListener {
    private View view;
    private LinearLayout fixed_tab_group;
    private GoodsListView goodsView;
    private CircleImageView civAction;
    private TopSortTabView topSortTabView;

    private Context context;


    /**
     * Tab signs: itemClick and itemReclick compare TopSortTabItemView.getSign() against these to
     * pick sortType, and the tab builders use the same strings as labels.
     */
    private final String COMPREHENSIVE_TAB = "综合";
    private final String DISCOUNT_PRICE_TAB = "价格";
    private final String SALES_VOLUME_TAB = "销量";
    private final String COMMISSION_RATE_TAB = "佣金";
    /**
     * Handed to GoodsListView; replaced from the arguments only when non-empty, so it is never
     * null.
     */
    private String listType = "";
    private String url = "";
    private String title = "";
    private ImageView iv_not_data;
    private TextView tv_not_data;

    /**
     * One-based page number sent with each request; reset to 1 on refresh, raised on load-more and
     * lowered again when a load-more request fails.
     */
    private int page = 1;
    /**
     * Sort value sent to the server; empty means the comprehensive order.
     */
    private String sortType = "";

    private LoginBean userBean;
    private ActivityJumpUtil mActivityJumpUtil;
    private ShareUtils shareUtils;
    private View common_tab_group;
    private LinearLayout rv_pop_goods_share_wechat_edit, rv_pop_goods_share_wechatfriend_edit;
    private PullToRefreshRecyclerView refreshView;
    /**
     * Image URLs of the current banner; showNotDataView uses its emptiness to decide whether to
     * push the empty-state image down.
     */
    private List<String> bitmapList;
    private ArrayList<GoodsBean> allSelectGoods;
    private BannerView mBannerView;
    private UserUtil userUtil;
    /**
     * True only until initData's first request has been sent, so the first load never sends ifRand
     * "1".
     */
    private boolean isFirstReq = true;
    /**
     * True for pull-down or tab changes (replace from page 1), false for pull-up (next page);
     * requestList reads it when the response arrives.
     */
    private boolean isRefresh = true;
    private String function_type_key = "";
    /**
     * Height in dp shared by the fixed tab container, the explain text, the header tab slot and
     * the tab view.
     */
    private final int TAB_HEIGHT = 36;//单位dp
    private TextView explain;

    /**
     * headerTabGroup keeps a fixed-height slot in the list header; tabGroup is the row that moves
     * between that slot and fixed_tab_group; headerView is the list header itself.
     */
    private LinearLayout headerTabGroup;
    private LinearLayout tabGroup;
    private LinearLayout headerView;
    /**
     * Top of headerTabGroup inside the header in pixels; the scroll offset at which the tab row is
     * pinned.
     */
    private int searchLayoutTop = 0;
    private boolean is_open_goods_select = false;
    /**
     * Tab items in the same order as the tab view, so a tab position from TopSortTabView indexes
     * straight into this list.
     */
    private ArrayList<TopSortTabItemView> topSortTabItemViews;
    public boolean isOpenBatchShare = false;
    private LinearLayout lin_not_data;
    /**
     * Extra request parameters from the arguments; copied into paramsMap before every request.
     */
    private Map<String, String> params;
    private LinearLayout ll_share_goods_layout, pop_share_goods_layout, share_goods_view_gourp;
    private TextView tv_share_goods_count;
    private RelativeLayout rl_share_goods_count;
    /**
     * Created in initData with the MyUrl.PDD_URL_API base; every list and shop-info request in
     * this class goes through it.
     */
    private HttpService httpService;
    /**
     * 当ToastView类型提示出现一次就消失
     */
    private boolean isToast = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getBundleData runs before GoodsListView is built so that a listType from the arguments
        // reaches its constructor.
        context = getActivity();
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        view = View.inflate(context, R.layout.activity_pddgoodslist, null);
        getBundleData();
        share_goods_view_gourp = (LinearLayout) view.findViewById(R.id.share_goods_view_gourp);
        ll_share_goods_layout = (LinearLayout) view.findViewById(R.id.ll_share_goods_layout);
        pop_share_goods_layout = (LinearLayout) view.findViewById(R.id.pop_share_goods_layout);
        tv_share_goods_count = (TextView) view.findViewById(R.id.tv_share_goods_count);
        rl_share_goods_count = (RelativeLayout) view.findViewById(R.id.rl_share_goods_count);
        rv_pop_goods_share_wechat_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechat_edit);
        rv_pop_goods_share_wechatfriend_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);
        civAction = (CircleImageView) view.findViewById(R.id.civ_action);
        fixed_tab_group = (LinearLayout) view.findViewById(R.id.fixed_tab_group);
        // Sizes the fixed container to the tab height converted from dp to pixels, so it has room
        // when tabGroup is moved into it.
        ViewGroup.LayoutParams layoutParams = fixed_tab_group.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        fixed_tab_group.setLayoutParams(layoutParams);

        // Header handed to GoodsListView; children are added in order: explain text, tab slot,
        // divider, empty view, and setBannerBitmap later inserts the banner at index 0.
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        goodsView = new GoodsListView(context, function_type_key, !StringUtil.isEmpty(listType) ? listType : "", false, headerView, civAction, refreshView);
        goodsView.setOpenGoodsSelect(is_open_goods_select);
        explain = new TextView(context);
        explain.setBackgroundColor(context.getResources().getColor(R.color.my_white));
        explain.setPadding(5, 5, 5, 5);
        headerView.addView(explain);
        // The cast works only after addView, because adding a view without params gives it the
        // parent's default LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) explain.getLayoutParams();
        layoutParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams2.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        layoutParams2.setMargins(0, 0, 0, DensityUtil.dip2px(context, 14));
        explain.setLayoutParams(layoutParams2);
        // Stays hidden; while gone it takes no height, so the tab slot can sit at the top of the
        // header.
        explain.setVisibility(View.GONE);
        initTab();

        LogUtil.e("拼多多列表-------------");
        return view;
    }

    /**
     * headerTabGroup has a fixed height, so the header keeps its size when tabGroup is moved out
     * to fixed_tab_group and scroll offsets stay comparable to searchLayoutTop.
     */
    private void initTab() {
        //headerTabGroup 解决冲突的view
        headerTabGroup = new LinearLayout(context);
        headerTabGroup.setOrientation(LinearLayout.HORIZONTAL);
        headerView.addView(headerTabGroup);
        ViewGroup.LayoutParams headerTabGroupLayoutParams = headerTabGroup.getLayoutParams();
        headerTabGroupLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        headerTabGroupLayoutParams.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        headerTabGroup.setLayoutParams(headerTabGroupLayoutParams);

        //tabGroup 商品列表tab
        tabGroup = new LinearLayout(context);
        tabGroup.setOrientation(LinearLayout.HORIZONTAL);
        tabGroup.setBackgroundColor(context.getResources().getColor(R.color.my_white));
        headerTabGroup.addView(tabGroup);
        ViewGroup.LayoutParams tabGroupLayoutParams = tabGroup.getLayoutParams();
        tabGroupLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        tabGroupLayoutParams.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        tabGroup.setLayoutParams(tabGroupLayoutParams);

        //tab
        topSortTabView = new TopSortTabView((BaseActivity) context, false);
        common_tab_group = topSortTabView.getView();
        tabGroup.addView(common_tab_group);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) common_tab_group.getLayoutParams();
        // The tab view takes the full screen width, minus nothing, with a 5 dp left margin.
        layoutParams.width = LK_Utils.getScreenWidth(context);
        layoutParams.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        layoutParams.setMargins(DensityUtil.dip2px(context, 5), 0, 0, DensityUtil.dip2px(context, 5));
        common_tab_group.setLayoutParams(layoutParams);

        // One-dp grey divider under the tab slot.
        View view = new LinearLayout(context);
        view.setBackgroundColor(context.getResources().getColor(R.color.mycolor_EEEEEE));
        headerView.addView(view);
        ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
        viewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        viewLayoutParams.height = DensityUtil.dip2px(context, 1);
        view.setLayoutParams(viewLayoutParams);

        // Empty-state view lives in the header so it scrolls with the list; hidden until
        // showNotDataView decides to show it.
        View view1 = View.inflate(context, R.layout.layout_not_data, null);
        lin_not_data = (LinearLayout) view1.findViewById(R.id.lin_not_data);
        lin_not_data.setVisibility(View.GONE);
        iv_not_data = (ImageView) view1.findViewById(R.id.iv_not_data);
        tv_not_data = (TextView) view1.findViewById(R.id.tv_not_data);
        tv_not_data.setVisibility(View.VISIBLE);
        headerView.addView(view1);
    }

    /**
     * The member is read before isShowTabLayout because the user's role chooses which tab set is
     * built.
     */
    @Override
    public void initData() {
        allSelectGoods = new ArrayList<GoodsBean>();
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();
        mActivityJumpUtil = new ActivityJumpUtil();

        topSortTabItemViews = new ArrayList<>();
        isShowTabLayout();
        // comeFrom starts as "" and is only replaced by non-empty arguments, so equals cannot hit
        // null; the batch-share button appears only for the normal source with a title.
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_NORMAL) && !StringUtil.isEmpty(title)) {
            setTitleType("textcontent_textright");
            setTitleRightContent("批量分享");
        }
        httpService = NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class);
        shareUtils = new ShareUtils(getActivity(), this);
        // The first request runs with isFirstReq true; flipping it afterwards lets later refreshes
        // on the first tab send ifRand "1".
        req_net();
        isFirstReq = !isFirstReq;
    }

    /**
     * Sets page and ifRand from isRefresh, merges the argument params into paramsMap, then sends
     * the request. Example: a refresh gives page 1; a pull-up while on page 3 gives page 4 with
     * ifRand "".
     */
    private void req_net() {
        if (isToast) {
            isToast = false;
        }
        if (isRefresh) {
            page = 1;
            // ifRand is "1" only for a refresh after the first load while tab 0 (the comprehensive
            // tab in both tab sets) is selected; every null check lets an unbuilt tab layout fall
            // through to "".
            if (!isFirstReq && topSortTabView != null && topSortTabView.getTop_sort_tablayout() != null && topSortTabView.getTop_sort_tablayout().getTabAt(0) != null && topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                ifRand = "1";
            } else {
                ifRand = "";
            }
        } else {
            page++;
            ifRand = "";
        }
        // The same params are re-applied on every request, and catId is re-read from paramsMap,
        // ending as whatever the map holds under "catId"; it is the fallback category for detail
        // and share screens.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramsMap.put(entry.getKey(), entry.getValue());
                catId = (String) paramsMap.get("catId");
            }
        }
        requestList();
    }

    /**
     * Sends paramsMap, sortType, ifRand and page, with results delivered on the main thread
     * through RxHelper. Every success and error path ends in finishRefresh so the pull indicator
     * is always released.
     */
    private void requestList() {
        httpService.getPddGoodsList(NetParams.getInstance()
                .reqGoodList2(getActivity(),paramsMap, sortType, "", ifRand, String.valueOf(page)))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(getActivity(),true) {
                    @Override
                    protected void _onResult(HomePageBean bean) {
                        if (bean.getResult().equals("OK")) {
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                // The banner is only updated when the goods list is non-empty.
                                if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
                                    setBannerBitmap(bean.getBannerList());
                                }
                                // Selection flags are set on the new beans before the list view
                                // shows them, so already-chosen goods appear checked.
                                makeGoodsData(bean.getList());
                                goodsView.refreshData(bean.getList(), isRefresh);
                                lin_not_data.setVisibility(View.GONE);
                            } else {
                                // An empty first page shows the empty view; an empty later page
                                // only toasts that there is no more content, leaving the list as
                                // it is.
                                if (isRefresh) {
                                    showNotDataView();
                                } else {
                                    new ToastView(context, getResources().getString(R.string.commongrid_no_more_content)).show();
                                }
                            }
                        } else {
                            // A result other than "OK" is shown to the user as the toast text.
                            new ToastView(context, bean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String s) {
                        // Undoes the pull-up increment so the next pull-up asks for the same page
                        // again; e.g. page 3 became 4, the request failed, page returns to 3.
                        if (!isRefresh) {
                            page--;
                        }
                        showNotDataView();
                        new ToastView(context, s).show();
                        finishRefresh();
                    }
                });
    }

    /**
     * Sends an analytics event "GOOE" with the current page, tab name and page title.
     */
    private void onEventParamMapRole() {
        Map<String, String> pam = new HashMap<>();
        pam.put("page", String.valueOf(page));
        pam.put("tab_sort_type", tab_name);
        pam.put("pageTitle", title);
        UMengEvent.onEventParamMapRole(context, "GOOE", pam);
    }

    //分享商品布局是否保持隐藏
    private boolean isKeepGone;

    @Override
    public void initListnner() {
        // Toggles batch share. Turning it on enables selection in the list and empties the
        // selection. Turning it off hides the popup, empties the selection and its thumbnails,
        // lets setShareGoodsListView hide the strip (count is now 0), and disables selection.
        setOnTitleRightTextClick(new BaseViewFragment.OnTitleRightTextClick() {
            @Override
            public void rightTextClick(View rightTextView) {
                isKeepGone = true;
                if (!isOpenBatchShare) {
                    updateFragmentSelectGoodsBg(true);
                    setTitleRightContent("取消分享");
                    isOpenBatchShare = true;
                } else {
                    setTitleRightContent("批量分享");
                    pop_share_goods_layout.setVisibility(View.GONE);
                    isOpenBatchShare = false;
                    clearSelectGoods();
                    share_goods_view_gourp.removeAllViews();
                    setShareGoodsListView();
                    updateFragmentSelectGoodsBg(false);
                }
            }
        });
        // Tapping the empty view starts a pull-down refresh, which reaches onPullDownToRefresh and
        // reloads page 1.
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                refreshView.setRefreshing();
            }
        });
        // List checkboxes go through the *Make methods, which store the choice either here or in
        // the sort activity, depending on comeFrom.
        goodsView.setSelectGoodsListenner(new GoodsAdapter.OnSelectGoodsListenner() {
            @Override
            public void unselect(GoodsBean bean) {
                removeSelectGoodsMake(bean);
            }

            @Override
            public int selectNumber() {
                return getSelectGoodsNumber();
            }

            @Override
            public void select(GoodsBean bean) {
                addSelectGoodsMake(bean);
            }
        });
        // Pins the tab row once the list scrolls up past searchLayoutTop and puts it back in the
        // header when scrolling down above it. Example: with searchLayoutTop 300, scrollY 310
        // upward pins it and 290 downward returns it. The parent checks avoid adding a view that
        // already has a parent, which Android rejects; other direction strings are ignored.
        goodsView.setOnScrollListener(new GoodsListView.OnScrollListener() {
            @Override
            public void onScroll(float scrollX, float scrollY, String scroll_direction) {
                switch (scroll_direction) {
                    case "scrollup":
                        if (scrollY >= searchLayoutTop) {
                            if (tabGroup.getParent() != fixed_tab_group) {
                                headerTabGroup.removeView(tabGroup);
                                fixed_tab_group.addView(tabGroup);
                            }
                        }

                        break;
                    case "scrolldown":
                        if (scrollY < searchLayoutTop) {
                            if (tabGroup.getParent() != headerTabGroup) {
                                fixed_tab_group.removeView(tabGroup);
                                headerTabGroup.addView(tabGroup);
                            }
                        }

                        break;
                }
            }
        });


        // Lets the user keep scrolling while a refresh runs.
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Releases an in-progress pull indicator at once; finishRefresh releases it again
                // when the request answers.
                if (refreshView.isRefreshing()) {
                    refreshView.onRefreshComplete();
                }
                isRefresh = true;
                req_net();
                // Label shows the current date and time, abbreviated, as the last update.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                req_net();
            }
        });
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            @Override
            public void itemReclick(final int position, boolean isReverse) {
                goodsView.scrollToPosition();
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isToast) {
                    isToast = false;
                }
                // position indexes topSortTabItemViews because the items were added in tab order.
                String sign = topSortTabItemViews.get(position).getSign();
                switch (sign) {
                    case DISCOUNT_PRICE_TAB:
                        if (isReverse) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        req_net();
                        break;
                    case COMMISSION_RATE_TAB:
                        if (isReverse) {
                            sortType = "10";
                        } else {
                            sortType = "9";
                        }
                        req_net();
                        break;

                }
            }

            @Override
            public void itemClick(final int position, boolean isReverse) {
                if (topSortTabItemViews == null) {
                    return;
                }
                goodsView.scrollToPosition();
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isToast) {
                    isToast = false;
                }
                // tab_name keeps the clicked sign for the analytics event.
                tab_name = topSortTabItemViews.get(position).getSign();
                switch (tab_name) {
                    case COMPREHENSIVE_TAB:
                        if (!"".equals(sortType)) {
                            sortType = "";
                        }
                        req_net();
                        break;
                    case DISCOUNT_PRICE_TAB:
                        if (isReverse) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        req_net();
                        break;
                    case SALES_VOLUME_TAB:
                        sortType = "8";
                        req_net();
                        break;
                    case COMMISSION_RATE_TAB:
                        if (isReverse) {
                            sortType = "10";
                        } else {
                            sortType = "9";
                        }
                        req_net();
                        break;
                }
            }
        });

        // actionFlag 1 opens the detail screen with the goods fields as extras; 2 opens the
        // share-creation screen directly, with whatever shop and text the last httpShopDetail call
        // stored.
        goodsView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
            @Override
            public void onActionListener(GoodsBean listBean, int actionFlag) {
                Intent intent;
                switch (actionFlag) {
                    case 1:
                        intent = new Intent(context,
                                DetailsPageActivity.class);
                        // Uses the goods' own category when it has one, otherwise the catId taken
                        // from the request parameters.
                        intent.putExtra("catId", StringUtil.isEmpty(listBean.getCatId()) ? catId : listBean.getCatId());
                        intent.putExtra("pic", listBean.getGoodsPic());
                        intent.putExtra("name", listBean.getGoodsName());
                        intent.putExtra("endprice", listBean.getEndPrice());
                        intent.putExtra("price", listBean.getPrice());
                        intent.putExtra("couponmoney", listBean.getCouponMoney());
                        intent.putExtra("goodId", listBean.getGoodsId());
                        intent.putExtra("activityId", listBean.getActivityId());
                        intent.putExtra("commission", listBean.getCommission());
                        intent.putExtra("platform", listBean.getPlatform());
                        intent.putExtra("sales", listBean.getSales());
                        ((BaseActivity) context).startActivity(intent);
                        break;
                    case 2:
                        goToCreatShareActivity(listBean);
                        break;
                }
            }
        });
    }

    /**
     * Shop info from the last successful httpShopDetail; it is not cleared, so it can belong to
     * earlier goods.
     */
    private GoodsDetailShopInfoBean.ShopBean mShopBean;
    private HttpService mHttpService;
    private String shareRecomText = "";
    private String catId = "";
    /**
     * Request parameters built up across requests; entries copied from params stay for all later
     * requests.
     */
    private Map<String,Object> paramsMap = new HashMap<>();

    /**
     * Fetches shop info for the goods, then opens the share screen whatever the outcome. Only an
     * "OK" result stores the shop (when present) and the description used as share text; non-OK
     * and errors open the screen with the previous values.
     */
    private void httpShopDetail(final GoodsBean listBean) {
        httpService.getGoodsDetailShopInfo(
                NetParams.getInstance().getGoodsDetailShopInfo(context, listBean.getGoodsId(), "1"))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<GoodsDetailShopInfoBean>(context,true) {
                    @Override
                    protected void _onResult(GoodsDetailShopInfoBean goodsDetailShopInfoBean) {
                        if ("OK".equals(goodsDetailShopInfoBean.getResult())) {
                            if (goodsDetailShopInfoBean.getShop() != null) {
                                mShopBean = goodsDetailShopInfoBean.getShop();
                            }
                            shareRecomText = goodsDetailShopInfoBean.getDes();
                            goToCreatShareActivity(listBean);
                        } else {
                            goToCreatShareActivity(listBean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        goToCreatShareActivity(listBean);
                    }
                });
    }

    /**
     * shareType is fixed at "2", so CreateShapeCanChoiceActivity is always chosen; the extras
     * mirror the goods fields plus share text and shop.
     */
    private void goToCreatShareActivity(GoodsBean listBean) {
        Intent intent;
        String shareType = "2";
        switch (shareType) {
            case "1":
                intent = new Intent(getActivity(), CreateShapeActivity.class);
                break;
            case "2":
                intent = new Intent(getActivity(), CreateShapeCanChoiceActivity.class);
                break;
            default:
                intent = new Intent(getActivity(), CreateShapeActivity.class);
                break;
        }
        intent.putExtra("catId", StringUtil.isEmpty(listBean.getCatId()) ? catId : listBean.getCatId());
        intent.putExtra("goodsId", listBean.getGoodsId());
        intent.putExtra("activityId", listBean.getActivityId());
        intent.putExtra("endprice", listBean.getEndPrice());
        intent.putExtra("commission", listBean.getCommission());
        intent.putExtra("price", listBean.getPrice());
        intent.putExtra("name", listBean.getGoodsName());
        intent.putExtra("couponmoney", listBean.getCouponMoney());
        intent.putExtra("remnContent",shareRecomText);
        intent.putExtra("pic", listBean.getGoodsPic());
        intent.putExtra("platform", listBean.getPlatform());
        intent.putExtra("sales", listBean.getSales());
        // mShopBean may be null when no shop info was ever loaded.
        intent.putExtra("shop",mShopBean);
        startActivity(intent);
    }

    /**
     * Switches selection mode in the list and empties allSelectGoods; the thumbnail strip is left
     * for the caller to clear.
     */
    private void updateFragmentSelectGoodsBg(boolean isOpen) {
        notifyGoodsSelectOpen(isOpen);
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<GoodsBean>();
        } else {
            allSelectGoods.clear();
        }
    }


    /**
     * Rebuilds the thumbnail strip from allSelectGoods after each addition; each thumbnail and
     * delete icon carries its GoodsBean as a tag for the click handlers and removeSelectView.
     */
    private void initSelectView() {
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        for (int i = 0, sie = allSelectGoods.size(); i < sie; i++) {
            final GoodsBean bean = allSelectGoods.get(i);
            View itemView = View.inflate(context, R.layout.view_official_select_item, null);
            itemView.setTag(bean);
            share_goods_view_gourp.addView(itemView);
            // Called per item so the count badge tracks the strip while it is rebuilt.
            setShareGoodsListView();
            ImageView official_select_item_image = (ImageView) itemView.findViewById(R.id.official_select_item_image);
            ImageView official_select_item_imagedelet = (ImageView) itemView.findViewById(R.id.official_select_item_imagedelet);
            ViewUtil.setImageNoScaleType(context, bean.getSmallPic(), official_select_item_image);
            // positon stores the index the image browser opens at; removeSelectView renumbers it
            // after a removal.
            bean.positon = i;
            official_select_item_image.setTag(bean);
            official_select_item_image.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The browser gets the small images of all selected goods and opens at the
                    // tapped item's index.
                    ArrayList<ImageBrowseItemBeen> img = new ArrayList<ImageBrowseItemBeen>();
                    for (GoodsBean goodBean : allSelectGoods) {
                        ImageBrowseItemBeen itemBeen = new ImageBrowseItemBeen();
                        itemBeen.url = goodBean.getSmallPic();
                        itemBeen.type = "0";
                        img.add(itemBeen);
                    }
                    GoodsBean bean = (GoodsBean) v.getTag();
                    ImageBrowseBeen been = new ImageBrowseBeen();
                    been.imgs = img;
                    been.position = bean.positon;
                    been.fileNme = bean.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("image_browsedata", been);
                    intent.putExtras(data);
                    startActivity(intent);
                }
            });

            official_select_item_imagedelet.setTag(bean);
            // Deleting through the thumbnail goes the same route as unchecking in the list, so
            // list and strip stay in step.
            official_select_item_imagedelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final GoodsBean bean = (GoodsBean) v.getTag();
                    removeSelectGoodsMake(bean);
                }
            });
        }
    }

    /**
     * Empties the selection list only; thumbnails and list checkboxes are not touched.
     */
    public void clearSelectGoods() {
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<GoodsBean>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * Shows the share popup and re-attaches its click handlers on every call; setOnClickListener
     * replaces the previous handler, so they do not pile up. Both share buttons stop with a toast
     * when the app package checked by isInstallApp is missing or fewer than three goods are
     * selected.
     */
    private void showSharePopupWindow() {
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }
        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择一个商品哦~", 48, 0, 800).show();
                    return;
                }
            }
        });
        rv_pop_goods_share_wechatfriend_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择三个商品哦~", 48, 0, 800).show();
                    return;
                }
            }
        });

        // The count badge toggles the selected-goods strip and records the choice in isKeepGone,
        // so later updates respect a strip the user hid.
        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_share_goods_layout.getVisibility() == View.VISIBLE) {
                    isKeepGone = true;
                    ll_share_goods_layout.setVisibility(View.GONE);
                } else {
                    isKeepGone = false;
                    ll_share_goods_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Title text is only set under the same condition that made the title button visible in
     * initData.
     */
    private void setTitleRightContent(String content) {
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_NORMAL) && !StringUtil.isEmpty(title)) {
            setRightContent(content, getResources().getColor(R.color.mycolor_theme));
        }
    }

    /**
     * Marks goods in a newly loaded page whose id is already selected. Example: selected ids {A,
     * C} and page [A, B, C] leave A and C with select true. The inner break means only the first
     * bean with a matching id in the page is marked.
     */
    private void makeGoodsData(List<GoodsBean> beanList) {
        ArrayList<GoodsBean> mList = null;
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_SORTACTIVITY) && context instanceof PddSortGoodsListActivity) {
            mList = ((PddSortGoodsListActivity) context).getAllSelectGoods();
        }
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_NORMAL)) {
            mList = allSelectGoods;
        }
        // With no selection source or an empty selection, beans keep whatever select flag they
        // arrived with.
        if (mList == null || mList.size() == 0) {
            return;
        }
        for (GoodsBean selectBean : mList) {
            for (GoodsBean mGoodsBean : beanList) {
                if (selectBean.getGoodsId().equals(mGoodsBean.getGoodsId())) {
                    mGoodsBean.setSelect(true);
                    break;
                }
            }
        }
    }

    /**
     * Routes an unselect to the sort activity or to this fragment by comeFrom; any other value,
     * including COME_FROM_SORTFRAMMENT, does nothing.
     */
    public void removeSelectGoodsMake(GoodsBean bean) {
        if (bean == null) {
            return;
        }
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_SORTACTIVITY) && context instanceof PddSortGoodsListActivity) {
            ((PddSortGoodsListActivity) context).removeSelectGoods(bean);
        }
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_NORMAL)) {
            removeSelectGoods(bean);
        }
    }

    /**
     * Unchecks the goods in the list view; a no-op before initView has built it.
     */
    public void removeListSelectGoods(GoodsBean bean) {
        if (goodsView == null) {
            return;
        }
        goodsView.unSelectData(bean);
    }

    /**
     * Routes a selection to the sort activity or to this fragment by comeFrom, in the same way as
     * removeSelectGoodsMake.
     */
    private void addSelectGoodsMake(GoodsBean bean) {
        if (bean == null) {
            return;
        }
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_SORTACTIVITY) && context instanceof PddSortGoodsListActivity) {
            ((PddSortGoodsListActivity) context).addSelectGoods(bean);
        }
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_NORMAL)) {
            addSelectGoods(bean);
        }
    }

    /**
     * Goods are matched by goods id; a repeat only shows a toast and leaves the selection
     * unchanged. New goods are appended and the strip is rebuilt.
     */
    public void addSelectGoods(GoodsBean bean) {
        if (bean == null) {
            return;
        }
        for (GoodsBean oldsBean : allSelectGoods) {
            if (bean.getGoodsId().equals(oldsBean.getGoodsId())) {
                new ToastView(context, "亲，这个商品已经选择过了！").show();
                return;
            }
        }
        allSelectGoods.add(bean);
        initSelectView();
    }

    /**
     * The list entry is removed before the thumbnail. The goods list is always told to uncheck the
     * item, even when it was not in the selection.
     */
    public void removeSelectGoods(GoodsBean bean) {
        if (bean == null) {
            return;
        }
        // Matching is by goods id, so the bean passed in may be a different instance from the one
        // stored.
        GoodsBean findgoods = null;
        for (GoodsBean oldsBean : allSelectGoods) {
            if (bean.getGoodsId().equals(oldsBean.getGoodsId())) {
                findgoods = oldsBean;
                break;
            }
        }
        if (findgoods != null) {
            allSelectGoods.remove(findgoods);
            removeSelectView(findgoods);
        }
        removeListSelectGoods(bean);
    }

    public void removeSelectView(GoodsBean bean) {
        if (bean == null) {
            return;
        }
        // The child count is read once, and the loop breaks right after removing a child, so no
        // index is used after the group shrinks.
        final int count = share_goods_view_gourp.getChildCount();
        String goodId = bean.getGoodsId();
        for (int i = 0; i < count; i++) {
            // Every child was tagged with its GoodsBean in initSelectView, so the cast holds.
            GoodsBean bean2 = (GoodsBean) share_goods_view_gourp.getChildAt(i).getTag();
            if (goodId.equals(bean2.getGoodsId())) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                setShareGoodsListView();
                break;
            }
        }
        // Renumbers the remaining goods so thumbnail positions match list indexes; e.g. removing B
        // from [A, B, C] moves C from 2 to 1.
        for (int i = 0; i < allSelectGoods.size(); i++) {
            allSelectGoods.get(i).positon = i;
        }
    }

    /**
     * Feeds the list adapter's selectNumber; returns 0 for any comeFrom other than the normal and
     * sort-activity sources.
     */
    public int getSelectGoodsNumber() {
        int size = 0;
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_SORTACTIVITY) && context instanceof PddSortGoodsListActivity) {
            size = ((PddSortGoodsListActivity) context).getSelectSize();
        }
        if (comeFrom.equals(PddGoodsListFragment.COME_FROM_NORMAL)) {
            size = allSelectGoods.size();
        }
        return size;
    }

    //设置分享商品布局数据
    private void setShareGoodsListView() {
        int count = share_goods_view_gourp.getChildCount();
        if (count > 0) {
            if (!isKeepGone) {
                ll_share_goods_layout.setVisibility(View.VISIBLE);
            }
            tv_share_goods_count.setText(count + "");
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Re-measures on focus gain, when the header has been laid out and positions are real.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            measureSearchLayoutTop();
        }
    }

    /**
     * 测量tab布局的顶部位置，并据此把tab放到头部或固定布局中
     */
    private void measureSearchLayoutTop() {
        if (headerTabGroup != null) {
            searchLayoutTop = headerTabGroup.getTop();
        }
        if (headerTabGroup == null || fixed_tab_group == null) {
            return;
        }
        if (searchLayoutTop == 0) {
            if (tabGroup.getParent() != fixed_tab_group) {
                headerTabGroup.removeView(tabGroup);
                fixed_tab_group.addView(tabGroup);
            }
        } else if (goodsView.getScrollY() < searchLayoutTop) {
            if (tabGroup.getParent() != headerTabGroup) {
                fixed_tab_group.removeView(tabGroup);
                headerTabGroup.addView(tabGroup);
            }
        } else {
            if (tabGroup.getParent() != fixed_tab_group) {
                headerTabGroup.removeView(tabGroup);
                fixed_tab_group.addView(tabGroup);
            }
        }
    }

    /**
     * Role "0" gets the consumer tab set and any other role the agent set; with no user or role,
     * the consumer set is used.
     */
    private void isShowTabLayout() {
        if (userBean != null && userBean.getUser() != null && userBean.getUser().getRole() != null) {
            if ("0".equals(userBean.getUser().getRole())) {
                //消费者展示 TAB
                setConsumersTabLayout();
            } else {
                setAgentTabLayout();
            }
        } else {
            setConsumersTabLayout();
        }
    }

    /**
     * Clears the items and the tab view first so a repeated call does not duplicate tabs.
     */
    private void setAgentTabLayout() {
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<>();
        } else {
            topSortTabItemViews.clear();
        }
        topSortTabView.clearView();
        Resources resources = context.getResources();
        // Order here fixes tab positions: comprehensive 0, sales 1, price 2, commission 3; req_net
        // relies on tab 0 being comprehensive.
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.tab_direction_bottom), resources.getDrawable(R.mipmap.tab_direction_bottom_select)));
        // Price and commission get an extra flag and a third drawable; they are the two tabs whose
        // sortType depends on isReverse.
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.tab_tow_direction_none), resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                resources.getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabItemViews.add(new TopSortTabItemView(context, COMMISSION_RATE_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.tab_tow_direction_none), resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                resources.getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabView.setTabStyle("", topSortTabItemViews);
    }

    /**
     * Builds the same four tabs in the same order as setAgentTabLayout, so position handling is
     * identical for both roles.
     */
    private void setConsumersTabLayout() {
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<>();
        } else {
            topSortTabItemViews.clear();
        }
        topSortTabView.clearView();
        Resources resources = context.getResources();
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.tab_direction_bottom), resources.getDrawable(R.mipmap.tab_direction_bottom_select)));
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.tab_tow_direction_none), resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                resources.getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabItemViews.add(new TopSortTabItemView(context, COMMISSION_RATE_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.tab_tow_direction_none), resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                resources.getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabView.setTabStyle("", topSortTabItemViews);
    }


    /**
     * 设置轮播图
     */
    private void setBannerBitmap(final List<HomePageBean.BannerListBean> list) {
        bitmapList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getImg() != null) {
                bitmapList.add(list.get(i).getImg());
            }
        }

        if (mBannerView == null) {
            mBannerView = new BannerView((BaseActivity) context);
            headerView.addView(mBannerView.getView(), 0);
        }
        // bitmapList was just created, so only its size matters; with no images the banner keeps
        // its earlier data.
        if (bitmapList != null && bitmapList.size() > 0) {
            mBannerView.setBannerData(bitmapList);
            mBannerView.setOnBannerItemListenner(new BannerView.OnBannerItemListenner() {
                @Override
                public void bannerItemClick(BannerView bannerView, int position) {
                    AdData.ActivityListBean bean = new AdData.ActivityListBean();
                    bean.viewClass = list.get(position).getViewClass();
                    bean.img = list.get(position).getImg();
                    bean.extras = list.get(position).getExtras();
                    bean.des = list.get(position).getDes();
                    mActivityJumpUtil.bannerGotoActivity(
                            context, bean);

                }
            });
        }
        measureSearchLayoutTop();
    }

    /**
     * Without a banner, the empty image is pushed down by a quarter of the window height, e.g. 400
     * px in a 1600 px window.
     */
    private void showNotDataView() {
        if (bitmapList == null || bitmapList.size() == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, getWindowHeight() / 4, 0, 0);
            iv_not_data.setLayoutParams(layoutParams);
        }
        LogUtil.e("getChildCount--------" + refreshView.getRefreshableView().getChildCount());
        // The empty view is shown only when the RecyclerView has at most one attached child; with
        // two or more it stays hidden.
        if (refreshView.getRefreshableView().getChildCount() - 1 > 0) {
            lin_not_data.setVisibility(View.GONE);
        } else {
            lin_not_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the pull-to-refresh indicator; called at the end of every request outcome.
     */
    private void finishRefresh() {
        refreshView.onRefreshComplete();
    }

    /**
     * 获取传过来的bundle值
     */
    public void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        title = bundle.getString("title");
        if (!StringUtil.isEmpty(bundle.getString("url"))) {
            url = bundle.getString("url");
        }
        if (!StringUtil.isEmpty(bundle.getString("listType"))) {
            listType = bundle.getString("listType");
        }
        SerializableMap serializableMap = (SerializableMap) bundle.get("params");
        if (serializableMap != null && serializableMap.getMap() != null) {
            params = serializableMap.getMap();
        }

        if (!StringUtil.isEmpty(bundle.getString("goodslist_comefrom_key"))) {
            comeFrom = bundle.getString("goodslist_comefrom_key");
        }
    }


    /**
     * Stores the flag so initView applies it when the list is built later, and pushes it to the
     * list now if it already exists.
     */
    public void notifyGoodsSelectOpen(boolean open_goods_select) {
        this.is_open_goods_select = open_goods_select;
        if (goodsView != null) {
            goodsView.setOpenGoodsSelect(is_open_goods_select);
            goodsView.notifyGoodsSelectOpen();
        }
    }

    /**
     * Joins selected goods ids with commas and drops the trailing comma; e.g. ids 11 and 22 give
     * "11,22".
     */
    private String getGoodsIds() {
        StringBuffer goodids = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            goodids.append(allSelectGoods.get(i).getGoodsId() + ",");
        }
        return goodids.substring(0, goodids.length() - 1);
    }

    /**
     * Share callbacks: start shows the progress dialog, success toasts and closes it, while error
     * and cancel only close it.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        new ToastView(context, "分享成功").show();
        dismissDialog();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissDialog();
    }

    /**
     * Closes the progress dialog when the fragment pauses, so it does not outlast the screen.
     */
    @Override
    public void onPause() {
        super.onPause();

        dismissDialog();
    }

    /**
     * Values for goodslist_comefrom_key; they decide where selected goods are stored, and only the
     * first two are handled by the selection methods.
     */
    public static final String COME_FROM_NORMAL = "come_from_normal";
    public static final String COME_FROM_SORTACTIVITY = "come_from_sortactivity";
    public static final String COME_FROM_SORTFRAMMENT = "come_from_sortframment";

    private String comeFrom = "";
    /**
     * Starts on the comprehensive tab's sign, matching the default empty sortType, and is sent in
     * the analytics event.
     */
    private String tab_name = "综合";
    /**
     * Sent with each list request; set by req_net before every call.
     */
    private String ifRand="";
}
