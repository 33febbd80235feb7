/*
 * Grid adapter that shows the name of each HomeSortBean in an item_home_classfiy cell. addData
 * appends to the internal list rather than replacing it, so two calls show both batches one after
 * the other.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomeSortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类弹窗的网格：每格一个分类名
 */
public class HomeClassfiyAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    /**
     * Starts empty and is never reassigned, so getCount needs no null check.
     */
    private List<HomeSortBean> list = new ArrayList<>();

    public HomeClassfiyAdapter(Context context) {
        this.mContext = context;
    }

    public void addData(List<HomeSortBean> data) {
        // A null batch adds nothing but still triggers a refresh.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_classfiy, parent, false);
        }
        // The name view is looked up on every bind; no view holder is kept on the row.
        TextView tv_classfiy_name = (TextView) convertView.findViewById(R.id.tv_classfiy_name);
        tv_classfiy_name.setText(list.get(position).getName());
        return convertView;
    }
}
