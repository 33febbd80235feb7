/*
 * Sends share requests to QQ, QQ Zone, WeChat, WeChat Moments and Sina Weibo, mostly through the
 * UMeng ShareAction builder, and also through two direct Android intents. The one Activity and the
 * one UMShareListener given to the constructor are the only shared state. They are used for every
 * install check, clipboard copy, toast and ShareAction, so the methods do not depend on each other
 * and can be called in any order. Most methods first check that the target app's package is
 * installed, and show a "please install" toast if it is not. String image arguments are turned
 * into a thumbnail the same way each time: blank or short input uses the bundled logo, an absolute
 * http(s) address is used as given, and anything else is prefixed with MyUrl.IMG_URL.
 */
package com.sdk.jf.core.modular.view.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each public method builds one share request and returns at once. The result of the share reaches
 * the caller only through the listener passed in at construction.
 */
public class ShareUtils {
    /**
     * Host activity used for LK_Utils.isInstallApp, clipboard copies, ToastView and every new
     * ShareAction. Set once in the constructor and never reassigned.
     */
    private Activity activity;
    /**
     * Callback handed to setCallback on every ShareAction this class builds. The two direct-intent
     * methods, WX and moreShare, do not report through it.
     */
    private UMShareListener umShareListener;

    /**
     * Stores both references as given, without checks. A null activity would only fail later, when
     * a share method first uses it.
     */
    public ShareUtils(Activity activity, UMShareListener UMShareListener) {
        this.activity = activity;
        umShareListener = UMShareListener;
    }

