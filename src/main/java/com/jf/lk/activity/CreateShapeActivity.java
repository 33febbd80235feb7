/*
 * Activity screen where a logged-in user builds a share for one goods item. It reads the goods
 * fields from the launching Intent and loads the goods images into a horizontal picker. It asks
 * the server for the share text and commission, and can build a poster bitmap that carries a QR
 * code. imageUrls backs the picker rows, while uriList holds the images currently chosen for
 * sharing; picker callbacks, the image request and the poster code all change these lists. When a
 * share target is tapped, EnhanceShareView calls back into getShareParam and getNetworkReqParam,
 * after a storage-permission check on API 23 and up. initData and initListenner use views and
 * shareView that only initView creates.
 */
package com.jf.lk.activity;

import android.Manifest;
import android.app.ProgressDialog;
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
import com.sdk.jf.core.bean.DetailPageImageBean;
import com.sdk.jf.core.bean.LK_ShareGoodsBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.ShapeShareImageBeen;
import com.sdk.jf.core.bean.ShareGoodsEwmTextBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.adapter.CreateShapeAdapter;
import com.sdk.jf.core.modular.dialog.CommissionRulesDialog;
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
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.mosaic.MosaicBitMapStyleOne;
import com.sdk.jf.core.tool.print.Print;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnShareInfo so the embedded EnhanceShareView can pull share parameters and show or
 * hide the progress dialog through this activity.
 */
public class CreateShapeActivity extends BaseActivity implements EnhanceShareView.OnShareInfo {

    private View view;
    private TextView lkCope;
    private LinearLayout lkShapeLayout;
    private TextView lkCountMoney;
    private RelativeLayout lkRewardrules;
    private TextView lkImgCount;
    private RecyclerView lkRecyclerview;
    /**
     * Images picked for sharing, in the order they were selected. getShareParam hands out this
     * same list object, so later changes here are seen through it.
     */
    private List<EnhanceShareImageBeen> uriList = new ArrayList<>();
    /**
     * Rows shown by the picker. Once a poster exists it sits at index 0 with url_bitmap set and
     * url left null.
     */
    private List<ShapeShareImageBeen> imageUrls;
    private CommissionRulesDialog commissionRulesDialog;
    private Context context;
    private CreateShapeAdapter createShapeAdapter;
    private String shareContext;
    private String goodsId;
    private String endPrice;
    private String commission;
    private String itemUrl;
    private String goodsName;
    private String price;
    private String couponMoney = "";
    private String goodsPic = "";
    private String remnContent = "";
    private EditText share_content_text;

    private APKPermission apkPermission;

    private HttpService mHttpService;

    private TextView tv_createshare_poster;
    /**
     * Non-null once a poster has been composed. The poster button checks it to refuse a second
     * build, and onDestroy recycles it.
     */
    private Bitmap goodsPoster;
    private ProgressDialog shareDialog;

    private String platform = "";
    private ImageBrowseItemBeen imageBrowseItemBeen;

    private EnhanceShareView shareView;
    private EnhanceShareViewStyle shareViewStyle;
    private String catId;
    /**
     * Share type of the last tapped target, kept so the permission callbacks can resume that same
     * share.
     */
    private String mShareType;
    private String activityId;

    private TextView tvEditTemplate;

    /**
     * When true, the next onResume requests the share text. It starts true and is set again before
     * opening the template editor.
     */
    private boolean needShareText = true;

    /**
     * Built during construction, which Android does on the main thread, so posts run there; used
     * to bring thread-pool results back to the UI.
     */
    private Handler handler = new Handler();

