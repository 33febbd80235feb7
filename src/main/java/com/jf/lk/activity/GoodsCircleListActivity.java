/*
 * A pull-to-refresh goods list screen that loads pages from one of four request methods, chosen
 * from intent extras: a custom URL, listType "2", listType "3", or the general list. initView
 * reads the extras and builds the views, initData sets the title bar and sends the first request,
 * and initListenner wires refresh, sort tabs and item actions. The fields page, isRefresh, ifRand
 * and sortType are set by the refresh and tab handlers and read by req_net and the request
 * methods, and a failed load-more rolls page back. A separate selection of goods, mirrored as a
 * strip of thumbnails, feeds batch sharing as a link or a mosaic poster, and any change to it
 * drops the cached share link. The activity is also the share listener, showing a dialog while a
 * share runs.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.LoveGoodsBean;
import com.sdk.jf.core.bean.MosaicPosterBean;
import com.sdk.jf.core.bean.SerializableMap;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.activity.video.VideoPlayActivity;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.dialog.EditBatchShareDialog;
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
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseTaoBaoAuthortionActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastCommomUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.goods.MosaicGoodsDataUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCircleListActivity extends BaseTaoBaoAuthortionActivity<GoodsBean> implements UMShareListener {
    /**
     * Root view inflated in initView and returned to the base class as the screen content.
     */
    private View view;
    private RelativeLayout goods_list_activity;
    private LinearLayout lin_not_data;
    private TopSortTabView topSortTabView;
    /**
     * Tab items in display order, so a tab callback's pos indexes this list; it stays null until
     * setAgentTabLayout or setConsumersTabLayout fills it.
     */
    private ArrayList<TopSortTabItemView> topSortTabItemViews;
    private PullToRefreshRecyclerView refreshView;
    private BannerView mBannerView;
    private LoginBean userBean;
    /**
     * Image URLs of the banner entries that have a non-null image, rebuilt on each setBannerBitmap
     * call.
     */
    private List<String> bitmapList;
    /**
     * Sort tab bar view, inserted as child 0 of the list container and hidden in initData.
     */
    private View common_tab_group;

    private Context context;
    private GoodsListView goodsView;
    /**
     * Tab labels double as signs: the tab handlers switch on them, and tab_name sends one of them
     * to analytics.
     */
    private final String COMPREHENSIVE_TAB = "综合";//综合
    private final String DISCOUNT_PRICE_TAB = "券后价";//券后价
    private final String COUPON_TAB = "优惠券";//优惠券
    private final String REWARD_TAB = "奖励";//奖励
    private final String SALES_VOLUME_TAB = "销量";//销量
    private UserUtil userUtil;
    /**
     * One-based page number sent with each request; 1 on refresh, raised on load-more, and lowered
     * again when a load-more fails.
     */
    private int page = 1;
    /**
     * Picks the request method only when url is empty: "2" calls reqSecondsKillData, "3" calls
     * reqOfficialRecomm, any other value calls getGoodListData.
     */
    private String listType = "";
    /**
     * Path appended to MyUrl.GOODS_URL; a non-empty value sends every request to
     * getDynamicGoodListData, whatever listType holds.
     */
    private String url = "";
    private String title = "";
    /**
     * Sort code sent with each request: empty for the comprehensive tab, "3"/"4" for the price
     * tab, "5"/"6" for the coupon tab (isUp picks the higher code), "7" for reward and "8" for
     * sales.
     */
    private String sortType = "";
    /**
     * Sign of the last clicked tab; it is used only as tab_sort_type in onEventParamMapRole.
     */
    private String tab_name = COMPREHENSIVE_TAB;
    /**
     * Extra request parameters taken from the intent's SerializableMap; null when the extra is
     * absent.
     */
    private Map<String, String> params;
    /**
     * True for pull-down and tab changes, which restart at page 1 and replace the list; false for
     * pull-up, which appends. It is passed to goodsView.refreshData.
     */
    private boolean isRefresh = true;
    /**
     * True only until initData has sent the first request, so that request never carries ifRand
     * "1".
     */
    private boolean isFirstReq = true;
    private boolean isToast = true;
    /**
     * Collects the entries of params before each general or custom-URL request; it is never
     * cleared, so keys stay from earlier requests.
     */
    private Map<String, Object> paramsMap = new HashMap<>();
    /**
     * "1" only on a refresh after the first request while tab 0 is selected; otherwise empty.
     */
    private String ifRand = "";
    private ToastCommomUtil commom;
    public boolean isOpenBatchShare = false;

    private HttpService mHttpService;
    /**
     * Shop info from the latest httpShopDetail call, passed to the share screen as "shop"; set to
     * null before each share so one goods never carries another's shop.
     */
    private GoodsDetailShopInfoBean.ShopBean mShopBean;
    /**
     * Description from the shop detail response, sent as "remnContent"; cleared together with
     * mShopBean.
     */
    private String shareRecomText;
    /**
     * Cached link for sharing the selection; set to null whenever the selection changes, so the
     * next link share fetches a new one.
     */
    private String shareWebUrl;

    private LinearLayout share_goods_view_gourp, ll_share_goods_layout, pop_share_goods_layout;
    private TextView tv_share_goods_count;
    private RelativeLayout rl_share_goods_count;
    private LinearLayout rv_pop_goods_share_wechat_edit, rv_pop_goods_share_wechatfriend_edit;
    /**
     * Every use below is guarded by a null check.
     */
    private EditBatchShareDialog editBatchShareDialog;
    /**
     * Keeps the last batch-share title and content under "batch_share_title_key" and
     * "batch_share_content_key" so the edit dialog can pre-fill them.
     */
    private SharedPreferencesUtil spShareMini;
    /**
     * Set only by the count badge toggle; while true, setShareGoodsListView leaves the selected
     * list hidden even when goods are added.
     */
    private boolean isKeepGone;//true为隐藏 默认为不隐藏，处于弹出状态

    private MosaicGoodsDataUtil mosaicGoodsDataUtil;

    private boolean is_open_goods_select = false;//是否开启选品
    /**
     * Kept in selection order; item 0 supplies the fallback title and picture for link shares, and
     * each bean's positon mirrors its index for the image preview.
     */
    private ArrayList<GoodsBean> allSelectGoods;//所有选择的商品（购物车内的），也可以进行长度判断来确定是否显示下方的goods
    /**
     * Built with this activity as both context and listener, so share callbacks arrive in onStart,
     * onResult, onError and onCancel below.
     */
    private ShareUtils shareUtils;
    private CircleImageView civAction;

    /**
     * Builds the screen and reads the extras that initData and req_net depend on, so it must run
     * before them. Only non-empty title, url and listType extras replace the field defaults.
     */
    @Override
    public View initView() {
        super.initView();
        context = this;
        view = View.inflate(context, R.layout.activity_common_tab, null);
        goods_list_activity = (RelativeLayout) view.findViewById(R.id.goods_list_activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!StringUtil.isEmpty(bundle.getString("title")))
                title = bundle.getString("title");
            if (!StringUtil.isEmpty(bundle.getString("url")))
                url = bundle.getString("url");
            if (!StringUtil.isEmpty(bundle.getString("listType")))
                listType = bundle.getString("listType");
            // params stays null when the extra or its map is missing; the request methods check
            // for null before copying it.
            SerializableMap params1 = (SerializableMap) bundle.get("params");
            if (params1 != null && params1.getMap() != null) {
                params = params1.getMap();
            }
        }
        // context is this activity, which the cast treats as a BaseActivity.
        topSortTabView = new TopSortTabView((BaseActivity) context);
        common_tab_group = topSortTabView.getView();
        common_tab_group.setBackgroundColor(context.getResources().getColor(R.color.my_white));
        // Inserted at index 0 so the tab bar is the container's first child; the 1px line below is
        // positioned against its id.
        goods_list_activity.addView(common_tab_group, 0);
        ViewGroup.LayoutParams tabLayoutParams = common_tab_group.getLayoutParams();
        tabLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixes the tab bar height at 36dp, converted to pixels for the screen density.
        tabLayoutParams.height = DensityUtil.dip2px(context,
                36);
        common_tab_group.setLayoutParams(tabLayoutParams);

        View goodsTabLine = view.findViewById(R.id.goods_list_tabline);
        RelativeLayout.LayoutParams tabLineParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // RelativeLayout.BELOW places the divider directly under the tab bar.
        tabLineParams.addRule(RelativeLayout.BELOW, common_tab_group.getId());
        goodsTabLine.setLayoutParams(tabLineParams);

        mBannerView = new BannerView((BaseActivity) context);
        share_goods_view_gourp = view.findViewById(R.id.share_goods_view_gourp);

        ll_share_goods_layout = view.findViewById(R.id.ll_share_goods_layout);
        pop_share_goods_layout = view.findViewById(R.id.pop_share_goods_layout);
        tv_share_goods_count = view.findViewById(R.id.tv_share_goods_count);
        rl_share_goods_count = view.findViewById(R.id.rl_share_goods_count);


        rv_pop_goods_share_wechat_edit = view.findViewById(R.id.rv_pop_goods_share_wechat_edit);
        rv_pop_goods_share_wechatfriend_edit = view.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);

        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);

        civAction = (CircleImageView) view.findViewById(R.id.civ_action);

        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);

        // This service serves the custom-URL list and the mini poster; the other requests build a
        // service bound to MyUrl.GOODS_URL on each call.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // A title containing this text switches the list to the "short_video" style with an extra
        // style code; any other title uses "linear_list5_style".
        if (title != null && title.contains("视频")) {
            goodsView = new GoodsListView(context, "short_video", "3-1-0-4", civAction, refreshView);
        } else {
            goodsView = new GoodsListView(context, "linear_list5_style", civAction, refreshView);
        }
        return view;
    }

    /**
     * Loads the member, creates the share helpers, sets the title bar and sends the first request.
     * The title falls back to a fixed text when no title extra was given.
     */
    @Override
    public void initData() {
        super.initData();
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();

        shareUtils = new ShareUtils(this, this);
        // The mosaic poster helper shares the same ShareUtils, so poster shares also report to
        // this activity's listener methods.
        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
        setTitleType("ImageLeft_TextContent_ImageRight");
        showTitleBar(StringUtil.isEmpty(title) ? "看一看宝妈们的省钱攻略" : title, 0, getResources().getDrawable(R.mipmap.direction_left), getResources().getDrawable(R.mipmap.icon_goods_scircle_share), 0, true);
        common_tab_group.setVisibility(View.GONE);

        // isRefresh and isFirstReq both start true, so this first call asks for page 1 with ifRand
        // empty.
        req_net();
        // Flipped only after the first request has gone out, so later refreshes may set ifRand
        // "1".
        isFirstReq = !isFirstReq;
    }

    /**
     * Single entry point for loading. Callers set isRefresh first, and this method derives page
     * and ifRand from it. Example: starting on page 1, a pull-up makes page 2; if that request
     * fails, _onError lowers page to 1, so the next pull-up asks for page 2 again.
     */
    private void req_net() {
        if (isToast) {
            isToast = false;
        }
        if (isRefresh) {
            page = 1;
            // Checks each link of the chain for null before reading whether the first tab is
            // selected.
            if (!isFirstReq && topSortTabView != null && topSortTabView.getTop_sort_tablayout() != null
                    && topSortTabView.getTop_sort_tablayout().getTabAt(0) != null
                    && topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                ifRand = "1";
            } else {
                ifRand = "";
            }
        } else {
            ++page;
            ifRand = "";
        }
        // A custom URL wins over listType.
        if (!StringUtil.isEmpty(url))
            getDynamicGoodListData();
        else {
            switch (listType) {
                case "2":
                    reqSecondsKillData();
                    break;
                case "3":
                    reqOfficialRecomm();
                    break;
                default:
                    getGoodListData();
                    break;
            }
        }
    }

    /**
     * Reports the page, the current tab sign and the page title as a "GOOD" event; the request
     * methods call it only when the result is "OK".
     */
    private void onEventParamMapRole() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("tab_sort_type", tab_name);
        map.put("pageTitle", (title));
        UMengEvent.onEventParamMapRole(context, "GOOD", map);
    }

    /**
     * Wires the title bar, goods selection, pull-to-refresh, empty view, sort tabs and item
     * actions. It relies on goodsView, refreshView and topSortTabView from initView.
     */
    @Override
    public void initListenner() {
        super.initListenner();
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(GoodsCircleListActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
            }
        });
        // The adapter reads the selection count and reports each check or uncheck; both go through
        // the null-guarded wrappers into allSelectGoods.
        goodsView.setSelectGoodsListenner(new GoodsAdapter.OnSelectGoodsListenner() {
            @Override
            public int selectNumber() {
                return getSelectGoodsNumber();
            }

            @Override
            public void select(GoodsBean goodsBean) {
                addSelectGoodsMake(goodsBean);
            }

            @Override
            public void unselect(GoodsBean goodsBean) {
                removeSelectGoodsMake(goodsBean);
            }
        });
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Set before req_net so that method resets page to 1 and the result replaces the
                // list.
                isRefresh = true;
                req_net();
                // The label uses the current time with date and time abbreviated; it is set after
                // the request is sent.
                String label = DateUtils.formatDateTime(context.getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Append mode: req_net raises page by one before requesting.
                isRefresh = false;
                req_net();

            }
        });
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Puts the list into its refreshing state from the empty-data view.
                refreshView.setRefreshing();
            }
        });
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            // Handles a tap on the tab that is already selected. Only the price and coupon tabs
            // react, switching sort code by isUp, and other tabs do nothing.
            @Override
            public void itemReclick(int pos, boolean isUp) {
                goodsView.scrollToPosition();
                // Forces a fresh first-page load so the re-sorted result replaces the list instead
                // of being appended.
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isToast) {
                    isToast = false;
                }
                // Matches by sign, not by pos, because the agent and consumer layouts put
                // different tabs at the same index.
                switch (topSortTabItemViews.get(pos).getSign()) {
                    case DISCOUNT_PRICE_TAB: {
                        if (isUp) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        req_net();
                        break;
                    }
                    case COUPON_TAB:
                        if (isUp) {
                            sortType = "6";
                        } else {
                            sortType = "5";
                        }
                        req_net();
                        break;
                }
            }

            @Override
            public void itemClick(int pos, boolean isUp) {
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
                tab_name = topSortTabItemViews.get(pos).getSign();
                switch (topSortTabItemViews.get(pos).getSign()) {
                    case COMPREHENSIVE_TAB:
                        // The comprehensive tab clears sortType; if tab 0 is selected, req_net
                        // then sends ifRand "1".
                        if (!"".equals(sortType)) {
                            sortType = "";
                        }
                        req_net();
                        break;
                    case DISCOUNT_PRICE_TAB: {
                        if (isUp) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        req_net();
                        break;
                    }
                    case COUPON_TAB:
                        if (isUp) {
                            sortType = "6";
                        } else {
                            sortType = "5";
                        }
                        req_net();
                        break;
                    // Only the agent layout has a reward tab, so this case is reachable only for
                    // agents.
                    case REWARD_TAB:
                        sortType = "7";
                        req_net();
                        break;
                    case SALES_VOLUME_TAB:
                        sortType = "8";
                        req_net();
                        break;
                }
            }
        });


        // position is an action code, not a list index: 0 buys with a coupon, 1 opens details, 2
        // shares, 3 plays a video.
        goodsView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
            @Override
            public void onActionListener(GoodsBean bean, int position) {

                switch (position) {
                    case 0: {//领券购买
                        // Buying requires login; otherwise the login screen opens and nothing else
                        // happens.
                        if (!userUtil.isLogin()) {
                            JumpActivityUtil.gotoLoginActivity(context);
                            break;
                        }
                        // An empty or "0" coupon amount passes "1" as the last argument; any other
                        // amount passes "0".
                        if (StringUtil.isEmpty(bean.getCouponMoney()) || bean.getCouponMoney().equals("0")) {
                            new AlibcTradeUtil().openTaobaoCoupons(GoodsCircleListActivity.this, bean.getGoodsId(),bean.getCatId(), bean.getActivityId(), bean.getItemUrl(), bean.getGoodsName(), bean.getPrice(), "1");
                        } else {
                            new AlibcTradeUtil().openTaobaoCoupons(GoodsCircleListActivity.this, bean.getGoodsId(),bean.getCatId(), bean.getActivityId(), bean.getItemUrl(), bean.getGoodsName(), bean.getPrice(), "0");
                        }
                        break;
                    }
                    case 1: {//商品详情
                        // This screen reads the goods id under "goodId", while the share screen
                        // below uses "goodsId".
                        Intent intent2 = new Intent(GoodsCircleListActivity.this, DetailsPageActivity.class);
                        intent2.putExtra("catId", bean.getCatId());
                        intent2.putExtra("pic", bean.getGoodsPic());
                        intent2.putExtra("name", bean.getGoodsName());
                        intent2.putExtra("endprice", bean.getEndPrice());
                        intent2.putExtra("price", bean.getPrice());
                        intent2.putExtra("couponmoney", bean.getCouponMoney());
                        intent2.putExtra("goodId", bean.getGoodsId());
                        intent2.putExtra("activityId", bean.getActivityId());
                        intent2.putExtra("commission", bean.getCommission());
                        intent2.putExtra("platform", bean.getPlatform());
                        intent2.putExtra("sales", bean.getSales());
                        startActivity(intent2);
                        break;
                    }
                    case 2: {//分享
                        // Clears the previous share details so a failed shop lookup does not reuse
                        // another goods' shop or text; data stores the goods for
                        // onSuccessOperation.
                        mShopBean = null;
                        shareRecomText = null;
                        data = bean;
                        // The type is fixed at "2", so this always goes through httpShopDetail.
                        String shareFileType = "2";
                        switch (shareFileType) {
                            case "1":
                                goToCreatShareActivity(bean);
                                break;
                            case "2":
                                httpShopDetail(bean);
                                break;
                            default:
                                goToCreatShareActivity(bean);
                                break;
                        }
                        break;
                    }
                    case 3: {//视频播放
                        // An empty video URL shows a toast instead of opening the player.
                        if (!StringUtil.isEmpty(bean.getVideo())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bean.getVideo());
                            ActivityUtil.goToActivity(GoodsCircleListActivity.this, VideoPlayActivity.class, bundle);
                        } else {
                            new ToastView(context, "无法播放").show();
                        }
                        break;
                    }
                }

            }
        });
    }

    /**
     * Reopens the share flow for the goods last stored in data by the share action, if there is
     * one.
     */
    @Override
    public void onSuccessOperation() {
        if (data != null)
            goToCreatShareActivity(data);
    }

    /**
     * 商店详情
     *
     * @param listBean
     */
    private void httpShopDetail(GoodsBean listBean) {
        if (StringUtil.isEmpty(listBean.getGoodsId())) return;

        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .getGoodsDetailShopInfo(NetParams.getInstance()
                        .getGoodsDetailShopInfo(context, listBean.getGoodsId(), "1"))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<GoodsDetailShopInfoBean>(context, true) {
                    @Override
                    protected void _onResult(GoodsDetailShopInfoBean entity) {
                        if ("OK".equals(entity.getResult())) {
                            if (entity.getShop() != null) {
                                mShopBean = entity.getShop();
                            }
                            shareRecomText = entity.getDes();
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
     * Opens the share editor with the goods fields plus shareRecomText and mShopBean, so
     * httpShopDetail must finish first. With the type fixed at "2", the target is
     * CreateShapeCanChoiceActivity, and nothing launches when need2Authorion() returns true.
     */
    private void goToCreatShareActivity(GoodsBean bean) {

        Intent intent_2 = null;
        {
            String shareFileType = "2";
            switch (shareFileType) {
                case "1":
                    intent_2 = new Intent(context, CreateShapeActivity.class);
                    break;
                case "2":
                    if (need2Authorion())
                        return;
                    intent_2 = new Intent(context, CreateShapeCanChoiceActivity.class);
                    break;
                default:
                    intent_2 = new Intent(context, CreateShapeActivity.class);

            }
        }

        intent_2.putExtra("catId", bean.getCatId());
        intent_2.putExtra("goodsId", bean.getGoodsId());
        intent_2.putExtra("activityId", bean.getActivityId());
        intent_2.putExtra("endprice", bean.getEndPrice());
        intent_2.putExtra("commission", bean.getCommission());
        intent_2.putExtra("price", bean.getPrice());
        intent_2.putExtra("name", bean.getGoodsName());
        intent_2.putExtra("couponmoney", bean.getCouponMoney());
        intent_2.putExtra("remnContent", shareRecomText);
        intent_2.putExtra("pic", bean.getGoodsPic());
        intent_2.putExtra("platform", bean.getPlatform());
        intent_2.putExtra("sales", bean.getSales());
        intent_2.putExtra("shop", mShopBean);
        ((BaseActivity) context).startActivity(intent_2);
    }

    /**
     * 是否展示标签栏
     */
    private void isShowTabLayout() {
        if (userBean == null || userBean.getUser() == null || userBean.getUser().getRole() == null) {
            setConsumersTabLayout();
        } else {
            if ("0".equals(userBean.getUser().getRole())) {
                setConsumersTabLayout();
            } else {
                setAgentTabLayout();
            }
        }
    }


    /**
     * 加载代理的标签栏
     */
    private void setAgentTabLayout() {
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<TopSortTabItemView>();
        } else {
            topSortTabItemViews.clear();
        }
        topSortTabView.clearView();
        Resources resources = context.getResources();

        ///代理
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,
                resources.getColor(R.color.mycolor_666666),
                resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom),
                resources.getDrawable(R.mipmap.direction_bottom_theme)));
        // The price and coupon tabs also get a flag and an upward icon; they are the only tabs
        // whose handlers read isUp.
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB,//券后价
                resources.getColor(R.color.mycolor_666666),
                resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom),
                resources.getDrawable(R.mipmap.direction_bottom_theme), true, resources.getDrawable(R.mipmap.direction_top_theme)));

        topSortTabItemViews.add(new TopSortTabItemView(context, COUPON_TAB,//优惠券
                resources.getColor(R.color.mycolor_666666),
                resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom),
                resources.getDrawable(R.mipmap.direction_bottom_theme), true, resources.getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, REWARD_TAB,//奖励
                resources.getColor(R.color.mycolor_666666),
                resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom),
                resources.getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB,//销量
                resources.getColor(R.color.mycolor_666666),
                resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom),
                resources.getDrawable(R.mipmap.direction_bottom_theme)));

        topSortTabView.setTabStyle("", topSortTabItemViews);

    }

    /**
     * 加载消费者的标签栏
     */
    private void setConsumersTabLayout() {
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<TopSortTabItemView>();
        } else {
            topSortTabItemViews.clear();
        }
        topSortTabView.clearView();
        Resources resources = context.getResources();

        ///消费者
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,
                resources.getColor(R.color.mycolor_666666),
                resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom),
                resources.getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB,//券后价
                resources.getColor(R.color.mycolor_666666),
                resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom),
                resources.getDrawable(R.mipmap.direction_bottom_theme), true, resources.getDrawable(R.mipmap.direction_top_theme)));

        topSortTabItemViews.add(new TopSortTabItemView(context, COUPON_TAB,//优惠券
                resources.getColor(R.color.mycolor_666666),
                resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom),
                resources.getDrawable(R.mipmap.direction_bottom_theme), true, resources.getDrawable(R.mipmap.direction_top_theme)));

        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB,//销量
                resources.getColor(R.color.mycolor_666666),
                resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom),
                resources.getDrawable(R.mipmap.direction_bottom_theme)));


        topSortTabView.setTabStyle("", topSortTabItemViews);

    }


    private void setBannerBitmap(final List<LoveGoodsBean.BannerListBean> list) {
        bitmapList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getImg() != null) {
                bitmapList.add(list.get(i).getImg());
            }
        }
        if (bitmapList != null && bitmapList.size() > 0) {
            mBannerView.setBannerData(bitmapList);

            mBannerView.setOnBannerItemListenner(new BannerView.OnBannerItemListenner() {
                @Override
                public void bannerItemClick(BannerView bannerViewZ, int position) {
                    if (list.get(position).getToDo() != null) {
                        switch (list.get(position).getToDo()) {
                            case "1":
                                if (list.get(position).getGoods() != null && !"".equals(list.get(position).getGoods())) {
                                    Intent intent = new Intent(context, DetailsPageActivity.class);
                                    intent.putExtra("catId", list.get(position).getGoods().getCatId());
                                    intent.putExtra("pic", list.get(position).getGoods().getGoodsPic());
                                    intent.putExtra("smallpic", list.get(position).getGoods().getSmallPic());
                                    intent.putExtra("name", list.get(position).getGoods().getGoodsName());
                                    intent.putExtra("endprice", list.get(position).getGoods().getEndPrice());
                                    intent.putExtra("price", list.get(position).getGoods().getPrice());
                                    intent.putExtra("couponmoney", list.get(position).getGoods().getCouponMoney());
                                    intent.putExtra("goodId", list.get(position).getGoods().getGoodsId());
                                    intent.putExtra("activityId", list.get(position).getGoods().getActivityId());
                                    intent.putExtra("commission", list.get(position).getGoods().getCommission());
                                    intent.putExtra("platform", list.get(position).getGoods().getPlatform());
                                    intent.putExtra("sales", list.get(position).getGoods().getSales());
                                    startActivity(intent);
                                }
                                break;
                            case "2":
                                if (!StringUtil.isEmpty(list.get(position).getImg()) && !StringUtil.isEmpty(list.get(position).getLink())) {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("url", list.get(position).getLink());
                                    intent.putExtra("title", getResources().getString(R.string.commongrid_detail_pager));
                                    startActivity(intent);
                                }
                                break;
                            case "3":

                                if (!StringUtil.isEmpty(list.get(position).getLink())) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(list.get(position).getLink());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                }
            });


            // The banner view is handed to goodsView as part of the list.
            goodsView.updateListView(mBannerView.getView());

        }

    }

    //自定义链接
    private void getDynamicGoodListData() {
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramsMap.put(entry.getKey(), entry.getValue());
            }
        }
        mHttpService.reqGoodList2(MyUrl.GOODS_URL + url, NetParams.getInstance().reqGoodList2(this, paramsMap, sortType,
                "", this.ifRand, String.valueOf(this.page)))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(this, true) {
                    @Override
                    protected void _onResult(HomePageBean bean) {
                        // A result other than "OK" is shown to the user as the toast text.
                        if (bean.getResult().equals("OK")) {
                            onEventParamMapRole();
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                lin_not_data.setVisibility(View.GONE);
                                makeGoodsData(bean.getList());
                                goodsView.refreshData(bean.getList(), isRefresh);
                            } else {
                                if (isRefresh) {
                                    if (goodsView.getmGoodsAdapter().getItemCount() == 0) {
                                        lin_not_data.setVisibility(View.VISIBLE);
                                    } else {
                                        lin_not_data.setVisibility(View.GONE);
                                    }
                                } else {
                                    new ToastView(context, getResources().getString(R.string.nomore_data)).show();
                                }

                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                        // Runs on every result path so the pull indicator always stops.
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        // Undoes the page raise from req_net so the next pull-up asks for the same
                        // page again.
                        if (!isRefresh) {
                            --page;
                        }
                        finishRefresh();

                    }
                });

    }

    //通用商品列表接口
    private void getGoodListData() {
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramsMap.put(entry.getKey(), entry.getValue());
            }
        }
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class).reqGoodList2(NetParams.getInstance().reqGoodList2(this, paramsMap, sortType,
                "", this.ifRand, String.valueOf(this.page)))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(this, true) {
                    @Override
                    protected void _onResult(HomePageBean bean) {
                        if (bean.getResult().equals("OK")) {
                            onEventParamMapRole();
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                makeGoodsData(bean.getList());
                                goodsView.refreshData(bean.getList(), isRefresh);
                            } else {
                                new ToastView(context, getResources().getString(R.string.commongrid_no_more_content)).show();
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        if (!isRefresh) {
                            --page;
                        }
                        finishRefresh();

                    }
                });
    }


    /**
     * 秒杀
     */
    private void reqSecondsKillData() {
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class).secondsKill(NetParams.getInstance().secondsKill(context, String.valueOf(page), sortType, "1"))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LoveGoodsBean>(context, false) {
                    @Override
                    protected void _onResult(LoveGoodsBean entity) {
                        if (entity.getResult().equals("OK")) {
                            onEventParamMapRole();
                            // Banners come only with page 1, so load-more never rebuilds the
                            // header.
                            if (1 == page) {
                                if (entity.getBannerList() != null && entity.getBannerList().size() > 0) {
                                    setBannerBitmap(entity.getBannerList());
                                }
                            }

                            // Unlike the general lists, these results are not passed through
                            // makeGoodsData.
                            if (entity.getList() != null && entity.getList().size() > 0) {
                                goodsView.refreshData(entity.getList(), isRefresh);
                            } else {
                                if (1 == page) {
                                    new ToastView(context, getResources().getString(R.string.commongrid_online)).show();
                                }
                                if (1 != page) {
                                    new ToastView(context, getResources().getString(R.string.nomore_data)).show();
                                }
                            }
                        } else {
                            new ToastView(context, entity.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        if (!isRefresh) {
                            --page;
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * 官方推荐
     */
    private void reqOfficialRecomm() {
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class).officialRecommendation(NetParams.getInstance().officialRecommendation(context, String.valueOf(page), sortType, "1"))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LoveGoodsBean>(context, false) {
                    @Override
                    protected void _onResult(LoveGoodsBean entity) {
                        if ("OK".equals(entity.getResult())) {
                            onEventParamMapRole();
                            if (1 == page) {
                                if (entity.getBannerList() != null && entity.getBannerList().size() > 0) {
                                    setBannerBitmap(entity.getBannerList());
                                }
                            }

                            if (entity.getList() != null && entity.getList().size() > 0) {
                                goodsView.refreshData(entity.getList(), isRefresh);
                            } else {
                                if (1 == page) {
                                    new ToastView(context, "即将上线，敬请期待").show();
                                }
                                if (1 != page) {
                                    new ToastView(context, getResources().getString(R.string.nomore_data)).show();
                                }
                            }

                        } else {
                            new ToastView(context, entity.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        if (!isRefresh) {
                            --page;
                        }
                        finishRefresh();
                    }
                });
    }


    //结束刷新
    private void finishRefresh() {
        refreshView.onRefreshComplete();
    }


    /**
     * 初始化选品分享区域数据项
     */
    private void updateFragmentSelectGoodsBg(boolean b) {
        notifyGoodsSelectOpen(b);
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * Stores the flag and, once goodsView exists, passes it on and asks the view to apply it.
     */
    public void notifyGoodsSelectOpen(boolean isOpen) {
        this.is_open_goods_select = isOpen;
        if (goodsView != null) {
            goodsView.setOpenGoodsSelect(is_open_goods_select);
            goodsView.notifyGoodsSelectOpen();
        }
    }

    //显示选品分享popupWindow
    private void showSharePopupWindow() {
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }

        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks for the WeChat package before any request, so nothing is fetched when the
                // app is missing.
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }

                if (allSelectGoods.size() < 1) {
                    new ToastView(context, "至少要选择一个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }
                if (StringUtil.isEmpty(shareWebUrl)) {
                    net_getMiniPosterInfo(true);
                } else {
                    showShareWebUrlDialog();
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
                    new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }
                net_getMiniPosterInfo(false);
            }
        });
        // The count badge toggles the selected list and records the choice in isKeepGone so later
        // adds keep it hidden.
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

        if (editBatchShareDialog != null) {
        editBatchShareDialog.setOnEditShareClickListener(new EditBatchShareDialog.OnEditShareClickListener() {
            @Override
            public void ShareNow(String shareTitle, String shareDescription) {
                // Saves the entered title and content first so the next dialog opens with them.
                if (spShareMini != null) {
                    spShareMini.setString("batch_share_title_key", shareTitle);
                    spShareMini.setString("batch_share_content_key", shareDescription);
                    spShareMini.editorCommit();
                }
                // An empty title falls back to the first selected goods' name; that goods' small
                // picture is always the share image.
                String defaultShareName = allSelectGoods.get(0).getGoodsName();
                shareUtils.WechatShare2(StringUtil.isEmpty(shareTitle) ? defaultShareName : shareTitle,
                        shareDescription, shareWebUrl, allSelectGoods.get(0).getSmallPic());
            }

            @Override
            public void ShareCancel() {


            }
        });
        }
    }

    /**
     * 显示批量分享编辑对话框
     */
    private void showShareWebUrlDialog() {
        if (editBatchShareDialog != null) {
            editBatchShareDialog.show();
            if (spShareMini == null)
                return;
            editBatchShareDialog.setShareDialogTitle(spShareMini.getString("batch_share_title_key"));
            editBatchShareDialog.setShareDialogContent(spShareMini.getString("batch_share_content_key"));
        }
    }

    /**
     * Requests the poster data for the comma-joined selected ids and their count. On "OK" it
     * caches a non-empty domain as the share link. Link mode then opens the edit dialog, or toasts
     * if no link is known; poster mode passes the selection and response to mosaicGoodsDataUtil,
     * creating it if needed. Any other result or an error only shows a toast.
     */
    private void net_getMiniPosterInfo(final boolean isWebShare) {
        final int size = allSelectGoods.size();
        mHttpService.getMiniGoodsPoster(NetParams.getInstance()
                .getMosaicComposePoster(context, getGoodsIds(), size))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<MosaicPosterBean>(context, true) {
                    @Override
                    protected void _onResult(MosaicPosterBean bean) {
                        if (bean.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(bean.getDomain())) {
                                shareWebUrl = bean.getDomain();
                            }

                            if (isWebShare) {
                                if (!StringUtil.isEmpty(shareWebUrl)) {
                                    showShareWebUrlDialog();
                                } else {
                                    new ToastView(context, "分享链接获取失败").show();
                                }
                            } else {
                                if (mosaicGoodsDataUtil == null) {
                                    mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
                                }
                                mosaicGoodsDataUtil.settingMosaicLocalData("", allSelectGoods, bean);
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }


    /**
     * Returns 0 before the first selection creates the list; the adapter reads this count through
     * selectNumber.
     */
    public int getSelectGoodsNumber() {
        if (allSelectGoods == null) {
            return 0;
        } else {
            return allSelectGoods.size();
        }
    }

    /**
     * Entry point from the adapter's select callback; drops null beans before addSelectGoods.
     */
    private void addSelectGoodsMake(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        addSelectGoods(goodsBean);
    }

    /**
     * 增加当前选中GoodsData
     *
     * @param goodsBean
     */
    public void addSelectGoods(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        }
        for (GoodsBean data : allSelectGoods) {
            if (goodsBean.getGoodsId().equals(data.getGoodsId())) {
                new ToastView(context, "亲，这个商品已经选择过了！").show();
                return;
            }
        }
        allSelectGoods.add(goodsBean);
        shareWebUrl = null;
        initSelectView();
    }

    /**
     * 清空购物车
     */
    public void clearSelectGoods() {
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * 标记列表中已被选中的商品
     */
    private void makeGoodsData(List<GoodsBean> list) {
        if (allSelectGoods != null && allSelectGoods.size() != 0) {
            for (GoodsBean selected : allSelectGoods) {
                for (GoodsBean goods : list) {
                    if (selected.getGoodsId().equals(goods.getGoodsId())) {
                        goods.setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the thumbnail strip from allSelectGoods, first removing all old views. Each
     * thumbnail is tagged with its bean so removeSelectView can find it by goods id, and
     * setShareGoodsListView runs after each add so the badge ends equal to the selection size.
     */
    private void initSelectView() {
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        int size = allSelectGoods.size();
        for (int i = 0; i < size; i++) {
            final GoodsBean goodsBean = allSelectGoods.get(i);
            final View official_Select_View = View.inflate(context, R.layout.view_official_select_item, null);
            official_Select_View.setTag(goodsBean);
            share_goods_view_gourp.addView(official_Select_View);
            setShareGoodsListView();

            ImageView official_select_item_image = official_Select_View.findViewById(R.id.official_select_item_image);
            ImageView deleImageView = official_Select_View.findViewById(R.id.official_select_item_imagedelet);

            ViewUtil.setImageNoScaleType(context, goodsBean.getSmallPic(), official_select_item_image);

            // The index is saved on the bean so the preview can open at this goods.
            goodsBean.positon = i;
            official_select_item_image.setTag(goodsBean);
            official_select_item_image.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {//预览界面
                    // The preview lists every selected goods, using the main picture when present
                    // and the small picture otherwise, and opens at the tapped one.
                    ArrayList<ImageBrowseItemBeen> imgurlItem = new ArrayList<>();
                    for (GoodsBean goods : allSelectGoods) {
                        ImageBrowseItemBeen itemBeen = new ImageBrowseItemBeen();
                        if (!StringUtil.isEmpty(goods.getGoodsPic())) {
                            itemBeen.url = goods.getGoodsPic();
                        } else {
                            itemBeen.url = goods.getSmallPic();
                        }
                        itemBeen.type = "0";
                        imgurlItem.add(itemBeen);
                    }
                    GoodsBean goodsBean1 = (GoodsBean) v.getTag();
                    ImageBrowseBeen imageBrowseBeen = new ImageBrowseBeen();
                    imageBrowseBeen.imgs = imgurlItem;
                    imageBrowseBeen.position = goodsBean1.positon;
                    imageBrowseBeen.fileNme = goodsBean1.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", imageBrowseBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            deleImageView.setTag(goodsBean);
            // The delete icon removes the goods through the same path as unchecking it in the
            // list.
            deleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsBean goodsBean1 = (GoodsBean) v.getTag();
                    removeSelectGoodsMake(goodsBean1);
                }
            });
        }
    }

    /**
     * Joins the selected ids with commas and cuts the final comma, e.g. ids A and B give "A,B,",
     * then "A,B". At least one goods must be selected: with none, length - 1 is -1 and substring
     * throws StringIndexOutOfBoundsException; both share buttons check the size before any
     * request.
     */
    private String getGoodsIds() {
        StringBuffer goodsIdBuffer = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            GoodsBean data = allSelectGoods.get(i);
            goodsIdBuffer.append(data.getGoodsId());
            goodsIdBuffer.append(",");
        }
        String goodsIds = goodsIdBuffer.substring(0, goodsIdBuffer.length() - 1);
        return goodsIds;
    }

    /**
     * Null-guarded entry point used by the adapter's unselect callback and the delete icon.
     */
    public void removeSelectGoodsMake(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        removeSelectGoods(goodsBean);

    }

    //移除当前选中GoodsData，重要
    public void removeSelectGoods(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        GoodsBean boutiqueGoodsBeen = null;
        for (GoodsBean temp : allSelectGoods) {
            if (goodsBean.getGoodsId().equals(temp.getGoodsId())) {
                boutiqueGoodsBeen = temp;
                break;
            }
        }
        if (boutiqueGoodsBeen != null) {
            allSelectGoods.remove(boutiqueGoodsBeen);
            shareWebUrl = null;
            removeSelectView(boutiqueGoodsBeen);
        }
        removeListSelectGoods(goodsBean);
    }

    /**
     * Does nothing before goodsView exists.
     */
    public void removeListSelectGoods(GoodsBean goodsBean) {
        if (goodsView == null) {
            return;
        }
        goodsView.unSelectData(goodsBean);
    }

    /**
     * Removes the first thumbnail whose tagged bean has the given goods id and updates the count.
     * It then renumbers positon so preview positions match list indices; e.g. removing the second
     * of three leaves positions 0 and 1.
     */
    public void removeSelectView(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        int j = share_goods_view_gourp.getChildCount();

        String selectId = goodsBean.getGoodsId();
        for (int i = 0; i < j; i++) {
            View childView = share_goods_view_gourp.getChildAt(i);
            GoodsBean temp = (GoodsBean) childView.getTag();
            if (selectId.equals(temp.getGoodsId())) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                setShareGoodsListView();
                break;
            }
        }

        for (int x = 0; x < allSelectGoods.size(); x++) {
            allSelectGoods.get(x).positon = x;
        }
    }

    /**
     * 处理购物车布局是否显示
     */
    private void setShareGoodsListView() {
        if (share_goods_view_gourp.getChildCount() > 0) {
            if (!isKeepGone) {
                ll_share_goods_layout.setVisibility(View.VISIBLE);
            }
            tv_share_goods_count.setText("" + share_goods_view_gourp.getChildCount());
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress dialog for the whole share; each outcome below dismisses it.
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
     * Dismisses the share dialog when the screen is paused, so it is not left up when returning
     * from the share target.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
    }

    /**
     * Returns true to the base class's slide-back check.
     */
    @Override
    public boolean slideRightBack() {
        return true;
    }

}
