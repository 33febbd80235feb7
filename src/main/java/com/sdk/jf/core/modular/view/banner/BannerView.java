/*
 * Wraps an inflated banner layout: a carousel Banner with a page indicator, a container sized from
 * the screen width, image URLs loaded through ViewUtil and item clicks forwarded to a listener.
 * The constructor runs initView, buildBanner and initEvent in that order, since the later steps
 * use the views initView finds. The setBanner variants store new timing or height values and rerun
 * buildBanner. setBannerData shows the group and resumes scrolling for a non-empty list and hides
 * it otherwise; getView returns the root for the caller to add to a layout.
 */
package com.sdk.jf.core.modular.view.banner;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerView {
    public interface OnBannerItemListenner {
        void bannerItemClick(BannerView bannerView, int position);
    }

    private View view;

    private RelativeLayout view_banner_group;
    private Banner view_banner;
    private BannerIndicator view_banner_indicator;

    private Context context;
    private BaseActivity baseActivity;

    /**
     * Defaults are a 3 s interval between pages, a 500 ms page change and a height of one third of
     * the screen width.
     */
    private long intervalTime = 3000;
    private int pageChangeTime = 500;
    private int heightRatio = 3;

    private Object tag;
    private OnBannerItemListenner onBannerItemListenner;


    public BannerView(BaseActivity baseActivity) {
        this(baseActivity, 3);
    }

    /**
     * Holds this so the anonymous click listener in initEvent can pass the BannerView to the
     * callback.
     */
    private BannerView mBannerView;

    public BannerView(BaseActivity baseActivity, int heightRatio) {
        this.context = baseActivity;
        this.baseActivity = baseActivity;
        this.mBannerView = this;
        this.heightRatio = heightRatio;
        initView();
        buildBanner();
        initEvent();
    }

    public View getView() {
        return view;
    }

    public void hideView() {
        view_banner_group.setVisibility(View.GONE);
    }

    public void showView() {
        view_banner_group.setVisibility(View.VISIBLE);
    }

    public void resumeScroll() {
        view_banner.resumeScroll();
    }

    private void initView() {
        view = View.inflate(context, R.layout.view_banner, null);
        view_banner_group = view.findViewById(R.id.jf_view_banner_group);
        view_banner = view.findViewById(R.id.jf_view_banner);
        view_banner_indicator = view.findViewById(R.id.jf_view_banner_indicator);
    }

    private void buildBanner() {
        // Height is the screen width divided by heightRatio: 1080 px with ratio 3 gives 360 px; a
        // ratio of 0 throws ArithmeticException.
        int width = baseActivity.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lpy = view_banner_group.getLayoutParams();
        lpy.height = width / heightRatio;
        view_banner_group.setLayoutParams(lpy);

        view_banner.setInterval(intervalTime);
        view_banner.setPageChangeDuration(pageChangeTime);
        view_banner_indicator.setIndicatorSource(ContextCompat.getDrawable(baseActivity, R.mipmap.lk_vp_select), ContextCompat.getDrawable(baseActivity, R.mipmap.lk_vp_unselect), 20);
        view_banner.attachIndicator(view_banner_indicator);

        // Each item is cast to String, so the data source must hold image URLs or paths; every
        // page gets a freshly inflated ImageView.
        view_banner.setBannerDataInit(new Banner.BannerDataInit() {
            @Override
            public ImageView initImageView() {
                return (ImageView) LayoutInflater.from(baseActivity).inflate(R.layout.imageview, null, false);
            }

            @Override
            public void initImgData(ImageView itemView, Object item) {
                ViewUtil.setNoPlaceholder(baseActivity, (String) item, itemView);
            }
        });
    }

    /**
     * 设置轮播时间
     *
     * @param intervalTime   轮播间隔
     * @param pageChangeTime 页面切换时间
     */
    public void setBannerDuration(long intervalTime, int pageChangeTime) {
        setBanner(intervalTime, pageChangeTime, heightRatio);
    }

    /**
     * 设置轮播时间和高度
     *
     * @param intervalTime   轮播间隔
     * @param pageChangeTime 页面切换时间
     * @param heightRatio    高度控制，2代表高度是宽度的1/2
     */
    public void setBanner(long intervalTime, int pageChangeTime, int heightRatio) {
        this.intervalTime = intervalTime;
        this.pageChangeTime = pageChangeTime;
        this.heightRatio = heightRatio;
        // buildBanner reapplies size, timing, indicator and data init in full, so each setter call
        // resets all of them together.
        buildBanner();
    }

    public void setBannerHeightRatio(int heightRatio) {
        setBanner(this.intervalTime, this.pageChangeTime, heightRatio);
    }

    public void setOnBannerItemListenner(OnBannerItemListenner onBannerItemListenner) {
        this.onBannerItemListenner = onBannerItemListenner;
    }

    private void initEvent() {
        view_banner.setOnBannerItemClickListener(new Banner.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks arriving before a listener is set are ignored.
                if (onBannerItemListenner != null) {
                    onBannerItemListenner.bannerItemClick(mBannerView, position);
                }
            }
        });
    }

    /**
     * Same behaviour as the List overload; an empty or null list hides the whole group rather than
     * showing a blank banner.
     */
    public void setBannerData(ArrayList<String> data) {
        if (data != null && data.size() > 0) {
            view_banner_group.setVisibility(View.VISIBLE);
            view_banner.setDataSource(data);
            view_banner.resumeScroll();
        } else {
            view_banner_group.setVisibility(View.GONE);
        }
    }

    public void setBannerData(List<String> data) {
        if (data != null && data.size() > 0) {
            view_banner_group.setVisibility(View.VISIBLE);
            view_banner.setDataSource(data);
            view_banner.resumeScroll();
        } else {
            view_banner_group.setVisibility(View.GONE);
        }
    }


    /**
     * Arbitrary caller object stored on this wrapper, separate from any View tag on the inflated
     * layout.
     */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
