/*
 * Looks up the child views of one goods row a single time and publishes them as fields, so binding
 * code can fill a row without searching its view tree again. Compared with the list-five holder,
 * it adds tv_immediately_order_click and a second coupon pair, lin_goods_coupon_price_view and
 * tv_goods_coupon_price2, and it has no video icon.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterListFourHolder extends BaseGoodsViewHolder {

    public ImageView iv_goods_image;
    public TextView tv_goods_title;
    public ImageView iv_goods_source_icon;
    public TextView tv_goods_sales_volume;
    public TextView tv_goods_consume_str;
    public TextView tv_goods_consume_price;
    public TextView tv_goods_original_price;
    public TextView tv_immediately_order_click;
    public LinearLayout lin_goods_coupon_price;
    public TextView tv_goods_coupon_price;
    /**
     * A second container and text with their own ids, separate from lin_goods_coupon_price and
     * tv_goods_coupon_price above; the two pairs are independent fields.
     */
    public LinearLayout lin_goods_coupon_price_view;
    public TextView tv_goods_coupon_price2;
    public LinearLayout lin_goods_share_price_click;
    public TextView tv_goods_share_price;
    public LinearLayout lin_item;
    public ImageView iv_goodsImg_select;
    public ImageView iv_goodsImg_bg;
    public RelativeLayout rl_goods_image_group;

    /**
     * Unlike the other fields, this name differs from its id, R.id.partingline_whole_network.
     */
    public LinearLayout linPartinglineWholeNetwork;

    public GoodsAdapterListFourHolder(View itemView) {
        super(itemView);
        // A missing id leaves its field null, and a view of another class makes the cast throw
        // ClassCastException while the holder is being constructed.
        iv_goods_image = (ImageView) itemView.findViewById(R.id.iv_goods_image);
        tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
        iv_goods_source_icon = (ImageView) itemView.findViewById(R.id.iv_goods_source_icon);
        tv_goods_sales_volume = (TextView) itemView.findViewById(R.id.tv_goods_sales_volume);
        tv_goods_consume_str = (TextView) itemView.findViewById(R.id.tv_goods_consume_str);
        tv_goods_consume_price = (TextView) itemView.findViewById(R.id.tv_goods_consume_price);
        tv_goods_original_price = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
        tv_immediately_order_click = (TextView) itemView.findViewById(R.id.tv_immediately_order_click);
        lin_goods_coupon_price = (LinearLayout) itemView.findViewById(R.id.lin_goods_coupon_price);
        tv_goods_coupon_price = (TextView) itemView.findViewById(R.id.tv_goods_coupon_price);
        lin_goods_coupon_price_view = (LinearLayout) itemView.findViewById(R.id.lin_goods_coupon_price_view);
        tv_goods_coupon_price2 = (TextView) itemView.findViewById(R.id.tv_goods_coupon_price2);
        lin_goods_share_price_click = (LinearLayout) itemView.findViewById(R.id.lin_goods_share_price_click);
        tv_goods_share_price = (TextView) itemView.findViewById(R.id.tv_goods_share_price);
        lin_item = (LinearLayout) itemView.findViewById(R.id.lin_item);
        iv_goodsImg_select = (ImageView) itemView.findViewById(R.id.iv_goodsImg_select);
        iv_goodsImg_bg = (ImageView) itemView.findViewById(R.id.iv_goodsImg_bg);
        rl_goods_image_group = (RelativeLayout) itemView.findViewById(R.id.rl_goods_image_group);
        // Lookup order does not matter here, since each call searches the row view independently.
        linPartinglineWholeNetwork=(LinearLayout) itemView.findViewById(R.id.partingline_whole_network);
    }
}
