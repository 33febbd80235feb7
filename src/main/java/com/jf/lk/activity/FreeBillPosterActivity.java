/*
 * Loads one poster image for a free-bill item and lets the user view it full screen or share it.
 * initData reads goodsFreeId from the intent and calls getFreeBillPoster, whose successful answer
 * stores imageUrl and draws it. imageUrl is the shared state. While it is still empty, the share
 * callback sends no image and a tap on the poster does nothing. initView also builds the share
 * panel and schedules a storage permission check.
 */
package com.jf.lk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.FreePosterBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.view.share.EnhanceShareImageBeen;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.modular.view.share.ShareView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class FreeBillPosterActivity extends BaseActivity {
    private View view;
    private Context mContext;
    ImageView iv_freebill_poster;
    ImageView lk_freebill_poster_back;

    private HttpService mHttpService;
    private String goodsFreeId;
    private String imageUrl;
    private ShareView shareView;
    private ProgressDialog dialog;

    private LinearLayout lin_share_group;

    @Override
    public View initView() {
        mContext = this;
        Handler handler = new Handler();
        // The storage permission check is posted to run 100 ms later rather than at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                APKPermission apkPermission = new APKPermission();
                apkPermission.verifyStoragePermissions(FreeBillPosterActivity.this);
            }
        }, 100);

        view = View.inflate(mContext, R.layout.activity_freebillposter, null);
        lin_share_group = (LinearLayout) view.findViewById(R.id.lin_share_group);
        iv_freebill_poster = (ImageView) view.findViewById(R.id.iv_freebill_poster);
        lk_freebill_poster_back = (ImageView) view.findViewById(R.id.lk_freebill_poster_back);
        mHttpService = NetHttpApi.getInstance().getService(MyUrl.FREEBILL_API, HttpService.class);
        // One progress dialog serves the share panel callbacks. onStop and dismissDialog both
        // close it through dismiss.
        dialog = new ProgressDialog(mContext);
        shareView = new ShareView((BaseActivity) mContext, new ShareView.OnShareInfo() {
            @Override
            public void showDialog() {
                dialog.show();
            }

            @Override
            public void dismissDialog() {
                dismiss();
            }

            // Builds the share content when asked, so it reads imageUrl at call time. Before the
            // poster has loaded, it returns a bean with no image list.
            @Override
            public ShareParamBean getShareParam() {
                ShareParamBean shareParam = new ShareParamBean();
                if (!StringUtil.isEmpty(imageUrl)) {
                    List<EnhanceShareImageBeen> shareImages = new ArrayList<>();
                    EnhanceShareImageBeen bean = new EnhanceShareImageBeen();
                    bean.image_url = imageUrl;
                    shareImages.add(bean);
                    shareParam.shareImageUrls = shareImages;
                }
                return shareParam;
            }

            @Override
            public ShareNetworkReqParam getNetworkReqParam() {
                return null;
            }

            @Override
            public void onError(String msg) {
            }
        });
        // The five share keys are chained before show, and only after that is the panel's view
        // added to lin_share_group.
        shareView
                .buildInstruct("share_wechat_no1")
                .buildInstruct("share_wechat_friend_no1")
                .buildInstruct("share_weibo_no1")
                .buildInstruct("share_qq_type_no1")
                .buildInstruct("share_qqspace_no1")
                .show();
        lin_share_group.addView(shareView.getView());
        return view;
    }

    @Override
    public void initListenner() {
        lk_freebill_poster_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.finish(FreeBillPosterActivity.this);
            }
        });
        iv_freebill_poster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the image browser with a one-item list at position 0. The bundle key
                // image_browsedata carries the whole ImageBrowseBeen.
                if (!StringUtil.isEmpty(imageUrl)) {
                    Intent intent = new Intent(FreeBillPosterActivity.this, ImageBrowseActivity.class);
                    ImageBrowseBeen imageBrowse = new ImageBrowseBeen();
                    ArrayList<ImageBrowseItemBeen> imgList = new ArrayList<>();
                    ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                    imageBrowseItemBeen.url = imageUrl;
                    imageBrowseItemBeen.type = "0";
                    imgList.add(imageBrowseItemBeen);
                    imageBrowse.imgs = imgList;
                    imageBrowse.position = 0;
                    imageBrowse.fileNme = "poster";
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("image_browsedata", imageBrowse);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // This value is null if the extra is absent, and it is passed as is into the poster
        // request parameters.
        goodsFreeId = intent.getStringExtra("goodsFreeId");
        getFreeBillPoster();
    }

    /**
     * 获取0元购海报
     */
    private void getFreeBillPoster() {
        mHttpService
                .getFreeBillPoster(NetParams.getInstance().getFreeParams(mContext, goodsFreeId))
                .compose(RxHelper.<FreePosterBean>io_mianCall())
                .subscribe(new RxSubscribe<FreePosterBean>(this, true) {
                    @Override
                    protected void _onResult(FreePosterBean freePosterBean) {
                        // Only an "OK" result sets imageUrl. Any other result is shown as a toast
                        // and leaves the previous value in place.
                        if ("OK".equals(freePosterBean.getResult())) {
                            imageUrl = freePosterBean.getPoster();
                            ViewUtil.setImageNoScaleType(FreeBillPosterActivity.this, imageUrl,
                                    iv_freebill_poster);
                        } else {
                            new ToastView(mContext, freePosterBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(mContext, message).show();
                    }
                });
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    /**
     * Closing the dialog on stop keeps it from staying open after the screen leaves the
     * foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismiss();
    }

    /**
     * The null check lets this run from onStop and from the share panel's dismissDialog callback.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
