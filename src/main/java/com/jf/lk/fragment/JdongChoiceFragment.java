/*
 * Shows a pull-to-refresh goods list loaded page by page from a remote service, with sort tabs, a
 * hand-off to a search screen, per-item detail and share actions, and a strip of selected goods
 * for batch sharing. initView builds the views, tabs, list and share dialog; initListnner wires
 * the listeners; initData reads the arguments and loads the first page. The fields page,
 * isRefresh, ifRand, sortType and key are shared by the tab listeners, req_net, the refresh
 * callbacks and onActivityResult, and all of them feed getGoodList, whose callbacks roll page back
 * when a load-more fails. Selection calls are routed by comeFrom either to the host activity or to
 * allSelectGoods, which initSelectView mirrors as child views of share_goods_view_gourp.
 */
package com.jf.lk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.DetailsPageActivity;
import com.jf.lk.activity.SearchContentActivity;
import com.jf.lk.activity.JDSortGoodsListActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.JDUrlBean;
import com.sdk.jf.core.bean.JdongShareBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.dialog.UniversalDialog;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.goodsview.GoodsListView;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsAdapter;
import com.sdk.jf.core.modular.view.share.EnhanceShareImageBeen;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.modular.view.share.ShareView;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabItemView;
import com.sdk.jf.core.modular.view.topsorttab.TopSortTabView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastCommomUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.jdong.JDKeplerUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.mosaic.MosaicBitMapStyleThree;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects to be hosted by a BaseActivity, because initView casts the context to BaseActivity for
 * TopSortTabView and ShareView.
 */
public class JdongChoiceFragment extends BaseFragment{

    private CircleImageView civ_action;
    private View view;
    private HttpService mHttpService;
    private Context context;
    private PullToRefreshRecyclerView lookRecyclerView;
    private LinearLayout lookdoscount_toptab_group;
    private TopSortTabView topSortTabView;
    private EditText edt_search_content;
    private ToastCommomUtil commom;
    private SharedPreferencesUtil sharedPrefUtil;
    private GoodsListView goodsListView;
    LinearLayout lin_show_open_coupon;
    ImageView iv_open_coupon;
    //分享弹窗
    private UniversalDialog shareDialog;
    private ShareView shareView;
    private ProgressDialog shareHintDialog;
    //商品海报
    Bitmap goodsPoster;

    LinearLayout lin_not_data;

    private final String COMPREHENSIVE_TAB = "综合";//不带箭头
    private final String SALES_VOLUME_TAB = "销量"; //排序
    private final String DISCOUNT_PRICE_TAB = "价格";//排序
    private final String COMMISSION_RATE_TAB = "佣金";
    /**
     * Sign of the last tab picked through itemClick; it starts on the first tab's sign.
     */
    private String tab_name = COMPREHENSIVE_TAB;
    private ArrayList<TopSortTabItemView> topSortTabItemViews;
    /**
     * Read only by req_net: while it is true, req_net sends an empty ifRand even when the first
     * tab is selected.
     */
    private boolean isFirstReq = true;
    /**
     * One-based page number sent to the service. Load-more increments it before the request, and
     * the callbacks decrement it again when that page comes back empty or fails.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list and start from page 1; false when it
     * should be appended as the next page.
     */
    private boolean isRefresh = true;
    private boolean isToast = true;
    /**
     * Search keyword sent with every list request; onActivityResult sets it from the search
     * screen's result.
     */
    private String key ="";
    /**
     * Sort code sent to goodList2. It stays empty until a tab is clicked; getGoodList refuses to
     * send the request if it is null.
     */
    private String sortType = "";
    /**
     * Category id sent with each request; getBundleData replaces it with the "catId" argument when
     * that argument is non-empty.
     */
    private String categoryType = "";
    /**
     * Handed to the GoodsListView constructor; getBundleData replaces it with the "listType"
     * argument when that argument is non-empty.
     */
    private String listType = "jdong";
    /**
     * "1" for a page-1 reload while the first tab is selected, otherwise empty; getGoodList sends
     * "0" in place of an empty value.
     */
    private String ifRand = "";
    /**
     * Chooses the switch image in initView, and getGoodList sends "0" when it is true and "1" when
     * it is false.
     */
    private boolean isShowCoupon  = false;
    /**
     * Passed to the detail page as "isopen_jd" and used by getItemJinDonLine to choose how a link
     * is opened. A response with act == 1 clears it, and nothing in this class sets it true again.
     */
    private boolean isOpenJDApp = true;
    private String title = "";
    /**
     * Created with the fragment, so it is bound to the looper of the thread that creates the
     * fragment; producePoster posts its result back through it.
     */
    private Handler handler = new Handler();
    /**
     * Sent as the request code for the search screen, but onActivityResult compares it with the
     * result code, so the search screen has to finish with this value for its result to be used.
     */
    public static final int SEARCH_JD_BACK_CODE = 102;
    private  String comeFrom = "";
    /**
     * With this value, selection calls go to JDSortGoodsListActivity. With COME_FROM_NORMAL_JD
     * they use allSelectGoods here. Any other value, including the empty default, is ignored.
     */
    public  static final String COME_FROM_SORTACTIVITY_JD = "come_from_sortactivity_jd";
    public  static final String COME_FROM_NORMAL_JD = "come_from_normal_jd";


