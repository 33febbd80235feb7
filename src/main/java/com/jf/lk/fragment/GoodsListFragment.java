/*
 * Shows a pull-to-refresh goods list with an optional sort bar and banner, plus a batch-share mode
 * in which the user picks goods into a thumbnail tray and shares them to WeChat. initView reads
 * the arguments (title, url, listType, params) and builds the views, initData sets up the title
 * bar and sort tabs and makes the first request, and initListnner wires refresh, sorting, item
 * actions and selection. Every request goes through req_net, which derives page and ifRand from
 * isRefresh and then calls one of four loaders chosen by url and listType; each loader passes its
 * results to goodsView and copies them into listData. The selection lives in allSelectGoods, and
 * the adapter, the tray and the share bar are kept in step by add and remove helpers that match
 * goods by goodsId.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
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
import com.jf.lk.activity.DetailsPageActivity;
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
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseTaobaoAuthortionFragment;
import com.sdk.jf.core.mvp.v.fragment.BaseViewFragment;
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

/**
 * Typed on GoodsBean through its base fragment, and also the UMeng share listener: initData passes
 * this fragment to ShareUtils, so the onStart, onResult, onError and onCancel overrides at the end
 * drive the progress dialog during shares.
 */
public class GoodsListFragment extends BaseTaobaoAuthortionFragment<GoodsBean> implements UMShareListener {

    private TopSortTabView topSortTabView;//排序控件
    private View common_tab_group;
    private CircleImageView civAction;//回到顶部按钮
    private Context context;
    private RelativeLayout goods_list_fragment;
    /**
     * These five labels are also the tab signs: itemClick and itemReclick switch on
     * TopSortTabItemView.getSign(), so changing a label here changes which branch that tab reaches
     * as well.
     */
    private final String COMPREHENSIVE_TAB = "综合";
    private final String DISCOUNT_PRICE_TAB = "券后价";
    private final String COUPON_TAB = "优惠券";
    private final String REWARD_TAB = "奖励";
    private final String SALES_VOLUME_TAB = "销量";
    private GoodsListView goodsView;
    private PullToRefreshRecyclerView refreshView;
    private HttpService mHttpService;
    private ToastCommomUtil commom;

    private ArrayList<TopSortTabItemView> topSortTabItemViews;
    /**
     * Sign of the selected tab, starting on the comprehensive tab; it is only reported in the
     * analytics event, while the sort itself reaches the server through sortType.
     */
    private String tab_name = COMPREHENSIVE_TAB;
    /**
     * One-based page number; req_net sets it to 1 on a reload and increments it on a load-more
     * before any loader reads it, and the seconds-kill and recommendation loaders also test it for
     * 1 to decide on the banner and the empty-page toast.
     */
    private int page = 1;
    private String listType = "";//列表类型,有父类传入
    private LinearLayout lin_not_data;
    private List<String> bitmapList;
    private String url = "";//动态模块链接地址
    private String title = "";//页面标题
    /**
     * Sort code sent with each request: "" for comprehensive, "3" or "4" for discount price, "5"
     * or "6" for coupon, "7" for reward and "8" for sales, set only by the sort tab listener.
     */
    private String sortType = "";
    /**
     * Stays true until the dynamic loader gets its first non-empty page; after that an empty page
     * no longer brings back the no-data view in that loader.
     */
    private boolean isHasData = true;
    /**
     * Extra request parameters from the arguments; both goods loaders copy them into paramsMap
     * before each request, so repeated requests just put the same keys again.
     */
    private Map<String, String> params;
    private Map<String, Object> paramsMap = new HashMap<>();
    /**
     * True only for the request made inside initData; req_net reads it to keep ifRand empty on
     * that first load, and initData flips it to false right after the call.
     */
    private boolean isFirstReq = true;

    /**
     * Chooses between reload and load-more in req_net, and the response handlers read it again
     * when the reply arrives to decide between replacing and appending, so they use whatever value
     * it holds at that moment.
     */
    private boolean isRefresh = true;
    private boolean isToast = true;

    private View view;

    private LinearLayout pop_share_goods_layout;
    private LinearLayout ll_share_goods_layout;
    private LinearLayout share_goods_view_gourp;
    private LinearLayout rv_pop_goods_share_wechat_edit;
    private LinearLayout rv_pop_goods_share_wechatfriend_edit;
    /**
     * "1" only on a reload that is not the first request while the first sort tab is selected;
     * empty in every other case, including every load-more.
     */
    private String ifRand = "";
    private TextView tv_share_goods_count;
    private RelativeLayout rl_share_goods_count;
    /**
     * Copy of the adapter's multi-select mode; notifyGoodsSelectOpen stores it and pushes it to
     * goodsView.
     */
    private boolean is_open_goods_select = false;
    private LoginBean userBean;
    private UserUtil userUtil;
    private ShareUtils shareUtils;
    private MosaicGoodsDataUtil mosaicGoodsDataUtil;
    /**
     * Goods picked for batch sharing, in pick order and unique by goodsId because addSelectGoods
     * rejects repeats; created by updateFragmentSelectGoodsBg or clearSelectGoods.
     */
    private ArrayList<GoodsBean> allSelectGoods;
    private EditBatchShareDialog editBatchShareDialog;
    private BannerView mBannerView;
    /**
     * Filled by the first poster request that returns a non-empty domain and never cleared in this
     * fragment, so later WeChat web shares skip the request and open the edit dialog directly.
     */
    private String shareWebUrl;//批量分享webUrl地址


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        context = getActivity();
        view = View.inflate(context,R.layout.fragment_common_tab, null);
        goods_list_fragment = (RelativeLayout) view.findViewById(R.id.goods_list_fragment);
        Bundle extras = getArguments();
        if(extras != null){
            title =extras.getString("title");
            if (!StringUtil.isEmpty(extras.getString("url"))) {
                url = extras.getString("url");
            }
            if (!StringUtil.isEmpty(extras.getString("listType"))) {
                listType = extras.getString("listType");
            }
            // params is replaced only when both the SerializableMap and its map are non-null;
            // otherwise it stays null and the loaders skip the copy into paramsMap.
            SerializableMap serializableMap = (SerializableMap) extras.get("params");
            if (null != serializableMap && null != serializableMap.getMap()) {
                params = serializableMap.getMap();
            }
        }
//设置综合，优惠券排序 开始
        topSortTabView = new TopSortTabView((BaseActivity) context);
        common_tab_group = topSortTabView.getView();
        common_tab_group.setBackgroundColor(context.getResources().getColor(R.color.my_white));
        // Index 0 makes the sort bar the first child of the RelativeLayout; its height is then
        // fixed at 36 dp and the tab line is placed BELOW it by its id.
        goods_list_fragment.addView(common_tab_group, 0);
        ViewGroup.LayoutParams top_sort_view = common_tab_group.getLayoutParams();
        top_sort_view.width = ViewGroup.LayoutParams.MATCH_PARENT;
        top_sort_view.height = DensityUtil.dip2px(context, 36);
        common_tab_group.setLayoutParams(top_sort_view);

