/*
 * Holds the views of one seconds-kill grid cell: the image, the name, the original and post-coupon
 * prices, a day text, a count text, the item container and a separator. The constructor resolves
 * every field once by resource id inside the passed cell view, and the public fields are then read
 * directly.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterSecondsKillHolder extends BaseGoodsViewHolder {

    public ImageView lkSecondImage;
    public TextView lkSecondName;
    //商品的原价
    public TextView lkOriginalPrice;
    //商品的券后价
    public TextView lkSecondCouponPrice;
    public TextView lkSecondDay;
    public TextView lkSecondCount;
    public LinearLayout llGridPartingline;
    public LinearLayout lkItemSecond;

    /**
     * A null field after construction means the inflated layout has no view with that id, since
     * findViewById returns null instead of throwing.
     */
    public GoodsAdapterSecondsKillHolder(View view) {
        super(view);
        lkSecondImage = (ImageView) view.findViewById(R.id.lk_second_image);
        lkSecondName = (TextView) view.findViewById(R.id.lk_second_name);
        lkOriginalPrice = (TextView) view.findViewById(R.id.lk_original_price);
        lkSecondCouponPrice = (TextView) view.findViewById(R.id.lk_second_coupon_price);
        lkSecondDay = (TextView) view.findViewById(R.id.lk_second_day);
        lkSecondCount = (TextView) view.findViewById(R.id.lk_second_count);
        llGridPartingline = (LinearLayout) view.findViewById(R.id.grid_partingline);
        lkItemSecond = (LinearLayout) view.findViewById(R.id.lk_item_second);
    }
}
