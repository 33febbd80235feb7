/*
 * Runs the share-and-earn page. It shows the signed-in user's invite code and a QR code of their
 * share URL, and offers two bottom-sheet share panels (invitation and link), links to the poster
 * and mail-recommendation pages, a reward-rules web page and a full-screen QR preview. initView
 * creates the views and dialogs that initData then fills from the stored login, so initView has to
 * run first. initData also starts an asynchronous request for the share text. The share callbacks
 * read url, shareText and mUserBean only at the moment a share happens, so a share made before the
 * text response arrives carries a null text.
 */
package com.jf.lk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.ShareTextBean;
import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.dialog.UniversalDialog;
import com.sdk.jf.core.modular.view.share.EnhanceShareImageBeen;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.modular.view.share.ShareView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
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
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity:分享赚钱-分享页
 */
public class ShareMoneyMailPosterActivity extends BaseActivity {
    /**
     * Holds this activity itself; it is cast to BaseActivity wherever ShareView, ActivityUtil or
     * APKPermission need one.
     */
    private Context context;
    private View view;

    private TextView tv_invitation_code_content, tv_share_invitation_code;
    private RelativeLayout rv_share_poster_view, rv_share_mail_view, rv_share_link_view;
    private ImageView iv_qr_code;
    private TextView tv_reward_rules;


