/*
 * Caches the child views of a goods row: the image in a CornerImageView, text views for title,
 * sales, prices and coupon amounts, and several container layouts. The constructor resolves every
 * field once from the row view passed in, and the public fields are read directly afterwards. The
 * ids looked up here must match the views present in the inflated layout.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.CornerImageView;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterListThreeHolder extends BaseGoodsViewHolder {
    /**
     * The view under R.id.iv_goods_image must be a CornerImageView or a subclass of it, because
     * the constructor casts to that type and would otherwise throw ClassCastException.
     */
    public CornerImageView iv_goods_image;
    public TextView tv_goods_title;
    public ImageView iv_goods_source_icon;
    public TextView tv_goods_sales_volume;
    public TextView tv_goods_consume_str;
    public TextView tv_goods_consume_price;
    public TextView tv_goods_original_price;
    public TextView tv_immediately_order_click;
    /**
     * There are two coupon price text views, tv_goods_coupon_price and tv_goods_coupon_price2,
     * each bound to its own id. Their container, lin_goods_coupon_price_view, is held separately,
     * so a caller can show or hide it as one unit.
     */
    public TextView tv_goods_coupon_price_str;
    public TextView tv_goods_coupon_price;
    public LinearLayout lin_goods_coupon_price_view;
    public TextView tv_goods_coupon_price2;
    public LinearLayout lin_goods_share_price_click;
    public TextView tv_goods_share_price;
    public LinearLayout lin_item;
    public ImageView iv_goodsImg_select;
    public ImageView iv_goodsImg_bg;
    public RelativeLayout rl_goods_image_group;
    public LinearLayout linPartinglineWholeNetwork;

    /**
     * The lookups are scoped to the given view, so ids shared with other row layouts, such as
     * lin_item or partingline_whole_network, resolve to this row's own views. An id that the
     * layout lacks yields a null field, not an exception.
     */
    public GoodsAdapterListThreeHolder(View view) {
        super(view);
        this.iv_goods_image = (CornerImageView) view.findViewById(R.id.iv_goods_image);
        this.tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
        this.iv_goods_source_icon = (ImageView) view.findViewById(R.id.iv_goods_source_icon);
        this.tv_goods_sales_volume = (TextView) view.findViewById(R.id.tv_goods_sales_volume);
        this.tv_goods_consume_str = (TextView) view.findViewById(R.id.tv_goods_consume_str);
        this.tv_goods_consume_price = (TextView) view.findViewById(R.id.tv_goods_consume_price);
        this.tv_goods_original_price = (TextView) view.findViewById(R.id.tv_goods_original_price);
        this.tv_immediately_order_click = (TextView) view.findViewById(R.id.tv_immediately_order_click);
        this.tv_goods_coupon_price_str = (TextView) view.findViewById(R.id.tv_goods_coupon_price_str);
        this.tv_goods_coupon_price = (TextView) view.findViewById(R.id.tv_goods_coupon_price);
        this.lin_goods_coupon_price_view = (LinearLayout) view.findViewById(R.id.lin_goods_coupon_price_view);
        this.tv_goods_coupon_price2 = (TextView) view.findViewById(R.id.tv_goods_coupon_price2);
        this.lin_goods_share_price_click = (LinearLayout) view.findViewById(R.id.lin_goods_share_price_click);
        this.tv_goods_share_price = (TextView) view.findViewById(R.id.tv_goods_share_price);
        this.lin_item = (LinearLayout) view.findViewById(R.id.lin_item);
        this.iv_goodsImg_select = (ImageView) view.findViewById(R.id.iv_goodsImg_select);
        iv_goodsImg_bg = (ImageView) view.findViewById(R.id.iv_goodsImg_bg);
        rl_goods_image_group = (RelativeLayout) view.findViewById(R.id.rl_goods_image_group);
        linPartinglineWholeNetwork = (LinearLayout) view.findViewById(R.id.partingline_whole_network);
    }
}
