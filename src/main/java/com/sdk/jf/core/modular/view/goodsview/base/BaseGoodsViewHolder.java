/*
 * Common holder type for goods rows; it adds nothing beyond RecyclerView.ViewHolder.
 */
package com.sdk.jf.core.modular.view.goodsview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseGoodsViewHolder extends RecyclerView.ViewHolder {
    public BaseGoodsViewHolder(View itemView) {
        super(itemView);
    }
}
