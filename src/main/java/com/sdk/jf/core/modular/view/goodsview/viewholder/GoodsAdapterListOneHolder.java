/*
 * Holds direct references to the child views of one inflated goods-list row, so code that fills a
 * row with data can read these public fields instead of searching the view tree each time. All
 * lookups run once, in the constructor, against the view passed in, and nothing in this class
 * reassigns the fields afterwards.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterListOneHolder extends BaseGoodsViewHolder {
    private final String tag = "3-1-0-1";
    public ImageView ivGoodsImg;
    public TextView tvGoodsTitle;
    public TextView tvGoodsTmallVolu;
    public TextView tvGoodsTicketPrice;
    public TextView tvGoodsOrderPrice;
    public TextView tvGoodsSource;
    public TextView tvGoodsTmallPrice;
    public LinearLayout linItem;
    public LinearLayout linGoodsPlaceOrder;
    public TextView tvGoodsOrder;
    public ImageView ivGoodsSourceIcon;
    public ImageView iv_goodsImg_select;
    public ImageView iv_goodsImg_bg;
    public RelativeLayout rl_goods_image_group;
    public LinearLayout linPartinglineWholeNetwork;

    /**
     * Each findViewById searches only the given view's subtree by resource id and returns null
     * when the id is absent, so a layout without one of these ids leaves that field null rather
     * than failing here. The cast throws ClassCastException only when a view with the id exists
     * but has an incompatible class.
     */
    public GoodsAdapterListOneHolder(View view) {
        super(view);
        this.ivGoodsImg = (ImageView) view.findViewById(R.id.iv_goodsImg);
        this.tvGoodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
        this.tvGoodsTmallVolu = (TextView) view.findViewById(R.id.tv_goods_tmallVolu);
        this.tvGoodsTicketPrice = (TextView) view.findViewById(R.id.tv_goods_ticketPrice);
        this.tvGoodsOrderPrice = (TextView) view.findViewById(R.id.tv_goods_orderPrice);
        this.tvGoodsSource = (TextView) view.findViewById(R.id.tv_goods_source);
        this.tvGoodsTmallPrice = (TextView) view.findViewById(R.id.tv_goods_tmallPrice);
        this.linItem = (LinearLayout) view.findViewById(R.id.lin_item);
        this.linGoodsPlaceOrder = (LinearLayout) view.findViewById(R.id.lin_goods_placeOrder);
        this.tvGoodsOrder = (TextView) view.findViewById(R.id.tv_goods_order);
        ivGoodsSourceIcon = (ImageView) view.findViewById(R.id.iv_goods_source_icon);
        iv_goodsImg_select = (ImageView) view.findViewById(R.id.iv_goodsImg_select);
        iv_goodsImg_bg = (ImageView) view.findViewById(R.id.iv_goodsImg_bg);
        rl_goods_image_group = (RelativeLayout) view.findViewById(R.id.rl_goods_image_group);
        linPartinglineWholeNetwork = (LinearLayout) view.findViewById(R.id.partingline_whole_network);
    }
}
