/*
 * Shows a list of entries, each with a picture, title, price and count, plus optional order-number
 * and status rows. setList replaces and addList appends to one backing list, and both trigger a
 * full rebind. onBindViewHolder passes the position to the holder's setData, which reads the entry
 * and fills or hides each view.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.MyFreeBillBean;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeBillSXAdapter extends RecyclerView.Adapter<FreeBillSXAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list, never null, filled by addList. The holder reads it directly because ViewHolder
     * is an inner, non-static class.
     */
    private List<MyFreeBillBean.ListBean> listBean = new ArrayList<>();

    public FreeBillSXAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MyFreeBillBean.ListBean> list) {
        // Clearing before addList turns setList into a replace; addList's notification covers both
        // steps.
        if (listBean.size() > 0)
            listBean.clear();
        addList(list);
    }

    public void addList(List<MyFreeBillBean.ListBean> list) {
        listBean.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_freebill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips binding when the list is empty. With a non-empty list, every position below
        // getItemCount indexes a valid entry.
        if (listBean.size() > 0) {
            holder.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 when the list is empty.
        if (listBean.size() > 0) {
            return listBean.size();
        }
        return 0;
    }

    /**
     * Non-static, so setData can reach the adapter's context and backing list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_freebill_pic;
        TextView tv_freebill_title;
        TextView tv_freebill_price;
        TextView tv_freebill_orderid;
        LinearLayout ll_orderid_layout;
        TextView tv_freebill_number;
        LinearLayout ll_freebill_number;
        LinearLayout ll_lostTime_layout;
        TextView tv_freebill_state;

        public ViewHolder(View view) {
            super(view);
            iv_freebill_pic = view.findViewById(R.id.iv_freebill_pic);
            tv_freebill_title = view.findViewById(R.id.tv_freebill_title);
            tv_freebill_price = view.findViewById(R.id.tv_freebill_price);
            tv_freebill_orderid = view.findViewById(R.id.tv_freebill_orderid);
            ll_orderid_layout = view.findViewById(R.id.ll_orderid_layout);
            tv_freebill_number = view.findViewById(R.id.tv_freebill_number);
            ll_freebill_number = view.findViewById(R.id.ll_freebill_number);
            ll_lostTime_layout = view.findViewById(R.id.ll_lostTime_layout);
            tv_freebill_state = view.findViewById(R.id.tv_freebill_state);
        }

        /**
         * Binds one entry. Each text field is cleared when its value is null, and null
         * entries are skipped entirely.
         */
        public void setData(int position) {
            if (listBean.get(position) != null) {
                String imagUrl = listBean.get(position).getGoodsPic();
                // A picture starting with "//" gets an "http:" prefix; other values are passed on
                // unchanged.
                if (listBean.get(position).getGoodsPic() != null) {
                    if (imagUrl.startsWith("//")) {
                        imagUrl = "http:" + listBean.get(position).getGoodsPic();
                    } else {
                        imagUrl = listBean.get(position).getGoodsPic();
                    }
                    ViewUtil.setImageNoPlaceholder(context,imagUrl,iv_freebill_pic);
                } else {
                    // A null picture clears whatever image a recycled holder still shows from its
                    // previous entry, and cancels that view's pending Glide load.
                    Glide.clear(iv_freebill_pic);
                }

                if (listBean.get(position).getGoodsName() != null) {
                    tv_freebill_title.setText(listBean.get(position).getGoodsName());
                } else {
                    tv_freebill_title.setText("");
                }
                if (listBean.get(position).getPrice() != null) {
                    tv_freebill_price.setText("￥" + listBean.get(position).getPrice());
                } else {
                    tv_freebill_price.setText("");
                }

                if (listBean.get(position).getNum() != null) {
                    tv_freebill_number.setText(listBean.get(position).getNum());
                } else {
                    tv_freebill_number.setText("");
                }

                // The order row is hidden when the order number is null or empty. Its text is set
                // only when the row is shown, so a hidden row may still hold an older value.
                if (listBean.get(position).getOrderNo() != null && !"".equals(listBean.get(position).getOrderNo())) {
                    tv_freebill_orderid.setText(listBean.get(position).getOrderNo());
                    ll_orderid_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_orderid_layout.setVisibility(View.GONE);
                }

                // The status row follows the same rule: it is shown with the status text only when
                // that text is non-empty.
                if (listBean.get(position).getStatusText() != null && !"".equals(listBean.get(position).getStatusText())) {
                    ll_lostTime_layout.setVisibility(View.VISIBLE);
                    tv_freebill_state.setText(listBean.get(position).getStatusText());
                } else {
                    ll_lostTime_layout.setVisibility(View.GONE);
                }
            }
        }
    }
}
