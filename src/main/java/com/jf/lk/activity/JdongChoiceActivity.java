/*
 * Shows a paged, sortable list of JD goods loaded from a remote service, with a coupon filter
 * switch, keyword search through a separate search screen, opening a goods link and sharing a
 * goods text. initView builds the views, the three-tab sort bar, the share dialog and the HTTP
 * service, and initData then loads page 1. Every listener first updates the shared fields page,
 * isRefresh, sortType, ifRand, key and isShowCoupon, and then calls getGoodList. getGoodList reads
 * those fields when the request is built. Its callbacks read isRefresh when the response arrives,
 * to choose between replacing and appending, showing the empty view, or rolling page back.
 */
package com.jf.lk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.JDUrlBean;
import com.sdk.jf.core.bean.JdongShareBean;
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
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastCommomUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.jdong.JDKeplerUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东优选
 */

public class JdongChoiceActivity extends BaseActivity {

    /**
     * Row holding the coupon switch; each list response hides or shows it through showCouponBtn.
     */
    LinearLayout lin_show_open_coupon;
    ImageView iv_open_coupon;
    private CircleImageView civ_action;
    private EditText edt_search_content;
    LinearLayout lin_not_data;
    private PullToRefreshRecyclerView lookRecyclerView; // 列表
    private GoodsListView goodsListView = null;
    private UniversalDialog shareDialog;
    private ShareView shareView;
    private ProgressDialog shareHintDialog;
    private SharedPreferencesUtil sharedPrefUtil;
    private ToastCommomUtil commom;
    private View view;
    private Context context;
    /**
     * Used as the request code when starting the search screen, but onActivityResult compares it
     * with the result code, so the search screen must finish with 102 as its result code for the
     * list to reload.
     */
    public static final int SEARCH_JD_BACK_CODE = 102; // 跳转到搜索关键字页面
    // 头部排序布局
    private LinearLayout lookdoscount_toptab_group;
    // 排序栏目
    private final String COMPREHENSIVE_TAB = "人气";
    private final String DISCOUNT_PRICE_TAB = "券后价";
    private final String SALES_VOLUME_TAB = "优惠券";

    private TopSortTabView topSortTabView;
    private ArrayList<TopSortTabItemView> topSortTabItemViews;// 头部tab

    private String title;

    private HttpService mHttpService;

    /**
     * 1-based page number sent with each list request; pull-up raises it, and a failed load-more
     * lowers it again.
     */
    private int page = 1; // 当前页
    /**
     * True makes the next response replace the list and allows the empty view; false makes it
     * append.
     */
    private boolean isRefresh = true;
    private boolean isToast = true;
    /**
     * Sent as the keyword parameter; it is set only from the search screen's result and becomes an
     * empty string when no text comes back.
     */
    private String key = "";// 搜索关键字

    /**
     * Empty for the popularity tab, "3" or "4" for the discount price tab, "6" or "5" for the
     * coupon tab, chosen by the isRepeat flag from the tab view.
     */
    private String sortType = ""; // 排序类型
    /**
     * Set to "1" only on a pull-down refresh while the first tab is selected; every other request
     * path clears it.
     */
    private String ifRand = "";// 是否随机
    /**
     * Persisted under "jd_open_coupon" in the "config" preferences; sent to the server as "0" when
     * true and "1" when false.
     */
    private boolean isShowCoupon = true;// 是否显示优惠券
    /**
     * Starts true and is cleared once a list response carries act == 1; it is never set back to
     * true, and getItemJinDonLine uses it to choose how a goods link opens.
     */
    private boolean isOpenJDApp = true;// 是否用京东app打开

