/*
 * Holds the views of one recommended-goods grid cell: the image, the name, the original price, the
 * post-coupon price, the sales count, the clickable item container and a separator line. The
 * constructor looks each one up once by id in the given cell view and stores it in a public field.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterOfficialRecommHolder extends BaseGoodsViewHolder {

    public ImageView lkOfficialImage;
    public TextView lkOfficialName;
    //商品的原价
    public TextView lkOfficialPrice;
    //商品的券后价
    public TextView lkOfficialCouponPrice;
    //销量
    public TextView lkOfficialCount;
    public LinearLayout lkItemOfficial;
    /**
     * Bound to the grid_partingline id, which the seconds-kill and short-video holders also use
     * for their own separator layout.
     */
    public LinearLayout llGridPartingline;

    public GoodsAdapterOfficialRecommHolder(View view) {
        super(view);
        lkOfficialImage = (ImageView) view.findViewById(R.id.lk_official_image);
        lkOfficialName = (TextView) view.findViewById(R.id.lk_official_name);
        lkOfficialPrice = (TextView) view.findViewById(R.id.lk_official_price);
        lkOfficialCouponPrice = (TextView) view.findViewById(R.id.lk_official_coupon_price);
        lkOfficialCount = (TextView) view.findViewById(R.id.lk_official_count);
        lkItemOfficial = (LinearLayout) view.findViewById(R.id.lk_item_official);
        llGridPartingline = (LinearLayout) view.findViewById(R.id.grid_partingline);
    }
}
