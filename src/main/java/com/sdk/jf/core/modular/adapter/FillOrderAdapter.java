/*
 * Shows a list of FillOrderBean entries in a RecyclerView. Each row holds a goods picture, an
 * optional source-platform icon and the goods title. Callers feed data through refreshData, which
 * either replaces or appends to the adapter-owned list and then redraws every row.
 * onBindViewHolder reads that list by position, so it is the only store of row content.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.FillOrderBean;
import com.sdk.jf.core.modular.view.CornerImageView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FillOrderAdapter extends RecyclerView.Adapter<FillOrderAdapter.ViewHolder> {

    private Context mContext;
    private List<FillOrderBean> mList;

    public FillOrderAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current rows stay as they are. With isRefresh true the old
     * entries are dropped first, so a first-page load replaces the list. With false the new
     * entries are appended, e.g. 10 rows plus a 10-entry page give 20.
     */
    public void refreshData(List<FillOrderBean> list, boolean isRefresh) {
        if (list == null) {
            return;
        }
        if (isRefresh && mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fillorder, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FillOrderBean fillOrderBean = mList.get(position);
        ViewUtil.setImage(mContext, fillOrderBean.getGoodsPic(), holder.civ_goods_pic);
        String goodsName = "";
        if (!StringUtil.isEmpty(fillOrderBean.getGoodsName())) {
            goodsName = fillOrderBean.getGoodsName();
        }

        // The icon is reset before the platform check because a recycled holder may still show the
        // icon from its previous row. INVISIBLE, unlike GONE, keeps the icon's space in the
        // layout.
        holder.iv_goods_source_icon.setVisibility(View.INVISIBLE);

        if (!StringUtil.isEmpty(fillOrderBean.getPlatform())) {
            holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
            // Only a platform equal to the text of the string_discount_tmall resource selects the
            // first icon; every other non-empty value falls back to the second.
            if (fillOrderBean.getPlatform().equals(mContext.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            }
            // The five leading spaces are added only when the icon is shown, so titles without a
            // platform start at the left edge; a null or empty name leaves just the spaces.
            holder.tv_goods_title.setText("     " + goodsName);
        }else{
            holder.tv_goods_title.setText(goodsName);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() > 0 ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected CornerImageView civ_goods_pic;
        protected ImageView iv_goods_source_icon;
        protected TextView tv_goods_title;
        protected TextView tv_goods_order_number;
        protected TextView tv_goods_left_text;
        protected TextView tv_goods_right_text;

        public ViewHolder(View view) {
            super(view);
            civ_goods_pic = (CornerImageView) view.findViewById(R.id.civ_goods_pic);
            iv_goods_source_icon = (ImageView) view.findViewById(R.id.iv_goods_source_icon);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            tv_goods_order_number = (TextView) view.findViewById(R.id.tv_goods_order_number);
            tv_goods_left_text = (TextView) view.findViewById(R.id.tv_goods_left_text);
            tv_goods_right_text = (TextView) view.findViewById(R.id.tv_goods_right_text);
        }
    }
}
