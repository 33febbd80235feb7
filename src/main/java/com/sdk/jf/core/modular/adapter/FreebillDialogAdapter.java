/*
 * Feeds a list widget one row per DiaologListBean, using the platform's single-line list item
 * layout and putting each bean's content into its text1 view. The list is kept by reference, so
 * changes the caller makes to it show up after notifyDataSetChanged.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 免单规则弹窗的活动列表：每行一条活动说明
 */
public class FreebillDialogAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<DiaologListBean> list;

    public FreebillDialogAdapter(Context context, List<DiaologListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return list == null ? 0 : list.size();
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
            // Inflates only when no recycled row is offered; a recycled row is reused and just
            // gets new text.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).content);
        return convertView;
    }

    /**
     * 活动列表的一项
     */
    public static class DiaologListBean {
        public String content;
    }
}
