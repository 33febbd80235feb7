/*
 * Lists wallet records as rows, showing a date header on a row only when its formatted date
 * differs from the previous row's. setList replaces the records and addList appends more, and both
 * refresh the view. showAllMoney stores a total and a type code that every row reads when it is
 * bound. It does not refresh on its own, so it should be called before rows are bound or be
 * followed by a refresh.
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
import com.sdk.jf.core.bean.WalletRecordBean;
import com.sdk.jf.core.tool.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BillingDetailsAdapter extends RecyclerView.Adapter<BillingDetailsAdapter.BDHolder> {

    private Context mContext;
    private List<WalletRecordBean.ListBean> mList = new ArrayList<>();
    private String mType;
    /**
     * -1 means no total has been supplied, and while it stays -1 the header total text is left as
     * it is.
     */
    private long allMoney = -1;

    public BillingDetailsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears the current records, then delegates to addList, which does the single refresh.
     */
    public void setList(List<WalletRecordBean.ListBean> list) {
        if (mList.size() > 0) mList.clear();

        addList(list);
    }

    public void showAllMoney(long allMoney, String type) {
        this.allMoney = allMoney;
        this.mType = type;
    }

    /**
     * The incoming list must not be null, since addAll is called on it directly.
     */
    public void addList(List<WalletRecordBean.ListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BDHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_billingdetails, parent, false);
        return new BDHolder(view);
    }

    @Override
    public void onBindViewHolder(BDHolder holder, int position) {
        WalletRecordBean.ListBean incomeMoneyBeen = mList.get(position);
        // The header shows on row 0 and on any row whose date string differs from the previous
        // row's; e.g. two records with the same date show the header only above the first. If
        // either time is -1, the header visibility is not changed.
        if (position > 0) {
            WalletRecordBean.ListBean incomeMoneyBeen1 = mList.get(position - 1);
            if (incomeMoneyBeen1.getCreateTime() != -1 && incomeMoneyBeen.getCreateTime() != -1) {
                String date = TimeUtils.getYearDate(incomeMoneyBeen.getCreateTime());
                String date1 = TimeUtils.getYearDate(incomeMoneyBeen1.getCreateTime());
                if (date.equals(date1)) {
                    if (holder.lkBDHeader.getVisibility() == View.VISIBLE) {
                        holder.lkBDHeader.setVisibility(View.GONE);
                    }
                } else {
                    if (holder.lkBDHeader.getVisibility() == View.GONE) {
                        holder.lkBDHeader.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            if (holder.lkBDHeader.getVisibility() == View.GONE) {
                holder.lkBDHeader.setVisibility(View.VISIBLE);
            }
        }
        // Type code "3" hides the income amount line; any other value, including null, shows it.
        if ("3".equals(mType)) {
            if (holder.lkBillingIncomeMoney.getVisibility() == View.VISIBLE) {
                holder.lkBillingIncomeMoney.setVisibility(View.GONE);
            }
        } else {
            if (holder.lkBillingIncomeMoney.getVisibility() == View.GONE) {
                holder.lkBillingIncomeMoney.setVisibility(View.VISIBLE);
            }
        }
        if (allMoney != -1) {
            holder.lkBillingDetailsMoney.setText("提现 ¥ " + allMoney);
        }
        if (incomeMoneyBeen.getCreateTime() != -1) {
            holder.lkBillingDetailsTime.setText(TimeUtils.getYearDate(incomeMoneyBeen.getCreateTime()));
        }
        holder.lkBdWithdraw.setText(incomeMoneyBeen.getTypeName());
        // Positive amounts get an explicit plus sign; zero and negative amounts print as they are,
        // so negatives keep their own minus.
        if (incomeMoneyBeen.getAmount() > 0) {
            holder.lkBdMoney.setText("+" + incomeMoneyBeen.getAmount());
        } else {
            holder.lkBdMoney.setText(incomeMoneyBeen.getAmount() + "");
        }
        // Records with time -1 get no date text set.
        if (incomeMoneyBeen.getCreateTime() != -1) {
            holder.lkDate.setText(TimeUtils.getTodayDateTime(incomeMoneyBeen.getCreateTime()));
        }


    }

    @Override
    public int getItemCount() {
        return mList.size() > 0 ? mList.size() : 0;
    }

    public class BDHolder extends RecyclerView.ViewHolder {
        TextView lkBillingDetailsTime;
        TextView lkBillingDetailsMoney;
        TextView lkBdWithdraw;
        TextView lkDate;
        TextView lkBdMoney;
        LinearLayout lkBDHeader;
        TextView lkBillingIncomeMoney;

        public BDHolder(View itemView) {
            super(itemView);

            lkBillingDetailsTime = ((TextView) itemView.findViewById(R.id.lk_billingDetails_time));
            lkBillingDetailsMoney = ((TextView) itemView.findViewById(R.id.lk_billingDetails_money));
            lkBdWithdraw = ((TextView) itemView.findViewById(R.id.lk_bd_withdraw));
            lkDate = ((TextView) itemView.findViewById(R.id.lk_date));
            lkBdMoney = ((TextView) itemView.findViewById(R.id.lk_bd_money));
            lkBDHeader = ((LinearLayout) itemView.findViewById(R.id.lk_bd_header));
            lkBillingIncomeMoney = ((TextView) itemView.findViewById(R.id.lk_billingIncome_money));
        }
    }
}
