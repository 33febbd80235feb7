/*
 * Turns URLs that start with a fixed prefix into native actions. The method decodes a URL-encoded
 * JSON command from the query and switches on its type to copy text, launch an installed app or
 * show a download dialog, open a link through AlibcTradeUtil, open one of two share sheets, jump
 * to an in-app page, or save images. The constructor builds two bottom share dialogs that every
 * later share call reuses, so each call clears and refills its share view first. The picture share
 * sends item clicks to an optional OnSharePictureListener, together with the style object built
 * for that share.
 */
package com.sdk.jf.core.tool.webview;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.dialog.UniversalDialog;
import com.sdk.jf.core.modular.view.share.EnhanceShareImageBeen;
import com.sdk.jf.core.modular.view.share.EnhanceShareView;
import com.sdk.jf.core.modular.view.share.EnhanceShareViewStyle;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.mvp.v.activity.ActivityJumpUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.dialog.SaveImageDialog;
import com.sdk.jf.core.mvp.v.dialog.TaoBaoDowloadDialog;
import com.sdk.jf.core.mvp.v.dialog.ZFBDowloadDialog;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.JsonUtil;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.print.Print;
import com.sdk.jf.core.tool.taobao.AlibcTradeUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 简介：web与app数据交互，工具类
 * 1.复制功能
 * 2.打开淘宝app功能
 * 3.打开支付宝app功能
 * 4.分享文字跟图片功能
 * 5.分享图片功能
 * 6.跳转到指定app页面功能
 * 7.保存图片功能
 */
public class WebMixInteractiveUtil {

    /**
     * Holds the BaseActivity given to the constructor. Permissions, clipboard, toasts and dialogs
     * all use it, and the link-opening and picture-share paths cast it back to BaseActivity.
     */
    private Context context;
    /**
     * A URL must start with this prefix to be handled at all. The main method returns false for
     * any other URL.
     */
    private final String URL_PASSWORD = "http://jfkjcodemix/?";
    /**
     * Query key whose value, after the prefix and "=", is the URL-encoded JSON command.
     */
    private final String URL_MAIN_PARAMETER = "urlparameters";
    private ActivityJumpUtil activityJumpUtil;
    /**
     * Two dialogs, one for each share kind, built once in the constructor and reused. Each hosts
     * the view of its own EnhanceShareView.
     */
    private UniversalDialog pictureDialog;
    private UniversalDialog linkDialog;
    /**
     * Only umShareListener shows and dismisses this progress dialog.
     */
    private ProgressDialog progress;
    private EnhanceShareView shareView_picture;
    private EnhanceShareView shareView_link;
    private OnSharePictureListener onSharePictureListener;
    /**
     * Rebuilt on every picture share and read when an item is clicked, so the listener always gets
     * the style of the latest share.
     */
    private EnhanceShareViewStyle shareViewPictureStyle;

    /**
     * The parameter is typed BaseActivity because later code casts context back to BaseActivity.
     */
    public WebMixInteractiveUtil(BaseActivity context) {
        this.context = context;
        activityJumpUtil = new ActivityJumpUtil();
        progress = new ProgressDialog(context);

        // The link dialog and the picture dialog are configured the same way: bottom gravity, the
        // same display call, the action-sheet animation, and their own share view as content.
        shareView_link = new EnhanceShareView(context,null);
        linkDialog = new UniversalDialog(context);
        linkDialog.setDialogGravity(Gravity.BOTTOM);
        linkDialog.setDispalay(1,-1);
        linkDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        linkDialog.setItemView(shareView_link.getView());

        shareView_picture = new EnhanceShareView(context,null);
        pictureDialog = new UniversalDialog(context);
        pictureDialog.setDialogGravity(Gravity.BOTTOM);
        pictureDialog.setDispalay(1,-1);
        pictureDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        pictureDialog.setItemView(shareView_picture.getView());
    }

