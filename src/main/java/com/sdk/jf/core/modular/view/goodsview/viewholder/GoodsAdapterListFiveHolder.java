/*
 * Resolves the child views of one goods row once, when the holder is built, and keeps them in
 * public fields that binding code reads and writes directly. It shares most ids with the list-four
 * holder, but it adds iv_video_play and lacks tv_immediately_order_click and the second coupon
 * fields.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterListFiveHolder extends BaseGoodsViewHolder {

    public ImageView iv_goods_image;
    public TextView tv_goods_title;
    public ImageView iv_goods_source_icon;
    public TextView tv_goods_sales_volume;
    public TextView tv_goods_consume_str;
    public TextView tv_goods_consume_price;
    public TextView tv_goods_original_price;
    public LinearLayout lin_goods_coupon_price;
    public TextView tv_goods_coupon_price;
    public LinearLayout lin_goods_share_price_click;
    public TextView tv_goods_share_price;
    public ImageView iv_video_play;
    public LinearLayout lin_item;
    public ImageView iv_goodsImg_select;
    public ImageView iv_goodsImg_bg;

    public RelativeLayout rl_goods_image_group;

    /**
     * Named linPartinglineWholeNetwork but bound to R.id.partingline_whole_network; every other
     * field shares its id's name.
     */
    public LinearLayout linPartinglineWholeNetwork;

    public GoodsAdapterListFiveHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id the inflated layout lacks, and each cast throws
        // ClassCastException when the view there is of another class, so the layout and these
        // types must agree.
        iv_goods_image = (ImageView) itemView.findViewById(R.id.iv_goods_image);
        tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
        iv_goods_source_icon = (ImageView) itemView.findViewById(R.id.iv_goods_source_icon);
        tv_goods_sales_volume = (TextView) itemView.findViewById(R.id.tv_goods_sales_volume);
        tv_goods_consume_str = (TextView) itemView.findViewById(R.id.tv_goods_consume_str);
        tv_goods_consume_price = (TextView) itemView.findViewById(R.id.tv_goods_consume_price);
        tv_goods_original_price = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
        lin_goods_coupon_price = (LinearLayout) itemView.findViewById(R.id.lin_goods_coupon_price);
        tv_goods_coupon_price = (TextView) itemView.findViewById(R.id.tv_goods_coupon_price);
        lin_goods_share_price_click = (LinearLayout) itemView.findViewById(R.id.lin_goods_share_price_click);
        tv_goods_share_price = (TextView) itemView.findViewById(R.id.tv_goods_share_price);
        iv_video_play = (ImageView) itemView.findViewById(R.id.iv_video_play);
        lin_item = (LinearLayout) itemView.findViewById(R.id.lin_item);
        iv_goodsImg_select = (ImageView) itemView.findViewById(R.id.iv_goodsImg_select);
        iv_goodsImg_bg = (ImageView) itemView.findViewById(R.id.iv_goodsImg_bg);
        rl_goods_image_group = (RelativeLayout) itemView.findViewById(R.id.rl_goods_image_group);
        // Found last, but lookup order has no effect, since each call searches the row
        // independently.
        linPartinglineWholeNetwork= (LinearLayout) itemView.findViewById(R.id.partingline_whole_network);
    }
}
