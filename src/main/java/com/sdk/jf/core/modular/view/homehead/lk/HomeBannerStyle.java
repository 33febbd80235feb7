/*
 * Sizes, configures and fills the home page's auto-scrolling image banner inside a host view
 * supplied by the caller. One of the two init methods first binds a container, the banner and its
 * indicator. It then sizes the container from the screen width and wires image loading and clicks.
 * setBannerData turns the page bean's banner list into image URLs and shows the group. For "new"
 * entries it switches the height ratio to 0.57 and remembers the previous ratio so it can be
 * restored later. Clicks map the tapped index back into the same bean list and forward the entry
 * to HomeHeadView.
 */
package com.sdk.jf.core.modular.view.homehead.lk;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.modular.view.banner.Banner;
import com.sdk.jf.core.modular.view.banner.BannerIndicator;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerStyle {
    private HomeHeadView homeHeadView;
    private Context context;
    /**
     * The context must be a BaseActivity, because buildBanner casts it to read the screen width.
     */
    protected HomeBannerStyle(Context context, HomeHeadView homeHeadView) {
        this.context = context;
        this.homeHeadView = homeHeadView;

    }

    private Banner bHomeBanner;
    private BannerIndicator bidHomeIndicator;
    private RelativeLayout banner_group;

    /**
     * The order matters: buildBanner needs banner_group already bound. initView then hides the
     * group, because no page data has arrived yet.
     */
    protected void initBannerOne(View homeHeadBannerView) {
        banner_group = homeHeadBannerView.findViewById(R.id.home_banner_one_group);
        bHomeBanner = (Banner) homeHeadBannerView.findViewById(R.id.b_home_banner);
        bidHomeIndicator = (BannerIndicator) homeHeadBannerView.findViewById(R.id.bid_home_indicator);
        buildBanner();initView();
        initEven();
    }

    /**
     * Same as initBannerOne but with the second group id; the banner and indicator ids are shared
     * by both layouts.
     */
    protected void initBannerTwo(View homeHeadBannerView) {
        banner_group = homeHeadBannerView.findViewById(R.id.home_banner_two_group);
        bHomeBanner = (Banner) homeHeadBannerView.findViewById(R.id.b_home_banner);
        bidHomeIndicator = (BannerIndicator) homeHeadBannerView.findViewById(R.id.bid_home_indicator);
        buildBanner();
        initView();
        initEven();
    }

    private void initView(){
        if (homePageBean == null){
            banner_group.setVisibility(View.GONE);
        }else {
            banner_group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also runs from setBanner, so it must not be called before an init method has bound the
     * views.
     */
    private void buildBanner() {
        float width = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = banner_group.getLayoutParams();
        // The container height is the screen width times heightRatio, e.g. 1080 × 0.4 = 432 px, or
        // 1080 × 0.57 = 615.6, rounded to 616.
        layoutParams.height = Math.round(NumberUtils.multiply(width,heightRatio));
        LogUtil.e("height============" + layoutParams.height);
        banner_group.setLayoutParams(layoutParams);

        bHomeBanner.setInterval(intervalTime);
        bHomeBanner.setPageChangeDuration(pageChangeTime);
        bidHomeIndicator.setIndicatorSource(ContextCompat.getDrawable(context, R.mipmap.lk_vp_select),
                ContextCompat.getDrawable(context, R.mipmap.lk_vp_unselect), 20);
        bHomeBanner.attachIndicator(bidHomeIndicator);
        bHomeBanner.setBannerDataInit(new Banner.BannerDataInit() {
            @Override
            public ImageView initImageView() {
                return (ImageView) LayoutInflater.from(context).inflate(R.layout.imageview, null, false);
            }

            @Override
            public void initImgData(ImageView imageView, Object img) {
                // Every data item is a String image URL built in setBannerData, so the cast holds.
                ViewUtil.setNoPlaceholder(context,(String) img, imageView);
            }
        });

    }

    private void initEven() {
        bHomeBanner.setOnBannerItemClickListener(new Banner.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if(homePageBean==null){
                    return;
                }
                // Indices line up because setBannerData adds exactly one image per list entry, in
                // order.
                HomePageBean.BannerListBean bean = homePageBean.getBannerList().get(index);
                homeHeadView.onHomeHeadBannerItemListenner(bean.getToDo(),bean);
            }
        });
    }

    private long intervalTime = 3000;
    private int pageChangeTime = 500;
    private float heightRatio = 0.4f;
    private int height = 300;
    /**
     * Holds the ratio in use before a switch to the 0.57 "new" ratio; it is null when no switch is
     * active.
     */
    private Float ordinaryHeightRatio;

    /**
     * Each setter rebuilds the banner with the stored values for the parameters it doesn't change.
     */
    protected void setBannerDuration(long intervalTime, int pageChangeTime) {
        setBanner(intervalTime, pageChangeTime, heightRatio);
    }

    protected void setBannerHeightRatio(float heightRatio) {
        setBanner(intervalTime, pageChangeTime, heightRatio);
    }

    protected void setBanner(long intervalTime, int pageChangeTime, float heightRatio) {
        this.intervalTime = intervalTime;
        this.pageChangeTime = pageChangeTime;
        this.heightRatio = heightRatio;
        buildBanner();
    }

    private HomePageBean homePageBean;
    /**
     * A null bean is ignored. Once removeBanner has cleared banner_group, all later data is
     * dropped too.
     */
    protected void setBannerData(HomePageBean homePageBean) {
        if(homePageBean == null){
            return;
        }
        if (banner_group == null){
            return;
        }
        this.homePageBean = homePageBean;
        if (homePageBean.getBannerList() != null && homePageBean.getBannerList().size() > 0) {
            List<HomePageBean.BannerListBean> bannerList = homePageBean.getBannerList();
            List<Object> bannerImgList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                // Only the first entry's ifNew flag is checked, so the whole list uses either new
                // images or ordinary ones.
                if("1".equals(bannerList.get(0).getIfNew())){
                    // The original ratio is saved only once, so repeated "new" data doesn't
                    // overwrite it with 0.57.
                    if (ordinaryHeightRatio == null) {
                        ordinaryHeightRatio = heightRatio;
                    }
                    setBannerHeightRatio(0.57f);
                    bannerImgList.add(bannerList.get(i).getNewImg());
                }else{
                    // On ordinary data the saved ratio is restored once and then cleared.
                    if (ordinaryHeightRatio != null) {
                        setBannerHeightRatio(ordinaryHeightRatio);
                        ordinaryHeightRatio = null;
                    }
                    bannerImgList.add(bannerList.get(i).getImg());
                }

            }
            boolean isbannerOk = bannerImgList.size() > 0;
            boolean isShowGroup = isbannerOk&isbannerOk ;
            if (isShowGroup) {
                banner_group.setVisibility(View.VISIBLE);
                bHomeBanner.setDataSource(bannerImgList);
                // Scrolling is resumed only after the new data source is set.
                bHomeBanner.resumeScroll();
            } else {
                banner_group.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Later setBannerData calls return early once the group is cleared.
     */
    public void removeBanner(){
        banner_group = null;
    }
}
