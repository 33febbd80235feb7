/*
 * A RecyclerView holder that resolves child views of its item view by id and keeps each one it
 * finds, so repeated binds reuse the same view reference.
 */
package com.sdk.jf.core.modular.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    //缓存已查找过的子 View，避免重复 findViewById
    private SparseArray<View> mViews = new SparseArray<View>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred from the caller, so call sites need no cast of their own.
     */
    public <T extends View> T getView(int resId) {
        View view = mViews.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            mViews.put(resId, view);
        }
        return (T) view;
    }
    public  View getRootView() {
       return itemView;
    }
}
