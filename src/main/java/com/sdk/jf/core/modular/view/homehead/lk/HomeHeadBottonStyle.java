/*
 * Fills the prebuilt layouts of the home header modules with item data and turns taps into
 * HomeHeadView calls that carry the tapped item and the caller's tab or style id. Each grid and
 * image-strip binder first requires the item list to have exactly as many entries as its layout
 * has slots. It then stores each item as its view's tag so the listener reads it back. The
 * earnings module keeps each view it binds in a shared list, so updateYearModular can refresh them
 * all from one seven-day request, with a zero chart as the fallback.
 */
package com.sdk.jf.core.modular.view.homehead.lk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.GiveRedPackBean;
import com.sdk.jf.core.bean.HomeContentBean;
import com.sdk.jf.core.bean.SevenEarnBean;
import com.sdk.jf.core.configuration.AppConfig;
import com.sdk.jf.core.modular.dialog.GiveRedPackDialog;
import com.sdk.jf.core.modular.view.ChartLine;
import com.sdk.jf.core.modular.view.RollNumberAnim;
import com.sdk.jf.core.modular.view.homefixation.HomeSearchFixationView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.time.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Helper owned by the header view that binds each style of module into a layout the caller has
 * already inflated. Every init method mutates the given root in place and returns that same
 * object, so callers may ignore or reuse the return value. The only state kept between calls is
 * the context, the callback target, the screen width and the list of registered earnings views.
 */
public class HomeHeadBottonStyle {
    /**
     * Must be an activity: the constructor and several helpers cast it to BaseActivity, and
     * initOneStyleView casts it to Activity. Any other Context fails with a ClassCastException the
     * first time it is cast.
     */
    private Context context;
    /**
     * Earnings-module roots that updateYearModular refreshes together. The list is created on
     * first use, grows by one on each initYearModularStyleView call, and shrinks only through
     * clearYearModulars. A root registered twice is therefore refreshed twice.
     */
    private ArrayList<View> yearModulars;
    /**
     * Receiver of every click and refresh callback. Most callbacks check it for null first, so a
     * null receiver silently turns taps into no-ops.
     */
    private HomeHeadView homeHeadView;
    /**
     * Built once in the constructor against the super-wallet base URL. Both seven-day earnings
     * requests go through it, while the red-pack request builds its own service from the same URL.
     */
    private HttpService httpService;
    /**
     * Display width in pixels, read once in the constructor and not refreshed later.
     * settingTitleImgParams uses it to size every module title image.
     */
    private int screenWidth;


    /**
     * Protected, so only code in this package or a subclass can create it. The context must
     * already be a BaseActivity whose window manager can report the display.
     */
    protected HomeHeadBottonStyle(Context context, HomeHeadView homeHeadView) {
        this.context = context;
        this.homeHeadView = homeHeadView;
        // The cast makes BaseActivity a hard precondition for the whole class. The width read here
        // is the same value initOneStyleView reads again on its own.
        this.screenWidth = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();
        // A single shared service instance is enough for the earnings calls, because each request
        // builds its own parameters from NetParams at call time.
        httpService = NetHttpApi.getInstance().getService(MyUrl.SUPER_WALLET_URL, HttpService.class);
    }

