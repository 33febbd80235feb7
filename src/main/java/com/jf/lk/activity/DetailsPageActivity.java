/*
 * Shows one goods listing and sends the user's coupon, share and feedback taps to the platform the
 * listing came from. Listing fields arrive either as intent extras or, when only an id is passed,
 * from a goods-detail request whose parseData overwrites them. setGoodsDetail and setGoodsInfo
 * then write those fields into the bottom buttons and into the price block that initDetailsView
 * inflated. The platform string picks which image, shop, coupon and share requests run: "2" is the
 * Pdd branch, FROM_JD_FLAG is the JD branch, and any other value, including null or empty, is the
 * Taobao branch. Taps that can stop for need2Authorion first record clickFlag so that
 * onSuccessOperation can replay them. The detail-image group is filled lazily and emptied again on
 * pause and destroy.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.bumptech.glide.Glide;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.DetailPageImageBean;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.GoodsDetailBean;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.JDUrlBean;
import com.sdk.jf.core.bean.JdongShareBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.LoveGoodsBean;
import com.sdk.jf.core.bean.PddDetailPageImageBean;
import com.sdk.jf.core.bean.PddPidBean;
import com.sdk.jf.core.bean.PddPromotionMadeBean;
import com.sdk.jf.core.bean.TaobaoDetailBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.adapter.DetailLikeRecAddapter;
import com.sdk.jf.core.modular.adapter.OfficialAddapter;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.modular.dialog.UniversalDialog;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.banner.BannerView;
import com.sdk.jf.core.modular.view.share.EnhanceShareImageBeen;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.modular.view.share.ShareView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.manage.DetailsPageDataManage;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseTaoBaoAuthortionActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.jdong.JDKeplerUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.common.util.StringUtils;

/**
 * description:商品详情
 */

public class DetailsPageActivity extends BaseTaoBaoAuthortionActivity {

    /**
     * Root inflated from activity_detailspage in initView and returned to the base class. Every
     * widget field except the price-block ones is looked up inside it.
     */
    private View view;
    private LinearLayout lin_details_view;
    private TextView lkGoodRecommend;
    private LinearLayout lin_good_recommend;
    private ImageView ivGoodsSourceIcon;
    private TextView lkGoodName;
    private View check_details_line15px;
    private View check_details_line3px;
    private View details_like_line30px;
    private View details_like_line15px;
    /**
     * ll_detail_data_layout holds the listing and ll_no_data_layout holds the empty state.
     * setDataLayoutShow swaps them when the Pdd or Taobao image request fails or returns a non-OK
     * result.
     */
    private LinearLayout ll_detail_data_layout, ll_no_data_layout;
    private ImageView iv_detail_page_no_data_back;
    private ImageView lkReturn;
    /**
     * Shown and dismissed only around the getTaobaoDetail request, on both its success and failure
     * paths.
     */
    private ProgressDialog progressDialog;
    /**
     * initView resizes this group to a square of screen width and adds the banner view to it.
     */
    private RelativeLayout goods_detail_bannegroup;
    private RelativeLayout lkGoodCheckDetails;
    /**
     * Holds one ImageView per non-gif detail image. A child count of zero is the signal that the
     * images still have to be fetched, and recoveryImage empties it on pause and destroy.
     */
    private LinearLayout details_taobao_images_group;
    private ImageView details_open_taobao;
    private LinearLayout ll_lk_recommend;
    private ImageView iv_details_like;
    private RecyclerView lkRecommend;
    private LinearLayout ll_like_rec;
    private ImageView iv_detail_like_rec;
    private RecyclerView recyclerview_like_rec;
    private LinearLayout ll_details_bottom;
    private Button lkShareMakeMoney;
    private Button lkShareCoupons;
    private LinearLayout lkGoodsFeedBack;
    /**
     * Scroll-to-top button. The scroll view's touch listener shows or hides it from the scroll
     * offset, and tapping it hides it again after scrolling up.
     */
    private CircleImageView goodsdeail_totopaction;
    private ScrollView lkScrollView;
    /**
     * Member read in initData and read again on each share tap. A null member sends the share tap
     * to the login screen.
     */
    private LoginBean userBean;
    /**
     * Besides showing the images, the banner's tag carries the same url list, which the banner
     * item tap reads back to build the image browser data.
     */
    private BannerView banner;
    private ShareView shareView;
    /**
     * Bottom dialog that hosts shareView. Only the JD share path opens it, through
     * showShareDialog.
     */
    private UniversalDialog shareDialog;
    /**
     * These three strings are only compared with clickFlag. onSuccessOperation matches
     * share_button and coupon_right_bottom, and any other non-empty flag, coupon_bottom included,
     * falls through to takeCouponClick.
     */
    private String share_button = "share_flag";  //分享赚钱按钮
    private String coupon_right_bottom = "coupon_right_bottom";  //领券按钮
    private String coupon_bottom = "coupon_flag";  //领券按钮
    /**
     * Listing fields start as empty strings and are filled from intent extras or from parseData,
     * then forwarded as extras to the share and coupon screens. getStringExtra returns null for a
     * missing extra, so after the extras path any of them can be null. That is why several checks
     * below test for both null and empty.
     */
    private String pic = "";
    private String smallpic = "";
    private String endprice = "";
    private String price = "";
    private String couponmoney = "";
    private String goodid = "";
    private String activityId = "";
    private String catid = "";
    private String commission = "";
    private String sales = "";
    private String itemUrl = "";
    private String pid = "";
    /**
     * The four Pdd promotion values are filled by getPddInfo on an OK response and are sent
     * unchanged in the promotion-link request.
     */
    private String clientSecret = "";
    private String clientId = "";
    private String pddPid = "";
    private String parameter = "";
    private String name = "";
    private String token = "";
    /**
     * Shop description text from httpShopDetail. It is forwarded to the share screen and stays
     * empty when the shop request has no description.
     */
    private String remnContent = "";
    /**
     * Records which button started an action that may stop at need2Authorion. onSuccessOperation
     * replays that action and then resets the flag to an empty string, so each recorded tap is
     * replayed at most once.
     */
    private String clickFlag;
    /**
     * Replaced by the response list in getTaobaoDetail. It starts as an empty list from initView.
     */
    private List<String> iagesDatas;
    /**
     * Services are created in initData. mHttpService serves the shop request and jdHttpService
     * serves the two JD link and share requests, so neither can be used before initData runs.
     */
    private HttpService mHttpService;
    private HttpService jdHttpService;
    private UserUtil userUtil;
    /**
     * Compared as a string everywhere. "2" selects the Pdd branch and FROM_JD_FLAG selects the JD
     * branch. The Tmall resource string only changes icons, and null, empty or any other value
     * takes the Taobao branch.
     */
    private String platform = "";
    //详情样式 正式图
    private final int DETAILS_TYPE = 1;
    //详情样式 二维码
    private final int DETAILS2_TYPE = 2;
    //详情样式3
    private final int DETAILS3_TYPE = 3;
    //当前使用的详情样式
    private final int DETAILS_STYLE_TYPE = DETAILS3_TYPE;
    //是否有商品大图
    private boolean ifHaveGoodsBigPic = true;
    /**
     * Last OK guess-like response, null until getList6 succeeds. Image-failure handlers pass it to
     * setGuessLikeData so recommendations can still show beside the empty layout; setGuessLikeData
     * ignores a null bean.
     */
    private LoveGoodsBean mLikeRecGoodsBean;
    //商铺信息
    private GoodsDetailShopInfoBean.ShopBean mShopBean;
    /**
     * Shop header widgets, filled only by setShopLayoutData when the shop response has a title.
     */
    private CircleImageView iv_detail_shop_head;
    private TextView tv_detail_shop_name;
    private ImageView iv_detail_shop_platfrom;
    private TextView tv_detail_shop_platfrom;
    private TextView tv_detail_shop_logistics_service;
    private TextView tv_detail_shop_goods_explain;
    private TextView tv_detail_shop_seller_service;
    private LinearLayout ll_detail_shop_layout;
    private LinearLayout ll_detail_pingfen_layout;
    /**
     * Adapter of the two-column recommendation grid, filled by setGuessLikeData. Tapping one of
     * its items opens a new detail screen for that item and finishes this one.
     */
    private OfficialAddapter secondsKillAdapter;
    /**
     * Platform progress dialog that shareView shows and dismisses through the OnShareInfo
     * callbacks registered in showShareDialog.
     */
    private android.app.ProgressDialog shareHintDialog;
    //根据详情样式切换显示相应的价格布局
    private View detailsView;

