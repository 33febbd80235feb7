/*
 * Wraps a ShareUtils instance that shares files to the WeChat moments feed, and routes its share
 * lifecycle callbacks to dialog and error hooks. initsShareUtil must run before
 * latestShareToCircleMethod, because it creates the ShareUtils and stores the Context used for the
 * failure toast. The hooks go to a private OnShareInfo whose methods do nothing and return null,
 * so by default the only visible effect is the error log line.
 */
package com.sdk.jf.core.tool.download;

import android.content.Context;

import com.sdk.jf.core.modular.view.share.EnhanceShareView;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.modular.view.share.ShareUtils;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.log.LogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

public class BaseShareUtil {

    private ShareUtils shareUtils;
    private Context mContext;

    public void initsShareUtil(Context context) {
        mContext = context;
        // The cast requires the passed Context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        shareUtils = new ShareUtils((BaseActivity) context, new UMShareListener() {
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
                // throwable.getMessage() can be null, and it is then passed on to onError and to
                // the log as is.
                onShareError(throwable.getMessage());
                dismissDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismissDialog();
            }
        });
    }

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

    /**
     * Logging sits inside the null check, so nothing is logged when onShareInfo is null.
     */
    protected void onShareError(String msg) {
        if (onShareInfo != null) {
            onShareInfo.onError(msg);
            LogUtil.d("share_error:" + msg);
        }
    }

    private EnhanceShareView.OnShareInfo onShareInfo = new EnhanceShareView.OnShareInfo() {
        @Override
        public void showDialog() {

        }

        @Override
        public void dismissDialog() {

        }

        @Override
        public ShareParamBean getShareParam() {
            return null;
        }

        @Override
        public ShareNetworkReqParam getNetworkReqParam() {
            return null;
        }

        @Override
        public void onError(String msg) {

        }
    };


    /**
     * 最新版分享朋友圈功能
     */
    public void latestShareToCircleMethod(List<String> fileList) {
        // Only the first path in the list is shared, and any later entries are ignored. A null or
        // empty list shows an error toast instead.
        if (fileList != null && fileList.size() > 0) {
            //拿到微信分享
            File file = new File(fileList.get(0));
            shareUtils.wechatShareToCircle(file);
        } else {
            new ToastView(mContext, "抱歉,分享异常,请联系客服").show();
        }
    }
}
