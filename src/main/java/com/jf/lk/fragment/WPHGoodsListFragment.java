package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.Gravity;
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
import com.jf.lk.activity.WPHSortGoodsListActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.AdData;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.dialog.UniversalDialog;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.banner.BannerView;
import com.sdk.jf.core.modular.view.goodsview.GoodsAdapter;
import com.sdk.jf.core.modular.view.goodsview.GoodsListView;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsAdapter;
import com.sdk.jf.core.modular.view.share.EnhanceShareImageBeen;
import com.sdk.jf.core.modular.view.share.EnhanceShareView;
import com.sdk.jf.core.modular.view.share.EnhanceShareViewStyle;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.modular.view.share.ShareUtils;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabItemView;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.ActivityJumpUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.fragment.BaseViewFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.mosaic.MosaicBitMapStyleThree;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As the UMShareListener it shows or hides the base loading dialog while a share runs. As the
 * EnhanceShareView.OnShareInfo it is asked by shareViewStyle for the image and text to send.
 */
public class WPHGoodsListFragment extends BaseFragment implements UMShareListener,EnhanceShareView.OnShareInfo {

    private View view;
    private TopSortTabView topSortTabView;
    private ImageView iv_not_data;
    private TextView tv_not_data;
    private LinearLayout rv_pop_goods_share_wechat_edit;
    private LinearLayout rv_pop_goods_share_wechatfriend_edit;
    private CircleImageView civAction;
    /**
     * Expected values of the "goodslist_comefrom_key" argument. With the normal value the fragment
     * keeps the selection itself and may show the batch-share title button; with the sort-activity
     * value every selection call is forwarded to the host WPHSortGoodsListActivity.
     */
    public static final String COME_FROM_NORMAL_WPH = "come_from_normal_wph";
    public static final String COME_FROM_SORTACTIVITY_WPH = "come_from_sortactivity_wph";
    public static final String COME_FROM_SORTFRAMMENT_WPH = "come_from_sortframment_wph";
    /**
     * Stays "" when the argument is missing or empty, so every comeFrom comparison fails: there is
     * no title button and no selection storage.
     */
    private String comeFrom = "";
    private LinearLayout fixed_tab_group, tabGroup, headerTabGroup;
    private View common_tab_group;
    private ArrayList<TopSortTabItemView> topSortTabItemViews;
    /**
     * These labels are both the tab texts and the signs that the tab listener switches on, so each
     * must equal the getSign value of the matching TopSortTabItemView built in setAgentTabLayout
     * or setConsumersTabLayout.
     */
    private final String COMPREHENSIVE_TAB = "综合";
    private final String SALES_VOLUME_TAB = "销量";
    private final String DISCOUNT_PRICE_TAB = "价格";
    private final String COMMISSION_RATE_TAB = "佣金";

    /**
     * Sign of the tab picked last through itemClick; it is the value reported as "tab_sort_type"
     * by onEventParamMapRole.
     */
    private String tab_name = COMPREHENSIVE_TAB;
    /**
     * One-based page sent to the server. req_net resets it to 1 on refresh and increments it for
     * load-more, and a failed load-more decrements it so the same page is asked for again.
     */
    private int page = 1;
    private String listType = "";
    private String url = "";
    private String title = "";
    /**
     * Sort code sent with every request. The tab listener sets it, and it starts as "0", the code
     * for the comprehensive tab.
     */
    private String sortType = "0";
    /**
     * Category id taken from the "catId" argument. goToCreatShareActivity also uses it when a
     * goods item has no catId of its own.
     */
    private String categoryType = "";
    private String key = "";
    /**
     * True only until initData has sent its first request, which flips it. While true, req_net
     * leaves ifRand empty even if a tab looks selected.
     */
    private boolean isFirstReq = true;

    private String function_type_key = "";

