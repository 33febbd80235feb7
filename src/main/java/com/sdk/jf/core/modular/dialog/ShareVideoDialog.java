/*
 * Shows a bottom-anchored dialog with six share options. A tap on any option closes the dialog and
 * then either passes the stored title, image, ins and link to the matching ShareUtils method or
 * copies the link. The dialog gives itself to ShareUtils as the UMShareListener, so share
 * callbacks come back here. A start shows a progress dialog, and a result, error or cancel closes
 * both dialogs. Call setShareData before any option is tapped, otherwise the empty-string defaults
 * are sent.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.share.ShareUtils;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareVideoDialog extends BaseDialog implements UMShareListener {

    private View view;
    private Context context;

    private LinearLayout llShareWechat, llShareQQ, llShareCof, llShareSpace, llShareSina, llShareCopy;//分享方式
    private android.app.ProgressDialog progressDialog;
    private String title = "", image = "", ins = "", link = "";
    private ShareUtils shareUtils;


    public ShareVideoDialog(Context context) {
        super(context);
        this.context = context;
        // The context is cast to BaseActivity, so building this dialog from any other Context
        // throws ClassCastException.
        shareUtils = new ShareUtils((BaseActivity) context, this);
    }

    public View setDialogContentView() {
        // The inflated root is kept in a field because initView looks up every option inside it,
        // so this must run before initView.
        view = View.inflate(context, R.layout.dialog_all_way, null);
        return view;
    }

    public void initView() {

        llShareWechat = (LinearLayout) view.findViewById(R.id.ll_video_share_wechat);
        llShareQQ = (LinearLayout) view.findViewById(R.id.ll_video_share_qq);
        llShareCof = (LinearLayout) view.findViewById(R.id.ll_video_share_cof);
        llShareSpace = (LinearLayout) view.findViewById(R.id.ll_video_share_space);
        llShareSina = (LinearLayout) view.findViewById(R.id.ll_video_share_sina);
        llShareCopy = (LinearLayout) view.findViewById(R.id.ll_video_share_copy);

        // Each option is made visible in code, whatever visibility the layout gives it.
        llShareWechat.setVisibility(View.VISIBLE);
        llShareQQ.setVisibility(View.VISIBLE);
        llShareCof.setVisibility(View.VISIBLE);
        llShareSpace.setVisibility(View.VISIBLE);
        llShareSina.setVisibility(View.VISIBLE);
        llShareCopy.setVisibility(View.VISIBLE);

    }

    public void initData() {
        // onStart calls show on this without a null check, so initData must run before any share
        // can start.
        progressDialog = new android.app.ProgressDialog(context);
    }

    public void initListener() {
        setDialogGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);


        llShareWechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each handler closes the dialog first and then hands the current field values to
                // ShareUtils. NoDoubleClickListener filters out repeated taps.
                dissmissDialog();
                shareUtils.ShareVideoWechat(title, image, ins, link);
            }
        });

        llShareQQ.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmissDialog();
                shareUtils.ShareVideoQQ(title, image, ins, link);
            }
        });
        llShareCof.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmissDialog();
                shareUtils.ShareVideoCof(title, image, ins, link);
            }
        });
        llShareSpace.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmissDialog();
                shareUtils.ShareVideoQZone(title, image, ins, link);
            }
        });
        llShareSina.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmissDialog();
                shareUtils.ShareVideoSina(title, image, ins, link);
            }
        });
        llShareCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dissmissDialog();
                // Only the copy path checks for null. setShareData can store null values, and the
                // other handlers pass them on to ShareUtils unchanged.
                if (link == null) return;
                LK_Utils.copy(link, context);
            }
        });

    }

    public void setShareData(String title, String image, String ins, String link) {
        this.title = title;
        this.image = image;
        this.ins = ins;
        this.link = link;
    }

    /**
     * Closes this dialog and the progress dialog together. The null check covers calls made before
     * initData has created the progress dialog.
     */
    public void dissmissDialog() {
        this.dismiss();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        progressDialog.show();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        dissmissDialog();
        // Platforms are compared by enum name. A success toast appears only for WEIXIN_CIRCLE,
        // QZONE and SINA, so any other platform's result, such as WeChat friend or QQ, closes
        // silently.
        if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name()) ||
                share_media.name().equals(SHARE_MEDIA.QZONE.name()) ||
                share_media.name().equals(SHARE_MEDIA.SINA.name())) {

            new ToastView(context, "分享成功").show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // An error or a cancel only closes the dialogs and shows no message.
        dissmissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dissmissDialog();
    }
}