    private ShareView shareView_invitation, shareView_link;
    private UniversalDialog invitationDialog, linkDialog;
    private ProgressDialog shareDialog;
    private HttpService mHttpService;
    private LoginBean mUserBean;
    private UserUtil userUtil;
    /**
     * Stays empty when the user has no invite code, in which case the copy button copies an empty
     * string.
     */
    private String inviteCode = ""; //邀请码
    public ProgressDialog progressBar;
    /**
     * Empty unless the stored user has a share URL; both share panels send this as shareUrl.
     */
    private String url = "";// 二维码路径
    /**
     * Null until httpGet_shareText gets a response; an error response leaves it unchanged.
     */
    private String shareText = null;//文案内容
    /**
     * Set only when a share URL exists; while it is null the QR preview opens with an empty image
     * list.
     */
    private Bitmap qrBitmap;
    private String shareGoodsDamin = "";
    /**
     * Created as a field on the main thread, so the runnable posted from the pool thread in the QR
     * click handler runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_sharemoney_mail_poster, null);
        tv_invitation_code_content = (TextView) view.findViewById(R.id.tv_invitation_code_content);
        tv_share_invitation_code = (TextView) view.findViewById(R.id.tv_share_invitation_code);
        rv_share_link_view = (RelativeLayout) view.findViewById(R.id.rv_share_link_view);
        iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
        tv_reward_rules = (TextView) view.findViewById(R.id.tv_reward_rules);
        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // to it.
        tv_reward_rules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下画线

        //分享有礼分享框
        shareView_invitation = new ShareView((BaseActivity) context, null);
        invitationDialog = new UniversalDialog(context);
        invitationDialog.setDialogGravity(Gravity.BOTTOM);
        invitationDialog.setDispalay(1, -1);//显示在底部
        invitationDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        invitationDialog.setItemView(shareView_invitation.getView());
        //分享链接分享框
        shareView_link = new ShareView((BaseActivity) context, null);
        linkDialog = new UniversalDialog(context);
        linkDialog.setDialogGravity(Gravity.BOTTOM);
        linkDialog.setDispalay(1, -1);//显示在底部
        linkDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        linkDialog.setItemView(shareView_link.getView());

        // Shown and dismissed through the ShareView callbacks, and also dismissed in onStop.
        shareDialog = new ProgressDialog(context);
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        // Covers the background work that prepares the QR image before the browser opens.
        progressBar = new ProgressDialog(context);
        rv_share_poster_view = (RelativeLayout) view.findViewById(R.id.rv_share_poster_view);
        rv_share_mail_view = (RelativeLayout) view.findViewById(R.id.rv_share_mail_view);


        return view;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        // Uses the caller's "title" extra when it is non-empty, otherwise the default page title
        // string.
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.share_money_page) : title);
        userUtil = new UserUtil(context);
        mUserBean = userUtil.getMember();
        // Each link of the chain is null-checked, so a logged-out user or a user without a share
        // URL leaves url empty and no QR code is drawn.
        if (mUserBean != null && mUserBean.getUser() != null && !StringUtil.isEmpty(mUserBean.getUser().getShareUrl())) {
            url = mUserBean.getUser().getShareUrl();
            int width = this.getWindowManager().getDefaultDisplay().getWidth();
            // The screen width in pixels is passed as the QR size together with iv_qr_code, and
            // the returned bitmap is kept for the preview.
            qrBitmap = LK_Utils.create2QR(url, width, iv_qr_code);
        }

        if (mUserBean != null && mUserBean.getUser() != null && !StringUtil.isEmpty(mUserBean.getUser().getInviteCode())) {
            inviteCode = mUserBean.getUser().getInviteCode();
            tv_invitation_code_content.setText(getResources().getString(R.string.share_money_invited_code) + inviteCode);
        }

        // The invitation panel gets five instruction keys; the link panel gets the same list
        // without share_weibo_no2.
        shareView_invitation.buildInstruct("share_wechat_no2")
                .buildInstruct("share_wechat_friend_no2")
                .buildInstruct("share_weibo_no2")
                .buildInstruct("share_qq_no2")
                .buildInstruct("share_qqspace_no2")
                .show();
        shareView_link.buildInstruct("share_wechat_no2")
                .buildInstruct("share_wechat_friend_no2")
                .buildInstruct("share_qq_no2")
                .buildInstruct("share_qqspace_no2")
                .show();
        //申请SD卡存储权限
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                APKPermission apkPermission = new APKPermission();
                apkPermission.verifyStoragePermissions((BaseActivity) context);
            }
        }, 100);
        // The page is usable before this returns; shareText fills in only when the response
        // arrives.
        httpGet_shareText();
    }

    @Override
    public void initListenner() {
        // NoDoubleClickListener is used on every click target here, so rapid repeated taps do not
        // start a second activity or dialog.
        rv_share_poster_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.share_posters));
                ActivityUtil.goToActivity((BaseActivity) context, QRPostersActivity.class, bundle);
                UMengEvent.onEventRole(context,"AL11");
            }
        });
        rv_share_mail_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //邮寄推荐 (邮寄推荐界面)
                ActivityUtil.goToActivity((BaseActivity) context, RecommendFriendsActivity.class);
            }
        });
        //邀请有礼分享执行事件的监听
        shareView_invitation.setOnShareInfo(new ShareView.OnShareInfo() {

            // Called by ShareView when a share is performed, so it picks up whatever shareText and
            // url hold at that moment.
            @Override
            public ShareParamBean getShareParam() {
                ShareParamBean shareBean = new ShareParamBean();
                shareBean.shareTitle = getResources().getString(R.string.app_name);
                shareBean.shareText = shareText;
                shareBean.shareUrl = url;
                return shareBean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }

            @Override
            public void showDialog() {
                shareDialog.show();
            }

            @Override
            public void dismissDialog() {
                // Goes through dismiss(), which null-checks shareDialog.
                dismiss();
            }

            @Override
            public void onError(String msg) {

            }
        });
        //链接分享执行事件的监听
        shareView_link.setOnShareInfo(new ShareView.OnShareInfo() {

            @Override
            public ShareParamBean getShareParam() {
                // The link share attaches exactly one image entry. Its image_url is the user's
                // head image, or left unset when there is no stored user.
                EnhanceShareImageBeen temImg = new EnhanceShareImageBeen();
                if (mUserBean != null && mUserBean.getUser() != null) {
                    temImg.image_url = mUserBean.getUser().getHeadImg();
                }
                List<EnhanceShareImageBeen> shareImgList = new ArrayList<>();
                shareImgList.add(temImg);
                final ShareParamBean shareBean = new ShareParamBean();
                shareBean.shareTitle = getResources().getString(R.string.app_name);
                shareBean.shareText = shareText;
                shareBean.shareUrl = url;
                shareBean.shareImageUrls = shareImgList;
                return shareBean;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }

            @Override
            public void showDialog() {
                shareDialog.show();
            }

            @Override
            public void dismissDialog() {
                dismiss();
            }

            @Override
            public void onError(String msg) {

            }
        });
        // Choosing any target in a panel closes the dialog hosting it before the share proceeds.
        shareView_invitation.setOnShareItemClick(new ShareView.OnShareItemClick() {
            @Override
            public void itemClick(String various) {//关闭窗口
                invitationDialog.dismiss();
            }
        });
        shareView_link.setOnShareItemClick(new ShareView.OnShareItemClick() {
            @Override
            public void itemClick(String various) {//关闭窗口
                linkDialog.dismiss();
            }
        });

        tv_reward_rules.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(ShareMoneyMailPosterActivity.this, WebViewActivity.class);
                // The token is appended straight after Constant.REWARDRULES and followed by
                // "&partnerId=888". With no stored user the token part is empty, giving
                // REWARDRULES + "&partnerId=888".
                intent.putExtra("url", Constant.REWARDRULES + (mUserBean != null ? mUserBean.getToken() : "") + "&partnerId=888");
                intent.putExtra("title", getString(R.string.rule_profit_rule));
                startActivity(intent);
            }
        });

        tv_share_invitation_code.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //复制到剪切板
                LK_Utils.copy(inviteCode, context);
                ToastView toastView = new ToastView(context, getString(R.string.customerservice_copy_clipboard));
                toastView.show();

            }
        });

        rv_share_link_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                linkDialog.show();
            }
        });

        iv_qr_code.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The progress dialog goes up on the UI thread; the image encoding and file write
                // then run on the shared thread pool.
                progressBar.show();
                DefaultThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final ArrayList<ImageBrowseItemBeen> ims = new ArrayList<>();
                        // With no QR bitmap the list stays empty, and the browser still opens with
                        // position 0.
                        if (qrBitmap != null) {
                            // The QR code is flattened onto a white background, PNG-encoded and
                            // saved to a fixed cache path. The item's url points at that same path
                            // with type "1".
                            Bitmap bitmap = drawQRBitmapBg(qrBitmap);
                            if (bitmap != null) {
                                FileManage.saveObject("/data/data/com.jf.lk/cache/qrcode_image",getBitMapToByte(bitmap));
                                ImageBrowseItemBeen item = new ImageBrowseItemBeen();
                                item.url = "/data/data/com.jf.lk/cache/qrcode_image";
                                item.type = "1";
                                ims.add(item);
                            }
                        }
                        // The dialog dismissal and startActivity are posted back to the
                        // main-thread handler because this runnable runs on a pool thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.dismiss();
                                ImageBrowseBeen b = new ImageBrowseBeen();
                                b.imgs = ims;
                                b.position = 0;
                                // The current time in milliseconds, as a string, serves as the
                                // browse file name, so each preview gets a different name.
                                b.fileNme = System.currentTimeMillis() + "";

                                Intent intent = new Intent(context, ImageBrowseActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("image_browsedata", b);
                                intent.putExtras(bundle);

                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });

        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(ShareMoneyMailPosterActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
    }
    /**
     * Encodes the whole bitmap as PNG into memory; PNG is lossless, so the quality value 100 has
     * no effect on the output.
     */
    private byte[] getBitMapToByte(Bitmap bm){
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] photo=baos.toByteArray();
        return photo;
    }

    /**
     * 功能：二维码背景图+二维码
     */
    public Bitmap drawQRBitmapBg(Bitmap qrBitmap) {
        Paint pt = new Paint();
        pt.setColor(getResources().getColor(R.color.my_white));
        Bitmap outBitmap = Bitmap.createBitmap(qrBitmap.getWidth(), qrBitmap.getHeight(), qrBitmap.getConfig());
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawRect(0, 0, qrBitmap.getWidth(), qrBitmap.getHeight(), pt);
        canvas.drawBitmap(qrBitmap, 0, 0, pt);
        return outBitmap;
    }

    /**
     * An "OK" result with non-empty text uses the server text; any other result uses a fixed
     * fallback text. _onError does nothing, so shareText stays as it was (null on first load).
     */
    private void httpGet_shareText() {
        //获取分享文案
        mHttpService.shareText(NetParams.getInstance().getPartnerId(context))
                .compose(RxHelper.<ShareTextBean>io_mianCall())
                .subscribe(new RxSubscribe<ShareTextBean>(this, true) {
                    @Override
                    protected void _onResult(ShareTextBean data) {
                        // Comparing from the literal avoids a NullPointerException when
                        // getResult() is null; data itself is dereferenced without a check.
                        if ("OK".equals(data.getResult())) {
                            if (data.getShareText() != null && !"".equals(data.getShareText())) {
                                shareText = data.getShareText();
                            } else {
                                shareText = "你不能不知道的淘宝天猫购物省钱内幕，薅羊毛首席攻略，惊天动地，就在这里";
                            }
                        } else {
                            shareText = "你不能不知道的淘宝天猫购物省钱内幕，薅羊毛首席攻略，惊天动地，就在这里";
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it receives results from the apps it
        // launched to share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the share progress dialog when the page leaves the screen, for example while a
        // share target app is in front.
        dismiss();
    }

    // 关闭窗口
    private void dismiss() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }
}