        View common_tab_tabline = view.findViewById(R.id.goods_list_tabline);
        // The height of 1 is in raw pixels, so the divider stays one pixel thick on every screen
        // density.
        RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        rLp.addRule(RelativeLayout.BELOW,common_tab_group.getId());
        common_tab_tabline.setLayoutParams(rLp);
//设置综合，优惠券排序 结束
//----------------------------------------------------------------------
//小红点、商品选择的列表
        share_goods_view_gourp  = (LinearLayout) view.findViewById(R.id.share_goods_view_gourp);
        ll_share_goods_layout = (LinearLayout) view.findViewById(R.id.ll_share_goods_layout);
        pop_share_goods_layout = (LinearLayout) view.findViewById(R.id.pop_share_goods_layout);
        tv_share_goods_count = (TextView) view.findViewById(R.id.tv_share_goods_count);
        rl_share_goods_count =  (RelativeLayout) view.findViewById(R.id.rl_share_goods_count);
        rv_pop_goods_share_wechat_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechat_edit);
        rv_pop_goods_share_wechatfriend_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);

    //banner广告
        mBannerView = new BannerView((BaseActivity) context);

        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        civAction = (CircleImageView) view.findViewById(R.id.civ_action);
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

        // A title containing the video word gets a short-video list view with its own extra
        // argument; every other list is built from listType, or from "" when no listType was
        // passed.
        if (title != null && title.contains("视频")) //视频那里有个参数是短视频
            goodsView = new GoodsListView(context,"short_video", "3-1-0-4",civAction, refreshView);
        else
        goodsView = new GoodsListView(context,StringUtil.isEmpty(listType) ? "" : listType,civAction,refreshView);
        // listData must exist before initData's first request, because addListData writes into it
        // on every non-empty response.
        listData = new ArrayList<>();
        return view;
    }

    private List<GoodsBean> listData;

    @Override
    public void initData() {
        super.initData();
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();
        // Passing this fragment as the listener routes share start, result, error and cancel back
        // to the overrides at the end of the class.
        shareUtils = new ShareUtils(getActivity(),this);
        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context,shareUtils);
        //titleshow
        showTitleBar(StringUtil.isEmpty(title) ? "" : title);
        common_tab_group.setVisibility(View.GONE);

    //2倒计时、3精品推荐、4 不显示排序栏
        if (!listType.equals("2") && !listType.equals("3") && !listType.equals("4")) {

        //权限
            if (userUtil.isShareState()){
                setTitleType("textcontent_textright");
                setTitleRightCotent("批量分享");
                editBatchShareDialog = new EditBatchShareDialog(context);//分享编辑框
                spShareMini = new SharedPreferencesUtil(context,"batch_share_sp");
            }

            common_tab_group.setVisibility(View.VISIBLE);
            topSortTabItemViews = new ArrayList<>();
            isShowTabLayout(); //综合
        }
        req_net();
        isFirstReq = !isFirstReq;
    }

    private void setTitleRightCotent(String noChoice) {
        setRightContent(noChoice,getResources().getColor(R.color.mycolor_theme));
    }

    /**
     * Central entry for every request. Example: a second pull-down while the comprehensive tab is
     * selected gives isRefresh true, page 1 and, since isFirstReq is now false and tab 0 is
     * selected, ifRand "1"; a pull-up when page is 2 gives page 3 and ifRand "". Only after page
     * and ifRand are set does it pick the loader.
     */
    private void req_net() {
        if (isToast)isToast = !isToast;
        if (isRefresh) {
            page = 1;
            // Tab 0 is the comprehensive tab in both tab layouts built below, so ifRand becomes
            // "1" only for a later reload on that tab; the null checks let the same path run when
            // the tab layout or its first tab is missing.
            if (!isFirstReq && null != topSortTabView && null != topSortTabView.getTop_sort_tablayout() && topSortTabView.getTop_sort_tablayout().getTabAt(0) != null && topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                ifRand = "1";
            } else {
                ifRand = "";
            }
        } else {
            page++;
            ifRand = "";
        }

    //是否请求动态模块接口
        if (!StringUtil.isEmpty(url)) {
            getDynamicGoodListData();
        } else {
            switch (listType) {
                case "2"://倒计时
                    reqSecondsKillData();
                    break;
                case "3"://精品推荐
                    reqOfficialRecomm();
                    break;
                default:
                    getGoodListData();
                    break;
            }
        }
    }

    //设置友盟统计
    private void onEventParamMapRole() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("page", String.valueOf(page));
        paramMap.put("tab_sort_type", tab_name);
        paramMap.put("pageTitle", title);

        UMengEvent.onEventParamMapRole(context, "GOOE", paramMap);
    }
    /**
     * Base-class hook: opens the share page for the inherited data field, which the share item
     * action assigns before it checks authorization, so the same goods is shared once
     * authorization completes.
     */
    @Override
    public void onSuccessOperation() {
        if (null != data) goToCreatShareActivity(data);
    }

    /**
     * Set when the user closes the selected-goods tray or toggles batch mode; while true,
     * setShareGoodsListView keeps the tray hidden but still updates its count badge.
     */
    private boolean isKeepGone;//是否保持隐藏
    @Override
    public void initListnner() {
        super.initListnner();

        // Toggles batch-share mode. Opening resets allSelectGoods to empty and turns on item
        // selection in the adapter; closing restores the button text, hides the share bar, empties
        // both the selection and the thumbnail row, lets setShareGoodsListView hide the tray, and
        // turns selection off again.
        setOnTitleRightTextClick(new BaseViewFragment.OnTitleRightTextClick() {
            @Override
            public void rightTextClick(View view) {
                isKeepGone = true;
                if (!isOpenBatchShare){
                    updateFragmentSelectGoodsBg(true);
                    setTitleRightCotent("取消分享");
                    isOpenBatchShare = true;
                }else{
                    setTitleRightCotent("批量分享");
                    pop_share_goods_layout.setVisibility(View.GONE);
                    isOpenBatchShare = false;
                    clearSelectGoods();
                    share_goods_view_gourp.removeAllViews();
                    setShareGoodsListView();
                    updateFragmentSelectGoodsBg(false);
                }

            }
        });


        // The adapter reports each pick and un-pick here and reads the current pick count back
        // through selectNumber, which is 0 before batch mode has ever been opened.
        goodsView.setSelectGoodsListenner(new GoodsAdapter.OnSelectGoodsListenner() {
            @Override
            public void select(GoodsBean mBean) {
                addSelectGoodsMake(mBean);
            }

            @Override
            public void unselect(GoodsBean mBean) {
                removeSelectGoodsMake(mBean);
            }

            @Override
            public int selectNumber() {
                return getSelectGoodsNumber();
            }
        });
        refreshView.setScrollingWhileRefreshingEnabled(true);

        /*
        //下拉刷新监听
         */
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> listener) {
                if (listener.isRefreshing()) listener.onRefreshComplete();
                isRefresh = true;
                req_net();
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                listener.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> listener) {
                // Load-more: req_net increments page and every loader appends through goodsView
                // and addListData.
                isRefresh = false;
                req_net();
            }
        });
        //按钮状态改变监听
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            @Override
            public void itemClick(int tabPosition, boolean iconStartsState) {
                if (null == topSortTabItemViews) return;
                goodsView.scrollToPosition();
                if (page != 1) page = 1;
                if (!isRefresh) isRefresh = true;
                if (isToast) isToast = !isToast;
                tab_name = topSortTabItemViews.get(tabPosition).getSign();
                switch (topSortTabItemViews.get(tabPosition).getSign()) {
                    case COMPREHENSIVE_TAB:
                        if (!"".equals(sortType)) sortType = "";
                        req_net();
                        break;
                    case DISCOUNT_PRICE_TAB:
                        if (iconStartsState) sortType = "4";//升序
                        else sortType = "3";//默认or降序
                        req_net();
                        break;
                    case COUPON_TAB:
                        if (iconStartsState) sortType = "6";//升序
                        else sortType = "5";//默认or降序
                        req_net();
                        break;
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

            @Override
            public void itemReclick(int tabPosition, boolean iconStartsState) {
                goodsView.scrollToPosition();
                if (page != 1) page = 1;
                if (!isRefresh) isRefresh = true;
                if (isToast) isToast = !isToast;
                switch (topSortTabItemViews.get(tabPosition).getSign()) {
                    case COUPON_TAB:
                        if (iconStartsState) sortType = "6";//升序
                        else sortType = "5";//默认or降序
                        req_net();
                        break;
                    case DISCOUNT_PRICE_TAB:
                        if (iconStartsState) sortType = "4";//升序
                        else sortType = "3";//默认or降序
                        req_net();
                        break;
                }
            }
        });
        // actionPosition selects the item action: 0 coupon purchase, 1 details page, 2 share, 3
        // video playback; other values do nothing.
        goodsView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
            @Override
            public void onActionListener(GoodsBean mBean, int actionPosition) {
                switch (actionPosition) {
                    case 0: //领券购买
                        // A user who is not logged in is only sent to the login screen; the
                        // purchase is not resumed afterwards by this code.
                        if (!userUtil.isLogin()) {
                            JumpActivityUtil.gotoLoginActivity(context);
                        }else {
                            // The last argument is "1" when the goods has no coupon amount (empty
                            // or "0") and "0" otherwise, for example "0" for a coupon amount of
                            // "5".
                            if (StringUtil.isEmpty(mBean.getCouponMoney()) || mBean.getCouponMoney().equals("0")){
                                new AlibcTradeUtil().openTaobaoCoupons(getActivity(),mBean.getGoodsId(),mBean.getCatId(),mBean.getActivityId(),mBean.getItemUrl(),mBean.getGoodsName(),mBean.getPrice(),"1");
                            }else{
                                new AlibcTradeUtil().openTaobaoCoupons(getActivity(),mBean.getGoodsId(),mBean.getCatId(),mBean.getActivityId(),mBean.getItemUrl(),mBean.getGoodsName(),mBean.getPrice(),"0");
                            }
                        }

                        break;
                    case 1: //点击详情
                        // Uses the same extra keys as the banner's goods branch, so
                        // DetailsPageActivity receives the same set from both entry points, apart
                        // from smallpic which only the banner adds.
                        Intent intent = new Intent(context, DetailsPageActivity.class);
                        intent.putExtra("catId", mBean.getCatId());
                        intent.putExtra("pic", mBean.getGoodsPic());
                        intent.putExtra("name", mBean.getGoodsName());
                        intent.putExtra("endprice", mBean.getEndPrice());
                        intent.putExtra("price", mBean.getPrice());
                        intent.putExtra("couponmoney", mBean.getCouponMoney());
                        intent.putExtra("goodId", mBean.getGoodsId());
                        intent.putExtra("activityId", mBean.getActivityId());
                        intent.putExtra("commission", mBean.getCommission());
                        intent.putExtra("platform", mBean.getPlatform());
                        intent.putExtra("sales", mBean.getSales());
                        ((BaseActivity) context).startActivity(intent);
                        break;
                    case 2: //点击分享佣金或一键分享

                        // Shop info and share text are cleared so that an empty or failed lookup
                        // for this goods cannot carry over the values of the previous share.
                        mShopBean = null;//清空店铺信息，重新获取
                        shareRecomText = null;
                        data =  mBean;//预防data错误
                        // The switch is on the constant "2", so the "2" branch runs: the
                        // authorization check, then the shop lookup, which opens the share page
                        // when it returns.
                        switch ("2"){
                            case "1"://关掉
                                goToCreatShareActivity(mBean);
                                break;
                            case "2"://开启分享页
                                // When need2Authorion() returns true the share stops here; data
                                // already holds this goods for onSuccessOperation.
                                if (need2Authorion()) return;//需要授权
                                httpShopDetail(mBean);//请求店铺信息
                                break;
                            default:
                                goToCreatShareActivity(mBean);
                                break;
                        }
                        break;

                    case 3://点击播放

                        // An empty video url shows a toast instead of opening the player.
                        if (!StringUtil.isEmpty(mBean.getVideo())){
                            Bundle bundle = new Bundle();
                            bundle.putString("url",mBean.getVideo());
                            ActivityUtil.goToActivity(getActivity(), VideoPlayActivity.class,bundle);
                        }else {
                            new ToastView(context,"无法播放").show();
                        }
                        break;
                }
            }
        });

        // Tapping the empty-state view starts a refresh on refreshView; NoDoubleClickListener
        // filters repeated taps.
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                refreshView.setRefreshing();
            }
        });

    }

    /**
     * Fetches shop info and share text for one goods and then opens the share page in every
     * outcome: an OK result, a non-OK result and an error all lead to goToCreatShareActivity. Only
     * an OK result fills shareRecomText and, when present, mShopBean; a goods without an id
     * returns before any request and opens nothing.
     */
    private void httpShopDetail(final GoodsBean listBean) {
        if (StringUtil.isEmpty(listBean.getGoodsId())) return;//商品id数据不合法
        NetHttpApi.getInstance()
                .getService(MyUrl.GOODS_URL,HttpService.class)
                .getGoodsDetailShopInfo(NetParams.getInstance().getGoodsDetailShopInfo( context,listBean.getGoodsId(),"1"))
                .compose(RxHelper.<GoodsDetailShopInfoBean>io_mianCall())
                .subscribe(new RxSubscribe<GoodsDetailShopInfoBean>(context, true) {
                    @Override
                    protected void _onResult(GoodsDetailShopInfoBean detailShopInfoBean) {
                        //店铺可能没有信息
                        if ("OK".equals(detailShopInfoBean.getResult())){
                            if (detailShopInfoBean.getShop() != null )  mShopBean = detailShopInfoBean.getShop();//商家信息
                            shareRecomText = detailShopInfoBean.getDes();//分享语
                            goToCreatShareActivity(listBean);
                        }else {
                            goToCreatShareActivity(listBean);//但是比没有强
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        goToCreatShareActivity(listBean);//但是比没有强
                    }
                });
    }
    /**
     * The switch is on the constant "2", so CreateShapeCanChoiceActivity is opened. Besides the
     * goods fields it passes shareRecomText and mShopBean, which are null when the lookup failed,
     * returned no shop or was not made.
     */
    private void goToCreatShareActivity(GoodsBean mBean){
        Intent intent = null;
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
        intent.putExtra("catId", mBean.getCatId());
        intent.putExtra("goodsId", mBean.getGoodsId());
        intent.putExtra("activityId", mBean.getActivityId());
        intent.putExtra("endprice", mBean.getEndPrice());
        intent.putExtra("commission", mBean.getCommission());
        intent.putExtra("price", mBean.getPrice());
        intent.putExtra("name", mBean.getGoodsName());
        intent.putExtra("couponmoney", mBean.getCouponMoney());
    //分享语和店铺信息
        intent.putExtra("remnContent", shareRecomText);
        intent.putExtra("pic", mBean.getGoodsPic());
        intent.putExtra("platform", mBean.getPlatform());
        intent.putExtra("sales", mBean.getSales());
        intent.putExtra("shop", mShopBean);
        ((BaseActivity) context).startActivity(intent);
    }

    /*
    用于展示不同身份的综合、价格

     */
    private void isShowTabLayout() {
        // A user whose role is "0", or who has no user, role or member record, gets the consumer
        // tabs; any other role gets the agent tabs, which add the reward tab.
        if (userBean != null && userBean.getUser() != null && userBean.getUser().getRole() != null) {
            if ("0".equals(userBean.getUser().getRole())) { //普通会员
                setConsumersTabLayout();
            } else {
                setAgentTabLayout();
            }
        } else {
            setConsumersTabLayout();
        }
    }

    /*
    代理权限

     */
    private void setAgentTabLayout() {
        // Both builders clear the item list and the tab view first, so calling them again replaces
        // the tabs instead of adding more. The agent layout has five tabs; discount price and
        // coupon take the extra flag and up-arrow drawable that allow the two-direction sort
        // handled in itemReclick.
        if (topSortTabItemViews == null) topSortTabItemViews = new ArrayList<>();
        else topSortTabItemViews.clear();
        topSortTabView.clearView();
        Resources resources = context.getResources();
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme), true, context.getResources().getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, COUPON_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme), true, context.getResources().getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, REWARD_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabView.setTabStyle("", topSortTabItemViews);
    }

    /*
    普通消费权限

     */
    private void setConsumersTabLayout() {
        // Same as the agent layout without the reward tab, so sales sits at position 3 here and at
        // 4 there; the listeners look tabs up by sign, which is why the differing positions do not
        // matter.
        if (topSortTabItemViews == null) topSortTabItemViews = new ArrayList<>();
        else topSortTabItemViews.clear();
        topSortTabView.clearView();
        Resources resources = context.getResources();
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme), true, context.getResources().getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, COUPON_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme), true, context.getResources().getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, resources.getColor(R.color.mycolor_666666), resources.getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabView.setTabStyle("", topSortTabItemViews);
    }


    /**
     * 设置推荐好货广告及其点击跳转
     *
     * @param list
     */
    private void setBannerBitmap(final List<LoveGoodsBean.BannerListBean> list) {
        // Only non-null image urls reach the banner; when none remain, the banner gets no data, no
        // click listener and is not handed to goodsView.
        bitmapList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getImg() != null) bitmapList.add(list.get(i).getImg());
        }
        if (bitmapList != null && bitmapList.size() > 0) {
            mBannerView.setBannerData(bitmapList);
            mBannerView.setOnBannerItemListenner(new BannerView.OnBannerItemListenner() {
                @Override
                public void bannerItemClick(BannerView banner, int position) {
                    if (list.get(position).getToDo() != null) {
                        switch (list.get(position).getToDo()) {
                            case "1":     //1: 打开商品;2:打开H5页面,3:打开浏览器;
                                if (list.get(position).getGoods() != null && !"".equals(list.get(position).getGoods())) {
                                    Intent intent = new Intent(context, DetailsPageActivity.class);
                                    intent.putExtra("catId", list.get(position).getGoods().getCatId());
                                    intent.putExtra("pic", list.get(position).getGoods().getGoodsPic());
                                    intent.putExtra("smallpic", list.get(position).getGoods().getGoodsPic());
                                    intent.putExtra("name", list.get(position).getGoods().getGoodsName());
                                    intent.putExtra("endprice", list.get(position).getGoods().getEndPrice());
                                    intent.putExtra("price", list.get(position).getGoods().getPrice());
                                    intent.putExtra("couponmoney", list.get(position).getGoods().getCouponMoney());
                                    intent.putExtra("goodId", list.get(position).getGoods().getGoodsId());
                                    intent.putExtra("activityId", list.get(position).getGoods().getActivityId());
                                    intent.putExtra("commission", list.get(position).getGoods().getCommission());
                                    intent.putExtra("platform", list.get(position).getGoods().getPlatform());
                                    intent.putExtra("sales", list.get(position).getGoods().getSales());
                                    ((BaseActivity) context).startActivity(intent);
                                }
                                break;
                            case "2":
                                if (StringUtil.isEmpty(list.get(position).getImg())||StringUtil.isEmpty(list.get(position).getLink())){
                                    return;
                                }else{
                    //跳转为webview
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("url",list.get(position).getLink());
                                    intent.putExtra("title", getResources().getString(R.string.commongrid_detail_pager));
                                    ((BaseActivity) context).startActivity(intent);
                                }

                                break;
                            case "3":
                    //浏览器打开
                                if (!StringUtil.isEmpty(list.get(position).getLink())){
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(list.get(position).getLink());
                                    intent.setData(content_url);
                                    ((BaseActivity) context).startActivity(intent);

                                }

                                break;
                        }
                    }

                }
            });
            // The banner view is handed to goodsView only after its data and click listener are
            // set; the two callers do this only on page 1.
            goodsView.updateListView(mBannerView.getView());
        }
    }

    /*
       获取动态模块市场很好货
        */
    private void getDynamicGoodListData() {
        // Requests GOODS_URL plus the url argument with paramsMap, sortType, ifRand and page. On
        // "OK" a non-empty page is first marked against the current selection and then given to
        // goodsView with isRefresh; an empty load-more shows a no-more toast. A non-OK result
        // shows its text, and both the result and error paths end with finishRefresh.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                paramsMap.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }
        mHttpService.reqGoodList2(MyUrl.GOODS_URL + url, NetParams.getInstance().reqGoodList2( context,
                paramsMap, sortType,"",ifRand, String.valueOf(page)))
                .compose(RxHelper.<HomePageBean>io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(context, true) {
                    @Override
                    protected void _onResult(HomePageBean homePageBean) {
                        // The no-data view is hidden on every reply and shown again below only for
                        // an empty page when this loader has never received data.
                        lin_not_data.setVisibility(View.GONE);
                        if (homePageBean.getResult().equals("OK")) {
                            onEventParamMapRole();
                            if (homePageBean.getList() != null && homePageBean.getList().size() > 0) {
                                makeGoodsData(homePageBean.getList());
                                goodsView.refreshData(homePageBean.getList(), isRefresh);
                                isHasData = false;
                            } else {
                                if (!isRefresh) new ToastView(context, getResources().getString(R.string.nomore_data)).show();
                                //从未取到过数据时显示无数据视图
                                if (isHasData) lin_not_data.setVisibility(View.VISIBLE);
                            }
                            addListData(homePageBean.getList());
                        } else {
                            new ToastView(context, homePageBean.getResult()).show();
                        }
                        finishRefresh();
                    }
                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        finishRefresh();
                    }
                });
    }

    //获取全正单价商品数据
    private void getGoodListData() {
        // Same request and flow as the dynamic loader but always against the fixed goods path. The
        // empty-page rule differs: an empty reload shows the no-data view whatever was loaded
        // before, and an empty load-more shows a no-more-content toast.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                paramsMap.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }
        NetHttpApi.getInstance()
                .getService(MyUrl.GOODS_URL, HttpService.class)
                .reqGoodList2(NetParams.getInstance().reqGoodList2(context, paramsMap, sortType, "",ifRand,String.valueOf(page)))
                .compose(RxHelper.<HomePageBean>io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(context, true) {
                    @Override
                    protected void _onResult(HomePageBean homePageBean) {
                        lin_not_data.setVisibility(View.GONE);
                        if (homePageBean.getResult().equals("OK")) {
                            onEventParamMapRole();
                            if (homePageBean.getList() != null && homePageBean.getList().size() > 0) {
                                // The select flags are set before refreshData so the adapter draws
                                // already-picked goods as checked on the new page.
                                makeGoodsData(homePageBean.getList());
                                goodsView.refreshData(homePageBean.getList(), isRefresh);
                            } else if (isRefresh){
                                lin_not_data.setVisibility(View.VISIBLE);
                            }else {
                                new ToastView(context, getResources().getString(R.string.commongrid_no_more_content)).show();
                            }
                       addListData(homePageBean.getList());
                        } else {
                            new ToastView(context, homePageBean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        finishRefresh();
                    }
                });
    }

    /*
    获取秒杀商品数据

     */
    private void reqSecondsKillData() {
        // Countdown goods: the banner is set only from page 1. An empty page 1 shows a fixed
        // message and an empty later page shows the no-more toast; an error only ends the refresh,
        // with no toast.
        NetHttpApi.getInstance()
                .getService(MyUrl.GOODS_URL, HttpService.class)
                .secondsKill(NetParams.getInstance().secondsKill( context,String.valueOf(page), sortType, "1"))
                .compose(RxHelper.<LoveGoodsBean>io_mianCall())
                .subscribe(new RxSubscribe<LoveGoodsBean>(context, true) {
                    @Override
                    protected void _onResult(LoveGoodsBean loveGoodsBean) {
                        if (loveGoodsBean.getResult().equals("OK")) {
                            onEventParamMapRole();
                            if (1 == page && loveGoodsBean.getBannerList() != null && loveGoodsBean.getBannerList().size() > 0)
                                setBannerBitmap(loveGoodsBean.getBannerList());
                            if (loveGoodsBean.getList() != null && loveGoodsBean.getList().size() > 0) {
                                goodsView.refreshData(loveGoodsBean.getList(), isRefresh);
                            } else {
                                if (1 == page)
                                    new ToastView(context, getResources().getString(R.string.commongrid_online)).show();
                                if (1 != page)
                                    new ToastView(context, getResources().getString(R.string.nomore_data)).show();
                            }
                            addListData(loveGoodsBean.getList());
                        } else {
                            new ToastView(context, loveGoodsBean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        finishRefresh();
                    }
                });
    }

    /*
    获取精品推荐的数据

     */
    private void reqOfficialRecomm() {
        // Recommended goods with the same flow as the countdown loader; an empty page 1 shows a
        // fixed coming-soon text instead of a string resource.
        NetHttpApi.getInstance()
                .getService(MyUrl.GOODS_URL, HttpService.class)
                .officialRecommendation(NetParams.getInstance().officialRecommendation(context, String.valueOf(page), sortType, "1"))
                .compose(RxHelper.<LoveGoodsBean>io_mianCall())
                .subscribe(new RxSubscribe<LoveGoodsBean>(context, true) {
                    @Override
                    protected void _onResult(LoveGoodsBean loveGoodsBean) {
                        if ("OK".equals(loveGoodsBean.getResult())) {
                            onEventParamMapRole();
                            if (1 == page && loveGoodsBean.getBannerList() != null && loveGoodsBean.getBannerList().size() > 0)
                                setBannerBitmap(loveGoodsBean.getBannerList());
                            if (loveGoodsBean.getList() != null && loveGoodsBean.getList().size() > 0) {
                                goodsView.refreshData(loveGoodsBean.getList(), isRefresh);
                            } else {
                                if (1 == page) new ToastView(context, "即将上线，敬请期待").show();
                                if (1 != page)
                                    new ToastView(context, getResources().getString(R.string.nomore_data)).show();
                            }
                            addListData(loveGoodsBean.getList());
                        } else {
                            new ToastView(context, loveGoodsBean.getResult()).show();
                        }
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        finishRefresh();
                    }
                });

    }


    /*
    下拉刷新
     */
    private void finishRefresh() {
        // Each loader calls this on both its result and error paths, so the pull-to-refresh
        // indicator is ended after every reply.
        refreshView.onRefreshComplete();
    }

    /**
     * 批量分享
     **/
    public boolean isOpenBatchShare;
    /**
     * Switches the adapter's select mode, then starts from an empty selection in both directions;
     * the list object is reused after it is first created.
     */
    private void updateFragmentSelectGoodsBg(boolean is_select) {
        notifyGoodsSelectOpen(is_select);
        if (null == allSelectGoods) allSelectGoods = new ArrayList<>();
        else allSelectGoods.clear();
    }

    /**
     * Public entry that stores the flag and, once goodsView exists, passes it on and asks the list
     * to redraw; before that only the field changes.
     */
    public void notifyGoodsSelectOpen(boolean is_select) {
        // 是否开启多选分享
        this.is_open_goods_select = is_select;
        if (goodsView != null) {
            goodsView.setOpenGoodsSelect(is_open_goods_select);
            goodsView.notifyGoodsSelectOpen();
        }
    }
    /*
    显示分享操作栏
     */
    private void showSharePopupWindow() {

        if (pop_share_goods_layout.getVisibility() == View.GONE) pop_share_goods_layout.setVisibility(View.VISIBLE);
   //微信生成海报分享
        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The WeChat package name is checked first, and both share buttons stop with a
                // toast when the app is not installed.
                boolean wx = LK_Utils.isInstallApp("com.tencent.mm",context);//判断是否安装微信
                if (!wx){
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }

                // The web share needs at least one pick.
                if (allSelectGoods.size() < 1){
                    new ToastView(context, "至少要选择一个商品哦~",Gravity.TOP,0,800).show();
                    return;
                }

                // The first web share fetches the link; later ones reuse the cached shareWebUrl
                // and open the edit dialog straight away.
                if (StringUtil.isEmpty(shareWebUrl)){
                    net_getMiniPosterInfo(true);//获取分享地址数据，分享
                }else {
                    showShareWebUrlDialog();
                }

            }
        });
   //朋友圈拼接分享
        rv_pop_goods_share_wechatfriend_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                boolean wx = LK_Utils.isInstallApp("com.tencent.mm",context);//判断是否安装微信
                if (!wx) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }
                // The collage share needs three picks and always fetches, since the poster data is
                // built from the current picks.
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择三个商品哦~",Gravity.TOP,0,800).show();
                    return;
                }
                net_getMiniPosterInfo(false);//获取分享地址数据，分享
            }
        });

    //列表显示或隐藏
        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's choice is stored in isKeepGone so that later picks do not reopen a
                // tray the user closed.
                if (ll_share_goods_layout.getVisibility() == View.VISIBLE) {
                    isKeepGone = true;
                    ll_share_goods_layout.setVisibility(View.GONE);
                } else {
                    isKeepGone = false;
                    ll_share_goods_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        editBatchShareDialog.setOnEditShareClickListener(new EditBatchShareDialog.OnEditShareClickListener() {
            @Override
            public void ShareNow(String shareTitle, String shareContent) {
                // The saved title and content are prefilled by showShareWebUrlDialog the next time
                // the dialog opens.
                if (null != spShareMini){
                    spShareMini.setString("batch_share_title_key",shareTitle);
                    spShareMini.setString("batch_share_content_key",shareContent);
                    spShareMini.editorCommit();//提交
                }
                // The local named catId holds the first pick's name, used as the title when the
                // user leaves it empty; its small picture becomes the share image.
                String catId = allSelectGoods.get(0).getGoodsName();//标题为空时用第一个商品的名称

                shareUtils.WechatShare2(StringUtil.isEmpty(shareTitle) ? catId : shareTitle,shareContent,shareWebUrl , allSelectGoods.get(0).getSmallPic());

            }

            @Override
            public void ShareCancel() {
            }
        });
    }

    private SharedPreferencesUtil spShareMini;//分享标题缓存
    /*
    显示编辑分享信息dialog
     */
    private void showShareWebUrlDialog() {
        if ( null != editBatchShareDialog){
            editBatchShareDialog.show();
            if (null == spShareMini) return;
            editBatchShareDialog.setShareDialogTitle(spShareMini.getString("batch_share_title_key"));
            editBatchShareDialog.setShareDialogContent(spShareMini.getString("batch_share_content_key"));
        }
    }

    /*
    获取批量分享数据

     */
    private void net_getMiniPosterInfo(final boolean isWebShare) {
        int showType = allSelectGoods.size();
          mHttpService
                .getMiniGoodsPoster(NetParams.getInstance().getMosaicComposePoster(context,getGoodsIds(),showType))
                .compose(RxHelper.<MosaicPosterBean>io_mianCall())
                .subscribe(new RxSubscribe<MosaicPosterBean>(context, true) {
                    @Override
                    protected void _onResult(MosaicPosterBean posterBean) {
                        if ( posterBean.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(posterBean.getDomain())) {
                                //分享链接缓存
                                shareWebUrl = posterBean.getDomain();
                            }
                            if (isWebShare){
                                if (StringUtil.isEmpty(shareWebUrl)){
                                    new ToastView(context,"分享链接获取失败").show();
                                    return;
                                }
                                showShareWebUrlDialog();
                            }else{
                                if (null == mosaicGoodsDataUtil) mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context,shareUtils);
                                mosaicGoodsDataUtil.settingMosaicLocalData(shareWebUrl,allSelectGoods,posterBean);
                            }

                        } else {
                            new ToastView(context, posterBean.getResult()).show();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                     //获取接口失败
                        new ToastView(context, message).show();
                    }
                });
    }
    /*
     获取商品的id拼接

      */
    private String getGoodsIds(){
        // Example: ids "11", "22", "33" build "11,22,33," and the substring drops the final comma,
        // giving "11,22,33". Both share buttons check for at least one or three picks before
        // calling this.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++){
            buffer.append(allSelectGoods.get(i).getGoodsId());
            buffer.append(",");
        }
        return buffer.substring(0,buffer.length() -1);

    }
    /**
     * 移除选择容器中的商品
     * @param mBean
     */
    public void removeSelectGoodsMake(GoodsBean mBean) {
        if (null == mBean) return;
        removeSelectGoods(mBean);
    }

    /**
     * 提供外部获取商品选择数量的接口调用
     * @return
     */
    public int  getSelectGoodsNumber(){
        // Returns 0 until batch mode has created the list.
        return  null == allSelectGoods ? 0 : allSelectGoods.size();
    }

    /**
     * 添加选择至容器中
     * @param mBean
     */
    private void addSelectGoodsMake(GoodsBean mBean) {
        if (null == mBean) return;
        addSelectGoods(mBean);
    }
    /**
     * 添加选择至容器中
     */
    public void addSelectGoods(GoodsBean mBean) {
        // A goods whose id is already in the selection only shows a toast and leaves the list
        // unchanged; an accepted pick is appended and the whole thumbnail row is rebuilt.
        if (null == mBean) return;

        for (GoodsBean goodsBean : allSelectGoods) {
            if (mBean.getGoodsId().equals(goodsBean.getGoodsId())){
                new ToastView(context, "亲，这个商品已经选择过了！").show();
                return;
            }
        }
        allSelectGoods.add(mBean);
        initSelectView();
    }


    /**
     * 清理所选容器中的商品
     */
    public void clearSelectGoods(){
        // Leaves an empty list in both cases, so callers can use allSelectGoods afterwards.
        if (null == allSelectGoods){
            allSelectGoods = new ArrayList<>();
        }else {
            allSelectGoods.clear();
        }
    }

    /**
     * 设置显示被选中的商品数据
     * @param mData
     */
    private void makeGoodsData(List<GoodsBean> mData) {
        // Each selected goods marks the first item on the new page with the same goodsId; the work
        // is selected count times page size, and nothing happens while the selection is empty.
        if (null == allSelectGoods || allSelectGoods.size() == 0) return;
        for (GoodsBean mSelectBean : allSelectGoods) {
            for (GoodsBean mListBean : mData){
                if (mSelectBean.getGoodsId().equals(mListBean.getGoodsId())){
                    mListBean.setSelect(true);
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds the whole tray from allSelectGoods: it clears the row, shows the share bar and
     * inflates one thumbnail per pick tagged with its GoodsBean, updating the count after each
     * add. positon is set to the list index so the image browser opens at the tapped picture.
     */
    private void initSelectView() {
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        int count = allSelectGoods.size();
        for (int i = 0; i < count; i++) {
            final GoodsBean mListBean = allSelectGoods.get(i);
            View view = View.inflate(context, R.layout.view_official_select_item, null);
            view.setTag(mListBean);
            share_goods_view_gourp.addView(view);
            setShareGoodsListView();

            ImageView official_select_item_image = (ImageView) view.findViewById(R.id.official_select_item_image);
            ImageView official_select_item_imagedelet = (ImageView) view.findViewById(R.id.official_select_item_imagedelet);
            //加载图片
            ViewUtil.setImageNoScaleType(context, mListBean.getSmallPic(), official_select_item_image);
            mListBean.positon = i;
            official_select_item_image.setTag(mListBean);
            official_select_item_image.setOnClickListener(new NoDoubleClickListener() {

                @Override
                public void onNoDoubleClick(View v) {
                    //imageview  点击查看大图
                    ArrayList<ImageBrowseItemBeen> imgs = new ArrayList<ImageBrowseItemBeen>();
                    for (GoodsBean mSelectBean : allSelectGoods) {
                        ImageBrowseItemBeen img = new ImageBrowseItemBeen();
                        if (!StringUtil.isEmpty(mSelectBean.getGoodsPic())){
                            img.url = mSelectBean.getGoodsPic();
                        }else {
                            img.url = mSelectBean.getSmallPic();
                        }
                        img.type = "0";
                        imgs.add(img);
                    }

                    GoodsBean mSelectBean = (GoodsBean) v.getTag();
                    ImageBrowseBeen browseBeen = new ImageBrowseBeen();
                    browseBeen.imgs = imgs;
                    browseBeen.position = mSelectBean.positon;
                    browseBeen.fileNme = mSelectBean.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", browseBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            //删除图片点击事件
            official_select_item_imagedelet.setTag(mListBean);
            // Deleting goes through the same path as un-checking in the list, so the selection,
            // the tray and the adapter stay in step.
            official_select_item_imagedelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先移除容器中数据和自己本身
                    GoodsBean mSelectBean = (GoodsBean) v.getTag();
                    removeSelectGoodsMake(mSelectBean);
                }
            });

        }

    }

    /**
     * 移除container容器中的商品
     * @param mBean
     */
    public void removeSelectGoods(GoodsBean mBean) {
        // The stored bean is looked up by id, since the bean passed in can be the adapter's object
        // rather than the one in the list. The adapter is told to unselect the goods even when it
        // was not in the selection.
        if (null == mBean) return;
        GoodsBean _mBean = null;
        for (GoodsBean mSelectBean : allSelectGoods) {
            if (mBean.getGoodsId().equals(mSelectBean.getGoodsId())){
                _mBean = mSelectBean;
                break;
            }
        }
        if (null != _mBean ){
            // The entry goes first, then the thumbnail. setShareGoodsListView hides both bars once
            // the last thumbnail is gone.
            allSelectGoods.remove(_mBean);
            removeSelectView(_mBean);
        }
        removeListSelectGoods(mBean);
    }

    /**
     * 在recyclerview中移除选择商品
     * @param mBean
     */
    public void removeListSelectGoods(GoodsBean mBean) {
        if (null == goodsView) return;
        goodsView.unSelectData(mBean);
    }
    /**
     * 从多选视图区域中移除商品
     * @param mSelectBean
     */
    public void removeSelectView(GoodsBean mSelectBean) {
        // The first child whose tagged goods has the same id is removed and the tray is refreshed.
        // Afterwards positon is renumbered so indexes stay contiguous: removing index 1 of three
        // picks turns the former index 2 into 1.
        if (null == mSelectBean) return;
        int childCount = share_goods_view_gourp.getChildCount();
        String goodsId = mSelectBean.getGoodsId();
        for (int i = 0; i < childCount; i++) {
            GoodsBean _mSelectBean = (GoodsBean) share_goods_view_gourp.getChildAt(i).getTag();
            if (goodsId.equals(_mSelectBean.getGoodsId())){
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                setShareGoodsListView();
                break;
            }
        }
        //更正ITEM中的position值
        for (int i = 0; i < allSelectGoods.size(); i++) allSelectGoods.get(i).positon = i;
    }

    /**
     * The count shown is the number of thumbnail views, not of allSelectGoods, so it matches what
     * the tray displays.
     */
    private void setShareGoodsListView() {
        if (share_goods_view_gourp.getChildCount() > 0) {//展示
            if (!isKeepGone) ll_share_goods_layout.setVisibility(View.VISIBLE);
            tv_share_goods_count.setText(""+share_goods_view_gourp.getChildCount());
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);
        }
    }

    //更新底部数据
    private void addListData(List<GoodsBean> goodsBeanList) {
        if (goodsBeanList != null && goodsBeanList.size() != 0) {
            if (isRefresh) { //添加至listdata
                listData.clear();
                listData.addAll(goodsBeanList);
            } else {//加载更多
                listData.addAll(goodsBeanList);
            }
        }
    }

    /*
    根据列表类型变化，更新列表item

     */
    public void notifyListAdapter(String listType) {
        // Acts only when cached data exists and the new listType is non-empty and differs from the
        // current one; it then rebuilds the adapter and reloads listData as a fresh first page.
        if (null == listData || listData.size() == 0) return;
        if (null == goodsView || listData.size() == 0) return;  //首页为空防止空指针
        if (!StringUtil.isEmpty(listType) && !goodsView.getListType().equals(listType)) {
            goodsView.updateListView(listType);//适配器初始化
            goodsView.refreshData(listData,true);
        }
    }

    /*
    根据标题模式设置右部是否显示文字信息

     */
    public void updateTitleStatus(int viewType) {
        // Returns until the view exists. viewType 0 first shows the title bar again; past the
        // guard, every call ends by setting the title type with right text and clearing that text.
        if (view == null) return; // 视图未建：initData 按已保存的分享状态设标题
        if (viewType ==0 ){
            showTitleBar(StringUtil.isEmpty(title) ? "" : title);
        }else {
            setTitleType("textcontent_textright");
            setTitleRightCotent("");
        }
        setTitleType("textcontent_textright");
        setTitleRightCotent("");//默认未值
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The progress dialog is shown when a share starts; success shows a toast, and error and
        // cancel only dismiss the dialog.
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

    @Override
    public void onPause() {
        // Dismissing on pause keeps a share's progress dialog from staying on screen while the
        // fragment is paused.
        super.onPause();
        dismissDialog();
    }

    /**
     * Shop info from the last OK lookup, cleared by each share action and sent as the "shop"
     * extra.
     */
    private GoodsDetailShopInfoBean.ShopBean mShopBean;
    private String shareRecomText;//分享语
}
