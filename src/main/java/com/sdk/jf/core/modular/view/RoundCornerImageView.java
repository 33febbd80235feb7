/*
 * Order-list product image that adds nothing of its own: both constructors pass straight to
 * CornerImageView, so all the corner clipping comes from there.
 */
package com.sdk.jf.core.modular.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（订单列表的商品图），与CornerImageView相同的圆角裁剪。
 */
public class RoundCornerImageView extends CornerImageView {
    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
