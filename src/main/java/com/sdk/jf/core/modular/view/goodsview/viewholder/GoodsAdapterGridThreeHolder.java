/*
 * Keeps references to the child views of one goods row so binding code can fill them without
 * repeated lookups. The constructor resolves each id once against the row view, and after that the
 * public fields are the only link between the adapter and the layout.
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
 * Field and id names match one to one, so a layout id rename must be mirrored here.
 */
public class GoodsAdapterGridThreeHolder extends BaseGoodsViewHolder {

    public LinearLayout lin_item;
    public ImageView iv_goods_image;
    public ImageView iv_goods_source_icon;
    public TextView tv_goods_title;
    public TextView tv_goods_coupon_price;
    public TextView tv_goods_sales_volume;
    public TextView tv_goods_consume_str;
    public TextView tv_home_grid3_goods_coupon_quan;
    public TextView tv_goods_consume_price;
    public TextView tv_goods_original_price;
    public TextView tv_goods_share_price;
    public LinearLayout lin_goods_coupon_price;
    public LinearLayout lin_goods_share_price_click;
    public View v_line_goods_share_price;
    public View v_line;
    public LinearLayout grid_partingline;
    public ImageView iv_goodsImg_select;
    public ImageView iv_goodsImg_bg;
    public RelativeLayout rl_goods_image_group;

    public GoodsAdapterGridThreeHolder(View itemView) {
        super(itemView);
        // A view absent from the layout makes its field null, and a view of a different class
        // makes the cast throw ClassCastException while the holder is created.
        lin_item = (LinearLayout) itemView.findViewById(R.id.lin_item);
        iv_goods_image = (ImageView) itemView.findViewById(R.id.iv_goods_image);
        iv_goods_source_icon = (ImageView) itemView.findViewById(R.id.iv_goods_source_icon);
        tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
        lin_goods_coupon_price = (LinearLayout) itemView.findViewById(R.id.lin_goods_coupon_price);
        tv_goods_coupon_price = (TextView) itemView.findViewById(R.id.tv_goods_coupon_price);
        tv_goods_sales_volume = (TextView) itemView.findViewById(R.id.tv_goods_sales_volume);
        tv_goods_consume_str = (TextView) itemView.findViewById(R.id.tv_goods_consume_str);
        tv_home_grid3_goods_coupon_quan = (TextView) itemView.findViewById(R.id.tv_home_grid3_goods_coupon_quan);
        tv_goods_consume_price = (TextView) itemView.findViewById(R.id.tv_goods_consume_price);
        tv_goods_original_price = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
        lin_goods_share_price_click = (LinearLayout) itemView.findViewById(R.id.lin_goods_share_price_click);
        // v_line_goods_share_price and v_line below are stored without a cast, so any view class
        // fits.
        v_line_goods_share_price = itemView.findViewById(R.id.v_line_goods_share_price);
        tv_goods_share_price = (TextView) itemView.findViewById(R.id.tv_goods_share_price);
        v_line = itemView.findViewById(R.id.v_line);
        grid_partingline = (LinearLayout) itemView.findViewById(R.id.grid_partingline);
        // The select, background and image-group views repeat across the grid and list holders
        // under the same ids.
        iv_goodsImg_select = (ImageView) itemView.findViewById(R.id.iv_goodsImg_select);
        iv_goodsImg_bg = (ImageView) itemView.findViewById(R.id.iv_goodsImg_bg);
        rl_goods_image_group = (RelativeLayout) itemView.findViewById(R.id.rl_goods_image_group);
    }
}