    @Override
    public View initView() {
        // Must be set first because the inflate, the dialogs, the adapter and the share view all
        // take it.
        context = this;
        view = View.inflate(context, R.layout.activity_createshape, null);
        imageUrls = new ArrayList<>();
        lkShapeLayout = (LinearLayout) view.findViewById(R.id.lk_shape_layout);

        tvEditTemplate = (TextView) view.findViewById(R.id.tv_edit_template);

        lkCountMoney = (TextView) view.findViewById(R.id.lk_count_money);
        lkRewardrules = (RelativeLayout) view.findViewById(R.id.lk_rewardrules);
        commissionRulesDialog = new CommissionRulesDialog(context);
        lkImgCount = (TextView) view.findViewById(R.id.lk_img_count);
        lkRecyclerview = (RecyclerView) view.findViewById(R.id.lk_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lkRecyclerview.setLayoutManager(linearLayoutManager);
        createShapeAdapter = new CreateShapeAdapter(context);
        lkRecyclerview.setAdapter(createShapeAdapter);
        share_content_text = (EditText) view.findViewById(R.id.share_content_text);
        lkCope = (TextView) view.findViewById(R.id.lk_cope);

        tv_createshare_poster = (TextView) view.findViewById(R.id.tv_createshare_poster);
        shareDialog = new ProgressDialog(context);
        // This activity is passed as the OnShareInfo listener. The same instruction strings are
        // matched in jumpToShareGoods.
        shareView = new EnhanceShareView((BaseActivity) context, this);
        shareView.buildInstruct("share_wechat").buildInstruct("share_wechat_friend")
                .buildInstruct("share_weibo").buildInstruct("share_qq")
                .buildInstruct("share_qqspace")
                .show();
        // The share view's own layout is embedded into lk_shape_layout.
        lkShapeLayout.addView(shareView.getView());

        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on the first resume and after coming back from
        // EditShapeTemplateActivity, which asks for the share text again and overwrites
        // share_content_text, including any edits the user made.
        if (needShareText) {
            // Cleared before the request, so resuming from other screens, such as the image
            // browser, does not fetch the text again.
            needShareText = false;
            // The recommendUserId is empty. shareGood returns without a request when catId,
            // goodsId or activityId is null.
            shareGood(catId, goodsId, activityId, endPrice, "");
        }

    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        // Any of these extras may be null; shareGood and getSharePoster later turn several of them
        // into empty strings.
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
        UserUtil loginInfo = new UserUtil(context);

        LoginBean loginBean = loginInfo.getMember();
        // Role "0" hides the reward-rules row and any other role shows it. With no login info or
        // role, the layout's own visibility stays.
        if (loginBean != null && loginBean.getUser() != null && loginBean.getUser().getRole() != null) {

            if ("0".equals(loginBean.getUser().getRole())) {
                lkRewardrules.setVisibility(View.GONE);
            } else {
                lkRewardrules.setVisibility(View.VISIBLE);

            }
        }

        showTitleBar(getResources().getString(R.string.create_share_page));

        // Shows the commission from the Intent first; a successful shareGood replaces it with the
        // server's value.
        if (commission != null) {
            lkCountMoney.setText("¥ " + commission);
        }

        // Images are only fetched when all ids, the end price and a token are present; otherwise
        // the picker stays empty.
        if (catId != null && goodsId != null && activityId != null && endPrice != null && loginBean != null && loginBean.getToken() != null) {
            getGoodsImage(goodsId, loginBean.getToken());
        }
        apkPermission = new APKPermission();
        // Needs shareView from initView. jumpToShareGoods returns early while this is null.
        shareViewStyle = new EnhanceShareViewStyle((BaseActivity) context, shareView, this);
    }

    @Override
    public void initListenner() {
        commissionRulesDialog.setOnCommissonListenner(new CommissionRulesDialog.OnCommissonListenner() {
            @Override
            public void confirm() {
                commissionRulesDialog.dismiss();
            }
        });

        createShapeAdapter.setOnClickImgListener(new CreateShapeAdapter.OnClickImgListener() {
            @Override
            public void setOnClickImgListener(final List<ShapeShareImageBeen> imgs, final  int position, PhotoView view) {

                // The dialog covers the off-thread PNG encoding and file writes; the runnable
                // posted below dismisses it.
                shareDialog.show();
                DefaultThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Builds the browser list in picker order. URL rows become type "0".
                        // Bitmap rows are saved as PNG bytes to a cache file whose name ends with
                        // the row index, and become type "1".
                        final ArrayList<ImageBrowseItemBeen> imgs2 = new ArrayList<>();
                        for (int i = 0; i < imgs.size(); i++) {
                            ShapeShareImageBeen shapeShareImageBeen = imgs.get(i);
                            if (shapeShareImageBeen.url_bitmap == null) {
                                ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                                imageBrowseItemBeen.url = shapeShareImageBeen.url;
                                imageBrowseItemBeen.type = "0";
                                imgs2.add(imageBrowseItemBeen);
                            } else {
                                if (imageBrowseItemBeen == null) {
                                    imageBrowseItemBeen = new ImageBrowseItemBeen();
                                    byte[] data = getBitMapToByte((shapeShareImageBeen.url_bitmap));
                                    // For example, a poster at row 0 is written to the path ending
                                    // in createpicture0, and that path becomes the item's url.
                                    FileManage.saveObject("/data/data/com.jf.lk/cache/createpicture" + i, data);
                                    imageBrowseItemBeen.url = "/data/data/com.jf.lk/cache/createpicture" + i;
                                    imageBrowseItemBeen.type = "1";
                                }
                                imgs2.add(imageBrowseItemBeen);
                            }
                        }

                        // Dialog dismissal and startActivity must run on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                shareDialog.dismiss();
                                //埋点事件
                                UMengEvent.onEventRole(context, "Z2");
                                ImageBrowseBeen imageBrowseBeen = new ImageBrowseBeen();
                                imageBrowseBeen.imgs = imgs2;
                                imageBrowseBeen.position = position;
                                // The goods id goes into ImageBrowseBeen.fileNme.
                                imageBrowseBeen.fileNme = goodsId;
                                Intent intent = new Intent(context, ImageBrowseActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("image_browsedata", imageBrowseBeen);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

            @Override
            public void setOnSelectImgListener(List<ShapeShareImageBeen> list, int position, boolean isSelect) {
                // On deselect, find the uriList entry for this row. URL rows match by tag equal to
                // the url; bitmap rows match by tag "bitmap" plus the position. For example, the
                // poster at row 0 was added with tag "bitmap0". If nothing matches, remove(null)
                // on an ArrayList removes nothing.
                if (!isSelect) {
                    ShapeShareImageBeen shapeShareImageBeen = list.get(position);
                    EnhanceShareImageBeen shareImageBeen2 = null;
                    for (EnhanceShareImageBeen imageBeen : uriList) {
                        Print.println(imageBeen.tag);
                        if (("0".equals(imageBeen.shareImageType) && imageBeen.tag.equals(shapeShareImageBeen.url)) || ("1".equals(imageBeen.shareImageType) && imageBeen.image_bitmap != null && imageBeen.tag.equals("bitmap" + position))) {
                            shareImageBeen2 = imageBeen;
                            break;
                        }
                    }
                    uriList.remove(shareImageBeen2);

                } else {
                    // On select, the new entry is appended, so uriList keeps the order in which
                    // the user selected images.
                    ShapeShareImageBeen shapeShareImageBeen = list.get(position);
                    EnhanceShareImageBeen shareImageBeen = new EnhanceShareImageBeen();
                    if (shapeShareImageBeen.url_bitmap != null) {
                        shareImageBeen.image_bitmap = shapeShareImageBeen.url_bitmap;
                        shareImageBeen.shareImageType = "1";
                        // The tag pairs with the deselect lookup above: "bitmap" plus the row
                        // position.
                        shareImageBeen.tag="bitmap" + position;
                    } else {
                        shareImageBeen.image_url = shapeShareImageBeen.url;
                        shareImageBeen.shareImageType = "0";
                        shareImageBeen.tag = shapeShareImageBeen.url;
                    }
                    uriList.add(shareImageBeen);
                }
                // The counter shows how many images are currently chosen for sharing.
                lkImgCount.setText(uriList.size() + "");
            }
        });


        lkCope.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //埋点事件
                UMengEvent.onEventRole(context, "Z4");
                // Copies only non-empty text; otherwise shows the no-text toast.
                shareContext = share_content_text.getText().toString();
                if (shareContext != null && !"".equals(shareContext)) {
                    LK_Utils.copy(shareContext, context);
                    ToastView toastView = new ToastView(context, getResources().getString(R.string.createshare_text_has_copy));
                    toastView.show();
                } else {
                    ToastView toastView = new ToastView(context, getResources().getString(R.string.createshare_no_share_with_text));
                    toastView.show();
                }
            }
        });

        // Underlines the label so it reads as a link.
        tvEditTemplate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEditTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMengEvent.onEventRole(context, "Z3");
                // Makes the next onResume, after returning from the editor, fetch the text again;
                // this overwrites what the field holds.
                needShareText = true;
                Intent intent = new Intent(CreateShapeActivity.this, EditShapeTemplateActivity.class);
                startActivity(intent);
            }
        });
        lkRewardrules.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                commissionRulesDialog.show();
            }
        });

        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(CreateShapeActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });

        //生成商品海报
        tv_createshare_poster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // At most one poster per screen, because goodsPoster stays set after a successful
                // build.
                if (goodsPoster == null) {
                    getSharePoster();
                } else {
                    new ToastView(context, "您已经生成过海报了").show();
                }
            }
        });

        shareView.setOnShareItemClick(new EnhanceShareView.OnShareItemClick() {
            @Override
            public void itemClick(String type) {
                // Stores the type first. On API 23 and up, the share then goes on from the
                // Permited callback or from onRequestPermissionsResult, both of which call
                // jumpToShareGoods.
                mShareType = type;
                if(Build.VERSION.SDK_INT >= 23){
                    apkPermission.verifyStoragePermissions(CreateShapeActivity.this);
                }else {
                    jumpToShareGoods();
                }
            }
        });

        apkPermission.setOnPermissonPermitCallback(new APKPermission.onPermissonPermitCallback() {
            @Override
            public void Permited() {
                jumpToShareGoods();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. If write-storage access is still not granted, the user
        // is asked again; otherwise the stored share type is run.
        switch (requestCode){
            case 1:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    apkPermission.reOpenPermissonAsk(this,"");
                } else {
                    jumpToShareGoods();
                }
                break;
            default:
        }

    }

    private void jumpToShareGoods(){
        // An empty type, a missing shareViewStyle or an unknown type string all end with no
        // action.
        if (!StringUtil.isEmpty(mShareType)) {
            if (shareViewStyle == null) {
                return;
            }
            switch (mShareType) {
                case "share_wechat":
                    shareViewStyle.shareWechat();
                    break;
                case "share_wechat_friend":
                    shareViewStyle.shareWechatFriend();
                    break;
                case "share_weibo":
                    shareViewStyle.shareWeiBo();
                    break;
                case "share_qq":
                    shareViewStyle.shareQQ();
                    break;
                case "share_qqspace":
                    shareViewStyle.shareQQSpace();
                    break;
            }
        }
    }


    /**
     * PNG is lossless, so the quality value 100 has no effect. If flushing or copying throws, the
     * empty array from the start is returned.
     */
    private byte[] getBitMapToByte(Bitmap ImgBit) {
        byte[] array = new byte[0];
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ImgBit.compress(Bitmap.CompressFormat.PNG, 100, os);
        try {
            os.flush();
            array = os.toByteArray();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    private void getGoodsImage(String goodId, String token) {

        DetailPageImageBean detailPageImageBean = new DetailPageImageBean();
        detailPageImageBean.token = token;
        detailPageImageBean.goodsId = goodId;
        // The request bean carries a fixed partnerId of "888".
        detailPageImageBean.partnerId = "888";
        DetailsPageDataManage.getInstance().obtainDetailsImageData((BaseActivity) context, detailPageImageBean, false,
                new DetailsPageDataManage.ObtainDetailsPageImageCall() {
                    @Override
                    public void onSussess(DetailPageImageBean bean) {
                        // Each successful response resets the selection before the new rows are
                        // added.
                        uriList.clear();//多次请求清空数据
                        if (bean.getImages() != null && bean.getImages().size() > 0) {
                            // Only the first image is marked selected, and only it goes into
                            // uriList. For example, three images give rows selected, unselected,
                            // unselected, and a uriList of size 1, which keeps both lists in
                            // agreement.
                            boolean flags = true;
                            for (String str : bean.getImages()) {
                                ShapeShareImageBeen shapeShareImageBeen = new ShapeShareImageBeen();
                                shapeShareImageBeen.url = str;
                                if (flags) {
                                    shapeShareImageBeen.setSelct(true);
                                    flags = false;
                                }
                                imageUrls.add(shapeShareImageBeen);
                            }

                            EnhanceShareImageBeen shareImageBeen = new EnhanceShareImageBeen();
                            shareImageBeen.image_url = imageUrls.get(0).url;
                            shareImageBeen.shareImageType = "0";
                            shareImageBeen.tag = imageUrls.get(0).url;
                            uriList.add(0, shareImageBeen);
                            createShapeAdapter.setList(imageUrls);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isConnected) {
                        // The failure message from the data manager is shown as is.
                        ToastView toastView = new ToastView(context, msg);
                        toastView.show();
                    }
                });
    }

    public void shareGood(String catId, String id, String activityId, String endPrice, String recommendUserId) {

        // Null goods fields become empty strings before the id check. This happens even when the
        // request is then skipped.
        if(itemUrl==null){
            itemUrl = "";
        }

        if(goodsName==null){
            goodsName = "";
        }

        if(price ==null ){
            price = "";
        }

        if (catId == null || id == null || activityId == null) {
            return;
        }

        mHttpService.shareGoods(NetParams.getInstance().shareGoods(context, catId, id, activityId, endPrice, recommendUserId, itemUrl, goodsName, price))
                .compose(RxHelper.<LK_ShareGoodsBean>io_mianCall())
                .subscribe(new
                RxSubscribe<LK_ShareGoodsBean>(CreateShapeActivity.this, true) {
                    @Override
                    protected void _onResult(LK_ShareGoodsBean bean) {
                        // On "OK", the server text fills the editable share field, replacing any
                        // user edits, and the server commission replaces the Intent value. Any
                        // other result string is shown as a toast.
                        if ("OK".equals(bean.getResult())) {
                            if (bean.getPwd() != null) {
                                share_content_text.setText(bean.getPwd());
                            }
                            if (bean.getCommission() != null) {
                                lkCountMoney.setText("¥ " + bean.getCommission());
                            }
                        } else {
                            ToastView toastView = new ToastView(context, "" + bean.getResult());
                            toastView.show();
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        ToastView toastView = new ToastView(context, msg);
                        toastView.show();
                    }
                });
    }

    private void getSharePoster() {

        // Null fields become empty strings so the poster request never carries nulls.
        if(goodsId ==null){
            goodsId = "";
        }

        if(goodsName==null){
            goodsName = "";
        }

        if(goodsPic ==null){
            goodsPic = "";
        }

        if(price==null){
            price="";
        }

        if(endPrice == null){
            endPrice = "";
        }

        if(couponMoney ==null){
            couponMoney = "";
        }

        if(remnContent==null){
            remnContent = "";
        }

        mHttpService.getShareGoodsEwmText(NetParams.getInstance().getSharePoster(context, goodsId, goodsName, goodsPic, price, endPrice, couponMoney, remnContent)).compose(RxHelper.<ShareGoodsEwmTextBeen>io_mianCall()).subscribe(new RxSubscribe<ShareGoodsEwmTextBeen>(context, true) {
            @Override
            protected void _onResult(ShareGoodsEwmTextBeen shareGoodsEwmTextBeen) {
                // On "OK", the returned url is the content encoded into the poster's QR code.
                if ("OK".equals(shareGoodsEwmTextBeen.getResult())) {
                    //请求二维码成功
                    producePoster(shareGoodsEwmTextBeen.url);
                } else {
                    new ToastView(context, shareGoodsEwmTextBeen.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
                // On error, the poster button is made visible again.
                tv_createshare_poster.setVisibility(View.VISIBLE);
            }
        });
    }

    private void producePoster(String url) {
       // A QR bitmap of size 300 is built from the url. A null result stops with a toast before
       // any pool work starts.
       final  Bitmap qrBitmap = BitmapUtil.createQRBitmap(url, 300);
        if (qrBitmap == null) {
            new ToastView(context, "生成二维码海报失败，请刷新重试").show();
            return;
        }
        // A goods picture is required for compositing, so an empty goodsPic stops here.
        if (goodsPic == null || "".equals(goodsPic)) {
            new ToastView(context, "亲爱的，商品图为空哦").show();
            return;
        }
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Composes the poster off the main thread and stores it in goodsPoster. The UI
                // update is then posted back through the handler.
                goodsPoster = MosaicBitMapStyleOne.jointBitmap(context, goodsName, price + "", couponMoney + "",
                        endPrice + "", goodsPic, platform, qrBitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadPoster();
                    }
                });
            }
        });

    }

    private void loadPoster() {
        // A null result means compositing gave nothing: no row is added and the poster button can
        // be tried again.
        if (goodsPoster == null) return;
        ShapeShareImageBeen shapeShareImageBeen = new ShapeShareImageBeen();
        shapeShareImageBeen.url_bitmap = goodsPoster;
        // The poster row goes to the front, shifting every image row down by one.
        imageUrls.add(0,shapeShareImageBeen);
        // The selection is reset so that only the poster is chosen. For example, three images plus
        // the poster give four rows with only row 0 selected, a uriList of size 1 and a counter of
        // "1".
        if(uriList.size()>0){
            uriList.clear();
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            if (i == 0) {
                imageUrls.get(0).setSelct(true);
            } else {
                imageUrls.get(i).setSelct(false);
            }
        }
        // Type "1" marks a bitmap entry, matching what the select handler uses for bitmap rows.
        addFirstImg("1");
        lkImgCount.setText(uriList.size() + "");
        createShapeAdapter.setList(imageUrls);
    }

    /**
     * Puts the poster entry at the front of uriList. Its tag "bitmap0" lets the deselect lookup
     * find it when row 0 is unticked.
     */
    private void addFirstImg(String type) {
        EnhanceShareImageBeen shareImageBeen = new EnhanceShareImageBeen();
        shareImageBeen.image_url = imageUrls.get(0).url;
        shareImageBeen.shareImageType = type;
        if (goodsPoster != null) {
            shareImageBeen.image_bitmap = goodsPoster;
        } else {
            new ToastView(context, "获取海报失败").show();
        }
        shareImageBeen.tag = "bitmap" + 0;
        uriList.add(0, shareImageBeen);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which the UMeng social library uses to finish
        // share flows that return through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the share view to clear its files.
        shareView.clearFile();
        // Recycles the poster first. The loop below skips any row already recycled, including the
        // poster row, which holds the same bitmap.
        if (goodsPoster != null && !goodsPoster.isRecycled()) {
            goodsPoster.recycle();
            goodsPoster = null;
        }
        if (imageUrls != null) {
            for (ShapeShareImageBeen shapeShareImageBeen : imageUrls) {
                if (shapeShareImageBeen.url_bitmap != null && !shapeShareImageBeen.url_bitmap.isRecycled()) {
                    shapeShareImageBeen.url_bitmap.recycle();
                    shapeShareImageBeen.url_bitmap = null;
                }
            }
        }
        // Only a hint to the VM to collect the freed bitmaps.
        System.gc();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the progress dialog when the screen stops, so it does not stay open over another
        // screen.
        dismiss();
    }

    private void dismiss() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * dialog显示
     */
    @Override
    public void showDialog() {
        // Called by the share view while its share work runs, using the same dialog as the image
        // preview.
        shareDialog.show();
    }

    /**
     * dialog消失
     */
    @Override
    public void dismissDialog() {
        dismiss();
    }

    /**
     * 分享网络请求所需参数
     */
    @Override
    public ShareNetworkReqParam getNetworkReqParam() {
        // Only the goods id is filled in for the share view's network request.
        ShareNetworkReqParam shareNetworkReqParam = new ShareNetworkReqParam();
        shareNetworkReqParam.goodsIds = goodsId;
        return shareNetworkReqParam;
    }

    /**
     * 分享数据bean
     *
     * @return 分享数据bean
     */
    @Override
    public ShareParamBean getShareParam() {
        ShareParamBean shareParamBean = new ShareParamBean();
        // The text is read at call time, so the latest edits are shared. shareImageUrls is the
        // live uriList, not a copy.
        shareParamBean.shareText = share_content_text.getText().toString();
        shareParamBean.shareTitle = goodsName;
        shareParamBean.shareImageUrls = uriList;
        shareParamBean.shareGoodsId = goodsId;
        shareParamBean.shareGoodsPrice = price;
        shareParamBean.shareGoodsEndPrice = endPrice;
        return shareParamBean;
    }
}
