/*
 * Caches the views of one short-video goods cell. These are a video area with background and play
 * images, the goods name, and a detail container holding the post-coupon price, sales and coupon
 * text. The cell also has a separator and a content container. All of them are resolved once in
 * the constructor from the cell view passed in.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterShorVideoHolder extends BaseGoodsViewHolder {
    public      RelativeLayout id_item_video_lyo;
    /**
     * One declaration creates two public ImageView fields, and each is assigned from its own id in
     * the constructor.
     */
    public     ImageView id_item_video_img_bg,id_item_video_img_play;
    public TextView id_item_video_text_goods_name;
    public LinearLayout id_item_video_lyo_detail;
    //券后价
    public TextView id_item_video_goods_text_endprice;
    public TextView id_item_video_goods_text_sales;
    public TextView id_item_video_goods_text_coupon;
    public LinearLayout llGridPartingline;
    public LinearLayout grid_goods_content;

    /**
     * The parameter is the row view handed to the base holder and searched for every id. The
     * lookups are independent calls, so their order carries no dependency.
     */
    public GoodsAdapterShorVideoHolder(View convertView) {
        super(convertView);
        id_item_video_lyo = (RelativeLayout) convertView.findViewById(R.id.id_item_video_lyo);
        id_item_video_img_bg = (ImageView)convertView.findViewById(R.id.id_item_video_img_bg);
        id_item_video_img_play = (ImageView)convertView.findViewById(R.id.id_item_video_img_play);
        id_item_video_text_goods_name = (TextView) convertView.findViewById(R.id.id_item_video_text_goods_name);
        id_item_video_lyo_detail = (LinearLayout)convertView.findViewById(R.id.id_item_video_lyo_detail);
        id_item_video_goods_text_endprice = (TextView)convertView.findViewById(R.id.id_item_video_goods_text_endprice);
        id_item_video_goods_text_sales = (TextView)convertView.findViewById(R.id.id_item_video_goods_text_sales);
        id_item_video_goods_text_coupon = (TextView) convertView.findViewById(R.id.id_item_video_goods_text_coupon);
        llGridPartingline = (LinearLayout) convertView.findViewById(R.id.grid_partingline);
        grid_goods_content = (LinearLayout) convertView.findViewById(R.id.grid_goods_content);
    }
}