    /**
     * Binds the single-banner module. It runs only when the item list holds exactly one entry; a
     * null list or any other size returns the root untouched, with no image and no listener. The
     * banner spans the full screen width, and the flag chooses which image field to show.
     */
    protected View initOneStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exact-size guard. A list of two items returns the root unchanged here rather than
        // showing only the first one, so the caller must pick the binder that matches the item
        // count.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 1) {
            return rootView;
        }

        // The divider under the banner is only made visible here, never hidden. Its default
        // visibility from the layout applies when the flag is off.
        if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
            rootView.findViewById(R.id.v_first_bottom_line).setVisibility(View.VISIBLE);
        }

        ImageView ivModuleFirstImg = rootView.findViewById(R.id.iv_moduleFirst_img);
        // Reads the display width again instead of using screenWidth, which gives the same number
        // through the Activity cast.
        final int imageWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // The image is forced to full screen width with wrapped height, so the loaded picture
        // decides the height.
        ViewGroup.LayoutParams lp = ivModuleFirstImg.getLayoutParams();
        lp.width = imageWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivModuleFirstImg.setLayoutParams(lp);
        ivModuleFirstImg.setMaxWidth(imageWidth);
        // Height is capped at five times the width. On a 1080 px wide screen that allows up to
        // 5400 px, so tall banners are not clipped before that point.
        ivModuleFirstImg.setMaxHeight(imageWidth * 5);
        // With the layer style on, the newImgs field is shown, otherwise the img field. Either way
        // the value is always prefixed with MyUrl.IMG_URL. This binder does not use the http check
        // that picasso_load applies.
        if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
            Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getCateInfoList().get(0).getNewImgs()).into(ivModuleFirstImg);
        } else {
            Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getCateInfoList().get(0).getImg()).into(ivModuleFirstImg);
        }
        // The item is stored on the view rather than captured by the listener, so the callback
        // always receives whatever tag the view holds at tap time.
        ivModuleFirstImg.setTag(dataBean.getCateInfoList().get(0));
        // NoDoubleClickListener is the project's own click wrapper; the tap handling runs in its
        // onNoDoubleClick method.
        ivModuleFirstImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                // Taps are dropped without error when no HomeHeadView was supplied.
                if (homeHeadView != null)//监听
                    homeHeadView.oneStyleImageCall(homeCateInfoBean, tab);
            }
        });
        // Same root object as passed in, now carrying the bound banner.
        return rootView;
    }

    /**
     * Binds the two-card module: an optional title image across the top, then two cards, each with
     * a title, a subtitle and an image. Exactly two items are required. Each card forwards its own
     * item to a separate HomeHeadView callback together with the tab.
     */
    protected View initTwoStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // A null list or any size other than two leaves every card at its layout defaults and
        // returns immediately.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 2) {
            return rootView;
        }
        // The title image is only made visible when the module carries an image path. With an
        // empty or null path it keeps whatever visibility the layout gives it.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleSecond_titleImg = rootView.findViewById(R.id.iv_moduleSecond_titleImg);
            iv_moduleSecond_titleImg.setVisibility(View.VISIBLE);
            // Sizes the title image to full screen width with a 5x height cap before the load is
            // started.
            settingTitleImgParams(iv_moduleSecond_titleImg);
            // Paths that already start with "http", which includes https, are loaded as they are.
            // Any other path is treated as relative and appended to MyUrl.IMG_URL.
            if (dataBean.getImg().startsWith("http")) {
                Picasso.with(context).load(dataBean.getImg()).into(iv_moduleSecond_titleImg);
            } else {
                Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getImg()).into(iv_moduleSecond_titleImg);
            }
        }
        // A null element skips only its own card, which then keeps layout text, no image and no
        // click listener. The other card is still bound.
        if (dataBean.getCateInfoList().get(0) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleSecond);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleSecond_title);
            tvTitle.setText(dataBean.getCateInfoList().get(0).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleSecond_subTitle);
            tvSubTitle.setText(dataBean.getCateInfoList().get(0).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleSecond_image);
            // Card images go through ViewUtil.showImagefitCenter using the item's img field, not
            // the newImgs field used by the image-only styles.
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(0).getImg(), imageView);
            // The card container, not the image, is the tap target, so a tap anywhere in the card
            // reports the item.
            linearLayout.setTag(dataBean.getCateInfoList().get(0));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    // The first card reports through TwoStyleFirstImageCall. initTwoImageStyleView
                    // reuses the same callback, so the receiver cannot tell which layout was
                    // tapped.
                    if (homeHeadView != null)//监听
                        homeHeadView.TwoStyleFirstImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // The second card uses the same view ids with a trailing 1, and it reports through
        // TwoStyleSecondImageCall.
        if (dataBean.getCateInfoList().get(1) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleSecond1);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleSecond_title1);
            tvTitle.setText(dataBean.getCateInfoList().get(1).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleSecond_subTitle1);
            tvSubTitle.setText(dataBean.getCateInfoList().get(1).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleSecond_image1);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(1).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(1));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.TwoStyleSecondImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returned root holds both cards bound, or only the non-null ones.
        return rootView;
    }

    /**
     * Binds the three-card module, whose three containers are all LinearLayouts. Exactly three
     * items are required. Slot n (0 to 2) uses the ids with suffix "", "1" and "2", and reports
     * through the first, second or third three-style callback.
     */
    protected View initThreeStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // A null list or any size other than three returns the root as given.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 3) {
            return rootView;
        }
        // The title image is shown only for a non-empty module image, sized to screen width, with
        // http paths kept and other paths prefixed.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_moduleThird_titleImg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            if (dataBean.getImg().startsWith("http")) {
                Picasso.with(context).load(dataBean.getImg()).into(iv_moduleThird_titleImg);
            } else {
                Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getImg()).into(iv_moduleThird_titleImg);
            }
        }
        // First card: ids without a suffix. A null item leaves the card unbound.
        if (dataBean.getCateInfoList().get(0) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleThird);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_title);
            tvTitle.setText(dataBean.getCateInfoList().get(0).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_subTitle);
            tvSubTitle.setText(dataBean.getCateInfoList().get(0).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleThird_img);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(0).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(0));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    // threeStyleFirstImageCall is shared with initThree1StyleView and both
                    // three-image binders.
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleFirstImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second card: ids suffixed 1, reported through threeStyleSecondImageCall.
        if (dataBean.getCateInfoList().get(1) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleThird1);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_title1);
            tvTitle.setText(dataBean.getCateInfoList().get(1).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_subTitle1);
            tvSubTitle.setText(dataBean.getCateInfoList().get(1).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleThird_img1);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(1).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(1));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleSecondImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third card: ids suffixed 2, reported through threeStyleThirdImageCall.
        if (dataBean.getCateInfoList().get(2) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleThird2);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_title2);
            tvTitle.setText(dataBean.getCateInfoList().get(2).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_subTitle2);
            tvSubTitle.setText(dataBean.getCateInfoList().get(2).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleThird_img2);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(2).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(2));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleThirdImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with up to three cards bound.
        return rootView;
    }


    /**
     * Alternate three-card layout. Binding and callbacks match initThreeStyleView, but the second
     * and third containers are RelativeLayouts found by rv_ ids, while the first card keeps its
     * lin_ id. The title and card view ids are shared with the other three-card layout, so both
     * layouts must define them.
     */
    protected View initThree1StyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exactly three items are required. Any other count, or a null list, returns the root
        // untouched.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 3) {
            return rootView;
        }
        // Same title-image handling as the other card styles: shown, sized and loaded only when
        // the module image path is non-empty.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_moduleThird_titleImg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            if (dataBean.getImg().startsWith("http")) {
                Picasso.with(context).load(dataBean.getImg()).into(iv_moduleThird_titleImg);
            } else {
                Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getImg()).into(iv_moduleThird_titleImg);
            }
        }
        // First card is a LinearLayout here too, so the lin_moduleThird id must name a
        // LinearLayout in this layout.
        if (dataBean.getCateInfoList().get(0) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleThird);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_title);
            tvTitle.setText(dataBean.getCateInfoList().get(0).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_subTitle);
            tvSubTitle.setText(dataBean.getCateInfoList().get(0).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleThird_img);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(0).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(0));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleFirstImageCall(homeCateInfoBean, tab);
                }
            });
        }
        if (dataBean.getCateInfoList().get(1) != null) {
            // The variable is named linearLayout but findViewById infers RelativeLayout from it.
            // The rv_moduleThird1 view must really be a RelativeLayout, or the assignment throws
            // ClassCastException.
            RelativeLayout linearLayout = rootView.findViewById(R.id.rv_moduleThird1);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_title1);
            tvTitle.setText(dataBean.getCateInfoList().get(1).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_subTitle1);
            tvSubTitle.setText(dataBean.getCateInfoList().get(1).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleThird_img1);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(1).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(1));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    // Callbacks are identical to the plain three-card style, so HomeHeadView
                    // handles both layouts the same way.
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleSecondImageCall(homeCateInfoBean, tab);
                }
            });
        }
        if (dataBean.getCateInfoList().get(2) != null) {
            // Third card container is also a RelativeLayout, found by rv_moduleThird2.
            RelativeLayout linearLayout = rootView.findViewById(R.id.rv_moduleThird2);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_title2);
            tvTitle.setText(dataBean.getCateInfoList().get(2).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleThird_subTitle2);
            tvSubTitle.setText(dataBean.getCateInfoList().get(2).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleThird_img2);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(2).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(2));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleThirdImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the cards bound.
        return rootView;
    }


    /**
     * Binds a four-card module with exactly four items. The first, third and fourth cards are
     * LinearLayouts and the second is a RelativeLayout. Each card reports through its own
     * four-style callback, numbered by position.
     */
    protected View initFourStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Guard: a null list or any size other than four means nothing is bound.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 4) {
            return rootView;
        }
        // The local is named for the third module but holds the fourth module's title image,
        // iv_moduleFourth_titleImg.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_moduleFourth_titleImg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            if (dataBean.getImg().startsWith("http")) {
                Picasso.with(context).load(dataBean.getImg()).into(iv_moduleThird_titleImg);
            } else {
                Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getImg()).into(iv_moduleThird_titleImg);
            }
        }
        // First card, ids without a suffix, reported through fourStyleFirstCall.
        if (dataBean.getCateInfoList().get(0) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFourth);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title);
            tvTitle.setText(dataBean.getCateInfoList().get(0).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle);
            tvSubTitle.setText(dataBean.getCateInfoList().get(0).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_img);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(0).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(0));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second card: the container is a RelativeLayout, while its text and image ids follow the
        // usual suffix-1 pattern.
        if (dataBean.getCateInfoList().get(1) != null) {
            RelativeLayout relativeLayout = rootView.findViewById(R.id.rv_moduleFourth1);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title1);
            tvTitle.setText(dataBean.getCateInfoList().get(1).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle1);
            tvSubTitle.setText(dataBean.getCateInfoList().get(1).getSubtitle());
            // This card's image id uses "image1" rather than "img1", unlike the other suffixed
            // slots.
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_image1);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(1).getImg(), imageView);
            relativeLayout.setTag(dataBean.getCateInfoList().get(1));
            relativeLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third card: ids suffixed 2.
        if (dataBean.getCateInfoList().get(2) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFourth2);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title2);
            tvTitle.setText(dataBean.getCateInfoList().get(2).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle2);
            tvSubTitle.setText(dataBean.getCateInfoList().get(2).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_img2);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(2).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(2));
            // The third card uses ButterKnife's DebouncingOnClickListener instead of
            // NoDoubleClickListener, so its tap code lives in doClick and follows that library's
            // debouncing rather than the project's.
            linearLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth card: ids suffixed 3, reported through fourStyleFourthCall.
        if (dataBean.getCateInfoList().get(3) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFourth3);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title3);
            tvTitle.setText(dataBean.getCateInfoList().get(3).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle3);
            tvSubTitle.setText(dataBean.getCateInfoList().get(3).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_img3);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(3).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(3));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with up to four cards bound.
        return rootView;
    }

    /**
     * Second four-card variant with the same ids and callbacks as initFourStyleView. Here both the
     * second and third containers are RelativeLayouts, found through rv_moduleFourth1 and
     * rv_moduleFourth2.
     */
    protected View initFour1StyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exactly four items are required. Any other count returns the root unchanged.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 4) {
            return rootView;
        }
        // Title image is shown and loaded only when the module image path is non-empty.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_moduleFourth_titleImg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            if (dataBean.getImg().startsWith("http")) {
                Picasso.with(context).load(dataBean.getImg()).into(iv_moduleThird_titleImg);
            } else {
                Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getImg()).into(iv_moduleThird_titleImg);
            }
        }
        // First card stays a LinearLayout bound through lin_moduleFourth.
        if (dataBean.getCateInfoList().get(0) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFourth);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title);
            tvTitle.setText(dataBean.getCateInfoList().get(0).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle);
            tvSubTitle.setText(dataBean.getCateInfoList().get(0).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_img);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(0).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(0));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second card container is a RelativeLayout, matching initFourStyleView.
        if (dataBean.getCateInfoList().get(1) != null) {
            RelativeLayout relativeLayout = rootView.findViewById(R.id.rv_moduleFourth1);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title1);
            tvTitle.setText(dataBean.getCateInfoList().get(1).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle1);
            tvSubTitle.setText(dataBean.getCateInfoList().get(1).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_image1);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(1).getImg(), imageView);
            relativeLayout.setTag(dataBean.getCateInfoList().get(1));
            relativeLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }

        // Third card container is a RelativeLayout here, unlike the LinearLayout lin_moduleFourth2
        // in the first variant.
        if (dataBean.getCateInfoList().get(2) != null) {
            RelativeLayout relativeLayout = rootView.findViewById(R.id.rv_moduleFourth2);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title2);
            tvTitle.setText(dataBean.getCateInfoList().get(2).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle2);
            tvSubTitle.setText(dataBean.getCateInfoList().get(2).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_img2);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(2).getImg(), imageView);
            relativeLayout.setTag(dataBean.getCateInfoList().get(2));
            // The third card again uses the ButterKnife debouncing listener.
            relativeLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth card is a LinearLayout, ids suffixed 3.
        if (dataBean.getCateInfoList().get(3) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFourth3);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title3);
            tvTitle.setText(dataBean.getCateInfoList().get(3).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle3);
            tvSubTitle.setText(dataBean.getCateInfoList().get(3).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_img3);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(3).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(3));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the cards bound.
        return rootView;
    }

    /**
     * Third four-card variant in which all four containers are LinearLayouts, including
     * lin_moduleFourth1 for the second card. Required count, view ids and callbacks are otherwise
     * those of initFourStyleView.
     */
    protected View initFour2StyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // A null list or any size other than four exits before touching the views.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 4) {
            return rootView;
        }
        // Title image is bound only for a non-empty module image.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_moduleFourth_titleImg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            if (dataBean.getImg().startsWith("http")) {
                Picasso.with(context).load(dataBean.getImg()).into(iv_moduleThird_titleImg);
            } else {
                Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getImg()).into(iv_moduleThird_titleImg);
            }
        }
        // First card, reported through fourStyleFirstCall.
        if (dataBean.getCateInfoList().get(0) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFourth);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title);
            tvTitle.setText(dataBean.getCateInfoList().get(0).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle);
            tvSubTitle.setText(dataBean.getCateInfoList().get(0).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_img);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(0).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(0));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second card container here is lin_moduleFourth1, a LinearLayout, where the other two
        // variants use a RelativeLayout.
        if (dataBean.getCateInfoList().get(1) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFourth1);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title1);
            tvTitle.setText(dataBean.getCateInfoList().get(1).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle1);
            tvSubTitle.setText(dataBean.getCateInfoList().get(1).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_image1);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(1).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(1));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third card, debounced through ButterKnife like the other four-card binders.
        if (dataBean.getCateInfoList().get(2) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFourth2);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title2);
            tvTitle.setText(dataBean.getCateInfoList().get(2).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle2);
            tvSubTitle.setText(dataBean.getCateInfoList().get(2).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_img2);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(2).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(2));
            linearLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth card, reported through fourStyleFourthCall.
        if (dataBean.getCateInfoList().get(3) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFourth3);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_title3);
            tvTitle.setText(dataBean.getCateInfoList().get(3).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFourth_subTitle3);
            tvSubTitle.setText(dataBean.getCateInfoList().get(3).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFourth_img3);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(3).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(3));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the cards bound.
        return rootView;
    }


    /**
     * Binds the five-card module, whose five containers are all LinearLayouts. Exactly five items
     * are required. Slot n uses ids suffixed "", "1" to "4" and reports through the matching
     * five-style callback from First to Fifth.
     */
    protected View initFiveStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // A null list or a size other than five returns immediately.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 5) {
            return rootView;
        }
        // The local holds the fifth module's title image, iv_moduleFifth_titleImg, despite its
        // name.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_moduleFifth_titleImg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            if (dataBean.getImg().startsWith("http")) {
                Picasso.with(context).load(dataBean.getImg()).into(iv_moduleThird_titleImg);
            } else {
                Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getImg()).into(iv_moduleThird_titleImg);
            }
        }
        // First card, ids without a suffix.
        if (dataBean.getCateInfoList().get(0) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFifth);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title);
            tvTitle.setText(dataBean.getCateInfoList().get(0).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle);
            tvSubTitle.setText(dataBean.getCateInfoList().get(0).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(0).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(0));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second card, ids suffixed 1.
        if (dataBean.getCateInfoList().get(1) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFifth1);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title1);
            tvTitle.setText(dataBean.getCateInfoList().get(1).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle1);
            tvSubTitle.setText(dataBean.getCateInfoList().get(1).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img1);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(1).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(1));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third card. Unlike the four-card styles, every card here, including this one, uses
        // NoDoubleClickListener.
        if (dataBean.getCateInfoList().get(2) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFifth2);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title2);
            tvTitle.setText(dataBean.getCateInfoList().get(2).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle2);
            tvSubTitle.setText(dataBean.getCateInfoList().get(2).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img2);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(2).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(2));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth card, ids suffixed 3.
        if (dataBean.getCateInfoList().get(3) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFifth3);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title3);
            tvTitle.setText(dataBean.getCateInfoList().get(3).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle3);
            tvSubTitle.setText(dataBean.getCateInfoList().get(3).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img3);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(3).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(3));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fifth card, ids suffixed 4, reported through fiveStyleFifthCall.
        if (dataBean.getCateInfoList().get(4) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFifth4);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title4);
            tvTitle.setText(dataBean.getCateInfoList().get(4).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle4);
            tvSubTitle.setText(dataBean.getCateInfoList().get(4).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img4);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(4).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(4));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFifthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with up to five cards bound.
        return rootView;
    }

    /**
     * Alternate five-card layout in which the first two containers are RelativeLayouts
     * (rv_moduleFifth, rv_moduleFifth1) and the last three are LinearLayouts. Required count, ids
     * and callbacks match initFiveStyleView.
     */
    protected View initFive1StyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exactly five items are required, otherwise the root is returned unbound.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 5) {
            return rootView;
        }
        // Title image handling matches the other card styles.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_moduleFifth_titleImg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            if (dataBean.getImg().startsWith("http")) {
                Picasso.with(context).load(dataBean.getImg()).into(iv_moduleThird_titleImg);
            } else {
                Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getImg()).into(iv_moduleThird_titleImg);
            }
        }
        if (dataBean.getCateInfoList().get(0) != null) {
            // First container is looked up as a RelativeLayout, so rv_moduleFifth must be one in
            // this layout.
            RelativeLayout linearLayout = rootView.findViewById(R.id.rv_moduleFifth);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title);
            tvTitle.setText(dataBean.getCateInfoList().get(0).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle);
            tvSubTitle.setText(dataBean.getCateInfoList().get(0).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(0).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(0));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        if (dataBean.getCateInfoList().get(1) != null) {
            // Second container is also a RelativeLayout.
            RelativeLayout linearLayout = rootView.findViewById(R.id.rv_moduleFifth1);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title1);
            tvTitle.setText(dataBean.getCateInfoList().get(1).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle1);
            tvSubTitle.setText(dataBean.getCateInfoList().get(1).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img1);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(1).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(1));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        if (dataBean.getCateInfoList().get(2) != null) {
            // From the third card on, the containers are the same LinearLayouts as in
            // initFiveStyleView.
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFifth2);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title2);
            tvTitle.setText(dataBean.getCateInfoList().get(2).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle2);
            tvSubTitle.setText(dataBean.getCateInfoList().get(2).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img2);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(2).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(2));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        if (dataBean.getCateInfoList().get(3) != null) {
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFifth3);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title3);
            tvTitle.setText(dataBean.getCateInfoList().get(3).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle3);
            tvSubTitle.setText(dataBean.getCateInfoList().get(3).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img3);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(3).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(3));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        if (dataBean.getCateInfoList().get(4) != null) {
            // Fifth card, ids suffixed 4.
            LinearLayout linearLayout = rootView.findViewById(R.id.lin_moduleFifth4);
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_title4);
            tvTitle.setText(dataBean.getCateInfoList().get(4).getTitle());
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_moduleFifth_subTitle4);
            tvSubTitle.setText(dataBean.getCateInfoList().get(4).getSubtitle());
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_moduleFifth_img4);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(4).getImg(), imageView);
            linearLayout.setTag(dataBean.getCateInfoList().get(4));
            linearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFifthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the cards bound.
        return rootView;
    }

    /**
     * Five-slot image strip with no text. Each image view is itself the tap target. It shares its
     * iv_modulefifth2_image_* ids with initFive2ImageStyleView, but it loads each item's img field
     * through ViewUtil.showImagefitCenter, while that binder loads newImgs through picasso_load.
     */
    protected View initFive2StyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exactly five items are required.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 5) {
            return rootView;
        }
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            // Title image id is iv_modulefifth2_image_titleimg, the same view
            // initFive2ImageStyleView fills.
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulefifth2_image_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            if (dataBean.getImg().startsWith("http")) {
                Picasso.with(context).load(dataBean.getImg()).into(iv_moduleThird_titleImg);
            } else {
                Picasso.with(context).load(MyUrl.IMG_URL + dataBean.getImg()).into(iv_moduleThird_titleImg);
            }
        }
        // First image, reported through fiveStyleFirstCall.
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(0).getImg(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image, id suffixed 1.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img1);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(1).getImg(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third image.
        if (dataBean.getCateInfoList().get(2) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img2);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(2).getImg(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(2));
            // Only this slot of the strip uses ButterKnife's debouncing listener; the other four
            // use NoDoubleClickListener.
            imageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth image.
        if (dataBean.getCateInfoList().get(3) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img3);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(3).getImg(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(3));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fifth image, reported through fiveStyleFifthCall.
        if (dataBean.getCateInfoList().get(4) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img4);
            ViewUtil.showImagefitCenter(context, dataBean.getCateInfoList().get(4).getImg(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(4));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFifthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }

    /**
     * Binds up to five icon-and-name entries. Unlike the grid styles it takes any list size and
     * fills slot n only when the list is longer than n and the element is non-null. For example, a
     * three-item list fills slots one to three, leaves four and five at layout defaults, and items
     * beyond the fifth are ignored here.
     */
    protected View initSixStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Only a null list aborts, so an empty list still shows the theme lines when the flag is
        // set.
        if (dataBean.getCateInfoList() == null) {
            return rootView;
        }
        // Both dividers are only switched on, never off. The same ids serve the seventh style,
        // which calls this method first.
        if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
            rootView.findViewById(R.id.v_stylesixthandseventh_top_line).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.v_stylesixthandseventh_bottom_line).setVisibility(View.VISIBLE);
        }
        // The size check comes before get(0), so an empty list never throws here.
        if (dataBean.getCateInfoList().size() > 0 && dataBean.getCateInfoList().get(0) != null) {
            final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(0);
            LinearLayout lin_theme_one = rootView.findViewById(R.id.lin_theme_one);
            ImageView iv_themeImage_one = rootView.findViewById(R.id.iv_themeImage_one);
            TextView tv_themeName_one = rootView.findViewById(R.id.tv_themeName_one);
            // A null or empty title becomes an empty string rather than leaving the layout's
            // placeholder text.
            tv_themeName_one.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
            // Icons load through ViewUtil.setImage, not the fit-center helper used by the card
            // styles.
            ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_one);
            // The entry is stored on the container, and the listener reads it back from the tag.
            lin_theme_one.setTag(cateInfoBean);
            lin_theme_one.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    // The first entry reports through sixAndSevenStyleFifthCall, which is also the
                    // callback of the fifth entry, so the receiver sees no slot difference between
                    // those two.
                    if (homeHeadView != null)//监听
                        homeHeadView.sixAndSevenStyleFifthCall(homeCateInfoBean, tab);
                }
            });

        }
        // Second entry needs at least two items and reports through sixAndSevenStyleSecondCall.
        if (dataBean.getCateInfoList().size() > 1 && dataBean.getCateInfoList().get(1) != null) {
            final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(1);
            LinearLayout lin_theme_two = rootView.findViewById(R.id.lin_theme_two);
            ImageView iv_themeImage_two = rootView.findViewById(R.id.iv_themeImage_two);
            TextView tv_themeName_two = rootView.findViewById(R.id.tv_themeName_two);
            tv_themeName_two.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
            ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_two);
            lin_theme_two.setTag(cateInfoBean);
            lin_theme_two.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.sixAndSevenStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third entry needs at least three items.
        if (dataBean.getCateInfoList().size() > 2 && dataBean.getCateInfoList().get(2) != null) {
            final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(2);
            LinearLayout lin_theme_three = rootView.findViewById(R.id.lin_theme_three);
            ImageView iv_themeImage_three = rootView.findViewById(R.id.iv_themeImage_three);
            TextView tv_themeName_three = rootView.findViewById(R.id.tv_themeName_three);
            tv_themeName_three.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
            ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_three);
            lin_theme_three.setTag(cateInfoBean);
            lin_theme_three.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.sixAndSevenStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth entry needs at least four items.
        if (dataBean.getCateInfoList().size() > 3 && dataBean.getCateInfoList().get(3) != null) {
            final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(3);
            LinearLayout lin_theme_four = rootView.findViewById(R.id.lin_theme_four);
            ImageView iv_themeImage_four = rootView.findViewById(R.id.iv_themeImage_four);
            TextView tv_themeName_four = rootView.findViewById(R.id.tv_themeName_four);
            tv_themeName_four.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
            ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_four);
            lin_theme_four.setTag(cateInfoBean);
            lin_theme_four.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.sixAndSevenStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fifth entry needs at least five items.
        if (dataBean.getCateInfoList().size() > 4 && dataBean.getCateInfoList().get(4) != null) {
            final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(4);
            LinearLayout lin_theme_five = rootView.findViewById(R.id.lin_theme_five);
            ImageView iv_themeImage_five = rootView.findViewById(R.id.iv_themeImage_five);
            TextView tv_themeName_five = rootView.findViewById(R.id.tv_themeName_five);
            tv_themeName_five.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
            ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_five);
            lin_theme_five.setTag(cateInfoBean);
            lin_theme_five.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.sixAndSevenStyleFifthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with as many entries filled as the list allows, up to five.
        return rootView;
    }

    /**
     * Ten-entry variant. It fills entries one to five through initSixStyleView, reveals the second
     * row and fills entries six to ten from list positions 5 to 9. For example, seven items fill
     * entries one to seven and leave eight to ten at layout defaults. Items past the tenth are
     * ignored.
     */
    protected View initSevenStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // A null list returns before either row is touched.
        if (dataBean.getCateInfoList() == null) {
            return rootView;
        }
        // Reuses the five-entry binder, including its divider handling. Because the same root
        // comes back, the reassignment leaves rootView pointing at the same view.
        rootView = initSixStyleView(rootView, dataBean, tab);
        ((LinearLayout) rootView.findViewById(R.id.lin_theme2)).setVisibility(View.VISIBLE);
        // Entry six is bound only when at least six items exist. The second row's container,
        // lin_theme2, has already been made visible just above regardless of the item count.
        if (dataBean.getCateInfoList().size() > 5 && dataBean.getCateInfoList().get(5) != null) {
            ((LinearLayout) rootView.findViewById(R.id.lin_theme2)).setVisibility(View.VISIBLE);
            // Inner check repeats the outer one, so entry six is bound exactly when the outer
            // condition holds.
            if (dataBean.getCateInfoList().size() > 5 && dataBean.getCateInfoList().get(5) != null) {
                final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(5);
                LinearLayout lin_theme_six = rootView.findViewById(R.id.lin_theme_six);
                ImageView iv_themeImage_six = rootView.findViewById(R.id.iv_themeImage_six);
                TextView tv_themeName_six = rootView.findViewById(R.id.tv_themeName_six);
                // Same empty-title rule as the first five entries.
                tv_themeName_six.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
                ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_six);
                lin_theme_six.setTag(cateInfoBean);
                lin_theme_six.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                        if (homeHeadView != null)//监听
                            homeHeadView.sevenStyleSixthCall(homeCateInfoBean, tab);
                    }
                });
            }
        }
        // Entry seven needs at least seven items.
        if (dataBean.getCateInfoList().size() > 6 && dataBean.getCateInfoList().get(6) != null) {
            final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(6);
            LinearLayout lin_theme_seven = rootView.findViewById(R.id.lin_theme_seven);
            ImageView iv_themeImage_seven = rootView.findViewById(R.id.iv_themeImage_seven);
            TextView tv_themeName_seven = rootView.findViewById(R.id.tv_themeName_seven);
            tv_themeName_seven.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
            ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_seven);
            lin_theme_seven.setTag(cateInfoBean);
            lin_theme_seven.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.sevenStyleSeventhCall(homeCateInfoBean, tab);
                }
            });
        }
        // Entry eight needs at least eight items; its callback is named sevenStyleEightCall.
        if (dataBean.getCateInfoList().size() > 7 && dataBean.getCateInfoList().get(7) != null) {
            final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(7);
            LinearLayout lin_theme_eight = rootView.findViewById(R.id.lin_theme_eight);
            ImageView iv_themeImage_eight = rootView.findViewById(R.id.iv_themeImage_eight);
            TextView tv_themeName_eight = rootView.findViewById(R.id.tv_themeName_eight);
            tv_themeName_eight.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
            ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_eight);
            lin_theme_eight.setTag(cateInfoBean);
            lin_theme_eight.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.sevenStyleEightCall(homeCateInfoBean, tab);
                }
            });
        }
        // Entry nine needs at least nine items.
        if (dataBean.getCateInfoList().size() > 8 && dataBean.getCateInfoList().get(8) != null) {
            final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(8);
            LinearLayout lin_theme_nine = rootView.findViewById(R.id.lin_theme_nine);
            ImageView iv_themeImage_nine = rootView.findViewById(R.id.iv_themeImage_nine);
            TextView tv_themeName_nine = rootView.findViewById(R.id.tv_themeName_nine);
            tv_themeName_nine.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
            ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_nine);
            lin_theme_nine.setTag(cateInfoBean);
            lin_theme_nine.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.sevenStyleNinthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Entry ten needs at least ten items.
        if (dataBean.getCateInfoList().size() > 9 && dataBean.getCateInfoList().get(9) != null) {
            final HomeContentBean.HomeCateInfoBean cateInfoBean = dataBean.getCateInfoList().get(9);
            LinearLayout lin_theme_ten = rootView.findViewById(R.id.lin_theme_ten);
            ImageView iv_themeImage_ten = rootView.findViewById(R.id.iv_themeImage_ten);
            TextView tv_themeName_ten = rootView.findViewById(R.id.tv_themeName_ten);
            tv_themeName_ten.setText(StringUtil.isEmpty(cateInfoBean.getTitle()) ? "" : cateInfoBean.getTitle());
            ViewUtil.setImage(context, cateInfoBean.getImg(), iv_themeImage_ten);
            lin_theme_ten.setTag(cateInfoBean);
            lin_theme_ten.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.sevenStyleTenthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with up to ten entries filled.
        return rootView;
    }

    /**
     * Two-image strip. It requires exactly two items and loads each item's newImgs field through
     * picasso_load into an image view that is also the tap target. It reuses the two-card
     * callbacks, so taps look the same to HomeHeadView as taps on initTwoStyleView cards.
     */
    protected View initTwoImageStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // A null list or any size other than two returns the root untouched.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 2) {
            return rootView;
        }
        // Title image uses its own id for this strip but the same show, size and load steps as the
        // card styles.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulesecond_image_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            // picasso_load returns early on an empty path, so the view has already been made
            // visible and sized even if nothing is loaded.
            picasso_load(dataBean.getImg(), iv_moduleThird_titleImg);
        }
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulesecond_image_img);
            // An empty newImgs leaves the image blank, yet the tag and listener below are still
            // set, so the blank area remains tappable.
            picasso_load(dataBean.getCateInfoList().get(0).getNewImgs(), imageView);
            // Tag and listener go on the image itself because this strip has no card container.
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.TwoStyleFirstImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image, reported through TwoStyleSecondImageCall.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulesecond_image_img1);
            picasso_load(dataBean.getCateInfoList().get(1).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.TwoStyleSecondImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }


    /**
     * Three-image strip with exactly three items. It loads newImgs through picasso_load and
     * reports through the same three callbacks as the three-card styles.
     */
    protected View initThreeImageStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exact-count guard: a null list or any size other than three means no binding.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 3) {
            return rootView;
        }
        // Title image id iv_modulethird_image_titleimg is bound only for a non-empty module image.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulethird_image_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            picasso_load(dataBean.getImg(), iv_moduleThird_titleImg);
        }
        // First image, reported through threeStyleFirstImageCall.
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulethird_image_img);
            picasso_load(dataBean.getCateInfoList().get(0).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleFirstImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulethird_image_img1);
            picasso_load(dataBean.getCateInfoList().get(1).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleSecondImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third image; in the three-image strips every slot uses NoDoubleClickListener.
        if (dataBean.getCateInfoList().get(2) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulethird_image_img2);
            picasso_load(dataBean.getCateInfoList().get(2).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(2));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleThirdImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }


    /**
     * Alternate three-image layout, identical to initThreeImageStyleView except that its view ids
     * carry the modulethird1 prefix.
     */
    protected View initThree1ImageStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exactly three items are required.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 3) {
            return rootView;
        }
        // Title image for this variant is iv_modulethird1_image_titleimg.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulethird1_image_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            picasso_load(dataBean.getImg(), iv_moduleThird_titleImg);
        }
        // First image, newImgs via picasso_load.
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulethird1_image_img);
            picasso_load(dataBean.getCateInfoList().get(0).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleFirstImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulethird1_image_img1);
            picasso_load(dataBean.getCateInfoList().get(1).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleSecondImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third image.
        if (dataBean.getCateInfoList().get(2) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulethird1_image_img2);
            picasso_load(dataBean.getCateInfoList().get(2).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(2));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.threeStyleThirdImageCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }


    /**
     * Four-image strip with exactly four items. It loads newImgs and reports through the
     * four-style callbacks, and like the four-card styles it uses the ButterKnife debouncing
     * listener on the third slot.
     */
    protected View initFourImageStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // A null list or any size other than four returns the root unchanged.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 4) {
            return rootView;
        }
        // Title image, only for a non-empty module image path.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulefourth_image_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            picasso_load(dataBean.getImg(), iv_moduleThird_titleImg);
        }
        // First image, reported through fourStyleFirstCall.
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth_image_img);
            picasso_load(dataBean.getCateInfoList().get(0).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth_image_img1);
            picasso_load(dataBean.getCateInfoList().get(1).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }

        // Third image.
        if (dataBean.getCateInfoList().get(2) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth_image_img2);
            picasso_load(dataBean.getCateInfoList().get(2).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(2));
            // Third slot taps go through doClick of ButterKnife's DebouncingOnClickListener.
            imageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth image, reported through fourStyleFourthCall.
        if (dataBean.getCateInfoList().get(3) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth_image_img3);
            picasso_load(dataBean.getCateInfoList().get(3).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(3));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }

    /**
     * Second four-image layout, with ids prefixed modulefourth1. Count rule, image field,
     * listeners and callbacks match initFourImageStyleView.
     */
    protected View initFour1ImageStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exactly four items are required.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 4) {
            return rootView;
        }
        // Title image id for this variant.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulefourth1_image_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            picasso_load(dataBean.getImg(), iv_moduleThird_titleImg);
        }
        // First image.
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth1_image_img);
            picasso_load(dataBean.getCateInfoList().get(0).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth1_image_img1);
            picasso_load(dataBean.getCateInfoList().get(1).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third image, debounced through ButterKnife.
        if (dataBean.getCateInfoList().get(2) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth1_image_img2);
            picasso_load(dataBean.getCateInfoList().get(2).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(2));
            imageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth image.
        if (dataBean.getCateInfoList().get(3) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth1_image_img3);
            picasso_load(dataBean.getCateInfoList().get(3).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(3));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }

    /**
     * Third four-image layout, with ids prefixed modulefourth2. Otherwise it is the same as the
     * other four-image binders.
     */
    protected View initFour2ImageStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exactly four items are required.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 4) {
            return rootView;
        }
        // Title image id for this variant.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulefourth2_image_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            picasso_load(dataBean.getImg(), iv_moduleThird_titleImg);
        }
        // First image.
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth2_image_img);
            picasso_load(dataBean.getCateInfoList().get(0).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth2_image_img1);
            picasso_load(dataBean.getCateInfoList().get(1).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third image.
        if (dataBean.getCateInfoList().get(2) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth2_image_img2);
            picasso_load(dataBean.getCateInfoList().get(2).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(2));
            // Third slot again uses the ButterKnife debouncing listener.
            imageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth image.
        if (dataBean.getCateInfoList().get(3) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefourth2_image_img3);
            picasso_load(dataBean.getCateInfoList().get(3).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(3));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fourStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }


    /**
     * Five-image strip with exactly five items. Every slot uses NoDoubleClickListener and reports
     * through the five-style callbacks from First to Fifth.
     */
    protected View initFiveImageStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // A null list or any size other than five returns immediately.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 5) {
            return rootView;
        }
        // Title image id iv_modulefifth_image_titleimg.
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulefifth_image_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            picasso_load(dataBean.getImg(), iv_moduleThird_titleImg);
        }
        // First image, newImgs via picasso_load.
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth_image_img);
            picasso_load(dataBean.getCateInfoList().get(0).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth_image_img1);
            picasso_load(dataBean.getCateInfoList().get(1).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third image.
        if (dataBean.getCateInfoList().get(2) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth_image_img2);
            picasso_load(dataBean.getCateInfoList().get(2).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(2));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth image.
        if (dataBean.getCateInfoList().get(3) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth_image_img3);
            picasso_load(dataBean.getCateInfoList().get(3).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(3));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fifth image, reported through fiveStyleFifthCall.
        if (dataBean.getCateInfoList().get(4) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth_image_img4);
            picasso_load(dataBean.getCateInfoList().get(4).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(4));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFifthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }


    /**
     * Second five-image layout with ids prefixed modulefifth1. Note that its title image id,
     * iv_modulefifth1_titleimg, has no "image" segment.
     */
    protected View initFive1ImageStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exactly five items are required.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 5) {
            return rootView;
        }
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            // Title image id for this variant, without the "_image" part the slot ids carry.
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulefifth1_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            picasso_load(dataBean.getImg(), iv_moduleThird_titleImg);
        }
        // First image.
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth1_image_img);
            picasso_load(dataBean.getCateInfoList().get(0).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth1_image_img1);
            picasso_load(dataBean.getCateInfoList().get(1).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third image; this variant has no debounced slot.
        if (dataBean.getCateInfoList().get(2) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth1_image_img2);
            picasso_load(dataBean.getCateInfoList().get(2).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(2));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth image.
        if (dataBean.getCateInfoList().get(3) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth1_image_img3);
            picasso_load(dataBean.getCateInfoList().get(3).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(3));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fifth image.
        if (dataBean.getCateInfoList().get(4) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth1_image_img4);
            picasso_load(dataBean.getCateInfoList().get(4).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(4));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFifthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }

    /**
     * Third five-image layout, bound over the same iv_modulefifth2_image_* views as
     * initFive2StyleView. Here each slot loads newImgs through picasso_load, and the third slot is
     * debounced through ButterKnife.
     */
    protected View initFive2ImageStyleView(View rootView, HomeContentBean.HomeHeadContentBean dataBean, final String tab) {
        // Exactly five items are required.
        if (dataBean.getCateInfoList() == null || dataBean.getCateInfoList().size() != 5) {
            return rootView;
        }
        if (!StringUtil.isEmpty(dataBean.getImg())) {
            // Same title view id that initFive2StyleView fills.
            ImageView iv_moduleThird_titleImg = rootView.findViewById(R.id.iv_modulefifth2_image_titleimg);
            iv_moduleThird_titleImg.setVisibility(View.VISIBLE);
            settingTitleImgParams(iv_moduleThird_titleImg);
            picasso_load(dataBean.getImg(), iv_moduleThird_titleImg);
        }
        // First image.
        if (dataBean.getCateInfoList().get(0) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img);
            picasso_load(dataBean.getCateInfoList().get(0).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(0));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFirstCall(homeCateInfoBean, tab);
                }
            });
        }
        // Second image.
        if (dataBean.getCateInfoList().get(1) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img1);
            picasso_load(dataBean.getCateInfoList().get(1).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(1));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleSecondCall(homeCateInfoBean, tab);
                }
            });
        }
        // Third image.
        if (dataBean.getCateInfoList().get(2) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img2);
            picasso_load(dataBean.getCateInfoList().get(2).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(2));
            // Debounced third slot, as in initFive2StyleView.
            imageView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleThirdCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fourth image.
        if (dataBean.getCateInfoList().get(3) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img3);
            picasso_load(dataBean.getCateInfoList().get(3).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(3));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFourthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Fifth image.
        if (dataBean.getCateInfoList().get(4) != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_modulefifth2_image_img4);
            picasso_load(dataBean.getCateInfoList().get(4).getNewImgs(), imageView);
            imageView.setTag(dataBean.getCateInfoList().get(4));
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HomeContentBean.HomeCateInfoBean homeCateInfoBean = (HomeContentBean.HomeCateInfoBean) v.getTag();
                    if (homeHeadView != null)//监听
                        homeHeadView.fiveStyleFifthCall(homeCateInfoBean, tab);
                }
            });
        }
        // Returns the root with the images bound.
        return rootView;
    }

    /**
     * Loads an image path into a view, choosing the URL by prefix. For example "banner.png"
     * becomes MyUrl.IMG_URL + "banner.png", while a path beginning with "http" is used as it is.
     */
    private void picasso_load(String img, ImageView imageView) {
        // An empty or null path starts no load, so the view keeps whatever it already shows.
        if (StringUtil.isEmpty(img)) return;
        // The plain prefix test treats any path starting with "http", including https, as a full
        // URL.
        if (img.startsWith("http")) {
            Picasso.with(context).load(img).into(imageView);
        } else {
            Picasso.with(context).load(MyUrl.IMG_URL + img).into(imageView);
        }
    }

    /**
     * Binds the first search style. The root is only passed through; the binding is a listener on
     * the given search view that forwards the chosen entry, style id and keyword to
     * SearchOneStyleCall.
     */
    protected View initSearchOneStyleView(View rootView, HomeSearchFixationView keySearchFixationView) {
        keySearchFixationView.setOnSearchFixationListenner(new HomeSearchFixationView.OnSearchFixationListenner() {
            @Override
            public void searchFixation(HomeContentBean.HomeBean cate, int styleId, String keyWord) {
                // Search events are dropped when no HomeHeadView is set.
                if (homeHeadView != null)//监听
                    homeHeadView.SearchOneStyleCall(cate, styleId, keyWord);
            }
        });

        // The root is returned unchanged, since only the search view was touched.
        return rootView;
    }

    /**
     * Same as initSearchOneStyleView, but events go to SearchTwoStyleCall.
     */
    protected View initSearchTwoStyleView(View rootView, HomeSearchFixationView keySearchFixationView) {
        keySearchFixationView.setOnSearchFixationListenner(new HomeSearchFixationView.OnSearchFixationListenner() {
            @Override
            public void searchFixation(HomeContentBean.HomeBean cate, int styleId, String keyWord) {
                if (homeHeadView != null)//监听
                    homeHeadView.SearchTwoStyleCall(cate, styleId, keyWord);
            }
        });
        // The root is returned unchanged.
        return rootView;
    }

    /**
     * 年赚模块
     */
    protected View initYearModularStyleView(View view, final HomeContentBean.HomeHeadContentBean dataBean, final String styleId) {
        // Registers the view for later refreshes, wires its tap, then loads data. With a token it
        // fetches seven-day earnings and may request the red pack. Without one it draws the zero
        // chart and leaves the number text as the layout set it.
        if (yearModulars == null) {
            yearModulars = new ArrayList<>();
        }
        // Registration happens before any data work, so updateYearModular can refresh this view
        // even if the first request fails.
        yearModulars.add(view);
        LinearLayout lin_risenumber = view.findViewById(R.id.lin_risenumber);
        TextView tv_numberText = (TextView) view.findViewById(R.id.tv_numberText);
        ChartLine chartLine = (ChartLine) view.findViewById(R.id.chartLine);
        // The whole number area is the tap target. It reports the module bean with a fixed 0 and
        // the style id.
        lin_risenumber.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (homeHeadView != null)//监听
                    homeHeadView.yearModularCall(dataBean, 0, styleId);
            }
        });

        // Token presence alone decides the logged-in path; its validity is left to the server's
        // reply.
        UserUtil userUtil = new UserUtil(context);
        if (!StringUtil.isEmpty(userUtil.getToken())) {
            // This request updates only this view's number and chart; other registered views wait
            // for updateYearModular.
            getSevenEarn(tv_numberText, chartLine);
            // The "show_red_pack" preference file maps a mobile number to whether the red-pack
            // dialog has already been shown for it.
            SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, "show_red_pack");
            // The red pack is requested only when checkUserRole is false and a user with a
            // non-empty mobile is stored.
            if (!userUtil.checkUserRole() && userUtil.getUser() != null
                    && !StringUtil.isEmpty(userUtil.getUser().getMobile())) {
                String mobile = userUtil.getUser().getMobile();
                // A missing flag reads as false, so a number seen for the first time triggers the
                // request, and it repeats until a dialog is actually shown.
                if (!StringUtil.isEmpty(mobile) && !preferencesUtil.getBoolean(mobile, false)) {
                    net_getGiveRedPack(mobile);
                }
            }
        } else {
            // Logged out: the chart gets the seven zero entries and no network call is made.
            getDefChartData(chartLine);
        }
        // Same view as passed in, now registered and bound.
        return view;
    }

    /**
     * Refreshes every registered earnings view from one request and tells HomeHeadView whether it
     * succeeded. Without a token it only resets the charts, with no callback.
     */
    protected void updateYearModular() {
        // With nothing registered, it returns before making any request.
        if (yearModulars == null || yearModulars.size() == 0) return;
        String token = new UserUtil(context).getToken();
        if (!StringUtil.isEmpty(token)) {
            // A single response is applied to all registered views, so they always show the same
            // figures.
            httpService.getSevenEarn(NetParams.getInstance().getSevenEarn(context)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<SevenEarnBean>(context, false) {
                @Override
                protected void _onResult(SevenEarnBean sevenEarnBean) {
                    // Only a result of "OK" counts as success; any other string goes to the
                    // failure branch below.
                    if ("OK".equals(sevenEarnBean.getResult())) {
                        for (View view : yearModulars) {
                            TextView tv_numberText = (TextView) view.findViewById(R.id.tv_numberText);
                            ChartLine chartLine = (ChartLine) view.findViewById(R.id.chartLine);
                            // A success with an empty or null list draws the zero chart for each
                            // view and leaves its number text unchanged.
                            if (sevenEarnBean.getList() != null && sevenEarnBean.getList().size() > 0) {
                                initModels(sevenEarnBean, tv_numberText, chartLine);
                            } else {
                                getDefChartData(chartLine);
                            }
                        }
                        // The success callback follows only after every registered view has been
                        // updated.
                        if (homeHeadView != null)//监听
                            homeHeadView.updateYearModularCallSuccess();
                    } else {
                        // Non-OK result: every chart falls back to zeros, and the server's result
                        // string is passed to the failure callback.
                        for (View view : yearModulars) {
                            ChartLine chartLine = (ChartLine) view.findViewById(R.id.chartLine);
                            getDefChartData(chartLine);
                        }
                        homeHeadView.updateYearModularCallFail(sevenEarnBean.getResult());
                    }
                }

                @Override
                protected void _onError(String message) {
                    // Network or parse errors take the same zero-chart path and pass the error
                    // message on.
                    for (View view : yearModulars) {
                        ChartLine chartLine = (ChartLine) view.findViewById(R.id.chartLine);
                        getDefChartData(chartLine);
                    }
                    homeHeadView.updateYearModularCallFail(message);
                }
            });
        } else {
            // No token: charts reset to zeros, the number text keeps its last value, and neither
            // callback is invoked.
            for (View view : yearModulars) {
                ChartLine chartLine = (ChartLine) view.findViewById(R.id.chartLine);
                getDefChartData(chartLine);
            }
        }
    }

    /**
     * Forgets all registered views so later refreshes skip them. The list object itself is kept
     * for reuse.
     */
    protected void clearYearModulars() {
        if (yearModulars != null) {
            yearModulars.clear();
        }
    }

    /**
     * Requests the red-pack offer and shows a dialog when the server asks for it, then records the
     * mobile number as shown.
     */
    private void net_getGiveRedPack(final String mobile) {
        NetHttpApi.getInstance().getService(MyUrl.SUPER_WALLET_URL, HttpService.class).getGive(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<GiveRedPackBean>(context, false) {
                    @Override
                    protected void _onResult(GiveRedPackBean giveRedPackBean) {
                        // Only a result of "OK" with ifTip equal to 1 leads to a dialog; any other
                        // reply does nothing and leaves the flag unset.
                        if (giveRedPackBean.getResult().equals("OK")) {
                            if (giveRedPackBean.getIfTip() == 1) {
                                // The dialog shows the server title as its description and the
                                // amount as text. It is centred and can be dismissed by touching
                                // outside it.
                                GiveRedPackDialog dialog = new GiveRedPackDialog.Builder(context)
                                        .setCanceledOnTouchOutside(true)
                                        .setDescribe(giveRedPackBean.getTitle())
                                        .setMoney(String.valueOf(giveRedPackBean.getAmount()))
                                        .setGravity(Gravity.CENTER).create();
                                dialog.show();
                                // The flag is written only after show(), so the request repeats on
                                // each module bind until a dialog has actually appeared.
                                if (!StringUtil.isEmpty(mobile))
                                    new SharedPreferencesUtil(context, "show_red_pack").setBoolean(mobile, true);
                            }
                        }
                    }

                    // Failures are ignored without any message, and the flag stays unset so the
                    // next bind tries again.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * 获取近七日赚好多数据
     */
    private void getSevenEarn(final TextView tv_numberText, final ChartLine chartLine) {
        // Loads earnings for a single view. On "OK" with data it animates the number and the
        // chart. Otherwise it draws zeros and shows a toast with the server result or the error
        // message.
        httpService.getSevenEarn(NetParams.getInstance().getSevenEarn(context)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<SevenEarnBean>(context, false) {
            @Override
            protected void _onResult(SevenEarnBean sevenEarnBean) {
                // Same success rule as updateYearModular: the result must equal "OK".
                if ("OK".equals(sevenEarnBean.getResult())) {
                    if (sevenEarnBean.getList() != null && sevenEarnBean.getList().size() > 0) {
                        initModels(sevenEarnBean, tv_numberText, chartLine);
                    } else {
                        // A successful but empty reply is not reported to the user; only the chart
                        // is reset.
                        getDefChartData(chartLine);
                    }
                } else {
                    getDefChartData(chartLine);
                    // A non-OK result is shown to the user as a toast holding the raw result
                    // string.
                    new ToastView(context, sevenEarnBean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                // The toast appears before the chart is reset; both run in this callback.
                new ToastView(context, message).show();
                getDefChartData(chartLine);
            }
        });
    }

    /**
     * 初始化折线图
     */
    private void initModels(SevenEarnBean sevenEarnBean, TextView tv_numberText, ChartLine chartLine) {
        // Copies only day and income into new ListBean objects, so the chart receives its own list
        // rather than the response's.
        ArrayList<SevenEarnBean.ListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < sevenEarnBean.getList().size(); i++) {
            SevenEarnBean.ListBean listBean = new SevenEarnBean.ListBean();
            listBean.setDay(sevenEarnBean.getList().get(i).getDay());
            listBean.setIncome(sevenEarnBean.getList().get(i).getIncome());
            listBeans.add(listBean);
        }
        // The chart is configured with 2000 as its duration, with points drawn, the area filled
        // and animation on; the zero chart uses the same settings.
        chartLine.setDuration(2000);
        chartLine.setDrawPoints(true)
                .setFillArea(true)
                .setPlayAnim(true);
        RollNumberAnim rollNumberAnim = new RollNumberAnim();
        // The number animation starts only while the activity is not finishing. The chart is still
        // scheduled, and startChartLine checks again later.
        if (!((BaseActivity) context).isFinishing())
            rollNumberAnim.startAnim(tv_numberText, sevenEarnBean.getAmount());
        // The amount and the chart come from the same response, so they stay consistent.
        startChartLine(listBeans, chartLine);
    }

    /**
     * Builds a placeholder chart of seven entries, one for each offset 0 to 6 passed to
     * TimeUtils.getWeekDate, each with income 0. The entries are sorted by their day strings
     * before drawing.
     */
    private void getDefChartData(ChartLine chartLine) {
        final ArrayList<SevenEarnBean.ListBean> listBeans = new ArrayList<>();
        chartLine.setDuration(2000);
        chartLine.setDrawPoints(true)
                .setFillArea(true)
                .setPlayAnim(true);
        // Exactly seven points, matching a seven-day window whatever the server would have
        // returned.
        for (int i = 0; i < 7; i++) {
            SevenEarnBean.ListBean listBean = new SevenEarnBean.ListBean();
            listBean.setDay(TimeUtils.getWeekDate(i));
            listBean.setIncome(0);
            listBeans.add(listBean);
        }

        // The sort compares day strings, so the order is lexicographic: "10" sorts before "9". It
        // matches calendar order only when the strings share one fixed-width format.
        Collections.sort(listBeans, new Comparator<SevenEarnBean.ListBean>() {
            @Override
            public int compare(SevenEarnBean.ListBean o1, SevenEarnBean.ListBean o2) {
                return o1.getDay().compareTo(o2.getDay());
            }
        });
        // Drawing is deferred through startChartLine, the same as for real data.
        startChartLine(listBeans, chartLine);
    }

    /**
     * Hands the points to the chart on a later pass of the looper of the calling thread, because
     * new Handler() with no arguments binds to that thread.
     */
    private void startChartLine(final ArrayList<SevenEarnBean.ListBean> brokenLines, final ChartLine chartLine) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Skips drawing when the activity is finishing by the time the posted task runs,
                // since it may already be closing.
                if (((BaseActivity) context).isFinishing()) return;
                chartLine.setDatas(brokenLines);
            }
        });
    }

    /**
     * 配置标题图片的尺寸
     */
    private void settingTitleImgParams(ImageView imageViews) {
        // Forces the title image to full screen width with wrapped height and caps the height at
        // five times the width. For example, on a 720 px screen the image is 720 px wide and at
        // most 3600 px tall.
        ViewGroup.LayoutParams lp = imageViews.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The params are set again so that the new width and height apply to the view.
        imageViews.setLayoutParams(lp);
        imageViews.setMaxWidth(screenWidth);
        imageViews.setMaxHeight(screenWidth * 5);
    }
}
