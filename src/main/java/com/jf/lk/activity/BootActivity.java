/*
 * Startup screen that shows one of two flows and then routes the user on. On the first launch it
 * shows a pager of up to three guide images with indicator dots and a start button. On later
 * launches it shows a cached or downloaded splash ad with a four-second skip countdown. Both flows
 * end in gotoActivity, which opens MainActivity if a stored member with a user exists and the
 * login screen otherwise. initView picks the flow and finds that flow's views, and initListenner
 * uses the same isFirstIn flag, so it depends on the fields initView has set.
 */
package com.jf.lk.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.AdData;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.StartAdBean;
import com.sdk.jf.core.modular.adapter.GuidePageAdapter;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.manage.AdDataManage;
import com.sdk.jf.core.mvp.v.activity.ActivityJumpUtil;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.sharedPrefernces.ImageSPUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.system.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BootActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ProgressBar lkProgressBar;
    private LoginBean loginBean;
    private SharedPreferencesUtil mSharedPreferences;
    private View view;
    private ImageView ivSkip;
    private TextView tvGotoTimer;
    private ImageView ivStartAdImage;
    private ImageView ivSplashImage;
    private boolean isFirstIn;
    private Context context;
    private Bitmap bitmapSplash = null;
    private UserUtil userUtil;
    private ActivityJumpUtil activityJumpUtil;
    private List<Integer> guidelist;
    private List<View> viewList;
    private ImageView[] ivPointArray;
    private TextView tvStart;
    private ImageView iv_point;
    private ViewPager vp;
    private ViewGroup guide_ll_point;
    /**
     * Splash countdown of 4000 ms that ticks every 1000 ms. It is started only from
     * checkCacheStartPage, and when it finishes it navigates on its own.
     */
    private CountDownTimer actCountDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGotoTimer.getVisibility() == View.VISIBLE) {
                // Integer division drops the fraction, so a tick at 2980 ms remaining shows 2. The
                // last tick can be skipped by CountDownTimer, which is why onFinish writes the 0
                // itself.
                long currentSecond=millisUntilFinished / 1000;
                tvGotoTimer.setText(getResources().getString(R.string.boot_skip) + currentSecond);
            }
        }

        @Override
        public void onFinish() {
            tvGotoTimer.setText(getResources().getString(R.string.boot_skip) + "0");
            actCountDownTimer.cancel();
            gotoActivity();
        }
    };
    /**
     * One-second timer that navigates when it finishes. onDestroy cancels it along with the splash
     * countdown.
     */
    private CountDownTimer dynStartTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dynStartTimer.cancel();
            gotoActivity();
        }
    };

    @Override
    public void initData() {
        hideTitleBar();
    }

    @Override
    public View initView() {
        // Brings this activity's task to the front, with the home screen behind it, before any
        // content is built.
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        context = this;
        userUtil = new UserUtil(context);
        loginBean = userUtil.getMember();
        mSharedPreferences = new SharedPreferencesUtil(context, "guide_activity");
        view = View.inflate(context, R.layout.activity_start, null);
        // The default of true means a missing key counts as a first launch. The flag is set to
        // false at once, so the guide is shown only once, even if the user leaves partway through
        // it.
        isFirstIn = mSharedPreferences.getBoolean("isFirstIn", true);
        if (isFirstIn) {
            mSharedPreferences.setBoolean("isFirstIn", false);
            initFirstView();
        } else
            initNoFirstView();

        //不是任务栈根且由桌面图标启动时直接结束，避免重复打开
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only a launcher MAIN intent finishes a non-root instance. Any other intent reaching
            // a non-root instance goes on and shows the screen.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return view;
            }
        }
        return view;
    }

    /**
     * Does no permission work here; it only passes control straight to the cached-ad check.
     */
    private void checkPermissionOfStorage() {
        checkCacheStartPage();
    }

    /**
     * 判断是否有缓存的开屏广告,如果没有直接跳转
     */
    private void checkCacheStartPage() {
        // Clears any earlier bitmap reference so that a missing ad leaves nothing for onDestroy to
        // recycle.
        bitmapSplash = null;
        AdData.ActivityListBean adBean = AdDataManage.getAdDataManage().selectFlickerAds(this);
        if (adBean == null) {
            // With no ad selected, the user is routed on immediately and no timer or splash image
            // is set up.
            gotoActivity();
            return;
        } else {
            // The cache key appends the ad's img path to a fixed prefix, so each image has its own
            // entry. When nothing is cached, the bitmap is fetched from img directly if it starts
            // with "http". Otherwise MyUrl.IMG_URL is put in front, so "ad/a.png" becomes IMG_URL
            // + "ad/a.png".
            bitmapSplash = ImageSPUtil.getIntance().getBitmapFromSharedPreferences(context, "startapp_activity_page_spname", "startapp_activity_page_bitmap_key" + adBean.img);
            if (bitmapSplash == null) {
                if (adBean.img.startsWith("http")){
                    bitmapSplash = ImageSPUtil.getIntance().getBitMBitmap(adBean.img);
                }else {
                    bitmapSplash = ImageSPUtil.getIntance().getBitMBitmap(MyUrl.IMG_URL + adBean.img);
                }
            }
        }
        // Marks the ad as used and then saves the ad list on a pool thread, so the save does not
        // block the UI thread.
        adBean.ifUse = true;
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AdDataManage.getAdDataManage().saveLocalFlickerAds((BaseActivity) context);
            }
        });
        ivSplashImage.setImageBitmap(bitmapSplash);
        // The ad bean is stored as the view's tag so the splash click listener can read it back
        // and open the ad target.
        ivSplashImage.setTag(adBean);
        tvGotoTimer.setVisibility(View.VISIBLE);
        // The countdown starts whether or not the image will be shown. A user who is not logged in
        // still waits, and is then routed on by onFinish.
        actCountDownTimer.start();
        //未登录时隐藏开屏图片
        if (!new UserUtil(this).isLogin()) {
            ivSplashImage.setVisibility(View.GONE);
        } else {
            ivSplashImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 释放引导页图片
     */
    private void recyclerImage() {
        // Frees the guide images when the user skips or starts. Each background is cast to
        // BitmapDrawable, which holds because the pages get their backgrounds from mipmap
        // resources in initViewPager.
        for (View view : viewList) {
            Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
            if (bitmap != null) {
                try {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Exception ex) {
                    // If recycling throws, the drawable's callback is cleared so it no longer
                    // refers back to the view.
                    view.getBackground().setCallback(null);
                }
            }
        }
    }

    /**
     * Splash path: finds the ad views in the inflated layout and then checks for a cached ad. It
     * is also the fallback when no guide images exist.
     */
    private void initNoFirstView() {
        lkProgressBar = (ProgressBar) view.findViewById(R.id.lk_progressbar);
        ivStartAdImage = (ImageView) view.findViewById(R.id.iv_startAdImage);
        ivSplashImage = (ImageView) view.findViewById(R.id.iv_startAppImage);
        tvGotoTimer = (TextView) view.findViewById(R.id.tv_gotoTimer);
        checkPermissionOfStorage();
    }

    /**
     * Uses the loginBean read once in initView, so a login that happens after that point is not
     * seen here.
     */
    private void gotoActivity() {
        if (isUserInfo()) {
            ActivityUtil.goToAndFinish(this, MainActivity.class);
        } else {
            JumpActivityUtil.gotoLoginActivity(context);
            finish();
        }
    }

    /**
     * A member with no user object counts the same as no member at all.
     */
    private boolean isUserInfo() {
        return loginBean != null && loginBean.getUser() != null;
    }

    /**
     * First-run path: shows the pager and the skip button, then fills the pager.
     */
    private void initFirstView() {
        vp = (ViewPager) view.findViewById(R.id.guide_vp);
        tvStart = (TextView) view.findViewById(R.id.guide_ib_start);
        ivSkip = (ImageView) view.findViewById(R.id.iv_skip_waiting);
        guide_ll_point = (ViewGroup) view.findViewById(R.id.guide_ll_point);
        vp.setVisibility(View.VISIBLE);
        ivSkip.setVisibility(View.VISIBLE);
        initViewPager();
    }

    private void initViewPager() {
        guidelist = new ArrayList<>();
        // getIdentifier returns 0 for a missing resource, and those are dropped. The guide
        // therefore has 0 to 3 pages, kept in name order.
        int guideone = getResources().getIdentifier("guide_1", "mipmap", getPackageName());
        int guideTwo = getResources().getIdentifier("guide_2", "mipmap", getPackageName());
        int guideThree = getResources().getIdentifier("guide_3", "mipmap", getPackageName());
        int[] guideResIds = {guideone, guideTwo, guideThree};
        for (int guideid : guideResIds) {
            if (guideid != 0){
                guidelist.add(guideid);
            }
        }

        // 初始化引导页视图列表
        viewList = new ArrayList<>();
        // Each page image fills the pager.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        int size = guidelist.size();
        ivPointArray = new ImageView[size];
        // The dot size and margin are given in dp and converted to pixels, so the dots look the
        // same on every screen density.
        int length = DensityUtil.dip2px(context, 15);//point的宽高
        int left = DensityUtil.dip2px(context, 10);//point的左邊距
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(mParams);
                imageView.setBackgroundResource(guidelist.get(i));
                viewList.add(imageView);
                iv_point = new ImageView(this);
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mParam.setMargins(left, 0, 0, 0);//设置左边的间距
                iv_point.setLayoutParams(new ViewGroup.LayoutParams(length, length));
                // The dot for page 0 is highlighted because the pager opens on its first page.
                if (i == 0) {//默认选中第一个圆点
                    iv_point.setBackgroundResource(R.drawable.boot_index_selected);
                } else {
                    iv_point.setBackgroundResource(R.drawable.boot_index_unselected);
                }
                ivPointArray[i] = iv_point;
                guide_ll_point.addView(ivPointArray[i], mParam);
            }
            // The adapter receives the same view list that recyclerImage and onDestroy later walk
            // to free bitmaps.
            GuidePageAdapter mAdapter = new GuidePageAdapter(viewList);
            vp.setAdapter(mAdapter);
            vp.addOnPageChangeListener(this);

        } else {
            // With no guide images at all, the layout is inflated again and the splash path is
            // used instead. initView returns this new view because it returns the field.
            view = View.inflate(context, R.layout.activity_start, null);
            initNoFirstView();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        //更新小圆点
        int size = guidelist.size();
        // Every dot is first set to selected, and then all but the current one are reset. For page
        // 1 of 3, dot 1 stays selected and dots 0 and 2 become unselected.
        for (int i = 0; i < size; i++) {
            iv_point = ivPointArray[i];
            iv_point.setBackgroundResource(R.drawable.boot_index_selected);
            if (arg0 != i) {
                iv_point.setBackgroundResource(R.drawable.boot_index_unselected);
            }
        }
        //判断是否是最后一页，若是则显示按钮
        if (arg0 == guidelist.size() - 1) {
            tvStart.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isCheckCommand() {
        return false;
    }

    @Override
    public void initListenner() {
        // Branches on the same flag as initView, so the listeners attach only to the views that
        // the flow actually found.
        if (isFirstIn) {
            ivSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerImage();
                    gotoActivity();
                }
            });
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerImage();
                    gotoActivity();
                }
            });
        } else {
            //点击倒计时跳过广告
            tvGotoTimer.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The timer is cancelled first so that onFinish cannot navigate a second time
                    // after this tap.
                    actCountDownTimer.cancel();
                    gotoActivity();
                }
            });
            ivStartAdImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Without a StartAdBean in the tag the tap does nothing.
                    StartAdBean startAdBean = (StartAdBean) ivStartAdImage.getTag();
                    if (startAdBean == null){
                        return;
                    }
                    StartAdBean.StartAdBannerBean banner = startAdBean.getBanner();
                    switch (banner.getToDo()) {
                        //商品详情
                        case 1:
                            if (banner.getRefId() > 0) {
                                SharedPreferencesUtil mSharedPreferences = new SharedPreferencesUtil(context, "config");
                                mSharedPreferences.setString("goodsId",String.valueOf(banner.getRefId()));
                                mSharedPreferences.editorCommit();
                                gotoActivity();
                            }
                            break;
                        // 广告详情
                        case 2:
                            if (banner.getLink() != null && !banner.getLink().equals("")) {
                                SharedPreferencesUtil mSharedPreferences = new SharedPreferencesUtil(context, "config");
                                mSharedPreferences.setString("webUrl",banner.getLink());
                                mSharedPreferences.editorCommit();
                                gotoActivity();
                            }
                        default:
                            break;
                    }
                }
            });
        }
        // The splash view exists only on the splash path, so this check skips it in the guide
        // flow.
        if (ivSplashImage != null){
            ivSplashImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Cancels the countdown, then always starts MainActivity. If the tag holds an
                    // ad bean, the ad page is opened too and this screen finishes. Without a bean,
                    // it returns before finish.
                    actCountDownTimer.cancel();
                    Intent intent = new Intent();
                    intent.setClass(BootActivity.this,MainActivity.class);
                    startActivity(intent);
                    AdData.ActivityListBean activityListBean = (AdData.ActivityListBean) v.getTag();
                    if (activityListBean == null){
                        return;
                    }
                    // The jump helper is created on the first tap that needs it and reused after
                    // that.
                    if (activityJumpUtil == null){
                        activityJumpUtil = new ActivityJumpUtil();
                    }
                    activityJumpUtil.gotoAdActivity(context, activityListBean);
                    finish();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the splash bitmap only once and drops the reference so it cannot be used again.
        if (bitmapSplash != null && !bitmapSplash.isRecycled()) {
            bitmapSplash.recycle();
            bitmapSplash = null;
        }
        // Both timers are cancelled so that neither can call gotoActivity after the activity is
        // gone.
        actCountDownTimer.cancel();
        dynStartTimer.cancel();
        if (viewList != null) {
            for (View view : viewList) {
                if (view instanceof ImageView) {
                    Drawable drawable = ((ImageView) view).getBackground();
                    if (drawable != null && drawable instanceof BitmapDrawable) {
                        Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                        // The isRecycled check skips guide bitmaps that recyclerImage has already
                        // freed. The instanceof checks guard against backgrounds that are not
                        // bitmaps.
                        if (bmp != null && !bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                }
            }
            viewList.clear();
        }
    }

    @Override
    public String windowStyle() {
        return "full_window";
    }

    @Override
    public String ActivityAnimotionStyle() {
        return "null_effect";
    }
}
