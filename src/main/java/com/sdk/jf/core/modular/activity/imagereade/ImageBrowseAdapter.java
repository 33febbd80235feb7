/*
 * Builds one zoomable PhotoView page for each ImageBrowseItemBeen in a ViewPager. Type "0" items
 * are loaded by URL through ViewUtil. Type "1" items are decoded from bytes restored by
 * FileManage, then cached in imgsBitmap under a generated id that is written back into the item,
 * so returning to the page reuses the bitmap. The owning activity reads imgsBitmap to recycle
 * these bitmaps. A tap on any image calls onClickCallBack, which has to be set before the user can
 * tap.
 */
package com.sdk.jf.core.modular.activity.imagereade;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bm.library.PhotoView;
import com.sdk.jf.core.R;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseAdapter extends PagerAdapter {
    private Activity mContext;
    private List<ImageBrowseItemBeen> imgs;
    private PhotoView img;
    /**
     * Cache of decoded type "1" bitmaps. The adapter adds to it; the activity recycles and clears
     * it.
     */
    private List<ImageBrowseBitmapBeen> imgsBitmap;

    /**
     * Holds the last PhotoView built in instantiateItem, or the page layout object once
     * setPrimaryItem has run.
     */
    private View image;

    public List<ImageBrowseBitmapBeen> getImgsBitmap(){
        return imgsBitmap;
    }

    public ImageBrowseAdapter(Activity context, List<ImageBrowseItemBeen> imgs) {
        this.mContext = context;
        this.imgs = imgs;
        imgsBitmap = new ArrayList<>();
    }

    private onClickCallBack clickCallBack;

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the inflated page layout, so a page matches when it is that same
        // view.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageBrowseItemBeen imageBrowseItemBeen = imgs.get(position);
        RelativeLayout imageLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.img_browse, null);
        img = (PhotoView) imageLayout.findViewById(R.id.img_plan);
        img.enable();
        img.setMaxScale(3.0f);
        if ("0".equals(imageBrowseItemBeen.type)) {
            ViewUtil.showImagefitCenter(mContext, imageBrowseItemBeen.url, img);
        } else if ("1".equals(imageBrowseItemBeen.type)) {
            Bitmap bitmap = null;
            // Items start with id "", so the first visit to a page always misses the cache. The
            // loop keeps the last bean whose id matches.
            if (imageBrowseItemBeen.id != null && !"".equals(imageBrowseItemBeen.id)) {
                for (ImageBrowseBitmapBeen bean : imgsBitmap) {
                    if (imageBrowseItemBeen.id != null) {
                        if (imageBrowseItemBeen.id.equals(bean.id)) {
                            bitmap = bean.imgBitmap;
                        }
                    }
                }
            }
            if (bitmap == null) {
                Object o = FileManage.restoreObject(imageBrowseItemBeen.url);
                if (o != null) {
                    byte[] buff = (byte[]) o;
                    bitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length);
                    // The id is the current milliseconds followed by the position, joined as text.
                    // For example millis 1000 and position 2 give "10002".
                    String id = "" + System.currentTimeMillis();
                    // Writing the id into the shared item lets later calls for this page find the
                    // cached bitmap.
                    imageBrowseItemBeen.id = id+position;
                    ImageBrowseBitmapBeen bean = new ImageBrowseBitmapBeen();
                    bean.id = imageBrowseItemBeen.id;
                    bean.imgBitmap = bitmap;
                    imgsBitmap.add(bean);
                }
            }
            // When nothing was restored, bitmap is still null and the page shows no image.
            img.setImageBitmap(bitmap);
        }
        this.image = img;
        img.setTag(imageBrowseItemBeen);
        img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Throws if setOnClickCallBack was never called.
                clickCallBack.onDissmiss();
            }
        });

        ((ViewPager) container).addView(imageLayout);
        // This layout is the key object that isViewFromObject and destroyItem receive.
        return imageLayout;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.image = (View) object;
    }

    public View getPrimayItem() {
        return image;
    }

    public void setOnClickCallBack(onClickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    public interface onClickCallBack {
        void onDissmiss();
    }
}
