/*
 * Holds the looked-up child views of one goods row, found once when the holder is built and
 * exposed as public fields for binding.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterGridOneHolder extends BaseGoodsViewHolder {

    private final String tag = "3-1-0-2";
    public ImageView ivGoodsImg;
    public TextView tvGoodsTitle;
    public TextView tvGoodsTmallVolu;
    public TextView tvGoodsTicketPrice;
    public TextView tvGoodsOrderPrice;
    public LinearLayout llGridPartingline;
    public View vLine;
    public RelativeLayout rvItem;
    public ImageView iv_goodsImg_select;
    public ImageView iv_goodsImg_bg;
    public RelativeLayout rl_goods_image_group;

    public GoodsAdapterGridOneHolder(View itemView) {
        super(itemView);
        // Field names are camelCase while the ids are not: ivGoodsImg reads iv_goodsImg,
        // llGridPartingline reads grid_partingline and rvItem reads rv_item, so search by id when
        // editing the layout.
        ivGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goodsImg);
        tvGoodsTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
        tvGoodsTmallVolu = (TextView) itemView.findViewById(R.id.tv_goods_tmallVolu);
        tvGoodsTicketPrice = (TextView) itemView.findViewById(R.id.tv_goods_ticketPrice);
        tvGoodsOrderPrice = (TextView) itemView.findViewById(R.id.tv_goods_orderPrice);
        llGridPartingline = (LinearLayout) itemView.findViewById(R.id.grid_partingline);
        // vLine is stored uncast, so any view type works for it.
        vLine = itemView.findViewById(R.id.v_line);
        rvItem = (RelativeLayout) itemView.findViewById(R.id.rv_item);
        // Each cast expects the layout's view type; a missing id leaves the field null rather than
        // failing here.
        iv_goodsImg_select = (ImageView) itemView.findViewById(R.id.iv_goodsImg_select);
        iv_goodsImg_bg = (ImageView) itemView.findViewById(R.id.iv_goodsImg_bg);
        rl_goods_image_group = (RelativeLayout) itemView.findViewById(R.id.rl_goods_image_group);
    }
}