    /**
     * Returns false only when webUrl lacks the prefix. Every prefixed URL returns true, whether or
     * not a command ran, which includes bad JSON and unknown types. webUrl must not be null.
     */
    public boolean webMixInteractiveStyleOne(String webUrl)
    {
        boolean flagOne = false;
        if (!webUrl.startsWith(URL_PASSWORD))
            return false;
        else
            flagOne = true;
        // A prefixed URL without the parameter key is still claimed, but nothing runs.
        if (!webUrl.contains(URL_MAIN_PARAMETER))
            return true;


        String endUrl = URLDecoder.decode(webUrl.replace(URL_PASSWORD+URL_MAIN_PARAMETER+"=",""));
        LogUtil.i("wechatWebView_url: " + endUrl);
        // A null parse result, an empty or null type, or null data all return flagOne. That value
        // is always true by this point.
        WebMixStyleOneBeen styleOne = JsonUtil.jsonToObject(endUrl, WebMixStyleOneBeen.class);
        if (styleOne == null)
            return flagOne;
        String method = styleOne.getType();
        WebMixStyleOneBeen.DataBean data = styleOne.getData();
        if (method==null||"".equals(method))
            return flagOne;
        if (data == null)
            return flagOne;
        // Type strings "0" to "7" pick the action. Any other string matches no case and falls
        // through to return true.
        switch (method)
        {
            //复制功能
            case "0":
                // On API 23 and above, copying goes ahead only when the external storage write
                // permission is granted. Below 23 there is no check.
                if (Build.VERSION.SDK_INT >= 23) {
                    //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //未授权时提示用户去设置开启
                        new ToastView(context,"您还没有开启sd卡存取权限，请先去设置开启权限").show();
                    } else {
                        Print.println("getCopyContent:"+data.getCopyContent());
                        LK_Utils.copy(data.getCopyContent(),context);
                        // Success is judged by reading the clipboard back and comparing it with
                        // the copied content. A null or empty paste counts as failure.
                        if (!StringUtil.isEmpty(LK_Utils.paste(context))&&LK_Utils.paste(context).equals(data.getCopyContent()))
                        {
                            new ToastView(context,"复制成功").show();
                        }else
                            new ToastView(context,"复制失败，请长按内容复制").show();
                    }
                }else{
                    LK_Utils.copy(data.getCopyContent(),context);
                    if (!StringUtil.isEmpty(LK_Utils.paste(context))&&LK_Utils.paste(context).equals(data.getCopyContent()))
                        new ToastView(context,"复制成功").show();
                    else
                        new ToastView(context,"复制失败，请长按内容复制").show();
                }
                break;
            //打开淘宝，未安装时提示下载
            case "1":
                // If the package is installed it is launched. Otherwise, constructing the download
                // dialog is the whole fallback.
                if (LK_Utils.isInstallApp("com.taobao.taobao", context)) {
                    openApp("com.taobao.taobao");
                }else{
                    new TaoBaoDowloadDialog(context);
                }
                break;
            //打开支付宝，未安装时提示下载
            case "2":
                if (LK_Utils.isInstallApp("com.eg.android.AlipayGphone", context)) {
                    openApp("com.eg.android.AlipayGphone");
                }else{
                    new ZFBDowloadDialog(context);
                }
                break;
            //通过阿里百川打开跳转链接
            case "3":
                if (data.getTargetUrl() == null || "".equals(data.getTargetUrl())) {
                    new ToastView(context, "无法获取到跳转链接").show();
                } else {
                    AlibcTradeUtil alibcTradeUtil = new AlibcTradeUtil();
                    // The cast holds because the constructor only accepts a BaseActivity.
                    alibcTradeUtil.openActivity((BaseActivity) context, data.getJumpUrl());
                }
                break;
            //分享文字跟图片
            case "4":
                shareLine(data);
                break;
            //分享图片
            case "5":
                sharePicture(data);
                break;
            //跳转到指定app页面
            case "6":
                // The whole data bean goes to ActivityJumpUtil, which decides the target page from
                // it.
                activityJumpUtil.jumpPageWithApp(context,data);
                break;
            //保存图片
            case "7":
                saveImage(data);
                break;
        }
        return true;
    }

    /**
     * 保存图片功能
     */
    private void saveImage(WebMixStyleOneBeen.DataBean dataBean) {
        SaveImageDialog dialog = null;
        ArrayList<String> imge = new ArrayList<>();
        // getImgUrl must not be null. Each entry's image string is collected in order and passed
        // to the dialog with savePosition.
        for (WebMixStyleOneBeen.DataBean.ImgUrlBean o : dataBean.getImgUrl())
            imge.add(o.getImg());
        dialog = new SaveImageDialog(context);
        dialog.setImages(imge,dataBean.getSavePosition());
        dialog.show();
    }

    /**
     * 分享图片功能
     */
    private void sharePicture(WebMixStyleOneBeen.DataBean dataBean) {
        final String shareContent = dataBean.getContent();
        final ArrayList<EnhanceShareImageBeen> uriList = new ArrayList<>();
        String dataType = dataBean.getDataType();
        // Each image URL becomes a share image of type "0". A null image list would fail here.
        for (int i = 0; i<dataBean.getImgUrl().size();i++)
        {
            EnhanceShareImageBeen enhanceShareImageBeen = new EnhanceShareImageBeen();
            enhanceShareImageBeen.shareImageType = "0";
            enhanceShareImageBeen.image_url = dataBean.getImgUrl().get(i).getImg();
            uriList.add(enhanceShareImageBeen);
        }
        // The share view is reused across calls, so old instructions are cleared before new ones
        // are added.
        shareView_picture.cleanView();
        // dataType "1" adds one share target and "2" adds five. Any other value adds none, yet the
        // dialog still opens.
        if ("1".equals(dataType))
        {
            shareView_picture
                    .buildInstruct("share_wechat_friend")
                    .show();
        }else if ("2".equals(dataType))
        {
            shareView_picture
                    .buildInstruct("share_wechat")
                    .buildInstruct("share_wechat_friend")
                    .buildInstruct("share_weibo")
                    .buildInstruct("share_qq")
                    .buildInstruct("share_qqspace")
                    .show();
        }
        pictureDialog.show();
        // The style object is built after the dialog opens and gets the OnShareInfo. It supplies
        // the text and images captured at call time, and a null network request parameter.
        shareViewPictureStyle = new EnhanceShareViewStyle((BaseActivity) context,shareView_picture, new EnhanceShareView.OnShareInfo() {
            @Override
            public void showDialog() {
                pictureDialog.show();
            }

            @Override
            public void dismissDialog() {
                pictureDialog.dismiss();
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }

            @Override
            public ShareParamBean getShareParam() {
                ShareParamBean shareParamBean = new ShareParamBean();
                shareParamBean.shareText = shareContent;
                shareParamBean.shareImageUrls = uriList;
                return shareParamBean;
            }

            @Override
            public void onError(String msg) {

            }
        });
        // The click handler is set again on every call. It reads shareViewPictureStyle when the
        // click happens and does nothing if no listener is set.
        shareView_picture.setOnShareItemClick(new EnhanceShareView.OnShareItemClick() {
            @Override
            public void itemClick(String item) {
                if (onSharePictureListener!=null)
                    onSharePictureListener.onShareItemClick(item,shareViewPictureStyle);
            }
        });
    }

    /**
     * 分享文字跟图片功能
     */
    private void shareLine(WebMixStyleOneBeen.DataBean dataBean) {
        final String title = dataBean.getShareTitle();
        final String content = dataBean.getContent();
        final String targeturl = dataBean.getTargetUrl();
        // Only the first image is used. The value is null when the list is null or empty.
        final String imgurl = dataBean.getImgUrl() != null && !dataBean.getImgUrl().isEmpty() ? dataBean.getImgUrl().get(0).getImg() : null;
        final String dataType = dataBean.getDataType();
        shareView_link.cleanView();
        if ("2".equals(dataType))
        {
            shareView_link
                    .buildInstruct("share_wechat_no2")
                    .buildInstruct("share_wechat_friend_no2")
                    .buildInstruct("share_qq_no2")
                    .buildInstruct("share_qqspace_no2")
                    .buildInstruct("share_weibo_no2")
                    .show();
        }else if ("1".equals(dataType))
        {
            shareView_link
                    .buildInstruct("share_wechat_friend_no2")
                    .show();
        }
        linkDialog.show();
        // Unlike the picture path, the OnShareInfo is set directly on the share view rather than
        // through an EnhanceShareViewStyle.
        shareView_link.setOnShareInfo(new EnhanceShareView.OnShareInfo() {
            @Override
            public ShareParamBean getShareParam() {
                ShareParamBean shareParamBean = new ShareParamBean();
                // The title is left untouched when it is empty. Text and URL are always set, even
                // when null.
                if (!StringUtil.isEmpty(title))
                    shareParamBean.shareTitle = title;
                shareParamBean.shareText = content;
                shareParamBean.shareUrl = targeturl;
                // One image bean is always added, even when imgurl is null.
                ArrayList<EnhanceShareImageBeen> images = new ArrayList<>();
                EnhanceShareImageBeen imageBeen = new EnhanceShareImageBeen();
                imageBeen.image_url = imgurl;
                imageBeen.shareImageType = "0";
                images.add(imageBeen);
                shareParamBean.shareImageUrls = images;
                return shareParamBean;
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }

            @Override
            public void showDialog() {
                linkDialog.show();
            }

            @Override
            public void dismissDialog() {
                linkDialog.dismiss();
            }
        });
    }

    /**
     * Shows the progress dialog on start and dismisses it on result, error or cancel. The success
     * toast appears only for WEIXIN_CIRCLE, QZONE and SINA, matched by enum name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (progress!=null)
                progress.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (progress!=null)
                progress.dismiss();
            if(platform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name()) || platform.name().equals(SHARE_MEDIA.QZONE.name())||platform.name().equals(SHARE_MEDIA.SINA.name()))
                new ToastView(context, "分享成功").show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (progress!=null)
                progress.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (progress!=null)
                progress.dismiss();
        }
    };

    /**
     * 通过包名，打开app
     */
    private void openApp(String packageName){
        if (context!=null) {
            // The launch intent comes from PackageManager for the given package name and is
            // started from the stored context.
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        }else
            new ToastView(context,"系统繁忙，清稍后再试").show();
    }

    /**
     * 设置分享图片的点击回调
     */
    public void setOnSharePictureListener(OnSharePictureListener onSharePictureListener){
        this.onSharePictureListener = onSharePictureListener;
    }
    /**
     * 分享图片回调接口
     */
    public interface OnSharePictureListener{
        /**
         * Receives the clicked share item string and the EnhanceShareViewStyle built for the
         * current picture share.
         */
        void onShareItemClick(String type,EnhanceShareViewStyle style);
    }
}
