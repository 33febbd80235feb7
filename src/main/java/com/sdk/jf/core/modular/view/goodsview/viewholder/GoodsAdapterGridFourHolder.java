/*
 * Caches the child views of one goods row so an adapter can fill them without searching the view
 * tree on each bind. All lookups happen once in the constructor, and the public fields are then
 * read and written directly by whatever binds the row.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

/**
 * Every field is looked up by an id of the same name, so renaming one side means renaming both.
 */
public class GoodsAdapterGridFourHolder extends BaseGoodsViewHolder {

    public LinearLayout lin_item;
    public ImageView iv_goods_image;
    public ImageView iv_goods_source_icon;
    public TextView tv_goods_title;
    public TextView tv_home_item_grid4_endPrice;
    public TextView tv_home_item_grid4_couponMoney;
    public TextView home_item_grid4_sale;
    public TextView tv_home_item_grid4_commission;
    public TextView tv_home_item_grid4_couponMoney_ticket;
    public LinearLayout lin_goods_share_price_click;
    public View v_line;
    public View view_home_item_grid4_line_vertical;
    public LinearLayout grid_partingline;
    public ImageView iv_goodsImg_select;
    public ImageView iv_goodsImg_bg;
    public RelativeLayout rl_goods_image_group;

    public GoodsAdapterGridFourHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout has no view with that id, and each
        // cast throws ClassCastException if the view found is of another type, so the layout must
        // match these types.
        lin_item = (LinearLayout) itemView.findViewById(R.id.lin_item);
        iv_goods_image = (ImageView) itemView.findViewById(R.id.iv_goods_image);
        iv_goods_source_icon = (ImageView) itemView.findViewById(R.id.iv_goods_source_icon);
        tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);

        tv_home_item_grid4_endPrice = (TextView) itemView.findViewById(R.id.tv_home_item_grid4_endPrice);
        tv_home_item_grid4_couponMoney = (TextView) itemView.findViewById(R.id.tv_home_item_grid4_couponMoney);

        home_item_grid4_sale = (TextView) itemView.findViewById(R.id.home_item_grid4_sale);
        tv_home_item_grid4_commission = (TextView) itemView.findViewById(R.id.tv_home_item_grid4_commission);

        tv_home_item_grid4_couponMoney_ticket = (TextView) itemView.findViewById(R.id.tv_home_item_grid4_couponMoney_ticket);
        lin_goods_share_price_click = (LinearLayout) itemView.findViewById(R.id.lin_goods_share_price_click);

        // Kept as plain View with no cast, so any view class may carry these ids.
        v_line = itemView.findViewById(R.id.v_line);
        view_home_item_grid4_line_vertical = itemView.findViewById(R.id.view_home_item_grid4_line_vertical);

        grid_partingline = (LinearLayout) itemView.findViewById(R.id.grid_partingline);

        iv_goodsImg_select = (ImageView) itemView.findViewById(R.id.iv_goodsImg_select);
        iv_goodsImg_bg = (ImageView) itemView.findViewById(R.id.iv_goodsImg_bg);
        rl_goods_image_group = (RelativeLayout) itemView.findViewById(R.id.rl_goods_image_group);
    }
}
