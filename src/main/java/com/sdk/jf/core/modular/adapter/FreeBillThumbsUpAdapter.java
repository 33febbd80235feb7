/*
 * Shows a list of names with head images, filled only through setList, which replaces the backing
 * list and triggers a full rebind. Each row shows the name, or the mobile value when the name is
 * null or empty. It shows the head image, or a placeholder icon when no image value is given.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.FreeBillDetailBean2;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeBillThumbsUpAdapter extends RecyclerView.Adapter<FreeBillThumbsUpAdapter.ViewHolder> {

    private Context context;
    private List<FreeBillDetailBean2.GoodsFreeInfoBean.ThumbsUpName> listBeen = new ArrayList<>();

    public FreeBillThumbsUpAdapter(Context context) {
        this.context = context;
    }


    public void setList(List<FreeBillDetailBean2.GoodsFreeInfoBean.ThumbsUpName> list) {
        if (listBeen.size() > 0)
            listBeen.clear();
        addList(list);
    }

    /**
     * Private, so setList is the only way to change the data, and appending is not offered.
     */
    private void addList(List<FreeBillDetailBean2.GoodsFreeInfoBean.ThumbsUpName> list) {
        listBeen.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_freebill_thimbs_up, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (listBeen.get(position).getName() != null && !"".equals(listBeen.get(position).getName())) {
            holder.tvName.setText(listBeen.get(position).getName());
        } else {
            // Fallback when the name is null or empty; the mobile value is shown without
            // formatting.
            holder.tvName.setText(listBeen.get(position).getMobile());
        }

        if (listBeen.get(position).getHeadImg() != null && !"".equals(listBeen.get(position).getHeadImg())) {
            ViewUtil.setImageNoScaleType(context,listBeen.get(position).getHeadImg(),holder.ivHeadImg);
        } else {
            // Loading the placeholder explicitly replaces any head image a recycled holder still
            // shows from its previous row.
            Glide.with(context).load(R.mipmap.placeholder_icon).into(holder.ivHeadImg);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list yields 0.
        return listBeen.size() == 0 ? 0 : listBeen.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivHeadImg;
        private TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ivHeadImg = view.findViewById(R.id.iv_freebill_thumbs_up_headimg);
            tvName = view.findViewById(R.id.tv_freebill_thumbs_up_name);
        }
    }
}
