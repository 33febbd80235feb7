/*
 * Shows category entries, each with an image loaded by Glide, a name and a description, and
 * reports a tapped entry to an optional listener. The backing list stays null until setData is
 * first called, and getItemCount reports zero until then. setData copies the given entries into
 * the adapter's own list and refreshes the whole list.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.SortBean;

import java.util.ArrayList;

public class SortFragmentAdapter extends RecyclerView.Adapter<SortFragmentAdapter.SortFragmentViewHolder> {

    private Context context;
    /**
     * Null until the first setData call, which creates the list; later calls reuse it.
     */
    private ArrayList<SortBean> sortBeens;

    public SortFragmentAdapter(Context context) {
        this.context = context;
    }

    public interface OnChildListner {
        void onItemListener(SortBean sortBean);
    }

    private OnChildListner onChildListner;

    public void setOnChildListner(OnChildListner onChildListner) {
        this.onChildListner = onChildListner;
    }

    @Override
    public SortFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);

        return new SortFragmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SortFragmentViewHolder holder, int position) {
        final SortBean sortBean = sortBeens.get(position);
        // Glide loads the item's image into the row's image view using the adapter's context.
        Glide.with(context).load(sortBean.getImage()).into(holder.ivSortfragmnetItemDes);
        holder.tvSortfragmnetItemName.setText(sortBean.getName());
        holder.tvSortfragmnetItemDes.setText(sortBean.getDes());
        // The bean is stored as the row's tag and read back in onClick, so the callback gets the
        // entry currently bound to that row.
        holder.rltSortFragmentItem.setTag(sortBean);
        holder.rltSortFragmentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortBean tag = (SortBean) v.getTag();
                if (onChildListner != null) {
                    onChildListner.onItemListener(tag);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return sortBeens == null ? 0 : sortBeens.size();
    }


    /**
     * Clears the existing list, or creates one on the first call, then copies in the given
     * entries. The argument must not be null because addAll reads it.
     */
    public void setData(ArrayList<SortBean> sortBeens) {
        if (this.sortBeens != null) {
            this.sortBeens.clear();
        } else {
            this.sortBeens = new ArrayList<>();
        }
        this.sortBeens.addAll(sortBeens);
        notifyDataSetChanged();
    }

    class SortFragmentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSortfragmnetItemDes;
        TextView tvSortfragmnetItemName;
        TextView tvSortfragmnetItemDes;
        RelativeLayout rltSortFragmentItem;

        public SortFragmentViewHolder(View itemView) {
            super(itemView);
            ivSortfragmnetItemDes = (ImageView) itemView.findViewById(R.id.iv_sortfragmnet_item_des);
            tvSortfragmnetItemDes = (TextView) itemView.findViewById(R.id.tv_sortfragmnet_item_des);
            tvSortfragmnetItemName = (TextView) itemView.findViewById(R.id.tv_sortfragmnet_item_name);
            rltSortFragmentItem = (RelativeLayout) itemView.findViewById(R.id.rlt_sort_fragment_item);

        }
    }
}
