/*
 * Gathers the child views of one goods row into public fields. They are filled once in the
 * constructor, so later binding only touches references. The blank-line grouping of the fields is
 * kept in the constructor.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterGridTwoHolder extends BaseGoodsViewHolder {

    public ImageView iv_goodsImg;
    public TextView tv_goods_title;
    public RelativeLayout rv_goods_couponPrice;
    public TextView tv_goods_orderPrice;
    public TextView tv_goods_sales;
    public TextView tv_goods_payNumber;

    public LinearLayout lin_shareStauts;
    public TextView tv_consumePrice;
    public TextView tv_sharePrice;

    public TextView tv_couponPrice_quan;
    public ImageView iv_video_play;

    public ImageView iv_goods_source_icon;

    public RelativeLayout rl_goods_image_group;
    public ImageView iv_goodsImg_select;
    public ImageView iv_goodsImg_bg;

    /**
     * Named llGridPartingline but bound to R.id.grid_partingline; every other field carries its
     * id's name.
     */
    public LinearLayout llGridPartingline;
    public View v_line;
    public RelativeLayout rv_item;

    public GoodsAdapterGridTwoHolder(View itemView) {
        super(itemView);
        // The this. prefix only names the field. A missing id yields null, and a view of another
        // class makes the cast throw.
        this.iv_goodsImg = (ImageView) itemView.findViewById(R.id.iv_goodsImg);
        this.tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
        this.rv_goods_couponPrice = (RelativeLayout) itemView.findViewById(R.id.rv_goods_couponPrice);
        this.tv_goods_orderPrice = (TextView) itemView.findViewById(R.id.tv_goods_orderPrice);
        this.tv_goods_sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        this.tv_goods_payNumber = (TextView) itemView.findViewById(R.id.tv_goods_payNumber);

        // lin_shareStauts is spelled as its id is, so keep that spelling when referring to either.
        this.lin_shareStauts = (LinearLayout) itemView.findViewById(R.id.lin_shareStauts);
        this.tv_consumePrice = (TextView) itemView.findViewById(R.id.tv_consumePrice);
        this.tv_sharePrice = (TextView) itemView.findViewById(R.id.tv_sharePrice);

        this.tv_couponPrice_quan = (TextView) itemView.findViewById(R.id.tv_couponPrice_quan);
        this.iv_video_play = (ImageView) itemView.findViewById(R.id.iv_video_play);

        this.iv_goods_source_icon = (ImageView) itemView.findViewById(R.id.iv_goods_source_icon);
        this.rl_goods_image_group = (RelativeLayout) itemView.findViewById(R.id.rl_goods_image_group);
        this.iv_goodsImg_select = (ImageView) itemView.findViewById(R.id.iv_goodsImg_select);
        this.iv_goodsImg_bg = (ImageView) itemView.findViewById(R.id.iv_goodsImg_bg);

        this.llGridPartingline = (LinearLayout) itemView.findViewById(R.id.grid_partingline);
        // No cast here, so the layout may use any view type for v_line.
        this.v_line = itemView.findViewById(R.id.v_line);
        this.rv_item = (RelativeLayout) itemView.findViewById(R.id.rv_item);
    }
}
