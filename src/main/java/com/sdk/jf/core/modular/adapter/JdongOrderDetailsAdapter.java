/*
 * Shows order rows from IncomeBean.ListBean items in a RecyclerView. Each row has a goods image,
 * name, order number, creation and settlement times, price and commission. refreshData appends a
 * page of beans to goods_list, clearing it first on the first page, and triggers a full rebind.
 * onBindViewHolder then fills a JdongOrderDetailsHolder, whose views are looked up once in its
 * constructor. A tapped row hands its bean, read back from the row's tag, to the
 * OnItemClickListener registered through setOnItemClickListener.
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

public class JdongOrderDetailsAdapter extends RecyclerView.Adapter<JdongOrderDetailsAdapter.JdongOrderDetailsHolder> {
    private Context mContext;
    /**
     * Backing list for all rows; refreshData is the only writer, so rows accumulate across calls
     * until a first-page call clears them.
     */
    private List<IncomeBean.ListBean> goods_list = new ArrayList<>();
    private OnItemClickListener listener;

    public JdongOrderDetailsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list returns before anything changes, so even a first-page call with null keeps the
     * old rows on screen. With isFirstPage true the old rows are dropped before the new ones are
     * appended; otherwise the page goes after existing rows, e.g. 20 rows plus a page of 10 gives
     * 30.
     */
    public void refreshData(List<IncomeBean.ListBean> list, boolean isFirstPage) {
        if (list == null) {
            return;
        }
        if (isFirstPage && goods_list.size() > 0) {
            goods_list.clear();
        }

        goods_list.addAll(list);
        // Whole-list notify, so every visible row is rebound however many items were added.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(IncomeBean.ListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public JdongOrderDetailsAdapter.JdongOrderDetailsHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_jdong_order_details, parent, false);
        return new JdongOrderDetailsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(JdongOrderDetailsHolder holder, final int position) {
        final IncomeBean.ListBean bean = goods_list.get(position);

        //设置商品图片
        ViewUtil.setNoPlaceholder(mContext, bean.getGoodsImg(), holder.civ_jd_goods_pic);

        //设置商品名称
        if (bean.getName() != null) {
            holder.tv_jd_goods_name.setText(bean.getName());
        } else {
            holder.tv_jd_goods_name.setText("");
        }

        //设置商品订单号
        if (bean.getOrderNo() != null) {
            holder.tv_jd_goods_order_id.setText(bean.getOrderNo());
        } else {
            holder.tv_jd_goods_order_id.setText("");
        }

        //设置创建时间
        if (bean.getCreateTime() > 0) {
            holder.tv_jd_goods_order_create_date.setText(TimeUtils.formatTime(bean.getCreateTime(), "yyyy年MM月dd日 HH:mm") + " 创建");
        } else {
            holder.tv_jd_goods_order_create_date.setText("");
        }

        // This settlement text is only a default; the status switch below can overwrite the same
        // view.
        if (bean.getClearingTime() > 0) {
            holder.tv_jd_goods_order_end_date.setText(TimeUtils.formatTime(bean.getClearingTime(), "yyyy年MM月dd日 HH:mm") + " 结算");
        } else {
            holder.tv_jd_goods_order_end_date.setText("");
        }
        //设置订单的原价
        holder.tv_jd_goods_original_price.setText("¥" + bean.getPrice());
        //设置预估收益
        holder.tv_jd_goods_order_benefit.setText(String.valueOf(bean.getCommission()));

        // The bean is stored on the row so the click handler reads the item the row was last bound
        // to, even after the holder is reused for another position.
        holder.lin_item.setTag(bean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                IncomeBean.ListBean object = (IncomeBean.ListBean) v.getTag();
                if (listener != null && object != null) {
                    listener.onItemClick(object);
                }
            }
        });

        // Status decides the final text of the end-date line: "1" shows the paid label; "2" shows
        // the settlement time or, without one, the settled label; "3" shows the expired label. Any
        // other value or null leaves the text set above.
        if (bean.getStatus() != null) {
            switch (bean.getStatus()) {
                case "1": //已付款
                    holder.tv_jd_goods_order_end_date.setText("已支付");
                    break;
                case "2": //已成功
                    if (bean.getClearingTime() > 0) {
                        holder.tv_jd_goods_order_end_date.setText(TimeUtils.formatTime(bean.getClearingTime(), "yyyy年MM月dd日 HH:mm") + " 结算");
                    } else {
                        holder.tv_jd_goods_order_end_date.setText("已结算");
                    }
                    break;
                case "3": //已失效
                    holder.tv_jd_goods_order_end_date.setText("已失效");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return goods_list.size() > 0 ? goods_list.size() : 0;
    }

    /**
     * Holds the row's views, looked up once when the holder is created so binding only sets their
     * content.
     */
    protected class JdongOrderDetailsHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin_item;
        private CornerImageView civ_jd_goods_pic;
        private TextView tv_jd_goods_name;
        private TextView tv_jd_goods_original_price;
        private TextView tv_jd_goods_order_id;//订单id
        private TextView tv_jd_goods_order_create_date; //订单生成时间
        private TextView tv_jd_goods_order_end_date; //订单结束时间
        private TextView tv_jd_goods_order_benefit;//订单收益

        public JdongOrderDetailsHolder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            civ_jd_goods_pic = itemView.findViewById(R.id.civ_jd_goods_pic);
            tv_jd_goods_name = itemView.findViewById(R.id.tv_jd_goods_name);
            tv_jd_goods_original_price = itemView.findViewById(R.id.tv_jd_goods_original_price);
            tv_jd_goods_order_id = itemView.findViewById(R.id.tv_jd_goods_order_id);
            tv_jd_goods_order_benefit = itemView.findViewById(R.id.tv_jd_goods_order_benefit);
            tv_jd_goods_order_create_date = itemView.findViewById(R.id.tv_jd_goods_order_create_date);
            tv_jd_goods_order_end_date = itemView.findViewById(R.id.tv_jd_goods_order_end_date);
        }
    }
}
