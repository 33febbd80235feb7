/*
 * Builds a goods share screen. It reads the goods details from the launching Intent, fills a
 * horizontal list with the goods images, loads the share copy and commission, and lets the user
 * tick images, toggle the poster extras, build a QR-code or mini-code poster bitmap, and share
 * through EnhanceShareView. Platform "2" loads its images, link and code through the Pdd requests,
 * chained getPddInfo then getPddPromotionMade; other platforms use getGoodsImage and shareGood.
 * uriList is the shared selection: getShareParam hands it to the share view, and the poster
 * builders read its first entry. Posters are drawn on a worker thread in producePoster and posted
 * back through handler to loadPoster. initListenner uses apkPermission, which initData creates, so
 * initData must run first.
 */
package com.jf.lk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.CreateSharePosterParamsLocalBean;
import com.sdk.jf.core.bean.DetailPageImageBean;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.LK_ShareGoodsBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.MosaicSharePosterBean;
import com.sdk.jf.core.bean.PddDetailPageImageBean;
import com.sdk.jf.core.bean.PddMiniCodeBean;
import com.sdk.jf.core.bean.PddPidBean;
import com.sdk.jf.core.bean.PddPromotionMadeBean;
import com.sdk.jf.core.bean.ShapeShareImageBeen;
import com.sdk.jf.core.bean.ShareGoodsEwmTextBeen;
import com.sdk.jf.core.memory.ConfigMemory;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.adapter.CreateShapeAdapter;
import com.sdk.jf.core.modular.dialog.CommissionRulesDialog;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.modular.view.share.EnhanceShareImageBeen;
import com.sdk.jf.core.modular.view.share.EnhanceShareView;
import com.sdk.jf.core.modular.view.share.EnhanceShareViewStyle;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.manage.DetailsPageDataManage;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.listenner.NoMoreClickListener;
import com.sdk.jf.core.tool.mosaic.MosaicGoodsPosterFiveBitmap;
import com.sdk.jf.core.tool.mosaic.MosaicGoodsPosterFourBitmap;
import com.sdk.jf.core.tool.mosaic.MosaicGoodsPosterOneBitmap;
import com.sdk.jf.core.tool.mosaic.MosaicGoodsPosterThreeBitmap;
import com.sdk.jf.core.tool.mosaic.MosaicGoodsPosterTwoBitmap;
import com.sdk.jf.core.tool.mosaic.MosasicBitmapBase;
import com.sdk.jf.core.tool.print.Print;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @description :分享页面
 */
public class CreateShapeCanChoiceActivity extends BaseActivity implements EnhanceShareView.OnShareInfo{

    /**
     * Set to the activity itself at the start of initView; every view, dialog, toast and request
     * below uses it, so it must be assigned before anything else.
     */
    private Context context;
    private View view;
    private RelativeLayout lkRewardrules;
    private CommissionRulesDialog commissionRulesDialog;
    private TextView lkCopy;
    private TextView lkCountMoney;
    private TextView lkImgCount;
    private TextView tvEditTemplate;
    private RecyclerView lkRecyclerview;
    private EditText share_content_text;
    private TextView tv_createshare_poster, tv_createshare_mini_poster;
    private CreateShapeAdapter createShapeAdapter;
    /**
     * Backing list of the image adapter, in display order; loadPoster inserts each finished poster
     * at index 0, ahead of the goods images.
     */
    private List<ShapeShareImageBeen> imageUrls;
    /**
     * Images currently ticked for sharing, in share order; index 0 is the picture a poster is
     * built from and, after loadPoster, the poster itself. Entries with shareImageType "0" carry a
     * URL and use it as tag; entries with "1" carry a bitmap and use "bitmap" plus list position
     * as tag.
     */
    private List<EnhanceShareImageBeen> uriList = new ArrayList<>();
    private LinearLayout lkShapeLayout;
    private APKPermission apkPermission;
    private EnhanceShareView shareView;
    private EnhanceShareViewStyle shareViewStyle;
    private String mShareType;
    private HttpService mHttpService;
    private String catId = "";
    private String goodsId = "";
    private String activityId = "";
    private String endPrice = "";
    private String commission = "";
    private String shareContext = "";
    private String itemUrl = "";
    private String goodsName = "";
    private String price = "";
    private String goodsPic = "";
    private String couponMoney = "";
    private String remnContent = "";
    private String platform = "";
    private String sales = "";
    private String clientSecret = "";
    private String clientId = "";
    private String pddPid = "";
    private String parameter = "";
    /**
     * Created together with the activity and used to post worker-thread results back to it before
     * views are touched.
     */
    private Handler handler = new Handler();
    /**
     * Promotion link returned by getPddPromotionMade; the QR poster button on platform "2" does
     * nothing until it is non-empty.
     */
    private String pddQrCodeUrl;
    private String qrUrl = "";
    /**
     * Once set, the QR poster button refuses to build another; onDestroy recycles it.
     */
    private Bitmap goodsPoster;
    /**
     * Same rule as goodsPoster, for the mini-code poster.
     */
    private Bitmap goodsMiniPoster;
    /**
     * Collects every poster item loadPoster creates; it is only cleared in onDestroy.
     */
    private List<ShapeShareImageBeen> goodsPosterList = new ArrayList<>();
    /**
     * Set by loadPoster once the matching poster exists; while false, a repeated tap on the poster
     * button shows an in-progress toast instead.
     */
    private boolean isQrPosterShow, isMiniPosterShow;
    private SharedPreferencesUtil posterSharedPreferencesUtil;
    private CreateSharePosterParamsLocalBean mPosterParamsLocalBean;
    /**
     * Poster template chosen from the saved preference or from the template screen's result;
     * producePoster draws with whichever instance is current.
     */
    private MosasicBitmapBase mosaicGoodsPosterUtil;
    private ProgressDialog shareDialog;
    private LinearLayout ll_creat_share_shop, ll_creat_share_sales, ll_creat_share_userhead, ll_creat_share_recommend, ll_share_recomm_content;
    private TextView tv_creat_share_shop, tv_creat_share_sales, tv_creat_share_userhead, tv_creat_share_recommend;
    private GoodsDetailShopInfoBean.ShopBean mShopBean;
    /**
     * Which optional extras go into the next poster; initData preselects an option only when its
     * data exists, and the row click listeners flip them.
     */
    private boolean shopChoice, salesChoice, userHeadChoice, recommendChoice;
    private String userHeadImg = "";
    private String userName = "";
    /**
     * Set by getMinImgCheck; the value "1" hides the mini poster button.
     */
    private String ifHavePddMini;
    private EditText share_recomm_content;


