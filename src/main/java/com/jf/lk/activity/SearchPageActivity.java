/*
 * Runs a keyword goods search whose backend, list style, sort tabs and item actions all depend on
 * the "comefrom_page" extra: three tag values select the PDD, WPH or JD branch, and anything else,
 * null included, selects the default branch. initView builds the views and both share panels,
 * initData reads the extras, picks the list style and tab set, settles the coupon switch and fires
 * the first request, and initListenner wires tabs, pulls, item taps and sharing. Every request
 * path changes the shared page, isRefresh, sortType, ifCoupon and key fields and then goes through
 * getGoodList, which calls one search method per branch. Each answer ends in initViewAdapter or
 * initGoodNullView, and the pull spinner is closed whether the call succeeds or fails.
 */
package com.jf.lk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.IfShowCouponBtnBean;
import com.sdk.jf.core.bean.JDUrlBean;
import com.sdk.jf.core.bean.JdongShareBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.modular.dialog.UniversalDialog;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.goodsview.GoodsListView;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsAdapter;
import com.sdk.jf.core.modular.view.share.EnhanceShareImageBeen;
import com.sdk.jf.core.modular.view.share.EnhanceShareView;
import com.sdk.jf.core.modular.view.share.EnhanceShareViewStyle;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.modular.view.share.ShareView;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabItemView;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.net.util.NetStateUtil;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseTaoBaoAuthortionActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastCommomUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.SearchSQLiteUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.jdong.JDKeplerUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.mosaic.MosaicBitMapStyleThree;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the EnhanceShareView.OnShareInfo for the poster share panel: shareViewStyle is
 * built with this, so its share calls read getShareParam and getNetworkReqParam below.
 */
public class SearchPageActivity extends BaseTaoBaoAuthortionActivity<GoodsBean> implements EnhanceShareView.OnShareInfo {

    @Override
    public boolean slideRightBack() {
        return true;//滑动页面
    }
    /**
     * 1-based page number sent with every search. req_net, search, both tab handlers and pull-down
     * put it back to 1; only pull-up increments it.
     */
    private int page =1;
    private EnhanceShareViewStyle shareViewStyle;
    private SearchSQLiteUtil searchSQLiteUtil;
    /**
     * Passed as the second argument to goodsView.refreshData. In the JD branch it also decides
     * whether an empty answer shows the empty view or only a no-more-data toast. Only pull-up sets
     * it to false.
     */
    private boolean isRefresh =true;
    private HttpService mHttpService;
    private GoodsListView goodsView;
    private View view;
    private EditText searchpage_search_content;
    private ImageView searchpage_back,searchpage_delet_content;
    private TextView searchpage_search;
    private EnhanceShareView shareView;
    private Context context;
    private List<String> searchContents;
    private UniversalDialog shareDialog;
    /**
     * These strings are the signs of the tab items. Both tab handlers switch on getSign() of the
     * tapped item, so the values used to build the tabs must match these case labels exactly.
     */
    private static final String COMPREHENSIVE_TAB = "综合";//综合
    private static final String ENDPRICE_VOLUME_TAB = "价格";//价格
    private static final String DISCOUNT_PRICE_TAB = "券后价";//券后价
    private static final String SALES_VOLUME_TAB = "销量";//销量
    private static final String COMMISSION_VOLUME_TAB = "佣金";//佣金
    private RelativeLayout rlGoodsList;
    private LinearLayout llSwitchLayout;
    private TopSortTabView topSortTabView;
    private ArrayList<TopSortTabItemView> topSortTabItemViews;
    private View searchpage_toptab_group;
    private LoginBean loginBean;
    private UserUtil userUtil;
    /**
     * All start empty. catId, targetMoneyType and ifSuperDiscount are only sent by
     * searchNormalGoods and are never reassigned in this class. key holds the current search term,
     * sortType the sort code sent to the server, and mobile is filled only by getIfShowFromSp and
     * later becomes part of a preference key in onDestroy.
     */
    private String catId = "", key = "", sortType = "", targetMoneyType = "", ifSuperDiscount = "", mobile = "";
    /**
     * The mapping to the switch differs by branch: the JD branch pairs a checked switch with "0",
     * while the default branch pairs a checked switch with "1". Only the JD and default searches
     * send this value.
     */
    private String ifCoupon = "0"; // 是否是商城比价 0 自营 1 全部
    /**
     * Every assignment in this class stores an empty string. searchJDGoods substitutes "0" for an
     * empty value, while the PDD and default searches send it unchanged.
     */
    private String ifRand = "";
    private CircleImageView lkSearchAction;
    /**
     * Starts true and is flipped once at the end of initData. The pull-down handler therefore
     * skips its tab-0 check until the first request has been sent.
     */
    private boolean isFirstReq = true;
    private String shareRecomText;
    private PullToRefreshRecyclerView lkSearchRefresh;
    private APKPermission apkPermission;
    private LinearLayout lkGoodNull;
    /**
     * Starts true and is only ever cleared, by req_net, the tab handlers and pull-up.
     */
    private boolean isToast = true;
    private CheckBox mSwitch;
    private SharedPreferencesUtil spUserHabit;
    private ToastCommomUtil commom;
    /**
     * Read from the "comefrom_page" extra and possibly null. The isComeFrom checks call equals on
     * a string literal, so a null tag cleanly selects the default branch.
     */
    private String comeFromTag = "";
    /**
     * Checked for null by the JD and WPH searches and sent by the WPH search. It is never
     * reassigned in this class.
     */
    private String categoryType = "";
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity.
     * producePoster uses it to bring the poster result back from the pool thread to the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Written on a pool thread by producePoster and read on the UI thread by getShareParam. The
     * previous bitmap is recycled before a new one is built.
     */
    private Bitmap goodsPoster;//海报
    /**
     * The WPH item last tapped. getShareParam reads its image URL and share text when the poster
     * is shared.
     */
    private GoodsBean mListBean;
    /**
     * Sign of the last share-panel item tapped. jumpToShareGoods maps it to a share call, possibly
     * only after the storage permission is granted.
     */
    private String mShareType = "";

