/*
 * Shows a paged, sortable goods list fetched from the MyUrl.JDONG_API endpoint, and lets the user
 * search, toggle a coupon filter, open a goods link or share a goods item. Every change of filter,
 * sort, search key or page first sets the shared fields page, isRefresh, key, sortType, ifRand and
 * isShowCoupon, then calls getGoodList, which reads all of them to build one request. initView
 * must run before initListnner and initData, because both use the views, dialogs and HTTP service
 * it creates. Item clicks fetch either a goods link or share text through separate requests, and
 * share text opens a bottom dialog that holds the ShareView.
 */
package com.jf.lk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.SearchContentActivity;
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
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastCommomUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchJDFragment extends BaseFragment {

    /**
     * Share panel built once in initView with five share targets and placed inside shareDialog;
     * its share info callback is replaced on every showShareDialog call.
     */
    private ShareView shareView;
    private CircleImageView civ_action;
    private SharedPreferencesUtil sharedPrefUtil;
    private HttpService mHttpService;
    private ToastCommomUtil commom;
    private EditText edt_search_content;
    /**
     * Spinner that the ShareView shows and hides through the OnShareInfo callbacks while a share
     * runs.
     */
    private ProgressDialog shareHintDialog;
    private UniversalDialog shareDialog;
    private ArrayList<TopSortTabItemView> topSortTabItemViews;
    /**
     * 顶部搜索选项显示
     */
    private TopSortTabView topSortTabView;
    private PullToRefreshRecyclerView lookRecyclerView;
    /**
     * 和频道一样的列表处理
     */
    private GoodsListView goodsListView;
    /**
     * True when the next response should replace the list (first load, new sort, new search,
     * coupon toggle, pull-down) and false for a pull-up append. getGoodList passes it to
     * refreshData and uses it to choose between the empty-list hint and the no-more-data toast.
     */
    private boolean isRefresh = true;
    /**
     * true：显示 false：不显示
     */
    private boolean isToast = true;
    /**
     * 分页
     */
    private int page = 1;
    /**
     * 搜索关键字
     */
    private String key = "";
    private LinearLayout lookdoscount_toptab_group;
    /**
     * 列表排序规则
     */
    private String sortType = "";
    /**
     * The tab labels also serve as the tab signs compared in the switch statements of the tab
     * listener, so changing a label changes which branch runs.
     */
    private final String COMPREHENSIVE_TAB = "人气";
    private final String DISCOUNT_PRICE_TAB = "券后价";
    private final String SALES_VOLUME_TAB = "优惠券";
    /**
     * 1 随机排序
     */
    private String ifRand = "";
    /**
     * Row holding the coupon switch. Each list response hides it when showCouponBtn is non-empty
     * and shows it otherwise.
     */
    LinearLayout lin_show_open_coupon;
    ImageView iv_open_coupon;
    /**
     * 是否显示优惠券,true：显示 false：不显示
     */
    private boolean isShowCoupon = true;

    private View view;
    private Context context;
    /**
     * Starts true and is set false once any list response has act equal to 1. Nothing sets it
     * back, and getItemJinDonLine opens a returned link only while it is false.
     */
    private boolean isOpenJDApp=true;
    TextView tv_not_data_hint;
    /**
     * Inflates the layout, builds the three sort tabs and the bottom share dialog, and reads the
     * saved coupon switch state, passing true as the fallback value.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.activity_jdong_choice, null);
        edt_search_content = (EditText) view.findViewById(R.id.edt_search_content);//搜索
        lookRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.lookRecyclerView);
        tv_not_data_hint = (TextView) view.findViewById(R.id.tv_not_data_hint);
        lin_show_open_coupon= (LinearLayout) view.findViewById(R.id.lin_show_open_coupon);
        iv_open_coupon= (ImageView) view.findViewById(R.id.iv_open_coupon);
        lookdoscount_toptab_group= (LinearLayout) view.findViewById(R.id.lookdoscount_toptab_group);
        topSortTabView=new TopSortTabView((BaseActivity) context);
        topSortTabItemViews = new ArrayList<>();
        topSortTabItemViews.add(new TopSortTabItemView(context, COMPREHENSIVE_TAB, context.getResources().getColor(R.color.mycolor_666666), context.getResources().getColor(R.color.mycolor_theme),
                context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        // Only the price tab passes the extra flag and an upward arrow drawable; the other two
        // tabs get just the downward arrow pair.
        topSortTabItemViews.add(new TopSortTabItemView(context, DISCOUNT_PRICE_TAB, context.getResources().getColor(R.color.mycolor_666666), context.getResources().getColor(R.color.mycolor_theme),
                context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme), true, context.getResources().getDrawable(R.mipmap.direction_top_theme)));
        topSortTabItemViews.add(new TopSortTabItemView(context, SALES_VOLUME_TAB, context.getResources().getColor(R.color.mycolor_666666), context.getResources().getColor(R.color.mycolor_theme),
                context.getResources().getDrawable(R.mipmap.direction_bottom), context.getResources().getDrawable(R.mipmap.direction_bottom_theme)));
        topSortTabView.setTabStyle("", topSortTabItemViews);
        lookdoscount_toptab_group.addView(topSortTabView.getView());

        goodsListView = new GoodsListView(getActivity(), "jdong", civ_action, lookRecyclerView);
        sharedPrefUtil = new SharedPreferencesUtil(context, "config");
        isShowCoupon = sharedPrefUtil.getBoolean("jd_open_coupon", true);
        iv_open_coupon.setImageResource(isShowCoupon ? R.mipmap.switch_bg_open : R.mipmap.switch_bg_close);
        commom = ToastCommomUtil.createToastConfig();
        shareHintDialog = new ProgressDialog(context);
        // All three requests in this class go through this one service.
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class);//金东的

        shareView = new ShareView((BaseActivity) context, null);
        shareView.buildInstruct("share_wechat")//分享到微信好友
                .buildInstruct("share_wechat_friend")//分享到朋友圈
                .buildInstruct("share_weibo")//分享到微博
                .buildInstruct("share_qq")//分享到qq好友
                .buildInstruct("share_qqspace")//分享到qq空间
                .show();
        shareDialog = new UniversalDialog(context);
        shareDialog.setDialogGravity(Gravity.BOTTOM);
        shareDialog.setDispalay(1, -1);
        shareDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        shareDialog.setItemView(shareView.getView());
        return view;
    }

    @Override
    public void initData() {
        // The first load requests page 1 as a refresh with an empty key, empty sortType, empty
        // ifRand and the stored coupon setting, with the progress flag off.
        getGoodList(false);
    }

    @Override
    public void initListnner() {
        // Flips the icon, saves the new state, scrolls the list and reloads from page 1, so the
        // list matches the new filter. getGoodList sends the filter as "0" when coupons are shown
        // and "1" when they are not.
        iv_open_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Any tab change restarts from page 1 as a refresh, so results in different sort orders
        // are never appended to each other.
        topSortTabView.setOnStyleOneListenner(new TopSortTabView.OnTopSortStyleOneListenner() {
            @Override
            public void itemClick(int position, boolean isSelected) {
                if (topSortTabItemViews == null) {
                    return;
                }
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
                // Sets sortType per tab: the first tab clears it, the price tab sends "4" when
                // isSelected is true and "3" otherwise, and the coupon tab sends "5" or "6" the
                // same way. For example, a price tab click with isSelected false requests page 1
                // with sortType "3".
                switch (topSortTabItemViews.get(position).getSign()) {
                    case COMPREHENSIVE_TAB:
                        if (!"".equals(sortType)) {
                            sortType = "";
                        }
                        getGoodList(false);
                        break;
                    case DISCOUNT_PRICE_TAB:
                        if (isSelected) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        getGoodList(false);
                        break;
                    case SALES_VOLUME_TAB:
                        if (isSelected) {
                            sortType = "5";
                        } else {
                            sortType = "6";
                        }
                        getGoodList(false);
                        break;
                }
            }

            // Handled like a click, except the first tab has no case here. Reclicking it resets
            // page and isRefresh but sends no request.
            @Override
            public void itemReclick(int position, boolean isSelected) {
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
                switch (topSortTabItemViews.get(position).getSign()) {
                    case DISCOUNT_PRICE_TAB:
                        if (isSelected) {
                            sortType = "4";
                        } else {
                            sortType = "3";
                        }
                        getGoodList(false);
                        break;
                    case SALES_VOLUME_TAB:

                        if (isSelected) {
                            sortType = "5";
                        } else {
                            sortType = "6";
                        }
                        getGoodList(false);

                        break;
                }
            }
        });
        // The search box only launches SearchContentActivity; the chosen key comes back through
        // onActivityResult.
        edt_search_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到搜索页面
                Intent intent = new Intent(context, SearchContentActivity.class);
                intent.putExtra("search_type_back","2");
                startActivityForResult(intent, SEARCH_JD_BACK_CODE);

            }
        });
        lookRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // Pull-down reloads page 1 as a refresh; pull-up appends the next page.
        lookRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                ifRand = "";
                page = 1;
                //刷新重置排序
                if (topSortTabView.getTop_sort_tablayout().getTabAt(0).isSelected()) {
                    // When the first tab is selected, the pull-down request carries ifRand "1".
                    // With any other tab ifRand stays empty, so the chosen sort order is kept.
                    ifRand = "1";
                }
                getGoodList(false);

                // The label records when this pull started, because it is set right after the
                // request is sent rather than when it completes.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The page is raised before the request. getGoodList's error handler lowers it
                // again, so a failed page is requested again on the next pull-up.
                page++;
                if (isToast) {
                    isToast = false;
                }
                // Appended pages always go out with an empty ifRand, even when the pull-down
                // before them sent "1".
                ifRand = "";
                getGoodList(false);
            }
        });
        goodsListView.setOnGoodsItemClick(new BaseGoodsAdapter.OnItemClickInterf() {
            @Override
            public void onActionListener(GoodsBean bean, int flag) {

                // Flag 1 fetches and opens the goods link, flag 2 fetches share text, and other
                // flags are ignored. An empty picture path is passed on as "".
                switch (flag) {
                    case 1:
                        /*
                        *进入商品详情，上浜页面
                        */
                        getItemJinDonLine(bean.getGoodsId());
                        break;

                    case 2:
                        /**
                         * 分享按钮
                         */
                        getGoodsShare(bean.getGoodsId(), !StringUtil.isEmpty(bean.getGoodsPic()) ? bean.getGoodsPic() : "");
                        break;
                }
            }
        });
        shareView.setOnShareItemClick(new ShareView.OnShareItemClick() {
            @Override
            public void itemClick(String loabel) {
                // Picking any share target closes the bottom dialog.
                dismissShareDialog();
            }
        });
    }

    //商品列表
    private void getGoodList(final boolean isShowDiolog) {
        // Builds the request from page, key, sortType, ifRand and the coupon flag. isShowDiolog is
        // handed to RxSubscribe and is true only after a new search. Both callbacks end with
        // finishRefresh, so the pull-to-refresh indicator stops on success and on failure.
        mHttpService.goodsJD(NetParams.getInstance().goodList2(context, String.valueOf(page), key, sortType, ifRand, isShowCoupon ? "0" : "1")).
                compose(RxHelper.<HomePageBean>io_mianCall()).subscribe(new RxSubscribe<HomePageBean>(getActivity(), isShowDiolog) {
            @Override
            protected void _onResult(HomePageBean bean) {
                tv_not_data_hint.setVisibility(View.GONE);
                if(!StringUtil.isEmpty(bean.getShowCouponBtn())){
                    lin_show_open_coupon.setVisibility(View.GONE);
                }else{
                    lin_show_open_coupon.setVisibility(View.VISIBLE);
                }
                if(bean.getAct()==1){
                    isOpenJDApp=false;
                }
                // A result other than "OK" is shown as a toast and leaves the list unchanged.
                if (bean.getResult().equals("OK")) {
                    // A non-empty list goes to refreshData together with isRefresh. An empty list
                    // on a refresh shows the no-data hint and clears the list. An empty list on a
                    // pull-up only toasts that there is no more data and keeps the loaded items.
                    if (bean.getList() != null && bean.getList().size() > 0) {
                        goodsListView.refreshData(bean.getList(), isRefresh);
                    } else {
                        if (isRefresh) {
                            tv_not_data_hint.setVisibility(View.VISIBLE);
                            goodsListView.clear();
                        } else {
                            new ToastView(context, getString(R.string.nomore_data)).show();
                        }
                    }
                } else {
                    new ToastView(context, bean.getResult()).show();
                }
                finishRefresh();
            }


            @Override
            protected void _onError(String msg) {
                new ToastView(context, msg).show();
                // Rolls back the page++ of a failed pull-up. For example, if loading page 3 fails,
                // page returns to 2 and the next pull-up asks for 3 again. Refresh loads stay at
                // page 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                finishRefresh();
            }
        });
    }

    /**
     * 获取金东连接
     *
     * @param goodsId
     */
    public void getItemJinDonLine(String goodsId) {
        // A null or empty id returns without a request. On an OK response the URL is opened with a
        // generic VIEW intent, but only when it is non-empty and isOpenJDApp is false; otherwise
        // an OK response shows nothing.
        if (goodsId == null || "".equals(goodsId)) {
            return;
        }
        // The request passes true to RxSubscribe, the same flag getGoodList uses for its progress
        // dialog. Non-OK results and errors are shown as toasts.
        mHttpService.itemJinDonLine(NetParams.getInstance().itemJinDonLine(context, goodsId))
                .compose(RxHelper.<JDUrlBean>io_mianCall()).subscribe(new RxSubscribe<JDUrlBean>(getActivity(), true) {
            @Override
            protected void _onResult(JDUrlBean bean) {
                if (bean.getResult().equals("OK")) {
                    if (!StringUtil.isEmpty(bean.getUrl())&&!isOpenJDApp) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bean.getUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                } else {
                    new ToastView(context, bean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String msg) {
                new ToastView(context, msg).show();
            }
        });
    }

    /**
     * 获取分享内容
     *
     * @param goodsId
     */
    public void getGoodsShare(String goodsId, final String goodsPic) {
        // Uses the same goods id parameters as getItemJinDonLine but sends them to the share
        // endpoint. The dialog opens only when the response is OK and shareContent is non-empty.
        if (goodsId == null || "".equals(goodsId)) {
            return;
        }
        mHttpService.jdongShare(NetParams.getInstance().itemJinDonLine(context, goodsId))
                .compose(RxHelper.<JdongShareBean>io_mianCall()).subscribe(new RxSubscribe<JdongShareBean>(getActivity(), true) {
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
            protected void _onError(String msg) {
                new ToastView(context, msg).show();
            }
        });
    }

    private void showShareDialog(String shareContent, final String pic) {
        // Shows the dialog first, then replaces the ShareView callback, so the next share uses
        // this call's content and picture and earlier content is dropped.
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
                ShareParamBean bean = new ShareParamBean();
                // The text and a one-image list are set together, and only when pic is non-empty;
                // with an empty pic the returned bean carries neither.
                if (!StringUtil.isEmpty(pic)) {
                    List<EnhanceShareImageBeen> list = new ArrayList<>();
                    EnhanceShareImageBeen been = new EnhanceShareImageBeen();
                    been.image_url = pic;
                    list.add(been);
                    bean.shareImageUrls = list;
                    bean.shareText = shareContent;
                }
                return bean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    private void dismissShareDialog() {
        // Called from the share target click listener; the null check covers a call made before
        // initView has created the dialog.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Ends the pull-to-refresh animation; both list callbacks call it.
        lookRecyclerView.onRefreshComplete();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code equals SEARCH_JD_BACK_CODE and extras are present. The
        // returned text becomes the search box hint, or the default hint when it is empty.
        if (resultCode == SEARCH_JD_BACK_CODE && data != null && data.getExtras() != null){
            String searchText = data.getExtras().getString("search_text");
            if (!StringUtil.isEmpty(searchText)) {
                edt_search_content.setHint(searchText);
            } else {
                edt_search_content.setHint(getResources().getString(R.string.taobao_jdon_search_hint));
            }
            page = 1;
            isRefresh = true;
            // A null text becomes the same empty key used by the first load, and the list reloads
            // from page 1 with the progress flag on.
            key = searchText == null ? "" : searchText;
            getGoodList(true);
        }
    }
    /**
     * 搜索后返回
     */
    public static final int SEARCH_JD_BACK_CODE = 102;

}
