/*
 * Shows review orders below an optional header view. When a header is set, position 0 is the
 * header and every later position maps to list index position minus one. getItemViewType,
 * getItemCount, onBindViewHolder and getRealPosition all apply this same offset. Each order row
 * shows its order number and a fixed in-review label.
 */
package com.sdk.jf.core.modular.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.LoveGoodsBean;
import com.sdk.jf.core.bean.TaobaoOrderRsp;

import java.util.ArrayList;
import java.util.List;

public class TaobaoWriteOrderAdapter extends RecyclerView.Adapter<TaobaoWriteOrderAdapter.ViewHolder> {

    /**
     * View types returned by getItemViewType; TYPE_HEAD is used only at position 0, and only while
     * a header is set.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_NOMAL = 0;


    private Activity mContext;
    /**
     * Null means no header; once set, the header counts as one extra leading item.
     */
    private View headerView;
    private List<TaobaoOrderRsp.TaobaoOrderBean> listBeanList = new ArrayList<>();
    private onChildListener listener;

    public TaobaoWriteOrderAdapter(Activity context) {
        this.mContext = context;
    }

    public void setListener(onChildListener listener) {
        this.listener = listener;
    }

    /**
     * isRefresh true replaces all orders and false appends them. A null argument is ignored
     * without a redraw.
     */
    public void refreshData(List<TaobaoOrderRsp.TaobaoOrderBean> listBeans, boolean isRefresh) {
        if (listBeans == null) {
            return;
        }
        if (isRefresh) {
            if (listBeanList.size() > 0) {
                listBeanList.clear();
            }
        }
        listBeanList.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Gives the header full width and wrap-content height, then notifies an insert at position 0
     * so the existing rows shift down by one.
     */
    public void setHeaderView(View header) {
        headerView = header;
        header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        notifyItemInserted(0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = null;
        // The header view instance itself is wrapped in a holder. A head type with no header set
        // falls back to inflating a normal row.
        if (i == TYPE_HEAD && headerView != null) {
            view = headerView;
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_taobao_write_order, parent, false);
        }

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The header has no fields to bind.
        if (getItemViewType(i) == TYPE_HEAD) return;
        // Removes the header offset. With a header, position 3 maps to list index 2.
        int realPosition = headerView == null ? i : i - 1;
        TaobaoOrderRsp.TaobaoOrderBean repairBean = listBeanList.get(realPosition);
        viewHolder.tvOrderId.setText("订单编号：" + repairBean.getOrderNo());
        viewHolder.tvOrderState.setText("正在审核中");

    }

    @Override
    public int getItemCount() {
        // E.g. 5 orders with a header gives 6 items, and without a header gives 5.
        int count = listBeanList == null ? 0 : listBeanList.size();
        return headerView == null ? count : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_NOMAL ;
        }
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_NOMAL;
    }
    /**
     * Uses the holder's layout position less the header slot, e.g. layout position 1 maps to index
     * 0 when a header is set.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId;
        TextView tvOrderState;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header holder skips the lookups, so its two text fields stay null;
            // onBindViewHolder returns before it touches them for the header.
            if (itemView == headerView) {
                return;
            }
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
        }
    }

    public interface onChildListener {
        void setOnChildListener(LoveGoodsBean loveGoodsBean, int position);
    }
}
