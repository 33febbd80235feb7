/*
 * Lays out image tiles in a grid of three columns, or a 2x2 block when grid mode gets exactly four
 * images. setImgUrls trims the list to the maximum, works out row and column counts, and adds or
 * removes cached child views so the child count matches the list. onMeasure then derives the cell
 * size from the available width. onLayout places each child, loads its thumbnail and draws a price
 * overlay on items that carry goods. Taps go to a NineGridViewClick built from the untrimmed list.
 */
package com.sdk.jf.core.modular.view.ninegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.MakeImageView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NineGridView extends ViewGroup {

    private int singleImageSize = 240;//单张图片大小(默认240dp)
    private float singleImageRatio = 1f;//单张图片的宽高比(默认:1)
    private int maxImageSize = 9;//最大显示图片数
    private int gridSpacing = 3;//网格间距
    private NineGridViewClick nineGridViewClick;
    /**
     * Cell size in pixels, recomputed on each measure pass and read by onLayout.
     */
    private int gridWidth;
    private int gridHeight;
    /**
     * Set together with mImageInfo in setImgUrls; measure and layout only use them once mImageInfo
     * holds data.
     */
    private int columnCount;
    private int rowCount;

    /**
     * Every image view created so far, indexed by grid position; views are reused across
     * setImgUrls calls and leave only the layout, never this list.
     */
    private List<MakeImageView> imageViews;
    /**
     * The trimmed list on screen; its size matches the child count and is diffed against the next
     * list.
     */
    private List<NineImgBean> mImageInfo;

    public static final int MODE_FILL = 0;//填充->九宫格
    public static final int MODE_GRID = 1;//网格->特殊:4张图展示:2x2
    private int mode = MODE_FILL;

    private int thisImageWidth;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The defaults are converted from dp to pixels first so they act as pixel fallbacks for
        // missing XML attributes; at density 2, 3dp becomes 6px and 240dp becomes 480px.
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing, dm);
        singleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, singleImageSize, dm);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        gridSpacing = (int) ta.getDimension(R.styleable.NineGridView_ngv_gridSpacing, gridSpacing);
        singleImageSize = ta.getDimensionPixelSize(R.styleable.NineGridView_ngv_singleImageSize, singleImageSize);
        singleImageRatio = ta.getFloat(R.styleable.NineGridView_ngv_singleImageRatio, singleImageRatio);
        maxImageSize = ta.getInt(R.styleable.NineGridView_ngv_maxSize, maxImageSize);
        mode = ta.getInt(R.styleable.NineGridView_ngv_mode, mode);
        ta.recycle();
        this.imageViews = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        if (mImageInfo != null && mImageInfo.size() > 0) {
            if (mImageInfo.size() == 1) {//单张图片的宽高控制
                // Single image: width is capped by the available width, height follows the ratio,
                // and both shrink if height exceeds the limit; size 240, available 600, ratio 0.5
                // gives 240x480, then scale 0.5 gives 120x240.
                gridWidth = singleImageSize <= availableWidth ? singleImageSize : availableWidth;
                gridHeight = (int) (gridWidth / singleImageRatio);
                if (gridHeight > singleImageSize) {
                    float i = singleImageSize * 1.0f / gridHeight;
                    gridWidth = (int) (gridWidth * i);
                    gridHeight = singleImageSize;
                }
            } else {
                // Three square cells plus two gaps fill the width: 306px available with 3px
                // spacing gives (306 - 6) / 3 = 100px cells.
                gridWidth = (availableWidth - gridSpacing * 2) / 3;
                gridHeight = gridWidth;
            }
            // The measured size is rebuilt from cells, the gaps between them and padding, so it
            // can be narrower than the width the parent offered.
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        } else {
            // Without data the view collapses to zero height but keeps the offered width.
            height = 0;
        }
        thisImageWidth = width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImageInfo == null || mImageInfo.size() == 0) {
            return;
        }
        int itemCount = mImageInfo.size();
        for (int i = 0; i < itemCount; i++) {
            MakeImageView iv = (MakeImageView) getChildAt(i);
            // The thumbnail is requested on every layout pass, not only when the list changes.
            ViewUtil.setImageNoPlaceholder(getContext(), mImageInfo.get(i).getSmallImgUrl(), iv);
            // Index to cell: with three columns, i = 4 gives row 1, column 1, so left = gridWidth
            // + gridSpacing + paddingLeft.
            int rowNum = i / columnCount;
            int columnNum = i % columnCount;
            int left = (gridWidth + gridSpacing) * columnNum + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * rowNum + getPaddingTop();
            int right = left + gridWidth;
            int bottom = top + gridHeight;
            iv.layout(left, top, right, bottom);
            // Goods items get a price overlay sized to the tile height; a missing coupon or end
            // price is passed on as an empty string.
            if (mImageInfo.get(i).getGoods() != null)
            {
                String couponMoney = "";
                String endPrice = "";
                if (!StringUtil.isEmpty(mImageInfo.get(i).getGoods().getCouponMoney())) {
                    couponMoney = mImageInfo.get(i).getGoods().getCouponMoney();
                }
                if (!StringUtil.isEmpty(mImageInfo.get(i).getGoods().getEndPrice())) {
                    endPrice = mImageInfo.get(i).getGoods().getEndPrice();
                }
                iv.showPriceBitmap(true, mImageInfo.get(i).isSellOff(), iv.getHeight(), couponMoney, endPrice);
            }
        }
    }

    public void setImgUrls(List<NineImgBean> imageInfo) {
        // A null or empty list hides the view and leaves the children and stored state as they
        // were.
        if (imageInfo == null || imageInfo.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The click helper keeps the full list, so click positions and getImageInfo refer to
        // untrimmed data.
        nineGridViewClick = new NineGridViewClick(getContext(), imageInfo);
        int imageNum = imageInfo.size();
        int totalNum = imageNum;
        // A maxImageSize of zero or less turns trimming off.
        if (maxImageSize > 0 && imageNum > maxImageSize) {
            imageInfo = imageInfo.subList(0, maxImageSize);
            imageNum = imageInfo.size();
        }
        // Rows are the ceiling of count / 3: 5 images give 1 + 1 = 2 rows, 9 give 3.
        rowCount = imageNum / 3 + (imageNum % 3 == 0 ? 0 : 1);
        columnCount = 3;
        if (mode == MODE_GRID && imageNum == 4) {
            rowCount = 2;
            columnCount = 2;
        }
        // On the first call every view is added; later calls remove surplus trailing children or
        // append the missing ones, reusing cached views by index.
        if (mImageInfo == null) {
            for (int i = 0; i < imageNum; i++) {
                MakeImageView iv = getImageView(i);
                if (iv == null) {
                    return;
                }
                addView(iv, generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = mImageInfo.size();
            int newViewCount = imageNum;
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = oldViewCount; i < newViewCount; i++) {
                    MakeImageView iv = getImageView(i);
                    if (iv == null) {
                        return;
                    }
                    addView(iv, generateDefaultLayoutParams());
                }
            }
        }
        if (totalNum > maxImageSize) {
            View childAt = getChildAt(maxImageSize - 1);
            if (childAt instanceof NineGridViewWrapper) {
                NineGridViewWrapper ngvw = (NineGridViewWrapper) childAt;
                ngvw.setMoreNum(totalNum - maxImageSize);
            }
        }
        // Stored only after the diff above, because the diff reads the previous list's size.
        mImageInfo = imageInfo;
        requestLayout();
    }

    /**
     * Returns the cached view for position i or creates one. The listener captures i but reads the
     * helper field when tapped, so it uses the list from the latest setImgUrls call.
     */
    private MakeImageView getImageView(final int i) {
        MakeImageView iv;
        if (i < imageViews.size()) {
            iv = imageViews.get(i);
        } else {
            iv = nineGridViewClick.generateImageView();
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    nineGridViewClick.onImageItemClick(NineGridView.this, i, nineGridViewClick.getImageInfo());
                }
            });
            imageViews.add(iv);
        }
        return iv;
    }

    public List<NineImgBean> getImageInfo() {
        return nineGridViewClick.getImageInfo();
    }

    /**
     * Takes pixels and requests no layout; the value applies from the next measure pass.
     */
    public void setGridSpacing(int gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
    }

    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
    }

    /**
     * 设置最大显示图片数
     * @param maxImageSize
     */
    public void setMaxSize(int maxImageSize) {
        // Only affects the next setImgUrls call, where trimming happens.
        this.maxImageSize = maxImageSize;
    }

    /**
     * @return 返回最大显示图片数量;默认为9
     */
    public int getMaxSize() {
        return maxImageSize;
    }
}