    //分享到qq好友，图片传的时url
    public void QqShare(String shareText, String url) {

        // The check is done by package name. When QQ is missing, the else branch only shows a
        // toast, and nothing is copied or shared.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            // The share request below carries only the image, so the text reaches the user only
            // through the clipboard, together with the long-press-to-paste hint.
            LK_Utils.copy(shareText, activity);
            ToastView toastView = new ToastView(activity, "亲 可以长按粘贴内容哦");
            toastView.show();
            UMImage umImage;
            // Null, empty, or at most 10 characters falls back to the bundled logo. For example
            // "a/1.png" (7 chars) and "img/12.jpg" (10 chars) use the logo, while "img/123.jpg"
            // (11 chars) goes on to the prefix checks.
            if (StringUtil.isEmpty(url) || url.length() <= 10) {
                umImage = new UMImage(activity, R.mipmap.logo_icon);
            }else {
                if (url.startsWith("http://")||url.startsWith("https://")){
                    umImage = new UMImage(activity, url);
                }else {
                    // Relative path: "img/123.jpg" becomes MyUrl.IMG_URL followed by
                    // "img/123.jpg", with no separator added, so the slash must come from either
                    // the prefix or the path.
                    umImage = new UMImage(activity, MyUrl.IMG_URL + url);
                }
            }

            // Image-only share to QQ friends. shareText is not attached, which is why it was
            // copied to the clipboard above.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(umImage)
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }
    }

    //分享到qq好友，图片传的是bitmap
    public void QqShare(String shareText, Bitmap umImage) {

        // Same flow as the URL overload: copy the text, show the hint toast, then share one image
        // to QQ friends.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            LK_Utils.copy(shareText, activity);
            ToastView toastView = new ToastView(activity, "亲 可以长按粘贴内容哦");
            toastView.show();
            UMImage umImage1;
            // Only null triggers the logo fallback. A Bitmap has no length rule, so any non-null
            // bitmap is shared as is.
            if (umImage==null) {
                umImage1 = new UMImage(activity, R.mipmap.logo_icon);
            }else {
                umImage1 = new UMImage(activity, umImage);
            }

            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(umImage1)
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }
    }

    //分享到新浪微博，图片传的是url
    public void SinaShare(String text, String url) {
        // Unlike the other methods, this prefix test uses the looser "http" with no "://". For
        // example "httpdocs/a.png" is kept unprefixed, while "docs/a.png" becomes MyUrl.IMG_URL +
        // "docs/a.png". This runs before the try block, and there is no empty or length fallback
        // to the logo.
        if (!url.startsWith("http")) {
            url = MyUrl.IMG_URL + url;
        }
        // Exceptions from the install check or the ShareAction chain are printed and swallowed, so
        // the caller sees no error from this method.
        try {
            if (LK_Utils.isInstallApp("com.sina.weibo", activity)) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(text)
                        .withMedia(new UMImage(activity, url))
                        .share();
            } else {
                new ToastView(activity, "请安装新浪微博").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //分享到qq好友，传的是url
    public void QqShare1(String url) {
        // The url goes straight into UMImage, with no logo fallback and no MyUrl.IMG_URL prefix.
        // It must already be a complete image address. No text is copied or attached.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(new UMImage(activity, url))
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }

    }

    //分享到qq好友，传的是Bitmap ，比如生成的二维码Bitmap
    public void QqShare1(Bitmap bitmap) {
        // Shares only the given bitmap, for example a generated QR code. There is no null fallback
        // here, unlike QqShare(String, Bitmap).
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(new UMImage(activity, bitmap))
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }

    }

    //QQ分享网页，title分享标题,description文字描述,url分享地址,img分享图片
    public void QqShare2(String title, String description, String url, String img) {
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            // Builds a link card: url is the page opened on tap, and title and description are
            // shown on the card.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            if (StringUtil.isEmpty(img) || img.length() <= 10) {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {
                if (img.startsWith("http://")||img.startsWith("https://")){
                    web.setThumb(new UMImage(activity, img));
                }else {
                    web.setThumb(new UMImage(activity, MyUrl.IMG_URL + img));
                }

            }

            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }
    }


    //QQ分享网页，title分享标题,description文字描述,url分享地址,img分享图片
    public void QqShare2(String title, String description, String url, Bitmap img) {
        // Bitmap-thumbnail variant of the QQ link card. Everything except the thumbnail source
        // matches the String overload.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            // Only a null bitmap falls back to the bundled logo.
            if (img==null ) {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {
                web.setThumb(new UMImage(activity, img));
            }

            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }
    }


    //QQ分享网页，title分享标题,description文字描述,url分享地址,img分享图片
    public void QqShare2(String title, String description, String url, File img) {
        // File-thumbnail variant of the QQ link card. The file is handed to UMImage directly.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            // Only null falls back to the logo. This method itself does not check whether the file
            // exists.
            if (img==null ) {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {
                web.setThumb(new UMImage(activity, img));
            }

            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }
    }


    //分享到微信朋友圈，图片传的时url
    public void WechatCirShareWithTextImg(String shareText, String picUrl) {
        // Uses the loose "http" prefix test, like SinaShare, and runs before the install check.
        // There is no logo fallback, so an empty picUrl becomes MyUrl.IMG_URL alone.
        if (!picUrl.startsWith("http")) {
            picUrl = MyUrl.IMG_URL + picUrl;
        }
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            // Copying and the paste hint are skipped for null or empty text, so a bare image share
            // shows no misleading toast.
            if (!StringUtil.isEmpty(shareText)) {
                LK_Utils.copy(shareText, activity);
                ToastView toastView = new ToastView(activity, "亲 可以长按粘贴内容哦");
                toastView.show();
            }
            // Sends only the image to WeChat Moments. The text reaches the user only through the
            // clipboard.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(new UMImage(activity, picUrl))
                    .share();

        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }


    //分享到qq空间，图片传的是url
    public void QqZoneShare(String shareText, String tempIcon) {
        // QQ Zone variant. The clipboard copy happens without an emptiness check, and the hint
        // toast is shown after the share call rather than before.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            LK_Utils.copy(shareText, activity);
            UMImage umImage;
            // Unlike QqShare there is no length threshold: only null or empty uses the logo. A
            // short value such as "a.png" is prefixed with MyUrl.IMG_URL.
            if (StringUtil.isEmpty(tempIcon)) {
                umImage = new UMImage(activity, R.mipmap.logo_icon);
            } else {
                if (tempIcon.startsWith("http://")||tempIcon.startsWith("https://")){
                    umImage = new UMImage(activity, tempIcon);
                }else {
                    umImage = new UMImage(activity, MyUrl.IMG_URL + tempIcon);
                }

            }
            // QQ Zone receives both the text and the image in the request, in addition to the
            // clipboard copy above.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withText(shareText)
                    .withMedia(umImage)
                    .share();
            // The toast is created after share() is called. share() hands off to the SDK and does
            // not wait for the user to finish sharing.
            ToastView toastView = new ToastView(activity, "亲 可以长按粘贴内容哦");
            toastView.show();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }
    }


    //分享到qq空间，图片传的是bitmap
    public void QqZoneShare(String shareText, Bitmap tempIcon) {
        // Bitmap variant of QqZoneShare: same order of copy, share, then toast.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            LK_Utils.copy(shareText, activity);
            UMImage umImage;
            // A null bitmap falls back to the bundled logo. Any non-null bitmap is used directly.
            if (tempIcon == null) {
                umImage = new UMImage(activity, R.mipmap.logo_icon);
            } else {
                umImage = new UMImage(activity, tempIcon);
            }
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withText(shareText)
                    .withMedia(umImage)
                    .share();
            ToastView toastView = new ToastView(activity, "亲 可以长按粘贴内容哦");
            toastView.show();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }
    }

    //内部包含了分享文字和分享一条链接
    public void QqZoneShare1(String text, String picUrl) {
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            // picUrl serves as both the link target of the card and, below, its thumbnail source.
            // The text becomes the card description.
            UMWeb web = new UMWeb(picUrl);
            // The title is the fixed string passed here, whatever the caller's content.
            web.setTitle("分享到QQ空间");//标题
            web.setDescription(text);//描述
            // Only null or empty picUrl gets the logo thumbnail. There is no length threshold, and
            // relative values are prefixed with MyUrl.IMG_URL for the thumbnail only, not for the
            // link.
            if (StringUtil.isEmpty(picUrl)) {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {
                if (picUrl.startsWith("http://")||picUrl.startsWith("https://")){
                    web.setThumb(new UMImage(activity, picUrl));
                }else {
                    web.setThumb(new UMImage(activity, MyUrl.IMG_URL + picUrl));
                }
            }
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();

        } else {
            new ToastView(activity, "请安装QQ").show();
        }
    }

    //分享图片到qq空间，图片传的是bitmap
    public void QqZoneShare1(String text, Bitmap picUrl) {
        // Image-only share to QQ Zone. The text parameter is accepted but not placed in the
        // request.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            UMImage umImage;
            // A non-null bitmap is shared. Null falls back to the bundled logo.
            if (picUrl != null) {
                umImage = new UMImage(activity, picUrl);
            } else {
                umImage = new UMImage(activity, R.mipmap.logo_icon);
            }
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withMedia(umImage)
                    .share();

        } else {
            new ToastView(activity, "请安装QQ").show();
        }

    }

    //分享到qq空间，打开一个网页链接的时候用的，title分享标题,description文字描述,url分享地址,img分享图片
    public void QqZoneShare2(String title, String description, String url, String img) {
        // QQ Zone link card. It is built like QqShare2 but targets SHARE_MEDIA.QZONE.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            // Same rule as the other link cards: at most 10 chars, null, or empty uses the logo.
            // Otherwise the value is an absolute http(s) address or is prefixed with
            // MyUrl.IMG_URL.
            if (StringUtil.isEmpty(img) || img.length() <= 10) {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {
                if (img.startsWith("http://")||img.startsWith("https://")){
                    web.setThumb(new UMImage(activity, img));
                }else {
                    web.setThumb(new UMImage(activity, MyUrl.IMG_URL + img));
                }
            }
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();

        } else {
            new ToastView(activity, "请安装QQ").show();
        }

    }

    //分享到qq空间，打开一个网页链接的时候用的，title分享标题,description文字描述,url分享地址,img分享图片
    public void QqZoneShare2(String title, String description, String url, Bitmap img) {
        // Bitmap-thumbnail QQ Zone link card. Null falls back to the logo.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            if (img==null) {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {
                web.setThumb(new UMImage(activity, img));
            }
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();

        } else {
            new ToastView(activity, "请安装QQ").show();
        }

    }

    /**
     * The file string is passed straight to UMImage(String) with no prefixing or fallback, so it
     * must already be a form that UMImage accepts.
     */
    public void sinaShare(String shareText, String file) {
        try {
            // Text and image go together in one Weibo request. Any exception is printed and
            // swallowed by the catch below.
            if (LK_Utils.isInstallApp("com.sina.weibo", activity)) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(shareText)
                        .withMedia(new UMImage(activity, file))
                        .share();
            } else {
                new ToastView(activity, "请安装新浪微博").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Bitmap variant of sinaShare. A null bitmap gets no logo fallback here.
     */
    public void sinaShare(String shareText, Bitmap file) {
        try {
            if (LK_Utils.isInstallApp("com.sina.weibo", activity)) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(shareText)
                        .withMedia(new UMImage(activity, file))
                        .share();
            } else {
                new ToastView(activity, "请安装新浪微博").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //图片
    public void SinaShare1(String shareText, String img) {
        // Same request as sinaShare(String, String): text plus an image built from img exactly as
        // given.
        try {
            if (LK_Utils.isInstallApp("com.sina.weibo", activity)) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(shareText)
                        .withMedia(new UMImage(activity, img))
                        .share();
            } else {
                new ToastView(activity, "请安装新浪微博").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //图片
    public void SinaShare1(String shareText, Bitmap img) {
        // Same request as sinaShare(String, Bitmap): text plus the given bitmap, with no null
        // fallback.
        try {
            if (LK_Utils.isInstallApp("com.sina.weibo", activity)) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(shareText)
                        .withMedia(new UMImage(activity, img))
                        .share();
            } else {
                new ToastView(activity, "请安装新浪微博").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //网页+图片
    public void SinaShare2(String shareText, String downLoadUrl, String img) {
        try {
            if (LK_Utils.isInstallApp("com.sina.weibo", activity)) {
                // The logo is used when img is null, empty, or at most 10 chars. The text always
                // carries the link, whichever branch runs.
                if (StringUtil.isEmpty(img) || img.length() <= 10) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withText(shareText + " " + downLoadUrl)
                            .withMedia(new UMImage(activity, R.mipmap.logo_icon))
                            .share();

                } else {
                    // The three branches differ only in the image source: logo, absolute address,
                    // or MyUrl.IMG_URL + img.
                    if (img.startsWith("http://")||img.startsWith("https://")){
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .withText(shareText + " " + downLoadUrl)
                                .withMedia(new UMImage(activity, img))
                                .share();
                    }else {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .withText(shareText + " " + downLoadUrl)
                                .withMedia(new UMImage(activity, MyUrl.IMG_URL + img))
                                .share();
                    }

                }
            } else {
                new ToastView(activity, "请安装新浪微博").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //网页+图片
    public void SinaShare2(String shareText, String downLoadUrl, Bitmap img) {
        try {
            if (LK_Utils.isInstallApp("com.sina.weibo", activity)) {
                // Bitmap variant: a non-null bitmap is used, otherwise the logo. The text is built
                // the same way in both branches.
                if (img != null) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withText(shareText + " " + downLoadUrl)
                            .withMedia(new UMImage(activity, img))
                            .share();

                } else {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withText(shareText + " " + downLoadUrl)
                            .withMedia(new UMImage(activity, R.mipmap.logo_icon))
                            .share();
                }
            } else {
                new ToastView(activity, "请安装新浪微博").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 通过指定组件分享图片文件
     * @param context
     * @param uri 图片文件
     * @param textContent 描述
     * @param packageName android.content.ComponentName.mPackage
     * @param className android.content.ComponentName.mClass
     */
    public void WX(Context context, File uri, String textContent, String packageName, String className) {
        // Nothing is launched unless the file exists. Otherwise the else branch shows a "file not
        // found" toast on the stored activity rather than on the passed context.
        if (uri.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority string must match a FileProvider declared in the app manifest, and
                // the file must lie under one of that provider's configured paths, or
                // getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(context, "com.jf.lk.FileProvider", uri);
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                share_intent.setType("image/*");
                // Grants the receiving app temporary read access to the content URI. Without it,
                // the target could not open the image.
                share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The component is fixed to the caller-supplied package and class, so the chooser
                // wrapper targets only that activity.
                share_intent.setComponent(new ComponentName(packageName, className));
                context.startActivity(Intent.createChooser(share_intent, "分享到:"));
            } else {
                Uri u = Uri.fromFile(uri);
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_STREAM, u);
                share_intent.setType("image/*");
                share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share_intent.setComponent(new ComponentName(packageName, className));
                context.startActivity(Intent.createChooser(share_intent, "分享到:"));
            }
        } else {
            ToastView toastView = new ToastView(activity, "文件不存在");
            toastView.show();
        }
    }

    /**
     * 分享多张图片到微信朋友圈
     */
    public void moreShare(Context context,List<File> uris) {
        // Sends several images in one intent straight to the WeChat Moments share screen. It does
        // not go through ShareAction, so umShareListener is not involved.
        Intent shareIntent = new Intent();
        // The activity class name is fixed here. startActivity succeeds only if the installed
        // WeChat exports an activity with this name.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        shareIntent.setComponent(comp);
        // ACTION_SEND_MULTIPLE with EXTRA_STREAM as a Uri list is the standard form for sharing
        // several items.
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (File file: uris) {
            imageUris.add(Uri.fromFile(file));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        // There is no install check and no chooser: the explicit component is started directly.
        context.startActivity(shareIntent);
    }

    //分享视频到微信，视频地址必传，
    //String shareTitle, String shareIconUrl, String shareContent, String videoUrl
    //视频标题、分享封面、分享内容、视频地址
    public void ShareVideoWechat(String shareTitle, String shareIconUrl, String shareContent, String videoUrl) {

        // The video link comes from videoUrl. The cover, title and description are set only when a
        // usable cover value is given.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {//判断是否已安装微信
            UMVideo video = new UMVideo(videoUrl);
            // A null, empty, or at most 10-char shareIconUrl uses the logo and skips the title and
            // description lines in the else branch, so the video then has neither set.
            if (StringUtil.isEmpty(shareIconUrl) || shareIconUrl.length() <= 10) {
                video.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {//分享封面图片处理
                if (shareIconUrl.startsWith("http://")||shareIconUrl.startsWith("https://")){
                    video.setThumb(new UMImage(activity, shareIconUrl));
                }else {
                    video.setThumb(new UMImage(activity, MyUrl.IMG_URL + shareIconUrl));
                }
                // A null or empty title becomes the default label "分享视频". Otherwise the caller's
                // title is used unchanged.
                video.setTitle(shareTitle == null || "".equals(shareTitle) ? "分享视频" : shareTitle);//视频标题
                video.setDescription(shareContent);//视频描述
            }
            //分享
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(video)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }


    }


    //分享视频到QQ，视频地址必传，
    //String shareTitle, String shareIconUrl, String shareContent, String videoUrl
    //视频标题、分享封面、分享内容、视频地址
    public void ShareVideoQQ(String shareTitle, String shareIconUrl, String shareContent, String videoUrl) {

        // Same video flow as ShareVideoWechat, but it checks for QQ and sends to SHARE_MEDIA.QQ.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {//判断是否已安装QQ
            UMVideo video = new UMVideo(videoUrl);
            // As in every video method, title and description are set only inside the else branch,
            // so a short cover value leaves both unset.
            if (StringUtil.isEmpty(shareIconUrl) || shareIconUrl.length() <= 10) {
                video.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {//分享封面图片处理
                if (shareIconUrl.startsWith("http://")||shareIconUrl.startsWith("https://")){
                    video.setThumb(new UMImage(activity, shareIconUrl));
                }else {
                    video.setThumb(new UMImage(activity, MyUrl.IMG_URL + shareIconUrl));
                }
                video.setTitle(shareTitle == null || "".equals(shareTitle) ? "分享视频" : shareTitle);//视频标题
                video.setDescription(shareContent);//视频描述
            }
            //分享
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(video)
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }


    }

    //分享视频到微信朋友圈，视频地址必传，
    //String shareTitle, String shareIconUrl, String shareContent, String videoUrl
    //视频标题、分享封面、分享内容、视频地址
    public void ShareVideoCof(String shareTitle, String shareIconUrl, String shareContent, String videoUrl) {

        // Same video flow, sent to WeChat Moments (WEIXIN_CIRCLE) after the WeChat install check.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {//判断是否已安装微信
            UMVideo video = new UMVideo(videoUrl);
            if (StringUtil.isEmpty(shareIconUrl) || shareIconUrl.length() <= 10) {
                video.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {//分享封面图片处理
                if (shareIconUrl.startsWith("http://")||shareIconUrl.startsWith("https://")){
                    video.setThumb(new UMImage(activity, shareIconUrl));
                }else {
                    video.setThumb(new UMImage(activity, MyUrl.IMG_URL + shareIconUrl));
                }
                video.setTitle(shareTitle == null || "".equals(shareTitle) ? "分享视频" : shareTitle);//视频标题
                video.setDescription(shareContent);//视频描述
            }
            //分享
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(video)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }


    }


    //分享视频到qq空间，视频地址必传，
    //String shareTitle, String shareIconUrl, String shareContent, String videoUrl
    //视频标题、分享封面、分享内容、视频地址
    public void ShareVideoQZone(String shareTitle, String shareIconUrl, String shareContent, String videoUrl) {

        // Same video flow, sent to QQ Zone after the QQ install check.
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {//判断是否已安装QQ
            UMVideo video = new UMVideo(videoUrl);
            if (StringUtil.isEmpty(shareIconUrl) || shareIconUrl.length() <= 10) {
                video.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {//分享封面图片处理
                if (shareIconUrl.startsWith("http://")||shareIconUrl.startsWith("https://")){
                    video.setThumb(new UMImage(activity, shareIconUrl));
                }else {
                    video.setThumb(new UMImage(activity, MyUrl.IMG_URL + shareIconUrl));
                }
                video.setTitle(shareTitle == null || "".equals(shareTitle) ? "分享视频" : shareTitle);//视频标题
                video.setDescription(shareContent);//视频描述
            }
            //分享
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withMedia(video)
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }


    }

    //分享视频到新浪微博，视频地址必传，
    //String shareTitle, String shareIconUrl, String shareContent, String videoUrl
    //视频标题、分享封面、分享内容、视频地址
    public void ShareVideoSina(String shareTitle, String shareIconUrl, String shareContent, String videoUrl) {

        // Same video flow, sent to Sina Weibo. Unlike the other Weibo methods it has no try/catch,
        // so exceptions reach the caller.
        if (LK_Utils.isInstallApp("com.sina.weibo", activity)) {//判断是否已安装新浪微博
            UMVideo video = new UMVideo(videoUrl);
            if (StringUtil.isEmpty(shareIconUrl) || shareIconUrl.length() <= 10) {
                video.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {//分享封面图片处理
                if (shareIconUrl.startsWith("http://")||shareIconUrl.startsWith("https://")){
                    video.setThumb(new UMImage(activity, shareIconUrl));
                }else {
                    video.setThumb(new UMImage(activity, MyUrl.IMG_URL + shareIconUrl));
                }
                video.setTitle(shareTitle == null || "".equals(shareTitle) ? "分享视频" : shareTitle);//视频标题
                video.setDescription(shareContent);//视频描述
            }
            //分享
            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(umShareListener)
                    .withMedia(video)
                    .share();
        } else {
            new ToastView(activity, "请安装新浪微博").show();
        }


    }


    /**
     * Text-only post to QQ Zone. There is no media and no clipboard copy.
     */
    public void shareTextQZONE(String shareContent) {
        if (LK_Utils.isInstallApp("com.tencent.mobileqq", activity)) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withText(shareContent)
                    .share();
        } else {
            new ToastView(activity, "请安装QQ").show();
        }

    }

    /**
     * Despite the method name, the platform used is WEIXIN_CIRCLE (Moments), not a WeChat chat.
     * Only the text is sent.
     */
    public void shareTextWechatFriend(String shareContent) {
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withText(shareContent)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }

    }

    /**
     * 分享到朋友圈
     */
    public void wechatShareToCircle(File file){
        // Debug log marking entry into this method, written before the install check.
        LogUtil.d("share_solve: wechatShareToCircle()");
        // Shares a single image file to Moments. The file is passed to UMImage without an
        // existence or null check.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(new UMImage(activity, file))
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }

    //文字+图片,带复制功能，微信，图片传的是url
    public void WechatShare(String shareText, String iconUrl) {
        // WeChat chat share: copy the text, show the hint, then send the image and the text in one
        // request.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            LK_Utils.copy(shareText, activity);
            ToastView toastView = new ToastView(activity, "亲 可以长按粘贴内容哦");
            toastView.show();
            UMImage umImage;
            // Only null selects the logo. An empty string falls to the prefix branch and becomes
            // MyUrl.IMG_URL alone, and there is no length threshold here.
            if (iconUrl == null) {
                umImage = new UMImage(activity, R.mipmap.logo_icon);
            }else {
                if (iconUrl.startsWith("http://")||iconUrl.startsWith("https://")){
                    umImage = new UMImage(activity, iconUrl);
                }else {
                    umImage = new UMImage(activity, MyUrl.IMG_URL + iconUrl);
                }
            }

            // Both withMedia and withText are set on this request, unlike the QQ friend variants,
            // which send the image only.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(umImage)
                    .withText(shareText)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }

    }

    //分享图片到微信，图片传的是file
    public void WechatShare(File file) {
        // Image-only share to a WeChat chat. There is no text and no clipboard copy.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {

            UMImage umImage;
            // A null file uses the logo. A non-null file is passed as is, with no existence check.
            if (file == null) {
                umImage = new UMImage(activity, R.mipmap.logo_icon);
            } else {
                umImage = new UMImage(activity, file);
            }

            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(umImage)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }

    }

    //带复制的分享到微信，图片传的是file
    public void WechatShareCopyText(File file, String text) {
        // Same as WechatShare(File), except that the text is copied first and the paste hint is
        // shown.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            // The text reaches the user only through the clipboard. The request below carries just
            // the image.
            LK_Utils.copy(text, activity);
            ToastView toastView = new ToastView(activity, "亲 可以长按粘贴内容哦");
            toastView.show();
            UMImage umImage;
            if (file == null) {
                umImage = new UMImage(activity, R.mipmap.logo_icon);
            } else {
                umImage = new UMImage(activity, file);
            }

            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(umImage)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }

    }

    //分享到微信，description 文字描述,img分享图片
    public void WechatShare1(String title, String description, String url, String img) {

        // Only description, as text, and img, as an image, are placed in the request. The title
        // and url parameters are not used in it.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withText(description)
                    .withMedia(new UMImage(activity, img))
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }


    //分享到微信，description 文字描述,img分享图片
    public void WechatShare1(String title, String description, String url, Bitmap img) {

        // Bitmap variant: the description as text plus the bitmap. A null bitmap gets no logo
        // fallback.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withText(description)
                    .withMedia(new UMImage(activity, img))
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }


    //分享链接到微信
    public void WechatShare2(final String title, String description, String url, final String img) {

        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            // WeChat chat link card. The card opens url, with title and description shown on it.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            // Same thumbnail rule as the QQ link cards: null, empty, or at most 10 chars uses the
            // logo. Otherwise an absolute http(s) address is kept, or the value is prefixed with
            // MyUrl.IMG_URL.
            if (StringUtil.isEmpty(img) || img.length() <= 10) {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {
                if (img.startsWith("http://")||img.startsWith("https://")){
                    web.setThumb(new UMImage(activity, img));
                }else {
                    web.setThumb(new UMImage(activity, MyUrl.IMG_URL + img));
                }

            }
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }


    //分享链接到微信
    public void WechatShare2(final String title, String description, String url, final Bitmap img) {

        // Bitmap-thumbnail variant of the WeChat link card.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            // A non-null bitmap becomes the thumbnail. Null falls back to the logo.
            if (img != null) {
                web.setThumb(new UMImage(activity, img));
            } else {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));

            }
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }

    //分享链接到微信
    public void WechatShare2(final String title, String description, String url, final File img) {

        // File-thumbnail variant of the WeChat link card. A null file gives the logo.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            if (img != null) {
                web.setThumb(new UMImage(activity, img));
            } else {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));

            }
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }

    //分享图片到微信朋友圈
    public void WechatCirShare1(String title, String description, String url, String img) {

        // Image-only post to Moments. Only img is used, passed to UMImage as given. The title,
        // description and url parameters are not used in it.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(new UMImage(activity, img))
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }


    //分享图片到微信朋友圈,照片传的是Bitmap
    public void WechatCirShare1(String title, String description, String url, Bitmap img) {
        // A null bitmap ends the call silently, before the install check, so neither a toast nor a
        // listener callback occurs.
        if (img==null){
            return;
        }
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(new UMImage(activity, img))
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }

    //分享链接到微信朋友圈，图片传的是url
    public void WechatCirShare2(String title, String description, String url, String img) {

        // Moments link card built from url, title and description, with the thumbnail chosen
        // below.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            // Logo for null, empty, or at most 10 chars. Otherwise an absolute http(s) address is
            // kept, or the value is prefixed with MyUrl.IMG_URL.
            if (StringUtil.isEmpty(img) || img.length() <= 10) {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            } else {
                if (img.startsWith("http://")||img.startsWith("https://")){
                    web.setThumb(new UMImage(activity, img));
                }else {
                    web.setThumb(new UMImage(activity, MyUrl.IMG_URL + img));
                }
            }

            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else {
            new ToastView(activity, "请安装微信").show();
        }
    }


    /**
     * Bitmap-thumbnail variant of the Moments link card. A null bitmap falls back to the bundled
     * logo.
     */
    public void WechatCirShare2(String title, String description, String url, Bitmap img) {

        // Checks for WeChat by package name. If it is missing, only the install toast appears.
        if (LK_Utils.isInstallApp("com.tencent.mm", activity)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            if (img != null) {
                web.setThumb(new UMImage(activity, img));
            } else {
                web.setThumb(new UMImage(activity, R.mipmap.logo_icon));
            }

            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();

        } else {
            new ToastView(activity, "请安装微信").show();
        }

    }


}
