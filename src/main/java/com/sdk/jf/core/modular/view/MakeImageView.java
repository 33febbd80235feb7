/*
 * Adds an overlay on the image area given by showPriceBitmap's height: a half-transparent strip at
 * its bottom with "券后:￥" plus the price on the left and the coupon amount on the right, and, when
 * sold out, the goods_sellout_bg drawable over the whole area. The height comes from the caller,
 * not the view, so the overlay can cover only part of a taller view.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sdk.jf.core.R;

/**
 * 商品图片：可在图片底部叠加半透明价格条（券后价、券额），商品卖光时再盖上"卖光了"图。
 */
public class MakeImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean show, isSellOff;
    private int imgHeight;
    /**
     * Start empty and nulls are mapped to empty, so onDraw can concatenate and measure without
     * checks.
     */
    private String couponMoney = "", endPrice = "";

    public MakeImageView(Context context) {
        this(context, null);
    }

    public MakeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param height 图片高度，价格条画在这个高度的底部
     */
    public void showPriceBitmap(boolean show, boolean isSellOff, int height, String couponMoney, String endPrice) {
        this.show = show;
        this.isSellOff = isSellOff;
        this.imgHeight = height;
        this.couponMoney = couponMoney == null ? "" : couponMoney;
        this.endPrice = endPrice == null ? "" : endPrice;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra is drawn, not even the sold-out cover, unless show is true and the height
        // positive.
        if (!show || imgHeight <= 0) return;
        float d = getResources().getDisplayMetrics().density;
        // The strip is 20dp but no taller than the image; the text is at most 9dp and at most 60%
        // of the strip.
        float stripH = Math.min(imgHeight, 20 * d);
        paint.setColor(Color.argb(128, 0, 0, 0));
        canvas.drawRect(0, imgHeight - stripH, getWidth(), imgHeight, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.min(9 * d, stripH * 0.6f));
        // Centres text in the strip, e.g. height 300, strip 60, text 27 and descent 6 give a
        // baseline of 300 - 16.5 - 3 = 280.5.
        float baseline = imgHeight - (stripH - paint.getTextSize()) / 2 - paint.descent() / 2;
        canvas.drawText("券后:￥" + endPrice, 4 * d, baseline, paint);
        if (couponMoney.length() > 0) {
            String coupon = "券" + couponMoney + "元";
            // Right-aligned by measuring the string, with a 4dp margin.
            canvas.drawText(coupon, getWidth() - 4 * d - paint.measureText(coupon), baseline, paint);
        }
        if (isSellOff) {
            // The drawable is loaded on each draw; a null result skips the cover.
            Drawable soldOut = ContextCompat.getDrawable(getContext(), R.mipmap.goods_sellout_bg);
            if (soldOut != null) {
                soldOut.setBounds(0, 0, getWidth(), imgHeight);
                soldOut.draw(canvas);
            }
        }
    }
}
