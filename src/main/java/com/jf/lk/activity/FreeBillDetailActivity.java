/*
 * Shows the detail screen of one free-order goods item and drives its actions through server
 * calls. initView builds the views, initData reads the intent extras and binds mHttpService, and
 * initListenner wires the clicks, so initView must come first and initData must run before
 * onResume, whose getGoodsDetail uses mHttpService. Each onResume refetches the detail;
 * setGoodsData fills the labels, stores the server's type and ifNotice, and setBtnStatus relabels
 * the main button from type. That button's handler dispatches on the same type to the help,
 * open-group, poster, buy or quota-detail paths, some of which change type or refetch the detail.
 */
package com.jf.lk.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.FreeBillBuyBean;
import com.sdk.jf.core.bean.FreeBillDetailBean2;
import com.sdk.jf.core.bean.FreeBillDetailNNoticeBean;
import com.sdk.jf.core.bean.FreeBillHelpFraiendBean;
import com.sdk.jf.core.bean.FreeBillRuleBean;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.LK_Detail2Bean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.LoveGoodsBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.adapter.FreeBillThumbsUpAdapter;
import com.sdk.jf.core.modular.adapter.OfficialAddapter;
import com.sdk.jf.core.modular.dialog.FreeBillRuleDialog;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.banner.BannerView;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.jdong.JDKeplerUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FreeBillDetailActivity extends BaseActivity {
    private ImageView ivBack;
    /**
     * Main action button; its label comes from setBtnStatus and its click dispatches on the type
     * field.
     */
    private TextView tvGotoStart;
    /**
     * Shows the remaining quota count from the detail response; it turns grey when that count is
     * 0.
     */
    private TextView RestNum;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvSalesNumber;
    private TextView tvEndPrice;
    private TextView tvNumber;
    private TextView tvGoodsContent;
    private RecyclerView lkRecommend;
    private CircleImageView lkHomeAction;
    private ScrollView lkScrollView;
    private OfficialAddapter secondsKillAdapter;
    private RecyclerView recyclerViewNum;
    private TextView tvThumbsNameNumLeft;
    private TextView tvThumbsNameNum;
    private LinearLayout llThumbsLayout;
    private View view;
    private BannerView banner;
    private Context mContext;
    private FreeBillThumbsUpAdapter freeBillThumbsUpAdapter;
    private LinearLayout freebilldetail_goods_group;
    private LinearLayout llStartRemind;
    private ImageView ivStartRemind;
    private TextView tvStartRemind;
    /**
     * Read from the "ifPush" extra, defaulting to 0, and sent with every detail request in
     * getGoodsDetail.
     */
    private int ifPush = 0;
    /**
     * Normalized in initData so that a protocol-relative URL gets an "http:" scheme.
     */
    private String goodsPic = "";
    private String goodsName = "";
    private String recommendedContent = "";
    private String price = "";
    private UserUtil userUtil;
    /**
     * Filled from the "goodId" extra, or from the detail response when that extra is null or
     * empty. The detail-image request and the buy-URL request both key on it, and the detail
     * toggle shows a toast instead while it is null.
     */
    private String goodsId;
    /**
     * Key for the detail, open-group, help, remind and rule requests and for the quota-detail
     * screen; getGoodsDetail stops with a toast when it is null or empty.
     */
    private String goodsFreeId;
    private HttpService mHttpService;
    private ProgressDialog progressDialog;
    private TextView tv_order_time;
    /**
     * Shown as-is inside the welfare-count label; it comes from the intent and is never refreshed
     * by the server.
     */
    private String num;
    private TextView tvFreeBillRule;
    private TextView tvAwardList;
    private String sales;
    private RelativeLayout rlGoTaoBao;
    private LinearLayout lltActivityImages;
    /**
     * Replaced by the image list of each successful detail-image response; only entries not ending
     * in ".gif" become views.
     */
    private List<String> imagesDetail = new ArrayList<>();
    /**
     * The meaning is inverted: true means the images are hidden and the next tap expands them,
     * false means they are showing and the next tap hides them.
     */
    private boolean isDetailShowing = true;
    /**
     * True until the first expand whose request does not fail. Only that expand requests the detail images, so they are
     * appended to lltActivityImages once and later taps just toggle visibility.
     */
    private boolean isDetailHasRequest = true;
    private ImageView ivDetailRight;
    private FreeBillRuleDialog mFreeBillRuleDialog;
    private View line;
    private LinearLayout llBottomLayout;
    private String randCode;
    /**
     * Button state code, "1" to "8", taken from the detail response or from getHelpFriends. It
     * stays null until the first detail response that carries a non-empty type, and until then the
     * main button's click matches no branch and does nothing.
     */
    private String type;
    /**
     * Server flag for the start reminder, "0" off or "1" on; it is refreshed on each detail load
     * and styles the remind row.
     */
    private String ifNotice;
    /**
     * -1 when the "ifStart" extra is absent, which makes setGoodsData leave the remind row as it
     * is; 0 shows the row and any other value hides it.
     */
    private int ifStart;
    /**
     * Notification id that sendNotification passes to both notify and cancel.
     */
    private int PINGTUAN_MIANDAN = 1;
    /**
     * Time of the last accepted remind tap; 0 at start, so the first tap always passes the 2000 ms
     * throttle.
     */
    private long lastTime = 0;
    private long currenTime = 0;

    @Override
    public View initView() {
        mContext = this;
        view = View.inflate(mContext, R.layout.activity_freebilldetail, null);
        freebilldetail_goods_group = (LinearLayout) view.findViewById(R.id.freebilldetail_goods_group);
        llStartRemind = (LinearLayout) view.findViewById(R.id.ll_freebill_tixing);
        ivStartRemind = (ImageView) view.findViewById(R.id.iv_freebill_tixing);
        tvStartRemind = (TextView) view.findViewById(R.id.tv_freebill_tixing);
        ivBack = (ImageView) view.findViewById(R.id.lk_return);
        tvGotoStart = (TextView) view.findViewById(R.id.lk_share_coupons);
        RestNum = (TextView) view.findViewById(R.id.lk_share_make_money);
        tvGoodsName = (TextView) view.findViewById(R.id.lk_good_name);
        tvGoodsContent = (TextView) view.findViewById(R.id.lk_good_recommend);
        tvEndPrice = (TextView) view.findViewById(R.id.lk_good_money);
        tvGoodsPrice = (TextView) view.findViewById(R.id.lk_good_original_price);
        tvSalesNumber = (TextView) view.findViewById(R.id.lk_good_sales_volume);
        tvNumber = (TextView) view.findViewById(R.id.tv_freebill_num);
        lkHomeAction = (CircleImageView) view.findViewById(R.id.lk_home_action);
        lkScrollView = (ScrollView) view.findViewById(R.id.lk_scrollview);
        lkRecommend = (RecyclerView) view.findViewById(R.id.lk_recommend);
        line = view.findViewById(R.id.view_freebilldetail_line);

        llThumbsLayout = (LinearLayout) view.findViewById(R.id.ll_thumbsup_layout);
        tvThumbsNameNumLeft = (TextView) view.findViewById(R.id.tv_thumbsup_name_num_left);

        tvThumbsNameNum = (TextView) view.findViewById(R.id.tv_thumbsup_name_num);
        recyclerViewNum = (RecyclerView) view.findViewById(R.id.freebill_detail_recyclerview);
        tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
        tvFreeBillRule = (TextView) view.findViewById(R.id.tv_freebill_deatil_rule);
        tvAwardList = (TextView) view.findViewById(R.id.tv_freebill_deatil_award_list);
        lltActivityImages = (LinearLayout) view.findViewById(R.id.llt_activity_images);
        rlGoTaoBao = (RelativeLayout) view.findViewById(R.id.lk_good_check_details);
        ivDetailRight = (ImageView) view.findViewById(R.id.lk_good_check_details_right);
        // Created here even though the field is declared further down.
        iagesDatas = new ArrayList<>();
        llBottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_layout);

        // The banner is built in code and inserted at index 0, so it sits above every child
        // declared in the layout's goods group.
        banner = new BannerView((BaseActivity) mContext, 1);
        View bannerView = banner.getView();
        freebilldetail_goods_group.addView(bannerView,0);
        // The banner's height is set to the screen width, which makes it square: a 1080 px wide
        // display gives a 1080 by 1080 banner.
        int width = ((BaseActivity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
        bannerView.setLayoutParams(bannerParams);

        // Horizontal strip that shows the avatars of friends who have already given thumbs-up.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewNum.setLayoutManager(mLayoutManager);
        freeBillThumbsUpAdapter = new FreeBillThumbsUpAdapter(this);
        recyclerViewNum.setAdapter(freeBillThumbsUpAdapter);
        return view;
    }

    @Override
    public void initData() {

        //得到传递过来的数据
        ifPush = getIntent().getIntExtra("ifPush", 0);
        // The extra key is "goodId"; it may be null, and setGoodsData fills it in later from the
        // response.
        goodsId = getIntent().getStringExtra("goodId");
        price = getIntent().getStringExtra("price");
        goodsFreeId = getIntent().getStringExtra("goodsFreeId");
        num = getIntent().getStringExtra("num");
        sales = getIntent().getStringExtra("sales");
        goodsPic = getIntent().getStringExtra("goodsPic");
        if (goodsPic != null && !"".equals(goodsPic) && goodsPic.startsWith("//")) {
            goodsPic = "http:" + goodsPic;
        }
        goodsName = getIntent().getStringExtra("goodsName");
        recommendedContent = getIntent().getStringExtra("recommendedContent");
        ifStart = getIntent().getIntExtra("ifStart", -1);

        userUtil = new UserUtil(mContext);
        // Bound to the free-bill base URL, which serves the detail, open-group, help, remind,
        // buy-URL and rule calls. The detail images and the recommendation list use a separate
        // service on GOODS_URL.
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.FREEBILL_API, HttpService.class);

        // Recommendations show in two columns, and their clicks go through the listener set in
        // initListenner.
        lkRecommend.setLayoutManager(new GridLayoutManager(mContext, 2));
        secondsKillAdapter = new OfficialAddapter(this);
        lkRecommend.setAdapter(secondsKillAdapter);

    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void initListenner() {
        //页面滚动时按钮显示与隐藏
        lkHomeAction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The scroll is posted so that it runs after any pending layout on the view's
                // queue, and the button is hidden because the view is then back at the top.
                lkScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        lkScrollView.scrollTo(0, 0);
                        lkHomeAction.setVisibility(View.GONE);
                    }
                });
            }
        });
        // After the finger lifts while scrollY is above 0, the handler polls scrollY every 5 ms.
        // Once two reads match, the fling has ended and the back-to-top button shows. For example,
        // reads of 400, 520, 560 and 560 show the button at the fourth read. Any touch hides it
        // again.
        lkScrollView.setOnTouchListener(new View.OnTouchListener() {

            private int lastY = 0;
            // Used only as the message code that handleMessage matches, so the handler ignores any
            // other message.
            private int touchEventId = -9983761;
            // Built with no Looper argument, so it uses the Looper of the thread running
            // initListenner, and its messages run on that thread.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;

                    // The button is hidden first on every poll and shown again only when the
                    // scroll has stopped.
                    lkHomeAction.setVisibility(View.GONE);
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            // 滑动结束，显示回到顶部按钮
                            lkHomeAction.setVisibility(View.VISIBLE);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(
                                    touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lkHomeAction.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_UP:
                        lkHomeAction.setVisibility(View.GONE);
                        if (lkScrollView.getScrollY() > 0) {
                            handler.sendMessageDelayed(
                                    handler.obtainMessage(touchEventId, v), 5);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lkHomeAction.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the ScrollView still scrolls and
                // flings as usual.
                return false;
            }
        });

        //返回按钮
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.finish(FreeBillDetailActivity.this);
            }
        });

        //猜你喜欢跳转页面
        secondsKillAdapter.setListener(new OfficialAddapter.onChildListener() {
            @Override
            public void setOnChildListener(GoodsBean goodsBean, int position) {
                // 点击商品打点
                UMengEvent.onEventRole(mContext, "W13");
                Intent intent = new Intent(FreeBillDetailActivity.this, DetailsPageActivity.class);
                intent.putExtra("catId", goodsBean.getCatId());
                intent.putExtra("pic", goodsBean.getGoodsPic());
                intent.putExtra("smallpic", goodsBean.getSmallPic());
                intent.putExtra("name", goodsBean.getGoodsName());
                intent.putExtra("endprice", goodsBean.getEndPrice());
                intent.putExtra("price", goodsBean.getPrice());
                intent.putExtra("couponmoney", goodsBean.getCouponMoney());
                intent.putExtra("goodId", goodsBean.getGoodsId());
                intent.putExtra("activityId", goodsBean.getActivityId());
                intent.putExtra("commission", goodsBean.getCommission());
                intent.putExtra("platform", goodsBean.getPlatform());
                intent.putExtra("sales", goodsBean.getSales());
                startActivity(intent);

                ActivityUtil.finish(FreeBillDetailActivity.this);
            }
        });

        //轮播图的点击事件
        banner.setOnBannerItemListenner(new BannerView.OnBannerItemListenner() {
            @Override
            public void bannerItemClick(BannerView convenientBanner, int position) {
                // 点击轮播图打点
                UMengEvent.onEventRole(mContext, "O31");
                ArrayList<String> strPicUrl = (ArrayList<String>) convenientBanner.getTag();
                ArrayList<ImageBrowseItemBeen> imagList = new ArrayList<ImageBrowseItemBeen>();
                for (String str : strPicUrl) {
                    ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                    imageBrowseItemBeen.url = str;
                    imageBrowseItemBeen.type = "0";
                    imagList.add(imageBrowseItemBeen);
                }
                ImageBrowseBeen browseBeen = new ImageBrowseBeen();
                browseBeen.imgs = imagList;
                browseBeen.position = position;
                browseBeen.fileNme = "image";
                Intent intent1 = new Intent(mContext, ImageBrowseActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("image_browsedata", browseBeen);
                intent1.putExtras(mBundle);
                startActivity(intent1);
            }
        });

        // Expands and collapses the detail images. Trace: the first tap requests them, shows the
        // container and clears both flags; the second tap hides it; the third only shows it again,
        // with no new request. If the request fails, _onError sets isDetailHasRequest back to
        // true, so the next expand requests again.
        rlGoTaoBao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (goodsId != null) {
                    if (isDetailShowing) {
                        if (isDetailHasRequest) {
                            UMengEvent.onEventRole(mContext, "O34");
                            getDetai2(goodsId);
                            lltActivityImages.setVisibility(View.VISIBLE);
                            isDetailShowing = false;
                            // Both flags are cleared before the response arrives. Later taps only
                            // toggle visibility, unless the request fails.
                            isDetailHasRequest = false;
                        } else {
                            lltActivityImages.setVisibility(View.VISIBLE);
                            isDetailShowing = false;
                        }
                        // The arrow icon switches to match the expanded or collapsed state.
                        ivDetailRight.setImageResource(R.mipmap.lk_check_details);
                    } else {
                        lltActivityImages.setVisibility(View.GONE);
                        isDetailShowing = true;
                        ivDetailRight.setImageResource(R.mipmap.lk_tab_right);
                    }

                } else {
                    new ToastView(mContext, "暂时找不到宝贝详情哦").show();
                }
            }
        });

        // Needs a logged-in member with a token; without one the tap does nothing. The handler
        // then dispatches on the type from the last response. Type "6", a null type and any
        // unknown value match no branch, so the tap does nothing.
        tvGotoStart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                LoginBean member = userUtil.getMember();
                if (member == null || member.getToken() == null) {
                    return;
                }
                if ("1".equals(type)) {//点赞
                    getHelpFriends();
                } else if ("2".equals(type)) {//我要福利
                    getOpenGroupPurchase();
                } else if ("3".equals(type)) {//我要分享
                    goToPosterActivity();
                } else if ("4".equals(type)) {//名额已满
                    new ToastView(mContext, "名额已满").show();
                } else if ("5".equals(type)) {//我要下单
                    toTaoBaoPayOrder();
                } else if ("7".equals(type)) {//已填单
                    new ToastView(mContext, "您已经提交订单了").show();
                } else if ("8".equals(type)) {//名额明细
                    UMengEvent.onEventRole(mContext, "O33");
                    Intent intent = new Intent(FreeBillDetailActivity.this, FreeBillNameDetailActivity2.class);
                    intent.putExtra("goodsFreeId", goodsFreeId);
                    startActivity(intent);
                }
            }
        });

        // Throttles remind taps to one per 2000 ms. lastTime moves only when a tap is accepted:
        // with taps at t, t+1500 and t+2500, the second tap shows a toast and the third passes,
        // since 2500 is above 2000.
        llStartRemind.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                currenTime = Calendar.getInstance().getTimeInMillis();
                if (currenTime - lastTime > 2000){
                    sendRemind();
                    lastTime = currenTime;
                }else {
                    new ToastView(mContext,"操作太频繁，请稍后再试").show();
                }
            }
        });

        tvFreeBillRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengEvent.onEventRole(mContext, "O32");

                getFreeBillRule();
            }
        });

        // Opens the same quota-detail screen that type "8" opens from the main button.
        tvAwardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengEvent.onEventRole(mContext, "O33");

                Intent intent = new Intent(FreeBillDetailActivity.this, FreeBillNameDetailActivity2.class);
                intent.putExtra("goodsFreeId", goodsFreeId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        getGoodsDetail();
    }

    /**
     * Loads the free-bill detail for goodsFreeId and ifPush. An "OK" result with non-null goods
     * info goes to setGoodsData, and an "OK" result with null info changes nothing. Any other
     * result string, or a transport error message, is shown as a toast.
     */
    public void getGoodsDetail() {

        if (goodsFreeId == null || "".equals(goodsFreeId)) {
            new ToastView(mContext, "商品跑到外太空了T_T").show();
            return;
        }

        mHttpService.getFreeBillDetail(NetParams.getInstance().getFreeBillPlaceDetails(this, goodsFreeId, ifPush))
                .compose(RxHelper.<FreeBillDetailBean2>io_mianCall())
                .subscribe(new RxSubscribe<FreeBillDetailBean2>(this, false) {
                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                    }

                    @Override
                    protected void _onResult(FreeBillDetailBean2 freeBillDetailBean) {

                        if ("OK".equals(freeBillDetailBean.getResult())) {
                            if (freeBillDetailBean.getGoodsFreeInfo() != null) {
                                setGoodsData(freeBillDetailBean);
                            }
                        } else {
                            new ToastView(mContext, freeBillDetailBean.getResult()).show();
                        }
                    }
                });

    }

    private List<String> iagesDatas;

    /**
     * Fills the screen from the response. Name, price, sales, welfare count and recommendation
     * text come from the launch extras, while remaining count, button type, reminder flag, order
     * time and thumbs-up list come from the response.
     */
    private void setGoodsData(FreeBillDetailBean2 freeBillDetailBean) {

        // The banner is updated only when there are images, so an empty list keeps whatever the
        // banner showed before.
        if (freeBillDetailBean.getGoodsFreeInfo().getImages() != null &&
                freeBillDetailBean.getGoodsFreeInfo().getImages().size() > 0) {
            banner.setBannerData(freeBillDetailBean.getGoodsFreeInfo().getImages());
            banner.setTag(freeBillDetailBean.getGoodsFreeInfo().getImages());
        }

        // The response supplies goodsId only when the launch extras did not, and the detail-image
        // and buy requests need it.
        if (goodsId == null || "".equals(goodsId)) {
            goodsId = freeBillDetailBean.getGoodsFreeInfo().getGoodsId();
        }

        llBottomLayout.setVisibility(View.VISIBLE);
        tvGoodsName.setText(goodsName);
        if (!StringUtil.isEmpty(recommendedContent)) {
            tvGoodsContent.setVisibility(View.VISIBLE);
            tvGoodsContent.setText(recommendedContent);
        }
        tvEndPrice.setText("￥" + price);
        tvSalesNumber.setText("月销" + sales);
        tvNumber.setText("福利" + num + "份");
        RestNum.setText("剩" + freeBillDetailBean.getGoodsFreeInfo().getRestNum() + "份");
        // Only a count of 0 sets colors; a later non-zero count leaves the current colors in
        // place.
        if (freeBillDetailBean.getGoodsFreeInfo().getRestNum() == 0) {
            RestNum.setBackgroundColor(getResources().getColor(R.color.mycolor_DDD9DA));
            RestNum.setTextColor(getResources().getColor(R.color.mycolor_454545));
        }

        // A null or empty type from the server keeps the previous type and button label.
        if (freeBillDetailBean.getGoodsFreeInfo().getType() != null && !"".equals(freeBillDetailBean.getGoodsFreeInfo().getType())) {
            this.type = freeBillDetailBean.getGoodsFreeInfo().getType();
            setBtnStatus(type);
        }
        this.ifNotice = freeBillDetailBean.getGoodsFreeInfo().getIfNotice();

        //设置提醒开团逻辑判断
        if (ifNotice != null && ifStart != -1) {
            if (ifStart == 0) {
                line.setVisibility(View.VISIBLE);
                llStartRemind.setVisibility(View.VISIBLE);
                if ("0".equals(ifNotice)) {
                    ivStartRemind.setImageResource(R.mipmap.freebill_detail_remind_gray);
                    tvStartRemind.setTextColor(Color.parseColor("#FF7720"));
                } else if ("1".equals(ifNotice)) {
                    ivStartRemind.setImageResource(R.mipmap.freebill_detail_remind_theme);
                    tvStartRemind.setTextColor(getResources().getColor(R.color.my_white));
                    tvStartRemind.setBackgroundColor(Color.parseColor("#FF7720"));
                }
            } else {
                line.setVisibility(View.GONE);
                llStartRemind.setVisibility(View.GONE);
            }
        }

        // For example "30" becomes "30分钟内下单"; a null or empty value falls back to "下单".
        if (freeBillDetailBean.getGoodsFreeInfo().getFreeOvertime() != null && !"".equals(freeBillDetailBean.getGoodsFreeInfo().getFreeOvertime())) {
            tv_order_time.setText(freeBillDetailBean.getGoodsFreeInfo().getFreeOvertime() + "分钟内下单");
        } else {
            tv_order_time.setText("下单");
        }

        setThumbsUpData(freeBillDetailBean);

    }

    /**
     * Maps a type code to the button label; an unknown code leaves the label unchanged. Only "6"
     * and "8" set colors, so colors set by one of them stay in place after a later switch to
     * another code.
     */
    private void setBtnStatus(String type) {
        if ("1".equals(type)) {//点赞
            tvGotoStart.setText("点赞");
        } else if ("2".equals(type)) {//我要福利
            tvGotoStart.setText("我要福利");
        } else if ("3".equals(type)) {//我要分享
            tvGotoStart.setText("我要分享");
        } else if ("4".equals(type)) {//名额已满
            tvGotoStart.setText("名额已满");
        } else if ("5".equals(type)) {//我要下单
            tvGotoStart.setText("我要下单");
        } else if ("6".equals(type)) {//已经超时
            tvGotoStart.setText("已经超时");
            tvGotoStart.setBackgroundColor(getResources().getColor(R.color.mycolor_b4b4b4));
            tvGotoStart.setTextColor(getResources().getColor(R.color.mycolor_454545));
        } else if ("7".equals(type)) {//已填单
            tvGotoStart.setText("已填单");
        } else if ("8".equals(type)) {//名额明细
            tvGotoStart.setText("名额明细");
            tvGotoStart.setBackgroundColor(getResources().getColor(R.color.mycolor_theme));
            tvGotoStart.setTextColor(getResources().getColor(R.color.my_white));
        }
    }

    /**
     * The praise list must be non-null, since its size is read directly. The adapter is updated
     * only when the list has entries, so an empty list hides the left label but keeps the previous
     * avatars.
     */
    private void setThumbsUpData(FreeBillDetailBean2 freeBillDetailBean) {

        if (freeBillDetailBean == null) {
            llThumbsLayout.setVisibility(View.GONE);
        } else {
            llThumbsLayout.setVisibility(View.VISIBLE);
        }

        List<FreeBillDetailBean2.GoodsFreeInfoBean.ThumbsUpName> freePraiseList = freeBillDetailBean.getGoodsFreeInfo().getFreePraiseList();
        // Shows the number of thumbs-up the user needs from friends, taken from the goods-free
        // record's fission count.
        tvThumbsNameNum.setText("(需要" + freeBillDetailBean.getGoodsFreeInfo().getGoodsFree().getFissionNum() + "人帮你点赞)");
        if (freePraiseList.size() > 0) {
            tvThumbsNameNumLeft.setVisibility(View.VISIBLE);
            freeBillThumbsUpAdapter.setList(freePraiseList);
        } else {
            tvThumbsNameNumLeft.setVisibility(View.GONE);
        }

    }

    /**
     * The poster screen receives only goodsFreeId.
     */
    private void goToPosterActivity() {
        //海报页面
        Intent intent = new Intent(this, FreeBillPosterActivity.class);
        intent.putExtra("goodsFreeId", goodsFreeId);
        startActivity(intent);
    }

    //发送通知栏
    private void sendNotification() {

        //通知栏上的标题
        String title = "福利来啦";
        //通知栏上的内容
        String text = "尊敬的贵客，恭喜您获得福利资格，请在30分钟内下单！超时将失去难得的好福利哦。";
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //加一个Intent，是为点击后跳转到另一个页面
        Intent intent1 = new Intent(this, FreeBillDetailActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and replaces
        // its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification build = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.logo_icon)   //布局中的那个大图标
                .setAutoCancel(true) //实现通知栏在点击之后自动消失
                .setContentTitle(title)       // 设置通知栏标题
                .setContentText(text) // 设置通知栏显示内容
                .setContentIntent(pendingIntent)   //绑定Intent
                .setDefaults(Notification.DEFAULT_SOUND)      // 使用系统默认的提示音
                .setDefaults(Notification.DEFAULT_LIGHTS)     //设置三色灯显示提醒
                .build();
        // This assignment replaces any flags the builder set with FLAG_AUTO_CANCEL alone.
        build.flags = Notification.FLAG_AUTO_CANCEL;    //这个也是实现响应之后通知栏自动消失
        systemService.notify(PINGTUAN_MIANDAN, build);
        systemService.cancel(PINGTUAN_MIANDAN);
    }

    /**
     * 商品列表接口（猜你喜欢）
     */
    private void getList6() {
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .list6(NetParams.getInstance().list6(this, goodsName, goodsId))
                .compose(RxHelper.<LoveGoodsBean>io_mianCall())
                .subscribe(new RxSubscribe<LoveGoodsBean>(this, false) {
                    @Override
                    protected void _onResult(LoveGoodsBean data) {
                        if ("OK".equals(data.getResult())) {
                            if (data.getList() != null && !"".equals(data.getList())) {
                                if (lkRecommend.getVisibility() == View.GONE) {
                                    lkRecommend.setVisibility(View.VISIBLE);
                                }
                                secondsKillAdapter.setList(data.getList());
                            } else {
                                if (lkRecommend.getVisibility() == View.VISIBLE) {
                                    lkRecommend.setVisibility(View.GONE);
                                    lkHomeAction.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (lkHomeAction.getVisibility() == View.VISIBLE) {
                                lkHomeAction.setVisibility(View.GONE);
                                lkHomeAction.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                    }
                });
    }

    /**
     * 免单-我要开团
     */
    public void getOpenGroupPurchase() {
        mHttpService.openGroupPurchase(NetParams.getInstance().getFreeParams(mContext, goodsFreeId))
                .compose(RxHelper.<BaseBean>io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(this, false) {
                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                        LogUtil.e("我要开团-------" + message);
                    }

                    @Override
                    protected void _onResult(BaseBean message) {
                        if ("OK".equals(message.getResult())) {
                            tvGotoStart.setText("我要分享");
                            goToPosterActivity();
                        } else {
                            new ToastView(mContext, message.getResult()).show();
                        }
                    }
                });
    }

    /**
     * 免单-助力好友
     */
    public void getHelpFriends() {
        mHttpService.getHelpFriends(NetParams.getInstance().getFreeParams(mContext, goodsFreeId))
                .compose(RxHelper.<FreeBillHelpFraiendBean>io_mianCall())
                .subscribe(new RxSubscribe<FreeBillHelpFraiendBean>(this, false) {
                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                        LogUtil.e("助力好友-------" + message);
                    }

                    @Override
                    protected void _onResult(FreeBillHelpFraiendBean message) {
                        if ("OK".equals(message.getResult())) {
                            type = message.getType();
                            setBtnStatus(type);
                            new ToastView(mContext, "支持成功").show();
                            getGoodsDetail();
                        } else {
                            new ToastView(mContext, message.getResult()).show();
                        }
                    }
                });
    }

    /**
     * 提醒
     */
    public void sendRemind() {
        mHttpService.sendFreeBillRemind(NetParams.getInstance().getFreeParams(mContext, goodsFreeId))
                .compose(RxHelper.<FreeBillDetailNNoticeBean>io_mianCall())
                .subscribe(new RxSubscribe<FreeBillDetailNNoticeBean>(this, false) {
                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                    }

                    @Override
                    protected void _onResult(FreeBillDetailNNoticeBean message) {
                        if ("OK".equals(message.getResult())) {
                            if("1".equals(message.getIfNotice())){
                                tvStartRemind.setBackgroundColor(Color.parseColor("#FF7720"));
                                ivStartRemind.setImageResource(R.mipmap.freebill_detail_remind_theme);
                                tvStartRemind.setTextColor(getResources().getColor(R.color.my_white));
                                tvStartRemind.setText("提醒已开启");
                                new ToastView(mContext, "已设置提醒").show();
                            }else if ("0".equals(message.getIfNotice())){
                                ivStartRemind.setImageResource(R.mipmap.freebill_detail_remind_gray);
                                tvStartRemind.setTextColor(Color.parseColor("#FF7720"));
                                // The off state restores the outlined background drawable in place
                                // of the solid orange set for the on state.
                                tvStartRemind.setBackgroundResource(R.drawable.freebill_detail_remind_bg);
                                tvStartRemind.setText("开团提醒");
                                new ToastView(mContext, "已取消提醒").show();
                            }
                        } else {
                            new ToastView(mContext, message.getResult()).show();
                        }
                    }
                });
    }

    /**
     * Fetches the goods' detail image list from the GOODS_URL service and appends one Glide-loaded
     * ImageView for each entry not ending in ".gif". Appending is why the click handler allows
     * only one successful request.
     */
    private void getDetai2(String goodsId) {
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .detail2(NetParams.getInstance().goodDetail(mContext, goodsId))
                .compose(RxHelper.<LK_Detail2Bean>io_mianCall())
                .subscribe(new RxSubscribe<LK_Detail2Bean>(this, true) {

                    @Override
                    protected void _onResult(LK_Detail2Bean data) {
                        if ("OK".equals(data.getResult())) {

                            imagesDetail = data.getImages();
                            if (imagesDetail != null && imagesDetail.size() > 0) {

                                for (int i = 0; i < imagesDetail.size(); i++) {
                                    if (!imagesDetail.get(i).endsWith(".gif")) {
                                        ImageView imageView = new ImageView(FreeBillDetailActivity.this);
                                        Glide.with(FreeBillDetailActivity.this).load(imagesDetail.get(i)).into(imageView);
                                        lltActivityImages.addView(imageView);
                                    }
                                }
                            } else {
                                // An empty list or a non-"OK" result leaves isDetailHasRequest
                                // false, so later expands show the empty container without asking
                                // again.
                                new ToastView(mContext, "暂没有详情可看哦").show();
                            }
                        } else {
                            new ToastView(mContext, data.getResult()).show();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                        // Only a failed request re-enables fetching on the next expand.
                        isDetailHasRequest = true;
                    }
                });
    }

    /***
     * 跳转淘宝支付订单
     */
    private void toTaoBaoPayOrder() {
        mHttpService.getBuyUrl(NetParams.getInstance().getBuyUrlParams(mContext, goodsId))
                .compose(RxHelper.<FreeBillBuyBean>io_mianCall())
                .subscribe(new RxSubscribe<FreeBillBuyBean>(mContext, true) {
                    @Override
                    protected void _onResult(FreeBillBuyBean freeBillBuyBean) {
                        if ("OK".equals(freeBillBuyBean.getResult())) {
                            if (freeBillBuyBean.getBuyUrl() != null && !"".equals(freeBillBuyBean.getBuyUrl())) {

                                if ("1".equals(freeBillBuyBean.getType())) {
                                    LK_Utils.openTaobaoShoppingWithUrl(mContext, goodsId, "", freeBillBuyBean.getBuyUrl());
                                } else if ("2".equals(freeBillBuyBean.getType())) {

                                    if (LK_Utils.isHasJdong(mContext)) {
                                        JDKeplerUtil.openJdAppPage(FreeBillDetailActivity.this, freeBillBuyBean.getBuyUrl());
                                    } else {
                                        Intent intentData = new Intent(mContext, WebViewActivity.class);
                                        intentData.putExtra("title", "商品详情");
                                        intentData.putExtra("url", freeBillBuyBean.getBuyUrl());
                                        startActivity(intentData);
                                    }

                                } else {
                                    LK_Utils.openTaobaoShoppingWithUrl(FreeBillDetailActivity.this, goodsId, "", freeBillBuyBean.getBuyUrl());
                                }
                            }

                        } else {
                            new ToastView(mContext, freeBillBuyBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                    }
                });
    }

    /**
     * 免单规则
     */
    private void getFreeBillRule() {
        mHttpService.getFreeBillRule(NetParams.getInstance().getFreeParams(mContext, goodsFreeId))
                .compose(RxHelper.<FreeBillRuleBean>io_mianCall())
                .subscribe(new RxSubscribe<FreeBillRuleBean>(mContext, false) {
                    @Override
                    protected void _onResult(FreeBillRuleBean message) {
                        if ("OK".equals(message.getResult())) {
                            if (message.getFreeRole() != null && !"".equals(message.getFreeRole())) {

                                // The server text holds two-character "\n" sequences, which are
                                // turned into real line breaks: "a\nb" as six characters becomes
                                // two lines, "a" and "b".
                                String replaceText = message.getFreeRole().replace("\\n", "\n");
                                if (mFreeBillRuleDialog == null) {
                                    mFreeBillRuleDialog = new FreeBillRuleDialog(FreeBillDetailActivity.this);
                                }
                                mFreeBillRuleDialog.setShowText(replaceText);
                                mFreeBillRuleDialog.show();
                            }
                        } else {
                            new ToastView(mContext, message.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                    }
                });
    }
}