    //领券价格
    private TextView tv_goods_original_price;
    /**
     * These price-block views are found in detailsView, not in view, so they are null until
     * initDetailsView runs. setGoodsInfo and initListenner use them without a null check.
     */
    private TextView tv_goods_voucher_price;
    private TextView tv_goods_sales_volume;
    private LinearLayout lin_goods_coupon_price_view;
    private TextView tv_goods_coupon_price;
    private LinearLayout lin_goods_getcoupons;
    private TextView tv_goods_getcoupons;

    /**
     * Adapter of the horizontal list. Its tap handler restarts this screen for the tapped goods in
     * the same way as secondsKillAdapter's.
     */
    private DetailLikeRecAddapter detailLikeRecAddapter;

    /**
     * Set to this at the start of initView. Every dialog, request and toast below uses it, so
     * nothing here may run before initView.
     */
    private Context context;
    //京东
    public static final String FROM_JD_FLAG = "33";
    /**
     * Read from the "isopen_jd" extra only on the extras path of initData, with true as the
     * default. getItemJinDonLine uses it to choose how a JD link is opened.
     */
    private boolean isOpenJDApp = true;  //详情打开京东APP的标记true打开京东app false打开京东h5页面

    /**
     * Refetches detail images on every resume while the group is not GONE.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getTaobaoDetail() only requests while the group has no children, and onPause empties it,
        // so a visible group is refilled after each pause.
        if (details_taobao_images_group.getVisibility() != View.GONE) {
            getTaobaoDetail();
        }
    }

    /**
     * Frees the detail images whenever the screen leaves the foreground; onResume fetches them
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        recoveryImage();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Replays the tap recorded in clickFlag when the base class calls this. A null or empty flag
     * means no tap is pending, so nothing runs.
     */
    @Override
    public void onSuccessOperation() {
        if (clickFlag != null && !StringUtils.isEmpty(clickFlag)) {
            if (clickFlag.equals(share_button)) {
                goShareActivity();
            } else if (clickFlag.equals(coupon_right_bottom)) {
                takeRightCouponClick();
            } else {
                takeCouponClick();
            }
            // Cleared after dispatch so a later call cannot repeat the same action.
            clickFlag = "";
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Releases the trade SDK and then detaches and removes the detail images.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlibcTradeSDK.destory();
        recoveryImage();
    }

    /**
     * Builds the view tree, the banner, both recommendation lists and the share dialog, and it
     * must run before initData and initListenner, which use these fields.
     */
    @Override
    public View initView() {
        super.initView();
        context = this;

        // Inflated without a parent. The base class receives the returned view.
        view = View.inflate(context, R.layout.activity_detailspage, null);
        lin_details_view = (LinearLayout) view.findViewById(R.id.lin_details_view);
        lkGoodRecommend = (TextView) view.findViewById(R.id.lk_good_recommend);
        lin_good_recommend = (LinearLayout) view.findViewById(R.id.lin_good_recommend);
        ivGoodsSourceIcon = (ImageView) view.findViewById(R.id.iv_goods_source_icon);
        lkGoodName = (TextView) view.findViewById(R.id.lk_good_name);
        check_details_line15px = view.findViewById(R.id.check_details_line15px);
        check_details_line3px = view.findViewById(R.id.check_details_line3px);
        details_like_line30px = view.findViewById(R.id.details_like_line30px);
        details_like_line15px = view.findViewById(R.id.details_like_line15px);
        ll_detail_data_layout = (LinearLayout) view.findViewById(R.id.ll_detail_data_layout);
        ll_no_data_layout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout);
        iv_detail_page_no_data_back = (ImageView) view.findViewById(R.id.iv_detail_page_no_data_back);
        lkReturn = (ImageView) view.findViewById(R.id.lk_return);
        progressDialog = new ProgressDialog(context);
        goods_detail_bannegroup = (RelativeLayout) view.findViewById(R.id.goods_detail_bannegroup);
        // Screen width in pixels, used as the banner group's height as well. On a 1080-pixel-wide
        // screen, for example, the banner area is 1080 by 1080.
        int screenWidth = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth);
        goods_detail_bannegroup.setLayoutParams(frameLayout);
        // The banner's view is added into the square group, so it takes that size.
        banner = new BannerView((BaseActivity) context, 1);
        goods_detail_bannegroup.addView(banner.getView());
        lkGoodCheckDetails = (RelativeLayout) view.findViewById(R.id.lk_good_check_details);
        details_taobao_images_group = (LinearLayout) view.findViewById(R.id.details_taobao_images_group);
        details_open_taobao = (ImageView) view.findViewById(R.id.details_open_taobao);
        /**大家都在看的容器*/
        iagesDatas = new ArrayList<String>();
        ll_lk_recommend = (LinearLayout) view.findViewById(R.id.ll_lk_recommend);
        iv_details_like = (ImageView) view.findViewById(R.id.iv_details_like);
        lkRecommend = (RecyclerView) view.findViewById(R.id.lk_recommend);
        // Two columns, filled by setGuessLikeData through secondsKillAdapter.
        lkRecommend.setLayoutManager(new GridLayoutManager(context, 2));
        secondsKillAdapter = new OfficialAddapter((BaseActivity) context);
        lkRecommend.setAdapter(secondsKillAdapter);
        /**猜你喜欢的容器*/
        ll_like_rec = (LinearLayout) view.findViewById(R.id.ll_like_rec);
        iv_detail_like_rec = (ImageView) view.findViewById(R.id.iv_detail_like_rec);
        recyclerview_like_rec = (RecyclerView) view.findViewById(R.id.recyclerview_like_rec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the guess-like list scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_like_rec.setLayoutManager(linearLayoutManager);
        detailLikeRecAddapter = new DetailLikeRecAddapter(this);
        recyclerview_like_rec.setAdapter(detailLikeRecAddapter);

        ll_details_bottom = (LinearLayout) view.findViewById(R.id.ll_details_bottom);
        lkShareMakeMoney = (Button) view.findViewById(R.id.lk_share_make_money);
        lkShareCoupons = (Button) view.findViewById(R.id.lk_share_coupons);
        lkGoodsFeedBack = (LinearLayout) view.findViewById(R.id.id_goods_feedback);  //有问题反馈
        goodsdeail_totopaction = (CircleImageView) view.findViewById(R.id.goodsdeail_totopaction);  //返回顶部
        lkScrollView = (ScrollView) view.findViewById(R.id.lk_scrollview);

        ll_detail_shop_layout = (LinearLayout) view.findViewById(R.id.ll_detail_shop_layout);
        iv_detail_shop_head = (CircleImageView) view.findViewById(R.id.iv_detail_shop_head);
        tv_detail_shop_name = (TextView) view.findViewById(R.id.tv_detail_shop_name);
        iv_detail_shop_platfrom = (ImageView) view.findViewById(R.id.iv_detail_shop_platfrom);
        tv_detail_shop_platfrom = (TextView) view.findViewById(R.id.tv_detail_shop_platfrom);
        tv_detail_shop_logistics_service = (TextView) view.findViewById(R.id.tv_detail_shop_logistics_service);
        tv_detail_shop_goods_explain = (TextView) view.findViewById(R.id.tv_detail_shop_goods_explain);
        tv_detail_shop_seller_service = (TextView) view.findViewById(R.id.tv_detail_shop_seller_service);
        ll_detail_pingfen_layout = (LinearLayout) view.findViewById(R.id.ll_detail_pingfen_layout);

        // Share panel built with four share instructions in this order. Its view becomes the
        // content of the bottom shareDialog, which only the JD share path shows.
        shareView = new ShareView((BaseActivity) context, null);
        shareView.buildInstruct("share_wechat")
                .buildInstruct("share_wechat_friend")
                .buildInstruct("share_qq")
                .buildInstruct("share_qqspace")
                .show();
        shareHintDialog = new android.app.ProgressDialog(context);
        shareDialog = new UniversalDialog(context);
        shareDialog.setDialogGravity(Gravity.BOTTOM);
        shareDialog.setDispalay(1, RelativeLayout.LayoutParams.MATCH_PARENT);
        shareDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        shareDialog.setItemView(shareView.getView());

        // Inflates the price block and sets the price-block fields. Until this runs, setGoodsInfo
        // and the coupon click handlers would find those fields null.
        initDetailsView();

        return view;
    }

