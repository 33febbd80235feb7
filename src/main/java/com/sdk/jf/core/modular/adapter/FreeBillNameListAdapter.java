/*
 * Shows a free-bill name list: each row gives a member's phone and nickname, followed by a nested
 * list of helper rows. An optional header view can sit above the rows. The header shifts every
 * data position by one, so getItemCount, getItemViewType, onBindViewHolder and getRealPosition all
 * make the same headerView null check to map adapter positions to listBean indexes. setList
 * replaces and addList appends the adapter-owned entries.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.FreeBillNameDetailBean;
import com.sdk.jf.core.bean.FreeBillNameListBean;

import java.util.ArrayList;
import java.util.List;

public class FreeBillNameListAdapter extends RecyclerView.Adapter<FreeBillNameListAdapter.MyHolder> {
    private List<FreeBillNameListBean.ListBean> listBean = new ArrayList<>();
    private List<FreeBillNameDetailBean> detailList = new ArrayList<>();
    private Context context;

    public FreeBillNameListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<FreeBillNameListBean.ListBean> list) {
        if (listBean.size() > 0) {
            listBean.clear();
        }
        addList(list);
    }

    public void addList(List<FreeBillNameListBean.ListBean> list) {
        listBean.addAll(list);
        notifyDataSetChanged();
    }

    private View headerView;
    public static final int TYPE_NOMAL = 0;//这个地方是普通type
    public static final int TYPE_HEAD = 1;//这个地方是头部type

    /**
     * The same header View instance is used for as long as it is set, sized to full width and
     * wrap-content height. notifyItemInserted(0) tells the RecyclerView that a slot appeared at
     * the top.
     */
    public void setHeaderView(View header) {
        this.headerView = header;
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyItemInserted(0);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The header holder wraps the stored view itself instead of inflating one. Its MyHolder
        // fields are never bound, because onBindViewHolder returns early for the header type.
        if (viewType == TYPE_HEAD && headerView != null) {
            view = headerView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_freebillname_detail, parent, false);
        }
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) return;
        //判断是否设置了头部
        int realposition = headerView == null ? position : position - 1;
        // With a header, adapter position 1 maps to listBean index 0; e.g. three entries give four
        // items, and position 3 binds index 2.
        holder.setData(listBean, realposition);
    }

    @Override
    public int getItemCount() {
        // the header, when set, takes one extra slot
        int count = listBean.size() > 0 ? listBean.size() : 0;
        return headerView == null ? count : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_NOMAL;
        }
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_NOMAL;
    }

    /**
     * Converts a holder's layout position back to a listBean index, e.g. layout position 1 becomes
     * 0 when a header is set, and the header itself yields -1.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvPhone;
        private TextView tvName;
        private LinearLayout llTeamLayout;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_freebill_phone);
            tvName = (TextView) itemView.findViewById(R.id.tv_freebill_name);
            llTeamLayout = (LinearLayout) itemView.findViewById(R.id.ll_team_layout);
        }

        public void setData(List<FreeBillNameListBean.ListBean> listBean, int position) {
            // The adapter-level detailList is overwritten with this entry's nested list on each
            // bind, so afterwards it holds the list of whichever row was bound last.
            detailList = listBean.get(position).getList();
            tvPhone.setText(listBean.get(position).getMobile());
            tvName.setText(listBean.get(position).getNickName());
            // Existing helper rows are removed first because the container belongs to a recycled
            // holder; without this, rows from earlier entries would pile up.
            llTeamLayout.removeAllViews();
            //提示群成员
            if (detailList != null && detailList.size() > 0) {
                // One item_freebillname_helpteam view is inflated for each nested entry and filled
                // with its mobile and create time. A null or empty nested list leaves the
                // container empty.
                for (int i = 0; i < detailList.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_freebillname_helpteam, null);
                    TextView tvTeamPhone = (TextView) view.findViewById(R.id.tv_team_phone);
                    TextView tvCreateTime = (TextView) view.findViewById(R.id.tv_team_creattime);

                    tvTeamPhone.setText(detailList.get(i).getMobile());
                    tvCreateTime.setText(detailList.get(i).getCreateTime());
                    llTeamLayout.addView(view);
                }
            }
        }
    }
}
