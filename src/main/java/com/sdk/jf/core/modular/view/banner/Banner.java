/*
 * Endless auto-scrolling carousel built on a ViewPager. With more than one item, the adapter
 * reports 1000 pages per item and maps each page to an item with position % size, and
 * setDataSource starts in the middle. A self-reposting Runnable advances one page every interval,
 * while a touch cancels it and a release restarts it. Window attach and detach start and stop it
 * the same way. Page-turn timing comes from a Scroller set by reflection, which reads userScroll
 * to decide between ViewPager's own duration and pageChangeDuration.
 */
package com.sdk.jf.core.modular.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：按间隔自动翻页并循环，手指按住时暂停；图片View和图片加载由BannerDataInit提供，
 * 可关联一个BannerIndicator显示当前页。
 */
public class Banner extends ViewPager {
    public interface BannerDataInit {
        ImageView initImageView();

        void initImgData(ImageView imageView, Object item);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final List<Object> data = new ArrayList<>();
    private BannerDataInit dataInit;
    private OnBannerItemClickListener clickListener;
    private BannerIndicator indicator;
    /**
     * Milliseconds between automatic turns, and also the delay before the first turn after
     * resumeScroll.
     */
    private long interval = 3000;
    private int pageChangeDuration = 500;
    /**
     * Set to true on ACTION_DOWN and back to false by the next automatic step; the custom Scroller
     * reads it to keep ViewPager's duration for finger flings.
     */
    private boolean userScroll;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the Runnable does not repost, so the chain stops until
            // resumeScroll is called again.
            if (data.size() > 1) {
                // Cleared before setCurrentItem so the Scroller uses pageChangeDuration for this
                // turn.
                userScroll = false;
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, interval);
            }
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        // Five items give 5000 pages, one item gives 1, and none gives 0.
        @Override
        public int getCount() {
            // 多于一张时给很大的页数，实现无限循环
            return data.size() > 1 ? data.size() * 1000 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only called when the count is above zero, so size is never zero here; with 5 items,
            // page 2503 maps to item 3.
            final int index = position % data.size();
            // Without a BannerDataInit a plain ImageView is used and no image data is loaded into
            // it.
            ImageView imageView = dataInit != null ? dataInit.initImageView() : new ImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the data index captured above, not the pager position.
                    if (clickListener != null) clickListener.onItemClick(index);
                }
            });
            if (dataInit != null) dataInit.initImgData(imageView, data.get(index));
            container.addView(imageView, new LayoutParams());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so new data
            // replaces the old images.
            return POSITION_NONE;
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the pager position to a data index before it reaches the indicator.
                if (indicator != null && data.size() > 0) indicator.setCurrent(position % data.size());
            }
        });
        // 用自定义时长的Scroller控制翻页动画时间
        try {
            // Replaces ViewPager's private scroller; if the field cannot be reached, the exception
            // is swallowed and the default page timing stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Ease-out curve 1 + (t - 1)^5: at t = 0.5 it returns 1 - 0.03125 = 0.96875,
                    // so most of the motion happens early.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, userScroll ? duration : pageChangeDuration);
                }
            });
        } catch (Exception ignored) {
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setPageChangeDuration(int duration) {
        this.pageChangeDuration = duration;
    }

    public void attachIndicator(BannerIndicator indicator) {
        this.indicator = indicator;
        // Syncs the indicator immediately, so attaching before or after setDataSource both work.
        indicator.setCount(data.size());
        indicator.setCurrent(data.size() > 0 ? getCurrentItem() % data.size() : 0);
    }

    public void setBannerDataInit(BannerDataInit dataInit) {
        this.dataInit = dataInit;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setDataSource(List<?> list) {
        data.clear();
        if (list != null) data.addAll(list);
        // Notifies the adapter before setCurrentItem so the pager already knows the new count.
        // With 4 items it starts at page 2000, which is item 0, leaving 2000 pages to swipe each
        // way.
        adapter.notifyDataSetChanged();
        // 从中间开始，左右都能滑
        setCurrentItem(data.size() > 1 ? data.size() * 500 : 0, false);
        if (indicator != null) {
            indicator.setCount(data.size());
            // Zero matches the start page, since size * 500 % size is 0.
            indicator.setCurrent(0);
        }
    }

    /** 重新开始自动轮播 */
    public void resumeScroll() {
        // Removing first keeps repeated calls from running two scroll chains at once.
        removeCallbacks(autoScroll);
        if (data.size() > 1) postDelayed(autoScroll, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            userScroll = true;
            removeCallbacks(autoScroll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Releasing the finger restarts a full interval instead of continuing the old
            // countdown.
            resumeScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain before detaching so no further page turns are posted.
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
