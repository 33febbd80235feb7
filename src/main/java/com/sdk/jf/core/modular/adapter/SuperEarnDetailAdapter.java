/*
 * Shows a list of earning-detail entries, one row per EarnDetailBean.ListBean with its remark,
 * creation time and amount. The adapter owns its list: refreshData either replaces the rows or
 * appends a page of entries, and clear empties them. Each change is followed by a full redraw.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.EarnDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚钱详情
 */

public class SuperEarnDetailAdapter extends RecyclerView.Adapter<SuperEarnDetailAdapter.ViewHolder>{

    private Context context;
    /**
     * The list is created in the constructor and filled with addAll, so later adds or removes on
     * the caller's list are not seen here.
     */
    private List<EarnDetailBean.ListBean> mList;

    public SuperEarnDetailAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * With isFirst true, the current rows are dropped before adding, so a first page replaces the
     * list. With false, the rows are appended: for example, 10 held plus 10 given gives 20. A null
     * datas leaves both the list and the display unchanged.
     */
    public void refreshData(List<EarnDetailBean.ListBean> datas,boolean isFirst)
    {
        if( datas == null || mList == null )
        {
            return;
        }
        if( isFirst && mList.size() > 0 )
        {
            mList.clear();
        }
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear(){
        if( mList == null )
        {
            return;
        }
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_super_earn_detail, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_content_earn_detail.setText(mList.get(position).getRemark());
        holder.tv_date_earn_detail.setText(mList.get(position).getCreateTime());
        // The amount is joined with an empty string so that setText receives a text value.
        holder.tv_interest_earn_detail.setText(mList.get(position).getAmount()+"");
    }

    @Override
    public int getItemCount() {
        if( mList == null || mList.size() <= 0 )
        {
            return 0;
        }
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content_earn_detail;
        TextView tv_date_earn_detail;
        TextView tv_interest_earn_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_content_earn_detail = itemView.findViewById(R.id.tv_content_earn_detail);
            tv_date_earn_detail = itemView.findViewById(R.id.tv_date_earn_detail);
            tv_interest_earn_detail = itemView.findViewById(R.id.tv_interest_earn_detail);
        }
    }
}
