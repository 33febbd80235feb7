/*
 * Displays order income records as rows with an image, name, order number, created and settled
 * times, price, commission and a status label. refreshData replaces or appends to the backing
 * list. Each row tap goes through NoDoubleClickListener and hands the row's bean to the registered
 * onItemClickListener. When a record has a status, the status switch runs last and overwrites the
 * settlement-time text with a label for that status.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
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

public class PddOrderDetailsAdapter extends RecyclerView.Adapter<PddOrderDetailsAdapter.PddOrderDetailsHolder> {


    /**
     * Created empty in the constructor and only changed in place afterwards.
     */
    private List<IncomeBean.ListBean> goods_list;
    private Context mContext;
    private onItemClickListener listener;

    public PddOrderDetailsAdapter(Context context) {
        this.goods_list = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * With refresh true the existing rows are cleared before appending, and with false the new
     * rows are added after them, as when loading another page. A null list is ignored.
     */
    public void refreshData(List<IncomeBean.ListBean> list, boolean refresh) {
        if (list == null) {
            return;
        }
        if (refresh && goods_list.size() > 0) {
            goods_list.clear();
        }
        goods_list.addAll(list);
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PddOrderDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_taobao_order_details, parent, false);
        return new PddOrderDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(PddOrderDetailsHolder holder, int position) {
        IncomeBean.ListBean listBean = goods_list.get(position);
        ViewUtil.setNoPlaceholder(mContext, listBean.getGoodsImg(), holder.civ_tb_goods_pic);

        // A null name or order number is written as empty text, so a recycled row does not keep
        // the previous order's values.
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

        // A time of 0 or less is treated as unset, and the view is cleared. Set times are
        // formatted as year, month, day and hour:minute, followed by a label.
        if (listBean.getCreateTime() > 0) {
            holder.tv_tb_goods_order_create_date.setText(TimeUtils.formatTime(listBean.getCreateTime(),
                    "yyyy年MM月dd日 HH:mm") + " 创建");
        } else {
            holder.tv_tb_goods_order_create_date.setText("");
        }


        // The settlement line gets the same treatment, but the status switch below may replace it.
        if (listBean.getClearingTime() > 0) {
            holder.tv_tb_goods_order_end_date.setText(TimeUtils.formatTime(listBean.getClearingTime(),
                    "yyyy年MM月dd日 HH:mm") + " 结算");
        } else {
            holder.tv_tb_goods_order_end_date.setText("");
        }

        // Price and commission are written without formatting, so a price of 12.5 shows as ¥12.5.
        holder.tv_tb_goods_original_price.setText("¥" + listBean.getPrice());
        holder.tv_tb_goods_order_benefit.setText(String.valueOf(listBean.getCommission()));
        // The bean is stored as the row's tag and read back in the click handler, so a click
        // reports the bean bound most recently to that row.
        holder.lin_item.setTag(listBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                IncomeBean.ListBean data = (IncomeBean.ListBean) view.getTag();
                // Taps are dropped when no listener is registered or the tag is missing.
                if (listener != null && data != null)
                    listener.onItemClick(data);
            }
        });

        // Status codes replace the settlement-time text with a label; codes not listed below, such
        // as 6 or 7, keep what the time lines above wrote.
        if (listBean.getStatus() != null) {
            String state = listBean.getStatus();
            // The null check above is required because a switch on a null String throws a
            // NullPointerException.
            switch (state) {
                case "-1":
                    holder.tv_tb_goods_order_end_date.setText("未支付");
                    break;
                case "0":
                    holder.tv_tb_goods_order_end_date.setText("已支付");
                    break;
                case "1":
                    holder.tv_tb_goods_order_end_date.setText("已成团");
                    break;
                case "2":
                    holder.tv_tb_goods_order_end_date.setText("确认收货");
                    break;
                case "3":
                    holder.tv_tb_goods_order_end_date.setText("审核成功");
                    break;
                case "4":
                    holder.tv_tb_goods_order_end_date.setText("审核失败（不可提现）");
                    break;
                // Settled orders show the settlement time when one is set, as the earlier line
                // did, and otherwise the plain settled label.
                case "5":


                    //已结算
                    if (listBean.getClearingTime() > 0) {
                        holder.tv_tb_goods_order_end_date.setText(TimeUtils.formatTime(listBean.getClearingTime(),
                                "yyyy年MM月dd日 HH:mm") + " 结算");
                    }else {
                        holder.tv_tb_goods_order_end_date.setText("已结算");
                    }

                    break;
                case "8":
                    holder.tv_tb_goods_order_end_date.setText("拼多多进宝商品（无佣金订单）");
                    break;

            }


        }

    }

    @Override
    public int getItemCount() {
        return goods_list.size() > 0 ? goods_list.size() : 0;
    }

    /**
     * Holds the row's child views, looked up once for each inflated item_taobao_order_details
     * layout.
     */
    protected class PddOrderDetailsHolder extends RecyclerView.ViewHolder {
        private CornerImageView civ_tb_goods_pic;
        private TextView tv_tb_goods_name;
        private TextView tv_tb_goods_original_price;
        private TextView tv_tb_goods_order_id;
        private TextView tv_tb_goods_order_benefit;
        private TextView tv_tb_goods_order_create_date;
        private TextView tv_tb_goods_order_end_date;
        private LinearLayout lin_item;

        public PddOrderDetailsHolder(View itemView) {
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

    /**
     * Row tap callback that receives the whole record rather than a position.
     */
    public interface onItemClickListener {
        void onItemClick(IncomeBean.ListBean listBean);
    }
}
