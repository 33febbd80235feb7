/*
 * Lays out image cells in a grid: up to nine cells, or every image when show-all is set. The
 * grid's width comes from the parent, and the grid sets its own height. setUrlList copies the
 * beans into mUrlList, and notifyDataSetChanged then posts refresh. refresh rebuilds every child,
 * picks rows and columns, resizes this view and places each cell by calling layout on it directly.
 * The first refresh waits for the first onLayout, because the cell size is derived from the
 * laid-out width. Subclasses load the pictures, handle clicks and may size a lone image
 * themselves.
 */
package com.sdk.jf.core.mvp.v.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.ninegrid.NineImgBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class MoreGridLayout extends ViewGroup {
	/**
	 * Number of cells shown when show-all is off; beyond it the ninth cell carries a "+n" overlay,
	 * where n is the list size minus this value.
	 */
	private static final int MAX_COUNT = 9;
	/**
	 * 图片之间的间距 px
	 */
	private float mSpacing = DEFUALT_SPACING;
	private static final float DEFUALT_SPACING = 3;

	/**
	 * 九宫格的宽度
	 */
	private int mTotalWidth;
	/**
	 * 子view高度
	 */
	private int mSingleWidth;
	/**
	 * 九宫格显示的条数，超过九条会省略
	 */
	private List<NineImgBean> mUrlList = new ArrayList<>();
	/**
	 * 显示全部图片，并且每行显示3张
	 */
	private boolean mIsShowAll = false;
	/**
	 * 每行显示列数
	 */
	private int mColumns;
	/**
	 * 总行数
	 */
	private int mRows;
	protected Context mContext;

	/**
	 * True until the first onLayout; while true, setUrlList only stores data and leaves the
	 * refresh to onLayout.
	 */
	private boolean mIsFirst = true;

	public MoreGridLayout(Context context) {
		super(context);
		init(context);
	}

	public MoreGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoreGridLayout);
		mSpacing = a.getDimension(R.styleable.MoreGridLayout_sapcing, DEFUALT_SPACING);
		a.recycle();
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// The list is empty at construction, so the view starts GONE and takes no space until data
		// arrives.
		if (getListSize(mUrlList) == 0) {
			setVisibility(GONE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

		// The cell side is a third of the width after two gaps: a width of 303 px with spacing 3
		// gives (303 - 6) / 3 = 99. Children are never repositioned here; refresh places them.
		mTotalWidth = right - left;
		mSingleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);
		if (mIsFirst) {
			notifyDataSetChanged();
			mIsFirst = false;
		}
	}

	/**
	 * 设置图片之间的间距
	 * @param spacing 间距
	 */
	public void setSpacing(float spacing) {
		// Takes effect only at the next onLayout and refresh; nothing is redrawn here.
		mSpacing = spacing;
	}

	/**
	 * 设置是否显示全部图片
	 * @param isShowAll 是否显示全部
	 */
	public void setIsShowAll(boolean isShowAll) {
		// Read by generateChildrenLayout and refresh, so set it before setUrlList or follow it
		// with notifyDataSetChanged.
		mIsShowAll = isShowAll;
	}

	/**
	 * 设置数据源
	 * @param urlList 数据源
	 */
	public void setUrlList(List<NineImgBean> urlList) {
		// A null or empty list empties the grid and hides it without a refresh.
		if (getListSize(urlList) == 0) {
			mUrlList.clear();
			setVisibility(GONE);
			return;
		} else {
			setVisibility(VISIBLE);
		}
		// Copies the entries, so later changes to the caller's list do not reach the grid;
		// mUrlList itself is the list every click listener reads.
		mUrlList.clear();
		mUrlList.addAll(urlList);
		// 首次onLayout之前不刷新，由onLayout触发
		if (!mIsFirst) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 通知更新视图
	 */
	public void notifyDataSetChanged() {
		// Posting defers refresh until the current layout pass ends; the TimerTask is used only as
		// a Runnable.
		post(new TimerTask() {
			@Override
			public void run() {
				refresh();
			}
		});
	}

	private void refresh() {
		// Each refresh rebuilds all children from scratch, so calling it twice does not duplicate
		// cells.
		removeAllViews();
		int size = getListSize(mUrlList);
		if (size > 0) {
			setVisibility(VISIBLE);
		} else {
			setVisibility(GONE);
		}
		if (size == 1) {
			// A single image is first sized to one square cell and then handed to displayOneImage.
			// When that returns false, the subclass sizes the image itself and the view is simply
			// added.
			RatioImageView imageView = createImageView(0, mUrlList.get(0).getLargeImgUrl());
			LayoutParams params = this.getLayoutParams();
			params.height = mSingleWidth;
			this.setLayoutParams(params);
			imageView.layout(0, 0, mSingleWidth, mSingleWidth);
			if (displayOneImage(imageView, mUrlList.get(0), mTotalWidth)) {
				layoutImageView(imageView, 0, mUrlList.get(0), false);
			} else {
				addView(imageView);
			}
			return;
		}
		// Rows and columns must be set before layoutParams computes the height and before
		// findPosition maps indexes to cells.
		generateChildrenLayout(size);
		layoutParams();
		for (int i = 0; i < size; i++) {
			NineImgBean url = mUrlList.get(i);
			String imageUrl = mUrlList.get(i).getLargeImgUrl();
			// 如果不是全部显示，超过8张图片时最后一张显示 +number
			if (!mIsShowAll) {
				// Indexes 0 to 7 are always ordinary cells, and the loop stops at index 8, so with
				// show-all off no more than nine cells exist. With 12 images, index 8 gets a "+3"
				// overlay.
				if (i < 8) {
					RatioImageView iv = createImageView(i, imageUrl);
					layoutImageView(iv, i, url, false);
				} else {
					if (size > MAX_COUNT) {
						RatioImageView iv = createImageView(i, imageUrl);
						layoutImageView(iv, i, url, true);
						break;
					} else {
						RatioImageView iv = createImageView(i, imageUrl);
						layoutImageView(iv, i, url, false);
						break;
					}
				}
			} else {// 全部显示
				RatioImageView iv = createImageView(i, imageUrl);
				layoutImageView(iv, i, url, false);
			}
		}
	}

	/**
	 * 设置高度
	 */
	private void layoutParams() {
		int singleWidth = mSingleWidth;
		LayoutParams params = this.getLayoutParams();
		// Height is the rows of cells plus the gaps between them: 3 rows of 99 px with spacing 3
		// give 99*3 + 3*2 = 303.
		params.height = (int) (singleWidth * mRows + mSpacing * (mRows - 1));
		this.setLayoutParams(params);
	}

	/**
	 * 创建子iv
	 * @param i index
	 * @param url 图片地址
	 * @return child
	 */
	private RatioImageView createImageView(final int i, final String url) {
		RatioImageView iv = new RatioImageView(mContext);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The listener captures the index and reads mUrlList at click time, so it sees the list as
		// it is when tapped.
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onClickImage(i, mUrlList.get(i), mUrlList);
			}
		});

		return iv;
	}

	/**
	 * 加载图片并为ImageView设置图片和布局参数位置参数
	 * @param imageView ImageView
	 * @param i 图片位置
	 * @param imgBean 图片数据
	 * @param isShowMore 是否显示更多
	 */
	private void layoutImageView(RatioImageView imageView, final int i, NineImgBean imgBean, boolean isShowMore) {
		// 计算每个imageview的宽度
		int singleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);

		// A position becomes pixels by adding one cell plus one gap per step. Index 4 with three
		// columns is row 1, column 1, so left and top are 99 + 3 = 102 for 99 px cells.
		int[] position = findPosition(i);
		int left = (int) ((singleWidth * position[1]) + (mSpacing * position[1]));
		int top = (int) ((singleWidth * position[0]) + (mSpacing * position[0]));
		int right = left + singleWidth;
		int bottom = top + singleWidth;
		imageView.layout(left, top, right, bottom);
		addView(imageView);
		if (isShowMore) {
			// n counts the images hidden beyond the nine shown.
			int n = getListSize(mUrlList) - MAX_COUNT;
			if (n > 0) {
				TextView tv = new TextView(mContext);
				tv.setText("+" + String.valueOf(n));
				tv.setTextColor(Color.WHITE);
				// The top padding centers the 30 sp text vertically: half the cell minus half the
				// font height from getFontHeight.
				tv.setPadding(0, singleWidth / 2 - getFontHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics())) / 2, 0, 0);
				tv.setTextSize(30);
				tv.setGravity(Gravity.CENTER_HORIZONTAL);
				tv.setBackgroundColor(Color.BLACK);
				// Alpha 120 out of 255 leaves the picture visible through the dark layer.
				tv.getBackground().setAlpha(120);
				tv.layout(left, top, right, bottom);
				addView(tv);
			}

		}
		// Loading starts after the view has its bounds, so the subclass can read the cell size.
		displayImage(imageView, imgBean);
	}

	/**
	 * 根据图片位置确定行列位置
	 * @param i 图片位置
	 * @return 位置数组 {行,列}
	 */
	private int[] findPosition(int i) {
		// Scans rows and columns for the cell whose row-major index equals i. The result is {row,
		// column}, or {0, 0} if no cell matches.
		int[] children = new int[2];
		for (int row = 0; row < mRows; row++) {
			for (int column = 0; column < mColumns; column++) {
				if ((mColumns * row + column) == i) {
					children[0] = row;
					children[1] = column;
					break;
				}
			}
		}
		return children;
	}

	protected abstract void displayImage(RatioImageView imageView, NineImgBean url);

	protected abstract void onClickImage(int i, NineImgBean url, List<NineImgBean> mUrlList);

	protected abstract boolean displayOneImage(final RatioImageView imageView, final NineImgBean url, final int parentWidth);

	public List<NineImgBean> getUrlList() {
		return mUrlList;
	}

	/**
	 * 决定每行显示列数 若非全部显示，则每行显示3列，如果图片数量为4，每行显示两张 否则，每行显示3列
	 * @param childrenCount 子元素个数
	 */
	private void generateChildrenLayout(int childrenCount) {
		// Examples: 2 images give 1 row of 2; 4 give 2 rows of 2; 5 give 2 rows of 3; 10 with
		// show-all give 10 / 3 = 3 rows plus one for the remainder, so 4 rows.
		if (childrenCount <= 3) {
			mRows = 1;
			mColumns = childrenCount;
		} else if (childrenCount <= 6) {
			mRows = 2;
			mColumns = 3;
			if (childrenCount == 4) {
				mColumns = 2;
			}
		} else {
			mColumns = 3;
			if (mIsShowAll) {
				mRows = childrenCount / 3;
				if (childrenCount % 3 > 0) {
					mRows += 1;
				}
			} else {
				mRows = 3;
			}
		}
	}

	/**
	 * Gives the child its own size, places it at the top-left and makes this view exactly as tall
	 * as that image.
	 */
	protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {
		LayoutParams params = new LayoutParams(width, height);
		imageView.setLayoutParams(params);
		imageView.layout(0, 0, width, height);
		LayoutParams l = this.getLayoutParams();
		l.height = height;
		this.setLayoutParams(l);
	}

	private int getListSize(List<NineImgBean> list) {
		if (list == null || list.size() == 0) {
			return 0;
		}
		return list.size();
	}

	private int getFontHeight(float fontSize) {
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative, so descent minus ascent is the full line height, rounded up.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}
}