    /**
     * Inflates the page and adds a TopSortTabView strip to rlGoodsList at full width and 36dp
     * high. It then places a 1-pixel divider under the strip and builds two bottom panels: the
     * poster share panel in shareDialog here, and the link share panel in initJdView. Returns the
     * inflated root.
     */
    @Override
    public View initView() {
        super.initView();
        context = this;
        view = View.inflate(context, R.layout.activity_searchpage, null);
        mSwitch = (CheckBox) view.findViewById(R.id.search_switch);
        llSwitchLayout = (LinearLayout) view.findViewById(R.id.ll_search_switch);
        searchpage_back = (ImageView) view.findViewById(R.id.searchpage_back);
        searchpage_search = (TextView) view.findViewById(R.id.searchpage_search);
        searchpage_delet_content = (ImageView) view.findViewById(R.id.searchpage_delet_content);
        searchpage_search_content = (EditText) view.findViewById(R.id.searchpage_search_content);
        lkSearchRefresh = (PullToRefreshRecyclerView) view.findViewById(R.id.lk_search_refresh);
        rlGoodsList = (RelativeLayout) view.findViewById(R.id.rl_goods_list);
        lkGoodNull = (LinearLayout) view.findViewById(R.id.lk_good_null);
        lkSearchAction = (CircleImageView) view.findViewById(R.id.lk_search_action);

        commom = ToastCommomUtil.createToastConfig();

        topSortTabItemViews = new ArrayList<>();
        // The cast holds because context was just set to this activity, which is a BaseActivity.
        topSortTabView = new TopSortTabView((BaseActivity) context);
        searchpage_toptab_group = topSortTabView.getView();
        searchpage_toptab_group.setBackgroundColor(context.getResources().getColor(R.color.my_white));
        rlGoodsList.addView(searchpage_toptab_group);
        // addView with no layout params gives the child the parent's default params, so
        // getLayoutParams is non-null here and only its size needs changing.
        ViewGroup.LayoutParams searchpage_toptab_group_layoutParams = searchpage_toptab_group.getLayoutParams();
        searchpage_toptab_group_layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        searchpage_toptab_group_layoutParams.height = DensityUtil.dip2px(context, 36);
        searchpage_toptab_group.setLayoutParams(searchpage_toptab_group_layoutParams);

        View searchpage_toptab_group_bottonline = view.findViewById(R.id.searchpage_toptab_group_bottonline);
        // The height is a raw 1 pixel, not converted from dp. The BELOW rule anchors the divider
        // under the tab strip by the strip's view id.
        RelativeLayout.LayoutParams liner_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        liner_layoutParams.addRule(RelativeLayout.BELOW, searchpage_toptab_group.getId());
        searchpage_toptab_group_bottonline.setLayoutParams(liner_layoutParams);

        // The four instruct signs must match the cases in jumpToShareGoods, which turns the tapped
        // sign into a share call.
        shareView = new EnhanceShareView((BaseActivity) context,null);
        shareView.buildInstruct("share_wechat").buildInstruct("share_wechat_friend")
                .buildInstruct("share_qq").buildInstruct("share_qqspace").show();
        shareDialog = new UniversalDialog(context);
        shareDialog.setDialogGravity(Gravity.BOTTOM);
        shareDialog.setDispalay(1, -1);
        shareDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        shareDialog.setItemView(shareView.getView());
        // Builds the second panel, used for link sharing in the JD branch. It must exist before
        // showShareDialog or dismissShareDialog run.
        initJdView();
        return view;
    }


    /**
     * goodsView, mHttpService, jdHttpService, shareViewStyle and searchSQLiteUtil are first
     * assigned here, and later code uses them without null checks. comeFromTag is read first
     * because every isComeFrom call below depends on it.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        comeFromTag = intent.getStringExtra("comefrom_page");
        // jdCouponValue keeps its empty default when the extra is absent, so switchJdCoupon
        // returns early and leaves the switch untouched.
        if (null != intent.getStringExtra("jd_coupon_value")) {
            jdCouponValue = intent.getStringExtra("jd_coupon_value");
        }
        key = intent.getStringExtra("search_content");
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class);
        jdHttpService = NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class);
        apkPermission = new APKPermission();
        // Passing this as the info source is what routes poster shares to getShareParam.
        shareViewStyle = new EnhanceShareViewStyle(this,shareView,this);
        //创建数据库
        searchSQLiteUtil = new SearchSQLiteUtil(this);
        // A term passed in by the caller is shown in the box, the clear icon is revealed and the
        // term is added to search history before the first request is sent.
        if (key != null && !"".equals(key)) {
            searchpage_search_content.setText(key);
            searchpage_delet_content.setVisibility(View.VISIBLE);
            searchSQLiteUtil.saveKeyToSQLite(key);
        }
        // Each branch builds the list with its own style string. The JD constructor is the only
        // one without the boolean argument, and in the three named branches the search button also
        // gets a different background.
        if (isComeFromPDD()) {//拼多多搜索跳到这里
            goodsView = new GoodsListView(context, "linear_list5_style", true, lkSearchAction, lkSearchRefresh);
            searchpage_search.setBackgroundResource(R.mipmap.search_btn_bg);
        } else if (isComeFromWPH()) {//唯品会搜索跳到这里
            goodsView = new GoodsListView(context, "wph", true, lkSearchAction, lkSearchRefresh);
            searchpage_search.setBackgroundResource(R.mipmap.search_btn_bg);
        } else if (isComeFromJD()) {//京东
            goodsView = new GoodsListView(context, "jdong", lkSearchAction, lkSearchRefresh);
            searchpage_search.setBackgroundResource(R.mipmap.search_btn_bg);
        } else {
            goodsView = new GoodsListView(context, true, lkSearchAction, lkSearchRefresh);
        }
        userUtil = new UserUtil(context);
        loginBean = userUtil.getMember();
        spUserHabit = new SharedPreferencesUtil(this, "user_habit_spname");

        // Must run after loginBean is read, because the user's role picks between the consumer and
        // member tab sets.
        isShowTabLayout();
        // Single | evaluates both checks, but they have no side effects, so the result equals ||.
        // PDD and WPH hide the coupon row, JD sets it from the extra, and the default branch asks
        // the server.
        if (isComeFromPDD() | isComeFromWPH()) {
            llSwitchLayout.setVisibility(View.GONE);
        } else if (isComeFromJD()) {
            switchJdCoupon();
        } else {
            getifShowCouponBtn();
        }
        // The first request goes out synchronously, before the asynchronous answer of
        // getifShowCouponBtn can arrive on the UI thread, so in the default branch it uses the
        // initial ifCoupon value.
        req_net();
        isFirstReq = !isFirstReq;
    }

    /**
     * Set from the "jd_coupon_value" extra; read only by switchJdCoupon.
     */
    private String jdCouponValue = "";

