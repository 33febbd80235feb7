/*
 * Image view that can force its height from a width-to-height ratio and darkens its picture while
 * pressed. Once showPriceBitmap supplies a bean with goods data, it also paints a translucent
 * price strip along the bottom and an optional sold-out overlay. onDraw rebuilds the strip on each
 * draw from the bean's price strings and the size given to showPriceBitmap.
 */
package com.sdk.jf.core.mvp.v.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.ninegrid.NineImgBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.system.DensityUtil;

public class RatioImageView extends ImageView {

	/** 比例因子 */
	public static final float PROPORTION = 1.4f;
	/**
	 * 设置图片长宽比
	 */
	private float mRatio = 0.0f;
	private Context context;
	private Paint paint;
	private Paint endPricePaint;
	/**
	 * Strip height in px; showPriceBitmap replaces it with 26 dp.
	 */
	private int mTranspaBgHeight = 90;//透明背景的高度
	private int TB_DEGREE = 50;//透明背景的透明度
	private NineImgBean nineImgBean;
	/**
	 * Size used by onDraw for three things: the strip's width, the y offset that puts the strip at
	 * the bottom, and the square size of the sold-out overlay.
	 */
	private int imgColumnWidth;
	/**
	 * Strip width, set in onDraw before drawEarnPriceText reads it.
	 */
	private int earnLeft;

