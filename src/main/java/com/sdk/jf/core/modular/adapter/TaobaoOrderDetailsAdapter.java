/*
 * Lists income order entries, each row inflated from item_taobao_order_details and filled from an
 * IncomeBean.ListBean. refreshData loads or appends rows, and setOnItemClickListener registers the
 * receiver of row taps. onBindViewHolder fills the image, name, order number, creation and
 * settlement times, price and commission, then attaches the bean to the row as a tag. The row's
 * click handler reads that tag back, so a tap delivers the bean most recently bound to that row.
 * The status field is applied after the times and can replace the settlement line.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.IncomeBean;
import com.sdk.jf.core.modular.view.CornerImageView;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 订单详情适配器
 */
public class TaobaoOrderDetailsAdapter
    extends RecyclerView.Adapter<TaobaoOrderDetailsAdapter.TaoBaoOrderDetailsHolder> {
    private Context mContext;
    private List<IncomeBean.ListBean> goods_list = new ArrayList<>();
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private onItemClickListener listener;

    public TaobaoOrderDetailsAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * isRefresh true replaces all rows and false appends, e.g. 20 rows plus 10 gives 30. A null
     * argument is ignored without a redraw.
     */
    public void refreshData(List<IncomeBean.ListBean> listBeans, boolean isRefresh) {
        if (listBeans == null) {
            return;
        }
        if (isRefresh) {
            if (goods_list.size() > 0) {
                goods_list.clear();
            }
        }
        goods_list.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * The click handler reads this field at tap time, so a listener set or replaced later also
     * applies to rows that were already bound.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TaoBaoOrderDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_taobao_order_details, parent, false);
        TaoBaoOrderDetailsHolder holder = new TaoBaoOrderDetailsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaoBaoOrderDetailsHolder holder, int i) {
        IncomeBean.ListBean listBean = goods_list.get(i);
        // The image is loaded without a placeholder for every row, whatever the address holds.
        ViewUtil.setNoPlaceholder(mContext, listBean.getGoodsImg(), holder.civ_tb_goods_pic);
        // Null name and order number become empty text, so a recycled row does not show the
        // previous entry's values.
        if (listBean.getName() != null) {
            holder.tv_tb_goods_name.setText(listBean.getName());
        } else {
            holder.tv_tb_goods_name.setText("");
        }
        if (listBean.getOrderNo() != null) {
            holder.tv_tb_goods_order_id.setText(listBean.getOrderNo());
        } else {
            holder.tv_tb_goods_order_id.setText("");
        }
        // Times are formatted only when positive. A value of 0 or less clears the text in
        // the view.
        if (listBean.getCreateTime() > 0) {
            holder.tv_tb_goods_order_create_date.setText(TimeUtils.formatTime(listBean.getCreateTime(), "yyyy年MM月dd日 HH:mm") + " 创建");
        } else {
            holder.tv_tb_goods_order_create_date.setText("");
        }
        if (listBean.getClearingTime() > 0) {
            holder.tv_tb_goods_order_end_date.setText(TimeUtils.formatTime(listBean.getClearingTime(), "yyyy年MM月dd日 HH:mm") + " 结算");
        } else {
            holder.tv_tb_goods_order_end_date.setText("");
        }
        // Price and commission are shown as their plain string forms, with the currency sign only
        // on the price.
        holder.tv_tb_goods_original_price.setText("¥" + listBean.getPrice());

        holder.tv_tb_goods_order_benefit.setText(String.valueOf(listBean.getCommission()));

        // Storing the bean on the row lets the handler fetch it from the clicked view. Each bind
        // overwrites both the tag and the handler, so a recycled row reports its current bean.
        holder.lin_item.setTag(listBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                IncomeBean.ListBean itemBean = (IncomeBean.ListBean) v.getTag();
                // The listener is called only when both a listener and a tagged bean are present.
                if (null != listener && null != itemBean) {
                    listener.onItemClick(itemBean);
                }
            }
        });
        //结算状态 1已支付 2已结算 3已失效
        if (listBean.getStatus() != null) {
            // Runs after the time fields, so it overrides the settlement line: "1" and "3" replace
            // it with a fixed label, and "2" shows the formatted settlement time, or a fixed label
            // when that time is 0 or less. A null or any other status leaves the earlier text in
            // place.
            switch (listBean.getStatus()) {
                case "1":
                    holder.tv_tb_goods_order_end_date.setText("已支付");
                    break;
                case "2":
                    if (listBean.getClearingTime() > 0) {
                        holder.tv_tb_goods_order_end_date.setText(TimeUtils.formatTime(listBean.getClearingTime(), "yyyy年MM月dd日 HH:mm") + " 结算");
                    } else {
                        holder.tv_tb_goods_order_end_date.setText("已结算");
                    }

                    break;
                case "3":
                    holder.tv_tb_goods_order_end_date.setText("已失效");
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, otherwise its size.
        return goods_list.size() > 0 ? goods_list.size() : 0;
    }

    /**
     * The fields are private, but the enclosing adapter can still read them, as Java allows for
     * inner classes.
     */
    protected class TaoBaoOrderDetailsHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin_item;
        private CornerImageView civ_tb_goods_pic;
        private TextView tv_tb_goods_name;
        private TextView tv_tb_goods_original_price;
        private TextView tv_tb_goods_order_id;
        private TextView tv_tb_goods_order_benefit;
        private TextView tv_tb_goods_order_create_date;
        private TextView tv_tb_goods_order_end_date;

        public TaoBaoOrderDetailsHolder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            civ_tb_goods_pic = itemView.findViewById(R.id.civ_tb_goods_pic);
            tv_tb_goods_name = itemView.findViewById(R.id.tv_tb_goods_name);
            tv_tb_goods_original_price = itemView.findViewById(R.id.tv_tb_goods_original_price);
            tv_tb_goods_order_id = itemView.findViewById(R.id.tv_tb_goods_order_id);
            tv_tb_goods_order_benefit = itemView.findViewById(R.id.tv_tb_goods_order_benefit);
            tv_tb_goods_order_create_date = itemView.findViewById(R.id.tv_tb_goods_order_create_date);
            tv_tb_goods_order_end_date = itemView.findViewById(R.id.tv_tb_goods_order_end_date);
        }
    }

    @FunctionalInterface
    public interface onItemClickListener {
        void onItemClick(IncomeBean.ListBean itemBean);
    }
}
