/*
 * Lists free-bill entries of type MyFreeBillBean.ListBean in the item_freebill row layout, filling
 * picture, title, price and order number for each. setList replaces the adapter-owned list and
 * addList appends to it; both end in notifyDataSetChanged. After that, onBindViewHolder hands each
 * position to ViewHolder.setData, which reads the outer list directly. The lost-time row of the
 * layout is hidden for every entry.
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

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.MyFreeBillBean;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeBillDJLAdapter extends RecyclerView.Adapter<FreeBillDJLAdapter.ViewHolder> {
    private List<MyFreeBillBean.ListBean> listBean = new ArrayList<>();
    private Context context;

    public FreeBillDJLAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces rather than appends: the old entries are cleared first, then the shared addList
     * path adds the new ones and triggers the redraw. The list passed in must be non-null because
     * addAll is called on it.
     */
    public void setList(List<MyFreeBillBean.ListBean> list) {
        if (listBean.size() > 0) {
            listBean.clear();
        }
        addList(list);
    }

    public void addList(List<MyFreeBillBean.ListBean> list) {
        listBean.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public FreeBillDJLAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_freebill, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FreeBillDJLAdapter.ViewHolder holder, int position) {
        // The size guard skips binding when the list is empty. RecyclerView only binds positions
        // below getItemCount, so whenever entries are present the position is a valid index.
        if (listBean.size() > 0) {
            holder.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return listBean.size() > 0 ? listBean.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_freebill_pic;
        TextView tv_freebill_title;
        TextView tv_freebill_price;
        TextView tv_freebill_orderid;
        TextView tv_freebill_lasttime;
        LinearLayout ll_lostTime_layout;
        LinearLayout ll_orderid_layout;
        LinearLayout ll_lasttime_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_freebill_pic = (ImageView) itemView.findViewById(R.id.iv_freebill_pic);
            tv_freebill_title = (TextView) itemView.findViewById(R.id.tv_freebill_title);
            tv_freebill_price = (TextView) itemView.findViewById(R.id.tv_freebill_price);
            tv_freebill_orderid = (TextView) itemView.findViewById(R.id.tv_freebill_orderid);
            tv_freebill_lasttime = (TextView) itemView.findViewById(R.id.tv_freebill_lasttime);
            ll_orderid_layout = (LinearLayout) itemView.findViewById(R.id.ll_orderid_layout);
            ll_lasttime_layout = (LinearLayout) itemView.findViewById(R.id.ll_lasttime_layout);
            ll_lostTime_layout = (LinearLayout) itemView.findViewById(R.id.ll_lostTime_layout);

        }

        /**
         * Every field is read through listBean.get(position), so the holder shows whatever entry
         * currently sits at that index in the adapter's list. A null entry leaves all views as
         * they were.
         */
        public void setData(int position) {
            if (listBean.get(position) != null) {
                //商品图片
                String goodspic = "";
                if (listBean.get(position).getGoodsPic() != null) {
                    goodspic = listBean.get(position).getGoodsPic();
                }
                if (listBean.get(position).getGoodsPic() != null) {
                    // A picture URL starting with "//" has no scheme, so "http:" is prefixed to
                    // give the loader an absolute URL; any other value is passed on unchanged.
                    if (goodspic.startsWith("//")) {
                        goodspic = "http:" + listBean.get(position).getGoodsPic();
                    } else {
                        goodspic = listBean.get(position).getGoodsPic();
                    }
                    ViewUtil.setImageNoPlaceholder(context, goodspic, iv_freebill_pic);
                }
                //商品名字
                if (listBean.get(position).getGoodsName() != null
                        && !"".equals(listBean.get(position).getGoodsName())) {
                    // A null or empty name clears the title text.
                    tv_freebill_title.setText(listBean.get(position).getGoodsName());
                } else {
                    tv_freebill_title.setText("");
                }
                //商品价格
                if (listBean.get(position).getPrice() != null
                        && !"".equals(listBean.get(position).getPrice())) {
                    // The price is prefixed with the ￥ sign, so "9.9" shows as "￥9.9". A null or
                    // empty price clears the text instead of showing a bare sign.
                    tv_freebill_price.setText("￥" + listBean.get(position).getPrice());
                } else {
                    tv_freebill_price.setText("");
                }
                //交易订单号
                if (listBean.get(position).getOrderNo() != null
                        && !"".equals(listBean.get(position).getOrderNo())) {
                    tv_freebill_orderid.setText(listBean.get(position).getOrderNo());
                    // The order-id row is made visible here and hidden otherwise.
                    ll_orderid_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_orderid_layout.setVisibility(View.GONE);
                }
                // The lost-time row is hidden for every entry bound here.
                ll_lostTime_layout.setVisibility(View.GONE);
            }

        }
    }
}
