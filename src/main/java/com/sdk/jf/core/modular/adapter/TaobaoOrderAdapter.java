/*
 * Shows a list of order rows in a RecyclerView, each row inflated from item_taobao_order and
 * filled from one TaobaoOrderBean. Callers supply data through refreshData, which either replaces
 * or extends the single backing list, or empty it through clear; both then redraw the whole list.
 * onBindViewHolder reads the bean at the bound position and sets the status badge, order number,
 * date, first goods entry and amount. ViewHolder caches the view lookups and the status text's
 * original colors so that recycled rows can be reset before each bind.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.TaobaoOrderRsp;
import com.sdk.jf.core.modular.view.RoundCornerImageView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TaobaoOrderAdapter extends RecyclerView.Adapter<TaobaoOrderAdapter.ViewHolder> {
    /**
     * The adapter's own backing list; refreshData copies the caller's elements in with addAll, so
     * later changes to the caller's list do not reach the rows.
     */
    private List<TaobaoOrderRsp.TaobaoOrderBean> mList = new ArrayList<>();
    private Context mContext;

    public TaobaoOrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * With isRefresh true the current rows are replaced, otherwise the new rows are appended, e.g.
     * 10 existing rows plus a page of 10 gives 20. A null argument is ignored and nothing is
     * redrawn.
     */
    public void refreshData(List<TaobaoOrderRsp.TaobaoOrderBean> listBeans, boolean isRefresh) {
        if (listBeans == null || mList == null) {
            return;
        }
        if (isRefresh) {
            if (mList.size() > 0) {
                mList.clear();
            }
        }
        mList.addAll(listBeans);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mList.size() > 0)
            mList.clear();
        // Notifies even when the list was already empty, so the view is always redrawn.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_taobao_order, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        TaobaoOrderRsp.TaobaoOrderBean taobaoOrderBean = mList.get(i);
        // Holders are recycled and may still carry the previous row's visible badge and white
        // text, so both are reset to hidden and to the colors captured at construction before the
        // status is chosen.
        viewHolder.cvCardView.setVisibility(View.INVISIBLE);
        viewHolder.tvGoodsStauts.setTextColor(viewHolder.defaultStatusColors);
        // Statuses 3, 2 and 4 each show the badge with their own background color and label, and
        // only status 3 switches the label to white. Any other status leaves the badge hidden.
        if (taobaoOrderBean.getStatus() == 3) {
            viewHolder.cvCardView.setVisibility(View.VISIBLE);
            viewHolder.cvCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.mycolor_theme));
            viewHolder.tvGoodsStauts.setText("已存入");
            viewHolder.tvGoodsStauts.setTextColor(mContext.getResources().getColor(R.color.my_white));

        } else if (taobaoOrderBean.getStatus() == 2) {
            viewHolder.cvCardView.setVisibility(View.VISIBLE);
            viewHolder.cvCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.taobao_order_status_color_ing));
            viewHolder.tvGoodsStauts.setText("进行中");
        } else if (taobaoOrderBean.getStatus() == 4) {
            viewHolder.cvCardView.setVisibility(View.VISIBLE);
            viewHolder.cvCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.taobao_order_status_color_miss));
            viewHolder.tvGoodsStauts.setText("已失效");
        } else {
            viewHolder.cvCardView.setVisibility(View.INVISIBLE);
        }
        // An empty order number still writes the prefix, so the row never keeps a recycled number.
        if (!StringUtil.isEmpty(taobaoOrderBean.getOrderNo())) {
            viewHolder.tvOrderNumber.setText("订单号：" + taobaoOrderBean.getOrderNo());

        } else {
            viewHolder.tvOrderNumber.setText("订单号：");
        }
        // Keeps the first ten characters of the creation time. Values of nine characters or fewer
        // are skipped, and the date view is not updated.
        if (!StringUtil.isEmpty(taobaoOrderBean.getCreateTime()) && taobaoOrderBean.getCreateTime().length() > 9) {
            String combine = taobaoOrderBean.getCreateTime().substring(0, 10);
            viewHolder.tvGoodsDate.setText(combine);
        }
        List<TaobaoOrderRsp.TaobaoOrderDetailsBean> details = taobaoOrderBean.getDetails();
        // Only the first detail entry supplies the name and picture, and the image is loaded only
        // when its address is non-empty.
        if (details != null && details.size() > 0) {
            viewHolder.tvGoodsName.setText(details.get(0).getGoodsName());
            if (!StringUtil.isEmpty(details.get(0).getPic())) {
                ViewUtil.setImage(mContext, details.get(0).getPic(), viewHolder.ivGoodsPic);
            }
        }
        // The amount is joined as returned between the prefix and the unit, with no formatting or
        // rounding.
        viewHolder.tvGoodsPrice.setText("订单金额：" + taobaoOrderBean.getAmount()+"元");

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is empty, otherwise its size.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rvItem;
        TextView tvOrderNumber;
        TextView tvGoodsDate;
        RoundCornerImageView ivGoodsPic;
        TextView tvGoodsName;
        TextView tvGoodsPrice;
        CardView cvCardView;
        TextView tvGoodsStauts;
        /**
         * Read from the inflated layout before any bind; onBindViewHolder restores it to undo the
         * white text that status 3 sets.
         */
        ColorStateList defaultStatusColors;
        LinearLayout linIncome;
        TextView tvIncome;

        public ViewHolder(View itemView) {
            super(itemView);
            rvItem = itemView.findViewById(R.id.rv_item);
            tvOrderNumber = itemView.findViewById(R.id.tv_order_number);
            tvGoodsDate = itemView.findViewById(R.id.tv_goods_date);
            ivGoodsPic = itemView.findViewById(R.id.iv_goods_pic);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            cvCardView = itemView.findViewById(R.id.cv_cardView);
            tvGoodsStauts = itemView.findViewById(R.id.tv_goods_stauts);
            defaultStatusColors = tvGoodsStauts.getTextColors();
            linIncome = itemView.findViewById(R.id.lin_income);
            tvIncome = itemView.findViewById(R.id.tv_income);

        }
    }
}
