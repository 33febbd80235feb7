/*
 * Caches the child views of one goods row, each found once by an id matching the field's name and
 * exposed publicly for binding.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterJDongHolder extends BaseGoodsViewHolder {

    public ImageView iv_jd_goods_pic;
    public TextView tv_jd_goods_name;
    public TextView tv_jd_ticket_price;
    public TextView tv_jd_original_price;
    public TextView tv_jd_shareGive;
    public TextView tv_balance;
    public LinearLayout lin_share;
    public RelativeLayout rv_item;

    public GoodsAdapterJDongHolder(View itemView) {
        super(itemView);
        // Unlike the grid and list holders, this one looks up no select, background or image-group
        // views. A missing id leaves its field null, and a wrong view class makes the cast throw.
        iv_jd_goods_pic = (ImageView) itemView.findViewById(R.id.iv_jd_goods_pic);
        tv_jd_goods_name = (TextView) itemView.findViewById(R.id.tv_jd_goods_name);
        tv_jd_ticket_price = (TextView) itemView.findViewById(R.id.tv_jd_ticket_price);
        tv_jd_original_price = (TextView) itemView.findViewById(R.id.tv_jd_original_price);
        tv_jd_shareGive = (TextView) itemView.findViewById(R.id.tv_jd_shareGive);
        tv_balance = (TextView) itemView.findViewById(R.id.tv_balance);
        lin_share = (LinearLayout) itemView.findViewById(R.id.lin_share);
        rv_item = (RelativeLayout) itemView.findViewById(R.id.rv_item);
    }
}