    /**
     * Picks where the listing data comes from, fills the screen and starts the platform requests.
     * It needs context and the widgets from initView.
     */
    @Override
    public void initData() {
        super.initData();
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class);
        jdHttpService = NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class);
        userUtil = new UserUtil(context);
        // The member and token are read once here. The token goes into the image, detail and
        // guess-like requests.
        userBean = userUtil.getMember();
        token = userUtil.getToken();
        // True when only an id was passed. In that case parseData starts the platform requests, so
        // this method must not start them too.
        boolean fetchById = false;
        Intent intent = getIntent();
        if (intent != null) {
            // A goodsId inside the "push_data" bundle takes priority over a plain "goodsId" extra.
            // Both paths only know the id and rely on httpGoodsDetail and parseData for every
            // other field.
            if (intent.getBundleExtra("push_data") != null && intent.getBundleExtra("push_data").getString("goodsId", null) != null) {
                goodid = intent.getBundleExtra("push_data").getString("goodsId", null);
                fetchById = true;
                httpGoodsDetail(goodid);
            } else if (!StringUtil.isEmpty(intent.getStringExtra("goodsId"))) {
                goodid = intent.getStringExtra("goodsId");
                fetchById = true;
                httpGoodsDetail(goodid);
            } else {
                // The extras path reads the id under "goodId", unlike the "goodsId" key of the
                // id-only paths. The adapter taps in initListenner use "goodId", so they always
                // land here.
                pic = intent.getStringExtra("pic");
                name = intent.getStringExtra("name");
                endprice = intent.getStringExtra("endprice");
                price = intent.getStringExtra("price");
                smallpic = intent.getStringExtra("smallpic");
                couponmoney = intent.getStringExtra("couponmoney");
                goodid = intent.getStringExtra("goodId");
                activityId = intent.getStringExtra("activityId");
                catid = intent.getStringExtra("catId");
                commission = intent.getStringExtra("commission");
                sales = intent.getStringExtra("sales");
                itemUrl = intent.getStringExtra("itemUrl");
                platform = intent.getStringExtra("platform");
                isOpenJDApp = intent.getBooleanExtra("isopen_jd", true);
            }
        }
        // On the id-only paths these run with empty fields and run again from parseData once the
        // detail response arrives.
        setGoodsDetail();
        setGoodsInfo();
        // In the two id-only paths, platform is not known yet, so parseData requests the images
        // and shop info once the detail response arrives.
        if (goodid != null && !fetchById) {
            if (isPddPlatForm()) {
                getGoodsImagePdd();
                getPddInfo();
            } else if (FROM_JD_FLAG.equals(platform)) {
                getJDGoodsImage(goodid, token);
                // JD goods hide the check-details toggle, so no detail images are fetched for
                // them.
                lkGoodCheckDetails.setVisibility(View.GONE);
            } else {
                getGoodsImage(goodid, token);
                httpShopDetail(goodid); //商铺信息
            }
        }
        /***京东不请求猜你喜欢 获取猜你喜欢数据**/
        if (!FROM_JD_FLAG.equals(platform)) {
            if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(goodid)) {
                getList6(token, name, goodid);
            }
            // Pdd goods also hide the check-details toggle. requestPlatformData does the same for
            // goods loaded by id.
            if (isPddPlatForm()) {
                lkGoodCheckDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是不是京东平台的商品
     *
     * @return
     */
    public boolean isFromJD() {
        return FROM_JD_FLAG.equals(platform);
    }

    /**
     * Wires every tap handler. It uses the price-block views and adapters created in initView, so
     * it must run after initView.
     */
    @Override
    public void initListenner() {
        super.initListenner();

        goodsdeail_totopaction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // post queues the scroll on the view's message queue, so it runs after the current
                // click has been handled.
                lkScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        lkScrollView.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                        goodsdeail_totopaction.setVisibility(View.GONE);
                    }
                });

            }
        });

        // The button's visibility is updated only on touch down and up. An offset of 0 hides it
        // and any positive offset shows it, so motion that continues after the finger lifts does
        // not update it.
        lkScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (lkScrollView.getScrollY() <= 0) {
                            goodsdeail_totopaction.setVisibility(View.GONE);
                        } else {
                            goodsdeail_totopaction.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // Returning false leaves the event to the ScrollView, which still scrolls
                // normally.
                return false;
            }
        });

        lkGoodsFeedBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Feedback needs a login. A logged-in user with a null goodid gets no response,
                // and the feedback screen receives the id and an empty type.
                if (!userUtil.isLogin()) {
                    ActivityUtil.goToActivity(DetailsPageActivity.this, LoginActivity.class);
                } else {
                    if (goodid != null) {
                        Intent intent = new Intent(DetailsPageActivity.this, FeedBackActivity.class);
                        intent.putExtra("goodsId", goodid);
                        intent.putExtra("type", "");
                        startActivity(intent);
                    }
                }
            }
        });

        // The flag is recorded before the call so that a stop inside takeRightCouponClick at
        // need2Authorion can be replayed by onSuccessOperation.
        lkShareCoupons.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickFlag = coupon_right_bottom;
                takeRightCouponClick();
            }
        });
        // Records share_button before the call so that goShareActivity can be replayed by
        // onSuccessOperation if it stops at need2Authorion.
        lkShareMakeMoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickFlag = share_button;
                takeLeftShareClick();
            }
        });

        // Toggles the detail-image group and its arrow icon. Images are fetched only when the
        // group is opened while empty, and event W6 is logged then.
        lkGoodCheckDetails.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (details_taobao_images_group.getVisibility() == View.VISIBLE) {
                    details_taobao_images_group.setVisibility(View.GONE);
                    details_open_taobao.setImageResource(R.mipmap.details_direction_bottom);
                } else {
                    details_taobao_images_group.setVisibility(View.VISIBLE);
                    details_open_taobao.setImageResource(R.mipmap.details_direction_top);
                    if (goodid != null && details_taobao_images_group.getChildCount() == 0) {
                        UMengEvent.onEventRole(context, "W6");
                        getTaobaoDetail(goodid);
                    }
                }
            }
        });
        banner.setOnBannerItemListenner(new BannerView.OnBannerItemListenner() {
            @Override
            public void bannerItemClick(BannerView view, int position) {
                UMengEvent.onEventRole(context, "W2");
                // Reads back the url list that the image callbacks stored as the banner tag. Each
                // url becomes a browse item of type "0", and the tapped position is passed along.
                ArrayList<String> bannerDatas = (ArrayList<String>) view.getTag();
                ArrayList<ImageBrowseItemBeen> imgs = new ArrayList<>();
                for (String bannerData : bannerDatas) {
                    ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                    imageBrowseItemBeen.url = bannerData;
                    imageBrowseItemBeen.type = "0";
                    imgs.add(imageBrowseItemBeen);
                }
                ImageBrowseBeen imageBrowseBeen = new ImageBrowseBeen();
                imageBrowseBeen.imgs = imgs;
                imageBrowseBeen.position = position;
                imageBrowseBeen.fileNme = goodid;//下载文件夹名称
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("image_browsedata", imageBrowseBeen);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        lkReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.finish(DetailsPageActivity.this);
            }
        });
        // Starts a fresh detail screen for the tapped goods and finishes this one. The extras
        // carry no "goodsId", so the new screen takes the extras path and needs no detail request.
        if (secondsKillAdapter != null) {
            secondsKillAdapter.setListener(new OfficialAddapter.onChildListener() {
                @Override
                public void setOnChildListener(GoodsBean bean, int position) {
                    UMengEvent.onEventRole(context, "W12");
                    Intent intent = new Intent(DetailsPageActivity.this, DetailsPageActivity.class);
                    intent.putExtra("catId", bean.getCatId());
                    intent.putExtra("pic", bean.getGoodsPic());
                    intent.putExtra("smallpic", bean.getSmallPic());
                    intent.putExtra("name", bean.getGoodsName());
                    intent.putExtra("endprice", bean.getEndPrice());
                    intent.putExtra("price", bean.getPrice());
                    intent.putExtra("couponmoney", bean.getCouponMoney());
                    intent.putExtra("goodId", bean.getGoodsId());
                    intent.putExtra("activityId", bean.getActivityId());
                    intent.putExtra("commission", bean.getCommission());
                    intent.putExtra("platform", bean.getPlatform());
                    intent.putExtra("sales", bean.getSales());
                    startActivity(intent);
                    ActivityUtil.finish(DetailsPageActivity.this);
                }
            });
        }

        if (detailLikeRecAddapter != null) {
            detailLikeRecAddapter.setOnLikeRecClikListener(new DetailLikeRecAddapter.OnLikeRecClikListener() {
                @Override
                public void likeRecClik(GoodsBean bean, int position) {
                    UMengEvent.onEventRole(context, "W12");
                    Intent intent = new Intent(DetailsPageActivity.this, DetailsPageActivity.class);
                    intent.putExtra("catId", bean.getCatId());
                    intent.putExtra("pic", bean.getGoodsPic());
                    intent.putExtra("smallpic", bean.getSmallPic());
                    intent.putExtra("name", bean.getGoodsName());
                    intent.putExtra("endprice", bean.getEndPrice());
                    intent.putExtra("price", bean.getPrice());
                    intent.putExtra("couponmoney", bean.getCouponMoney());
                    intent.putExtra("goodId", bean.getGoodsId());
                    intent.putExtra("activityId", bean.getActivityId());
                    intent.putExtra("commission", bean.getCommission());
                    intent.putExtra("platform", bean.getPlatform());
                    intent.putExtra("sales", bean.getSales());
                    startActivity(intent);
                    ActivityUtil.finish(DetailsPageActivity.this);
                }
            });
        }

        // Routes by platform. The JD and Pdd branches neither record clickFlag nor ask
        // need2Authorion.
        lin_goods_getcoupons.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UMengEvent.onEventRole(context, "W31");
                if (FROM_JD_FLAG.equals(platform)) {  //京东
                    getItemJinDonLine(goodid);
                } else if (isPddPlatForm()) {  //拼多多
                    getPddPromotionMade();
                } else {
                    // A true result from need2Authorion stops the tap here. The flag is recorded
                    // first so a later authorization success replays the coupon action.
                    clickFlag = coupon_bottom;
                    if (need2Authorion()) return;
                    gotoTaobaoCoupons();
                }
            }
        });
        // takeCouponClick asks need2Authorion itself on the Taobao branch. The flag recorded first
        // lets onSuccessOperation replay it through takeCouponClick.
        lin_goods_coupon_price_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickFlag = coupon_bottom;
                takeCouponClick();
            }
        });

        iv_detail_page_no_data_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.finish(DetailsPageActivity.this);
            }
        });

        // Any share target tap closes the bottom dialog.
        shareView.setOnShareItemClick(new ShareView.OnShareItemClick() {
            @Override
            public void itemClick(String item) {
                dismissShareDialog();
            }
        });
    }

    /**
     * Share entry point for the left bottom button and the replay of share_button.
     */
    private void takeLeftShareClick() {
        // Sharing needs the stored member, read again on each tap. JD goods go through
        // getGoodsShare, and all others go through goShareActivity.
        userBean = userUtil.getMember();
        if (userBean != null) {
            if (FROM_JD_FLAG.equals(platform)) {  //京东
                getGoodsShare(goodid, pic);
            } else {
                // Event W4 is logged only for non-JD goods.
                UMengEvent.onEventRole(context, "W4");
                clickFlag = share_button;
                goShareActivity();
            }
        } else {
            ActivityUtil.goToActivity(DetailsPageActivity.this, LoginActivity.class);
        }
    }

    /**
     * Opens the share-poster screen with the current listing fields as extras. A true
     * need2Authorion result returns before any screen is opened.
     */
    private void goShareActivity() {
        Intent intent;
        //分享页面类型固定为 "2"
        switch ("2") {
            case "1":
                //判断如果是拼多多则跳自定义分享
                if (isPddPlatForm()) {
                    intent = new Intent(DetailsPageActivity.this, CreateShapeCanChoiceActivity.class);
                } else {
                    if (need2Authorion()) return;
                    intent = new Intent(DetailsPageActivity.this, CreateShapeActivity.class);
                }
                break;
            // With the switch value fixed, this case runs. Non-Pdd goods must get past
            // need2Authorion and Pdd goods skip it, and both open CreateShapeCanChoiceActivity.
            case "2":
                if (!isPddPlatForm()) {
                    if (need2Authorion()) return;
                }
                intent = new Intent(DetailsPageActivity.this, CreateShapeCanChoiceActivity.class);
                break;
            default:
                intent = new Intent(DetailsPageActivity.this, CreateShapeActivity.class);
                break;
        }
        // These extras are put even when null. The ones guarded below are left out when empty, so
        // the receiver sees a missing extra rather than an empty string.
        intent.putExtra("catId", catid);
        intent.putExtra("goodsId", goodid);
        intent.putExtra("activityId", activityId);
        intent.putExtra("endprice", endprice);
        intent.putExtra("commission", commission);
        intent.putExtra("couponmoney", couponmoney);
        intent.putExtra("remnContent", remnContent);
        intent.putExtra("platform", platform);
        intent.putExtra("pic", pic);
        if (itemUrl != null && !"".equals(itemUrl)) {
            intent.putExtra("itemUrl", itemUrl);
        }
        if (name != null && !"".equals(name)) {
            intent.putExtra("name", name);
        }
        if (price != null && !"".equals(price)) {
            intent.putExtra("price", price);
        }
        if (!StringUtil.isEmpty(sales)) {
            intent.putExtra("sales", sales);
        }
        // The shop is known only after a Taobao-branch shop response with a title, so for other
        // goods this extra is absent.
        if (mShopBean != null) {
            intent.putExtra("shop", mShopBean);
        }
        startActivity(intent);
    }

    /**
     * Coupon path for the right bottom button. It requires a login first, and on the Taobao branch
     * it does nothing unless goodid, catid and activityId are all non-null.
     */
    private void takeRightCouponClick() {
        if (!userUtil.isLogin()) {
            ActivityUtil.goToActivity(DetailsPageActivity.this, LoginActivity.class);
        } else {
            if (FROM_JD_FLAG.equals(platform)) {  //京东
                getItemJinDonLine(goodid);
            } else if (isPddPlatForm()) {  //拼多多
                getPddPromotionMade();
            } else {
                if (goodid != null && catid != null && activityId != null) {
                    if (need2Authorion()) return;
                    openTaoBaoForCoupon();
                }
            }
        }
    }

    /**
     * The last argument is "0" when a coupon amount is present and not exactly "0", otherwise "1".
     * For example, "5" sends "0", while "" or "0" sends "1"; a string such as "0.00" is not equal
     * to "0", so it sends "0".
     */
    private void openTaoBaoForCoupon() {
        if (!StringUtil.isEmpty(couponmoney) && !couponmoney.equals("0")) {
            new AlibcTradeUtil().openTaobaoCoupons(DetailsPageActivity.this, goodid, catid, activityId, itemUrl, name, price, "0");
        } else {
            new AlibcTradeUtil().openTaobaoCoupons(DetailsPageActivity.this, goodid, catid, activityId, itemUrl, name, price, "1");
        }
    }

    /**
     * Logs W32 and routes by platform. The Taobao branch asks need2Authorion here, and
     * gotoTaobaoCoupons then checks the login.
     */
    private void takeCouponClick() {
        UMengEvent.onEventRole(context, "W32");
        if (FROM_JD_FLAG.equals(platform)) {  //京东
            getItemJinDonLine(goodid);
        } else if (isPddPlatForm()) {  //拼多多
            getPddPromotionMade();
        } else {
            if (need2Authorion()) return;
            gotoTaobaoCoupons();
        }
    }

    /**
     * Inflates the price block for the style in DETAILS_STYLE_TYPE, shows that style's separator
     * lines and appends the block at the end of lin_details_view.
     */
    private void initDetailsView() {
        // DETAILS_STYLE_TYPE is final and set to DETAILS3_TYPE, so the third case runs: the 15px
        // lines and details_price_ticket_info_view3.
        switch (DETAILS_STYLE_TYPE) {
            case DETAILS_TYPE:
                check_details_line3px.setVisibility(View.VISIBLE);
                details_like_line30px.setVisibility(View.VISIBLE);
                detailsView = View.inflate(context, R.layout.details_price_ticket_info_view, null);
                break;
            case DETAILS2_TYPE:
                check_details_line3px.setVisibility(View.VISIBLE);
                details_like_line30px.setVisibility(View.VISIBLE);
                detailsView = View.inflate(context, R.layout.details_price_ticket_info_view2, null);
                break;
            case DETAILS3_TYPE:
                check_details_line15px.setVisibility(View.VISIBLE);
                details_like_line15px.setVisibility(View.VISIBLE);
                detailsView = View.inflate(context, R.layout.details_price_ticket_info_view3, null);
                break;
        }

        // Only reached with a null detailsView if the style matches no case, in which case the
        // price-block fields stay null.
        if (detailsView == null) {
            return;
        }

        tv_goods_original_price = (TextView) detailsView.findViewById(R.id.tv_goods_original_price);
        tv_goods_voucher_price = (TextView) detailsView.findViewById(R.id.tv_goods_voucher_price);
        tv_goods_sales_volume = (TextView) detailsView.findViewById(R.id.tv_goods_sales_volume);
        lin_goods_coupon_price_view = (LinearLayout) detailsView.findViewById(R.id.lin_goods_coupon_price_view);
        tv_goods_coupon_price = (TextView) detailsView.findViewById(R.id.tv_goods_coupon_price);
        lin_goods_getcoupons = (LinearLayout) detailsView.findViewById(R.id.lin_goods_getcoupons);
        tv_goods_getcoupons = (TextView) detailsView.findViewById(R.id.tv_goods_getcoupons);
        lin_details_view.addView(detailsView);
    }

    /**
     * Pdd gallery request. An OK response feeds the banner, and anything else switches to the
     * empty layout and shows a toast.
     */
    private void getGoodsImagePdd() {
        NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class)
                .getGoodsImagePdd(NetParams.getInstance().getGoodsImagePdd(context, goodid, platform))
                .compose(RxHelper.<PddDetailPageImageBean>io_mianCall())
                .subscribe(new RxSubscribe<PddDetailPageImageBean>(context, false) {
                    @Override
                    protected void _onResult(PddDetailPageImageBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            // An OK response with no urls falls back to a one-item list: pic, or
                            // smallpic when pic is empty.
                            if (bean.getGoodsGalleryUrls().size() == 0) {
                                List<String> list = new ArrayList<>();
                                list.add(!StringUtil.isEmpty(pic) ? pic : smallpic);
                                bean.setGoodsGalleryUrls(list);
                            }
                            banner.setBannerData(bean.getGoodsGalleryUrls());
                            banner.setTag(bean.getGoodsGalleryUrls());
                        } else {
                            // A non-OK result is handled like a failure. The cached guess-like
                            // data is shown, the screen switches to the empty layout, and the
                            // result text is toasted.
                            ifHaveGoodsBigPic = false;
                            setGuessLikeData(mLikeRecGoodsBean);
                            setDataLayoutShow();
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ifHaveGoodsBigPic = false;
                        setGuessLikeData(mLikeRecGoodsBean);
                        setDataLayoutShow();
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * Hides the listing and the bottom button bar and shows the empty layout. It then gives the
     * empty layout LinearLayout params that fill its parent in both directions, replacing its
     * previous params.
     */
    private void setDataLayoutShow() {

        ll_detail_data_layout.setVisibility(View.GONE);
        ll_details_bottom.setVisibility(View.GONE);
        ll_no_data_layout.setVisibility(View.VISIBLE);
        if (ll_no_data_layout.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ll_no_data_layout.setLayoutParams(LayoutParams);
        }
    }

    /**
     * Pdd is recognised only by the exact string "2".
     */
    private boolean isPddPlatForm() {
        return !StringUtil.isEmpty(platform) && "2".equals(platform);
    }

    /**
     * 京东 获取商品图片
     * 获取原始数据和图片
     */
    private void getJDGoodsImage(final String goodId, String token) {
        DetailPageImageBean detailPageImageBean = new DetailPageImageBean();
        detailPageImageBean.token = token;
        detailPageImageBean.goodsId = goodId;
        detailPageImageBean.partnerId = "888";
        DetailsPageDataManage.getInstance().obtainDetailsImageData((BaseActivity) context, detailPageImageBean, true, new DetailsPageDataManage.ObtainDetailsPageImageCall() {
            @Override
            public void onSussess(DetailPageImageBean bean) {
                if ("OK".equals(bean.getResult())) {
                    pid = bean.getPid();
                    //非空判断
                    if (bean.getImages().size() == 0) {
                        List<String> list = new ArrayList<>();
                        list.add(!StringUtil.isEmpty(pic) ? pic : smallpic);
                        bean.setImages(list);
                    }
                    banner.setBannerData(bean.getImages());
                    banner.setTag(bean.getImages());
                }
            }

            @Override
            public void onFail(String message, boolean isNullData) {
                ifHaveGoodsBigPic = false;
                new ToastView(context, message).show();
            }
        });
    }

    /**
     * 获取原始数据和图片
     */
    private void getGoodsImage(final String goodId, String token) {
        DetailPageImageBean detailPageImageBean = new DetailPageImageBean();
        detailPageImageBean.token = token;
        detailPageImageBean.goodsId = goodId;
        detailPageImageBean.partnerId = "888";
        DetailsPageDataManage.getInstance().obtainDetailsImageData((BaseActivity) context, detailPageImageBean, false, new DetailsPageDataManage.ObtainDetailsPageImageCall() {
            @Override
            public void onSussess(DetailPageImageBean bean) {
                if ("OK".equals(bean.getResult())) {
                    pid = bean.getPid();
                    //非空判断
                    if (bean.getImages().size() == 0) {
                        List<String> list = new ArrayList<>();
                        list.add(!StringUtil.isEmpty(pic) ? pic : smallpic);
                        bean.setImages(list);
                    }
                    banner.setBannerData(bean.getImages());
                    banner.setTag(bean.getImages());
                } else {
                    // A non-OK result switches to the empty layout without a toast, while a
                    // failure below also toasts the message.
                    ifHaveGoodsBigPic = false;
                    setGuessLikeData(mLikeRecGoodsBean);
                    setDataLayoutShow();
                }
            }

            @Override
            public void onFail(String message, boolean isNullData) {
                ifHaveGoodsBigPic = false;
                setGuessLikeData(mLikeRecGoodsBean);
                setDataLayoutShow();
                new ToastView(context, message).show();
            }
        });
    }

    /**
     * Fetches the four Pdd promotion values from the service's default base URL. They are stored
     * only on an OK result, and a failure leaves the fields as they were.
     */
    private void getPddInfo() {
        NetHttpApi.getInstance().getService(HttpService.class)
                .getPddInfo(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<PddPidBean>io_mianCall())
                .subscribe(new RxSubscribe<PddPidBean>(context, false) {
                    @Override
                    protected void _onResult(PddPidBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            pddPid = bean.getPddPid();
                            clientSecret = bean.getClientSecret();
                            clientId = bean.getClientId();
                            parameter = bean.getParameter();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    /**
     * 生成拼多多推广链接
     */
    private void getPddPromotionMade() {
        if (!userUtil.isLogin()) {
            ActivityUtil.goToActivity(DetailsPageActivity.this, LoginActivity.class);
        } else {
            // When any of the four values is empty, they are requested again. The promotion
            // request below is built from the values the fields hold at this moment.
            if (StringUtil.isEmpty(pddPid) || StringUtil.isEmpty(clientId) || StringUtil.isEmpty(clientSecret) || StringUtil.isEmpty(parameter)) {
                getPddInfo();
            }
            // An empty coupon amount is sent as "0", and the field keeps "0" afterwards.
            if (StringUtil.isEmpty(couponmoney)) {
                couponmoney = "0";
            }
            NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class)
                    .getPddPromotionMade(NetParams.getInstance().getPddPromotionMade(context, goodid, name, pic, price,
                            endprice, couponmoney, "1", clientSecret, clientId, pddPid, parameter))
                    .compose(RxHelper.<PddPromotionMadeBean>io_mianCall())
                    .subscribe(new RxSubscribe<PddPromotionMadeBean>(context, true) {
                        @Override
                        protected void _onResult(PddPromotionMadeBean bean) {
                            // An OK result with an empty url opens nothing, and a non-OK result
                            // toasts the result text.
                            if ("OK".equals(bean.getResult())) {
                                if (!StringUtil.isEmpty(bean.getUrl())) {
                                    JumpActivityUtil.gotoWeChatWebViewActivity(context, "领券购买", bean.getUrl(), false);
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
    }

    /**
     * Opens the Taobao coupon page after a login check. Nothing happens unless goodid, catid and
     * activityId are all non-null.
     */
    private void gotoTaobaoCoupons() {

        if (!userUtil.isLogin()) {
            ActivityUtil.goToActivity(DetailsPageActivity.this, LoginActivity.class);
        } else {
            if (goodid != null && catid != null && activityId != null) {
                //有优惠券传 "0"，无优惠券传 "1"
                if (!StringUtil.isEmpty(couponmoney) && !couponmoney.equals("0")) {
                    new AlibcTradeUtil().openTaobaoCoupons(DetailsPageActivity.this, goodid, catid, activityId, itemUrl, name, price, "0");
                } else {
                    new AlibcTradeUtil().openTaobaoCoupons(DetailsPageActivity.this, goodid, catid, activityId, itemUrl, name, price, "1");
                }
            }
        }
    }

    /****
     * 商铺信息
     *
     * @param goodId
     */
    private void httpShopDetail(String goodId) {
        if (StringUtil.isEmpty(goodId)) return;
        mHttpService.getGoodsDetailShopInfo(NetParams.getInstance().getGoodsDetailShopInfo(context, goodId, "1"))
                .compose(RxHelper.<GoodsDetailShopInfoBean>io_mianCall()).
                subscribe(new RxSubscribe<GoodsDetailShopInfoBean>(context, false) {
                    @Override
                    protected void _onResult(GoodsDetailShopInfoBean bean) {
                        // A non-OK result leaves the shop layout and the description row as they
                        // were, while a failure hides the description row.
                        if ("OK".equals(bean.getResult())) {
                            setShopLayoutData(bean);
                            if (!StringUtil.isEmpty(bean.getDes())) {
                                lin_good_recommend.setVisibility(View.VISIBLE);
                                // The description is kept in remnContent so that goShareActivity
                                // can forward it to the share screen.
                                remnContent = bean.getDes();
                                lkGoodRecommend.setText(bean.getDes());
                            } else {
                                lin_good_recommend.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        lin_good_recommend.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fills the shop header. A null bean hides it, and a missing shop or title returns without
     * touching its visibility.
     */
    private void setShopLayoutData(GoodsDetailShopInfoBean bean) {
        if (bean == null) {
            ll_detail_shop_layout.setVisibility(View.GONE);
            return;
        }
        if (bean.getShop() == null || bean.getShop().getShopTitle() == null) {
            return;
        }
        // mShopBean is set only when a title is present, so goShareActivity forwards the shop only
        // in that case.
        mShopBean = bean.getShop();
        ll_detail_shop_layout.setVisibility(View.VISIBLE);
        ViewUtil.showImagefitCenter(context, bean.getShop().getPicPath(), iv_detail_shop_head);
        tv_detail_shop_name.setText(bean.getShop().getShopTitle());
        // The icon is Tmall when platform equals the Tmall resource string, JD for FROM_JD_FLAG,
        // and Taobao for anything else. The text shows the raw platform string.
        if (!StringUtil.isEmpty(platform)) {
            if (platform.equals(getString(R.string.string_discount_tmall))) {
                iv_detail_shop_platfrom.setImageResource(R.mipmap.icon_tmall);
            } else if (platform.equals(FROM_JD_FLAG)) {
                iv_detail_shop_platfrom.setImageResource(R.mipmap.icon_jd);
            } else {
                iv_detail_shop_platfrom.setImageResource(R.mipmap.icon_taobao);
            }
            tv_detail_shop_platfrom.setText(platform);
        }


        // The score row is shown only when all three scores are non-empty; otherwise its
        // visibility is left as the layout set it.
        if (!StringUtil.isEmpty(bean.getShop().getDeliveryScore()) && !StringUtil.isEmpty(bean.getShop().getItemScore()) && !StringUtil.isEmpty(bean.getShop().getServiceScore())) {
            ll_detail_pingfen_layout.setVisibility(View.VISIBLE);
            tv_detail_shop_logistics_service.setText(bean.getShop().getDeliveryScore());
            tv_detail_shop_goods_explain.setText(bean.getShop().getItemScore());
            tv_detail_shop_seller_service.setText(bean.getShop().getServiceScore());
        }
    }

    /**
     * 获取商品详情
     */
    private void httpGoodsDetail(String goodId) {
        GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
        goodsDetailBean.goodsId = goodId;
        goodsDetailBean.token = token;
        DetailsPageDataManage.getInstance().obtainGoodsDetailsData((BaseActivity) context, goodsDetailBean, false, new DetailsPageDataManage.ObtainGoodsDetailCall() {
            @Override
            public void onSussess(GoodsDetailBean bean) {
                if (bean == null || bean.goods == null) {
                    new ToastView(context, getResources().getString(R.string.detailpager_data_no_accuracy)).show();
                    return;
                }
                parseData(bean);
            }

            @Override
            public void onFail(String message, boolean isNullData) {
                new ToastView(context, message).show();
            }
        });
    }

    /**
     * Runs only from httpGoodsDetail with a response whose goods field is non-null.
     */
    private void parseData(GoodsDetailBean bean) {
        // Overwrites every listing field from the response, including goodid and platform.
        // endprice and commission go through StringUtil.formatPrice, and the others are taken as
        // they are. Images and shop info are then requested for the parsed platform; guess-you-like
        // is not requested from here.
        GoodsDetailBean.GoodsData goods = bean.goods;
        catid = goods.catId;
        pic = goods.goodsPic;
        name = goods.goodsName;
        endprice = StringUtil.formatPrice(goods.endPrice);
        price = goods.price;
        couponmoney = goods.couponMoney;
        goodid = goods.goodsId;
        activityId = goods.activityId;
        commission = StringUtil.formatPrice(goods.commission);
        sales = goods.sales;
        platform = goods.platform;
        setGoodsDetail();
        setGoodsInfo();
        requestPlatformData();
    }

    /**
     * Starts the per-platform requests for goods loaded by id. With a null goodid nothing is
     * requested.
     */
    private void requestPlatformData() {
        if (goodid == null) {
            return;
        }
        // Unlike initData, the Pdd branch hides the check-details toggle here, because initData's
        // guess-like block handles that only for the extras path.
        if (isPddPlatForm()) {
            getGoodsImagePdd();
            getPddInfo();
            lkGoodCheckDetails.setVisibility(View.GONE);
        } else if (FROM_JD_FLAG.equals(platform)) {
            getJDGoodsImage(goodid, token);
            lkGoodCheckDetails.setVisibility(View.GONE);
        } else {
            getGoodsImage(goodid, token);
            httpShopDetail(goodid);
        }
    }

    /**
     * When checkUserRole is true the share button shows the commission, for example "3.50" gives
     * "分享赚3.50元"; an empty commission leaves the current text unchanged. Otherwise the button
     * reads "分享商品".
     */
    private void setGoodsDetail() {
        if (userUtil.checkUserRole()) {
            if (commission != null && !"".equals(commission)) {
                lkShareMakeMoney.setText("分享赚" + commission + "元");
            }
        } else {
            lkShareMakeMoney.setText("分享商品");
        }
    }

    /**
     * Writes the listing fields into the price block, the bottom coupon button, the source icon
     * and the name. Empty fields leave the matching view unchanged, so a second call from
     * parseData only overwrites views that have data.
     */
    private void setGoodsInfo() {
        switch (DETAILS_STYLE_TYPE) {
            case DETAILS_TYPE:
                if (!StringUtil.isEmpty(price)) {
                    tv_goods_original_price.setText("原价：¥" + price);
                    //中划线
                    tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                //优惠券
                if (!StringUtil.isEmpty(couponmoney) && !couponmoney.equals("0")) {
                    lin_goods_coupon_price_view.setVisibility(View.VISIBLE);
                    tv_goods_coupon_price.setText(couponmoney + getString(R.string.string_yuan));
                } else {
                    lin_goods_coupon_price_view.setVisibility(View.GONE);
                }
                break;
            case DETAILS2_TYPE:
                if (!StringUtil.isEmpty(price)) {
                    tv_goods_original_price.setText("¥" + price);
                    tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                //优惠券
                if (!StringUtil.isEmpty(couponmoney) && !couponmoney.equals("0")) {
                    lin_goods_coupon_price_view.setVisibility(View.VISIBLE);
                    tv_goods_coupon_price.setText(couponmoney);
                } else {
                    lin_goods_coupon_price_view.setVisibility(View.GONE);
                }
                break;
            case DETAILS3_TYPE:
                // For example, price "99" is shown as "¥99". setFlags replaces the paint's flags
                // with strike-through plus anti-aliasing.
                if (!StringUtil.isEmpty(price)) {
                    tv_goods_original_price.setText("¥" + price);
                    tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                //优惠券
                if (!StringUtil.isEmpty(couponmoney) && !couponmoney.equals("0")) {
                    lin_goods_coupon_price_view.setVisibility(View.VISIBLE);
                    tv_goods_coupon_price.setText(couponmoney);
                } else {
                    lin_goods_coupon_price_view.setVisibility(View.GONE);
                }
                break;
        }

        //月销量
        if (!StringUtil.isEmpty(sales)) {
            // Shows the month-sales label, the count and the piece label separated by spaces, for
            // example 120 sold gives "<month sales> 120 <piece>".
            tv_goods_sales_volume.setText(getString(R.string.string_month_sales) + " " + sales
                    + " " + getString(R.string.string_piece));
        }
        //券后价
        if (!StringUtil.isEmpty(endprice)) {
            tv_goods_voucher_price.setText(endprice);
        }
        // JD goods show the coupon amount on the right button, for example "20" gives "领20元优惠券";
        // every other platform shows the buy-on-Taobao string.
        if (FROM_JD_FLAG.equals(platform)) {
            lkShareCoupons.setText("领" + couponmoney + "元优惠券");
        } else {
            lkShareCoupons.setText(getString(R.string.detailpager_goto_taobao_buy));
        }
        if (!StringUtil.isEmpty(platform)) {
            // Same icon order as the shop header, with "2" added for the Pdd icon. No icon is set
            // when platform is empty.
            if (platform.equals(getString(R.string.string_discount_tmall))) {
                ivGoodsSourceIcon.setImageResource(R.mipmap.icon_tmall);
            } else if ("2".equals(platform)) {
                ivGoodsSourceIcon.setImageResource(R.mipmap.icon_pdd);
            } else if (platform.equals(FROM_JD_FLAG)) {
                ivGoodsSourceIcon.setImageResource(R.mipmap.icon_jd);
            } else {
                ivGoodsSourceIcon.setImageResource(R.mipmap.icon_taobao);
            }
        }
        //商品名称
        if (name != null && !"".equals(name)) {
            if (!StringUtil.isEmpty(platform)) {
                // The name is indented by five spaces whenever a platform is known, which is also
                // the case where a source icon was set above.
                lkGoodName.setText("     " + name);
            } else {
                lkGoodName.setText(name);
            }
        }
    }

    /**
     * Fetches detail images only when an id exists and the group is empty, so repeated resumes do
     * not add duplicate images.
     */
    private void getTaobaoDetail() {
        if (goodid != null && details_taobao_images_group.getChildCount() == 0) {
            getTaobaoDetail(goodid);
        }
    }

    /**
     * 获取淘宝商品详情
     */
    private void getTaobaoDetail(String goodsId) {
        progressDialog.showDialog();
        TaobaoDetailBean taobaoDetailBean = new TaobaoDetailBean();
        taobaoDetailBean.goodsId = goodsId;
        DetailsPageDataManage.getInstance().obtainTaoBaoDetailData((BaseActivity) context, taobaoDetailBean, false, new DetailsPageDataManage.ObtainTaobaoDetailsCall() {
            @Override
            public void onSussess(TaobaoDetailBean bean) {
                iagesDatas = bean.images;
                // A null or empty list adds nothing, so the group stays empty and the next resume
                // or expand requests again.
                if (iagesDatas != null && iagesDatas.size() > 0) {
                    for (int i = 0; i < iagesDatas.size(); i++) {
                        //过滤掉gif图片
                        if (!iagesDatas.get(i).endsWith(".gif")) {
                            ImageView iv = new ImageView(DetailsPageActivity.this);
                            details_taobao_images_group.addView(iv);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            iv.setLayoutParams(params);
                            Glide.with(DetailsPageActivity.this).load(iagesDatas.get(i)).into(iv);
                        }
                    }
                }
                // The dialog is dismissed on both paths, so every showDialog is matched.
                progressDialog.dismissDialog();
            }

            @Override
            public void onFail(String message, boolean isNullData) {
                progressDialog.dismissDialog();
                new ToastView(context, message).show();
            }
        });
    }

    /**
     * 获取猜你喜欢
     */
    private void getList6(String token, String key, String neGoodsId) {
        LoveGoodsBean loveGoodsBean = new LoveGoodsBean();
        loveGoodsBean.token = token;
        loveGoodsBean.key = key;
        loveGoodsBean.neGoodsId = neGoodsId;
        DetailsPageDataManage.getInstance().obtainLoveGoodsData((BaseActivity) context, loveGoodsBean, false, new DetailsPageDataManage.ObtainLoveGoodsCall() {
            @Override
            public void onSussess(LoveGoodsBean bean) {
                // An OK result is cached in mLikeRecGoodsBean and shown. A non-OK result only
                // turns off the scroll view's fill-viewport.
                if ("OK".equals(bean.getResult())) {
                    mLikeRecGoodsBean = bean;
                    setGuessLikeData(mLikeRecGoodsBean);
                } else {
                    lkScrollView.setFillViewport(false);
                }
            }

            @Override
            public void onFail(String message, boolean isNullData) {
                // A failure also hides the scroll-to-top button.
                lkScrollView.setFillViewport(false);
                goodsdeail_totopaction.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the recommendation grid when the list has items and hides both recommendation sections
     * otherwise. The horizontal list is hidden in both cases.
     */
    private void setGuessLikeData(LoveGoodsBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getList() != null && bean.getList().size() > 0) {
            ll_like_rec.setVisibility(View.GONE);
            ll_lk_recommend.setVisibility(View.VISIBLE);
            secondsKillAdapter.setList(bean.getList());
        } else {
            ll_like_rec.setVisibility(View.GONE);
            ll_lk_recommend.setVisibility(View.GONE);
            // When the empty layout is showing, it is stretched to fill its parent again after the
            // recommendation sections are hidden.
            if (ll_no_data_layout.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ll_no_data_layout.setLayoutParams(LayoutParams);
            }
        }
    }

    //回收详情图片
    private void recoveryImage() {
        // Detaches the drawables of the detail images, leaving their bitmaps to the image loader
        // that owns them, then removes every child. Emptying the group is what makes
        // getTaobaoDetail fetch again on the next
        // resume or expand. The cast holds because getTaobaoDetail only ever adds ImageViews to
        // this group.
        int childCount = details_taobao_images_group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView childAt = (ImageView) details_taobao_images_group.getChildAt(i);
            Drawable drawable = childAt.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            childAt.setImageDrawable(null);
        }
        details_taobao_images_group.removeAllViews();
        //提示系统回收
        System.gc();
    }

    /**
     * 获取京东联盟链接
     */
    public void getItemJinDonLine(String skuId) {
        if (skuId == null || "".equals(skuId)) return;
        jdHttpService.itemJinDonLine(NetParams.getInstance().itemJinDonLine(context, skuId)).compose(RxHelper.<JDUrlBean>io_mianCall())
                .subscribe(new RxSubscribe<JDUrlBean>(context, true) {
                    @Override
                    protected void _onResult(JDUrlBean bean) {
                        if (bean.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(bean.getUrl())) {
                                // With isOpenJDApp true, the JD app opens the link when
                                // LK_Utils.isHasJdong finds it, and otherwise the in-app web view
                                // opens it with an empty title. With isOpenJDApp false, a plain
                                // VIEW intent hands the url to the system.
                                if (isOpenJDApp) {
                                    if (LK_Utils.isHasJdong(context)) {
                                        //打开京东app
                                        JDKeplerUtil.openJdAppPage((DetailsPageActivity) context, bean.getUrl());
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
                            // A non-OK result toasts the result text, and an OK result with an
                            // empty url does nothing.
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
     * 获取京东分享相关配置
     */
    public void getGoodsShare(String sku, final String goodsPic) {
        if (sku == null || "".equals(sku)) return;
        jdHttpService.jdongShare(NetParams.getInstance().itemJinDonLine(context, sku)).compose(RxHelper.<JdongShareBean>io_mianCall())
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
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * 显示分享弹框
     */
    private void showShareDialog(final String shareContent, final String goodsPic) {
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
                // An empty goodsPic returns a bean with neither images nor text, because both are
                // set only inside this check.
                if (!StringUtil.isEmpty(goodsPic)) {
                    List<EnhanceShareImageBeen> shareImageUrls = new ArrayList<>();
                    EnhanceShareImageBeen shareImage = new EnhanceShareImageBeen();
                    shareImage.image_url = goodsPic;
                    shareImageUrls.add(shareImage);
                    bean.shareImageUrls = shareImageUrls;
                    bean.shareText = shareContent;
                }
                return bean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                // Returning null supplies no network parameters, so the share relies only on
                // getShareParam.
                return null;
            }

            @Override
            public void onError(String flag) {
            }
        });
    }

    /**
     * Null-checked because it is called from the share item tap, which only closes the dialog.
     */
    private void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    //禁止当前Activity滑动退出
    @Override
    public boolean slideRightBack() {
        return false;
    }
}
