/*
 * Binds share-panel views to click handlers that read the current ShareParamBean from an
 * OnShareInfo callback and pass its text, link and first image to ShareUtils, or else copy the
 * link, save the image or show a QR code. Each init...View method stores its type string as the
 * view's tag. On a debounced click it runs one private share routine and then reports that tag to
 * ShareView.itemClickCall. Relative image paths get MyUrl.IMG_URL in front. Two routines first
 * download the image through HttpService into MAIN_FILE on external storage, record its path in
 * fileList, and share the saved file either directly or through the Handler.
 */
package com.sdk.jf.core.modular.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.LK_CouponMaonyBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.modular.dialog.ShareQRCodeDialog;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.DataCleanManager;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareViewStyle {
    /**
     * Retrofit-style service taken from NetHttpApi in the constructor; used for the image download
     * and for the couponMaony request.
     */
    private HttpService mHttpService;

    /**
     * Prefix for downloaded image names: shareWechatFriend builds "load0.png", shareWechat builds
     * "load" plus the current millisecond time plus ".png".
     */
    public static final String PICTURE_PATH = "load";

    /**
     * Default no-op callback whose getShareParam returns null, so isHasShareData reports no data
     * and every share routine returns early. The constructor and setOnShareInfo replace it with
     * the caller's callback, which may itself be null.
     */
    private ShareView.OnShareInfo onShareInfo = new ShareView.OnShareInfo() {
        @Override
        public void dismissDialog() {

        }

        @Override
        public void showDialog() {

        }

        @Override
        public ShareNetworkReqParam getNetworkReqParam() {
            return null;
        }

        @Override
        public ShareParamBean getShareParam() {
            return null;
        }

        @Override
        public void onError(String msg) {

        }
    };
    private ShareUtils shareUtils;
    private Context context;
    /**
     * Directory list handed to DataCleanManager.clearFile before the WeChat shares and from
     * clearFile(). It is built from LK_Utils.getSDPath, while destFileDir is built from
     * Environment, and both end in MAIN_FILE.
     */
    private String[] path = new String[]{LK_Utils.getSDPath() + File.separator + "MAIN_FILE"};
    private ShareView shareView;
    /**
     * Paths of downloaded images in the order they were written. Handler case 4 shares the last
     * entry, and the non-"WX" branch of writeResponseBodyToDisk shares the first one.
     * shareWechatFriend empties it before it starts a download.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * Target folder for writeResponseBodyToDisk; created there with mkdir when it is missing.
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"MAIN_FILE";

    /**
     * File returned by LK_Utils.saveBitmapSdCard in sharePhoto; its length decides whether the
     * poster counts as already saved.
     */
    private File postersUrl;
    /**
     * The context must be a BaseActivity, because ShareUtils receives it through a cast and
     * createQRCode reads the window manager from it. The UMShareListener ties the share lifecycle
     * to the callback: start shows the dialog, and result, error and cancel dismiss it.
     */
    protected ShareViewStyle(BaseActivity context, ShareView shareView, ShareView.OnShareInfo onShareInfo) {
        this.context = context;
        this.shareView = shareView;
        this.onShareInfo = onShareInfo;
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        shareUtils = new ShareUtils((BaseActivity) this.context, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showDialog();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                dismissDialog();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The error text goes to the callback before the dialog is dismissed, so onError
                // still runs while the dialog is up.
                onShareError(throwable.getMessage());
                dismissDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismissDialog();
            }
        });
    }

    /**
     * Returns true when there is nothing to share, meaning the callback or its ShareParamBean is
     * null. Every caller returns on true. Callers then call getShareParam again, so the callback
     * must return the same data on both calls.
     */
    private boolean isHasShareData() {
        LogUtil.d("share_solve_isHasShareData");
        return onShareInfo == null || onShareInfo.getShareParam() == null;
    }





    /**
     * 分享到复制链接
     *
     * @param view
     */
    protected void initCopyLinkView(View view, final String type) {
        // The type is kept as the view tag and read back in the listener, so the inner type
        // shadows the parameter with the same value. NoDoubleClickListener filters repeated taps
        // before onNoDoubleClick runs.
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // The share action runs before itemClickCall, and the panel is notified even when
                // the action returned early for lack of data.
                copyLink();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });

    }

    /**
     * 分享到微信
     *
     * @param view
     */
    protected void initWechatView(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same tag-and-notify pattern as the copy-link view, with shareWechat as the
                // action.
                String type =v.getTag().toString();
                shareWechat();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 分享到微信好友圈(发文字，图片等)
     *
     * @param view
     */
    protected void initWechatFriendView(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Logs the tag so the clicked item type shows up next to the share-text log in
                // shareWechatFriend.
                LogUtil.i("shareProblem_type: "+type);
                shareWechatFriend();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }

    /**
     * 分享到微博
     *
     * @param view
     */
    protected void initWeiBoView(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Runs shareWeiBo, which sends text and one image to shareUtils.sinaShare.
                String type =v.getTag().toString();
                shareWeiBo();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }

    /**
     * 分享到QQ
     *
     * @param view
     */
    protected void initQQView(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Runs shareQQ, which requires non-empty text and at most one image.
                String type =v.getTag().toString();
                shareQQ();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }

    /**
     * 分享到QQ空间
     *
     * @param view
     */
    protected void initQQSpaceView(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs shareQQSpace, which has the same text and single-image rules as shareQQ.
                shareQQSpace();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 分享到QQ空间(只分享链接)
     *
     * @param view
     */
    protected void initQQSpaceView_no2(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs shareQQSpace_no2, which sends title, text, link and thumbnail.
                shareQQSpace_no2();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 分享到微信朋友圈(只分享链接)
     *
     * @param view
     */
    protected void initWechatFriendView_no2(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // The method name differs from the pattern: it calls initWechatFriend_no2, not a
                // share... method.
                initWechatFriend_no2();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 分享到微博
     *
     * @param view
     */
    protected void initWeiBoView_no2(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs initWeiBo_no2, which shares title, link and image without requiring text.
                initWeiBo_no2();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }

    /**
     * 分享到QQ(只分享链接)
     *
     * @param view
     */
    protected void initQQView_no2(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs initQQ_no2, which needs a logged-in user as well as share text.
                initQQ_no2();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 分享到QQ(只分享链接)
     */
    private void initQQ_no2() {
        // Link share with title, text, link and thumbnail. A missing image list becomes a
        // one-element list holding an empty bean, so get(0) always succeeds and imgUrl may be
        // null.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String titleUrl = shareParamBean.shareUrl;
        String title = shareParamBean.shareTitle;
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        String mianText = shareParamBean.shareText;
        // A null list is replaced and an empty list is padded, so at least one element exists
        // before index 0 is read.
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        if (urlList.size() == 0) {
            urlList.add(new EnhanceShareImageBeen());
        }
        String imgUrl = urlList.get(0).image_url;

        if (!StringUtil.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            imgUrl = MyUrl.IMG_URL + imgUrl;
        }
        // Empty text shows a toast. Non-empty text still needs a logged-in member and user;
        // without them the method returns silently.
        if (mianText != null && !"".equals(mianText)) {
            UserUtil userUtil = new UserUtil(context);
            if (null == userUtil.getMember() || null == userUtil.getMember().getUser()) {
                return;
            }
            shareUtils.QqShare2(title, mianText, titleUrl,imgUrl);
        } else {
            new ToastView(context, "亲 没有文案分享不了").show();
        }
    }



    /**
     * 分享到微信好友(只分享链接)
     */
    private void initWechat_no2() {
        // Follows the same steps as initQQ_no2 but goes to WechatShare2. The thumbnail is prefixed
        // whenever it does not start with "http", with no empty check first.
        LogUtil.e("_________________");
        if (isHasShareData()) {
            return;
        }
        LogUtil.e("_______isHasShareData__________");
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String linkUrl = shareParamBean.shareUrl;
        String title = shareParamBean.shareTitle;
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        String mianText = shareParamBean.shareText;
        if (urlList == null || urlList.size() == 0) {
            urlList = new ArrayList<>();
            urlList.add(new EnhanceShareImageBeen());
        }

        if (mianText != null && !"".equals(mianText)) {
            LogUtil.e("_______shareText__________");
            UserUtil userUtil = new UserUtil(context);
            if (null == userUtil.getMember() || null == userUtil.getMember().getUser()) {
                return;
            }
            String shareThumb = urlList.get(0).image_url;
            if (!shareThumb.startsWith("http")) {
                shareThumb = MyUrl.IMG_URL + shareThumb;
            }
            LogUtil.e("_______WechatShare2__________");
            shareUtils.WechatShare2(title, mianText, linkUrl, shareThumb);
        } else {
            new ToastView(context, "亲 没有文案分享不了").show();
        }
    }


    /**
     * 面对面
     */
    private void initFaceToFace() {
        // Shows the QR dialog only for a logged-in user. createQRCode additionally requires a
        // non-empty share URL.
        UserUtil userUtil = new UserUtil(context);
        if (null != userUtil.getMember() && null != userUtil.getMember().getUser()) {
            createQRCode(userUtil.getMember().getUser());
        }
    }




    /**
     * 分享到微信(只分享链接)
     *
     * @param view
     */
    protected void initWechatView_no2(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs initWechat_no2: link share to WechatShare2 for a logged-in user with
                // non-empty text.
                initWechat_no2();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 面对面
     *
     * @param view
     */
    protected void initFaceToFaceView(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs initFaceToFace, which shows the user's share-URL QR code and uses no
                // ShareParamBean.
                initFaceToFace();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 分享到QQ空间(只能分享纯图,只能一张)
     *
     * @param view
     */
    protected void initQQSpaceView_no1(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Image-only routines take just the first entry of shareImageUrls and toast when
                // the list is null or empty.
                shareQQSpace_no1();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }

    /**
     * 分享到QQ(只能分享纯图,只能一张)
     *
     * @param view
     */
    protected void initQQView_no1(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs shareQQ_no1, which passes only the image URL to QqShare1.
                shareQQ_no1();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 分享到微博(只能分享纯图,只能一张)
     *
     * @param view
     */
    protected void initWeiBoView_no1(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs shareWerBo_no1, which passes an empty text and the image URL to SinaShare1.
                shareWerBo_no1();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }

    /**
     * 分享到微信(只能分享纯图,只能一张)
     *
     * @param view
     */
    protected void initWechatView_no1(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs shareWechat_no1, which passes empty title, text and link with the image URL
                // to WechatShare1.
                shareWechat_no1();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 分享到微信好友(只能分享纯图,只能一张)
     *
     * @param view
     */
    protected void initWechatFriendView_no1(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs shareWechatFrinend_no1, which does the same through WechatCirShare1.
                shareWechatFrinend_no1();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }


    /**
     * 保存到本地相册
     *
     * @param view
     */
    protected void initPhotoView(View view, final String type) {
        view.setTag(type);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String type =v.getTag().toString();
                // Runs sharePhoto, which saves the first image to local storage.
                sharePhoto();
                if (shareView != null) {
                    shareView.itemClickCall(type);
                }
            }
        });
    }



    /**
     * 保存到本地相册
     */
    private void sharePhoto() {
        // Saves the first image locally. It asks LK_Utils.saveBitmapSdCard for an existing poster
        // file named after the URL's last path segment. A file with content counts as already
        // saved; an empty file is deleted and the image is fetched again; a null result goes
        // straight to the Glide download.
        if (isHasShareData()) {
            return;
        }
        List<EnhanceShareImageBeen> urlList = onShareInfo.getShareParam().shareImageUrls;
        if (urlList != null && urlList.size() != 0) {
            String imgUrl = urlList.get(0).image_url;
            // "http".toLowerCase() is just "http", so this behaves like the plain prefix check in
            // the other routines.
            if(!imgUrl.startsWith("http".toLowerCase())){
                imgUrl = MyUrl.IMG_URL+imgUrl;
            }
            postersUrl=LK_Utils.saveBitmapSdCard(imgUrl.substring(imgUrl.lastIndexOf("/")), "MAIN_FILE_Posters");
            if(postersUrl!=null){
                if (postersUrl.length()>0){
                    new ToastView(context,"保存成功").show();
                }else {
                    postersUrl.delete();
                    saveImage(imgUrl);
                }
            }else {
                saveImage(imgUrl);
            }


        } else {
            // Null or empty image list: only a toast, nothing is saved.
            new ToastView(context, "亲 请先勾选右上角图标！").show();
        }
    }

    /**
     * 分享到微信好友(只能分享纯图,只能一张)
     *
     */
    private void shareWechatFrinend_no1() {
        // Sends only the first image to the WechatCirShare1 target, with empty title, text and
        // link. Extra images are ignored rather than rejected.
        if (isHasShareData()) {
            return;
        }
        List<EnhanceShareImageBeen> urlList = onShareInfo.getShareParam().shareImageUrls;
        if (urlList == null || urlList.size() == 0) {
            new ToastView(context, "亲 请先勾选要分享的图片！").show();
        } else {
            String imgUrl = urlList.get(0).image_url;
            if (!imgUrl.startsWith("http")) {
                imgUrl = MyUrl.IMG_URL + imgUrl;
            }
            shareUtils.WechatCirShare1("", "", "", imgUrl);
        }


    }

    /**
     * 分享到微信(只能分享纯图,只能一张)
     *
     */
    private void shareWechat_no1() {

        if (isHasShareData()) {
            return;
        }
        // Same first-image rule as shareWechatFrinend_no1, sent through WechatShare1.
        List<EnhanceShareImageBeen> urlList = onShareInfo.getShareParam().shareImageUrls;
        if (urlList == null || urlList.size() == 0) {
            new ToastView(context, "亲 请先勾选要分享的图片！").show();
        } else {
            String imgUrl = urlList.get(0).image_url;
            if (!imgUrl.startsWith("http")) {
                imgUrl = MyUrl.IMG_URL + imgUrl;
            }
            shareUtils.WechatShare1("", "", "", imgUrl);
        }

    }

    /**
     * 分享到微博(只能分享纯图,只能一张)
     *
     */
    private void shareWerBo_no1() {
        if (isHasShareData()) {
            return;
        }
        // Same first-image rule, sent through SinaShare1 with empty text.
        List<EnhanceShareImageBeen> urlList = onShareInfo.getShareParam().shareImageUrls;
        if (urlList == null || urlList.size() == 0) {
            new ToastView(context, "亲 请先勾选要分享的图片！").show();
        } else {
            String imgUrl = urlList.get(0).image_url;
            if (!imgUrl.startsWith("http")) {
                imgUrl = MyUrl.IMG_URL + imgUrl;
            }
            shareUtils.SinaShare1("", imgUrl);
        }

    }

    /**
     * 分享到QQ(只能分享纯图,只能一张)
     *
     */
    private void shareQQ_no1() {
        if (isHasShareData()) {
            return;
        }
        // Same first-image rule; QqShare1 receives only the URL.
        List<EnhanceShareImageBeen> urlList = onShareInfo.getShareParam().shareImageUrls;
        if (urlList == null || urlList.size() == 0) {
            new ToastView(context, "亲 请先勾选要分享的图片！").show();
        } else {
            String imgUrl = urlList.get(0).image_url;
            if (!imgUrl.startsWith("http")) {
                imgUrl = MyUrl.IMG_URL + imgUrl;
            }
            shareUtils.QqShare1(imgUrl);
        }

    }

    /**
     * 分享到QQ空间(只能分享纯图,只能一张)
     *
     */
    private void shareQQSpace_no1() {
        if (isHasShareData()) {
            return;
        }
        // Same first-image rule, sent through QqZoneShare1 with empty text.
        List<EnhanceShareImageBeen> urlList = onShareInfo.getShareParam().shareImageUrls;
        if (urlList == null || urlList.size() == 0) {
            new ToastView(context, "亲 请先勾选要分享的图片！").show();
        } else {
            String imgUrl = urlList.get(0).image_url;
            if (!imgUrl.startsWith("http")) {
                imgUrl = MyUrl.IMG_URL + imgUrl;
            }
            shareUtils.QqZoneShare1("", imgUrl);
        }

    }

    /**
     * 分享到微博(标题、链接和图片)
     */
    private void initWeiBo_no2() {
        // Sends title, link and first image to SinaShare2. Unlike the other link routines it does
        // not check the share text, and the placeholder bean supplies the image when the list is
        // empty.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String linkUrl = shareParamBean.shareUrl;
        String title = shareParamBean.shareTitle;
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        if (urlList.size() == 0) {
            urlList.add(new EnhanceShareImageBeen());
        }

        String imgUrl = urlList.get(0).image_url;
        if (!imgUrl.startsWith("http")) {
            imgUrl = MyUrl.IMG_URL + imgUrl;
        }
        shareUtils.SinaShare2(title, linkUrl, imgUrl);

    }

    /**
     * 分享到微信朋友圈(只分享链接)
     */
    private void initWechatFriend_no2() {
        // Link share through WechatCirShare2. Empty text shows a toast and shares nothing; no
        // login check is made here.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String mianText = shareParamBean.shareText;
        String linkUrl = shareParamBean.shareUrl;
        String title = shareParamBean.shareTitle;
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        if (urlList.size() == 0) {
            urlList.add(new EnhanceShareImageBeen());
        }

        if (mianText != null && !"".equals(mianText)) {
            String imgUrl = urlList.get(0).image_url;
            if (!imgUrl.startsWith("http")) {
                imgUrl = MyUrl.IMG_URL + imgUrl;
            }
            shareUtils.WechatCirShare2(title, mianText, linkUrl, imgUrl);
        } else {
            new ToastView(context, "亲 没有文案分享不了").show();
        }
    }

    /**
     * 分享到QQ空间(只分享链接)
     */
    private void shareQQSpace_no2() {
        // Link share through QqZoneShare2 with title, text, link and first image. An empty or null
        // image URL is passed on without the prefix.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String mianText = shareParamBean.shareText;
        String titleUrl = shareParamBean.shareUrl;
        String title = shareParamBean.shareTitle;
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        if (urlList.size() == 0) {
            urlList.add(new EnhanceShareImageBeen());
        }
        if (mianText != null && !"".equals(mianText)) {
            String imgUrl = urlList.get(0).image_url;

            if (!StringUtil.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                imgUrl = MyUrl.IMG_URL + imgUrl;
            }

            shareUtils.QqZoneShare2(title, mianText, titleUrl, imgUrl);
        } else {
            new ToastView(context, "亲 没有文案分享不了").show();
        }


    }

    /**
     * 分享到QQ空间
     */
    private void shareQQSpace() {
        // Text plus exactly one image through QqZoneShare. More than one image shows a toast and
        // shares nothing. Empty text ends the method with no message.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String mianText = shareParamBean.shareText;
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        if (urlList == null || urlList.size() == 0) {
            urlList = new ArrayList<>();
            urlList.add(new EnhanceShareImageBeen());
        }
        if (mianText != null && !"".equals(mianText)) {
            if (urlList.size() > 1) {
                new ToastView(context, "不支持多图分享").show();
            } else if (urlList.size() > 0) {
                String imgUrl = urlList.get(0).image_url;
                if (!imgUrl.startsWith("http")) {
                    imgUrl = MyUrl.IMG_URL + imgUrl;
                }
                shareUtils.QqZoneShare(mianText, imgUrl);
            } else {
                new ToastView(context, "请选择分享图片").show();
            }
        }
    }

    /**
     * 分享到QQ
     */
    private void shareQQ() {
        // Same rules as shareQQSpace, sent through QqShare.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String mianText = shareParamBean.shareText;
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        if (urlList.size() == 0) {
            urlList.add(new EnhanceShareImageBeen());
        }

        if (mianText != null && !"".equals(mianText)) {
            if (urlList.size() > 1) {
                new ToastView(context, "不支持多图分享").show();
            } else if (urlList.size() > 0) {
                String imgUrl = urlList.get(0).image_url;

                if (!imgUrl.startsWith("http")) {
                    imgUrl = MyUrl.IMG_URL + imgUrl;
                }
                shareUtils.QqShare(mianText, imgUrl);
            } else {
                new ToastView(context, "请选择分享图片").show();
            }
        }
    }




    //分享到复制链接
    private void copyLink() {
        // Copies only the share URL to the clipboard; title and text are not included.
        if (isHasShareData()) {
            return;
        }
        LK_Utils.copy(onShareInfo.getShareParam().shareUrl, context);
        new ToastView(context, "复制成功").show();
    }

    //分享到微博
    private void shareWeiBo() {
        // Same text and single-image rules as shareQQ, sent through sinaShare.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String mianText = shareParamBean.shareText;
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        if (urlList == null || urlList.size() == 0) {
            urlList = new ArrayList<>();
            urlList.add(new EnhanceShareImageBeen());
        }
        if (mianText != null && !"".equals(mianText)) {
            if (urlList.size() > 1) {
                new ToastView(context, "不支持多图分享").show();
            } else if (urlList.size() > 0) {
                String imgUrl = urlList.get(0).image_url;
                if (!imgUrl.startsWith("http")) {
                    imgUrl = MyUrl.IMG_URL + imgUrl;
                }
                shareUtils.sinaShare(mianText, imgUrl);
            } else {
                new ToastView(context, "请选择分享图片").show();
            }
        }
    }

    //分享到微信好友圈(发文字，图片等)
    private void shareWechatFriend() {
        // Shares text and one image to the WeChat moments target. The order matters: MAIN_FILE and
        // fileList are emptied before the download, so fileList.get(0) in writeResponseBodyToDisk
        // is this download's file. The text goes to the clipboard first because only the image
        // file is shared.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String mianText = shareParamBean.shareText;
        LogUtil.i("shareProblem_content: "+mianText);
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        DataCleanManager.clearFile(path);
        if (fileList!=null&&fileList.size()>0){
            fileList.clear();
        }
        if (urlList == null || urlList.size() == 0) {
            urlList = new ArrayList<>();
            urlList.add(new EnhanceShareImageBeen());
        }
        // Checked before the text check, so several images show a toast even when the text is
        // empty.
        if (urlList.size() > 1) {
            new ToastView(context, "不支持多图分享").show();
            return;
        }

        if (StringUtil.isEmpty(mianText)) {
            return;
        }
        LK_Utils.copy(mianText, context);
        // After the size check at most one element remains, so this runs once and the file name is
        // always "load0.png".
        for (int i = 0; i < urlList.size(); i++) {
            String imgUrl = urlList.get(i).image_url;
            if (!StringUtil.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                imgUrl = MyUrl.IMG_URL + imgUrl;
            }
            // With no image URL only the text is shared through shareTextWechatFriend; with one,
            // the image is downloaded and shared as a file under the "WXF" type.
            if (!StringUtil.isEmpty(imgUrl)) {

                downloadLatestFeature(mianText, imgUrl, urlList, PICTURE_PATH + i + ".png", i, "WXF");
            } else {
                shareUtils.shareTextWechatFriend(mianText);
            }
        }
    }


    //分享到微信
    private void shareWechat() {
        // Copies the text to the clipboard, then downloads the single image under a time-stamped
        // name and hands it to WechatShare through Handler message 4. An empty image URL calls
        // WechatShare(null). Empty text only shows a toast.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String mianText = shareParamBean.shareText;
        List<EnhanceShareImageBeen> urlList = shareParamBean.shareImageUrls;
        if (urlList == null || urlList.size() == 0) {
            urlList = new ArrayList<>();
            urlList.add(new EnhanceShareImageBeen());
        }
        // The folder is cleared even when the routine then stops on empty text or several images.
        DataCleanManager.clearFile(path);
        if (mianText != null && !"".equals(mianText)) {
            LK_Utils.copy(mianText, context);
            if (urlList.size() > 1) {
                new ToastView(context, "不支持多图分享").show();
            } else if (urlList.size() > 0) {
                String imgUrl = urlList.get(0).image_url;
                if (!StringUtil.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                    imgUrl = MyUrl.IMG_URL + imgUrl;
                }


                if (!StringUtil.isEmpty(imgUrl)) {
                    downloadLatestFeature(mianText, imgUrl, urlList, PICTURE_PATH + System.currentTimeMillis() + ".png", 0, "WX");
                } else {
                    shareUtils.WechatShare(null);
                }
            } else {
                new ToastView(context, "请选择分享图片").show();
            }
        } else {
            new ToastView(context, "请重新获取淘口令").show();
        }
    }


    /**
     * 下载分享图片
     */
    private void downloadLatestFeature(final String shareContext, final String uri, final List<EnhanceShareImageBeen> uriList, final String img_name, final int i, final String WX) {
        mHttpService.downloadLatestFeature(uri)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Func1<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap call(ResponseBody responseBody) {
                        writeResponseBodyToDisk(shareContext, img_name, uriList, responseBody, WX);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("失败", "onError______ " + e.getMessage());
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        Log.e("成功", "onNext______ " + bitmap.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Runs on the download worker thread. It streams the body into destFileDir/img_name in
     * 1024-byte chunks and records the path. "WX" posts message 4 so the Handler shares the newest
     * file; any other type shares fileList's first entry to the moments target at once. A null
     * body shows a toast and writes nothing.
     */
    private void writeResponseBodyToDisk(final String shareContext, String img_name, List<EnhanceShareImageBeen> urlList, ResponseBody body, final String type) {
        if (body == null) {
            new ToastView(context, "图片源错误").show();
            return;
        }
        InputStream inputStream = body.byteStream();
        FileOutputStream fileOutputStream = null;
        try {
            File fileDir = new File(destFileDir);
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            File destFile = new File(destFileDir, img_name);
            // An existing file of the same name is removed first, so the output always starts from
            // an empty file.
            if (destFile.exists()) {
                destFile.delete();
                destFile = new File(destFileDir, img_name);
            }
            fileOutputStream = new FileOutputStream(destFile);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = bis.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            // The path is added only after the full copy, so a read failure leaves fileList
            // unchanged.
            fileList.add(destFile.getPath());
            if (type.equals("WX")) {
                handler.sendEmptyMessage(4);
            } else {
                if (fileList != null && fileList.size() > 0) {
                    File f1 = new File(fileList.get(0));
                    shareUtils.wechatShareToCircle(f1);
                } else {
                    new ToastView(context, "抱歉,分享异常,请联系客服").show();
                }
            }
            // On IOException these closes are skipped; the finally block closes the output and
            // input streams through FileManage.close.
            fileOutputStream.flush();
            fileOutputStream.close();
            bis.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileManage.close(fileOutputStream);
            FileManage.close(inputStream);
        }
    }


    /**
     * Handles what 3 with a toast and what 4 by sharing the last path in fileList through
     * WechatShare, after checking that entry for null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    new ToastView(context, "你的手机版本暂时只支持单图分享").show();
                    break;
                case 4:
                    if (fileList.get(fileList.size() - 1) != null) {
                        shareUtils.WechatShare(new File(fileList.get(fileList.size() - 1)));
                    } else {
                        new ToastView(context, "请选择图片").show();
                    }
                    break;
            }
        }

    };


    /**
     * Shows the share URL as a QR code sized to three quarters of the display width. For a
     * 1080-pixel display, 1080 - 1080 / 4 = 1080 - 270 = 810. A null user or empty share URL shows
     * nothing.
     */
    private void createQRCode(LoginBean.UserBean bean) {
        if (null != bean && !StringUtil.isEmpty(bean.getShareUrl())) {
            int widthImage;
            widthImage = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();
            ShareQRCodeDialog qrCodeDialog = new ShareQRCodeDialog(context);
            qrCodeDialog.setData("让朋友扫码领取APP登录资格", bean.getShareUrl(), widthImage - widthImage / 4);
            qrCodeDialog.show();
        }
    }

    /**
     * 面对面
     */
    private void getCouponMaony() {
        // Requests couponMaony with the common NetParams and a progress flag. When the result is
        // "OK" and a coupon is present, it shows a QR code for MyUrl.API_URL + "share.api?userId="
        // plus the user's lkid, sized like createQRCode. Any other result text is shown as a
        // toast, and errors are ignored.
        mHttpService.couponMaony(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<LK_CouponMaonyBean>io_mianCall())
                .subscribe(new RxSubscribe<LK_CouponMaonyBean>(context, true) {
                    @Override
                    protected void _onResult(LK_CouponMaonyBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            if (null != bean.getCoupon()) {
                                int widthImage;
                                widthImage = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();
                                ShareQRCodeDialog qrCodeDialog = new ShareQRCodeDialog(context);
                                qrCodeDialog.setData("让朋友扫码领取APP登录资格", MyUrl.API_URL + "share.api?userId=" + new UserUtil(context).getMember().getUser().getLkid(), widthImage - widthImage / 4);
                                qrCodeDialog.show();
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * 保存图片
     *
     */
    private void saveImage(final String url) {
        // Glide loads the URL as a Bitmap asynchronously. onResourceReady saves it under the last
        // path segment with its leading slash, as in sharePhoto. A failed load never reaches
        // saveBitmap.
        try {
            Glide.with(context).
                    load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            if (url != null && !"".equals(url)) {
                                saveBitmap(context, "" + url.substring(url.lastIndexOf("/")),bitmap);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片
     *
     */
    private void saveBitmap(Context context, String fileName, Bitmap bitmap) {
        // Replaces any existing file of that name in LK_Posters and writes the bitmap as PNG; PNG
        // is lossless, so the quality value 50 has no effect. The media scanner call lets the
        // gallery find the new file before the success toast.
        File images = LK_Utils.createFile("LK_Posters", fileName);
        if (images.exists()) {
            images.delete();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(images);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.flush();
            out.close();
            LK_Utils.MediaScanner(images, context);
            new ToastView(context, "保存成功").show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileManage.close(out);
        }
    }

    /**
     * Clears the MAIN_FILE download folder so the owner can remove downloaded share images.
     */
    protected void clearFile() {
        DataCleanManager.clearFile(path);
    }

    /**
     * Replaces the data source used by every later click. Passing null makes all share routines
     * return early.
     */
    protected void setOnShareInfo(ShareView.OnShareInfo onShareInfo) {
        this.onShareInfo = onShareInfo;
    }


    /**
     * Each forwarding method checks for null because the callback may be null or be replaced after
     * the constructor runs.
     */
    protected void showDialog() {
        if (onShareInfo != null) {
            onShareInfo.showDialog();
        }
    }

    protected void dismissDialog() {
        if (onShareInfo != null) {
            onShareInfo.dismissDialog();
        }
    }

    protected void onShareError(String errorMessage) {
        if (onShareInfo != null) {
            onShareInfo.onError(errorMessage);
        }
    }
}