    private LinearLayout pop_share_goods_layout;
    private LinearLayout rv_pop_goods_share_wechatfriend_edit, rv_pop_goods_share_wechat_edit;
    private boolean is_open_goods_select = false;
    /**
     * Created empty in initData; clearSelectGoods and updateFragmentSelectGoodsBg empty it again.
     */
    private ArrayList<GoodsBean> allSelectGoods;//所有的选中数据
    private LinearLayout share_goods_view_gourp, ll_share_goods_layout;
    private RelativeLayout rl_share_goods_count;
    private TextView tv_share_goods_count;
    /**
     * Set when the user collapses the selected-goods strip with the count button, so that
     * setShareGoodsListView does not open the strip again when goods are added.
     */
    private boolean isKeepGone;
    public boolean isOpenBatchShare = false;

    //设置监听
    @Override
    public void initListnner() {
        // Sort tabs: each click resets paging so that req_net reloads page 1 with the sort code
        // chosen for the tab and direction.
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            @Override
            public void itemClick(int position, boolean asc) {
                // Guard for a click that arrives before initView has built the tab list.
                if(topSortTabItemViews == null){
                    return;
                }
                goodsListView.scrollToPosition();
                // req_net also forces page 1 while isRefresh is true; these assignments keep the
                // state consistent before scrolling back to the top.
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isToast) {
                    isToast = false;
                }
                // The sign is the label string the tab was created with in initView, so it matches
                // one of the tab constants.
                tab_name = topSortTabItemViews.get(position).getSign();
                switch (tab_name) {
                    case COMPREHENSIVE_TAB:
                        // A stored "0" is kept; any other value, including the empty default,
                        // becomes "1". For example, after the commission tab set "9", clicking the
                        // first tab sends "1".
                        if (!"0".equals(sortType)) {
                            sortType = "1";
                            req_net();
                        }else{
                            req_net();
                        }
                        break;
                    case DISCOUNT_PRICE_TAB:
                        // Ascending sends "4" and descending sends "5"; the sales and commission
                        // tabs below follow the same pattern with "7"/"8" and "9"/"10".
                        if (asc) {
                            sortType = "4";
                            req_net();
                        } else {
                            sortType = "5";
                            req_net();
                        }
                        break;
                    case SALES_VOLUME_TAB:
                        if (asc) {
                            sortType = "7";
                            req_net();
                        } else {
                            sortType = "8";
                            req_net();
                        }
                        break;
                    case COMMISSION_RATE_TAB:
                        if (asc) {
                            sortType = "9";
                            req_net();
                        } else {
                            sortType = "10";
                            req_net();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void itemReclick(int position, boolean asc) {
                //滚动到顶部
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
                String tab = topSortTabItemViews.get(position).getSign();
                switch (tab) {
                    case DISCOUNT_PRICE_TAB:
                        if (asc) {
                            sortType = "4";
                            req_net();
                        } else {
                            sortType = "5";
                            req_net();
                        }
                        break;
                    case SALES_VOLUME_TAB:
                        if (asc) {
                            sortType = "7";
                            req_net();
                        } else {
                            sortType = "8";
                            req_net();
                        }
                        break;
                    case COMMISSION_RATE_TAB:
                        if (asc) {
                            sortType = "9";
                            req_net();
                        } else {
                            sortType = "10";
                            req_net();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        //事件监听
        edt_search_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSearchCotentActivity();
            }
        });

        edt_search_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    gotoSearchCotentActivity();
                }
            }
        });

        // Lets the list scroll while a pull-down reload is still running.
        lookRecyclerView.setScrollingWhileRefreshingEnabled(true);
        lookRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always reloads page 1. Unlike req_net, it sends ifRand "1" whenever
                // the first tab is selected, with no first-request check.
                isRefresh = true;
                ifRand = "";
                page = 1;
                //用于区分下拉刷新
                if (topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                    ifRand = "1";
                }
                getGoodList(false);
                // The last-updated label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page; if that page is empty or the request fails, the
                // callbacks in getGoodList decrement page again.
                isRefresh = false;
                page++;
                if (isToast) {
                    isToast = false;
                }
                ifRand = "";
                getGoodList(false);


            }
        });
        // Action 1 opens the detail page with the item's fields as extras; action 2 fetches share
        // text for the item and opens the share dialog.
        goodsListView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
            @Override
            public void onActionListener(GoodsBean goodsBean, int action) {
                switch (action) {
                    case 1:
                        //跳转详情页
                        Intent intent = new Intent(context, DetailsPageActivity.class);
                        intent.putExtra("catId", goodsBean.getCatId());

                        intent.putExtra("pic", goodsBean.getGoodsPic());
                        intent.putExtra("name", goodsBean.getGoodsName());
                        intent.putExtra("endprice", goodsBean.getEndPrice());//预估价
                        intent.putExtra("price", goodsBean.getPrice());//实际价格
                        intent.putExtra("couponmoney", goodsBean.getCouponMoney());//优惠券金额
                        intent.putExtra("goodId", goodsBean.getGoodsId());
                        intent.putExtra("activityId", goodsBean.getActivityId());//活动id
                        intent.putExtra("commission", goodsBean.getCommission());
                        intent.putExtra("platform", "33");
                        intent.putExtra("sales", goodsBean.getSales());
                        intent.putExtra("isopen_jd", isOpenJDApp);
                        ((BaseActivity) context).startActivity(intent);
                        break;
                    case 2:

                        //京东代言
                        String picUrl  = StringUtil.isEmpty(goodsBean.getGoodsPic()) ? "": goodsBean.getGoodsPic();
                        getGoodsShare(goodsBean.getGoodsId(),picUrl);

                        UMengEvent.onEventRole(context, "Q2");
                        break;
                }
            }
        });
        // Picking any share target closes the bottom dialog.
        shareView.setOnShareItemClick(new ShareView.OnShareItemClick() {
            @Override
            public void itemClick(String shareName) {
                dismissShareDialog();
            }
        });
    }

    /**
     * 生成商品二维码海报，成功后显示分享弹窗
     */
    private void producePoster(GoodsBean goodsBean) {
        // Builds a 300-pixel QR bitmap on the calling thread first; if that fails, a toast is
        // shown and no poster work starts.
        final Bitmap qrBitmap = BitmapUtil.createQRBitmap("https://u.jd.com/8fu2Pd", 300);
        if (qrBitmap == null) {
            new ToastView(context, "生成二维码海报失败，请刷新重试").show();
            return;
        }
        // The poster is composed on a pool thread. The previous poster bitmap is recycled first so
        // that only one is held, and the result is posted through handler so the toast and dialog
        // run on the handler's thread.
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (goodsPoster != null && !goodsPoster.isRecycled()) {
                    goodsPoster.recycle();
                    goodsPoster = null;
                }
                goodsPoster = MosaicBitMapStyleThree.jointBitmap(context, "biaoti", "100", "1", "50",
                        "http://img14.360buyimg.com/ads/jfs/t17011/261/940954476/194313/9e6e72c9/5ab1c845Ndecc4007.jpg",
                        "6", qrBitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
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


    public JdongChoiceFragment() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity serves as the context for every view, dialog and toast in this
        // fragment.
        context = getActivity();
        view = View.inflate(context, R.layout.activity_jdong_choice, null);
        edt_search_content = (EditText) view.findViewById(R.id.edt_search_content);
        iv_open_coupon = (ImageView) view.findViewById(R.id.iv_open_coupon);
        lin_show_open_coupon = (LinearLayout) view.findViewById(R.id.lin_show_open_coupon);
        edt_search_content = (EditText) view.findViewById(R.id.edt_search_content);
        lookRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.lookRecyclerView);
        lin_show_open_coupon = (LinearLayout) view.findViewById(R.id.lin_show_open_coupon);
        iv_open_coupon = (ImageView) view.findViewById(R.id.iv_open_coupon);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
  lookdoscount_toptab_group = (LinearLayout) view.findViewById(R.id.lookdoscount_toptab_group);
        share_goods_view_gourp = (LinearLayout) view.findViewById(R.id.share_goods_view_gourp);
        ll_share_goods_layout = (LinearLayout) view.findViewById(R.id.ll_share_goods_layout);
        pop_share_goods_layout = (LinearLayout) view.findViewById(R.id.pop_share_goods_layout);
        tv_share_goods_count = (TextView) view.findViewById(R.id.tv_share_goods_count);
        rl_share_goods_count = (RelativeLayout) view.findViewById(R.id.rl_share_goods_count);
        rv_pop_goods_share_wechat_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechat_edit);
        rv_pop_goods_share_wechatfriend_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);

        //tab view 初始化
        topSortTabView = new TopSortTabView((BaseActivity)context);
        topSortTabItemViews = new ArrayList<>();
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB, context.getResources().getColor(R.color.mycolor_666666), context.getResources().getColor(R.color.jd_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, context.getResources().getColor(R.color.mycolor_565656), context.getResources().getColor(R.color.jd_theme), context.getResources().getDrawable(R.mipmap.tab_tow_direction_none), context.getResources().getDrawable(R.mipmap.tab_tow_direction_bottom_select), true, context.getResources().getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabItemViews.add(new TopSortTabItemView(context, COMMISSION_RATE_TAB, context.getResources().getColor(R.color.mycolor_565656), context.getResources().getColor(R.color.jd_theme), context.getResources().getDrawable(R.mipmap.tab_tow_direction_none), context.getResources().getDrawable(R.mipmap.tab_tow_direction_bottom_select), true, context.getResources().getDrawable(R.mipmap.tab_two_direction_top)));
        topSortTabView.setTabStyle("", topSortTabItemViews);
        lookdoscount_toptab_group.addView(topSortTabView.getView());


        /*
         * 商品列表初始化
         */
        goodsListView = new GoodsListView(context, listType, civ_action, lookRecyclerView);



        sharedPrefUtil = new SharedPreferencesUtil(context, "config");
        // Shows the coupon switch image for the current isShowCoupon value.
        iv_open_coupon.setImageResource(isShowCoupon ? R.mipmap.switch_bg_open : R.mipmap.switch_bg_close);

        commom = ToastCommomUtil.createToastConfig();
        shareHintDialog = new ProgressDialog(context);
        //***************请求*************************
        //*******************************************
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class);


        // Registers four share targets and places the share view in a full-width, bottom-aligned
        // dialog with the CustomDialog animation; showShareDialog and producePoster show it later.
        shareView = new ShareView((BaseActivity) context, null);
        shareView.buildInstruct("share_wechat").buildInstruct("share_wechat_friend").buildInstruct("share_qq").buildInstruct("share_qqspace").show();
        shareDialog = new UniversalDialog(context);
        shareDialog.setDialogGravity(Gravity.BOTTOM);
        shareDialog.setDispalay(1, -1);
        shareDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        shareDialog.setItemView(shareView.getView());

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the share progress dialog so it is not left showing while the fragment is paused.
        if (shareHintDialog != null) {
            shareHintDialog.dismiss();
        }
    }


    /**
     * 去搜索页面
     */
    private void gotoSearchCotentActivity(){
       // Starts the search screen for a result; onActivityResult applies the returned
       // "search_text" and reloads the list.
       Intent intent = new Intent(context,SearchContentActivity.class);
	   intent.putExtra("search_type_back","2");
      startActivityForResult(intent,SEARCH_JD_BACK_CODE);
    }

    /**
     * 获取商品列表
     */
    private void getGoodList(boolean isShowDialog) {
        // Neither parameter can be null through the shown setters, but a null value makes the
        // method show a toast and skip the request.
        if (categoryType == null | sortType == null) {
            new ToastView(context, "参数错误").show();
            return;
        }
        // Builds the request from the current state: page as a string, key, sortType, ifRand (or
        // "0"), the coupon flag and categoryType. io_mianCall applies the helper's thread
        // switching, and isShowDialog decides whether RxSubscribe shows a loading dialog.
        mHttpService.goodsJD(NetParams.getInstance().goodList2(context, String.valueOf(page), key, sortType, StringUtil.isEmpty(ifRand) ? "0" : ifRand, isShowCoupon ? "0" : "1", categoryType))
                .compose(RxHelper.<HomePageBean>io_mianCall()).
                subscribe(new RxSubscribe<HomePageBean>(context, isShowDialog) {
                    @Override
                    protected void _onResult(HomePageBean data) {
                        lin_not_data.setVisibility(View.GONE);
                        // A response with act == 1 switches later link opening to the ACTION_VIEW
                        // path in getItemJinDonLine.
                        if(data.getAct() == 1){
                            isOpenJDApp = false;
                        }
                        if (data.getResult().equals("OK")) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                // refreshData replaces the list when isRefresh is true and appends
                                // when it is false.
                                goodsListView.refreshData(data.getList(),isRefresh);

                            } else{
                                //如果为第一页,数据为空,清除数据,显示没有数据
                                if(isRefresh){
                                    lin_not_data.setVisibility(View.VISIBLE);
                                    goodsListView.clear();
                                }else {
                                    page--;
                                    new ToastView(context,getString(R.string.nomore_data)).show();
                                }
                            }
                        } else {
                            // A non-OK result shows the service's message as a toast; the no-data
                            // view is shown only for a page-1 reload, and a load-more rolls page
                            // back.
                            if(isRefresh){
                                lin_not_data.setVisibility(View.VISIBLE);
                            }else {
                                page--;
                            }
                            new ToastView(context, data.getResult()).show();
                        }
                        // Stops the pull indicator on every successful response, whatever its
                        // content.
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A network error shows the no-data view even during a load-more, and
                        // rolls page back only for a load-more.
                        lin_not_data.setVisibility(View.VISIBLE);
                        if (!isRefresh) {
                            page--;
                        }
                        new ToastView(context, message).show();
                        finishRefresh();
                    }
                });
    }



    /**
     * 根据商品id获取京东商品链接
     */
    public void getItemJinDonLine(final String goodsId) {
        // An empty or null id returns without a request.
        if (goodsId == null || "".equals(goodsId)) {
            return;
        }

        mHttpService.itemJinDonLine(NetParams.getInstance().itemJinDonLine(context, goodsId))
                .compose(RxHelper.<JDUrlBean>io_mianCall()).
                subscribe(new RxSubscribe<JDUrlBean>(context, true) {
                    @Override
                    protected void _onResult(JDUrlBean data) {
                        // The link is opened only for an OK result with a non-empty URL. With
                        // isOpenJDApp set, it opens in the installed app through JDKeplerUtil, or
                        // in the in-app web view when that app is missing; otherwise it goes to
                        // any handler of ACTION_VIEW.
                        if (data.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(data.getUrl())) {
                                if(isOpenJDApp) {
                                    if (LK_Utils.isHasJdong(getActivity())) {
                                        JDKeplerUtil.openJdAppPage(getActivity(), data.getUrl());
                                    } else {
                                        JumpActivityUtil.gotoWeChatWebViewActivity(context, "", data.getUrl(), false);

                                    }
                                }else {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(data.getUrl()));
                                    startActivity(intent);
                                }

                            }
                        } else {
                            new ToastView(context, data.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }


    /**
     * 根据商品id获取京东代言商品分享内容
     */
    public void getGoodsShare(final String goodsId,final String goodsPic) {
        // Uses the same parameter builder as getItemJinDonLine but calls the jdongShare endpoint.
        if (goodsId == null || "".equals(goodsId)) {
            return;
        }

        mHttpService.jdongShare(NetParams.getInstance().itemJinDonLine(context, goodsId))
                .compose(RxHelper.<JdongShareBean>io_mianCall()).
                subscribe(new RxSubscribe<JdongShareBean>(context,true) {
                    @Override
                    protected void _onResult(JdongShareBean data) {
                        // The share dialog opens only for an OK result with non-empty share
                        // content; empty content produces no toast and no dialog.
                        if (data.getResult().equals("OK")) {
                            if(!StringUtil.isEmpty(data.getShareContent())){
                                showShareDialog(data.getShareContent(),goodsPic);
                            }

                        } else {
                            new ToastView(context, data.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }
    /**
     * 显示分享弹窗
     */
    private void showShareDialog(final String result,final String goodsPic) {
        // The dialog is shown before the share callbacks are installed; ShareView calls them only
        // after the user picks a target.
        shareDialog.show();
        shareView.setOnShareInfo(new ShareView.OnShareInfo() {
            @Override
            public void showDialog() {
                shareHintDialog.show();
            }

            @Override
            public void dismissDialog() {
                shareHintDialog.dismiss();
            }

            @Override
            public ShareParamBean getShareParam() {
                // Captures the share text and picture of the goods this dialog was opened for;
                // both are set only when a picture URL exists.
                ShareParamBean shareParamBean = new ShareParamBean();
                if(!StringUtil.isEmpty(goodsPic)){
                    List<EnhanceShareImageBeen> enhanceShareImageBeens = new ArrayList<EnhanceShareImageBeen>();
                    EnhanceShareImageBeen enhanceShareImageBeen = new EnhanceShareImageBeen();
                    enhanceShareImageBeen.image_url = goodsPic;
                    enhanceShareImageBeens.add(enhanceShareImageBeen);
                    shareParamBean.shareImageUrls = enhanceShareImageBeens;
                    shareParamBean.shareText = result;
                }
                return shareParamBean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 取消分享dialog
     */
    private void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Stops the pull-to-refresh indicator; both the result and the error paths of getGoodList
        // call it.
        lookRecyclerView.onRefreshComplete();
    }

    /**
     * 请求接口
     */
    private void req_net() {
        // The tab listeners always set isRefresh to true before calling this, so a tab change is a
        // page-1 reload. For example, with sortType "7" on page 4, picking price ascending sends
        // page 1 with "4".
        if (isToast) {
            isToast = false;
        }
        if (isRefresh) {
            page = 1;
            //用于区分下拉刷新
            if (!isFirstReq && topSortTabView != null && topSortTabView.getTop_sort_tablayout() != null
                    && topSortTabView.getTop_sort_tablayout().getTabAt(0) != null
                    && topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                ifRand = "1";
            } else {
                ifRand = "";
            }
        } else {
            // A call with isRefresh false loads the next page without ifRand.
            page++;
            ifRand = "";
        }
        getGoodList(false);
    }


    @Override
    public void initData() {
        // The selection list must exist before any selection call. getBundleData runs before the
        // first request so that the "catId" argument is applied, and true shows the loading
        // dialog.
        allSelectGoods = new ArrayList<>();
        getBundleData();
        getGoodList(true);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the result code, not the request code. A missing data intent leaves the list as
        // it is.
        if(SEARCH_JD_BACK_CODE == resultCode){
            UMengEvent.onEvent(context,"D14");
            if (data != null && data.getExtras() != null) {
                String searchContent = data.getExtras().getString("search_text");
                if(!StringUtil.isEmpty(searchContent)){
                    // The hint shows the search text, or the default search hint when the search
                    // text is empty.
                    edt_search_content.setHint(searchContent);
                }else {
                    edt_search_content.setHint(getResources().getString(R.string.taobao_jdon_search_hint));
                }

                // Reloads page 1 with the new keyword, keeping the current sort code; a null
                // search text is sent as an empty keyword.
                page = 1;
                isRefresh = true;
                key = searchContent==null? "":searchContent;
                getGoodList(true);
            }
        }
    }

    public void getBundleData() {
        Bundle data = getArguments();
        if(data!=null){
            // title is taken as is and may be null; the other values replace their defaults only
            // when non-empty.
            title = data.getString("title");
            if(!StringUtil.isEmpty(data.getString("listType"))){
                listType = data.getString("listType");
            }

            if(!StringUtil.isEmpty(data.getString("catId"))){
                categoryType = data.getString("catId");
            }

            if(!StringUtil.isEmpty(data.getString("goodslist_comefrom_key"))){
                comeFrom = data.getString("goodslist_comefrom_key");
            }

        }

    }

    /**
     * description ： 删除商品列表商品被选中的状态
     *
     */
    public void removeListSelectGoods(GoodsBean officialSelectGoodsBean) {
        // Clears the item's selected state in the list; it does nothing before initView has
        // created the list view.
        if (goodsListView == null) {
            return;
        }

        goodsListView.unSelectData(officialSelectGoodsBean);
    }

    /**
     * description ： 添加选中商品
     *
     */
    private void addSelectGoodsMake(GoodsBean officialSelectGoodsBean) {
        // A null bean is ignored; when comeFrom matches neither constant, the selection is
        // dropped.
        if (officialSelectGoodsBean == null) {
            return;
        }
        // Sort-activity selections are kept by JDSortGoodsListActivity. The instanceof check
        // skips forwarding when another activity hosts the fragment.
        if(comeFrom.equals(COME_FROM_SORTACTIVITY_JD)&&context instanceof JDSortGoodsListActivity){
            ((JDSortGoodsListActivity)context). addSelectGoods(officialSelectGoodsBean);
        }

        if(comeFrom.equals(COME_FROM_NORMAL_JD)){
            addSelectGoods(officialSelectGoodsBean);
        }
    }

    public void addSelectGoods(GoodsBean officialSelectGoodsBean){

        if (officialSelectGoodsBean == null) {
            return;
        }
        // Duplicates are found by a linear scan comparing goods ids, so the incoming bean must
        // have a non-null id; a duplicate only shows a toast.
        boolean isFind = false;
        for (GoodsBean officialSelectGoodsBean1 : allSelectGoods) {
            if (officialSelectGoodsBean.getGoodsId().equals(officialSelectGoodsBean1.getGoodsId())) {
                isFind = true;
                break;
            }
        }

        if (isFind) {
            new ToastView(context, "亲，这个商品已经选择过了！").show();
            return;
        }
        // After each addition the whole strip is rebuilt from allSelectGoods, which also renumbers
        // positon.
        allSelectGoods.add(officialSelectGoodsBean);
        initSelectView();
    }

    /**
     * description ： 从选中的数组中删除，同时移除对应的view和列表选中状态
     *
     */
    public void removeSelectGoods(GoodsBean officialSelectGoodsBean) {
        if (officialSelectGoodsBean == null ) {
            return;
        }

        // Finds the stored bean by goods id, because the caller's bean may be a different object
        // for the same goods.
        GoodsBean bean = null;
        for (int i = 0; i< allSelectGoods.size(); i++) {
            GoodsBean bean1 = allSelectGoods.get(i);
            if (officialSelectGoodsBean.getGoodsId().equals(bean1.getGoodsId())) {
                bean = bean1;
                break;
            }
        }

        // The list entry is removed before the strip view. The list's selection state is cleared
        // even when the id was not found.
        if (bean != null) {
            allSelectGoods.remove(bean);
            removeSelectView(bean);
        }
        removeListSelectGoods(officialSelectGoodsBean);
    }

    /**
     * description ： 被选中的view列表删除的话。即是从下面的列表控件中移除
     *
     */
    public void removeSelectView(GoodsBean removeGoodsBean) {
        if (removeGoodsBean == null) {
            return;
        }
        // The loop reads the child count once, but it stops right after removing a view, so the
        // stale count is never used. Each child's tag must be the GoodsBean set by initSelectView.
        int count = share_goods_view_gourp.getChildCount();
        String selectGoodsId = removeGoodsBean.getGoodsId();
        for (int i = 0; i < count; i++) {
            View childView = share_goods_view_gourp.getChildAt(i);
            GoodsBean childGoodsBean = (GoodsBean) childView.getTag();
            if (selectGoodsId.equals(childGoodsBean.getGoodsId())) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                // Updates the count label, or hides the strip and the share bar when the last view
                // is gone.
                setShareGoodsListView();
                break;
            }
        }

        //重新设置选中数据的位置
        for (int i = 0; i< allSelectGoods.size(); i++) {
            allSelectGoods.get(i). positon = i;
        }

    }

    /**
     * description ： 选中商品的数目
     *
     */
    public int getSelectGoodsNumber() {
        // Returns the host activity's count for sort-activity use, the local list size for normal
        // use, and 0 for any other comeFrom.
        if(comeFrom.equals(COME_FROM_SORTACTIVITY_JD)&&context instanceof JDSortGoodsListActivity){
            return ((JDSortGoodsListActivity)context). getSelectSize();
        }

        if(comeFrom.equals(COME_FROM_NORMAL_JD)){
            return  allSelectGoods.size();
        }

        return 0;
    }

    /**
     * 设置分享商品图片的数量
     */
    private void setShareGoodsListView() {
        // The label shows the number of child views. The strip is opened only if the user has not
        // collapsed it, and an empty strip hides both the strip and the share bar.
        if (share_goods_view_gourp.getChildCount() > 0) {
            if(!isKeepGone){
                ll_share_goods_layout.setVisibility(View.VISIBLE);
            }
            tv_share_goods_count.setText(share_goods_view_gourp.getChildCount() + "");
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);
        }
    }

    /**
     * description ： 初始化下面已经选中的view
     *
     */
    private void initSelectView() {
        // Rebuilds every view from allSelectGoods; showSharePopupWindow also sets its click
        // listeners again on each rebuild.
        share_goods_view_gourp.removeAllViews();

        showSharePopupWindow();

        int size = allSelectGoods.size();
        for (int i = 0; i < size; i++) {
            final GoodsBean data = allSelectGoods.get(i);

            View selectGoodsView = View.inflate(context, R.layout.view_official_select_item, null);
            selectGoodsView.setTag(data);
            share_goods_view_gourp.addView(selectGoodsView);
            // Called after each child is added, so the label ends at the full count.
            setShareGoodsListView();


            ImageView imageView = (ImageView) selectGoodsView.findViewById(R.id.official_select_item_image);
            ImageView deleteImage = (ImageView) selectGoodsView.findViewById(R.id.official_select_item_imagedelet);
            ViewUtil.setImageNoScaleType(context, data.getSmallPic(), imageView);
            // positon is this bean's index in allSelectGoods; the image click uses it as the
            // browser's starting page.
            data.positon = i;
            imageView.setTag(data);
            // On tap, builds the browse list from every selected item's small picture, in the
            // current order, and opens it at the tapped item's position, using its goods id as the
            // file name.
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    //格式转换
                    java.util.ArrayList<ImageBrowseItemBeen> imageBeen = new java.util.ArrayList<>();
                    for (GoodsBean data : allSelectGoods) {
                        ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                        imageBrowseItemBeen.url = data.getSmallPic();
                        imageBrowseItemBeen.type = "0";
                        imageBeen.add(imageBrowseItemBeen);
                    }

                    GoodsBean data = (GoodsBean) v.getTag();
                    int position = data.positon;

                    ImageBrowseBeen browseBeen = new ImageBrowseBeen();
                    browseBeen.imgs = imageBeen;
                    browseBeen.position = position;
                    browseBeen.fileNme = data.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", browseBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // Deletion goes through removeSelectGoodsMake, so it follows the same comeFrom routing
            // as additions.
            deleteImage.setTag(data);
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsBean data = (GoodsBean) v.getTag();
                    removeSelectGoodsMake(data);
                }
            });
        }
    }

    /**
     * description ：删除选中商品
     *
     */
    public void removeSelectGoodsMake(GoodsBean officialSelectGoodsBean) {
        // Routes the removal by comeFrom in the same way as addSelectGoodsMake; a null bean is
        // ignored.
        if (officialSelectGoodsBean == null) {
            return;
        }

        if(comeFrom.equals(COME_FROM_SORTACTIVITY_JD)&&context instanceof JDSortGoodsListActivity){
            ((JDSortGoodsListActivity)context).  removeSelectGoods(officialSelectGoodsBean);
        }

        if(comeFrom.equals(COME_FROM_NORMAL_JD)){
            removeSelectGoods(officialSelectGoodsBean);
        }
    }

    /**
     * description ：清空选中数据
     *
     */
    public void clearSelectGoods() {
        // Empties only the list; the strip views and the list's selected states stay as they are.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * description ：显示批量分享的操作栏并设置点击监听
     */
    private void showSharePopupWindow() {
        // Makes the batch-share bar visible; it is hidden again by setShareGoodsListView when the
        // strip becomes empty.
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }

        //分享到微信
        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The check looks for the "com.tencent.mm" package; without it, a toast is shown.
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                } else {
                    // This check passes only with at least three selected goods in allSelectGoods.
                    if (allSelectGoods.size() < 3) {
                        new ToastView(context, "至少要选择一个商品哦~", Gravity.TOP, 0, 800).show();
                        return;
                    }

                }
            }
        });

        //分享到微信好友
        rv_pop_goods_share_wechatfriend_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                } else {
                    // Same three-goods minimum as the other share button.
                    if (allSelectGoods.size() < 3) {
                        new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
                        return;
                    }

                }
            }
        });

        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the strip and records the choice in isKeepGone, so that later additions
                // keep it collapsed.
                if(ll_share_goods_layout.getVisibility() == View.VISIBLE ){
                    isKeepGone = true;
                    ll_share_goods_layout.setVisibility(View.GONE);
                }else {
                    isKeepGone = false;
                    ll_share_goods_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setTitleRightContent(String content){
        // Sets the right-side title text only for normal use with a non-empty title argument.
        if(comeFrom.equals(COME_FROM_NORMAL_JD)&& !StringUtil.isEmpty(title)){
            setRightContent(content,getResources().getColor(R.color.mycolor_theme));
        }
    }

    
    /**
     * description ：调用该方法 批量分享启动
     *
     */
    private void updateFragmentSelectGoodsBg(boolean isOpenGoodsSelect) {
        // Pushes the new selection mode to the list first, then empties the selection list; the
        // strip views are not rebuilt here.
        notifyGoodsSelectOpen(isOpenGoodsSelect);

        //初始化选中数据
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }


    /**
     * description ：通知
     *
     */
    public void notifyGoodsSelectOpen(boolean isOpenGoodsSelect) {
        // The flag is stored even when the list view does not exist yet, but it is pushed to the
        // list only when the list view exists.
        is_open_goods_select = isOpenGoodsSelect;
        if (goodsListView == null) {
            return;
        }

        goodsListView.setOpenGoodsSelect(is_open_goods_select);
        goodsListView.notifyGoodsSelectOpen();
    }


}
