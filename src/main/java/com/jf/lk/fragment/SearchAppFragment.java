/*
 * Shows a searchable, sortable goods list that loads pages from the goods service and routes taps
 * to coupon, detail or share screens. initView builds the sort tabs, list and HTTP service,
 * initData reads the mode argument and loads the first page, and initListnner wires tabs, search
 * box, pull-to-refresh and item actions. Every load goes through getGoodList, which sends the
 * shared fields (page, key, sortType, ifRand, isAppSearch) as request parameters. isRefresh tells
 * the response handler whether to replace or append the list, and page is rolled back when a
 * load-more request fails.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.CreateShapeActivity;
import com.jf.lk.activity.CreateShapeCanChoiceActivity;
import com.jf.lk.activity.DetailsPageActivity;
import com.jf.lk.activity.SearchContentActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.goodsview.GoodsListView;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsAdapter;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabItemView;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastCommomUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;

import java.util.ArrayList;

public class SearchAppFragment extends BaseFragment{
    /**
     * 回掉Code
     */
    public final static int SEARCH_APP_BACK_CODE=101;
    private View view;
    private Context context;
    private PullToRefreshRecyclerView lookRecyclerView;
    private GoodsListView goodsListView;
    private CircleImageView civ_action;
    private TopSortTabView topSortTabView;  //排序view
    private LinearLayout lookdoscount_toptab_group;
    private ArrayList<TopSortTabItemView> topSortTabItemViews;
    /**
     * These tab names are both the labels given to the tab items and the cases of the switch
     * statements in the tab listeners, so a tab is only handled while its getSign() matches one of
     * these constants.
     */
    private final String COMPREHENSIVE_TAB = "人气"; //综合
    private final String DISCOUNT_PRICE_TAB = "券后价"; //价格排序
    private final String SALES_VOLUME_TAB = "销量"; //销量
    private ToastCommomUtil commom;
    private HttpService mHttpService; //retrofit
    private UserUtil userUtil;  //用户管理类
    /**
     * Stays true unless the fragment arguments carry "search_mode_key". It is sent to the server
     * as "1" when true and "2" when false.
     */
    private boolean isAppSearch = true;    //来自搜索界面的固定值
    private EditText edt_search_content;    //搜索内容框
    /**
     * 排序相关
     */
    private int page = 1;
    /**
     * True replaces the shown list with the response and clears it on an empty page. False appends
     * the page and shows a "no more data" toast on an empty page. Every path that resets page to 1
     * also sets this to true.
     */
    private boolean isRefresh = true;    // 是否为刷新
    private boolean isToast = true;      //是否显示吐司
    /**
     * Together with targetMoneyType and ifSuperDiscount, this is never reassigned in this class,
     * so every request sends an empty string for all three.
     */
    private String catId = "";
    private String key = "";             //关键词
    private String sortType = "";        //查询条件(3、4:价格排序 8:销量)
    private String targetMoneyType = "";
    private String ifSuperDiscount = ""; //是否超优惠券
    /**
     * Set only in the pull listeners: "1" when a pull-down happens while the first tab is
     * selected, otherwise "". Tab clicks do not touch it, so they reuse the value left by the last
     * pull.
     */
    private String ifRand = "";          //是否猜你喜欢


    public SearchAppFragment() {
        // Required empty public constructor
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity doubles as the Context for views, resources, intents and requests.
        context=getActivity();
        view=View.inflate(context, R.layout.fragment_search_app,null);
        edt_search_content=(EditText)view.findViewById(R.id.edt_search_content);
        lookRecyclerView=(PullToRefreshRecyclerView)view.findViewById(R.id.lookRecyclerView);
        lookdoscount_toptab_group=(LinearLayout)view.findViewById(R.id.lookdoscount_toptab_group);
        // 顶部导航
        topSortTabView = new TopSortTabView((BaseActivity) context);
        topSortTabItemViews = new ArrayList<TopSortTabItemView>();
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB, context.getResources().getColor(R.color.mycolor_666666), context.getResources().getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        // Only the price tab gets the extra true flag and an upward drawable, and only this tab is
        // handled when an already selected tab is clicked again.
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB, context.getResources().getColor(R.color.mycolor_666666), context.getResources().getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme), true, context.getResources().getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, context.getResources().getColor(R.color.mycolor_666666), context.getResources().getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabView.setTabStyle("", topSortTabItemViews);
        lookdoscount_toptab_group.addView(topSortTabView.getView());
        //商品列表
        goodsListView =new GoodsListView(context,"3-1-0-4",civ_action,lookRecyclerView);
        commom=ToastCommomUtil.createToastConfig();
        // The service is bound to the goods base URL, and getGoodList uses it for every page
        // request.
        mHttpService= NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class);
        userUtil=new UserUtil(context);
        return view;
    }

    @Override
    public void initData() {
        // Without arguments, isAppSearch keeps its default of true.
        Bundle bundle=getArguments();
        if(bundle!=null){
            isAppSearch=bundle.getBoolean("search_mode_key");
        }
         // The first page loads with page 1, empty key and empty sortType, and without the loading
         // dialog.
         getGoodList(false);
    }

    @Override
    public void initListnner() {
        //排序
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            @Override
            public void itemClick(int pos, boolean isPreve) {
                // Stops here only if initView has not built the tab list.
                if (topSortTabItemViews == null) {
                    return;
                }
                //进行滚动条滚动问题
                goodsListView.scrollToPosition();
                // Any sort change starts again from page 1 and replaces the list, so goods sorted
                // the old way are not mixed with the new order.
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isToast) {
                    isToast = false;
                }
                // The sign of the clicked tab chooses the server sort code. For example, a price
                // tab click with isPreve false sets sortType to "3", and one with isPreve true
                // sets it to "4".
                String tabName = topSortTabItemViews.get(pos).getSign();
                switch (tabName) {
                    case COMPREHENSIVE_TAB:
                        //综合排序
                        if (!"".equals(sortType)) {
                            sortType = "";
                        }
                        getGoodList(false);
                        break;
                    case DISCOUNT_PRICE_TAB:
                        //价格排序
                        if (isPreve) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        getGoodList(false);
                        break;
                    case SALES_VOLUME_TAB:
                        //销量
                        sortType = "8";
                        getGoodList(false);
                        break;
                }
            }

            // Fires when the selected tab is clicked again. Only the price tab reacts, because
            // switching between "3" and "4" flips its order, while popularity and sales have one
            // order each.
            @Override
            public void itemReclick(int pos, boolean isPreve) {
                //进行滚动条滚动问题
                goodsListView.scrollToPosition();
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isToast) {
                    isToast = false;
                }
                String tabName = topSortTabItemViews.get(pos).getSign();
                switch (tabName) {
                    case DISCOUNT_PRICE_TAB:
                        //价格排序
                        if (isPreve) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        getGoodList(false);
                        break;
                }
            }
        });
        // The search box opens a separate search screen rather than taking typed input here. The
        // chosen text comes back through onActivityResult under request code SEARCH_APP_BACK_CODE.
        edt_search_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,SearchContentActivity.class);
                intent.putExtra("search_type_back","1");
                startActivityForResult(intent,SEARCH_APP_BACK_CODE);
            }
        });
        //下拉刷新
        lookRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // Pull-down reloads page 1 and replaces the list. Pull-up asks for the next page and
        // appends it.
        lookRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                isRefresh = true;
                page = 1;
                ifRand = "";
                // 猜你喜欢 人气需要传 ifRand 为 1
                if (topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                    ifRand = "1";
                } else {
                    ifRand = "";
                }
                getGoodList(false);
                // The current time, formatted with date and time in abbreviated form, becomes the
                // "last updated" label of the pull header.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Page moves forward before the request is sent. If the request fails, _onError
                // moves it back one step, so the next pull asks for the same page again.
                page++;
                if (isToast) {
                    isToast = false;
                }
                ifRand = "";
                getGoodList(false);
            }
        });
        // In this callback pos chooses the action, not a list row: 0 opens the Taobao purchase
        // flow, 1 opens the detail page, and 2 opens the share-image screen.
        goodsListView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
            @Override
            public void onActionListener(GoodsBean goodsBean, int pos) {
                Intent intent;
                switch (pos) {
                    case 0:
                        //获取淘宝授权
                        if (!userUtil.isLogin()) {
                            JumpActivityUtil.gotoLoginActivity(context);
                            return;
                        }
                        //判断是否有优惠券
                        if (StringUtil.isEmpty(goodsBean.getCouponMoney()) || goodsBean.getCouponMoney().equals("0")) { //不存在优惠券
                            AlibcTradeUtil tradeUtil = new AlibcTradeUtil();
                            tradeUtil.openTaobaoCoupons(getActivity(), goodsBean.getGoodsId(), goodsBean.getCatId(),
                                    goodsBean.getActivityId(), goodsBean.getItemUrl(), goodsBean.getGoodsName(),
                                    goodsBean.getPrice(), "1");
                        } else {  //包含优惠券
                            AlibcTradeUtil tradeUtil = new AlibcTradeUtil();
                            tradeUtil.openTaobaoCoupons(getActivity(), goodsBean.getGoodsId(), goodsBean.getCatId(),
                                    goodsBean.getActivityId(), goodsBean.getItemUrl(), goodsBean.getGoodsName(),
                                    goodsBean.getPrice(), "0");
                        }
                        break;
                    case 1:
                        // The detail screen gets all of its goods data through these extras, so
                        // any key renamed here must also be renamed where DetailsPageActivity
                        // reads it.
                        intent = new Intent(context, DetailsPageActivity.class);
                        intent.putExtra("catId", goodsBean.getCatId());  //平台id
                        intent.putExtra("pic", goodsBean.getGoodsPic()); //商品图片
                        intent.putExtra("name", goodsBean.getGoodsName());//商品名称
                        intent.putExtra("endprice", goodsBean.getEndPrice()); //券后价
                        intent.putExtra("price", goodsBean.getPrice());
                        intent.putExtra("couponmoney", goodsBean.getCouponMoney()); //优惠券金额
                        intent.putExtra("goodId", goodsBean.getGoodsId());
                        intent.putExtra("activityId", goodsBean.getActivityId());
                        intent.putExtra("commission", goodsBean.getCommission());
                        intent.putExtra("platform", goodsBean.getPlatform());
                        intent.putExtra("sales", goodsBean.getSales());
                        startActivity(intent);
                        break;
                    case 2:
                        String image_type = "2".equals("1") ? "1" : "2";
                        switch (image_type) {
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
                        // These extra keys differ from the detail page's keys: the goods id goes
                        // under "goodsId" here and under "goodId" there.
                        intent.putExtra("catId", goodsBean.getCatId());  //平台id
                        intent.putExtra("goodsId", goodsBean.getGoodsId()); //商品id
                        intent.putExtra("activityId", goodsBean.getActivityId()); //活动id
                        intent.putExtra("endprice", goodsBean.getEndPrice()); //券后价
                        intent.putExtra("commission", goodsBean.getCommission()); //赚多少报价
                        intent.putExtra("price", goodsBean.getPrice()); //原价
                        intent.putExtra("name", goodsBean.getGoodsName());  //商品名字
                        intent.putExtra("couponmoney", goodsBean.getCouponMoney()); //优惠券
                        // No promotion text is passed, so the share screen receives an empty
                        // string for it.
                        intent.putExtra("remnContent", ""); //推广话术
                        intent.putExtra("pic", goodsBean.getGoodsPic()); //商品图片
                        intent.putExtra("platform", goodsBean.getPlatform());
                        intent.putExtra("sales", goodsBean.getSales()); //销量
                        startActivity(intent);
                        break;
                }

            }
        });
    }
    /**
     * 统一加载商品入口
     *
     * @param isLoading 是否显示加载框
     */
    private void getGoodList(boolean isLoading) {
        // Parameters are passed by position in the order the NetParams helper expects. The current
        // page number is turned into a string, and the mode is sent as "1" for app search and "2"
        // otherwise. isLoading is handed to RxSubscribe together with the context.
        mHttpService.goodList2(NetParams.getInstance().goodList2(context, catId, String.valueOf(page), key, sortType,
                targetMoneyType, ifSuperDiscount, "", ifRand, "", "", isAppSearch?"1":"2", ""))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<HomePageBean>(context, isLoading) {
            @Override
            protected void _onResult(HomePageBean data) {
                // Only the result text "OK" counts as success. Any other result is shown to the
                // user as a toast.
                if (data.getResult().equals("OK")) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        goodsListView.refreshData(data.getList(), isRefresh);
                    } else {
                        // An empty page shows "no more data" when loading more. On a refresh the
                        // old list is cleared, so no goods of an earlier keyword or sort stay shown.
                        if (!isRefresh) {
                            new ToastView(context, getString(R.string.nomore_data)).show();
                        } else {
                            goodsListView.clear();
                        }
                    }
                } else {
                    new ToastView(context, data.getResult()).show();
                }
                // The pull animation must end whether the page had data or not, otherwise the
                // header or footer stays in its loading state.
                finishRefresh();
            }

            @Override
            protected void _onError(String message) {
                // Rolls back only a failed load-more. For example, a pull-up raised page from 2 to
                // 3 and the call failed, so page returns to 2. Refreshes stay at page 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                finishRefresh();
            }
        });
    }

    /**
     * Shared by both response paths, so every request ends the pull animation it may have started.
     */
    private void finishRefresh(){
        lookRecyclerView.onRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen must return SEARCH_APP_BACK_CODE as its result code. Other results, or
        // a missing intent or extras, leave the list unchanged.
        if(resultCode==SEARCH_APP_BACK_CODE){
            if(data!=null){
                Bundle bundle=data.getExtras();
                if(bundle!=null){
                    String search_text=bundle.getString("search_text");
                    if(!StringUtil.isEmpty(search_text)){
                        // The chosen text is shown as the box hint, not as its text, because the
                        // box only acts as a button for the search screen.
                        edt_search_content.setHint(search_text);
                    }else{
                        edt_search_content.setHint(getResources().getString(R.string.taobao_jdon_search_hint));
                    }
                    page=1;
                    isRefresh=true;
                    // A missing search text becomes an empty key, which searches without a
                    // keyword. The reload starts from page 1, replaces the list and shows the
                    // loading dialog.
                    key=search_text==null?"": search_text;
                    getGoodList(true);
                }
            }
        }
    }
}
