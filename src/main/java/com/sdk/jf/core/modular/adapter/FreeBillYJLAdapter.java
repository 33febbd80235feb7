/*
 * Shows free-bill entries in a RecyclerView. setList replaces the held entries and addList appends
 * to them, and each ends in a full refresh. Each row is inflated from item_freebill, and the
 * holder's setData fills it from the entry at its position. The order-number and award-time rows
 * appear only when their values are non-empty, and setData always hides the lost-time row.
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

public class FreeBillYJLAdapter extends RecyclerView.Adapter<FreeBillYJLAdapter.ViewHolder> {

    private Context context;
    /**
     * Created once and then only cleared or appended to, so setList, addList and the holder all
     * work on this same list.
     */
    private List<MyFreeBillBean.ListBean> listBean = new ArrayList<>();

    public FreeBillYJLAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and then delegates to addList, so an empty argument leaves the adapter empty and
     * still triggers the refresh.
     */
    public void setList(List<MyFreeBillBean.ListBean> listBean) {
        if (this.listBean.size() > 0) {
            this.listBean.clear();
        }
        addList(listBean);
    }

    public void addList(List<MyFreeBillBean.ListBean> listBean) {
        this.listBean.addAll(listBean);
        // A full data-set notification rebinds every visible row; no ranged insert notifications
        // are sent, so appends do not animate.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_freebill, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips binding while the list is empty; getItemCount returns 0 then, so this only matters
        // if a bind races a clear.
        if(listBean.size()>0){
            holder.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        if (listBean.size() > 0) {
            return listBean.size();
        }
        return 0;
    }

    /**
     * Non-static inner class, so setData reads the adapter's listBean and context directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_freebill_pic;

        TextView tv_freebill_title;
        TextView tv_freebill_price;
        LinearLayout ll_orderid_layout;
        TextView tv_freebill_orderid;
        LinearLayout ll_ranktime_layout;
        TextView tv_freebill_ranktime;
        LinearLayout ll_lostTime_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_freebill_pic = itemView.findViewById(R.id.iv_freebill_pic);
            tv_freebill_title = itemView.findViewById(R.id.tv_freebill_title);
            tv_freebill_price = itemView.findViewById(R.id.tv_freebill_price);
            tv_freebill_orderid = itemView.findViewById(R.id.tv_freebill_orderid);
            tv_freebill_ranktime = itemView.findViewById(R.id.tv_freebill_ranktime);

            ll_orderid_layout=itemView.findViewById(R.id.ll_orderid_layout);
            ll_ranktime_layout=itemView.findViewById(R.id.ll_ranktime_layout);
            ll_lostTime_layout=itemView.findViewById(R.id.ll_lostTime_layout);

        }

        public void setData(int position) {
            // A null entry clears the image and texts and hides the optional rows.
            if (listBean.get(position) != null) {

                String picUrl = listBean.get(position).getGoodsPic();
                // A null picture clears the view through Glide so a recycled row does not keep the
                // previous entry's image.
                if (listBean.get(position).getGoodsPic() != null) {
                    // A protocol-relative address beginning with "//" gets the "http:" scheme
                    // prepended before loading; other values load as given.
                    if (picUrl.startsWith("//")) {
                        picUrl = "http:" + picUrl;
                    } else {
                        picUrl = listBean.get(position).getGoodsPic();
                    }

                    ViewUtil.setImageNoPlaceholder(context, picUrl, iv_freebill_pic);
                } else {
                    Glide.clear(iv_freebill_pic);
                }
                if (listBean.get(position).getGoodsName() != null) {
                    tv_freebill_title.setText(listBean.get(position).getGoodsName());
                } else {
                    tv_freebill_title.setText("");
                }
                if (listBean.get(position).getPrice() != null) {
                    // The price is shown with a leading ￥ sign and no number formatting, so the
                    // text is whatever string getPrice returns.
                    tv_freebill_price.setText("￥" + listBean.get(position).getPrice());
                } else {
                    tv_freebill_price.setText("");
                }
                // Null and empty order numbers are treated the same way: the whole row layout is
                // hidden, not just the text.
                if (listBean.get(position).getOrderNo() != null && !"".equals(listBean.get(position).getOrderNo())) {
                    tv_freebill_orderid.setText(listBean.get(position).getOrderNo());
                    ll_orderid_layout.setVisibility(View.VISIBLE);
                }else{
                    ll_orderid_layout.setVisibility(View.GONE);
                }
                if (listBean.get(position).getAwardTime() != null&&!"".equals(listBean.get(position).getAwardTime())) {
                    tv_freebill_ranktime.setText(listBean.get(position).getAwardTime());
                    ll_ranktime_layout.setVisibility(View.VISIBLE);
                }else{
                    ll_ranktime_layout.setVisibility(View.GONE);
                }
                // Every non-null entry has the lost-time row hidden; no branch in this adapter
                // makes it visible.
                ll_lostTime_layout.setVisibility(View.GONE);
            } else {
                Glide.clear(iv_freebill_pic);
                tv_freebill_title.setText("");
                tv_freebill_price.setText("");
                ll_orderid_layout.setVisibility(View.GONE);
                ll_ranktime_layout.setVisibility(View.GONE);
                ll_lostTime_layout.setVisibility(View.GONE);
            }

        }


    }
}
