/*
 * Caches the views of a goods-list row variant close to the one held by GoodsAdapterListOneHolder.
 * In place of the order container and source icon, it has an order label text view and a separate
 * order text view. Every field is filled once in the constructor by id lookup within the given
 * row.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterListTwoHolder extends BaseGoodsViewHolder {
    private final String tab = "3-1-0-3";
    public ImageView ivGoodsImg;
    public TextView tvGoodsTitle;
    public TextView tvGoodsTmallVolu;
    public TextView tvGoodsTicketPrice;
    public TextView tvGoodsOrderPrice;
    public TextView tvGoodsSource;
    public TextView tvGoodsTmallPrice;
    public LinearLayout linItem;
    public TextView tvGoodsOrderStr;
    public TextView tv_goods_immediately_order;
    public ImageView iv_goodsImg_select;
    public ImageView iv_goodsImg_bg;
    public RelativeLayout rl_goods_image_group;
    public LinearLayout linPartinglineWholeNetwork;

    /**
     * Ids that also appear in the other list holders, such as tv_goods_title and lin_item, resolve
     * to this row only, because findViewById searches just the given view's subtree. Any id the
     * inflated layout lacks leaves its field null.
     */
    public GoodsAdapterListTwoHolder(View view) {
        super(view);
        this.ivGoodsImg = (ImageView) view.findViewById(R.id.iv_goodsImg);
        this.tvGoodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
        this.tvGoodsTmallVolu = (TextView) view.findViewById(R.id.tv_goods_tmallVolu);
        this.tvGoodsTicketPrice = (TextView) view.findViewById(R.id.tv_goods_ticketPrice);
        this.tvGoodsOrderPrice = (TextView) view.findViewById(R.id.tv_goods_orderPrice);
        this.tvGoodsSource = (TextView) view.findViewById(R.id.tv_goods_source);
        this.tvGoodsTmallPrice = (TextView) view.findViewById(R.id.tv_goods_tmallPrice);
        this.linItem = (LinearLayout) view.findViewById(R.id.lin_item);
        this.tvGoodsOrderStr = (TextView) view.findViewById(R.id.tv_goods_orderStr);
        tv_goods_immediately_order = (TextView) view.findViewById(R.id.tv_goods_immediately_order);
        iv_goodsImg_select = (ImageView) view.findViewById(R.id.iv_goodsImg_select);
        iv_goodsImg_bg = (ImageView) view.findViewById(R.id.iv_goodsImg_bg);
        rl_goods_image_group = (RelativeLayout) view.findViewById(R.id.rl_goods_image_group);
        linPartinglineWholeNetwork = (LinearLayout) view.findViewById(R.id.partingline_whole_network);
    }
}
