/*
 * Wraps a row view as it is, looking up no children, so any view can be held.
 */
package com.sdk.jf.core.modular.view.goodsview.viewholder;

import android.view.View;

import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;

public class GoodsAdapterHeadHolder extends BaseGoodsViewHolder {

    public GoodsAdapterHeadHolder(View itemView) {
        super(itemView);
    }
}
