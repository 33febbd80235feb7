/*
 * Shows a list of image URLs as zoomable PhotoView pages in a ViewPager. instantiateItem inflates
 * each page, adds it to the container and returns the page root as its key, which isViewFromObject
 * then compares by identity. destroyItem removes that same root. Tapping an image calls the
 * callback's onDissmiss, and setPrimaryItem records the current page for getPrimayItem.
 */
package com.sdk.jf.core.modular.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bm.library.PhotoView;
import com.sdk.jf.core.R;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.List;

/**
 * 说明：图片浏览适配器
 */

public class MyViewPagerAdapter extends PagerAdapter {

    private Activity mContext;
    private List<String> imgs;
    /**
     * Holds only the most recently created page's PhotoView, because every instantiateItem call
     * overwrites it.
     */
    private PhotoView img;
    private View image;
    private onClickCallBack clickCallBack;

    public MyViewPagerAdapter(Activity context, List<String> imgs) {
        this.mContext = context;
        this.imgs = imgs;
    }

    public void setOnClickCallBack(onClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key returned by instantiateItem is the page view itself, so identity is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        String imgUrl = imgs.get(position);
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.img_browse, null);
        img = (PhotoView) relativeLayout.findViewById(R.id.img_plan);
        // Turns on gestures, with zoom capped at three times the base size.
        img.enable();
        img.setMaxScale(3);

        ViewUtil.showImagefitCenter(mContext, imgUrl, img);
        // Replaced by the page root once setPrimaryItem runs, so getPrimayItem can return either a
        // PhotoView or a page root.
        image = img;
        img.setTag(imgUrl);
        // The tap goes through NoDoubleClickListener's onNoDoubleClick; setOnClickCallBack must
        // have been called before the first tap.
        img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickCallBack.onDissmiss();
            }
        });
        ((ViewPager) container).addView(relativeLayout);
        // The root, not the PhotoView, is the page key, matching what destroyItem removes.
        return relativeLayout;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        image = (View) object;
    }

    public View getPrimayItem() {
        return image;
    }

    public interface onClickCallBack{
        void onDissmiss();
    }
}
