/*
 * Shows a join-application screen with a poster image and an apply button that opens
 * ApplyJoinProxyActivity. initView sets the button's starting state from the user's role. initData
 * first shows a poster file saved on an earlier visit, or a bundled image if there is none, and
 * then asks the server for poster data. On an "OK" response, settingDataView resets the button
 * from the server's upgrade flag and shows the remote poster. It also stores the poster URL in the
 * "config" preferences and saves a copy to storage on a background thread, so the next visit can
 * load it locally.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jf.lk.R;
import com.sdk.jf.core.bean.ProxyPoosterBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;

public class ApplyJoinActivity extends BaseActivity {

    private View view;
    private Context context;
    private ImageView ivPosterImage;
    private TextView tvJoinApplyBtn;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private HttpService mHttpService;
    /**
     * Holds at most one entry: the local path or URL of the poster on screen, which a tap passes
     * to the image browser. It stays empty while the bundled fallback image is shown.
     */
    private ArrayList<String> posterImgs;
    private boolean isMember;
    /**
     * Last accepted remote poster URL, read later by the background download thread.
     */
    private String url = "";


    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_apply_join, null);
        ivPosterImage = (ImageView) view.findViewById(R.id.iv_poster_image);
        tvJoinApplyBtn = (TextView) view.findViewById(R.id.tv_join_apply_btn);
        mSharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        posterImgs = new ArrayList<>();
        // Starting state only: the server response in settingDataView overwrites the button's
        // colour, background and enabled state.
        isMember = new UserUtil(context).checkUserRole();
        if (isMember) {
            tvJoinApplyBtn.setTextColor(getResources().getColor(R.color.mycolor_999999));
            tvJoinApplyBtn.setBackgroundResource(R.drawable.apply_join_proxy_position_unselect_bg);
            tvJoinApplyBtn.setEnabled(false);
        } else {
            tvJoinApplyBtn.setTextColor(getResources().getColor(R.color.my_white));
            tvJoinApplyBtn.setBackgroundResource(R.mipmap.apply_join_btn_bg);
            tvJoinApplyBtn.setEnabled(true);
        }
        return view;
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {

            @Override
            public void rightImageClick(View v) {

            }

            @Override
            public void leftImageClick(View v) {
                AppManager.getAppManager().finishActivity(ApplyJoinActivity.this);
            }
        });

        tvJoinApplyBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtil.goToActivity(ApplyJoinActivity.this, ApplyJoinProxyActivity.class);
            }
        });

        ivPosterImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty list means the bundled image is showing, so a tap opens nothing.
                if (posterImgs == null || posterImgs.size() == 0)
                    return;
                ArrayList<ImageBrowseItemBeen> list = new ArrayList<>();
                for (String string : posterImgs) {
                    ImageBrowseItemBeen been = new ImageBrowseItemBeen();
                    been.url = string;
                    been.type = "0";
                    list.add(been);
                }
                ImageBrowseBeen been = new ImageBrowseBeen();
                been.imgs = list;
                // The browser opens on the first (and only) image.
                been.position = 0;
                been.fileNme = "joinposter";

                Intent intent = new Intent(context, ImageBrowseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("image_browsedata", been);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        showTitleBar(getString(R.string.apply_join_page));
        // Loading the saved file first puts a poster on screen without waiting for the network;
        // the request below may replace it.
        String localPostersUrl = getLocalPostersUrl();
        if (!StringUtil.isEmpty(localPostersUrl)) {
            posterImgs.add(localPostersUrl);
            ViewUtil.setNoPlaceholder(context, localPostersUrl, ivPosterImage);
        } else {
            ivPosterImage.setImageResource(R.mipmap.apply_join_bg);
        }
        httpGet_ProxyPooster();
    }

    /**
     * 代理专卖店的申请加入数据接口
     */
    private void httpGet_ProxyPooster() {
        mHttpService.getProxyPooster(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<ProxyPoosterBean>io_mianCall())
                .subscribe(new RxSubscribe<ProxyPoosterBean>(context, false) {
                    @Override
                    protected void _onResult(ProxyPoosterBean bean) {
                        // Any result other than "OK" is shown to the user as a toast, and the view
                        // keeps its current state.
                        if (bean.getResult().equals("OK")) {
                            settingDataView(bean);
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * 展示数据
     *
     * @param bean
     */
    private void settingDataView(ProxyPoosterBean bean) {
        // 会员升级状态 1可点击，其他不能点击
        if (bean.getIfUpgrade() == 1) {
            tvJoinApplyBtn.setTextColor(getResources().getColor(R.color.my_white));
            tvJoinApplyBtn.setBackgroundResource(R.mipmap.apply_join_btn_bg);
            tvJoinApplyBtn.setEnabled(true);
        } else {
            tvJoinApplyBtn.setTextColor(getResources().getColor(R.color.mycolor_999999));
            tvJoinApplyBtn.setBackgroundResource(R.drawable.apply_join_proxy_position_unselect_bg);
            tvJoinApplyBtn.setEnabled(false);
        }

        // 申请按钮文字
        tvJoinApplyBtn.setText(StringUtil.isEmpty(bean.getMsg()) ? "" : bean.getMsg());

        // 代理专卖店背景图片
        if (StringUtil.isEmpty(bean.getProxyPooster())) {
            return;
        }
        if (!bean.getProxyPooster().startsWith("http")) {
            return;
        }
        url = bean.getProxyPooster();
        // Clearing first keeps a single entry, replacing any local path added in initData.
        posterImgs.clear();
        posterImgs.add(url);
        ViewUtil.setNoPlaceholder(context, url, ivPosterImage);
        // The stored URL is what getLocalPostersUrl uses on the next visit to find the saved
        // file's name.
        mSharedPreferencesUtil.setString("apply_join_poster", url);
        mSharedPreferencesUtil.editorCommit();
        // 下载图片保存到SD卡
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks until the bitmap is loaded, which is why this runs on its own
                    // thread rather than in the response callback.
                    Bitmap bitmap = Glide.with(context).load(url).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    LK_Utils.lkSavePosBitmap(context, "MAIN_FILE", url.substring(url.lastIndexOf("/")), bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("proxy poster download error..");
                }
            }
        }).start();
    }

    /**
     * Returns the saved file's path for the stored poster URL, or null when no URL is stored or
     * the file is missing or has zero length. In those cases initData falls back to the bundled
     * image.
     */
    private String getLocalPostersUrl() {
        String localPosterUrl4App = mSharedPreferencesUtil.getString("apply_join_poster");
        if (!StringUtil.isEmpty(localPosterUrl4App)) {
            File file = LK_Utils.saveBitmapSdCard(localPosterUrl4App.substring(localPosterUrl4App.lastIndexOf("/")), "MAIN_FILE");
            if (file != null && file.length() > 0) {
                return file.getPath();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

}
