/*
 * Lists free-bill entries that still await an order number. Each row shows goods details, a live
 * countdown from the entry's rest time, and an input field with a submit button. Data enters
 * through setList, which replaces the adapter-owned list, or addList, which appends to it.
 * onBindViewHolder binds each position through ViewHolder.setData and wires the row click. Row
 * clicks go to OnItemClickListener and submit taps to OnSubMitClickListener; both are called
 * directly from the click handlers, so the host registers them before rows can be tapped.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.MyFreeBillBean;
import com.sdk.jf.core.modular.view.TimerTextView;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FreeBillDXDAdapter extends RecyclerView.Adapter<FreeBillDXDAdapter.ViewHolder> {
    private List<MyFreeBillBean.ListBean> listBean = new ArrayList<>();
    private Context context;
    private OnSubMitClickListener subMitClickListener;

    public FreeBillDXDAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the old entries and reuses addList, so a replacement and an append both end with one
     * full redraw. The list passed in must be non-null.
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

    public void setOnSubMitClickListener(OnSubMitClickListener listener) {
        this.subMitClickListener = listener;
    }

    /**
     * Receives the entry's free-order id, the text typed at the moment of the click, the EditText
     * itself so the host can read or reset it, and the bound position.
     */
    public interface OnSubMitClickListener {
        void subMitOrder(int id, String orderId, EditText editText, int position);
    }

    private OnItemClickListener listener;
    /**
     * Receives the whole backing list and the clicked position, so the host can read any entry,
     * not only the clicked one.
     */
    public interface OnItemClickListener {
        void onItemClick(List<MyFreeBillBean.ListBean> list, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public FreeBillDXDAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_freebill, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(FreeBillDXDAdapter.ViewHolder holder, int position) {
        // A fresh click listener is set on every bind and captures that bind's position. A later
        // rebind after items move replaces it with one holding the new index.
        if (listBean != null & listBean.size() > 0) {
            holder.setData(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(listBean, position);
                }
            });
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
        TextView tv_freebill_number;
        TextView tv_freebill_orderid;
        TextView tv_freebill_lasttime;
        TextView tv_freebill_ranktime;
        TextView tv_freebill_state;
        TimerTextView tv_freebill_validtime;
        EditText et_freebill_ordernumer;
        TextView tv_freebill_submit;
        LinearLayout ll_freebill_number;
        LinearLayout ll_validtime_layout;
        LinearLayout ll_et_submit_layout;
        LinearLayout ll_lostTime_layout;
        /**
         * Kept per holder so the next bind can detach the watcher installed by the previous one
         * before adding its own.
         */
        TextWatcher orderNumberWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_freebill_pic = (ImageView) itemView.findViewById(R.id.iv_freebill_pic);
            tv_freebill_title = (TextView) itemView.findViewById(R.id.tv_freebill_title);
            tv_freebill_price = (TextView) itemView.findViewById(R.id.tv_freebill_price);
            tv_freebill_number = (TextView) itemView.findViewById(R.id.tv_freebill_number);
            tv_freebill_orderid = (TextView) itemView.findViewById(R.id.tv_freebill_orderid);
            tv_freebill_lasttime = (TextView) itemView.findViewById(R.id.tv_freebill_lasttime);
            tv_freebill_ranktime = (TextView) itemView.findViewById(R.id.tv_freebill_ranktime);
            tv_freebill_state = (TextView) itemView.findViewById(R.id.tv_freebill_state);
            tv_freebill_validtime = (TimerTextView) itemView.findViewById(R.id.tv_freebill_validtime);
            et_freebill_ordernumer = (EditText) itemView.findViewById(R.id.et_freebill_ordernumer);
            tv_freebill_submit = (TextView) itemView.findViewById(R.id.tv_freebill_submit);
            ll_freebill_number = (LinearLayout) itemView.findViewById(R.id.ll_freebill_number);
            ll_validtime_layout = (LinearLayout) itemView.findViewById(R.id.ll_validtime_layout);
            ll_et_submit_layout = (LinearLayout) itemView.findViewById(R.id.ll_et_submit_layout);
            ll_lostTime_layout = (LinearLayout) itemView.findViewById(R.id.ll_lostTime_layout);
        }

        public void setData(final int position) {
            if (listBean.get(position) != null) {
                //商品图片
                if (listBean.get(position).getGoodsPic() != null) {
                    // Picture URLs beginning with "//" get "http:" prefixed; all others pass
                    // through unchanged.
                    String goodspic = listBean.get(position).getGoodsPic().startsWith("//") ? "http:" + listBean.get(position).getGoodsPic()
                            : listBean.get(position).getGoodsPic();
                    ViewUtil.showImageNoScaleType(context, goodspic, iv_freebill_pic);
                }
                //商品名字
                if (listBean.get(position).getGoodsName() != null
                        && !"".equals(listBean.get(position).getGoodsName())) {
                    tv_freebill_title.setText(listBean.get(position).getGoodsName());
                } else {
                    tv_freebill_title.setText("");
                }
                //商品价格
                if (listBean.get(position).getPrice() != null
                        && !"".equals(listBean.get(position).getPrice())) {
                    tv_freebill_price.setText("￥" + listBean.get(position).getPrice());
                } else {
                    tv_freebill_price.setText("");
                }
                //商品数量
                if (listBean.get(position).getNum() != null) {
                    tv_freebill_number.setText(listBean.get(position).getNum());
                }
                //倒计时
                if (listBean.get(position).getRestTime() > 0) {
                    // The timer is loaded and started unless this view is already counting down
                    // this same entry, so rebinding a row does not restart its running countdown,
                    // while a view recycled for another entry takes that entry's time.
                    if (!tv_freebill_validtime.isRun() || tv_freebill_validtime.getTag() != listBean.get(position)) {
                        tv_freebill_validtime.setTag(listBean.get(position));
                        tv_freebill_validtime.setTimes(listBean.get(position).getRestTime());
                        tv_freebill_validtime.start();
                    }
                } else {
                    // A rest time of zero or less stops any countdown left from the view's
                    // previous entry and shows "00:00".
                    tv_freebill_validtime.stop();
                    tv_freebill_validtime.setText("00:00");
                }
                // Both rows are shown on every bind, so this adapter always offers the countdown
                // and the order-number entry. FreeBillDJLAdapter, which inflates the same
                // item_freebill layout, never sets them.
                ll_validtime_layout.setVisibility(View.VISIBLE);
                ll_et_submit_layout.setVisibility(View.VISIBLE);

                // The handler reads the field's text only when tapped, so it submits whatever the
                // user typed last. It sends that text with the free-order id of the entry at the
                // position captured for this bind.
                tv_freebill_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subMitClickListener.subMitOrder(listBean.get(position).getFreeOrderId(), et_freebill_ordernumer.getText().toString(),
                                et_freebill_ordernumer, position);
                    }
                });

                // Each bind clears the field and replaces this holder's watcher on it. Any edit
                // resets the button to the "提交" label and the theme background.
                if (orderNumberWatcher != null) {
                    et_freebill_ordernumer.removeTextChangedListener(orderNumberWatcher);
                }
                // The field is cleared after the old watcher is removed and before the new one is
                // added. This reset therefore fires no watcher and leaves the button as it is;
                // only later user edits reach afterTextChanged.
                et_freebill_ordernumer.setText("");
                orderNumberWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        tv_freebill_submit.setText("提交");
                        tv_freebill_submit.setBackgroundResource(R.drawable.bg_theme);
                    }
                };
                et_freebill_ordernumer.addTextChangedListener(orderNumberWatcher);

                // A callback with an empty refresh is installed on every bind, replacing any
                // callback left on the recycled timer.
                tv_freebill_validtime.SetCallback(new TimerTextView.OnTimeTextListener() {
                    @Override
                    public void refresh() {

                    }
                });

                // The lost-time row is hidden for every entry, as in the other free-bill adapter.
                ll_lostTime_layout.setVisibility(View.GONE);
            }

        }
    }
}