    /**
     * Inflates the layout, creates the sort tabs, the goods list wrapper and the share dialog, and
     * restores the coupon preference. It returns the root view to the base activity.
     */
    @Override
    public View initView() {

        context = JdongChoiceActivity.this;
        view = View.inflate(context, R.layout.activity_jdong_choice, null);
        edt_search_content = (EditText) view.findViewById(R.id.edt_search_content);
        iv_open_coupon = (ImageView) view.findViewById(R.id.iv_open_coupon);
        lin_show_open_coupon = (LinearLayout) view.findViewById(R.id.lin_show_open_coupon);
        edt_search_content = (EditText) view.findViewById(R.id.edt_search_content);
        lookRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.lookRecyclerView);
        lin_show_open_coupon = (LinearLayout) view.findViewById(R.id.lin_show_open_coupon);
        iv_open_coupon = (ImageView) view.findViewById(R.id.iv_open_coupon);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        // 头部tab按钮
        lookdoscount_toptab_group = (LinearLayout) view.findViewById(R.id.lookdoscount_toptab_group);
        // The order in which items are added fixes the tab positions 0 to 2; pull-down refresh
        // relies on position 0 being the popularity tab.
        topSortTabView = new TopSortTabView((BaseActivity) context);
        topSortTabItemViews = new ArrayList<TopSortTabItemView>();
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB,
                context.getResources().getColor(R.color.mycolor_666666), context.getResources().getColor(R.color.mycolor_theme),
                context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        // Only this item gets the extra true flag and a second, upward drawable; the other two
        // tabs use only the downward pair.
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB, context.getResources().getColor(R.color.mycolor_666666), context
                .getResources().getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources()
                .getDrawable(R.mipmap.direction_bottom_theme), true, context.getResources().getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, context.getResources().getColor(R.color.mycolor_666666), context
                .getResources().getColor(R.color.mycolor_theme), context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources()
                .getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabView.setTabStyle("", topSortTabItemViews);
        lookdoscount_toptab_group.addView(topSortTabView.getView());
        // The wrapper takes over the pull-to-refresh recycler view; its item actions come back
        // through setOnGoodsItemClick in initListenner.
        goodsListView = new GoodsListView(context, "jdong", civ_action, lookRecyclerView);
        sharedPrefUtil = new SharedPreferencesUtil(context, "config");
        // Read before initData's first request, because getGoodList sends this flag; the icon must
        // show the same state.
        isShowCoupon = sharedPrefUtil.getBoolean("jd_open_coupon", true);
        iv_open_coupon.setImageResource(isShowCoupon ? R.mipmap.switch_bg_open : R.mipmap.switch_bg_close);
        commom = ToastCommomUtil.createToastConfig();
        shareHintDialog = new ProgressDialog(context);