    /**
     * Height in dp of every tab container and of the explain label; each use converts it with
     * DensityUtil.dip2px.
     */
    private final int TAB_HEIGHT = 36;
    /**
     * Pixel top of headerTabGroup inside the list header, set by measureSearchLayoutTop. The
     * scroll listener compares the scroll offset with it to decide where tabGroup lives.
     */
    private int searchLayoutTop = 0;
    private PullToRefreshRecyclerView refreshView;
    private GoodsListView goodsView;
    /**
     * Banner image URLs from the latest banner response. showNotDataView also reads it: when it is
     * null or empty, the empty-data image is pushed down.
     */
    private List<String> bitmapList;
    private TextView explain;
    private LinearLayout headerView;
    private LinearLayout ll_share_goods_layout;
    private LinearLayout pop_share_goods_layout;
    private TextView tv_share_goods_count;
    private RelativeLayout rl_share_goods_count;
    private LinearLayout lin_not_data;
    private HttpService httpService;
    private BannerView mBannerView;
    private ActivityJumpUtil mActivityJumpUtil;
    private LoginBean userBean;
    private UserUtil userUtil;
    /**
     * Set by the title-bar toggle in initListnner: true while batch-share mode is on.
     */
    public boolean isOpenBatchShare;
    private LinearLayout share_goods_view_gourp;
    /**
     * Selection kept when comeFrom is the normal value. Its order gives each thumbnail its
     * positon, and entries are unique by goodsId.
     */
    private ArrayList<GoodsBean> allSelectGoods;
    /**
     * Mode for the next req_net: true reloads page 1 and replaces the list, false appends the next
     * page.
     */
    private boolean isRefresh = true;
    private boolean is_open_goods_select = false;
    private boolean isToast = true;
    private Context context;
    private APKPermission apkPermission;
    private UniversalDialog shareDialog;
    private EnhanceShareView shareView;
    private EnhanceShareViewStyle shareViewStyle;
    private String shareRecomText = "";
    private GoodsDetailShopInfoBean.ShopBean mShopBean;
    private String mShareType = "";
    /**
     * Goods item last acted on in the list. getShareParam reads its image URL and share
     * description.
     */
    private GoodsBean mListBean;
    /**
     * Poster from the latest producePoster run. The previous bitmap is recycled when a new one
     * arrives, and getShareParam hands this one to the share.
     */
    private Bitmap goodsPoster;
    /**
     * Created when the field is initialised, so it posts to the Looper of the thread that builds
     * the fragment. producePoster uses it to bring the poster back from the pool thread.
     */
    private Handler handler = new Handler();
    private ShareUtils shareUtils;
    /**
     * "1" when a refresh happens with the first tab selected, otherwise ""; only req_net sets it.
     */
    private String ifRand  = "";


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later view and the BaseActivity casts use this context, so the host activity must
        // be a BaseActivity.
        context = getActivity();
        view = View.inflate(context, R.layout.activity_wphgoodslist,null);
        // Must run before listType is read just below and before GoodsListView is created, because
        // the arguments fill listType, categoryType and comeFrom.
        getBundleData();
        share_goods_view_gourp = (LinearLayout) view.findViewById(R.id.share_goods_view_gourp);
        ll_share_goods_layout = (LinearLayout)view.findViewById(R.id.ll_share_goods_layout);
        pop_share_goods_layout = (LinearLayout)view.findViewById(R.id.pop_share_goods_layout);
        tv_share_goods_count = (TextView)view.findViewById(R.id.tv_share_goods_count);
        rl_share_goods_count = (RelativeLayout)view.findViewById(R.id.rl_share_goods_count);
        rv_pop_goods_share_wechat_edit = (LinearLayout)  view.findViewById(R.id.rv_pop_goods_share_wechat_edit);
        rv_pop_goods_share_wechatfriend_edit = (LinearLayout)  view.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);
        civAction = (CircleImageView)view.findViewById(R.id.civ_action);
        // Bar outside the list that holds tabGroup once the list has scrolled past the tab row; it
        // gets the same height as the in-list row.
        fixed_tab_group =  (LinearLayout) view.findViewById(R.id.fixed_tab_group);
        ViewGroup.LayoutParams tab_layout_parametes = fixed_tab_group.getLayoutParams();
        tab_layout_parametes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tab_layout_parametes.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        fixed_tab_group.setLayoutParams(tab_layout_parametes);

        // Vertical container passed to GoodsListView as the list header. The explain label, tab
        // row, divider and empty view are appended in that order, and the banner is later put at
        // index 0.
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        refreshView = (PullToRefreshRecyclerView)view.findViewById(R.id.refreshView);
        String listt = "";
        if (!StringUtil.isEmpty(listType)) {
            listt = listType;
        }
        goodsView = new GoodsListView(context, listt, headerView, civAction, refreshView);
        goodsView.setOpenGoodsSelect(is_open_goods_select);

        explain = new TextView(context);
        explain.setBackgroundColor(context.getResources().getColor(R.color.my_white));
        explain.setPadding(5, 5, 5, 5);
        headerView.addView(explain);
        // The cast works because addView gave explain default LinearLayout.LayoutParams; reading
        // the params before addView would give null.
        LinearLayout.LayoutParams explainLinearLayout = (LinearLayout.LayoutParams)explain.getLayoutParams();
        explainLinearLayout.width = LinearLayout.LayoutParams.MATCH_PARENT;
        explainLinearLayout.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        explainLinearLayout.setMargins(0, 0, 0, DensityUtil.dip2px(context, 14));
        explain.setLayoutParams(explainLinearLayout);

        explain.setVisibility(View.GONE);
        // Runs after explain has been added, so the tab row, divider and empty view come after the
        // label in the header.
        initTab();

        LogUtil.e("唯品会列表-------------");
        // Share panel with four targets. Its view becomes the content of the bottom dialog that
        // producePoster opens.
        shareView = new EnhanceShareView((BaseActivity) context, null);
        shareView.buildInstruct("share_wechat").buildInstruct("share_wechat_friend").
                buildInstruct("share_qq").buildInstruct("share_qqspace").show();
        shareDialog = new UniversalDialog(context);
        shareDialog.setDialogGravity(Gravity.BOTTOM);
        shareDialog.setDispalay(1, -1);
        shareDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        shareDialog.setItemView(shareView.getView());
        return view;
    }

    /**
     * tabGroup sits inside headerTabGroup, and headerTabGroup has a fixed 36dp height of its own.
     * When tabGroup is moved to the fixed bar, the header keeps the empty slot at the same height,
     * so the list items below do not jump.
     */
    private void initTab() {
        headerTabGroup = new LinearLayout(context);
        headerTabGroup.setOrientation(LinearLayout.HORIZONTAL);
        headerView.addView(headerTabGroup);
        ViewGroup.LayoutParams tab_layout_parametes = headerTabGroup.getLayoutParams();
        tab_layout_parametes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tab_layout_parametes.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        headerTabGroup.setLayoutParams(tab_layout_parametes);

        tabGroup = new LinearLayout(context);
        tabGroup.setOrientation(LinearLayout.HORIZONTAL);
        tabGroup.setBackgroundColor(context.getResources().getColor(R.color.my_white));
        headerTabGroup.addView(tabGroup);
        ViewGroup.LayoutParams tab_common_layout_parametes = tabGroup.getLayoutParams();
        tab_common_layout_parametes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tab_common_layout_parametes.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        tabGroup.setLayoutParams(tab_common_layout_parametes);

        // The tab view is built empty here; isShowTabLayout in initData fills it with items later,
        // so initView must finish before initData.
        topSortTabView = new TopSortTabView((BaseActivity) context,false);
        common_tab_group = topSortTabView.getView();
        tabGroup.addView(common_tab_group);
        LinearLayout.LayoutParams central_tab_common_layout_parametes = (LinearLayout.LayoutParams)common_tab_group.getLayoutParams();
        // The inner tab view gets the full screen width and not MATCH_PARENT, with a 5dp left
        // margin.
        central_tab_common_layout_parametes.width = LK_Utils.getScreenWidth(context);
        central_tab_common_layout_parametes.height = DensityUtil.dip2px(context, TAB_HEIGHT);
        central_tab_common_layout_parametes.setMargins(DensityUtil.dip2px(context, 5), 0, 0, DensityUtil.dip2px(context, 5));
        common_tab_group.setLayoutParams(central_tab_common_layout_parametes);

        // A 1dp grey divider under the tab row.
        LinearLayout line = new LinearLayout(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.mycolor_EEEEEE));
        headerView.addView(line);
        ViewGroup.LayoutParams line_layout_parametes = line.getLayoutParams();
        line_layout_parametes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        line_layout_parametes.height = DensityUtil.dip2px(context, 1);
        line.setLayoutParams(line_layout_parametes);

        // 没有数据时展示view
        View no_data_view = View.inflate(context, R.layout.layout_not_data, null);
        // Hidden at first; showNotDataView shows it, and a tap on it starts a pull refresh, as set
        // up in initListnner.
        lin_not_data = (LinearLayout) no_data_view.findViewById(R.id.lin_not_data);
        lin_not_data.setVisibility(View.GONE);
        iv_not_data = (ImageView) no_data_view.findViewById(R.id.iv_not_data);
        tv_not_data = (TextView) no_data_view.findViewById(R.id.tv_not_data);
        tv_not_data.setVisibility(View.VISIBLE);
        headerView.addView(no_data_view);
    }

    /**
     * Order matters: userBean must be loaded before isShowTabLayout picks the tab set,
     * topSortTabItemViews must exist before that call, and httpService must exist before req_net.
     */
    @Override
    public void initData() {
        allSelectGoods = new ArrayList<GoodsBean>();
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();
        mActivityJumpUtil = new ActivityJumpUtil();
        apkPermission = new APKPermission();
        shareViewStyle = new EnhanceShareViewStyle((BaseActivity) getActivity(), shareView, this);
        topSortTabItemViews = new ArrayList<>();
        isShowTabLayout();
        // The batch-share title button appears only for the normal comeFrom value with a non-empty
        // title, the same condition that setTitleRightContent checks.
        if (comeFrom.equals(COME_FROM_NORMAL_WPH) && !StringUtil.isEmpty(title)) {
            setTitleType("textcontent_textright");
            setTitleRightContent("批量分享");
        }
        httpService = NetHttpApi.getInstance().getService(MyUrl.WPH_URL, HttpService.class);
        shareUtils = new ShareUtils(getActivity(), this);
        req_net();
        // Flipped after the first request has started, so later refreshes compute ifRand from the
        // tab state.
        isFirstReq = !isFirstReq;
    }

    /**
     * Example: a refresh after the first load with tab 0 selected sets page=1 and ifRand="1". A
     * load-more while on page 3 sets page=4 and ifRand="". The first call from initData gives
     * page=1 and ifRand="".
     */
    private void req_net(){
        if(isToast){
            isToast = false;
        }
        if(isRefresh){
            page = 1;
            // Any missing tab object along the chain sends an empty ifRand instead of reading
            // isSelected.
            if(isFirstReq || topSortTabView == null || topSortTabView.getTop_sort_tablayout() == null
                    || topSortTabView.getTop_sort_tablayout().getTabAt(0) == null){
                ifRand = "";
            }else{
                ifRand = topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected() ? "1" : "";
            }
        }else{
            page++;
            ifRand = "";
        }
        requestList();
    }

    /**
     * Sends page, categoryType, sortType and key to the list endpoint. The response lands in
     * _onResult or _onError, and both branches end the pull-to-refresh indicator.
     */
    private void requestList(){
        // The single | evaluates both sides; either null shows a toast and sends no request.
        if(categoryType == null | sortType == null) {
            new ToastView(context,"参数错误").show();
            return;
        }
        httpService.getWPHGoodsList(NetParams.getInstance().getWPHGoodsList(getActivity(),String.valueOf(page),
                categoryType,sortType, key)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<HomePageBean>(getActivity(),true) {
            @Override
            protected void _onResult(HomePageBean homePageBean) {
                if(homePageBean.getResult().equals("OK")){
                    // Banner data is applied before the goods, and makeGoodsData flags
                    // already-selected items before refreshData shows the page, so the selection
                    // marks appear on first draw.
                    if(homePageBean.getList() != null && homePageBean.getList().size() > 0){
                        if(homePageBean.getBannerList() != null && homePageBean.getBannerList().size() > 0){
                            setBannerBitmap(homePageBean.getBannerList());
                        }
                        makeGoodsData(homePageBean.getList());
                        goodsView.refreshData(homePageBean.getList(), isRefresh);
                    }else{
                        if(isRefresh){
                            showNotDataView();
                        }else{
                            new ToastView(context,getResources().getString(R.string.commongrid_no_more_content)).show();
                        }
                    }
                }else{
                    new ToastView(context, homePageBean.getResult()).show();
                }
                finishRefresh();
            }

            @Override
            protected void _onError(String message) {
                // Runs on load-more errors too. Lowering page undoes the increment from req_net,
                // so the next pull-up asks for the same page again.
                showNotDataView();
                if(!isRefresh){
                    page--;
                }
                new ToastView(context, message).show();
                finishRefresh();
            }
        });
    }

    /**
     * Sends the current page, tab sign and title as the "GOOE" event through UMengEvent.
     */
    private void onEventParamMapRole() {
        Map<String, String> eventParamMapRoleCollect = new HashMap<>();
        eventParamMapRoleCollect.put("page", String.valueOf(page));
        eventParamMapRoleCollect.put("tab_sort_type", tab_name);
        eventParamMapRoleCollect.put("pageTitle", title);
        UMengEvent.onEventParamMapRole(context, "GOOE", eventParamMapRoleCollect);
    }

    @Override
    public void initListnner() {
        // Toggles batch-share mode. Turning it off empties the selection, removes every thumbnail,
        // lets setShareGoodsListView hide both share layouts now that there are no children, and
        // then turns off item selection in the list.
        setOnTitleRightTextClick(new BaseViewFragment.OnTitleRightTextClick() {
            @Override
            public void rightTextClick(View v) {
                // Keeps the thumbnail list collapsed when later selections call
                // setShareGoodsListView.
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
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Starting the refresh from code goes through onPullDownToRefresh below, so the
                // page-1 reload logic stays in one place.
                refreshView.setRefreshing();
            }
        });
        // Connects the adapter's select, unselect and count queries to the comeFrom-dependent
        // storage: local or the host activity.
        goodsView.setSelectGoodsListenner(new GoodsAdapter.OnSelectGoodsListenner() {
            public void select(GoodsBean selectGood) {
                addSelectGoodsMake(selectGood);
            }

            @Override
            public int selectNumber() {
                return getSelectGoodsNumber();
            }

            @Override
            public void unselect(GoodsBean unselectGood) {
                removeSelectGoodsMake(unselectGood);
            }

        });
        goodsView.setOnScrollListener(new GoodsListView.OnScrollListener() {

            @Override
            public void onScroll(float scroll_x, float scroll_y, String direction) {
                // Example: with searchLayoutTop=300 px, scrolling up to 320 moves tabGroup into
                // the fixed bar, and scrolling back down to 280 returns it to the header. The
                // parent checks stop a view from being added while it already has a parent, which
                // Android rejects with an exception.
                switch (direction) {
                    case "scrollup":
                        if (scroll_y >= searchLayoutTop && tabGroup.getParent() != fixed_tab_group) {
                            headerTabGroup.removeView(tabGroup);
                            fixed_tab_group.addView(tabGroup);
                        }
                        break;
                    case "scrolldown":
                        if (scroll_y < searchLayoutTop && tabGroup.getParent() != headerTabGroup) {
                            fixed_tab_group.removeView(tabGroup);
                            headerTabGroup.addView(tabGroup);
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // 上拉 下拉
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (refreshView.isRefreshing()) {
                    refreshView.onRefreshComplete();
                }
                isRefresh = true;
                req_net();
                String label = DateUtils.formatDateTime(context.getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Load-more: req_net will increment page and append the results.
                isRefresh = false;
                req_net();
            }
        });
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            @Override
            public void itemClick(int position, boolean isReverse) {//未选中点击
                if (topSortTabItemViews == null)
                    return;
                goodsView.scrollToPosition();
                if (1 != page) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isToast) {
                    isToast = false;
                }
                // position indexes topSortTabItemViews, whose order from the tab builders is
                // comprehensive, price, sales, commission.
                tab_name = topSortTabItemViews.get(position).getSign();
                switch (tab_name) {
                    case COMPREHENSIVE_TAB:// 综合
                        if (!"0".equals(sortType)) {
                            sortType = "0";
                        }
                        req_net();
                        break;
                    case SALES_VOLUME_TAB:// 销量
                        sortType = "1";
                        req_net();
                        break;
                    case DISCOUNT_PRICE_TAB:// 唯品价
                        // isReverse comes from the tab view's direction state; true picks the
                        // descending code.
                        if(isReverse){//降=4;升=5
                            sortType = "4";
                        }else{
                            sortType = "5";
                        }
                        req_net();
                        break;
                    case COMMISSION_RATE_TAB:// 佣金
                        if(isReverse){//降=3;升=2
                            sortType = "3";
                        }else{
                            sortType = "2";
                        }
                        req_net();
                        break;
                }
            }

            @Override
            public void itemReclick(int position, boolean isReverse) {//选中点击
                goodsView.scrollToPosition();
                if (1 != page) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isToast) {
                    isToast = false;
                }
                String tab_name = topSortTabItemViews.get(position).getSign();
                switch (tab_name) {
                    case DISCOUNT_PRICE_TAB:// 价格
                        if(isReverse){//降=4;升=5
                            sortType = "4";
                        }else{
                            sortType = "5";
                        }
                        req_net();
                        break;
                    case COMMISSION_RATE_TAB:// 佣金
                        if(isReverse){//降=3;升=2
                            sortType = "3";
                        }else{
                            sortType = "2";
                        }
                        req_net();
                        break;
                }
            }

        });

        goodsView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {

            @Override
            public void onActionListener(GoodsBean info, int action) {
                // Stored before the switch because getShareParam later reads this item's image and
                // share text.
                mListBean = info;
                switch (action) {
                    case 1:// 商品详情
                        JumpActivityUtil.gotoWeChatWebViewActivity(context, "", info.getCpsUrl(), false);
                        break;
                    case 2:// 分享
                        // The item needs an image URL before a poster is built, because
                        // getShareParam only adds the poster when that URL is non-empty.
                        if(StringUtil.isEmpty(info.getImageUrl())){
                            new ToastView(context, "无法获取商品图").show();
                            return;
                        }
                        producePoster(mListBean);
                        break;
                    default:
                }
            }
        });

        shareView.setOnShareItemClick(new EnhanceShareView.OnShareItemClick() {
            @Override
            public void itemClick(String share_instruct) {
                mShareType = share_instruct;
                if (Build.VERSION.SDK_INT >= 23) {
                    apkPermission.verifyStoragePermissions(getActivity());
                } else {
                    jumpToShareGoods();
                }
                dismissShareDialog();
            }
        });

        apkPermission.setOnPermissonPermitCallback(new APKPermission.onPermissonPermitCallback() {
            @Override
            public void Permited() {
                jumpToShareGoods();
            }
        });

        apkPermission.setOnPermissonRejectCallback(new APKPermission.onPermissonRejectCallback() {
            @Override
            public void Rejected() {
                // A refusal does not share; it asks for the permission again.
                apkPermission.reOpenPermissonAsk(getActivity(), "");
            }
        });
    }

    /**
     * Renders the QR code of the goods URL at size 300 on the calling thread, joins it with the
     * goods data into a poster on the default pool, then posts back through handler. There it
     * replaces goodsPoster, recycles the previous bitmap unless it is the same object, and opens
     * the share dialog.
     */
    private void producePoster(final GoodsBean listBean) {
        final Bitmap qr_bitmap = BitmapUtil.createQRBitmap(listBean.getCpsUrl(), 300);
        if (qr_bitmap == null) {
            new ToastView(context,"生成二维码海报失败，请刷新重试").show();
            return;
        }
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap poster = MosaicBitMapStyleThree.jointBitmap(context, listBean.getTitle(), listBean.getMarketPrice(), listBean.getCommissionValue(), listBean.getVipPrice(), listBean.getImageUrl(), "6", qr_bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 回收上一张海报
                        if (goodsPoster != null && goodsPoster != poster && !goodsPoster.isRecycled()) {
                            goodsPoster.recycle();
                        }
                        goodsPoster = poster;
                        if (goodsPoster != null) {
                            new ToastView(context, "海报创建成功").show();
                            shareDialog.show();
                        } else {
                            new ToastView(context, "海报创建失败，请稍后重试").show();
                        }
                    }
                });
            }
        });
    }

    private void dismissShareDialog(){
        if(shareDialog != null){
            shareDialog.dismiss();
        }
    }

    /**
     * Loads shop information for the goods. Success, a non-OK result and an error all continue to
     * goToCreatShareActivity; mShopBean and shareRecomText are updated only on an OK result.
     */
    private void httpShopDetail(final GoodsBean listBean) {
        httpService.getGoodsDetailShopInfo(NetParams.getInstance().getGoodsDetailShopInfo(context, listBean.getGoodsId(), "1")).compose(RxHelper.io_mianCall()).
                subscribe(new RxSubscribe<GoodsDetailShopInfoBean>(context, true) {
                    @Override
                    protected void _onResult(GoodsDetailShopInfoBean shopInfoBean) {
                        if ("OK".equals(shopInfoBean.getResult())) {
                            if (shopInfoBean.getShop() != null) {
                                mShopBean = shopInfoBean.getShop();
                            }
                            shareRecomText = shopInfoBean.getDes();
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

    private void goToCreatShareActivity(GoodsBean listBean) {
        Intent intent;
        // The switch is on the constant "2", so CreateShapeCanChoiceActivity is the target.
        switch ("2"){
            case "1":
                intent = new Intent(getActivity(), CreateShapeActivity.class);
                break;
            case "2":
                intent = new Intent(getActivity(), CreateShapeCanChoiceActivity.class);
                break;
            default:
                // 默认值
                intent = new Intent(getActivity(), CreateShapeActivity.class);
                break;
        }
        // Falls back to the list's categoryType when the goods item has no catId.
        intent.putExtra("catId", StringUtil.isEmpty(listBean.getCatId()) ? categoryType : listBean.getCatId());
        intent.putExtra("goodsId", listBean.getGoodsId());
        intent.putExtra("activityId", listBean.getActivityId());
        intent.putExtra("endprice", listBean.getEndPrice());
        intent.putExtra("commission", listBean.getCommission());                // 商品佣金
        intent.putExtra("price", listBean.getPrice());
        intent.putExtra("name", listBean.getGoodsName());
        intent.putExtra("couponmoney", listBean.getCouponMoney());
        intent.putExtra("remnContent", shareRecomText);
        intent.putExtra("pic", listBean.getGoodsPic());
        intent.putExtra("platform", listBean.getPlatform());        // 平台
        intent.putExtra("sales", listBean.getSales());
        // mShopBean can still be null here when no shop response has set it.
        intent.putExtra("shop", mShopBean);
        startActivity(intent);
    }

    /**
     * Rebuilds the whole thumbnail strip from allSelectGoods, giving each entry positon equal to
     * its index. Example: three selected goods give three children, and setShareGoodsListView,
     * called after each add, ends showing "3".
     */
    private void initSelectView() {
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        int selectSize = allSelectGoods.size();
        for (int i = 0; i < selectSize; i++) {
            GoodsBean listBean = allSelectGoods.get(i);
            View view = View.inflate(context, R.layout.view_official_select_item, null);
            view.setTag(listBean);
            share_goods_view_gourp.addView(view);
            setShareGoodsListView();
            // 商品图片与删除按钮
            ImageView imageView = (ImageView) view.findViewById(R.id.official_select_item_image);
            ImageView deletView = (ImageView) view.findViewById(R.id.official_select_item_imagedelet);
            ViewUtil.setImageNoScaleType(context, listBean.getSmallPic(), imageView);
            listBean.positon = i;
            imageView.setTag(listBean);
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The browser gets every selected image and opens at the tapped entry's
                    // positon, so positon must match the list order kept by removeSelectView.
                    ArrayList<ImageBrowseItemBeen> array = new ArrayList<ImageBrowseItemBeen>();
                    for (GoodsBean mbean : allSelectGoods) {
                        ImageBrowseItemBeen bit = new ImageBrowseItemBeen();
                        bit.url = mbean.getSmallPic();
                        bit.type = "0";
                        array.add(bit);
                    }
                    GoodsBean listBean = (GoodsBean) v.getTag();
                    ImageBrowseBeen bitmap = new ImageBrowseBeen();
                    bitmap.imgs = array;
                    bitmap.position = listBean.positon;
                    bitmap.fileNme = listBean.getGoodsId();
                    Intent in = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", bitmap);
                    in.putExtras(bundle);
                    startActivity(in);
                }
            });
            deletView.setTag(listBean);
            deletView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag carries the goods item, so deletion goes through the same comeFrom
                    // routing as unselecting in the list.
                    GoodsBean listbean = (GoodsBean) v.getTag();
                    removeSelectGoodsMake(listbean);
                }
            });
        }
    }

    public void clearSelectGoods() {
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * Opens the share popup and sets its listeners again on each call, replacing the earlier ones.
     * The two share buttons first check that the com.tencent.mm package is installed and return
     * with a toast when fewer than three goods are selected.
     */
    private void showSharePopupWindow() {
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }
        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                boolean isWeChatEnable = LK_Utils.isInstallApp("com.tencent.mm", context);
                if (!isWeChatEnable) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择一个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }
            }
        });
        rv_pop_goods_share_wechatfriend_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                boolean isWeChatEnable = LK_Utils.isInstallApp("com.tencent.mm", context);
                if (!isWeChatEnable) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }
            }
        });
        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter collapses or expands the thumbnail list and records the
                // choice in isKeepGone, so setShareGoodsListView does not reopen a list the user
                // closed.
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

    private void setTitleRightContent(String str) {
        if (comeFrom.equals(COME_FROM_NORMAL_WPH) && !StringUtil.isEmpty(title)) {
            setRightContent(str, getResources().getColor(R.color.mycolor_theme));
        }
    }

    /**
     * 改变fragment中选择数据的背景颜色
     */
    private void updateFragmentSelectGoodsBg(boolean is_open_goods_select) {
        notifyGoodsSelectOpen(is_open_goods_select);
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * 将选中的数据状态展示
     */
    private void makeGoodsData(List<GoodsBean> listData) {
        ArrayList<GoodsBean> allSelectGoods = null;
        if (comeFrom.equals(COME_FROM_SORTACTIVITY_WPH) && context instanceof WPHSortGoodsListActivity) {
            allSelectGoods = ((WPHSortGoodsListActivity) context).getAllSelectGoods();
        }
        if (comeFrom.equals(COME_FROM_NORMAL_WPH)) {
            allSelectGoods = this.allSelectGoods;
        }
        if (allSelectGoods == null || allSelectGoods.size() == 0)
            return;
        for (GoodsBean info : allSelectGoods) {
            for (GoodsBean listBean : listData) {
                if (info.getGoodsId().equals(listBean.getGoodsId())) {
                    listBean.setSelect(true);
                    break;
                }
            }
        }
    }

    /**
     * Routes an unselect by comeFrom. The host activity handles the sort-activity case, and
     * removeSelectGoods handles the normal case.
     */
    public void removeSelectGoodsMake(GoodsBean info) {
        if (info == null)
            return;
        if (comeFrom.equals(COME_FROM_SORTACTIVITY_WPH)) {
            if (context instanceof WPHSortGoodsListActivity) {
                ((WPHSortGoodsListActivity) context).removeSelectGoods(info);
            }
        }

        if (comeFrom.equals(COME_FROM_NORMAL_WPH)) {
            removeSelectGoods(info);
        }
    }

    /**
     * 去除fragment中列表的状态 info 为要删除的条件
     */
    public void removeListSelectGoods(GoodsBean info) {
        if (goodsView == null)
            return;
        goodsView.unSelectData(info);
    }

    /**
     * 获取到选择的数据后向队列中添加
     */
    private void addSelectGoodsMake(GoodsBean info) {
        if (info == null)
            return;
        if (comeFrom.equals(COME_FROM_SORTACTIVITY_WPH)) {
            if (context instanceof WPHSortGoodsListActivity) {
                ((WPHSortGoodsListActivity) context).addSelectGoods(info);
            }
        }

        if (comeFrom.equals(COME_FROM_NORMAL_WPH)) {
            addSelectGoods(info);
        }
    }

    /**
     * 添加操作
     *
     * @param listBean
     */
    public void addSelectGoods(GoodsBean listBean) {
        if (listBean == null)
            return;
        for (GoodsBean info : allSelectGoods) {
            if (listBean.getGoodsId().equals(info.getGoodsId())) {
                new ToastView(context, "亲，这个商品已经选择过了！").show();
                return;
            }
        }
        allSelectGoods.add(listBean);
        initSelectView();
    }

    /**
     * 删除操作
     *
     * @param listBean
     */
    public void removeSelectGoods(GoodsBean listBean) {
        if (listBean == null)
            return;
        GoodsBean delete = null;
        for (GoodsBean info : allSelectGoods) {
            if (listBean.getGoodsId().equals(info.getGoodsId())) {
                delete = info;
                break;
            }
        }
        if (delete != null) {
            removeSelectView(delete);
            allSelectGoods.remove(delete);
        }

        removeListSelectGoods(listBean);
    }

    /**
     * Removes the first thumbnail whose tagged goods id matches, then renumbers positon across
     * allSelectGoods and skips that id, because it is still in the list. Example: [A, B, C] minus
     * B gives A=0 and C=1.
     */
    public void removeSelectView(GoodsBean info) {
        if (info == null) {
            return;
        }
        int size = share_goods_view_gourp.getChildCount();
        String goodsId = info.getGoodsId();
        for (int i = 0; i < size; i++) {
            GoodsBean listBean = (GoodsBean) share_goods_view_gourp.getChildAt(i).getTag();
            String mgoodsid = listBean.getGoodsId();
            if (goodsId.equals(mgoodsid)) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                setShareGoodsListView();
                break;
            }
        }
        int index = 0;
        for (int i = 0; i < allSelectGoods.size(); i++) {
            GoodsBean listBean = allSelectGoods.get(i);
            if (!goodsId.equals(listBean.getGoodsId())) {
                listBean.positon = index++;
            }

        }
    }

    /**
     * 获取选择数据的数量
     *
     * @return
     */
    public int getSelectGoodsNumber() {
        if (comeFrom.equals(COME_FROM_SORTACTIVITY_WPH)) {
            if (context instanceof WPHSortGoodsListActivity) {
                return ((WPHSortGoodsListActivity) context).getSelectSize();
            }
        } else if (comeFrom.equals(COME_FROM_NORMAL_WPH)) {
            return allSelectGoods.size();
        }
        return 0;
    }

    /**
     * True when the user collapsed the thumbnail list or toggled batch share; it stops
     * setShareGoodsListView from expanding the list again.
     */
    private boolean isKeepGone = false;

    /**
     * The counter shows the number of thumbnail views, not the size of allSelectGoods. With no
     * thumbnails both the list and the popup are hidden.
     */
    private void setShareGoodsListView() {
        if (share_goods_view_gourp.getChildCount() > 0) {
            if (!isKeepGone) {
                ll_share_goods_layout.setVisibility(View.VISIBLE);
            }
            tv_share_goods_count.setText(share_goods_view_gourp.getChildCount() + "");
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 窗口获得焦点时测量fragment中tab栏的位置
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            measureSearchLayoutTop();
        }
    }

    /**
     * 测量fragment中tab栏的位置
     */
    private void measureSearchLayoutTop() {
        if (headerTabGroup != null)
            searchLayoutTop = headerTabGroup.getTop();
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
     * 判断需要显示的tab栏型号
     */
    private void isShowTabLayout() {
        if (userBean == null || userBean.getUser() == null || userBean.getUser().getRole() == null) {
            setConsumersTabLayout();
            return;
        }
        String type = userBean.getUser().getRole();
        if ("0".equals(type)) {// 普通用户
            setConsumersTabLayout();
        } else {// 代理用户
            setAgentTabLayout();
        }
    }

    /**
     * 代理用户tab栏显示
     */
    private void setAgentTabLayout() {
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<>();
        } else {
            topSortTabItemViews.clear();
        }
        topSortTabView.clearView();
        Resources resources = context.getResources();
        topSortTabItemViews.add(new TopSortTabItemView(context,COMPREHENSIVE_TAB,resources.getColor( R.color.mycolor_565656),resources.getColor( R.color.mycolor_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context,DISCOUNT_PRICE_TAB, resources.getColor(R.color.mycolor_565656),resources.getColor( R.color.mycolor_theme),resources.getDrawable(R.mipmap.tab_tow_direction_none), resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true, resources.getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabItemViews.add(new TopSortTabItemView(context,SALES_VOLUME_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme), resources.getDrawable(R.mipmap.tab_direction_bottom), resources.getDrawable(R.mipmap.tab_direction_bottom_select)));
        topSortTabItemViews.add(new TopSortTabItemView(context,COMMISSION_RATE_TAB,resources.getColor( R.color.mycolor_565656),resources.getColor( R.color.mycolor_theme), resources.getDrawable(R.mipmap.tab_tow_direction_none),resources.getDrawable( R.mipmap.tab_tow_direction_bottom_select), true,  resources.getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabView.setTabStyle("",topSortTabItemViews);
    }

    /**
     * Same four items and order as setAgentTabLayout; the tab listener depends on this order
     * through position.
     */
    private void setConsumersTabLayout() {
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<>();
        } else {
            topSortTabItemViews.clear();
        }
        topSortTabView.clearView();
        Resources resources = context.getResources();
        topSortTabItemViews.add(new TopSortTabItemView(context,COMPREHENSIVE_TAB,resources.getColor( R.color.mycolor_565656),resources.getColor( R.color.mycolor_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context,DISCOUNT_PRICE_TAB, resources.getColor(R.color.mycolor_565656),resources.getColor( R.color.mycolor_theme),resources.getDrawable(R.mipmap.tab_tow_direction_none), resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true, resources.getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabItemViews.add(new TopSortTabItemView(context,SALES_VOLUME_TAB, resources.getColor(R.color.mycolor_565656), resources.getColor(R.color.mycolor_theme), resources.getDrawable(R.mipmap.tab_direction_bottom), resources.getDrawable(R.mipmap.tab_direction_bottom_select)));
        topSortTabItemViews.add(new TopSortTabItemView(context,COMMISSION_RATE_TAB,resources.getColor( R.color.mycolor_565656),resources.getColor( R.color.mycolor_theme), resources.getDrawable(R.mipmap.tab_tow_direction_none),resources.getDrawable( R.mipmap.tab_tow_direction_bottom_select), true,  resources.getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabView.setTabStyle("",topSortTabItemViews);
    }

    /**
     * 设置banner头部展示
     */
    private void setBannerBitmap(final List<HomePageBean.BannerListBean> list) {
        bitmapList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getImg_url() != null) {
                bitmapList.add(list.get(i).getImg_url());
            }
        }
        if (mBannerView == null) {
            mBannerView = new BannerView((BaseActivity) context);
            headerView.addView(mBannerView.getView(), 0);
        }
        if (bitmapList != null && bitmapList.size() > 0) {
            mBannerView.setBannerData(bitmapList);
            mBannerView.setOnBannerItemListenner(new BannerView.OnBannerItemListenner() {
                @Override
                public void bannerItemClick(BannerView bannerView, int position) {
                    // Builds the jump target from the original response list at the clicked
                    // position and lets ActivityJumpUtil open it.
                    AdData.ActivityListBean bean = new AdData.ActivityListBean();
                    bean.viewClass = list.get(position).getViewClass();
                    bean.img = list.get(position).getImg_url();
                    bean.extras = list.get(position).getExtras();
                    bean.des = list.get(position).getDes();
                    mActivityJumpUtil.bannerGotoActivity(context, bean);
                }
            });
        }
        measureSearchLayoutTop();
    }

    // 没有数据的展示
    private void showNotDataView() {
        // With no banner, the empty image is pushed down by a quarter of the window height.
        if (bitmapList == null || bitmapList.size() == 0) {
            LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parames.setMargins(0, getWindowHeight() / 4, 0, 0);
            iv_not_data.setLayoutParams(parames);
        }
        LogUtil.e("getChildCount--------" + refreshView.getRefreshableView().getChildCount());
        // The empty view is shown only when the RecyclerView has at most one child attached.
        // Example: 1 child shows it, 5 children hide it.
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
     * 结束刷新
     */
    private void finishRefresh() {
        refreshView.onRefreshComplete();
    }

    /**
     * 获取bundle的数据
     */
    public void getBundleData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            title = mBundle.getString("title");
            if (!StringUtil.isEmpty(mBundle.getString("url"))) {
                url = mBundle.getString("url");
            }
            if (!StringUtil.isEmpty(mBundle.getString("listType"))) {
                listType = mBundle.getString("listType");
            }
            if (!StringUtil.isEmpty(mBundle.getString("catId"))) {
                categoryType = mBundle.getString("catId");
            }
            if (!StringUtil.isEmpty(mBundle.getString("goodslist_comefrom_key"))) {
                comeFrom = mBundle.getString("goodslist_comefrom_key");
            }
        }
    }

    /**
     * 改变商品选择的状态
     *
     * @param is_open_goods_select
     */
    public void notifyGoodsSelectOpen(boolean is_open_goods_select) {
        this.is_open_goods_select = is_open_goods_select;
        if (goodsView != null) {
            goodsView.setOpenGoodsSelect(this.is_open_goods_select);
            goodsView.notifyGoodsSelectOpen();
        }
    }

    /**
     * 获取当前列表正在选择的商品ID
     *
     * @return String
     */
    private String getGoodsIds() {
        StringBuffer selectGoodsIds = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            selectGoodsIds.append(allSelectGoods.get(i).getGoodsId()).append(",");
        }
        return selectGoodsIds.substring(0, selectGoodsIds.length() - 1);
    }

    /**
     * umeng 分享监听-----------------------start-----------------------------
     **/

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Umeng calls this when a share starts; the base loading dialog stays up until onResult,
        // onError or onCancel.
        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        new ToastView(context, "分享成功").show();
        dismissDialog();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dismissDialog();
    }
    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
    }
    /**
     * umeng 分享监听-----------------------end-----------------------------
     **/

    private void jumpToShareGoods() {
        if (StringUtil.isEmpty(mShareType)) {
            return;
        }
        if (shareViewStyle == null) {
            return;
        }
        switch (mShareType) {
            case "share_wechat":
                shareViewStyle.shareWechat();
                break;
            case "share_wechat_friend":
                shareViewStyle.shareWechatFriend();
                break;
            case "share_qq":
                shareViewStyle.shareQQ();
                break;
            case "share_qqspace":
                shareViewStyle.shareQQSpace();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String error) {
    }
    @Override
    public ShareParamBean getShareParam() {
        ShareParamBean shareParam = new ShareParamBean();
        if (!StringUtil.isEmpty(mListBean.getImageUrl())) {
            List<EnhanceShareImageBeen> shareImageBeens = new ArrayList<>();
            EnhanceShareImageBeen mImageBeans = new EnhanceShareImageBeen();
            mImageBeans.bitmapType = 0;
            mImageBeans.shareImageType = "1";
            mImageBeans.image_bitmap = goodsPoster;
            shareImageBeens.add(mImageBeans);
            shareParam.shareImageUrls = shareImageBeens;
            shareParam.shareText = mListBean.getShareDesc();
        }
        return shareParam;
    }

    @Override
    public ShareNetworkReqParam getNetworkReqParam() {
        return null;
    }
}
