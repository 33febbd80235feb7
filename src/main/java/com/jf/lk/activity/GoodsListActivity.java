/*
 * Shows a paged, sortable list of goods and lets the user open, share or batch-share them.
 * initView reads the intent extras (title, url, listType, params) and builds the GoodsListView.
 * initData builds the sort tabs and sends the first request, and initListenner wires the refresh,
 * tab, item and title-bar callbacks. Every request goes through req_net, which reads the shared
 * fields page, isRefresh, sortType and ifRand and sends the call to one of four endpoints.
 * Batch-share mode keeps allSelectGoods and the child views of share_goods_view_gourp in step. It
 * then shares either a link (one or more goods) or a poster built by MosaicGoodsDataUtil (three or
 * more goods).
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
import com.sdk.jf.core.tool.log.LogUtil;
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

/**
 * The inherited data field holds the goods chosen for a single share, so onSuccessOperation can
 * reopen the share screen for it. UMShareListener is implemented so that share progress shows and
 * hides the base activity's dialog.
 */
public class GoodsListActivity extends BaseTaoBaoAuthortionActivity<GoodsBean> implements UMShareListener {
    /**
     * The tab click handlers compare TopSortTabItemView.getSign() against these constants, so the
     * labels used to build the tabs must match them exactly.
     */
    private static final String COMPREHENSIVE_TAB = "综合";
    private static final String DISCOUNT_PRICE_TAB = "券后价";
    private static final String COUPON_TAB = "优惠券";
    private static final String REWARD_TAB = "奖励";
    private static final String SALES_VOLUME_TAB = "销量";
    private LinearLayout lin_not_data;
    private Context context;
    private View view;
    private TopSortTabView topSortTabView;
    private View common_tab_group;
    private ArrayList<TopSortTabItemView> topSortTabItemViews;
    private PullToRefreshRecyclerView refreshView;
    private CircleImageView civAction;
    private ToastCommomUtil commom;
    private LoginBean userBean;
    private SharedPreferencesUtil spShareMini;
    private List<String> bitmapList;
    private ShareUtils shareUtils;
    /**
     * Starts at 1. req_net resets it to 1 on refresh and increments it for load-more. A failed
     * load-more decrements it again, so the next pull-up asks for the same page.
     */
    private int page = 1;//记录是第几页，可用于加载下一页的时候
    private BannerView mBannerView;
    /**
     * Empty by default. "2" and "3" choose dedicated endpoints, and "2", "3" and "4" hide the tabs
     * and batch share. A non-empty url overrides this routing.
     */
    private String listType = "";
    private String url = "";
    private String title = "";
    /**
     * Empty means comprehensive order. Otherwise it holds the codes set by the tab handlers:
     * "3"/"4" for price, "5"/"6" for coupon, "7" for reward and "8" for sales.
     */
    private String sortType = "";
    /**
     * Sent in the analytics event, so it tracks the last tab the user clicked.
     */
    private String tab_name = COMPREHENSIVE_TAB;// 默认tab
    /**
     * true means the request replaces the list from page 1; false means it appends the next page.
     * It must be set before calling req_net.
     */
    private boolean isRefresh = true;
    /**
     * Stays null unless the intent carries a SerializableMap with a non-null map. Its entries are
     * copied into paramsMap before each goods-list request.
     */
    private Map<String, String> params;
    private HttpService mHttpService;
    /**
     * true only until the first req_net in initData returns. After that it is false, which lets a
     * pull-down on the first tab ask for random order.
     */
    private boolean isFirstReq = true;
    private boolean isToast = true;
    /**
     * Never cleared. Each request rewrites the same keys from params, so its contents stay the
     * same between requests.
     */
    private Map<String, Object> paramsMap = new HashMap<>();
    private RelativeLayout goods_list_activity;
    private GoodsListView goodsView;
    private MosaicGoodsDataUtil mosaicGoodsDataUtil;
    private UserUtil userUtil;
    /**
     * "1" asks the server for random order and "" for normal order. Load-more requests always send
     * "".
     */
    private String ifRand = "";

    private LinearLayout share_goods_view_gourp;
    private LinearLayout pop_share_goods_layout;
    private LinearLayout ll_share_goods_layout;
    private RelativeLayout rl_share_goods_count;
    private TextView tv_share_goods_count;
    private LinearLayout rv_pop_goods_share_wechat_edit;
    private LinearLayout rv_pop_goods_share_wechatfriend_edit;
    /**
     * The selected goods, in the order they were picked. It stays null until batch mode is opened
     * or cleared, and the tray views are rebuilt from this list.
     */
    private ArrayList<GoodsBean> allSelectGoods;

    private EditBatchShareDialog editBatchShareDialog;
    /**
     * Filled from the poster response's domain. Once set, the chat share button opens the edit
     * dialog directly without asking the server again.
     */
    private String shareWebUrl;
    public boolean isOpenBatchShare = false;
    /**
     * Shop info and description for the single-share flow. Both are cleared on each share click
     * and filled only by an OK shop-info response.
     */
    private GoodsDetailShopInfoBean.ShopBean mShopBean;
    private String shareRecomText;