	public RatioImageView(Context context) {
		super(context);
		this.context = context;
		paint = new Paint();
		endPricePaint = new Paint();
		paint.setAntiAlias(true);
		endPricePaint.setAntiAlias(true);
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		endPricePaint = new Paint();
		paint.setAntiAlias(true);
		endPricePaint.setAntiAlias(true);
		// 长宽比属性
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
		mRatio = a.getFloat(R.styleable.RatioImageView_ratio, 0f);
		a.recycle();
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		paint = new Paint();
		endPricePaint = new Paint();
		paint.setAntiAlias(true);
		endPricePaint.setAntiAlias(true);
		// 长宽比属性
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyle, 0);
		mRatio = a.getFloat(R.styleable.RatioImageView_ratio, 0f);
		a.recycle();
	}

	public void showPriceBitmap(NineImgBean nineImgBean, int imgColumnWidth){
		this.nineImgBean = nineImgBean;
		this.imgColumnWidth = imgColumnWidth;
		// Stores the bean and size, then invalidates so that onDraw paints the strip with them.
		mTranspaBgHeight = DensityUtil.dip2px(context, 26);
		invalidate();
	}

	/**
	 * 动态设置长宽比
	 * @param ratio 宽高比
	 */
	public void setRatio(float ratio) {
		mRatio = ratio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMeasure = heightMeasureSpec;
		// A ratio of 0 keeps the parent's height spec; otherwise a width of 280 with ratio 1.4
		// yields an exact height of 200.
		if (mRatio != 0.0f) {
			// 按比例指定高度
			int height = (int) ((float) width / mRatio);
			heightMeasure = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasure);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Drawable drawableDown = getDrawable();
				if (drawableDown != null) {
					// mutate keeps the gray multiply filter on this view's drawable rather than on
					// drawable state shared with other views.
					drawableDown.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			// Cancel clears the tint too, so a press dragged away does not leave the picture dark.
			case MotionEvent.ACTION_UP:
				Drawable drawableUp = getDrawable();
				if (drawableUp != null) {
					drawableUp.mutate().clearColorFilter();
				}
				break;
			default:
				break;
		}
		// Returning super's result keeps click handling working.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing beyond the picture is drawn until a bean with goods data is set.
		if (nineImgBean == null) return;
		if (nineImgBean.getGoods() == null) return;
		// Empty price fields show as "0.00".
		String couponMoney = "0.00";
		String endPrice = "0.00";
		String price = "0.00";
		if(!StringUtil.isEmpty(nineImgBean.getGoods().getCouponMoney())){
			couponMoney = nineImgBean.getGoods().getCouponMoney();
		}
		if(!StringUtil.isEmpty(nineImgBean.getGoods().getEndPrice())){
			endPrice = nineImgBean.getGoods().getEndPrice();
		}
		if(!StringUtil.isEmpty(nineImgBean.getGoods().getPrice())){
			price = nineImgBean.getGoods().getPrice();
		}
		Bitmap soldOut = null;//卖光了的图片
		//纯色背景
		Bitmap blankBitmap = BitmapUtil.createBlankBitmap(context, context.getResources().getColor(R.color.my_black),
				imgColumnWidth, mTranspaBgHeight);
		//透明的背景
		Bitmap transpaBgBitmap = BitmapUtil.getCopyTransparentBitmap(blankBitmap,TB_DEGREE);
		// The strip is a black bitmap made translucent with TB_DEGREE; its width sets the earn
		// badge's position.
		earnLeft = transpaBgBitmap.getWidth();
		Canvas canvasAdd = new Canvas(transpaBgBitmap);
		// Order matters: drawEarnPriceText reuses paint with the white 8 dp style set by
		// drawOriginalPriceText.
		drawOriginalPriceText(canvasAdd, price);
		drawVoucherPriceText(canvasAdd, endPrice);
		drawEarnPriceText(canvasAdd, couponMoney);
		if (transpaBgBitmap != null && imgColumnWidth > 0) {
			// Drawn at y = side minus strip height, which puts it at the bottom of a square of the
			// given side.
			canvas.drawBitmap(transpaBgBitmap, 0, (imgColumnWidth - mTranspaBgHeight), paint);
			if (nineImgBean.isSellOff()) {
				Bitmap soldBit = BitmapFactory.decodeResource(context.getResources(), R.mipmap.goods_sellout_bg);
				soldOut = BitmapUtil.makeImageWHBitmap(soldBit, imgColumnWidth, imgColumnWidth);
				if (soldOut != null) {
					canvas.drawBitmap(soldOut, 0, 0, paint);
				}
			}
		}
		// All these bitmaps are made anew for each draw and recycled once drawn.
		if (transpaBgBitmap != null && !transpaBgBitmap.isRecycled()) {
			transpaBgBitmap.recycle();
		}
		if (soldOut != null && !soldOut.isRecycled()) {
			soldOut.recycle();
		}
		if (blankBitmap != null && !blankBitmap.isRecycled()) {
			blankBitmap.recycle();
		}
	}

	//绘制领券的文本
	private void drawGiveVoucherText(Canvas canvas, String couponMoney) {
		paint.setColor(context.getResources().getColor(R.color.my_white));
		paint.setTextSize(DensityUtil.dip2px(context, 8));
		canvas.drawText("领"+couponMoney+"元券", DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 11), paint);
	}

	//绘制原价的文本
	private void drawOriginalPriceText(Canvas canvas, String price) {
		paint.setColor(context.getResources().getColor(R.color.my_white));
		paint.setTextSize(DensityUtil.dip2px(context, 8));
		canvas.drawText("原价:￥"+price, DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 11), paint);
	}
	//绘制券后价的文本
	private void drawVoucherPriceText(Canvas canvas, String endPrice) {
		// A separate paint keeps the bold typeface off the regular text drawn with paint.
		endPricePaint.setColor(context.getResources().getColor(R.color.my_white));
		endPricePaint.setTextSize(DensityUtil.dip2px(context, 8));
		Typeface typeface = Typeface.create(Typeface.SANS_SERIF ,Typeface.BOLD);
		endPricePaint.setTypeface(typeface);
		canvas.drawText("券后价:￥"+endPrice, DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 22), endPricePaint);
	}

	//绘制赚的文本
	private void drawEarnPriceText(Canvas canvas, String couponMoney) {
		Bitmap bitYellow = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_life_cir_original_bg);
		if (bitYellow == null) return;
		int top = DensityUtil.dip2px(context, 6);
		// The badge starts 2 dp right of the strip's middle: a 300 px strip puts it at 150 px plus
		// 2 dp, with its text 11 dp further right.
		int left = earnLeft / 2 + DensityUtil.dip2px(context, 2);
		canvas.drawBitmap(bitYellow, left, top, paint);
		canvas.drawText("赚:￥"+couponMoney, left + DensityUtil.dip2px(context, 11), top + DensityUtil.dip2px(context, 11), paint);
	}
}
