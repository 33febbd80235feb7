/*
 * Shows results of an order search: a count of all orders found and a RecyclerView that first
 * lists at most three of them, with a link that expands it to the full set. setList keeps the
 * whole list in allList and copies up to its first three entries into threeList, which then
 * becomes mList, the list the inner adapter reads. Tapping the see-all text replaces mList's
 * contents with allList, resizes the RecyclerView to five times the first row's height and hides
 * the link. The count text is read from allList only in initData.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.FillOrderBean;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：活动订单查询结果dialog
 */
public class OrderSerachActiveDialog extends BaseDialog {
    private View view;
    private TextView tv_order_count, tv_see_all;
    private LinearLayout ll_see_all;
    private TextView btn_colse;
    private SerachActiveOrderAdapter mActiveOrderAdapter;
    private RecyclerView recyclerView;
    private Context mContext;

    /**
     * Read by the inner adapter. After setList it is the same object as threeList, so checkList's
     * clear also empties threeList.
     */
    private List<FillOrderBean> mList = new ArrayList<>();

    private List<FillOrderBean> threeList = new ArrayList<>();

    private List<FillOrderBean> allList = new ArrayList<>();

    public OrderSerachActiveDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mActiveOrderAdapter = new SerachActiveOrderAdapter();
    }


    /**
     * A null or empty list returns early and leaves all three lists unchanged, so the count then
     * shows 0 if nothing was set before. With 5 orders, allList holds 5 and threeList the first 3.
     * With 2 orders, both hold the same 2.
     */
    public void setList(List<FillOrderBean> mList) {
        if (mList == null || mList.size() == 0) {
            return;
        } else {
            this.allList = mList;
            if (mList.size() > 3) {
                threeList.add(mList.get(0));
                threeList.add(mList.get(1));
                threeList.add(mList.get(2));
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    threeList.add(mList.get(i));
                }
            }
            this.mList = threeList;
        }
    }

    /**
     * The widgets and layout manager are set up here, so the manager exists before initData
     * attaches the adapter.
     */
    @Override
    public View setDialogContentView() {
        view = View.inflate(mContext, R.layout.dialog_order_serach_active, null);
        tv_order_count = (TextView) view.findViewById(R.id.tv_order_count);
        ll_see_all = (LinearLayout) view.findViewById(R.id.ll_see_all);
        tv_see_all = (TextView) view.findViewById(R.id.tv_see_all);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        btn_colse = (TextView) view.findViewById(R.id.btn_colse);

        return view;
    }

    @Override
    public void initView() {
        setWindowDispalay(0.9, -1);
        setCancelable(true);
        setStyleAnimtion(R.style.dialog_anim_ios);
    }

    @Override
    public void initData() {
        recyclerView.setAdapter(mActiveOrderAdapter);

        // With 7 orders found, the text reports 7 even though only 3 rows are listed.
        tv_order_count.setText("本次获取到" + allList.size() + "个订单，点击");
    }

    @Override
    public void initListener() {
        btn_colse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        tv_see_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // getChildAt(0) is null when no row has been laid out, for example with an empty
                // list. The tap then does nothing and the link stays visible.
                if (recyclerView.getLayoutManager() == null
                        || recyclerView.getLayoutManager().getChildAt(0) == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // The first row's height is used as the height of every row. A 150 px row gives a
                // 750 px list, and any rows beyond five scroll.
                layoutParams.height = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 5;
                // Clears mList, adds every entry of allList and calls notifyDataSetChanged so all
                // rows rebind.
                mActiveOrderAdapter.checkList(allList);
                recyclerView.setLayoutParams(layoutParams);
                ll_see_all.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Holds no list of its own: it reads the outer mList on each bind and count.
     */
    private class SerachActiveOrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_order, parent, false);

            return new OrderViewHolder(view);
        }

        public void checkList(List<FillOrderBean> list) {
            if (mList.size() > 0) {
                mList.clear();
            }
            mList.addAll(list);
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {

            FillOrderBean fillOrderBean = mList.get(position);

            holder.dotted_line.setVisibility(View.VISIBLE);
            // Only the last row hides the dotted separator. Every other row sets it visible again
            // because holders are recycled.
            if (mList.size() == position + 1) {
                holder.dotted_line.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(fillOrderBean.getOrderId()))
                holder.tv_order_id.setText("订单号:  " + fillOrderBean.getOrderId());
            else
                holder.tv_order_id.setText("");

            if(!StringUtil.isEmpty(fillOrderBean.getCreateTime())){
                holder.tv_order_time.setText("时间:  "+fillOrderBean.getCreateTime());
            } else {
                holder.tv_order_time.setText("");
            }

            // Unlike the id and time, the reward is shown without an empty check.
            holder.tv_order_give.setText("填单奖励:  " + fillOrderBean.getCommission());

        }

        @Override
        public int getItemCount() {
            // A null or empty list yields zero rows.
            if (mList != null && mList.size() > 0) {
                return mList.size();
            }
            return 0;
        }
    }

    private class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_order_id, tv_order_time, tv_order_give;
        private View dotted_line;

        public OrderViewHolder(View itemView) {
            super(itemView);
            dotted_line = itemView.findViewById(R.id.dotted_line);
            tv_order_id = (TextView) itemView.findViewById(R.id.tv_order_id);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_order_give = (TextView) itemView.findViewById(R.id.tv_order_give);
        }
    }
}