    @Override
    public View initView() {
        // The base view is set up first, before this screen builds its own layout.
        super.initView();

        context = this;
        // Inflated without a parent. The returned view becomes the activity content, and all later
        // findViewById calls look inside it.
        view = View.inflate(context, R.layout.activity_common_tab, null);
        //页面跟布局
        goods_list_activity = view.findViewById(R.id.goods_list_activity);
        Bundle extras = getIntent().getExtras();
        // Each extra replaces its default only when it is present and non-empty, so title, url and
        // listType stay "" otherwise.
        if (null != extras) {
            //标题
            if (!StringUtil.isEmpty(extras.getString("title"))) {
                title = extras.getString("title");
            }

            //加载url
            if (!StringUtil.isEmpty(extras.getString("url"))) {
                url = extras.getString("url");
            }
            if (!StringUtil.isEmpty(extras.getString("listType"))) {
                listType = extras.getString("listType");
            }
            // A missing "params" extra gives null here, which leaves params null and skips the
            // merge in the request methods.
            SerializableMap serializableMap = (SerializableMap) extras.get("params");
            if (serializableMap != null && serializableMap.getMap() != null) {
                params = serializableMap.getMap();
            }
        }

        //顶部的排序栏
        topSortTabView = new TopSortTabView((BaseActivity) context);
        common_tab_group = topSortTabView.getView();
        common_tab_group.setBackgroundColor(context.getResources().getColor(R.color.my_white));
        // Inserted at index 0 of the root layout. It is added before its size is read, because
        // addView gives it default layout params that are then resized to full width and 36dp
        // high.
        goods_list_activity.addView(common_tab_group, 0);
        ViewGroup.LayoutParams layoutParams = common_tab_group.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dip2px(context, 36);
        common_tab_group.setLayoutParams(layoutParams);
        //tab下方的分割线
        View goods_list_tabline = view.findViewById(R.id.goods_list_tabline);
        // A 1-pixel divider placed below the tab bar through a BELOW rule on the tab bar's id.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        relativeLayoutParams.addRule(RelativeLayout.BELOW, common_tab_group.getId());
        goods_list_tabline.setLayoutParams(relativeLayoutParams);
        //头部的广告
        mBannerView = new BannerView((BaseActivity) context);

        share_goods_view_gourp = view.findViewById(R.id.share_goods_view_gourp);// 装载分享商品的容器
        ll_share_goods_layout = view.findViewById(R.id.ll_share_goods_layout);// 选中商品的容器的总容器
        pop_share_goods_layout = view.findViewById(R.id.pop_share_goods_layout);// 弹出的显示容器
        tv_share_goods_count = view.findViewById(R.id.tv_share_goods_count);// 选择商品的总件数
        rl_share_goods_count = view.findViewById(R.id.rl_share_goods_count);// 底部容器
        rv_pop_goods_share_wechat_edit = view.findViewById(R.id.rv_pop_goods_share_wechat_edit);// 微信好友
        rv_pop_goods_share_wechatfriend_edit = view.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);// 微信朋友圈

        refreshView = view.findViewById(R.id.refreshView);
        civAction = view.findViewById(R.id.civ_action);
        lin_not_data = view.findViewById(R.id.lin_not_data);

        // A service on the default base URL, used for the dynamic list and the poster request. The
        // other requests build their service with MyUrl.GOODS_URL.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

        // A title containing the video keyword chooses the short-video list with fixed type codes.
        // Otherwise listType becomes the topic id; for example, listType "3" gives topic "3", and
        // an empty listType gives "".
        if (title != null && title.contains("视频")) {
            goodsView = new GoodsListView(context, "short_video", "3-1-0-4", civAction, refreshView);
        } else {
            String listTopicId;
            if (!StringUtil.isEmpty(listType)) {
                listTopicId = listType;
            } else {
                listTopicId = "";
            }
            goodsView = new GoodsListView(context, listTopicId, civAction, refreshView);
        }
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The member is read once here. isShowTabLayout uses its role to pick the tab set, so a
        // later login does not change the tabs until the screen is recreated.
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();
        shareUtils = new ShareUtils(this, this);
        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
        if (!StringUtil.isEmpty(title)) {
            showTitleBar(title);
        }

        //一开始的时候，只是隐藏底部，只有确定显示的是tablayout的时候，再显示
        common_tab_group.setVisibility(View.GONE);
        //特殊列表类型不显示tab和批量分享
        if (!listType.equals("2") && !listType.equals("3") && !listType.equals("4")) {
            //判读是否启用批量分享
            if (userUtil.isShareState()) {
                LogUtil.e("---------开启批量分享");
                setTitleType("ImageLeft_TextContent_TextRight");
                setRightText("批量分享", this.getResources().getColor(R.color.mycolor_theme), true);

                editBatchShareDialog = new EditBatchShareDialog(context);
                spShareMini = new SharedPreferencesUtil(context, "batch_share_sp");
            }
            //显示tab
            common_tab_group.setVisibility(View.VISIBLE);
            topSortTabItemViews = new ArrayList<>();

            //判断是否显示综合tablayout
            isShowTabLayout();
        }