        // All three requests in this activity (list, link and share) go through this service
        // instance.
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class);

        // 分享dialog
        shareView = new ShareView((BaseActivity) context, null);
        // Four share channels are registered; share clicks only close the dialog, as set in
        // initListenner.
        shareView.buildInstruct("share_wechat").buildInstruct("share_wechat_friend").buildInstruct("share_qq")
                .buildInstruct("share_qqspace").show();
        // A bottom-anchored dialog that hosts the share view; showShareDialog opens it and
        // dismissShareDialog closes it.
        shareDialog = new UniversalDialog(context);
        shareDialog.setDialogGravity(Gravity.BOTTOM);
        shareDialog.setDispalay(1, -1);
        shareDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        shareDialog.setItemView(shareView.getView());
        return view;
    }

    /**
     * A title extra that is missing or empty falls back to the default page title string.
     */
    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (!StringUtil.isEmpty(extras.getString("title"))) {
                title = extras.getString("title");
            }
        }
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.jdong_choice_page) : title);
        // First load with isShow true, so the subscriber may show its loading indicator; page and
        // isRefresh still hold their initial 1 and true.
        getGoodList(true);
    }

    @Override
    public void initListenner() {
        // The left title image closes this activity through AppManager; the right image does
        // nothing.
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {

            @Override
            public void rightImageClick(View parent) {
            }

            @Override
            public void leftImageClick(View parent) {
                AppManager.getAppManager().finishActivity(JdongChoiceActivity.this);
            }
        });

        // 切换京东优惠券
        iv_open_coupon.setOnClickListener(new View.OnClickListener() {

            // Flips the coupon filter, saves it and reloads from page 1 in replace mode. Example:
            // with isShowCoupon true, the icon turns to closed, the flag becomes false, and the
            // request sends "1".
            @Override
            public void onClick(View view) {
                UMengEvent.onEventRole(context, "Q3");
                goodsListView.scrollToPosition();
                if (isShowCoupon) {
                    iv_open_coupon.setImageResource(R.mipmap.switch_bg_close);
                } else {
                    iv_open_coupon.setImageResource(R.mipmap.switch_bg_open);
                }
                isShowCoupon = !isShowCoupon;
                sharedPrefUtil.setBoolean("jd_open_coupon", isShowCoupon);
                page = 1;
                isRefresh = true;
                getGoodList(false);
            }
        });

        // 选中的相对应的刷新
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {

            // Any tab tap resets paging to page 1 in replace mode and clears ifRand before
            // choosing sortType. Example: a tap on the discount price tab with isRepeat false
            // sends "3", and a tap with isRepeat true sends "4".
            @Override
            public void itemClick(int position, boolean isRepeat) {

                // Guards against a tab callback arriving before the item list exists.
                if (topSortTabItemViews == null)
                    return;

                goodsListView.scrollToPosition();
                if (page != 1)
                    page = 1;
                if (!isRefresh)
                    isRefresh = true;
                if (isToast)
                    isToast = false;
                ifRand = "";

                String tabText = topSortTabItemViews.get(position).getSign();
                switch (tabText) {
                    case COMPREHENSIVE_TAB:// 人气
                        // Popularity order is requested with an empty sortType.
                        if (!"".equals(sortType)) {
                            sortType = "";
                        }
                        getGoodList(false);
                        break;
                    case DISCOUNT_PRICE_TAB:// 券后价
                        if (isRepeat) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        getGoodList(false);
                        break;
                    case SALES_VOLUME_TAB:// 优惠券
                        if (isRepeat) {
                            sortType = "5";
                        } else {
                            sortType = "6";
                        }
                        getGoodList(false);
                        break;
                    default:
                        break;
                }
            }

            // Same reset as itemClick, but without a popularity case: re-clicking the first tab
            // sends no request and leaves ifRand unchanged.
            @Override
            public void itemReclick(int position, boolean isRepeat) {
                goodsListView.scrollToPosition();
                if (page != 1)
                    page = 1;
                if (!isRefresh)
                    isRefresh = true;
                if (isToast)
                    isToast = false;

                String tabText = topSortTabItemViews.get(position).getSign();
                switch (tabText) {
                    case DISCOUNT_PRICE_TAB:// 券后价
                        if (isRepeat) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        getGoodList(false);
                        break;
                    case SALES_VOLUME_TAB:// 优惠券
                        if (isRepeat) {
                            sortType = "5";
                        } else {
                            sortType = "6";
                        }
                        getGoodList(false);
                        break;
                    default:
                        break;
                }

            }
        });

        // 点击搜索的跳转
        edt_search_content.setOnClickListener(new View.OnClickListener() {

            // Both a click and gaining focus open the search screen, so the field never takes
            // typed input here.
            @Override
            public void onClick(View view) {
                gotoSearchCotentActivity();
            }
        });

        // 搜索获得焦点
        edt_search_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    gotoSearchCotentActivity();
                }
            }
        });

        // 刷新
        lookRecyclerView.setScrollingWhileRefreshingEnabled(true);
        lookRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // Pull-down reloads page 1 in replace mode and sets the last-updated label to the
                // current date and time.
                isRefresh = true;
                ifRand = "";
                page = 1;
                if (topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                    ifRand = "1";
                }
                getGoodList(false);
                final String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Load-more appends the next page. Example: page 3 becomes 4, and if that request
                // fails the callbacks set it back to 3.
                isRefresh = false;
                page++;
                if (isToast) {
                    isToast = false;
                }
                ifRand = "";
                getGoodList(false);
            }
        });

        goodsListView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
            @Override
            public void onActionListener(GoodsBean goodsBean, int position) {

                // Here position is an action code from the adapter, not a list index: 1 opens the
                // goods link and 2 requests share content, passing an empty string when there is
                // no picture.
                switch (position) {
                    case 1:
                        getItemJinDonLine(goodsBean.getGoodsId());
                        break;
                    case 2:
                        getGoodsShare(goodsBean.getGoodsId(), !StringUtil.isEmpty(goodsBean.getGoodsPic()) ? goodsBean.getGoodsPic() : "");
                        UMengEvent.onEventRole(context, "Q2");
                        break;
                }
            }
        });

        // Any share channel tap closes the share dialog.
        shareView.setOnShareItemClick(new ShareView.OnShareItemClick() {

            @Override
            public void itemClick(String sign) {
                dismissShareDialog();
            }
        });
    }

    /**
     * Dismisses the share progress dialog when the activity pauses, so it does not stay on screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (shareHintDialog != null) {
            shareHintDialog.dismiss();
        }
    }

    /**
     * 跳转到搜索关键字页面
     */
    private void gotoSearchCotentActivity() {

        // Tags the search screen with "2" in search_type_back; its result comes back through
        // onActivityResult.
        Intent searchIntent = new Intent(context, SearchContentActivity.class);
        searchIntent.putExtra("search_type_back", "2");
        startActivityForResult(searchIntent, SEARCH_JD_BACK_CODE);
    }

    /**
     * 获取商品列表
     */
    private void getGoodList(boolean isShow) {

        // Builds the request from page, key, sortType, ifRand and the coupon flag as they are at
        // call time. isShow decides whether the subscriber may show its loading indicator.
        mHttpService.goodsJD(NetParams.getInstance().goodList2(context, String.valueOf(page), key, sortType, ifRand, isShowCoupon ? "0" : "1"))
                .compose(RxHelper.<HomePageBean> io_mianCall()).subscribe(new RxSubscribe<HomePageBean>(context, isShow) {

                    @Override
                    protected void _onResult(HomePageBean homePageBean) {
                        // Hides the empty view first; only the failure branches below show it
                        // again.
                        lin_not_data.setVisibility(View.GONE);

                        // A non-empty showCouponBtn value hides the coupon switch row; an empty or
                        // missing value shows it.
                        if (!StringUtil.isEmpty(homePageBean.getShowCouponBtn())) {
                            lin_show_open_coupon.setVisibility(View.GONE);
                        } else {
                            lin_show_open_coupon.setVisibility(View.VISIBLE);
                        }

                        if (homePageBean.getAct() == 1) {
                            isOpenJDApp = false;
                        }

                        // A result of "OK" means success; any other result text is shown to the
                        // user as the message.
                        if (homePageBean.getResult().equals("OK")) {
                            if (homePageBean.getList() != null && homePageBean.getList().size() > 0) {
                                // Replaces the list in refresh mode and appends otherwise.
                                goodsListView.refreshData(homePageBean.getList(), isRefresh);
                            } else {
                                // An empty page clears the list and shows the empty view on
                                // refresh; on load-more it only shows a no-more-data toast and
                                // keeps the current list.
                                if (isRefresh) {
                                    lin_not_data.setVisibility(View.VISIBLE);
                                    goodsListView.clear();
                                } else {
                                    new ToastView(context, getString(R.string.nomore_data)).show();
                                }
                            }
                        } else {
                            // On a refresh failure the empty view is shown. On a load-more failure
                            // page goes back one, but never below 1.
                            if (isRefresh) {
                                lin_not_data.setVisibility(View.VISIBLE);

                            } else if (page > 1) {
                                page--;
                            }
                            new ToastView(context, homePageBean.getResult()).show();

                        }
                        // Reached on every result branch, so the pull-to-refresh indicator always
                        // stops.
                        finishRefresh();
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error shows the empty view even during load-more and rolls back the
                        // page number as in the failure branch.
                        lin_not_data.setVisibility(View.VISIBLE);
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        new ToastView(context, message).show();
                        finishRefresh();
                    }

                });
    }

    /*
     * 京东优选-跳转京东
     */
    public void getItemJinDonLine(String goodId) {

        // Null or empty ids send no request.
        if (goodId == null || "".equals(goodId)) {
            return;
        }
        mHttpService.itemJinDonLine(NetParams.getInstance().itemJinDonLine(context, goodId)).compose(RxHelper.<JDUrlBean> io_mianCall())
                .subscribe(new RxSubscribe<JDUrlBean>(context, true) {

                    @Override
                    protected void _onResult(JDUrlBean jdUrlBean) {
                        // Nothing happens for an "OK" response with an empty URL.
                        if (jdUrlBean.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(jdUrlBean.getUrl())) {

                                // 打开京东
                                if (isOpenJDApp) {

                                    if (LK_Utils.isHasJdong(JdongChoiceActivity.this)) {

                                        JDKeplerUtil.openJdAppPage(JdongChoiceActivity.this, jdUrlBean.getUrl());

                                    } else {
                                        JumpActivityUtil.gotoWeChatWebViewActivity(context, "", jdUrlBean.getUrl(), false);
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(jdUrlBean.getUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }

                            }
                        } else {
                            new ToastView(context, jdUrlBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }

                });
    }

    /*
     * 京东优选-分享
     */
    public void getGoodsShare(String goodId, final String goodsPic) {

        // The share request reuses the link request's parameter builder, so both send the same
        // goods id parameters.
        if (goodId == null || "".equals(goodId)) {
            return;
        }
        mHttpService.jdongShare(NetParams.getInstance().itemJinDonLine(context, goodId)).compose(RxHelper.<JdongShareBean> io_mianCall())
                .subscribe(new RxSubscribe<JdongShareBean>(context, true) {
                    @Override
                    protected void _onResult(JdongShareBean jdongShareBean) {
                        // A successful response with empty share content opens nothing.
                        if (jdongShareBean.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(jdongShareBean.getShareContent())) {
                                showShareDialog(jdongShareBean.getShareContent(), goodsPic);
                            }
                        } else {
                            new ToastView(context, jdongShareBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }

                });
    }

    /*
     * 显示分享dialog
     */
    private void showShareDialog(final String shareContent, final String goodsPic) {
        // The share info is set again on every call, so the callbacks capture the current content
        // and picture.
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
            public ShareNetworkReqParam getNetworkReqParam() {
                // Returns null because the share view already gets its content from getShareParam.
                return null;
            }

            @Override
            public ShareParamBean getShareParam() {

                // Images and text are filled only when a picture exists; with an empty goodsPic
                // the returned param carries neither.
                ShareParamBean param = new ShareParamBean();
                if (!StringUtil.isEmpty(goodsPic)) {
                    List<EnhanceShareImageBeen> shareImageUrls = new ArrayList<>();

                    EnhanceShareImageBeen shareImageBeen = new EnhanceShareImageBeen();
                    shareImageBeen.image_url = goodsPic;

                    shareImageUrls.add(shareImageBeen);
                    param.shareImageUrls = shareImageUrls;

                    param.shareText = shareContent;
                }
                return param;
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /*
     * 关闭分享dialog
     */
    private void dismissShareDialog() {
        // Null check before closing the share dialog.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Called from every success and error path of getGoodList.
        lookRecyclerView.onRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Compares the result code with the search constant; other results are ignored apart from
        // the super call.
        if (resultCode == SEARCH_JD_BACK_CODE) {
            UMengEvent.onEvent(context, "D14");
            // A result without extras changes nothing and sends no request.
            if (data != null && data.getExtras() != null) {
                String search_text = data.getExtras().getString("search_text");
                if (!StringUtil.isEmpty(search_text)) {
                    edt_search_content.setHint(search_text);

                } else {
                    edt_search_content.setHint(getResources().getString(R.string.taobao_jdon_search_hint)); // 没有获取到搜索内容时默认文字
                }
                page = 1;
                isRefresh = true;
                // A null search text becomes an empty key, and the hint falls back to the default
                // text. The list then reloads from page 1 in replace mode with the current sort
                // tab and coupon filter.
                key = search_text == null ? "" : search_text;
                getGoodList(true);
            }
        }
    }
}
