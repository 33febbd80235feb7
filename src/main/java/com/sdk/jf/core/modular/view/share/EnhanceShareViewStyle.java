/*
 * Drives a share panel: each init*View method tags a panel button with its source string and, on
 * click, runs one share action and then reports the tag to the EnhanceShareView through
 * itemClickCall. Most actions read a ShareParamBean from the OnShareInfo callback and take the
 * first EnhanceShareImageBeen. They pick image_url or image_bitmap according to shareImageType "0"
 * or "1" and hand the result to ShareUtils. The full-text paths, shareWechat and
 * shareWechatFriend, first write the image into a local directory and record its path in the
 * shared fileList. They then share that file, either directly or through the main-thread handler.
 * ShareUtils' listener reports start, end and error back through OnShareInfo's dialog and error
 * hooks.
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
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EnhanceShareViewStyle {

    /**
     * Prefix of cached share image names. shareWechatFriend builds "load0.png" for index 0, while
     * shareWechat appends the current millisecond time instead of an index.
     */
    public static final String PICTURE_PATH = "load";//分享图片文件名前缀
    /**
     * Fixed selector for the switch blocks in shareQQSpace, shareQQ, shareWechatFriend and
     * shareWechat; because it is the constant "2", only the "2" case of each switch can be
     * reached.
     */
    private static final String SHARE_CONTENT_CODE = "2";
    /**
     * Directory list passed to DataCleanManager.clearFile by the full-text shares and by
     * clearFile(). It is built from LK_Utils.getSDPath(), whereas the writers below use
     * destFileDir, which is built from the external storage directory.
     */
    private String[] path = new String[]{LK_Utils.getSDPath() + File.separator + "MAIN_FILE"};//存放分享图片的路径
    private Context context;
    private EnhanceShareView shareView;
    private ShareUtils shareUtils;
    private HttpService mHttpService;
    /**
     * Paths of image files written by shareLoadLatestBitMap and writeResponseBodyToDisk. The
     * download writer runs off the main thread while the handler reads on it, so the list is
     * synchronized, and each size-check-then-get step also locks on it.
     */
    private List<String> fileList = Collections.synchronizedList(new ArrayList<String>());//多图集合
    /**
     * Target directory for cached share images. When it is missing, only its last level is
     * created, through mkdir.
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MAIN_FILE";//存放分享图片的绝对路径
    /**
     * File returned by LK_Utils.saveBitmapSdCard in sharePhoto. A non-empty file here is reported
     * to the user as already saved.
     */
    private File postersUrl;//海报的路径

    /**
     * Placeholder callback with null params and empty hooks. The constructor overwrites it with
     * its argument, which may be null, so each use is null-checked either in showDialog,
     * dismissDialog and onShareError or through isHasShareData.
     */
    private EnhanceShareView.OnShareInfo onShareInfo = new EnhanceShareView.OnShareInfo() {
        @Override
        public ShareParamBean getShareParam() {
            return null;
        }

        @Override
        public ShareNetworkReqParam getNetworkReqParam() {
            return null;
        }

        @Override
        public void showDialog() {
        }

        @Override
        public void dismissDialog() {
        }

        @Override
        public void onError(String errorMsg) {
        }
    };

    /**
     * The activity is kept as the Context used for toasts, dialogs, Glide and clipboard copies.
     * HttpService is obtained from NetHttpApi for the image downloads and the coupon request.
     */
    public EnhanceShareViewStyle(BaseActivity context, EnhanceShareView shareView, EnhanceShareView.OnShareInfo onShareInfo) {
        this.context = context;
        this.shareView = shareView;
        this.onShareInfo = onShareInfo;
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // Routes ShareUtils' share lifecycle to OnShareInfo. Start shows the dialog; result,
        // cancel and error dismiss it. Error first passes the throwable's message, which can be
        // null, to onShareError.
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
     * Returns true when there is nothing to share, that is, when the callback is null or supplies
     * no ShareParamBean; every caller returns early on true, without a toast. getShareParam() is
     * called here and again by the caller, so the callback should return the same data both times.
     */
    private boolean isHasShareData() {
        if (onShareInfo == null || onShareInfo.getShareParam() == null) {
            return true;
        }
        return false;
    }

    /**
     * 复制连接
     *
     * @param view
     */
    protected void initCopyLinkView(View view, final String source) {
        // The source string is stored as the view's tag and read back on click, so itemClickCall
        // receives exactly the value passed here. The link copy runs before the notification.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                copyLink();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 微信
     *
     * @param view
     */
    protected void initWechatView(View view, final String source) {
        // Only reports the tag to the EnhanceShareView; no share action runs, unlike
        // initWechatView_no1 and initWechatView_no2.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 微信朋友圈
     *
     * @param view
     */
    protected void initWechatFriendView(View view, final String source) {
        // Only reports the tag; the circle share itself is wired by initWechatFriendView_no1 or
        // initWechatFriendView_no2.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 微博
     *
     * @param view
     */
    protected void initWeiBoView(View view, final String source) {
        // Only reports the tag; no share action runs.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * QQ
     *
     * @param view
     */
    protected void initQQView(View view, final String source) {
        // Only reports the tag; no share action runs.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * QQ空间
     *
     * @param view
     */
    protected void initQQSpaceView(View view, final String source) {
        // Only reports the tag; no share action runs.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * QQ空间
     *
     * @param view
     */
    protected void initQQSpaceView_no2(View view, final String source) {
        // Runs shareQQSpace_no2 first and then reports the tag. The report happens even when the
        // share returned early for missing data or text.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                shareQQSpace_no2();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 微信朋友圈
     *
     * @param view
     */
    protected void initWechatFriendView_no2(View view, final String source) {
        // Runs initWechatFriend_no2 and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                initWechatFriend_no2();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 微博
     *
     * @param view
     */
    protected void initWeiBoView_no2(View view, final String source) {
        // Runs the public initWeiBo_no2 and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                initWeiBo_no2();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 分享QQ带文字链接
     *
     * @param view
     */
    protected void initQQView_no2(View view, final String source) {
        // Runs initQQ_no2 and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                initQQ_no2();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 分享QQ带文字链接
     */
    private void initQQ_no2() {
        // Shares title, text, link and the first image. Type "0" needs both non-empty text and a
        // logged-in member. Type "1" only needs a non-null bitmap and skips both of those checks.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        String shareUrl = mShareParamBean.shareUrl;
        String shareTitle = mShareParamBean.shareTitle;
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;
        String shareText = mShareParamBean.shareText;

        // A missing or empty image list stops here with a toast, before any text or login check.
        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }
        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        if ("0".equals(shareImageBeen.shareImageType)) {
            String shareImgUrl = shareImageBeen.image_url;
            // Relative paths get the image host prefix: "goods/a.jpg" becomes MyUrl.IMG_URL +
            // "goods/a.jpg", while a URL starting with "http" passes unchanged. An empty url is
            // left as it is.
            if (!StringUtil.isEmpty(shareImgUrl) && !shareImgUrl.startsWith("http")) {
                shareImgUrl = MyUrl.IMG_URL + shareImgUrl;
            }
            if (shareText == null || "".equals(shareText)) {
                new ToastView(context, "亲 没有文案分享不了").show();
                return;
            }
            UserUtil userUtil = new UserUtil(context);
            // When no member or user is stored, this branch is empty, so the click produces
            // neither a share nor a message.
            if (userUtil.getMember() == null || userUtil.getMember().getUser() == null) {//没有登录
            } else {
                shareUtils.QqShare2(shareTitle, shareText, shareUrl, shareImgUrl);
            }
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            if (shareImageBeen.image_bitmap == null) {
                return;
            }
            shareUtils.QqShare2(shareTitle, shareText, shareUrl, shareImageBeen.image_bitmap);
        }
    }

    /**
     * 分享微信带文字链接
     */
    private void initWechat_no2() {
        // Checks run in a fixed order (images, then text, then login), and each failure has its
        // own toast. The first image is resolved only after all three pass.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        String shareUrl = mShareParamBean.shareUrl;
        String shareTitle = mShareParamBean.shareTitle;
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;
        String shareText = mShareParamBean.shareText;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片").show();
            return;
        }
        if (shareText == null || "".equals(shareText)) {
            new ToastView(context, "亲，请填写分享文案").show();
            return;
        }
        UserUtil userUtil = new UserUtil(context);
        if (userUtil.getMember() == null || userUtil.getMember().getUser() == null) {
            //没有登录
            new ToastView(context, "亲，请先登录").show();
            return;
        }

        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        if ("0".equals(shareImageBeen.shareImageType)) {
            String shareImgUrl = shareImageBeen.image_url;
            // No empty check comes before startsWith here, so for type "0" image_url must be
            // non-null.
            if (!shareImgUrl.startsWith("http")) {
                shareImgUrl = MyUrl.IMG_URL + shareImgUrl;
            }
            shareUtils.WechatShare2(shareTitle, shareText, shareUrl, shareImgUrl);
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            // Type "1" passes image_bitmap straight to WechatShare2. Any other type does nothing.
            shareUtils.WechatShare2(shareTitle, shareText, shareUrl, shareImageBeen.image_bitmap);
        }
    }

    /**
     * 微信带文字链接
     *
     * @param view
     * @param source
     */
    protected void initWechatView_no2(View view, final String source) {
        // Runs the link-and-text share and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                initWechat_no2();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 面对面
     *
     * @param view
     * @param source
     */
    protected void initFaceToFaceView(View view, final String source) {
        // Shows the QR code dialog through initFaceToFace and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                initFaceToFace();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 面对面
     */
    private void initFaceToFace() {
        // Only a stored member that has a user goes on to createQRCode; otherwise the click has no
        // visible effect.
        UserUtil userUtil = new UserUtil(context);
        if (userUtil.getMember() == null || userUtil.getMember().getUser() == null) {//没有登录
        } else {
            createQRCode(userUtil.getMember().getUser());
        }
    }

    /**
     * qq空间
     *
     * @param view
     * @param source
     */
    protected void initQQSpaceView_no1(View view, final String source) {
        // Runs the image-only shareQQSpace_no1 and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                shareQQSpace_no1();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * qq空间
     */
    private void shareQQSpace_no1() {
        // Image-only share. The URL is prefixed before the type is checked, so image_url must be
        // non-null even for bitmap type "1". QqZoneShare1 receives an empty first argument.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        String shareImageUrl = shareImageBeen.image_url;
        if (!shareImageUrl.startsWith("http")) {
            shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
        }

        if ("0".equals(shareImageBeen.shareImageType)) {
            shareUtils.QqZoneShare1("", shareImageUrl);
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            shareUtils.QqZoneShare1("", shareImageBeen.image_bitmap);
        }
    }

    /**
     * qq好友
     *
     * @param view
     * @param source
     */
    protected void initQQView_no1(View view, final String source) {
        // Runs the image-only shareQQ_no1 and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                shareQQ_no1();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * QQ
     */
    private void shareQQ_no1() {
        // Resolves the image the same way as shareQQSpace_no1, but QqShare1 takes only the image
        // URL or the bitmap.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        String shareImageUrl = shareImageBeen.image_url;
        if (!shareImageUrl.startsWith("http")) {
            shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
        }

        if ("0".equals(shareImageBeen.shareImageType)) {
            shareUtils.QqShare1(shareImageUrl);
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            shareUtils.QqShare1(shareImageBeen.image_bitmap);
        }
    }

    /**
     * 微博
     *
     * @param view
     * @param source
     */
    protected void initWeiBoView_no1(View view, final String source) {
        // Runs shareWerBo_no1 and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                shareWerBo_no1();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 微博
     */
    private void shareWerBo_no1() {
        // Image-only post through SinaShare1 with an empty first argument; the type selects the
        // URL or the bitmap as in the other _no1 methods.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;
        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        String shareImageUrl = shareImageBeen.image_url;
        if (!shareImageUrl.startsWith("http")) {
            shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
        }

        if ("0".equals(shareImageBeen.shareImageType)) {
            shareUtils.SinaShare1("", shareImageUrl);
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            shareUtils.SinaShare1("", shareImageBeen.image_bitmap);
        }
    }

    /**
     * 微信
     *
     * @param view
     * @param source
     */
    protected void initWechatView_no1(View view, final String source) {
        // Runs shareWechat_no1 and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                shareWechat_no1();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 微信
     */
    private void shareWechat_no1() {
        // Three empty strings are passed before the image, so WechatShare1 gets no title, text or
        // link from this path.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        String shareImageUrl = shareImageBeen.image_url;
        if (!shareImageUrl.startsWith("http")) {
            shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
        }

        if ("0".equals(shareImageBeen.shareImageType)) {
            shareUtils.WechatShare1("", "", "", shareImageUrl);
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            shareUtils.WechatShare1("", "", "", shareImageBeen.image_bitmap);
        }
    }

    /**
     * 微信朋友
     *
     * @param view
     * @param source
     */
    protected void initWechatFriendView_no1(View view, final String source) {
        // Runs shareWechatFrinend_no1 and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                shareWechatFrinend_no1();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 微信朋友圈
     */
    private void shareWechatFrinend_no1() {
        // Same shape as shareWechat_no1, but sends the image to WechatCirShare1.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        String shareImageUrl = shareImageBeen.image_url;
        if (!shareImageUrl.startsWith("http")) {
            shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
        }

        if ("0".equals(shareImageBeen.shareImageType)) {
            shareUtils.WechatCirShare1("", "", "", shareImageUrl);
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            shareUtils.WechatCirShare1("", "", "", shareImageBeen.image_bitmap);
        }
    }

    /**
     * 保存到相册
     *
     * @param view
     * @param source
     */
    protected void initPhotoView(View view, final String source) {
        // Saves the first image locally through sharePhoto and then reports the tag.
        view.setTag(source);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String tag = view.getTag().toString();
                sharePhoto();
                if (shareView != null) {
                    shareView.itemClickCall(tag);
                }
            }
        });
    }

    /**
     * 保存到相册
     */
    private void sharePhoto() {
        // Saves rather than shares. Type "0" first asks LK_Utils.saveBitmapSdCard for a file named
        // after the URL's last segment and falls back to a download through saveImage. Type "1"
        // writes the bitmap directly.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        String shareImageUrl = shareImageBeen.image_url;
        if (!shareImageUrl.startsWith("http")) {
            shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
        }

        if ("0".equals(shareImageBeen.shareImageType)) {
            // substring(lastIndexOf("/")) keeps the slash, so for ".../img/a.jpg" the name passed
            // is "/a.jpg".
            postersUrl = LK_Utils.saveBitmapSdCard(shareImageUrl.substring(shareImageUrl.lastIndexOf("/")), "MAIN_FILE_Posters");
            if (postersUrl != null) {
                // A non-empty file is taken as an existing save and only shows a toast. A
                // zero-length file is deleted and the image is fetched again through saveImage, as
                // also happens when the result is null.
                if (postersUrl.length() > 0) {
                    new ToastView(context, "保存成功").show();
                } else {
                    postersUrl.delete();
                    saveImage(shareImageUrl);
                }
            } else {
                saveImage(shareImageUrl);
            }
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            // The bitmap case names the file after the URL's last segment plus the current
            // millisecond time and ".png" (for example "/a.jpg" + millis + ".png"), so repeated
            // saves do not overwrite each other. image_url must still be non-null here.
            saveBitmap(context, shareImageUrl.substring(shareImageUrl.lastIndexOf("/")) + System.currentTimeMillis() + ".png", shareImageBeen.image_bitmap);
        }
    }

    /**
     * 分享微博带文字链接
     */
    public void initWeiBo_no2() {
        // Public link share with title, link and the first image only. shareText is neither read
        // nor required, unlike the QQ-space and circle _no2 variants.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        String shareUrl = mShareParamBean.shareUrl;
        String shareTitle = mShareParamBean.shareTitle;
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        String shareImgUrl = shareImageBeen.image_url;
        if (!shareImgUrl.startsWith("http")) {
            shareImgUrl = MyUrl.IMG_URL + shareImgUrl;
        }

        if ("0".equals(shareImageBeen.shareImageType)) {
            shareUtils.SinaShare2(shareTitle, shareUrl, shareImgUrl);
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            shareUtils.SinaShare2(shareTitle, shareUrl, shareImageBeen.image_bitmap);
        }
    }

    /**
     * 分享微信朋友圈带文字链接
     */
    private void initWechatFriend_no2() {
        // Requires images and non-empty text but not a login. It then passes title, text, link and
        // the image URL or bitmap to WechatCirShare2.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        String shareText = mShareParamBean.shareText;
        String shareUrl = mShareParamBean.shareUrl;
        String shareTitle = mShareParamBean.shareTitle;
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        if (shareText == null || "".equals(shareText)) {
            new ToastView(context, "亲 没有文案分享不了").show();
            return;
        }
        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        String shareImgUrl = shareImageBeen.image_url;
        if (!shareImgUrl.startsWith("http")) {
            shareImgUrl = MyUrl.IMG_URL + shareImgUrl;
        }

        if ("0".equals(shareImageBeen.shareImageType)) {
            shareUtils.WechatCirShare2(shareTitle, shareText, shareUrl, shareImgUrl);
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            shareUtils.WechatCirShare2(shareTitle, shareText, shareUrl, shareImageBeen.image_bitmap);
        }
    }

    /**
     * 分享QQ空间带文字链接
     */
    private void shareQQSpace_no2() {
        // Same checks as initWechatFriend_no2. The URL prefix skips empty image_url values, as in
        // initQQ_no2.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean mShareParamBean = onShareInfo.getShareParam();
        String shareText = mShareParamBean.shareText;
        String shareUrl = mShareParamBean.shareUrl;
        String shareTitle = mShareParamBean.shareTitle;
        List<EnhanceShareImageBeen> shareImageUrls = mShareParamBean.shareImageUrls;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        if (shareText == null || "".equals(shareText)) {
            new ToastView(context, "亲 没有文案分享不了").show();
            return;
        }
        EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
        String shareImgUrl = shareImageBeen.image_url;
        if (!StringUtil.isEmpty(shareImgUrl) && !shareImgUrl.startsWith("http")) {
            shareImgUrl = MyUrl.IMG_URL + shareImgUrl;
        }

        if ("0".equals(shareImageBeen.shareImageType)) {
            shareUtils.QqZoneShare2(shareTitle, shareText, shareUrl, shareImgUrl);
        } else if ("1".equals(shareImageBeen.shareImageType)) {
            shareUtils.QqZoneShare2(shareTitle, shareText, shareUrl, shareImageBeen.image_bitmap);
        }
    }

    /**
     * 分享到qq空间
     */
    public void shareQQSpace() {
        // Single-image share with the plain text: a list with more than one image gets a toast and
        // nothing is shared.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String shareRecommText = shareParamBean.shareRecommText;
        String shareText = shareParamBean.shareText;
        List<EnhanceShareImageBeen> shareImageUrls = shareParamBean.shareImageUrls;
        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }
        switch (SHARE_CONTENT_CODE) {
            case "1":
                break;
            case "2":
                StringUtil.isEmpty(shareRecommText);
                break;

        }
        // Because size 0 returned above, only "more than one" and "exactly one" reach this choice.
        if (shareImageUrls.size() > 1) {
            new ToastView(context, "不支持多图分享").show();
        } else if (shareImageUrls.size() > 0) {
            EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
            String shareImageUrl = shareImageBeen.image_url;
            if (!shareImageUrl.startsWith("http")) {
                shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
            }

            if ("0".equals(shareImageBeen.shareImageType)) {
                shareUtils.QqZoneShare(shareText, shareImageUrl);
            } else if ("1".equals(shareImageBeen.shareImageType)) {
                shareUtils.QqZoneShare(shareText, shareImageBeen.image_bitmap);
            }
        } else {
            new ToastView(context, "请选择分享图片").show();
        }
    }

    /**
     * 分享至QQ
     */
    public void shareQQ() {
        // Same flow as shareQQSpace, but goes through QqShare with the text and one image.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String shareRecommText = shareParamBean.shareRecommText;
        String shareText = shareParamBean.shareText;
        List<EnhanceShareImageBeen> shareImageUrls = shareParamBean.shareImageUrls;
        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }
        switch (SHARE_CONTENT_CODE) {
            case "1":
                break;
            case "2":
                StringUtil.isEmpty(shareRecommText);
                break;

        }
        if (shareImageUrls.size() > 1) {
            new ToastView(context, "不支持多图分享").show();
        } else if (shareImageUrls.size() > 0) {
            EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
            String shareImageUrl = shareImageBeen.image_url;
            if (!shareImageUrl.startsWith("http")) {
                shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
            }

            if ("0".equals(shareImageBeen.shareImageType)) {
                shareUtils.QqShare(shareText, shareImageUrl);
            } else if ("1".equals(shareImageBeen.shareImageType)) {
                shareUtils.QqShare(shareText, shareImageBeen.image_bitmap);
            }
        } else {
            new ToastView(context, "请选择分享图片").show();
        }
    }

    /**
     * 复制连接
     */
    private void copyLink() {
        // Copies shareUrl to the clipboard through LK_Utils.copy and shows the success toast
        // whenever share params exist.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        LK_Utils.copy(shareParamBean.shareUrl, context);
        new ToastView(context, "复制成功").show();
    }

    /**
     * 分享到新浪微博
     */
    public void shareWeiBo() {
        // Same single-image rule as shareQQ, sending shareText with the image through sinaShare.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String shareText = shareParamBean.shareText;
        List<EnhanceShareImageBeen> shareImageUrls = shareParamBean.shareImageUrls;
        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }
        if (shareImageUrls.size() > 1) {
            new ToastView(context, "不支持多图分享").show();
        } else if (shareImageUrls.size() > 0) {
            EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
            String shareImageUrl = shareImageBeen.image_url;
            if (!shareImageUrl.startsWith("http")) {
                shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
            }

            if ("0".equals(shareImageBeen.shareImageType)) {
                shareUtils.sinaShare(shareText, shareImageUrl);
            } else if ("1".equals(shareImageBeen.shareImageType)) {
                shareUtils.sinaShare(shareText, shareImageBeen.image_bitmap);
            }
        } else {
            new ToastView(context, "请选择分享图片").show();
        }
    }

    /**
     * 分享微信朋友圈
     */
    public void shareWechatFriend() {
        // Full-text circle share. The cache directory and fileList are cleared before the image
        // check, so even a rejected click removes earlier files. A single image is then written to
        // disk and shared as a file.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String shareRecommText = shareParamBean.shareRecommText;
        String shareText = shareParamBean.shareText;
        List<EnhanceShareImageBeen> shareImageUrls = shareParamBean.shareImageUrls;
        switch (SHARE_CONTENT_CODE) {
            case "1":
                break;
            case "2":
                break;

        }
        // Clearing comes first so that fileList.get(0), which the "WXF" path reads later, is the
        // file written by this click.
        DataCleanManager.clearFile(path);
        if (fileList != null && fileList.size() > 0) {
            fileList.clear();
        }
        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }

        if (shareImageUrls.size() > 1) {//多图分享
            new ToastView(context, "不支持多图分享").show();
        } else {//单图分享
            // Empty text returns silently, after the cache has already been cleared.
            if (StringUtil.isEmpty(shareText)) {
                return;
            }
            // The file-based circle share takes only the image, so the text is placed on the
            // clipboard here, before the image is written.
            LK_Utils.copy(shareText, context);
            ArrayList<String> shareMoreBeen = new ArrayList<>();
            for (EnhanceShareImageBeen been : shareImageUrls) {
                shareMoreBeen.add(been.image_url);
            }
            EnhanceShareImageBeen shareImageBeen;
            String shareImageUrl;
            // The loop index becomes the file name, so index 0 writes "load0.png". Under the
            // single-image rule above, the loop runs once.
            for (int i = 0; i < shareImageUrls.size(); i++) {
                shareImageBeen = shareImageUrls.get(i);
                shareImageUrl = shareImageBeen.image_url;
                if (!shareImageUrl.startsWith("http")) {
                    shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
                }
                if ("0".equals(shareImageBeen.shareImageType)) {
                    // Type "0" downloads asynchronously. The share happens later, inside
                    // writeResponseBodyToDisk, not before this method returns.
                    downloadLatestFeature(shareText, shareImageUrl, shareMoreBeen, PICTURE_PATH + i + ".png", i, "WXF");
                } else if ("1".equals(shareImageBeen.shareImageType)) {
                    // Type "1" writes the file and shares it synchronously on the calling thread.
                    shareLoadLatestBitMap(shareText, shareImageBeen.image_bitmap, shareMoreBeen, PICTURE_PATH + i + ".png", "WXF");
                }
            }
        }
    }

    /**
     * 分享微信
     */
    public void shareWechat() {
        // Full-text chat share. It validates images first, clears the cache directory, then writes
        // the single image under a time-stamped name and lets the handler share the newest file
        // together with the text.
        if (isHasShareData()) {
            return;
        }
        ShareParamBean shareParamBean = onShareInfo.getShareParam();
        String shareRecommText = shareParamBean.shareRecommText;
        String shareText = shareParamBean.shareText;
        List<EnhanceShareImageBeen> shareImageUrls = shareParamBean.shareImageUrls;

        if (shareImageUrls == null || shareImageUrls.size() == 0) {
            new ToastView(context, "亲 请先选择要分享的图片！").show();
            return;
        }
        switch (SHARE_CONTENT_CODE) {
            case "1":
                break;
            case "2":
                StringUtil.isEmpty(shareRecommText);
                break;

        }

        ArrayList<String> shareMoreBeen = new ArrayList<>();
        for (EnhanceShareImageBeen been : shareImageUrls) {
            shareMoreBeen.add(been.image_url);
        }
        // Only the directory is cleared; fileList keeps its earlier entries. The handler reads the
        // last entry, which is the path this call appends.
        DataCleanManager.clearFile(path);
        if (shareImageUrls.size() > 1) {//多图分享
            new ToastView(context, "不支持多图分享").show();
        } else if (shareImageUrls.size() > 0) {//单图分享
            EnhanceShareImageBeen shareImageBeen = shareImageUrls.get(0);
            String shareImageUrl = shareImageBeen.image_url;
            if (!shareImageUrl.startsWith("http")) {
                shareImageUrl = MyUrl.IMG_URL + shareImageUrl;
            }
            if ("0".equals(shareImageBeen.shareImageType)) {
                // A time-stamped name such as "load" + millis + ".png" keeps each share's file
                // distinct. Count 0 is passed because only one image goes through.
                downloadLatestFeature(shareText, shareImageUrl, shareMoreBeen, PICTURE_PATH + System.currentTimeMillis() + ".png", 0, "WX");
            } else if ("1".equals(shareImageBeen.shareImageType)) {
                shareLoadLatestBitMap(shareText, shareImageBeen.image_bitmap, shareMoreBeen, PICTURE_PATH + System.currentTimeMillis() + ".png", "WX");
            } else {
                // Any shareImageType other than "0" or "1" falls back to WechatShare with a null
                // argument.
                shareUtils.WechatShare(null);
            }
        } else {
            new ToastView(context, "请选择分享图片").show();
        }
    }

    /**
     * 保存最新的Bitmap图像
     *
     * @param shareContent 文案
     * @param shareBitmap  图片
     * @param paths        图片路径
     * @param fileName     当前图片名称
     * @param platform     平台
     */
    private void shareLoadLatestBitMap(String shareContent, Bitmap shareBitmap, ArrayList<String> paths, String fileName, String platform) {
        // Writes the bitmap as JPEG at quality 100 into destFileDir under fileName, replacing any
        // older file of that name. It then appends the path to fileList and dispatches by platform
        // tag.
        File destDir = new File(destFileDir);
        if (!destDir.exists()) {
            destDir.mkdir();
        }
        File file = new File(destFileDir, fileName);
        if (file.exists()) {
            file.delete();
            file = new File(destFileDir, fileName);
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            fileList.add(file.getPath());
            // "WX" hands the text to the handler as message 4, and the handler shares the last
            // fileList entry. Any other tag (here "WXF") shares the first entry at once through
            // wechatShareToCircle, and an empty list shows an error toast instead.
            if (platform.equals("WX")) {
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = shareContent;
                handler.sendMessage(msg);
            } else {
                if (fileList != null && fileList.size() > 0) {
                    File wechatShareFile = new File(fileList.get(0));
                    shareUtils.wechatShareToCircle(wechatShareFile);
                } else {
                    new ToastView(context, "抱歉,分享异常,请联系客服").show();
                }
            }
            bos.flush();
            bos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // FileManage.close in finally covers the case where compress or the share throws
            // before the explicit close is reached.
            FileManage.close(bos);
        }
    }

    /**
     * 下载图片
     *
     * @param shareContext 分享文案
     * @param shareImgUrl  分享图片
     * @param paths        分享路径
     * @param fileName     当前图片名称
     * @param count        当前图片序号
     * @param platform     需要的平台
     */
    private void downloadLatestFeature(final String shareContext, final String shareImgUrl, final List<String> paths, final String fileName, int count, final String platform) {
        // The image is fetched with HttpService.downloadLatestFeature on an io thread and written
        // to disk inside map on a new thread; results are delivered on the main thread. map
        // returns null, so onNext only logs.
        LogUtil.d("share_solve_enhance_downloadLatestFeature_5");
        mHttpService.downloadLatestFeature(shareImgUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Func1<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap call(ResponseBody responseBody) {
                        LogUtil.d("share_solve_enhance_downloadLatestFeature_6");
                        // Both the disk write and the share dispatch run inside map. An unchecked
                        // exception thrown from them reaches onError below.
                        writeResponseBodyToDisk(shareContext, fileName, paths, responseBody, platform);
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
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures, and unchecked failures from the write, end here with a
                        // log line and a toast on the main thread.
                        Log.e("失败", "onError______ " + e.getMessage());
                        LogUtil.d("share_solve_enhance_downloadLatestFeature_6_");
                        new ToastView(context, "抱歉,分享异常,请联系客服").show();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Receives the null value returned by map.
                        Log.e("成功", "onNext______ " + bitmap);
                        LogUtil.d("share_solve_enhance_downloadLatestFeature_6__");
                    }
                });
    }

    /**
     * 把图片写入到本地
     *
     * @param shareContext 分享文案
     * @param fileName     当前图片名称
     * @param paths        分享路径
     * @param body         图片数据流
     * @param platform     需要的平台
     */
    private void writeResponseBodyToDisk(String shareContext, String fileName, List<String> paths, ResponseBody body, String platform) {
        // Streams the body into destFileDir/fileName, records the path in fileList, and then
        // dispatches by platform exactly as shareLoadLatestBitMap does.
        LogUtil.d("share_solve_enhance_writeResponseBodyToDisk()_7");
        // A null body stops here, before any file is created.
        if (body == null) {
            new ToastView(context, "图片源错误").show();
            return;
        }
        FileOutputStream outputStream = null;
        try {
            InputStream inputStream = body.byteStream();
            File destDir = new File(destFileDir);
            if (!destDir.exists()) {
                destDir.mkdir();
            }
            File file = new File(destFileDir, fileName);
            if (file.exists()) {
                file.delete();
                file = new File(destFileDir, fileName);
            }
            outputStream = new FileOutputStream(file);
            BufferedInputStream in = new BufferedInputStream(inputStream);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at the end of the stream, and each pass writes only the len bytes
            // actually read. For example, a 2500-byte image is written as 1024 + 1024 + 452.
            while ((len = in.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            fileList.add(file.getPath());
            LogUtil.d("share_solve_enhance_writeResponseBodyToDisk()_8");
            // "WX" posts message 4, so the share runs on the handler's thread rather than on this
            // download thread.
            if (platform.equals("WX")) {
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = shareContext;
                handler.sendMessage(msg);
            } else {

                LogUtil.d("share_solve_enhance_writeResponseBodyToDisk()_9___size=" + fileList.size());
                // Locking fileList keeps the size check and get(0) together against concurrent
                // adds or clears.
                synchronized (fileList) {
                    if (fileList != null && fileList.size() > 0) {
                        File wechatShareFile = new File(fileList.get(0));
                        shareUtils.wechatShareToCircle(wechatShareFile);
                    } else {
                        new ToastView(context, "抱歉,分享异常,请联系客服").show();
                    }
                }
            }
            outputStream.flush();
            outputStream.close();
            in.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The output stream and the response body are both closed in finally, whether or not
            // the copy succeeded.
            FileManage.close(outputStream);
            FileManage.close(body);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object. Message 4 carries the share text in obj; message 3 only shows a toast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    new ToastView(context, "你的手机版本暂时只支持单图分享").show();
                    break;
                case 4:
                    String shareContent = (String) msg.obj;
                    // Takes the last fileList entry, which is the path added just before the
                    // message was sent. The lock keeps size and get consistent with writers on
                    // other threads.
                    synchronized (fileList) {
                        if (fileList.get(fileList.size() - 1) != null) {
                            File file = new File(fileList.get(fileList.size() - 1));
                            shareUtils.WechatShareCopyText(file, shareContent);
                        } else {
                            new ToastView(context, "请选择图片").show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 生成二维码
     */
    private void createQRCode(LoginBean.UserBean user) {
        // Needs a user with a non-empty share URL; otherwise it returns without showing a dialog.
        if (user == null || StringUtil.isEmpty(user.getShareUrl())) {
            return;
        }
        //获取屏幕宽度
        int width = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();
        ShareQRCodeDialog qrCodeDialog = new ShareQRCodeDialog(context);
        // Dialog size is three quarters of the screen width, using integer division. A width of
        // 1080 gives 1080 - 270 = 810, and 1081 gives 1081 - 270 = 811.
        qrCodeDialog.setData("让朋友扫码领取APP登录资格", user.getShareUrl(),
                width - width / 4);
        qrCodeDialog.show();
    }

    /**
     * 获取优惠券金额
     */
    private void getCouponMaony() {
        // Requests coupon data with the common NetParams through RxHelper's io_mianCall
        // transformer. On result "OK" with a coupon, it shows the same QR dialog with a link built
        // from MyUrl.API_URL and the member's Lkid; any other result text is shown as a toast.
        mHttpService
                .couponMaony(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<LK_CouponMaonyBean>io_mianCall())
                .subscribe(new RxSubscribe<LK_CouponMaonyBean>(context, true) {

                    @Override
                    protected void _onResult(LK_CouponMaonyBean data) {
                        if ("OK".equals(data.getResult())) {
                            if (data.getCoupon() != null) {
                                //获取屏幕宽度
                                int width = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();
                                ShareQRCodeDialog qrCodeDialog = new ShareQRCodeDialog(context);
                                // The member and user are read here without the null checks that
                                // initFaceToFace uses, so a logged-in member is a precondition.
                                qrCodeDialog.setData("让朋友扫码领取APP登录资格", MyUrl.API_URL + "share.api?userId=" + new UserUtil(context).getMember().getUser().getLkid(),
                                        width - width / 4);
                                qrCodeDialog.show();
                            }
                        } else {
                            new ToastView(context, data.getResult()).show();
                        }
                    }

                    // The error message is dropped in this subscriber.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * 加载网络图片为bitmap,然后保存到相册
     */
    private void saveImage(String url) {
        // The catch only covers setting up the load. Failures during Glide's asynchronous loading
        // do not reach it, and onResourceReady is then simply not called.
        try {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Saves under the URL's last segment, including its leading slash,
                            // through saveBitmap.
                            if (url != null && !"".equals(url)) {
                                saveBitmap(context, "" + url.substring(url.lastIndexOf("/")), bitmap);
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
     * @param fileName
     * @param fileAddress
     */
    private void saveBitmap(Context context, String fileName, Bitmap fileAddress) {
        // Writes to LK_Utils.createFile("LK_Posters", fileName) as JPEG at quality 50, whatever
        // the name's extension, replacing an existing file. It then calls LK_Utils.MediaScanner
        // and shows the success toast; an exception skips the toast and only prints the stack
        // trace.
        File destFile = LK_Utils.createFile("LK_Posters", fileName);
        if (destFile.exists()) {
            destFile.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destFile);
            fileAddress.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
            LK_Utils.MediaScanner(destFile, context);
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
     * 分享后图片清空
     */
    protected void clearFile() {
        // Empties the same directories listed in path that shareWechat and shareWechatFriend clear
        // before writing.
        DataCleanManager.clearFile(path);
    }

    protected void setOnShareInfo(EnhanceShareView.OnShareInfo onShareInfo) {
        // Replaces the callback used by the share actions and the dialog hooks. With null, every
        // action that reads share params returns early.
        this.onShareInfo = onShareInfo;
    }

    protected void showDialog() {
        // Null-safe forward used by the ShareUtils listener's start callback.
        if (onShareInfo != null) {
            onShareInfo.showDialog();
        }
    }

    protected void dismissDialog() {
        // Null-safe forward used on share result, cancel and error.
        if (onShareInfo != null) {
            onShareInfo.dismissDialog();
        }
    }

    protected void onShareError(String errorMsg) {
        // Null-safe forward of the share error message, which can be null.
        if (onShareInfo != null) {
            onShareInfo.onError(errorMsg);
        }
    }

}