        // The first request runs while isFirstReq is still true, so it is never random. The flip
        // below makes every later pull-down eligible for random order.
        req_net();
        //是否是第一次请求
        isFirstReq = !isFirstReq;
    }

    /**
     * 请求网络
     */
    private void req_net() {
        if (isToast) {
            isToast = false;
        }
        //请求第一页没有做添加判断，是因为下拉的时候，也要回到第一页
        if (isRefresh) {
            page = 1;

            //如果点击综合tab被选中的情况下，下拉刷新数据是随机排序
            if (!isFirstReq && topSortTabView != null && topSortTabView.getTop_sort_tablayout() != null && topSortTabView.getTop_sort_tablayout().getTabAt(0) != null && topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                //空代表不随机，1代表随机
                ifRand = "1";
            } else {
                ifRand = "";
            }
        } else {
            // Load-more moves to the next page and always asks for normal order, so the pages
            // after a random first page are not reshuffled.
            page++;
            ifRand = "";
        }
        // A non-empty url always wins over listType and goes to the dynamic endpoint built from
        // it.
        if (!StringUtil.isEmpty(url)) {
            getDynamicGoodListData();
            return;
        }

        // "2" goes to the seconds-kill request and "3" to the official recommendation request.
        // Every other value, including "4" and "", goes to the general goods list.
        switch (listType) {
            case "2"://秒抢活动
            {
                reqSecondsKillData();
                break;
            }
            case "3": {
                //官方推荐列表
                reqOfficialRecomm();
                break;
            }
            default:
                getGoodListData();
                break;
        }
    }

    /**
     * Reports page, tab and title under the "GOOD" event. It is called only on OK responses, so
     * the page reported is the one that actually loaded.
     */
    private void onEventParamMapRole() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("tab_sort_type", tab_name);
        map.put("pageTitle", title);
        UMengEvent.onEventParamMapRole(context, "GOOD", map);
    }

    @Override
    public void initListenner() {
        super.initListenner();
        //选中商品
        goodsView.setSelectGoodsListenner(new GoodsAdapter.OnSelectGoodsListenner() {
            @Override
            public void select(GoodsBean listBean) {
                addSelectGoodsMake(listBean);
            }

            @Override
            public int selectNumber() {
                return getSelectGoodsNumber();
            }

            @Override
            public void unselect(GoodsBean listBean) {
                removeSelectGoodsMake(listBean);
            }
        });
        // Lets the list keep scrolling while a refresh is running.
        refreshView.setScrollingWhileRefreshingEnabled(true);
        //下拉刷新监听
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // isRefresh must be set before req_net, because req_net decides from it whether to
                // reset or advance the page.
                isRefresh = true;
                req_net();
                // Shows the current date and time, abbreviated, as the last-updated label of the
                // pull-down header.
                String label = DateUtils.formatDateTime(
                        context.getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL
                );
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-up appends the next page.
                isRefresh = false;
                req_net();
            }
        });
        //刷新
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Starts a refresh from code, so tapping the empty-state view reloads the same way
                // a pull-down does.
                refreshView.setRefreshing();
            }
        });

        // 监听是否点击到了TitleBarView的左边图片，如果点击了则finish当前Activity
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(GoodsListActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
                // Opening batch mode turns on selection in the adapter and starts with an empty
                // list. Closing it hides the popup, empties the list and the tray, and updates the
                // count before turning selection off. setShareGoodsListView runs after
                // removeAllViews, so the zero child count hides both layouts.
                isKeepGone = false;//是否保留“完成”状态一直保持隐藏（不需要show）
                if (!isOpenBatchShare) {// 批量分享是关闭的   true:开启
                    updateFragmentSelectGoodsBg(true);// 通知点击选中事件
                    setRightText("取消分享", GoodsListActivity.this.getResources().getColor(R.color.mycolor_theme), true);
                    isOpenBatchShare = true;
                } else {
                    setRightText("批量分享", GoodsListActivity.this.getResources().getColor(R.color.mycolor_theme), true);
                    pop_share_goods_layout.setVisibility(View.GONE);
                    isOpenBatchShare = false;
                    clearSelectGoods();
                    share_goods_view_gourp.removeAllViews();
                    setShareGoodsListView();
                    updateFragmentSelectGoodsBg(false);
                }
            }
        });
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            @Override
            public void itemClick(int position, boolean isSelect) {
                // Null for list types "2", "3" and "4", where no tabs were built, so clicks do
                // nothing there.
                if (topSortTabItemViews == null) {
                    return;
                }

                // Jumps to the top and switches to refresh mode, so the new sort loads page 1 and
                // replaces the list.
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
                // Records the tab for analytics before the sort is chosen.
                tab_name = topSortTabItemViews.get(position).getSign();
                switch (topSortTabItemViews.get(position).getSign()) {
                    case COMPREHENSIVE_TAB: {
                        if (!"".equals(sortType)) {
                            sortType = "";
                        }
                        req_net();
                        break;
                    }
                    // Direction tabs use isSelect to choose the order. For example, the
                    // discount-price tab with isSelect true sends "4" (high to low) and false
                    // sends "3" (low to high).
                    case DISCOUNT_PRICE_TAB: {
                        //排序 3-低-高,4-高-低
                        if (isSelect) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        req_net();
                        break;
                    }
                    case COUPON_TAB: {
                        //5-低-高，6-高-低
                        if (isSelect) {
                            sortType = "6";
                        } else {
                            sortType = "5";
                        }
                        req_net();
                        break;
                    }
                    // Reward and sales have a single order each, "7" and "8", whatever isSelect
                    // is.
                    case REWARD_TAB: {
                        sortType = "7";
                        req_net();
                        break;
                    }
                    case SALES_VOLUME_TAB://销量
                    {
                        //7：奖励-高-低，8：销量-高-低
                        sortType = "8";
                        req_net();
                        break;
                    }
                }
            }

            // Clicking the current tab again re-sorts only for the two tabs built with an up
            // arrow: discount price and coupon. Other tabs match no case and send no request.
            // tab_name is not changed, because the tab is the same.
            @Override
            public void itemReclick(int position, boolean isSelect) {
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
                switch (topSortTabItemViews.get(position).getSign()) {
                    case DISCOUNT_PRICE_TAB:// 券后价
                    {
                        //排序 3-低-高,4-高-低
                        if (isSelect) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        req_net();
                        break;
                    }
                    case COUPON_TAB:// 优惠券
                    {
                        //5-低-高，6-高-低
                        if (isSelect) {
                            sortType = "6";
                        } else {
                            sortType = "5";
                        }
                        req_net();
                        break;
                    }
                }
            }
        });
        //商品item点击
        goodsView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
            @Override
            public void onActionListener(GoodsBean listBean, int type) {
                switch (type) {
                    case 0: {//领取优惠券
                        // Getting a coupon needs a logged-in user. Otherwise the login screen
                        // opens and nothing else happens.
                        if (!userUtil.isLogin()) {
                            JumpActivityUtil.gotoLoginActivity(context);
                            return;
                        }
                        //如果优惠券不为空或者为0  就直接跳转下个页面
                        if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
                            new AlibcTradeUtil().openTaobaoCoupons(GoodsListActivity.this,
                                    listBean.getGoodsId(),
                                    listBean.getCatId(),
                                    listBean.getActivityId(),
                                    listBean.getItemUrl(),
                                    listBean.getGoodsName(),
                                    listBean.getPrice(),
                                    "0");
                        } else {
                            new AlibcTradeUtil().openTaobaoCoupons(GoodsListActivity.this,
                                    listBean.getGoodsId(),
                                    listBean.getCatId(),
                                    listBean.getActivityId(),
                                    listBean.getItemUrl(),
                                    listBean.getGoodsName(),
                                    listBean.getPrice(),
                                    "1");
                        }
                        break;
                    }
                    case 1: {//进入商品详情
                        // The detail screen gets the goods fields as extras. Its id key is
                        // "goodId" here, while the share screen uses "goodsId".
                        Intent intent = new Intent(GoodsListActivity.this, DetailsPageActivity.class);
                        intent.putExtra("catId", listBean.getCatId());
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
                        GoodsListActivity.this.startActivity(intent);
                        break;
                    }
                    case 2: {//分享
                        // Shop info and text from any earlier share are cleared so they cannot
                        // leak into this one. data keeps the goods for onSuccessOperation. The
                        // switch on the literal "2" always goes to httpShopDetail.
                        mShopBean = null;
                        shareRecomText = null;
                        data = listBean;
                        // 分享类型固定为"2"
                        switch ("2") {
                            case "1":
                                goToCreatShareActivity(listBean);
                                break;
                            case "2":
                                httpShopDetail(listBean);
                                break;
                            default:
                                goToCreatShareActivity(listBean);
                                break;
                        }
                        break;
                    }
                    case 3: {//播放视频
                        // A video plays only when the goods has a video url; otherwise a "cannot
                        // play" toast appears.
                        if (!StringUtil.isEmpty(listBean.getVideo())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", listBean.getVideo());//视频路径
                            ActivityUtil.goToActivity(GoodsListActivity.this, VideoPlayActivity.class, bundle);
                        } else {
                            new ToastView(context, "无法播放").show();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onSuccessOperation() {
        // Reopens the share screen for the goods stored by the last share click. It does nothing
        // if no share was started.
        if (data != null) {
            goToCreatShareActivity(data);
        }
    }

    //获取店铺信息后跳转分享页面
    private void httpShopDetail(GoodsBean listBean) {
        // Without a goods id the share flow stops here, and no screen opens.
        if (StringUtil.isEmpty(listBean.getGoodsId())) {
            return;
        }

        // Every outcome (OK, non-OK or error) ends in goToCreatShareActivity, so the share screen
        // opens either way. Only an OK response fills shareRecomText, and fills mShopBean when the
        // response has a shop.
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .getGoodsDetailShopInfo(NetParams.getInstance().getGoodsDetailShopInfo(context, listBean.getGoodsId(), "1"))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<GoodsDetailShopInfoBean>(context, true) {
                    @Override
                    protected void _onResult(GoodsDetailShopInfoBean bean) {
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

    //打开创建分享页面
    private void goToCreatShareActivity(GoodsBean listBean) {
        // When need2Authorion() reports that authorization is still needed, nothing is launched
        // here.
        boolean needToAuthorization = need2Authorion();
        if (needToAuthorization) {
            return;
        }
        Intent intent = null;
        // 分享类型固定为"2"
        switch ("2") {
            case "1":
                intent = new Intent(context, CreateShapeActivity.class);
                break;
            case "2":
                intent = new Intent(context, CreateShapeCanChoiceActivity.class);
                break;
            default:
                intent = new Intent(context, CreateShapeActivity.class);
                break;
        }

        // The shop info and recommendation text may be null here when the shop request failed or
        // was not OK.
        intent.putExtra("catId", listBean.getCatId());
        intent.putExtra("goodsId", listBean.getGoodsId());
        intent.putExtra("activityId", listBean.getActivityId());
        intent.putExtra("endprice", listBean.getEndPrice());
        intent.putExtra("commission", listBean.getCommission());
        intent.putExtra("price", listBean.getPrice());
        intent.putExtra("name", listBean.getGoodsName());
        intent.putExtra("couponmoney", listBean.getCouponMoney());

        // shareRecomText comes from this goods' OK shop info response, else null.
        intent.putExtra("remnContent", shareRecomText);

        //商品图片地址
        intent.putExtra("pic", listBean.getGoodsPic());
        intent.putExtra("platform", listBean.getPlatform());
        intent.putExtra("sales", listBean.getSales());
        intent.putExtra("shop", mShopBean);
        // context was set to this activity in initView, so the cast holds.
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.startActivity(intent);
    }

    /**
     * 是否显示综合tablayout
     */
    private void isShowTabLayout() {
        // Role "0" gets the consumer tabs and any other non-null role gets the agent tabs. A
        // missing member, user or role also falls back to the consumer tabs.
        if (userBean != null && userBean.getUser() != null && userBean.getUser().getRole() != null) {
            //0-消费者  1-代理商
            if ("0".equals(userBean.getUser().getRole())) {
                setConsumersTabLayout();
            } else {
                setAgentTabLayout();
            }
        } else {
            setConsumersTabLayout();
        }
    }

    /**
     * 代理商的tabLayout  可以排序  综合、券后价、优惠券、奖励、销量
     */
    private void setAgentTabLayout() {
        // The list and the tab view are both cleared before adding tabs, so building the tabs
        // again does not duplicate them.
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<>();
        } else {
            topSortTabItemViews.clear();
        }

        topSortTabView.clearView();

        Resources resources = context.getResources();
        // The order of adds sets the tab positions. Position 0 must stay the comprehensive tab,
        // because req_net checks tab 0 for random order.
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom), resources.getDrawable(R.mipmap.direction_bottom_theme)));
        // The extra true and up-arrow drawable make this a two-direction tab. These two-direction
        // tabs are the ones itemReclick re-sorts.
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom), resources.getDrawable(R.mipmap.direction_bottom_theme), true, resources.getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, COUPON_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom), resources.getDrawable(R.mipmap.direction_bottom_theme), true, resources.getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, REWARD_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom), resources.getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom), resources.getDrawable(R.mipmap.direction_bottom_theme)));
        // The list is handed over with an empty style string. Tab clicks are then mapped back to
        // these items by position.
        topSortTabView.setTabStyle("", topSortTabItemViews);
    }

    /**
     * 消费者的tabLayout  只可以排序  综合、券后价、优惠券、销量
     */
    private void setConsumersTabLayout() {
        // Same as the agent tabs but without the reward tab, so the consumer tab positions run
        // from 0 to 3.
        if (topSortTabItemViews == null) {
            topSortTabItemViews = new ArrayList<>();
        } else {
            topSortTabItemViews.clear();
        }

        topSortTabView.clearView();

        Resources resources = context.getResources();
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom), resources.getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom), resources.getDrawable(R.mipmap.direction_bottom_theme), true, resources.getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, COUPON_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom), resources.getDrawable(R.mipmap.direction_bottom_theme), true, resources.getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme),
                resources.getDrawable(R.mipmap.direction_bottom), resources.getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabView.setTabStyle("", topSortTabItemViews);
    }

    /**
     * 设置banner图
     */
    private void setBannerBitmap(final List<LoveGoodsBean.BannerListBean> list) {
        // Only banners with a non-null image are collected. If none have one, the method returns
        // and no banner is shown.
        bitmapList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getImg() != null) {
                bitmapList.add(list.get(i).getImg());
            }
        }

        if (bitmapList == null || bitmapList.size() <= 0) {
            return;
        }

        mBannerView.setBannerData(bitmapList);
        mBannerView.setOnBannerItemListenner(new BannerView.OnBannerItemListenner() {
            @Override
            public void bannerItemClick(BannerView bannerView, int position) {
                if (list.get(position).getToDo() == null) {
                    return;
                }
                switch (list.get(position).getToDo()) {
                    case "1": {
                        // Goods are needed to fill the detail extras. Without them the tap is
                        // ignored.
                        if (list.get(position).getGoods() == null
                                || "".equals(list.get(position).getGoods())) {
                            return;
                        }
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
                        break;
                    }
                    case "2": {
                        if (StringUtil.isEmpty(list.get(position).getImg())
                                || StringUtil.isEmpty(list.get(position).getLink())) {
                            return;
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", list.get(position).getLink());
                        intent.putExtra("title", GoodsListActivity.this.getResources().getString(R.string.commongrid_detail_pager));
                        GoodsListActivity.this.startActivity(intent);
                        break;
                    }
                    case "3": {
                        if (StringUtil.isEmpty(list.get(position).getLink())) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(list.get(position).getLink());
                        intent.setData(content_url);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
        // The banner view is handed to the list as its header content.
        goodsView.updateListView(mBannerView.getView());
    }

    /**
     * 获取动态（列表）商品接口
     */
    private void getDynamicGoodListData() {
        // Intent parameters are copied into paramsMap before each call, so they go with every
        // page.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramsMap.put(entry.getKey(), entry.getValue());
            }
        }

        // The endpoint is MyUrl.GOODS_URL joined with the url extra. It sends the merged params,
        // sortType, an empty argument, ifRand and the page as a string.
        mHttpService.reqGoodList2(MyUrl.GOODS_URL + url, NetParams.getInstance().reqGoodList2(this, paramsMap, sortType, "", ifRand, String.valueOf(page)))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(this, true) {
                    @Override
                    protected void _onResult(HomePageBean bean) {
                        if (bean.getResult().equals("OK")) {
                            onEventParamMapRole();

                            // Previously selected goods are marked by makeGoodsData before the
                            // list is refreshed, so reloaded rows keep their selection.
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                lin_not_data.setVisibility(View.GONE);
                                makeGoodsData(bean.getList());
                                goodsView.refreshData(bean.getList(), isRefresh);
                            } else {
                                // An empty refresh shows the empty-state view only if the adapter
                                // has no items. An empty load-more shows a no-more-data toast
                                // instead.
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

                        // Every response path ends here, so the pull spinner always stops.
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Undoes the page++ from req_net. For example, a failed load of page 3
                        // sets page back to 2, so the next pull-up asks for 3 again.
                        if (!isRefresh) {
                            page--;
                        }
                        new ToastView(context, message).show();
                        finishRefresh();
                    }
                });
    }

    /**
     * 获取商品列表接口
     */
    private void getGoodListData() {
        // The same merge and query as the dynamic list, but on the default list path. An empty
        // result always gives a toast and never the empty-state view.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramsMap.put(entry.getKey(), entry.getValue());
            }
        }

        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .reqGoodList2(NetParams.getInstance().reqGoodList2(this, paramsMap, sortType, "", ifRand, String.valueOf(page)))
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
                        if (!isRefresh) {
                            page--;
                        }
                        new ToastView(context, message).show();
                        finishRefresh();
                    }
                });
    }


    /**
     * Sends page, sortType and "1". Banners are set only on page 1. An empty list gives a
     * coming-soon toast on page 1 and a no-more-data toast on later pages.
     */
    private void reqSecondsKillData() {
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .secondsKill(NetParams.getInstance().secondsKill(context, String.valueOf(page), sortType, "1"))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LoveGoodsBean>(context, false) {
                    @Override
                    protected void _onResult(LoveGoodsBean bean) {
                        if (bean.getResult().equals("OK")) {
                            onEventParamMapRole();

                            if (1 == page && bean.getBannerList() != null && bean.getBannerList().size() > 0) {
                                //设置轮播图图片商品数据
                                setBannerBitmap(bean.getBannerList());
                            }
                            // Unlike the goods list, selected goods are not marked here. Batch
                            // share is never enabled for this list type.
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                //赋值商品内容
                                goodsView.refreshData(bean.getList(), isRefresh);
                            } else {
                                if (1 == page) {
                                    new ToastView(context, getResources().getString(R.string.commongrid_online)).show();
                                }

                                if (1 != page) {
                                    new ToastView(context, getResources().getString(R.string.nomore_data)).show();
                                }
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }

                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        if (!isRefresh) {
                            page--;
                        }
                        new ToastView(context, message).show();
                        finishRefresh();
                    }
                });
    }

    /**
     * Same flow as the seconds-kill request, but against the official recommendation endpoint,
     * with a literal coming-soon toast on an empty page 1.
     */
    private void reqOfficialRecomm() {
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .officialRecommendation(NetParams.getInstance().officialRecommendation(context, String.valueOf(page), sortType, "1"))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LoveGoodsBean>(context, false) {
                    @Override
                    protected void _onResult(LoveGoodsBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            onEventParamMapRole();

                            if (1 == page && bean.getBannerList() != null && bean.getBannerList().size() > 0) {
                                //设置轮播图图片商品数据
                                setBannerBitmap(bean.getBannerList());
                            }
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                //赋值商品内容
                                goodsView.refreshData(bean.getList(), isRefresh);
                            } else {
                                if (1 == page) {
                                    new ToastView(context, "即将上线，敬请期待").show();
                                }

                                if (1 != page) {
                                    new ToastView(context, getResources().getString(R.string.nomore_data)).show();
                                }
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }

                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        if (!isRefresh) {
                            page--;
                        }
                        new ToastView(context, message).show();
                        finishRefresh();
                    }
                });
    }

    /**
     * 加载完毕
     */
    private void finishRefresh() {
        // Stops the pull spinner. Called at the end of every list request, success or failure.
        refreshView.onRefreshComplete();
    }

    /**
     * 开启或关闭商品选择状态，并清空已选商品
     */
    private void updateFragmentSelectGoodsBg(boolean isOpen) {
        // Both opening and closing batch mode start from an empty selection list, creating it the
        // first time.
        notifyGoodsSelectOpen(isOpen);
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * Mirrors the flag last pushed to goodsView.
     */
    private boolean is_open_goods_select = false;

    public void notifyGoodsSelectOpen(boolean isOpen) {
        is_open_goods_select = isOpen;

        //通知刷新数据
        if (goodsView != null) {
            // Sets the flag on the list, then asks it to redraw so the checkboxes appear or
            // disappear.
            goodsView.setOpenGoodsSelect(is_open_goods_select);
            goodsView.notifyGoodsSelectOpen();
        }
    }

    /**
     * 显示分享底部view
     */
    private void showSharePopupWindow() {
        //显示底部
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }

        // 分享微信 (少于1个 不给点击)
        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //判断是否安装了微信客户端
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }

                // Chat share needs at least one good. A cached share link opens the edit dialog
                // directly; otherwise the poster request fetches it first with isWebShare true.
                if (allSelectGoods.size() < 1) {// 少于1个商品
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

        // 分享朋友圈 (少于3个 不给点击)
        rv_pop_goods_share_wechatfriend_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //判断是否安装了微信客户端
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }

                // Moments share needs at least three goods and always asks for a new poster.
                if (allSelectGoods.size() < 3) {// 少于3个商品
                    new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }
                net_getMiniPosterInfo(false);
            }
        });

        // 显示容器
        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示
                if (ll_share_goods_layout.getVisibility() == View.VISIBLE) {//显示状态，隐藏不显示 true:隐藏后不再显示
                    isKeepGone = true;
                    ll_share_goods_layout.setVisibility(View.GONE);
                } else {
                    isKeepGone = false;
                    ll_share_goods_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        //编辑批量分享dialog
        editBatchShareDialog.setOnEditShareClickListener(new EditBatchShareDialog.OnEditShareClickListener() {
            @Override
            public void ShareNow(String curShareTitle, String curShareContent) {
                // The title and content are saved for the next time the dialog opens. The share
                // then uses the first selected good's name when the title is empty, and its small
                // picture.
                if (spShareMini != null) {
                    spShareMini.setString("batch_share_title_key", curShareTitle);
                    spShareMini.setString("batch_share_content_key", curShareContent);
                    spShareMini.editorCommit();
                }

                String firstGoodsTitle = allSelectGoods.get(0).getGoodsName();
                shareUtils.WechatShare2(
                        StringUtil.isEmpty(curShareTitle) ? firstGoodsTitle : curShareTitle,
                        curShareContent, shareWebUrl, allSelectGoods.get(0).getSmallPic());
            }

            @Override
            public void ShareCancel() {

            }
        });
    }

    /**
     * 批量分享，跳转前先显示dialog，可以编辑分享标题和内容
     */
    private void showShareWebUrlDialog() {
        if (editBatchShareDialog != null) {
            // The dialog is shown first and then filled with the last saved title and content.
            // Without the preferences file its fields are left as they are.
            editBatchShareDialog.show();
            if (spShareMini == null) {
                return;
            }
            editBatchShareDialog.setShareDialogTitle(spShareMini.getString("batch_share_title_key"));
            editBatchShareDialog.setShareDialogContent(spShareMini.getString("batch_share_content_key"));
        }
    }

    private void net_getMiniPosterInfo(final boolean isWebShare) {
        // count and the id string both come from allSelectGoods, which the buttons guarantee holds
        // at least one good.
        int count = allSelectGoods.size();
        mHttpService.getMiniGoodsPoster(NetParams.getInstance().getMosaicComposePoster(context, getGoodsIds(), count))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<MosaicPosterBean>(context, true) {
                    @Override
                    protected void _onResult(MosaicPosterBean bean) {
                        if (bean.getResult().equals("OK")) {
                            // An empty domain keeps any earlier shareWebUrl. A link share then
                            // shows the dialog, or a toast when still no link exists.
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
                                // For moments, the util builds the poster from the link, the
                                // selected goods and the response.
                                if (mosaicGoodsDataUtil == null) {
                                    mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
                                }
                                //处理本地数据
                                mosaicGoodsDataUtil.settingMosaicLocalData(shareWebUrl, allSelectGoods, bean);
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
     * 获取要分享的商品id
     */
    private String getGoodsIds() {
        // Ids are joined with a comma after each, then the trailing comma is cut. For example, ids
        // 11 and 22 give "11,22". The list must not be empty.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            sb.append(allSelectGoods.get(i).getGoodsId());
            sb.append(",");
        }

        String goodsIds = sb.substring(0, sb.length() - 1);
        return goodsIds;
    }

    /**
     * Entry point from the adapter and the tray delete buttons. Null is ignored.
     */
    public void removeSelectGoodsMake(GoodsBean listBean) {
        if (listBean == null) {
            return;
        }
        removeSelectGoods(listBean);
    }

    public int getSelectGoodsNumber() {
        // Returns 0 before batch mode has created the list.
        if (allSelectGoods == null) {
            return 0;
        }
        return allSelectGoods.size();
    }

    private void addSelectGoodsMake(GoodsBean listBean) {
        if (listBean == null) {
            return;
        }
        addSelectGoods(listBean);
    }

    /**
     * 添加选中商品, 如果已经选择过则弹出提示
     */
    public void addSelectGoods(GoodsBean listBean) {
        // Goods are matched by id, so the same goods from another page is rejected with a toast.
        // allSelectGoods must already exist, which opening batch mode ensures. Each accepted add
        // rebuilds the whole tray.
        if (listBean == null) {
            return;
        }
        //先判断是否允许添加选中商品
        for (GoodsBean bean : allSelectGoods) {
            if (listBean.getGoodsId().equals(bean.getGoodsId())) {
                new ToastView(context, "亲，这个商品已经选择过了！").show();
                return;
            }
        }
        allSelectGoods.add(listBean);
        //构建显示
        initSelectView();
    }

    /**
     * 清空商品选择
     */
    public void clearSelectGoods() {
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * 遍历所有选中的，当前加载来的商品列表，是否有存在需要显示为选中状态
     */
    private void makeGoodsData(List<GoodsBean> list) {
        // Marks each fetched row whose id is already selected. It stops at the first match per
        // selected good, and returns early when nothing is selected.
        if (null == allSelectGoods || allSelectGoods.size() == 0) {
            return;
        }

        for (GoodsBean bean : allSelectGoods) {
            for (GoodsBean resBean : list) {
                if (bean.getGoodsId().equals(resBean.getGoodsId())) {
                    resBean.setSelect(true);
                    break;
                }
            }
        }
    }

    /**
     * 代码初始化选中后显示数据
     */
    private void initSelectView() {
        // The tray is rebuilt from the list. Each child view is tagged with its GoodsBean, which
        // removeSelectView later matches by id.
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();

        View view;
        int allSize = allSelectGoods.size();
        for (int i = 0; i < allSize; i++) {
            final GoodsBean listBean = allSelectGoods.get(i);
            view = View.inflate(context, R.layout.view_official_select_item, null);
            //关键点，设置tag值
            view.setTag(listBean);
            share_goods_view_gourp.addView(view);

            // 设置显示数量
            setShareGoodsListView();

            ImageView official_select_item_image = view.findViewById(R.id.official_select_item_image);
            ImageView official_select_item_imagedelet = view.findViewById(R.id.official_select_item_imagedelet);

            // 刷新商品图片显示
            ViewUtil.setImageNoScaleType(context, listBean.getSmallPic(), official_select_item_image);

            //记录位置
            listBean.positon = i;
            official_select_item_image.setTag(listBean);

            //点击图片浏览大图
            official_select_item_image.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    // The browser list is built from all selected goods at tap time, using the
                    // large picture when present and the small one otherwise. The start position
                    // comes from the tapped image's tag.
                    ArrayList<ImageBrowseItemBeen> brrayList = new ArrayList<>();
                    for (GoodsBean listBean : allSelectGoods) {
                        ImageBrowseItemBeen been = new ImageBrowseItemBeen();
                        if (!StringUtil.isEmpty(listBean.getGoodsPic())) {
                            been.url = listBean.getGoodsPic();
                        } else {
                            been.url = listBean.getSmallPic();
                        }

                        been.type = 0 + "";
                        brrayList.add(been);
                    }

                    GoodsBean listBeanTag = (GoodsBean) v.getTag();
                    ImageBrowseBeen shapebean = new ImageBrowseBeen();
                    shapebean.imgs = brrayList;
                    shapebean.position = listBeanTag.positon;
                    shapebean.fileNme = listBeanTag.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", shapebean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            //点击删除原有数据
            official_select_item_imagedelet.setTag(listBean);
            official_select_item_imagedelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the bean the button was built for, so removal matches by its
                    // id.
                    GoodsBean listBean = (GoodsBean) v.getTag();
                    removeSelectGoodsMake(listBean);
                }
            });
        }
    }

    /**
     * 移除一个选中的商品
     */
    public void removeSelectGoods(GoodsBean listBean) {
        if (listBean == null) {
            return;
        }
        // Finds the selected entry by id, removes its tray view and its list entry, then renumbers
        // positions so browser indices stay aligned with the list.
        GoodsBean needRemove = null;
        for (GoodsBean bean : allSelectGoods) {
            if (listBean.getGoodsId().equals(bean.getGoodsId())) {
                needRemove = bean;
                break;
            }
        }
        if (needRemove != null) {
            //移除显示
            removeSelectView(needRemove);
            //移除数据
            allSelectGoods.remove(needRemove);
            for (int i = 0; i < allSelectGoods.size(); i++) {
                allSelectGoods.get(i).positon = i;
            }
        }
        // 清除列表已选择的商品图片
        removeListSelectGoods(listBean);
    }

    /**
     * 移除列表已选择的商品图片
     */
    public void removeListSelectGoods(GoodsBean listBean) {
        if (goodsView == null) {
            return;
        }
        // goodsView is set in initView, so this null check matters only if the method were called
        // earlier.
        goodsView.unSelectData(listBean);
    }

    /**
     * 删除一个商品view
     */
    public void removeSelectView(GoodsBean listBean) {
        if (listBean == null) {
            return;
        }
        // Removes the first tray child whose tagged id matches and updates the count. If no view
        // matches, the list positions are renumbered instead.
        int childcount = share_goods_view_gourp.getChildCount();

        String modelPath = listBean.getGoodsId();
        String itemModelPath;
        for (int i = 0; i < childcount; i++) {
            itemModelPath = ((GoodsBean) share_goods_view_gourp.getChildAt(i).getTag()).getGoodsId();
            //关键点
            if (modelPath.equals(itemModelPath)) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                // 设置显示数量
                setShareGoodsListView();
                return;
            }
        }
        //未找到对应view时重新排列位置
        for (int i = 0; i < allSelectGoods.size(); i++) {
            allSelectGoods.get(i).positon = i;
        }
    }

    /**
     * Reset to false each time the batch-share button is pressed, so a newly opened tray shows
     * again.
     */
    private boolean isKeepGone = false;//是否保留“完成”状态一直保持隐藏（不需要show）

    // 设置（底部）选中的图片数量
    private void setShareGoodsListView() {
        // With goods in the tray, it shows the tray unless the user hid it and sets the count. For
        // example, removing the last good gives 0, which hides both the tray and the popup.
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

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Shows the base dialog while the share starts. Result, error and cancel all dismiss it,
        // and only a result shows the success toast.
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
        // Hides the dialog when the activity pauses, for example when the share opens another app.
        dismissDialog();
    }

    @Override
    public boolean slideRightBack() {
        // Always returns true to the base activity's slide-right-back check.
        return true;
    }

}
