/*
 * onCreateViewHolder inflates the single layoutId into a BaseViewHolder. onBindViewHolder looks up
 * the item by position and passes the holder, item and position to the subclass's bindData.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 通用适配器：每条用同一个布局，子类只写 bindData。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    /**
     * Held by reference, so after changing this list the owner must notify the adapter itself.
     */
    protected List<T> datas;
    private final int layoutId;

    public BaseAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    protected abstract void bindData(BaseViewHolder holder, T data, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView attaches the
        // view itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind happens until a list is present.
        return datas == null ? 0 : datas.size();
    }
}