    /**
     * 京东是否带券
     */
    private void switchJdCoupon() {
        // An empty value leaves both ifCoupon and the switch row as they are. "0" shows the row
        // checked with ifCoupon "0"; any other value hides it and sets ifCoupon to "1".
        if (StringUtil.isEmpty(jdCouponValue)) {
            return;
        }
        //京东显示可以领券
        if ("0".equals(jdCouponValue)) {
            if (null != llSwitchLayout && null != mSwitch) {
                ifCoupon = "0";
                llSwitchLayout.setVisibility(View.VISIBLE);
                mSwitch.setChecked(true);
            }

        } else {
            ifCoupon = "1";
            // ifCoupon is set before this guard, so it changes even when the views are missing;
            // only the visibility change is guarded.
            if (null != llSwitchLayout && null != mSwitch)
                llSwitchLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Wires the sort tabs, the pull gestures, item actions, the search box, the coupon switch, the
     * poster share panel and the storage-permission callbacks. Every path that reloads the list
     * goes through req_net or getGoodList.
     */
    @Override
    public void initListenner() {
        super.initListenner();
        // Both callbacks reset scroll, page and isRefresh and then map the tab's sign, plus
        // isAscending, to a branch-specific sortType before calling req_net. isAscending is only
        // read for tabs that were built with the extra true flag and third drawable.
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            @Override
            public void itemClick(int tabPosition, boolean isAscending) {
                // itemClick returns here if the tab list was never built; itemReclick below has no
                // such check.
                if (topSortTabItemViews == null) return;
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
                // The switch keys on the item's sign rather than its position, so each branch may
                // order its tabs differently without changing the mapping.
                String tabText = topSortTabItemViews.get(tabPosition).getSign();
                // WPH codes: either price tab sends "4" ascending and "5" descending, sales always
                // sends "1", and commission sends "3" ascending and "2" descending. Example: a
                // descending commission tap sets "2" and reloads page 1.
                if (isComeFromWPH()) {
                    switch (tabText) {
                        case COMPREHENSIVE_TAB://综合
                            if (!"0".equals(sortType)) {
                                sortType = "0";
                            }
                            req_net();
                            break;
                        case ENDPRICE_VOLUME_TAB://价格
                        case DISCOUNT_PRICE_TAB://券后价
                            if (isAscending) {
                                sortType = "4";
                            } else {
                                sortType = "5";
                            }
                            req_net();
                            break;
                        case SALES_VOLUME_TAB://销量
                            sortType = "1";
                            req_net();
                            break;
                        case COMMISSION_VOLUME_TAB://佣金
                            if (isAscending) {
                                sortType = "3";
                            } else {
                                sortType = "2";
                            }
                            req_net();
                            break;
                    }
                } else if (isComeFromJD()) {
                    // JD codes: the comprehensive tab writes "1" unless sortType already is "0",
                    // in which case "0" is kept. Example: after a descending sales tap ("8"),
                    // comprehensive sets "1"; from the initial empty value it also sets "1". Sales
                    // sends "7" or "8" and commission "9" or "10", ascending first.
                    switch (tabText) {
                        case COMPREHENSIVE_TAB://综合
                            if (!"0".equals(sortType)) {
                                sortType = "1";
                            }
                            req_net();
                            break;
                        case DISCOUNT_PRICE_TAB://券后价
                            if (isAscending) {
                                sortType = "4";
                            } else {
                                sortType = "5";
                            }
                            req_net();
                            break;
                        case SALES_VOLUME_TAB://销量
                            if (isAscending) {
                                sortType = "7";
                            } else {
                                sortType = "8";
                            }
                            req_net();
                            break;
                        case COMMISSION_VOLUME_TAB://佣金
                            if (isAscending) {
                                sortType = "9";
                            } else {
                                sortType = "10";
                            }
                            req_net();
                            break;
                    }
                } else {
                    // Default codes: comprehensive writes "0" only when sortType is non-empty, so
                    // on the first tap from the initial empty value it stays empty. Example: after
                    // a descending price tap ("3") it becomes "0". Both price tabs send "4"
                    // ascending and "3" descending, sales always "8", and commission "10"
                    // ascending and "9" descending.
                    switch (tabText) {
                        case COMPREHENSIVE_TAB://综合
                            if (!"".equals(sortType)) {
                                sortType = "0";
                            }
                            req_net();
                            break;
                        case DISCOUNT_PRICE_TAB://券后价
                            if (isAscending) {
                                sortType = "4";
                            } else {
                                sortType = "3";
                            }
                            req_net();
                            break;
                        case ENDPRICE_VOLUME_TAB://价格
                            if (isAscending) {
                                sortType = "4";
                            } else {
                                sortType = "3";
                            }
                            req_net();
                            break;
                        case SALES_VOLUME_TAB://销量
                            sortType = "8";
                            req_net();
                            break;
                        case COMMISSION_VOLUME_TAB://佣金
                            if (isAscending) {
                                sortType = "10";
                            } else {
                                sortType = "9";
                            }
                            req_net();
                            break;
                    }
                }
            }

            @Override
            public void itemReclick(int tabPosition, boolean isAscending) {
                // Handles a tap on a tab that gives a new direction. Signs with no case here fall
                // through without a request: comprehensive in every branch and sales outside JD.
                // In the JD branch, a descending DISCOUNT_PRICE_TAB here sends "3", whereas
                // itemClick sends "5".
                goodsView.scrollToPosition();
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isToast) isToast = false;
                String tabText = topSortTabItemViews.get(tabPosition).getSign();
                //唯品会
                if (isComeFromWPH()) {
                    switch (tabText) {
                        case ENDPRICE_VOLUME_TAB://价格
                        case DISCOUNT_PRICE_TAB://券后价
                            if (isAscending) {
                                sortType = "4";
                            } else {
                                sortType = "5";
                            }
                            req_net();
                            break;
                        case COMMISSION_VOLUME_TAB://佣金
                            if (isAscending) {
                                sortType = "3";
                            } else {
                                sortType = "2";
                            }
                            req_net();
                            break;
                    }
                    //京东
                } else if (isComeFromJD()) {
                    switch (tabText) {
                        case DISCOUNT_PRICE_TAB://券后价
                            if (isAscending) {
                                sortType = "4";
                            } else {
                                sortType = "3";
                            }
                            req_net();
                            break;
                        case SALES_VOLUME_TAB://销量
                            if (isAscending) {
                                sortType = "7";
                            } else {
                                sortType = "8";
                            }
                            req_net();
                            break;
                        case ENDPRICE_VOLUME_TAB://价格
                            if (isAscending) {
                                sortType = "4";
                            } else {
                                sortType = "3";
                            }
                            req_net();
                            break;
                        case COMMISSION_VOLUME_TAB://佣金
                            if (isAscending) {
                                sortType = "9";
                            } else {
                                sortType = "10";
                            }
                            req_net();
                            break;
                    }
                    //拼多多及其他
                } else {
                    switch (tabText) {
                        case DISCOUNT_PRICE_TAB://券后价
                            if (isAscending) {
                                sortType = "4";
                            } else {
                                sortType = "3";
                            }
                            req_net();
                            break;
                        case ENDPRICE_VOLUME_TAB://价格
                            if (isAscending) {
                                sortType = "4";
                            } else {
                                sortType = "3";
                            }
                            req_net();
                            break;
                        case COMMISSION_VOLUME_TAB://佣金
                            if (isAscending) {
                                sortType = "10";//升序
                            } else {
                                sortType = "9";
                            }
                            req_net();
                            break;
                    }
                }
            }
        });
        // Lets the list scroll while a refresh is running, so a load does not freeze the page.
        lkSearchRefresh.setScrollingWhileRefreshingEnabled(true);
        lkSearchRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // Pull-down reloads the first page in replace mode. The tab-0 check only applies
                // after the first request and assigns the same empty ifRand.
                page = 1;
                isRefresh = true;
                ifRand = "";//随机数传空字符串
                goodsView.scrollToPosition();
                if (!isFirstReq && null != topSortTabView && null != topSortTabView.getTop_sort_tablayout() &&
                        null != topSortTabView.getTop_sort_tablayout().getTabAt(0) &&
                        topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                    ifRand = "";
                }
                req_net();
                // Stamps the pull header with the current date and time in abbreviated form, for
                // example a short month name plus the hour and minute.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // Pull-up appends: isRefresh is cleared and page advances, for example from 3 to
                // 4. It then calls getGoodList directly, because req_net would reset page back to
                // 1.
                isRefresh = false;
                page++;
                if (isToast) isToast = false;
                ifRand = "";//随机数传空字符串
                getGoodList();
            }
        });

        // The meaning of type depends on the branch. JD: 1 opens details, 2 fetches a share link.
        // WPH: 1 opens the CPS URL in a web view, 2 builds a poster. Default: 0 opens the coupon
        // page, 1 opens details, 2 prepares the share-creation page. Any other type is ignored.
        goodsView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
            @Override
            public void onActionListener(GoodsBean data, int type) {
                if (isComeFromJD()) {   // 京东
                    switch (type) {
                        case 1:
                            jump2JdDetail(data);
                            break;
                        case 2:
                            // Falls back to an empty picture, in which case the link-share params
                            // are left without image or text.
                            String goodsPic = !StringUtil.isEmpty(data.getGoodsPic()) ? data.getGoodsPic() : "";
                            getGoodsShare(data.getGoodsId(), goodsPic);
                            UMengEvent.onEventRole(context, "Q2");
                            break;
                    }
                } else if (isComeFromWPH()) {
                    // Stored before the switch so getShareParam can still reach this item after
                    // the poster is built and the panel is used.
                    SearchPageActivity.this.mListBean = data;
                    switch (type) {
                        case 1:
                            JumpActivityUtil.gotoWeChatWebViewActivity(context, "", data.getCpsUrl(), false);
                            break;
                        case 2:
                            // The poster is built from the image URL, so an item without one is
                            // stopped here with a toast and no dialog.
                            if (StringUtil.isEmpty(data.getImageUrl())) {
                                new ToastView(context, "无法获取商品图").show();
                                return;
                            }
                            producePoster(mListBean);
                            break;
                    }
                } else {
                    switch (type) {
                        case 0:
                            // Opening a coupon needs a logged-in user; otherwise the login page
                            // opens and nothing else happens.
                            if (!userUtil.isLogin()) {
                                JumpActivityUtil.gotoLoginActivity(context);
                                return;
                            }
                            // The last argument is "0" when the item has a non-empty coupon amount
                            // other than "0", and "1" otherwise. Example: couponMoney "5" sends
                            // "0"; couponMoney "0" sends "1".
                            if (!StringUtil.isEmpty(data.getCouponMoney()) && !data.getCouponMoney().equals("0")) {
                                new AlibcTradeUtil().openTaobaoCoupons(SearchPageActivity.this, data.getGoodsId(), data.getCatId(), data.getActivityId(), data.getItemUrl(), data.getGoodsName(), data.getPrice(), "0");
                            } else {
                                new AlibcTradeUtil().openTaobaoCoupons(SearchPageActivity.this, data.getGoodsId(), data.getCatId(), data.getActivityId(), data.getItemUrl(), data.getGoodsName(), data.getPrice(), "1");
                            }
                            break;
                        case 1:
                            // The detail page gets the item's own platform and itemUrl here; the
                            // JD version below fixes platform to "33", omits itemUrl and adds the
                            // JD open flag.
                            Intent intent = new Intent(context, DetailsPageActivity.class);
                            intent.putExtra("catId", data.getCatId());
                            intent.putExtra("pic", data.getGoodsPic());
                            intent.putExtra("name", data.getGoodsName());
                            intent.putExtra("endprice", data.getEndPrice());
                            intent.putExtra("price", data.getPrice());
                            intent.putExtra("couponmoney", data.getCouponMoney());
                            intent.putExtra("goodId", data.getGoodsId());
                            intent.putExtra("activityId", data.getActivityId());
                            intent.putExtra("commission", data.getCommission());
                            intent.putExtra("platform", data.getPlatform());
                            intent.putExtra("itemUrl", data.getItemUrl());
                            intent.putExtra("sales", data.getSales());
                            startActivity(intent);
                            break;
                        case 2:
                            // Kept in data so onSuccessOperation can open the share-creation page
                            // for this item later.
                            SearchPageActivity.this.data = data;
                            // The switch is on the literal "2", so only that case runs: cached
                            // shop info and recommendation text are cleared, then httpShopDetail
                            // fetches them before opening the share page.
                            switch ("2") {
                                case "1":
                                    goToCreatShareActivity(data);
                                    break;
                                case "2":
                                    //先获取推荐语，再跳转生成分享页面
                                    mShopBean = null;
                                    shareRecomText = null;
                                    httpShopDetail(data);
                                    break;
                                default:
                                    goToCreatShareActivity(data);
                                    break;
                            }
                            break;
                    }
                }
            }

            // Opens the detail page for a JD item. isopen_jd carries isOpenJDApp as set by the
            // latest JD search answer.
            private void jump2JdDetail(GoodsBean data) {
                Intent intent = new Intent(context, DetailsPageActivity.class);
                intent.putExtra("catId", data.getCatId());
                intent.putExtra("pic", data.getGoodsPic());
                intent.putExtra("name", data.getGoodsName());
                intent.putExtra("endprice", data.getEndPrice());
                intent.putExtra("price", data.getPrice());
                intent.putExtra("couponmoney", data.getCouponMoney());
                intent.putExtra("goodId", data.getGoodsId());
                intent.putExtra("activityId", data.getActivityId());
                intent.putExtra("commission", data.getCommission());
                intent.putExtra("platform", "33");
                intent.putExtra("sales", data.getSales());
                intent.putExtra("isopen_jd", isOpenJDApp);
                ((BaseActivity) context).startActivity(intent);
            }
        });

        // Only afterTextChanged does work: the clear icon is visible exactly while the box holds
        // at least one character.
        searchpage_search_content.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            public void afterTextChanged(Editable arg0) {
                if (arg0 != null && arg0.length() > 0) {
                    searchpage_delet_content.setVisibility(View.VISIBLE);
                } else {
                    searchpage_delet_content.setVisibility(View.GONE);
                }
            }
        });
        // Every editor action, any IME action or the enter key alike, runs a search, and returning
        // true marks the event consumed.
        searchpage_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        //清空搜索内容
        searchpage_delet_content.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Emptying the box hides the clear icon through the text watcher but does not
                // reload the list.
                searchpage_search_content.setText("");
            }
        });
        //执行搜索
        searchpage_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                search();
            }
        });
        searchpage_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.finish(SearchPageActivity.this);
            }
        });
        // A missing network only triggers a warning toast; ifCoupon is still updated and the
        // refresh still starts. JD maps checked to "0" with setCorrectFreshing, the other branches
        // map checked to "1" with setRefreshing.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!NetStateUtil.checkEnable(context)) {
                    new ToastView(context, getString(R.string.Network_failure) + " " + getString(R.string.please_open_net)).show();
                }
                if (isComeFromJD()) {
                    if (isChecked) {
                        ifCoupon = "0";
                        lkSearchRefresh.setCorrectFreshing();
                    } else {
                        ifCoupon = "1";
                        lkSearchRefresh.setCorrectFreshing();
                    }
                } else if (isChecked) {
                    ifCoupon = "1";
                    lkSearchRefresh.setRefreshing();
                } else {
                    ifCoupon = "0";
                    lkSearchRefresh.setRefreshing();
                }
            }
        });
        // On API 23 or later the storage permission is requested first and the actual share
        // happens in the Permited callback; older versions share at once. The poster panel is
        // closed either way.
        shareView.setOnShareItemClick(new EnhanceShareView.OnShareItemClick() {
            @Override
            public void itemClick(String sign) {
                mShareType = sign;
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    apkPermission.verifyStoragePermissions(SearchPageActivity.this);
                } else {
                    jumpToShareGoods();
                }
                // This closes the poster dialog shareDialog.
                dismissJdShareDialog();
            }
        });
        // A granted permission runs the share with the stored mShareType; a refusal asks again
        // through reOpenPermissonAsk.
        apkPermission.setOnPermissonPermitCallback(new APKPermission.onPermissonPermitCallback() {
            @Override
            public void Permited() {
                jumpToShareGoods();
            }
        });
        apkPermission.setOnPermissonRejectCallback(new APKPermission.onPermissonRejectCallback() {
            @Override
            public void Rejected() {
                apkPermission.reOpenPermissonAsk(SearchPageActivity.this, "");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage answer goes to apkPermission's callbacks: a grant shares, a refusal asks again.
        APKPermission.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Opens the share-creation page for the item stored by the last default-branch share tap;
     * nothing happens if none was stored.
     */
    @Override
    public void onSuccessOperation() {
        if (data != null) {
            goToCreatShareActivity(data);
        }
    }

    /**
     * 生成海报
     *
     * @param listBean
     */
    private void producePoster(GoodsBean listBean) {
        //生成二维码
        final Bitmap qrBitmap = BitmapUtil.createQRBitmap(listBean.getCpsUrl(), 300);
        // The 300-pixel QR code is built from the item's CPS URL on the calling thread; a null
        // result stops here before any background work is queued.
        if (qrBitmap == null) {
            new ToastView(context, "生成二维码海报失败，请刷新重试").show();
            return;
        }
        // Poster assembly runs on the pool thread. The previous poster is recycled and cleared
        // first, so only one poster bitmap is kept at a time.
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (goodsPoster != null && !goodsPoster.isRecycled()) {
                    goodsPoster.recycle();
                    goodsPoster = null;
                }
                goodsPoster = MosaicBitMapStyleThree.jointBitmap(context, listBean.getTitle(), listBean.getMarketPrice(),
                        listBean.getCommissionValue(), listBean.getVipPrice(),
                        listBean.getImageUrl(), "6", qrBitmap);
                // The result is posted back to the UI thread, because toasts and the dialog must
                // be shown there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null poster means assembly failed; the share panel opens only when a
                        // poster exists.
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

    /**
     * 隐藏弹出框
     */
    private void dismissShareDialog() {
        // Closes the link share panel, jdShareDialog. It is called from onPause and from any item
        // tap on that panel.
        if (jdShareDialog != null) {
            jdShareDialog.dismiss();
        }
    }

    /**
     * Uses a progress-showing subscriber and sends the goods id with the flag "1". The page it
     * opens reads shareRecomText and mShopBean, so those two fields must be set before
     * goToCreatShareActivity runs.
     */
    private void httpShopDetail(final GoodsBean listBean) {
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .getGoodsDetailShopInfo(NetParams.getInstance().getGoodsDetailShopInfo(context, listBean.getGoodsId(), "1"))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<GoodsDetailShopInfoBean>(context, true) {
                    @Override
                    protected void _onResult(GoodsDetailShopInfoBean bean) {
                        // Every outcome ends in goToCreatShareActivity: OK, non-OK, and network
                        // error. Only an OK response sets shareRecomText, and mShopBean too when a
                        // shop is present. Both are cleared before the request, so other cases pass
                        // on none.
                        if ("OK".equals(bean.getResult())) {
                            if (bean.getShop() != null) {
                                mShopBean = bean.getShop();
                            }
                            shareRecomText = bean.getDes();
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
     * Shop info from the last successful httpShopDetail call; null otherwise. It is passed as the
     * "shop" extra.
     */
    private GoodsDetailShopInfoBean.ShopBean mShopBean;

    /**
     * The switch is on the literal "2", so CreateShapeCanChoiceActivity is always the target. The
     * item fields are copied as extras together with the current shareRecomText and mShopBean,
     * either of which may be null.
     */
    private void goToCreatShareActivity(GoodsBean listBean) {
        Intent createintent;
        switch ("2") {
            case "1":
                createintent = new Intent(context, CreateShapeActivity.class);
                break;
            case "2":
                createintent = new Intent(context, CreateShapeCanChoiceActivity.class);
                break;
            default:
                createintent = new Intent(context, CreateShapeActivity.class);
                break;
        }
        createintent.putExtra("catId", listBean.getCatId());
        createintent.putExtra("goodsId", listBean.getGoodsId());
        createintent.putExtra("activityId", listBean.getActivityId());
        createintent.putExtra("endprice", listBean.getEndPrice());
        createintent.putExtra("commission", listBean.getCommission());
        createintent.putExtra("price", listBean.getPrice());
        createintent.putExtra("name", listBean.getGoodsName());
        createintent.putExtra("couponmoney", listBean.getCouponMoney());
        createintent.putExtra("remnContent", shareRecomText);
        createintent.putExtra("pic", listBean.getGoodsPic());
        createintent.putExtra("platform", listBean.getPlatform());
        createintent.putExtra("sales", listBean.getSales());
        createintent.putExtra("shop", mShopBean);
        startActivity(createintent);
    }


    /**
     * Always reloads from page 1 and leaves isRefresh unchanged, so callers that need replace mode
     * set it first.
     */
    private void req_net() {
        page = 1;
        if (isToast) {
            isToast = false;
        }
        getGoodList();
    }

    /**
     * A missing login, user or role selects the consumer tab set, as does role "0"; any other
     * role, for example "1", selects the member set.
     */
    private void isShowTabLayout() {
        if (loginBean != null && loginBean.getUser() != null
                && null != loginBean.getUser().getRole()) {
            boolean role = "0".equals(loginBean.getUser().getRole()); //true 用户  false  会员
            if (role) {
                setConsumersBrandLayout(); //设置用户Tab
            } else {
                setBrandTabLayout();     //设置会员Tab
            }
        } else {
            setConsumersBrandLayout();
        }
    }

    //用户
    private void setConsumersBrandLayout() {
        // The list is cleared and the tab view emptied first, so rebuilding never duplicates tabs.
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<>();
        } else {
            topSortTabItemViews.clear();
        }
        topSortTabView.clearView();
        // PDD and WPH get four tabs with the same items in different orders; JD gets three tabs in
        // its own theme colour; the default branch gets comprehensive, price and sales in a
        // different grey.
        if (isComeFromPDD()) {
            final Resources resources = context.getResources();
            topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,//综合
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme)));
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    SALES_VOLUME_TAB,//销量
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_direction_bottom),
                    resources.getDrawable(R.mipmap.tab_direction_bottom_select))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    ENDPRICE_VOLUME_TAB,//价格
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    COMMISSION_VOLUME_TAB,//佣金
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
        } else if (isComeFromWPH()) {
            final Resources resources = context.getResources();
            topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,//综合
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme)));
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    ENDPRICE_VOLUME_TAB,//价格
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    SALES_VOLUME_TAB,//销量
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_direction_bottom),
                    resources.getDrawable(R.mipmap.tab_direction_bottom_select))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    COMMISSION_VOLUME_TAB,//佣金
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
        } else if (isComeFromJD()) {
            final Resources resources = context.getResources();
            topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,//综合
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.jd_theme)));
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    SALES_VOLUME_TAB, //销量
                    context.getResources().getColor(R.color.mycolor_565656),
                    context.getResources().getColor(R.color.jd_theme),
                    context.getResources().getDrawable(R.mipmap.tab_tow_direction_none),
                    context.getResources().getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    context.getResources().getDrawable(R.mipmap.tab_two_direction_top))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    COMMISSION_VOLUME_TAB,//佣金
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.jd_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
        } else {
            topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,//综合
                    context.getResources().getColor(R.color.mycolor_666666),
                    context.getResources().getColor(R.color.mycolor_theme),
                    context.getResources().getDrawable(R.mipmap.direction_bottom),
                    context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    ENDPRICE_VOLUME_TAB,//价格
                    context.getResources().getColor(R.color.mycolor_666666),
                    context.getResources().getColor(R.color.mycolor_theme),
                    context.getResources().getDrawable(R.mipmap.direction_bottom),
                    context.getResources().getDrawable(R.mipmap.direction_bottom_theme), true,
                    context.getResources().getDrawable(R.mipmap.direction_top_theme))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    SALES_VOLUME_TAB,//销量
                    context.getResources().getColor(R.color.mycolor_666666),
                    context.getResources().getColor(R.color.mycolor_theme),
                    context.getResources().getDrawable(R.mipmap.direction_bottom),
                    context.getResources().getDrawable(R.mipmap.direction_bottom_theme))
            );
        }
        // The view receives the same list that the click handlers later index by tabPosition, so
        // the list order must match the on-screen tab order.
        topSortTabView.setTabStyle("", topSortTabItemViews);
    }

    //会员
    private void setBrandTabLayout() {
        // Same reset as the consumer builder. The PDD and WPH sets are identical to the consumer
        // ones; JD's comprehensive tab gains arrow drawables, and the default branch uses
        // DISCOUNT_PRICE_TAB in place of ENDPRICE_VOLUME_TAB.
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<>();
        } else {
            topSortTabItemViews.clear();
        }
        topSortTabView.clearView();
        if (isComeFromPDD()) {
            final Resources resources = context.getResources();
            topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,//综合
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme)));
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    SALES_VOLUME_TAB,//销量
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_direction_bottom),
                    resources.getDrawable(R.mipmap.tab_direction_bottom_select))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    ENDPRICE_VOLUME_TAB,//价格
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    COMMISSION_VOLUME_TAB,//佣金
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
        } else if (isComeFromWPH()) {
            final Resources resources = context.getResources();
            topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,//综合
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme)));
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    ENDPRICE_VOLUME_TAB,//价格
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    SALES_VOLUME_TAB,//销量
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_direction_bottom),
                    resources.getDrawable(R.mipmap.tab_direction_bottom_select))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    COMMISSION_VOLUME_TAB,//佣金
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.mycolor_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
        } else if (isComeFromJD()) {
            final Resources resources = context.getResources();
            topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,//综合
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.jd_theme),
                    resources.getDrawable(R.mipmap.direction_bottom),
                    resources.getDrawable(R.mipmap.direction_bottom_jd_theme)));
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    SALES_VOLUME_TAB,//销量
                    context.getResources().getColor(R.color.mycolor_565656),
                    context.getResources().getColor(R.color.jd_theme),
                    context.getResources().getDrawable(R.mipmap.tab_tow_direction_none),
                    context.getResources().getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    context.getResources().getDrawable(R.mipmap.tab_two_direction_top))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    COMMISSION_VOLUME_TAB,//佣金
                    resources.getColor(R.color.mycolor_565656),
                    resources.getColor(R.color.jd_theme),
                    resources.getDrawable(R.mipmap.tab_tow_direction_none),
                    resources.getDrawable(R.mipmap.tab_tow_direction_bottom_select), true,
                    resources.getDrawable(R.mipmap.tab_two_direction_top))
            );
        } else {
            topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,//综合
                    context.getResources().getColor(R.color.mycolor_666666),
                    context.getResources().getColor(R.color.mycolor_theme),
                    context.getResources().getDrawable(R.mipmap.direction_bottom),
                    context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
            // Built with the extra true flag and third drawable, so the handlers read isAscending
            // for this tab: "4" ascending, "3" descending in the default branch.
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    DISCOUNT_PRICE_TAB,//券后价
                    context.getResources().getColor(R.color.mycolor_666666),
                    context.getResources().getColor(R.color.mycolor_theme),
                    context.getResources().getDrawable(R.mipmap.direction_bottom),
                    context.getResources().getDrawable(R.mipmap.direction_bottom_theme), true,
                    context.getResources().getDrawable(R.mipmap.direction_top_theme))
            );
            topSortTabItemViews.add(new TopSortTabItemView(context,
                    SALES_VOLUME_TAB,//销量
                    context.getResources().getColor(R.color.mycolor_666666),
                    context.getResources().getColor(R.color.mycolor_theme),
                    context.getResources().getDrawable(R.mipmap.direction_bottom),
                    context.getResources().getDrawable(R.mipmap.direction_bottom_theme))
            );
        }
        topSortTabView.setTabStyle("", topSortTabItemViews);
    }

    /**
     * 执行搜索
     */
    private void search() {
        //关闭键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed before the term is read, whether or not the search goes ahead.
        inputMethodManager.hideSoftInputFromWindow(searchpage_search_content.getWindowToken(), 0);
        key = searchpage_search_content.getText().toString();
        // An empty box only shows a hint toast and keeps the current list. Otherwise paging is
        // reset, the request is sent, and the term is saved to history after the request starts.
        if (key != null && !"".equals(key)) {
            if (!isRefresh) isRefresh = true;
            if (page != 1) page = 1;
            getGoodList();
            searchSQLiteUtil.saveKeyToSQLite(key);
        } else {
            new ToastView(context, getString(R.string.search_contet_input_goods_name)).show();
        }
    }

    /**
     * The switch state is saved only when its row is visible. mobile is filled only by
     * getIfShowFromSp, so the saved entry pairs with whatever number that method last read; that
     * pairing is what getIfShowFromSp later checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        searchSQLiteUtil.closeCursor();
        if (llSwitchLayout.getVisibility() == View.VISIBLE && spUserHabit != null) {
            spUserHabit.setString("USER_HABIT_MOBILE" + mobile, mobile);
            spUserHabit.setBoolean("user_habit_check", mSwitch.isChecked());
            spUserHabit.editorCommit();
        }
    }


    /**
     * 是否显示有券开关接口，若接口请求失败，取SP中缓存的值
     */
    private void getifShowCouponBtn() {
        // An OK answer sets the row's visibility from ifShowCouponBtn. A qct of "0" gives ifCoupon
        // "1" and a checked switch, and "1" gives "0" and unchecked; another non-empty qct keeps
        // ifCoupon and only syncs the switch. An empty qct or a failed request falls back to
        // getIfShowFromSp, while a non-OK answer changes nothing.
        mHttpService.getShowCouponBtn(NetParams.getInstance().getShowCouponBtn(context))
                .compose(RxHelper.<IfShowCouponBtnBean>io_mianCall())
                .subscribe(new RxSubscribe<IfShowCouponBtnBean>(this, false) {
                    @Override
                    protected void _onResult(IfShowCouponBtnBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            if (null != llSwitchLayout) {
                                if ("1".equals(bean.getIfShowCouponBtn())) {
                                    llSwitchLayout.setVisibility(View.VISIBLE);
                                } else {
                                    llSwitchLayout.setVisibility(View.GONE);
                                }
                            }
                            if (null != bean.getQct() && !"".equals(bean.getQct())) {
                                if ("0".equals(bean.getQct())) {
                                    ifCoupon = "1";
                                } else if ("1".equals(bean.getQct())) {
                                    ifCoupon = "0";
                                }
                                if ("0".equals(ifCoupon)) {
                                    // A real state change also runs mSwitch's listener, whose
                                    // default-branch mapping gives the same ifCoupon value as this
                                    // code.
                                    mSwitch.setChecked(false);
                                } else {
                                    mSwitch.setChecked(true);
                                }
                            } else {
                                getIfShowFromSp();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String ex) {
                        getIfShowFromSp();
                    }
                });
    }

    private void getIfShowFromSp() {
        // With the row hidden, ifCoupon is left as it was and no saved state is read.
        if (llSwitchLayout.getVisibility() == View.GONE) {
            return;
        }
        // 未登录时没有手机号，不读取缓存的开关状态
        if (loginBean != null && loginBean.getUser() != null) {
            mobile = loginBean.getUser().getMobile();
            // The saved check is restored only when the stored number matches the logged-in user's
            // mobile, and it defaults to checked. Either way ifCoupon is then derived from the
            // switch: checked gives "1", unchecked "0".
            if (spUserHabit.getString("USER_HABIT_MOBILE" + mobile, "").equals(mobile)) {
                mSwitch.setChecked(spUserHabit.getBoolean("user_habit_check", true));
            }
        }
        if (mSwitch.isChecked()) {
            ifCoupon = "1";
        } else {
            ifCoupon = "0";
        }
    }

    /**
     * Picks one search per branch. Only the JD call runs without a progress dialog, since it
     * passes false.
     */
    private void getGoodList() {
        if (isComeFromPDD()) {//拼多多搜索跳到这里
            searchPDDGoods();
        } else if (isComeFromWPH()) {//唯品会搜索跳到这里
            searchWPHGoods();
        } else if (isComeFromJD()) {//京东搜索跳到这里
            searchJDGoods(false);
        } else {
            searchNormalGoods();
        }
    }

    //拼多多搜索商品列表
    private void searchPDDGoods() {
        // The PDD search sends page, sortType, key and ifRand, but not ifCoupon.
        NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class)
                .getGoodsPddSearch(
                        NetParams.getInstance().getGoodsPddSearch(context, String.valueOf(page), sortType, key, ifRand))
                .compose(RxHelper.<HomePageBean>io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(context, true) {
                    @Override
                    protected void _onResult(HomePageBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // An empty first page swaps in the empty view; an empty later page
                            // only toasts and keeps the loaded items. A non-OK result shows the
                            // empty view and toasts the result text, and the spinner is closed on
                            // every path.
                            if (bean.getList() == null || bean.getList().size() <= 0) {
                                if (page == 1) {
                                    initGoodNullView();
                                } else {
                                    new ToastView(context, context.getString(R.string.nomore_data)).show();
                                }
                            } else {
                                initViewAdapter(bean);
                            }
                        } else {
                            initGoodNullView();
                            new ToastView(context, bean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String ex) {
                        finishRefresh();
                    }
                });
    }


    /**
     * An empty id does nothing. With isOpenJDApp set, the link opens in the installed JD app when
     * present, otherwise in the in-app web view; without it, the link is handed to the system
     * through an ACTION_VIEW intent. An OK answer with an empty URL does nothing.
     */
    public void getItemJinDonLine(String goodsId) {
        if (goodsId == null || "".equals(goodsId)) return;
        NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class)
                .itemJinDonLine(NetParams.getInstance().itemJinDonLine(context, goodsId))
                .compose(RxHelper.<JDUrlBean>io_mianCall())
                .subscribe(new RxSubscribe<JDUrlBean>(context, true) {
                    @Override
                    protected void _onResult(JDUrlBean bean) {
                        if (bean.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(bean.getUrl())) {
                                if (isOpenJDApp) {     // 直接唤醒京东购买页
                                    if (LK_Utils.isHasJdong(context)) {
                                        JDKeplerUtil.openJdAppPage((SearchPageActivity) context, bean.getUrl());
                                    } else {
                                        JumpActivityUtil.gotoWeChatWebViewActivity(context, "", bean.getUrl(), false);
                                    }
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(bean.getUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String ex) {
                        new ToastView(context, ex).show();
                    }
                });
    }

    /**
     * Starts true and is set to false when a JD search answer carries act 1; nothing in this class
     * sets it back to true.
     */
    private boolean isOpenJDApp = true;// 默认直接唤醒

    /**
     * Unlike the other searches, empty results are judged by isRefresh rather than page: on a
     * replacing load the empty view is shown and the list cleared. An empty ifRand is sent as "0",
     * ifCoupon is sent, and errors show the empty view and a toast.
     */
    private void searchJDGoods(boolean isShowProgress) {
        if ((categoryType == null) | (sortType == null)) {
            new ToastView(context, "参数错误").show();
            return;//类型、排序，不能为null
        }
        NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class)
                .goodsJD(
                        NetParams.getInstance().goodList2(context, String.valueOf(page), key, sortType,
                                StringUtil.isEmpty(ifRand) ? "0" : ifRand, ifCoupon))
                .compose(RxHelper.<HomePageBean>io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(context, isShowProgress) {
                    @Override
                    protected void _onResult(HomePageBean bean) {
                        if (bean.getAct() == 1) {    // 0 : 直接唤醒    1 : H5跳转
                            isOpenJDApp = false;
                        }
                        if (bean.getResult().equals("OK")) {
                            if (bean.getList() == null || bean.getList().size() <= 0) {
                                if (isRefresh) {
                                    initGoodNullView();
                                    goodsView.clear();
                                } else {
                                    new ToastView(context, context.getString(R.string.nomore_data)).show();
                                }
                            } else {
                                initViewAdapter(bean);
                            }
                        } else {
                            if (isRefresh) {
                                initGoodNullView();
                            }
                            new ToastView(context, bean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String ex) {
                        initGoodNullView();
                        new ToastView(context, ex).show();
                        finishRefresh();
                    }
                });
    }

    //唯品会
    private void searchWPHGoods() {
        // The null check mirrors the JD search. The WPH request sends categoryType, sortType and
        // key but no coupon flag, and a non-OK answer only toasts and keeps the current view.
        if ((categoryType == null) | (sortType == null)) {
            new ToastView(context, "参数错误").show();
            return;//类型、排序，不能为null
        }
        NetHttpApi.getInstance().getService(MyUrl.WPH_URL, HttpService.class)
                .getWPHGoodsList(
                        NetParams.getInstance().getWPHGoodsList(context, String.valueOf(page), categoryType, sortType, key))
                .compose(RxHelper.<HomePageBean>io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(context, true) {
                    @Override
                    protected void _onResult(HomePageBean bean) {
                        if (bean.getResult().equals("OK")) {
                            if (bean.getList() == null || bean.getList().size() <= 0) {
                                if (page == 1) {
                                    initGoodNullView();
                                } else {
                                    new ToastView(context, context.getString(R.string.nomore_data)).show();
                                }
                            } else {
                                initViewAdapter(bean);
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String ex) {
                        finishRefresh();
                    }
                });
    }

    //淘宝搜索商品列表
    private void searchNormalGoods() {
        // Uses the thirteen-argument goodList2 overload: the unused slots are sent as empty
        // strings and ifCoupon goes last.
        mHttpService.goodSearch(NetParams.getInstance().goodList2(context, catId, String.valueOf(page), key, sortType, targetMoneyType,
                ifSuperDiscount, "", ifRand, "", "", "", ifCoupon))
                .compose(RxHelper.<HomePageBean>io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(SearchPageActivity.this, true) {
                    @Override
                    protected void _onResult(HomePageBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // An empty first page switches to the empty view, while an empty later
                            // page keeps the list and toasts. A non-OK answer always shows the
                            // empty view.
                            if (bean.getList() == null || bean.getList().size() <= 0) {
                                if (page == 1) {
                                    initGoodNullView();
                                } else {
                                    new ToastView(context, context.getString(R.string.nomore_data)).show();
                                }
                            } else {
                                initViewAdapter(bean);
                            }
                        } else {
                            initGoodNullView();
                            new ToastView(context, bean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String ex) {
                        finishRefresh();
                    }
                });
    }

    /**
     * 是否来自唯品会搜索商品列表
     */
    private boolean isComeFromWPH() {
        // Calling equals on the literal lets a null tag return false instead of throwing; the same
        // holds for the two checks below.
        return "page_wph_goodslist_activity".equals(comeFromTag);
    }

    /**
     * 是否来自京东搜索商品列表
     */
    private boolean isComeFromJD() {
        return "page_jd_goodslist_activity".equals(comeFromTag);
    }

    /**
     * 是否来自拼多多搜索商品列表
     *
     * @return
     */
    private boolean isComeFromPDD() {
        return "page_pdd_goodslist_activity".equals(comeFromTag);
    }

    /**
     * Swaps the empty view for the list, then passes the items with isRefresh so goodsView either
     * replaces or extends what it shows. The callers only reach this with a non-empty list.
     */
    private void initViewAdapter(HomePageBean bean) {
        if (lkGoodNull.getVisibility() == View.VISIBLE) {
            lkGoodNull.setVisibility(View.GONE);
        }
        if (rlGoodsList.getVisibility() == View.GONE) {
            rlGoodsList.setVisibility(View.VISIBLE);
        }
        if (bean.getList() != null && bean.getList().size() > 0) {
            goodsView.refreshData(bean.getList(), isRefresh);
        } else {
            if (!this.isRefresh) {
                new ToastView(this, getString(R.string.nomore_data)).show();
            }
        }
        finishRefresh();
    }

    /**
     * Only swaps visibility; goodsView keeps its items unless the caller clears it, as the JD
     * search does.
     */
    private void initGoodNullView() {
        if (lkGoodNull.getVisibility() == View.GONE) {
            lkGoodNull.setVisibility(View.VISIBLE);
        }
        if (rlGoodsList.getVisibility() == View.VISIBLE) {
            rlGoodsList.setVisibility(View.GONE);
        }
    }

    private void finishRefresh() {
        lkSearchRefresh.onRefreshComplete();
    }

    /**
     * Both dialogs are closed when the page loses the foreground, so neither is left open over
     * another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
        dismissShareDialog();
    }

    /**
     * 分享商品的操作
     */
    private void jumpToShareGoods() {
        // Does nothing when no sign was stored or shareViewStyle is missing. Signs other than the
        // four built in initView are ignored.
        if (!StringUtil.isEmpty(mShareType)) {
            if (shareViewStyle == null) return;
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
            }
        }
    }

    /**
     * Shares the current goodsPoster bitmap together with the item's share text. If the stored WPH
     * item has no image URL, an empty bean is returned.
     */
    @Override
    public ShareParamBean getShareParam() {
        ShareParamBean shareParamBean = new ShareParamBean();
        if (!StringUtil.isEmpty(mListBean.getImageUrl())) {
            List<EnhanceShareImageBeen> list = new ArrayList<>();
            EnhanceShareImageBeen enhanceShareImageBeen = new EnhanceShareImageBeen();
            enhanceShareImageBeen.bitmapType = 0;
            enhanceShareImageBeen.shareImageType = "1";
            enhanceShareImageBeen.image_bitmap = goodsPoster;
            list.add(enhanceShareImageBeen);
            shareParamBean.shareImageUrls = list;
            shareParamBean.shareText = mListBean.getShareDesc();
        }
        return shareParamBean;
    }

    @Override
    public ShareNetworkReqParam getNetworkReqParam() {
        return null;
    }

    @Override
    public void onError(String error) {

    }


    /**
     * The second service, the link share panel, its progress dialog and the share view inside it
     * are used only by the JD share flow.
     */
    private HttpService jdHttpService;
    private UniversalDialog jdShareDialog;// 京东分享
    private ProgressDialog jdShareHintDialog;
    private ShareView jdShareView;

    /**
     * 获取分享链接
     *
     * @param goodsId goodsId
     */
    public void getGoodsShare(String goodsId, final String goodsPic) {
        // An empty id does nothing. The request reuses the itemJinDonLine params. An OK answer
        // with empty share content shows nothing, while a non-OK answer or an error toasts the
        // message.
        if (goodsId == null || "".equals(goodsId)) return;
        jdHttpService.jdongShare(NetParams.getInstance().itemJinDonLine(context, goodsId))
                .compose(RxHelper.<JdongShareBean>io_mianCall())
                .subscribe(new RxSubscribe<JdongShareBean>(context, true) {
                    @Override
                    protected void _onResult(JdongShareBean bean) {
                        if (bean.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(bean.getShareContent())) {
                                showShareDialog(bean.getShareContent(), goodsPic);
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String ex) {
                        new ToastView(context, ex).show();
                    }
                });
    }

    /**
     * 首次初始化京东弹起的Dialog
     */
    private void initJdView() {
        // Built once from initView. Any item tap on this panel closes it through
        // dismissShareDialog.
        jdShareView = new ShareView((BaseActivity) context, null);
        jdShareView.buildInstruct("share_wechat").buildInstruct("share_wechat_friend")
                .buildInstruct("share_qq").buildInstruct("share_qqspace").show();
        jdShareHintDialog = new ProgressDialog(context);
        jdShareDialog = new UniversalDialog(context);
        jdShareDialog.setDialogGravity(Gravity.BOTTOM);
        jdShareDialog.setDispalay(1, -1);
        jdShareDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        jdShareDialog.setItemView(jdShareView.getView());
        jdShareView.setOnShareItemClick(new ShareView.OnShareItemClick() {
            @Override
            public void itemClick(String sign) {
                dismissShareDialog();
            }
        });
    }

    /**
     * 显示京东分享弹框
     *
     * @param shareContent
     * @param goodsPic
     */
    private void showShareDialog(final String shareContent, final String goodsPic) {
        // The info source is replaced on each call, so the panel always shares the latest content
        // and picture captured by this closure.
        jdShareDialog.show();
        jdShareView.setOnShareInfo(new ShareView.OnShareInfo() {
            @Override
            public void showDialog() {
                jdShareHintDialog.show();
            }

            @Override
            public void dismissDialog() {
                jdShareHintDialog.dismiss();
            }

            @Override
            public ShareParamBean getShareParam() {
                ShareParamBean shareParamBean = new ShareParamBean();
                // Without a picture, neither images nor text are set, even when shareContent is
                // present.
                if (!StringUtil.isEmpty(goodsPic)) {
                    List<EnhanceShareImageBeen> list = new ArrayList<>();
                    EnhanceShareImageBeen enhanceShareImageBeen = new EnhanceShareImageBeen();
                    enhanceShareImageBeen.image_url = goodsPic;
                    list.add(enhanceShareImageBeen);
                    shareParamBean.shareImageUrls = list;
                    shareParamBean.shareText = shareContent;
                }
                return shareParamBean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 关闭海报分享的弹框
     */
    private void dismissJdShareDialog() {
        // Closes the poster share panel, shareDialog, after an item on it is tapped.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }


    /**
     * Toggles only the visibility of the switch itself, not of its row. A failed request falls
     * back to getIfShowFromSp, and a non-OK answer changes nothing.
     */
    private void requestJdCoupon() {
        NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class)
                .requestJDCoupon(NetParams.getInstance().getShowCouponBtn(context))
                .compose(RxHelper.<IfShowCouponBtnBean>io_mianCall())
                .subscribe(new RxSubscribe<IfShowCouponBtnBean>(this, false) {
                    @Override
                    protected void _onResult(IfShowCouponBtnBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            if ("1".equals(bean.getIfShowCouponBtn())) {
                                if (null != mSwitch) {
                                    mSwitch.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (null != mSwitch) {
                                    mSwitch.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String ex) {
                        getIfShowFromSp();
                    }
                });
    }


}