    /**
     * Inflates the layout, wires the image list and builds the share panel, returning the root
     * view for the base activity to show.
     */
    @Override
    public View initView() {
        // Assigned first because every findViewById, dialog and the share view below depend on it.
        context = this;
        view = View.inflate(context, R.layout.activity_createshape_canchoice,null);
        imageUrls = new ArrayList<>();
        lkShapeLayout = (LinearLayout) view.findViewById(R.id.lk_shape_layout);
        /********************************************************* 可自选分享内容 **************************************************************/

        ll_creat_share_shop = (LinearLayout) view.findViewById(R.id.ll_creat_share_shop);
        tv_creat_share_shop = (TextView) view.findViewById(R.id.tv_creat_share_shop);
        ll_creat_share_sales = (LinearLayout) view.findViewById(R.id.ll_creat_share_sales);
        tv_creat_share_sales = (TextView) view.findViewById(R.id.tv_creat_share_sales);
        ll_creat_share_userhead = (LinearLayout) view.findViewById(R.id.ll_creat_share_userhead);
        tv_creat_share_userhead = (TextView) view.findViewById(R.id.tv_creat_share_userhead);
        ll_creat_share_recommend = (LinearLayout) view.findViewById(R.id.ll_creat_share_recommend);
        tv_creat_share_recommend = (TextView) view.findViewById(R.id.tv_creat_share_recommend);
        share_recomm_content = (EditText) view.findViewById(R.id.share_recomm_content);
        ll_share_recomm_content = (LinearLayout) view.findViewById(R.id.ll_share_recomm_content);


        tvEditTemplate = (TextView) view.findViewById(R.id.tv_edit_template);
        lkCountMoney = (TextView) view.findViewById(R.id.lk_count_money);
        lkRewardrules = (RelativeLayout) view.findViewById(R.id.lk_rewardrules);
        commissionRulesDialog = new CommissionRulesDialog(context);
        lkImgCount = (TextView) view.findViewById(R.id.lk_img_count);
        lkRecyclerview = (RecyclerView) view.findViewById(R.id.lk_recyclerview);

        // A horizontal LinearLayoutManager lets the goods images and posters scroll side by side
        // in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lkRecyclerview.setLayoutManager(linearLayoutManager);
        createShapeAdapter = new CreateShapeAdapter(context);
        lkRecyclerview.setAdapter(createShapeAdapter);
        /********************************************************* 可自选分享内容 **************************************************************/
        share_content_text = (EditText) view.findViewById(R.id.share_content_text);
        lkCopy = (TextView) view.findViewById(R.id.lk_cope);
        tv_createshare_poster = (TextView) view.findViewById(R.id.tv_createshare_poster);
        tv_createshare_mini_poster = (TextView) view.findViewById(R.id.tv_createshare_mini_poster);
        shareDialog = new ProgressDialog(context);
        // The share view is given this activity as its OnShareInfo, so it calls back getShareParam
        // and getNetworkReqParam when a share starts.
        shareView = new EnhanceShareView((BaseActivity) context, this);
        // Each instruct string adds one share target; the same strings come back as shareType in
        // itemClick and are matched in jumpToShareGoods.
        shareView.buildInstruct("share_wechat")
                .buildInstruct("share_wechat_friend")
                .buildInstruct("share_weibo")
                .buildInstruct("share_qq")
                .buildInstruct("share_qqspace")
                .show();
        // The share panel has no place in the inflated layout until it is added here.
        lkShapeLayout.addView(shareView.getView());
        // Service on the default base address, used by shareGood and getSharePoster; the Pdd and
        // mini-code requests build their own services.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    /**
     * Reads the goods extras, sets up the user-dependent parts of the screen, starts the loading
     * requests for the current platform and preselects the poster options.
     */
    @Override
    public void initData() {
        // Any of these extras may be missing and arrive as null; later code either checks for null
        // or turns it into an empty string before sending.
        Intent intent = getIntent();
        catId = intent.getStringExtra("catId");
        goodsId = intent.getStringExtra("goodsId");
        activityId = intent.getStringExtra("activityId");
        endPrice = intent.getStringExtra("endprice");
        commission = intent.getStringExtra("commission");
        itemUrl = intent.getStringExtra("itemUrl");
        goodsName = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        couponMoney = intent.getStringExtra("couponmoney");
        goodsPic = intent.getStringExtra("pic");
        remnContent = intent.getStringExtra("remnContent");
        platform = intent.getStringExtra("platform");
        sales = intent.getStringExtra("sales");
        // The shop info arrives as a Serializable extra; when it is absent the shop option stays
        // hidden and is never selected.
        mShopBean = (GoodsDetailShopInfoBean.ShopBean) intent.getSerializableExtra("shop");
        // A head image that already starts with "http" is used as is; any other value is treated
        // as a relative path and prefixed with MyUrl.IMG_URL, so "a/1.png" becomes MyUrl.IMG_URL +
        // "a/1.png".
        LoginBean loginBean = new UserUtil(context).getMember();
        if (loginBean.getUser() != null && !StringUtil.isEmpty(loginBean.getUser().getHeadImg())) {
            if (loginBean.getUser().getHeadImg().startsWith("http")) {
                userHeadImg = loginBean.getUser().getHeadImg();
            } else {
                userHeadImg = MyUrl.IMG_URL + loginBean.getUser().getHeadImg();
            }
        }
        // The recommender name comes from getTaobaoAccount; an empty value leaves userName as ""
        // and keeps the recommender option hidden.
        if (loginBean.getUser() != null && !StringUtil.isEmpty(loginBean.getUser().getTaobaoAccount())) {
            userName = loginBean.getUser().getTaobaoAccount();
        }
        // A user whose role is "0" does not see the reward-rules entry; any other non-null role
        // shows it, and a null role leaves the layout default.
        if (loginBean != null && loginBean.getUser() != null && loginBean.getUser().getRole() != null) {
            //判断是否有佣金
            if ("0".equals(loginBean.getUser().getRole())) {
                lkRewardrules.setVisibility(View.GONE);
            } else {
                lkRewardrules.setVisibility(View.VISIBLE);
            }
        }
        // This title style has two right-hand images; their taps arrive in rightImageClick and are
        // told apart by view tag 0 or 1.
        setTitleType(IMAGELEFT_TEXTCONTENT_IMAGERIGHT_IMAGERIGHT2);
        showTitleBar(getResources().getString(R.string.create_share_page));
        // Shows the commission passed in at once; shareGood may replace it with the server value
        // later.
        if (commission != null) {
            lkCountMoney.setText("¥ " + commission);
        }
        // Platform "2" takes the Pdd path: no copy-template editing, images and description from
        // the Pdd service, a promotion link for the QR poster, and a check that may hide the mini
        // poster button.
        if (isPddPlatForm()) {
            tvEditTemplate.setVisibility(View.GONE);
            // 商品图片和描述
            if (goodsId != null && loginBean.getToken() != null) {
                getGoodsImagePdd();
            }
            getPddInfo();
            getMinImgCheck();
        }else {
            // The carousel request needs all four goods values and a token; shareGood below is
            // called either way and checks its own arguments.
            if (catId != null && goodsId != null && activityId != null && endPrice != null && loginBean != null && loginBean.getToken() != null) {
                // 商品轮播图
                getGoodsImage(goodsId, loginBean.getToken());
            }
            shareGood(catId, goodsId, activityId, endPrice, "");
            // Outside platform "2" the mini-code poster button is hidden and the QR poster button
            // shown.
            tv_createshare_mini_poster.setVisibility(View.GONE);
            tv_createshare_poster.setVisibility(View.VISIBLE);
        }
        // Picks the poster template before any poster can be requested.
        initPosterSharedPUtil();
        // Both objects are needed by the listeners registered in initListenner.
        apkPermission = new APKPermission();
        shareViewStyle = new EnhanceShareViewStyle((BaseActivity) context, shareView, this);

        //店铺名
        if (mShopBean != null) {
            ll_creat_share_shop.setVisibility(View.VISIBLE);
            tv_creat_share_shop.setBackground(getResources().getDrawable(R.mipmap.select_icon_theme));
            shopChoice = true;
        }

        //销量
        if (!StringUtil.isEmpty(sales)) {
            ll_creat_share_sales.setVisibility(View.VISIBLE);
            tv_creat_share_sales.setBackground(getResources().getDrawable(R.mipmap.select_icon_theme));
            salesChoice = true;
        }

        //用户头像,有头像才有选项
        if (!StringUtil.isEmpty(userHeadImg)) {
            ll_creat_share_userhead.setVisibility(View.VISIBLE);
            tv_creat_share_userhead.setBackground(getResources().getDrawable(R.mipmap.select_icon_theme));
            userHeadChoice = true;
        }

        //推荐人,有昵称才有选项
        if (!StringUtil.isEmpty(userName)) {
            ll_creat_share_recommend.setVisibility(View.VISIBLE);
            tv_creat_share_recommend.setBackground(getResources().getDrawable(R.mipmap.select_icon_theme));
            recommendChoice = true;
        }

        // A recommendation text from the Intent fills the field on every platform; platform "2"
        // only hides its row, and getShareParam still reads the text.
        if (!StringUtil.isEmpty(remnContent)) {
            if (isPddPlatForm()) {
                ll_share_recomm_content.setVisibility(View.GONE);
            }
            share_recomm_content.setText(remnContent);
        }
    }

    /**
     * Registers every click and callback on the screen; it relies on fields created in initView
     * and initData.
     */
    @Override
    public void initListenner() {
        // 返点规则
        commissionRulesDialog.setOnCommissonListenner(new CommissionRulesDialog.OnCommissonListenner() {
            @Override
            public void confirm() {
                commissionRulesDialog.dismiss();
            }
        });

        // 点击图片
        createShapeAdapter.setOnClickImgListener(new CreateShapeAdapter.OnClickImgListener() {
            @Override
            public void setOnClickImgListener(final List<ShapeShareImageBeen> imgs,final int position,PhotoView view) {
                // The dialog covers the background work, because bitmap items have to be written
                // to files before the browser can load them.
                showDialog();
                // Runs on a pool thread: URL images become browse items of type "0", bitmap images
                // are compressed to PNG and saved under a cache path ending in the list index,
                // then passed as type "1". For index 2 the file name ends in "createpicture2".
                DefaultThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final  ArrayList<ImageBrowseItemBeen> ims = new ArrayList<>();
                        for (int i = 0; i < imgs.size(); i++) {
                            ShapeShareImageBeen been = imgs.get(i);
                            if (been.url_bitmap == null) {
                                ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                                imageBrowseItemBeen.url = been.url;
                                imageBrowseItemBeen.type = "0";
                                ims.add(imageBrowseItemBeen);
                            } else {
                                ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                                byte[] bitByte = getBitMapToByte(been.url_bitmap);
                                FileManage.saveObject("/data/data/com.jf.lk/cache/createpicture" + i, bitByte);
                                imageBrowseItemBeen.url = "/data/data/com.jf.lk/cache/createpicture" + i;
                                imageBrowseItemBeen.type = "1";
                                ims.add(imageBrowseItemBeen);
                            }
                        }
                        // Back on the main thread the dialog is closed and the browser opened at
                        // the tapped position, with the goods id as its file name.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                UMengEvent.onEventRole(context,"Z2");
                                ImageBrowseBeen imgBeen = new ImageBrowseBeen();
                                imgBeen.imgs = ims;
                                imgBeen.position = position;
                                imgBeen.fileNme = goodsId;
                                Intent imgBrowseIntent = new Intent(context, ImageBrowseActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("image_browsedata", imgBeen);
                                imgBrowseIntent.putExtras(bundle);
                                startActivity(imgBrowseIntent);
                            }
                        });
                    }
                });
            }

            @Override
            public void setOnSelectImgListener(List<ShapeShareImageBeen> list, int position, boolean isCheck) {
                EnhanceShareImageBeen bean = null;
                if (!isCheck) {  // 移除要分享的图片
                    ShapeShareImageBeen shapeBeen = list.get(position);
                    for (EnhanceShareImageBeen shareImageBeen : uriList) {
                        Print.println(shareImageBeen.tag);
                        if (("0".equals(shareImageBeen.shareImageType) && shareImageBeen.tag.equals(shapeBeen.url)) || ("1".equals(shareImageBeen.shareImageType) && shareImageBeen.image_bitmap != null && shareImageBeen.tag.equals("bitmap" + position))) {
                            bean = shareImageBeen;
                            break;
                        }
                    }
                    uriList.remove(bean);
                } else {
                    ShapeShareImageBeen been = list.get(position);
                    EnhanceShareImageBeen imageBeen = new EnhanceShareImageBeen();
                    if (been.url_bitmap != null) {
                        imageBeen.image_bitmap = been.url_bitmap;
                        imageBeen.bitmapType = been.bitmapType;
                        imageBeen.shareImageType = "1";
                        imageBeen.tag = "bitmap" + position;
                    } else {
                        imageBeen.image_url = been.url;
                        imageBeen.shareImageType = "0";
                        imageBeen.tag = been.url;
                    }
                    uriList.add(imageBeen);
                }
                // The count label always shows the size of uriList, not the number of items in the
                // adapter.
                lkImgCount.setText(uriList.size() + "");
            }
        });

        // 复制分享文案
        lkCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UMengEvent.onEventRole(context,"Z4");
                // Copies whatever is in the share text field now, including the user's edits; an
                // empty field only shows a toast.
                shareContext = share_content_text.getText().toString();
                if (shareContext != null && !"".equals(shareContext)) {
                    if (StringUtil.isEmpty(remnContent)) {
                        LK_Utils.copy(shareContext, context);
                    } else {
                        LK_Utils.copy(shareContext, context);
                    }
                    new ToastView(context, getResources().getString(R.string.createshare_text_has_copy)).show();
                } else {
                    new ToastView(context, getResources().getString(R.string.createshare_no_share_with_text)).show();
                }
            }
        });

        // 编辑分享文案模板
        tvEditTemplate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEditTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengEvent.onEventRole(context,"Z3");
                // onActivityResult checks the result code rather than this request code: result
                // code 11 or 14 with a non-empty "status" extra reloads the share copy.
                ActivityUtil.goToActivityForResult(CreateShapeCanChoiceActivity.this, EditShapeTemplateActivity.class, 14);
            }
        });

        // 查看返点规则
        lkRewardrules.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commissionRulesDialog.show();
            }
        });

        // 标题栏：返回、文案模板、海报模板
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(CreateShapeCanChoiceActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
                // A right title image without a tag is ignored; tag 0 opens the copy template
                // screen and tag 1 the poster template screen.
                if (v.getTag() != null) {
                    switch ((int) v.getTag()) {
                        // 编辑转发文案
                        case 0:
                            ActivityUtil.goToActivityForResult(CreateShapeCanChoiceActivity.this,BeautifulTextTemplateActivity.class,11);
                            break;

                        // 设置海报模板
                        case 1:
                            // A result code of 10 with a "type" extra swaps the poster template in
                            // onActivityResult.
                            ActivityUtil.goToActivityForResult(CreateShapeCanChoiceActivity.this,BeautifulPosterActivity.class,10);
                            break;

                    }
                }
            }
        });

        // 生成二维码海报
        tv_createshare_poster.setOnClickListener(new NoMoreClickListener() {

            // Builds the QR poster only when none exists yet and exactly one image is ticked.
            // Platform "2" uses the promotion link already fetched and does nothing if it is still
            // empty; other platforms first request a QR link in getSharePoster.
            @Override
            public void onNoMoreClick(View v) {
                if (goodsPoster == null) {
                    if (uriList.size() == 0) {
                        new ToastView(context,"请先勾选图片").show();
                        return;
                    }

                    if (uriList.size() > 1) {
                        new ToastView(context,"只能同时选择一张图片生成海报").show();
                        return;
                    }

                    if (isPddPlatForm()) {
                        if (uriList.size() > 1) {
                            new ToastView(context,"只能同时选择一张图片生成海报").show();
                            return;
                        }
                        if (!StringUtil.isEmpty(pddQrCodeUrl)) {
                            producePoster(false, pddQrCodeUrl, uriList.get(0).image_url);
                        }
                    } else {
                        getSharePoster(uriList.get(0).image_url);
                    }

                } else {
                    new ToastView(context,"您已经生成过二维码海报了，不能再生成了!").show();
                }

            }


            @Override
            public void onToastClick() {
                // Shows the in-progress toast only until loadPoster marks the QR poster as shown.
                if (!isQrPosterShow) {
                    new ToastView(context,getResources().getString(R.string.app_name) + "正在努力为您生成海报...").show();
                }
            }


        });

        // 生成小程序海报
        tv_createshare_mini_poster.setOnClickListener(new NoMoreClickListener() {

            // Same precondition as the QR poster: no mini poster yet and exactly one ticked image.
            // Platform "2" asks for its mini code by goods id; other platforms use
            // getShareMiniPoster.
            @Override
            public void onNoMoreClick(View v) {
                if (goodsMiniPoster == null) {
                    if (uriList.size() == 0) {
                        new ToastView(context,"请先勾选图片").show();
                        return;
                    }

                    if (uriList.size() > 1) {
                        new ToastView(context,"只能同时选择一张图片生成海报").show();
                        return;
                    }

                    if (isPddPlatForm()) {
                        getMinImgByGoodsId();
                    } else {
                        getShareMiniPoster();
                    }

                } else {
                    new ToastView(context,"您已经生成过小程序码海报了，不能再生成了!").show();
                }

            }


            @Override
            public void onToastClick() {
                if (!isMiniPosterShow) {
                    new ToastView(context,getResources().getString(R.string.app_name) + "正在努力为您生成海报...").show();
                }
            }

        });

        // 分享
        shareView.setOnShareItemClick(new EnhanceShareView.OnShareItemClick() {
            @Override
            public void itemClick(String shareType) {
                mShareType = shareType;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    apkPermission.verifyStoragePermissions(CreateShapeCanChoiceActivity.this);
                } else {
                    jumpToShareGoods();
                }

            }
        });
        // Called by APKPermission when permission is already or newly granted, and resumes the
        // share stored in mShareType.
        apkPermission.setOnPermissonPermitCallback(new APKPermission.onPermissonPermitCallback() {
            @Override
            public void Permited() {
                jumpToShareGoods();
            }
        });

        // 店铺名
        ll_creat_share_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopChoice) {
                    tv_creat_share_shop.setBackground(getResources().getDrawable(R.mipmap.createshape_item_tick_noselect));
                    shopChoice = false;
                } else {
                    tv_creat_share_shop.setBackground(getResources().getDrawable(R.mipmap.select_icon_theme));
                    shopChoice = true;
                }
            }
        });

        // 销量
        ll_creat_share_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (salesChoice) {
                    tv_creat_share_sales.setBackground(getResources().getDrawable(R.mipmap.createshape_item_tick_noselect));
                    salesChoice = false;
                } else {
                    tv_creat_share_sales.setBackground(getResources().getDrawable(R.mipmap.select_icon_theme));
                    salesChoice = true;
                }
            }
        });

        // 头像
        ll_creat_share_userhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userHeadChoice) {
                    tv_creat_share_userhead.setBackground(getResources().getDrawable(R.mipmap.createshape_item_tick_noselect));
                } else {
                    tv_creat_share_userhead.setBackground(getResources().getDrawable(R.mipmap.select_icon_theme));
                }
                userHeadChoice = !userHeadChoice;
            }
        });

        // 推荐人
        ll_creat_share_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendChoice) {
                    tv_creat_share_recommend.setBackground(getResources().getDrawable(R.mipmap.createshape_item_tick_noselect));
                } else {
                    tv_creat_share_recommend.setBackground(getResources().getDrawable(R.mipmap.select_icon_theme));
                }
                recommendChoice = !recommendChoice;
            }
        });

    }

    /**
     * 初始化海报sp
     */
    private void initPosterSharedPUtil() {
        String name = ConfigMemory.BEAUTIFULPOSTER_NAME + new UserUtil(context).getUserId();
        posterSharedPreferencesUtil = new SharedPreferencesUtil(context,name);
        String beautiful_poster = posterSharedPreferencesUtil.getString("beautiful_poster_key");
        getGoodsPosterInstance(beautiful_poster);

    }

    /**
     * 获取海报实例
     */
    private void getGoodsPosterInstance(String beautiful_poster) {
        // An empty or unknown template name falls back to the first template, so
        // mosaicGoodsPosterUtil is never left null after this call.
        if (StringUtil.isEmpty(beautiful_poster))
            beautiful_poster = "type_poster_share_one";
        switch (beautiful_poster) {
            case "type_poster_share_one":
                mosaicGoodsPosterUtil = new MosaicGoodsPosterOneBitmap();
                break;

            case "type_poster_share_two":
                mosaicGoodsPosterUtil = new MosaicGoodsPosterTwoBitmap();
                break;

            case "type_poster_share_three":
                mosaicGoodsPosterUtil = new MosaicGoodsPosterThreeBitmap();
                break;

            case "type_poster_share_four":
                mosaicGoodsPosterUtil = new MosaicGoodsPosterFourBitmap();
                break;

            case "type_poster_share_five":
                mosaicGoodsPosterUtil = new MosaicGoodsPosterFiveBitmap();
                break;

            default:
                mosaicGoodsPosterUtil = new MosaicGoodsPosterOneBitmap();
                break;
        }
    }

    /**
     * Only request code 1 is handled: if write storage access is still not granted, APKPermission
     * asks again, otherwise the pending share continues.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) !=  PackageManager.PERMISSION_GRANTED){
                apkPermission.reOpenPermissonAsk(this,"");
            }else{
                jumpToShareGoods();
            }
        }
    }

    /**
     * Runs the share stored in mShareType; it returns quietly when no target has been picked yet
     * or the share style helper has not been created.
     */
    private void jumpToShareGoods() {
        if (StringUtil.isEmpty(mShareType)) return;
        if (shareViewStyle == null) return;
        switch (mShareType) {
            case "share_wechat":
                // 分享到微信好友
                shareViewStyle.shareWechat();
                break;
            // Before this share, the current share text is copied to the clipboard and a toast
            // tells the user; a dialog is shown when the adapter holds at most one item.
            case "share_wechat_friend":
                // 分享到微信朋友圈
                if (createShapeAdapter != null && createShapeAdapter.getItemCount() <= 1) {
                    showDialog();
                }
                if (StringUtil.isEmpty(share_recomm_content.getText().toString().trim())) {
                    LK_Utils.copy(share_content_text.getText().toString().trim(), context);
                } else {
                    LK_Utils.copy(share_content_text.getText().toString().trim(), context);
                }
                new ToastView(context, "已为您复制分享文案").show();
                shareViewStyle.shareWechatFriend();
                break;
            case "share_weibo":
                // 分享到新浪微博
                shareViewStyle.shareWeiBo();
                break;
            case "share_qq":
                // 分享到QQ好友
                shareViewStyle.shareQQ();
                break;
            case "share_qqspace":
                // 分享到QQ空间
                shareViewStyle.shareQQSpace();
                break;
        }
    }
        /**
     * Bitmap转byte[]
     *
     * @param bmp
     * @return
     */
    private byte[] getBitMapToByte(Bitmap bmp) {
        // Starts with an empty array, so a failure in flush returns zero bytes instead of null.
        // PNG is lossless, so the quality value has no effect on the output.
        byte[] result = new byte[0];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
        try {
            bos.flush();
            result = bos.toByteArray();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取商品主图
     *
     * @param goodsId
     */
    private void getGoodsImage(String goodsId, String token) {
        // Loads the carousel images through DetailsPageDataManage. On success, every URL is
        // appended to imageUrls, the first is marked selected and also put into uriList, so the
        // count starts at 1 and poster building has a picture to use.
        DetailPageImageBean bean = new DetailPageImageBean();
        bean.token = token;
        bean.goodsId = goodsId;
        bean.partnerId = "888";
        DetailsPageDataManage.getInstance().obtainDetailsImageData((BaseActivity) context, bean,
                false, new DetailsPageDataManage.ObtainDetailsPageImageCall() {
                    @Override
                    public void onSussess(DetailPageImageBean detailImageBean) {
                        uriList.clear();
                        if (detailImageBean.getImages() != null && detailImageBean.getImages().size() > 0) {
                            boolean isFirst = true;
                            for (String url : detailImageBean.getImages()) {
                                ShapeShareImageBeen shapeShareImageBeen = new ShapeShareImageBeen();
                                shapeShareImageBeen.url = url;
                                if (isFirst) {
                                    shapeShareImageBeen.isSelct = true;
                                    isFirst = false;
                                }
                                imageUrls.add(shapeShareImageBeen);
                            }
                            EnhanceShareImageBeen sharebeen = new EnhanceShareImageBeen();
                            sharebeen.image_url = imageUrls.get(0).url;
                            sharebeen.shareImageType = "0";
                            sharebeen.tag = imageUrls.get(0).url;
                            uriList.add(0, sharebeen);
                            lkImgCount.setText(uriList.size() + "");
                            createShapeAdapter.setList(imageUrls);
                        }
                    }

                    @Override
                    public void onFail(String content, boolean isNetError) {
                        new ToastView(context,content).show();
                    }
                });
    }

    /**
     * Loads the gallery and description from the Pdd service. Errors are ignored silently; the
     * description fills the recommendation field only when the Intent gave none, so passed-in text
     * wins.
     */
    private void getGoodsImagePdd() {
        NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class)
                .getGoodsImagePdd(NetParams.getInstance().getGoodsImagePdd(context, goodsId, platform))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<PddDetailPageImageBean>(context, false) {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onResult(PddDetailPageImageBean pddDetailPageImageBean) {
                if ("OK".equals(pddDetailPageImageBean.getResult())) {
                    //PDD商品描述
                    if (!StringUtil.isEmpty(pddDetailPageImageBean.getGoodsDesc()) && StringUtil.isEmpty(remnContent)) {
                        remnContent = pddDetailPageImageBean.getGoodsDesc();
                        share_recomm_content.setText(remnContent);
                    }
                    // Same list setup as getGoodsImage: all gallery URLs are appended and the
                    // first is selected and placed in uriList.
                    uriList.clear();
                    if (pddDetailPageImageBean.getGoodsGalleryUrls() != null && pddDetailPageImageBean.getGoodsGalleryUrls().size() > 0) {
                        boolean isFirst = true;
                        for (String url : pddDetailPageImageBean.getGoodsGalleryUrls()) {
                            ShapeShareImageBeen shapeShareImageBeen = new ShapeShareImageBeen();
                            shapeShareImageBeen.url = url;
                            if (isFirst) {
                                shapeShareImageBeen.isSelct = true;
                                isFirst = false;
                            }
                            imageUrls.add(shapeShareImageBeen);
                        }
                        EnhanceShareImageBeen sharebeen = new EnhanceShareImageBeen();
                        sharebeen.image_url = imageUrls.get(0).url;
                        sharebeen.shareImageType = "0";
                        sharebeen.tag = imageUrls.get(0).url;
                        uriList.add(0, sharebeen);
                        lkImgCount.setText(uriList.size() + "");
                        createShapeAdapter.setList(imageUrls);
                    }

                }
            }
        });


    }

    /**
     * Gives the share view the goods id for its own network request.
     */
    @Override
    public ShareNetworkReqParam getNetworkReqParam(){
        ShareNetworkReqParam reqParam = new ShareNetworkReqParam();
        reqParam.goodsIds = goodsId;
        return reqParam;
    }

    /**
     * Builds the share data when a share starts, so edits to both text fields up to that moment
     * are included. shareImageUrls is set to uriList itself.
     */
    @Override
    public ShareParamBean getShareParam(){
        ShareParamBean shareParamBean = new ShareParamBean();
        shareParamBean.shareRecommText = share_recomm_content.getText().toString().trim();
        shareParamBean.shareText = share_content_text.getText().toString().trim();
        shareParamBean.shareTitle = goodsName;
        shareParamBean.shareImageUrls = uriList;
        shareParamBean.shareGoodsId = goodsId;
        shareParamBean.shareGoodsPrice = price;
        shareParamBean.shareGoodsEndPrice = endPrice;
        return shareParamBean;
    }

    /**
     * 分享商品
     */
    public void shareGood(String catId, String cid, String activityId, String endPrice, String couponMoney) {
        itemUrl = itemUrl == null ? "" : itemUrl;
        goodsName = goodsName == null ? "" : goodsName;
        price = price == null ? "" : price;
        if (catId != null && cid != null && activityId != null) {
            mHttpService.shareGoods(NetParams.getInstance().shareGoods(context, catId, cid, activityId, endPrice, couponMoney, itemUrl, goodsName, price))
                    .compose(RxHelper.io_mianCall())
                    .subscribe(new RxSubscribe<LK_ShareGoodsBean>(this, true) {

                        @Override
                        protected void _onError(String message) {
                            new ToastView(context,message).show();
                        }

                        @Override
                        protected void _onResult(LK_ShareGoodsBean lk_shareGoodsBean) {
                            if ("OK".equals(lk_shareGoodsBean.getResult())) {
                                //分享文案
                                if (lk_shareGoodsBean.getPwd() != null) {
                                    share_content_text.setText(lk_shareGoodsBean.getPwd());
                                }
                                //佣金
                                if (lk_shareGoodsBean.getCommission() != null) {
                                    lkCountMoney.setText("¥ " + lk_shareGoodsBean.getCommission());
                                }
                            }else {
                                new ToastView(context,""+lk_shareGoodsBean.getResult()).show();
                            }
                        }
                    });
        }
    }

    /**
     * 获取拼多多加密信息
     */
    private void getPddInfo() {
        NetHttpApi.getInstance().getService(HttpService.class)
                .getPddInfo(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<PddPidBean>(context, false) {

                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onResult(PddPidBean pddPidBean) {
                        if ("OK".equals(pddPidBean.getResult())) {
                            pddPid = pddPidBean.getPddPid();
                            clientSecret = pddPidBean.getClientSecret();
                            clientId = pddPidBean.getClientId();
                            parameter = pddPidBean.getParameter();
                            getPddPromotionMade();
                        }
                    }
                });

    }


    /**
     * 转链
     */
    private void getPddPromotionMade() {
        if (StringUtil.isEmpty(couponMoney)) {
            couponMoney = "0";
        }
        NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class)
                .getPddPromotionMade(NetParams.getInstance().getPddPromotionMade(context, goodsId, goodsName, goodsPic, price, endPrice, couponMoney, "", clientSecret, clientId, pddPid, parameter))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<PddPromotionMadeBean>(context, true) {

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context,message).show();
                    }

                    @Override
                    protected void _onResult(PddPromotionMadeBean pddPromotionMadeBean) {
                        if ("OK".equals(pddPromotionMadeBean.getResult())) {
                            if (!StringUtil.isEmpty(pddPromotionMadeBean.getUrl())) {
                                pddQrCodeUrl = pddPromotionMadeBean.getUrl();
                                tv_createshare_poster.setVisibility(View.VISIBLE);
                            }
                            share_content_text.setText(pddPromotionMadeBean.getPwd());
                        } else {
                            new ToastView(context,pddPromotionMadeBean.getResult()).show();
                        }
                    }
                });

    }

    /**
     * Null goods values are sent as "", so the request always carries every field.
     */
    private void getSharePoster(String picUrl) {
        goodsId = goodsId == null ? "" : goodsId;
        goodsName = goodsName == null ? "" : goodsName;
        picUrl = picUrl == null ? "" : picUrl;
        price = price == null ? "" : price;
        endPrice = endPrice == null ? "" : endPrice;
        couponMoney = couponMoney == null ? "" : couponMoney;
        remnContent = remnContent == null ? "" : remnContent;
        mHttpService.getShareGoodsEwmText(NetParams.getInstance().getSharePoster(context, goodsId, goodsName, picUrl, price, endPrice, couponMoney, remnContent))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<ShareGoodsEwmTextBeen>(context, true) {
                    @Override
                    protected void _onResult(ShareGoodsEwmTextBeen shareGoodsEwmTextBeen) {
                        // The selection is checked again when the answer arrives, because the user
                        // may have ticked or unticked images during the request; the poster is
                        // drawn only with exactly one image and a non-empty QR URL.
                        if ("OK".equals(shareGoodsEwmTextBeen.getResult())) {
                            if (uriList.size() != 1) {
                                new ToastView(context,"只能同时选择一张图片生成海报").show();
                                return;
                            }
                            if (!StringUtil.isEmpty(shareGoodsEwmTextBeen.url)) {
                                qrUrl = shareGoodsEwmTextBeen.url;
                                producePoster(false, qrUrl, uriList.get(0).image_url);
                            }
                        } else {
                            new ToastView(context,shareGoodsEwmTextBeen.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context,message).show();
                    }
                });

    }

    /**
     * 获取小程序海报
     */
    private void getShareMiniPoster() {
        goodsId = goodsId == null ? "" : goodsId;

        HttpService service;
        if (MyUrl.MINI_IMGURL.equals("https://miniweb.example/")) {
            service = NetHttpApi.getInstance().getService(MyUrl.MINI_IMGURL, HttpService.class);
            service.getGoodsMiniImg(NetParams.getInstance().getGoodsMiniImg(context, goodsId, MyUrl.GOODS_URL))
                    .compose(RxHelper.io_mianCall())
                    .subscribe(new RxSubscribe<ShareGoodsEwmTextBeen>(context, true) {
                        @Override
                        protected void _onResult(ShareGoodsEwmTextBeen shareGoodsEwmTextBeen) {
                            // As in getSharePoster, exactly one ticked image is required when the
                            // answer arrives, and the code image URL must be non-empty.
                            if ("OK".equals(shareGoodsEwmTextBeen.getResult())) {
                                if (uriList.size() != 1) {
                                    new ToastView(context,"只能同时选择一张图片生成海报").show();
                                    return;
                                }
                                if (!StringUtil.isEmpty(shareGoodsEwmTextBeen.imgUrl)) {
                                    producePoster(true, shareGoodsEwmTextBeen.imgUrl, uriList.get(0).image_url);
                                }
                            } else {
                                new ToastView(context,shareGoodsEwmTextBeen.getResult()).show();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            new ToastView(context,message).show();
                        }
                    });

        } else {
            service = NetHttpApi.getInstance().getService(HttpService.class);
            service.getGoodsMiniImg(MyUrl.MINI_IMGURL, NetParams.getInstance().getGoodsMiniImg(context, goodsId, MyUrl.GOODS_URL))
                    .compose(RxHelper.io_mianCall())
                    .subscribe(new RxSubscribe<ShareGoodsEwmTextBeen>(context, true) {
                        @Override
                        protected void _onResult(ShareGoodsEwmTextBeen shareGoodsEwmTextBeen) {
                            if ("OK".equals(shareGoodsEwmTextBeen.getResult())) {
                                if (uriList.size() != 1) {
                                    new ToastView(context,"只能同时选择一张图片生成海报").show();
                                    return;
                                }
                                if (!StringUtil.isEmpty(shareGoodsEwmTextBeen.imgUrl)) {
                                    producePoster(true, shareGoodsEwmTextBeen.imgUrl, uriList.get(0).image_url);
                                }
                            } else {
                                new ToastView(context,shareGoodsEwmTextBeen.getResult()).show();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            new ToastView(context,message).show();
                        }
                    });

        }
    }


    /**
     * Mini-code request for platform "2"; a null goods id is sent as "", and the answer is handled
     * like the other poster requests.
     */
    private void getMinImgByGoodsId() {
        goodsId = goodsId == null ? "" : goodsId;
        NetHttpApi.getInstance().getService(HttpService.class)
                .getMinImgByGoodsId(NetParams.getInstance().getMinImgByGoodsId(context, goodsId))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<PddMiniCodeBean>(context, true) {
                    @Override
                    protected void _onResult(PddMiniCodeBean pddMiniCodeBean) {
                        if ("OK".equals(pddMiniCodeBean.getResult())) {
                            if (uriList.size() != 1) {
                                new ToastView(context,"只能同时选择一张图片生成海报").show();
                                return;
                            }
                            if (!StringUtil.isEmpty(pddMiniCodeBean.getImgUrl())) {
                                producePoster(true, pddMiniCodeBean.getImgUrl(), uriList.get(0).image_url);
                            }
                        } else {
                            new ToastView(context,pddMiniCodeBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context,message).show();
                    }
                });

    }

    /**
     * Asks whether a mini code is available on platform "2"; errors are ignored, and an "OK"
     * answer with ifHave "1" hides the mini poster button.
     */
    private void getMinImgCheck() {
        NetHttpApi.getInstance().getService(HttpService.class)
                .getMinImgCheck(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<PddMiniCodeBean>(context, false) {

                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onResult(PddMiniCodeBean pddMiniCodeBean) {
                        if ("OK".equals(pddMiniCodeBean.getResult())) {
                            if (!StringUtil.isEmpty(pddMiniCodeBean.getIfHave())) {
                                ifHavePddMini = pddMiniCodeBean.getIfHave();
                                if ("1".equals(ifHavePddMini)) {
                                    tv_createshare_mini_poster.setVisibility(View.GONE);
                                }

                            }

                        }
                    }
                });

    }

    /**
     * Draws a poster from the code image URL and the goods picture. The dialog is shown first and
     * closed at once when the goods picture is empty.
     */
    private void producePoster(final boolean isMiniCode, final String url, final String goodsPic) {
        showDialog();
        if (goodsPic == null || "".equals(goodsPic)) {
            dismissDialog();
            new ToastView(context,"亲爱的，商品图为空哦").show();
            return;
        }

        // Drawing runs on a pool thread, and the bitmap is handed back through handler so
        // loadPoster updates the list on the main thread.
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MosaicSharePosterBean bean = new MosaicSharePosterBean();
                bean.setQrUrl(url);
                bean.setGoodsPic(goodsPic);
                bean.setGoodsTitle(goodsName);
                bean.setPlatForm(platform);
                bean.setGoodsCoupon(couponMoney);
                bean.setEndPrice(endPrice);
                bean.setOriginalPrice(price);
                bean.setMiniCode(isMiniCode);
                // Recommender, sales and shop go into the poster bean only when their option is
                // ticked at this moment.
                if (recommendChoice){
                    bean.setUserName(userName);
                }
                boolean isUserHeader = userHeadChoice;
                if (salesChoice) {
                    bean.setSales(sales);
                }
                if (shopChoice) {
                    bean.setShopBean(mShopBean);
                }
                // Records the shop and sales choices and the source picture; loadPoster attaches
                // this record to the new poster item.
                mPosterParamsLocalBean = new CreateSharePosterParamsLocalBean(shopChoice, salesChoice, goodsPic);
                if (isMiniCode) {
                    // The result goes to the field for this poster kind, which also blocks its
                    // button from building a second one.
                    goodsMiniPoster = mosaicGoodsPosterUtil.createMainBitmap(context, bean);
                } else {
                    goodsPoster = mosaicGoodsPosterUtil.createMainBitmap(context, bean);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadPoster(isMiniCode);
                    }
                });
            }
        });
    }

    /**
     * Shows a finished poster in the list and makes it the only shared image. If the bitmap came
     * back null it returns early.
     */
    private void loadPoster(boolean isMiniCode) {
        if (isMiniCode) {
            if (goodsMiniPoster == null) {
                return;
            }
        } else {
            if (goodsPoster == null) return;
        }
        ShapeShareImageBeen shareImageBeen = new ShapeShareImageBeen();
        if (isMiniCode) {
            shareImageBeen.bitmapType = 1;
            shareImageBeen.url_bitmap = goodsMiniPoster;
        } else {
            shareImageBeen.bitmapType =0;
            shareImageBeen.url_bitmap = goodsPoster;
        }

        // The poster becomes item 0 of the list, while its url keeps the source picture taken from
        // the current first uriList entry.
        imageUrls.add(0,shareImageBeen);
        shareImageBeen.url = uriList.get(0).image_url;
        shareImageBeen.setSelct(true);
        shareImageBeen.createSharePosterParamsLocalBean = mPosterParamsLocalBean;

        goodsPosterList.add(shareImageBeen);
        // The selection is reset so only the poster is ticked. With [A, B, C] and B ticked, the
        // list becomes [P, A, B, C], only P is ticked, uriList holds P's entry alone, and the
        // label shows "1".
        if (uriList.size() > 0) {
            uriList.clear();
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            if (i == 0) {
                imageUrls.get(0).setSelct(true);
            } else {
                imageUrls.get(i).setSelct(false);
            }
        }
        String iamgeType = "1";
        addFirstImg(isMiniCode,iamgeType);
        lkImgCount.setText("" + uriList.size());
        createShapeAdapter.setList(imageUrls);

        // Marks each poster kind that exists, so later repeated taps stop showing the in-progress
        // toast.
        if (goodsPoster != null) {
            isQrPosterShow = true;
        }
        if (goodsMiniPoster != null) {
            isMiniPosterShow = true;
        }

        dismissDialog();

    }

    //将制作好的海报加入到 放 分享图的集合的首位
    private void addFirstImg(boolean isMiniCode, String iamgeType) {
        EnhanceShareImageBeen bean = new EnhanceShareImageBeen();
        bean.image_url = imageUrls.get(0).url;
        bean.shareImageType = iamgeType;
        if (isMiniCode) {
            if (goodsMiniPoster != null){
                bean.bitmapType = 1;
                bean.image_bitmap = goodsMiniPoster;
            }else {
                new ToastView(context,"获取海报失败").show();
            }
        } else {
            if (goodsPoster != null){
                bean.bitmapType = 0;
                bean.image_bitmap = goodsPoster;
            }else {
                new ToastView(context,"获取海报失败").show();
            }
        }
        bean.tag = "bitmap" + 0;
        uriList.add(0, bean);
    }


    /**
     * 是否是PDD
     *
     * @return
     */
    private boolean isPddPlatForm() {
        if (!StringUtil.isEmpty(platform) && "2".equals(platform)) {
            return true;
        }
        return false;
    }

    /**
     * Result codes 11 and 14 reload the share copy and 10 switches the poster template. The result
     * is always passed on to UMShareAPI so share callbacks can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((11 == resultCode ||
                14 == resultCode) &&
                !StringUtil.isEmpty(data.getStringExtra("status"))) {
            shareGood(catId, goodsId, activityId, endPrice, "");
        }

        if (10 == resultCode) {
            String type = data.getStringExtra("type");
            if (!StringUtil.isEmpty(type)) {
                getGoodsPosterInstance(type);
            }
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the share view's files and poster bitmaps. A poster item in imageUrls holds the
     * same bitmap as goodsPoster or goodsMiniPoster, so the isRecycled checks keep a bitmap from
     * being recycled twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        shareView.clearFile();
        if (goodsPoster != null && !goodsPoster.isRecycled()) {
            goodsPoster.recycle();
            goodsPoster = null;
        }

        if (goodsMiniPoster != null && !goodsMiniPoster.isRecycled()) {
            goodsMiniPoster.recycle();
            goodsMiniPoster = null;
        }


        if (goodsPosterList != null && goodsPosterList.size() > 0) {
            goodsPosterList.clear();
        }

        if (imageUrls != null) {
            for (ShapeShareImageBeen been : imageUrls) {
                if (been.url_bitmap != null && !been.url_bitmap.isRecycled()) {
                    been.url_bitmap.recycle();
                    been.url_bitmap = null;
                }
            }
        }

        System.gc();
    }

    @Override
    public void onError(String message){

    }

    /**
     * Shows the progress dialog, used while images are prepared for the browser, while posters are
     * drawn and before one share target.
     */
    @Override
    public void showDialog(){
        shareDialog.showDialog();
    }

    @Override
    public void dismissDialog(){
        shareDialog.dismissDialog();
    }

    /**
     * Closes the progress dialog so it does not stay up when the screen stops.
     */
    @Override
    public void onStop(){
        super.onStop();
        dismissDialog();
    }


}
