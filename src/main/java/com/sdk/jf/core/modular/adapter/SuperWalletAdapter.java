/*
 * Shows a single wallet summary card built from a SuperWalletMoneyBean: rate, today's amount,
 * principal, income, available amount and count, each passed to a rolling number animation.
 * setData stores the bean and redraws, and the card exists only while a bean is set. When the rate
 * is positive, a ProgressRunnable posted to the outer arc view steps both arc views up together,
 * and the update-time text is filled with the current time. Taps on three of the blocks are
 * reported to an OnIndexClickListener as indices 0, 1 and 2.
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
import com.sdk.jf.core.bean.SuperWalletMoneyBean;
import com.sdk.jf.core.modular.view.ArcProgressView;
import com.sdk.jf.core.modular.view.RollNumberAnim;
import com.sdk.jf.core.tool.time.TimeUtils;

public class SuperWalletAdapter extends RecyclerView.Adapter<SuperWalletAdapter.ViewHolder>{
    private Context mContext;
    private OnIndexClickListener mOnIndexClickListener;
    private SuperWalletMoneyBean mBean;
    /**
     * The card is a single row, so the item count is either this value or zero.
     */
    private static final int ITEM_SIZE = 1;
    public SuperWalletAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Passing null hides the card, because getItemCount then returns zero.
     */
    public void setData(SuperWalletMoneyBean bean){
        this.mBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public SuperWalletAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_super_wallet, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Runs only when mBean is non-null, since getItemCount reports no row otherwise.
     */
    @Override
    public void onBindViewHolder(SuperWalletAdapter.ViewHolder holder, int  position) {

        // One RollNumberAnim drives all six values, and the double values are cast to float for
        // startAnim.
        RollNumberAnim rollNumberAnim=new RollNumberAnim();
        rollNumberAnim.startAnim(holder.tvYearMonry,(float)mBean.getYearRate());
        rollNumberAnim.startAnim(holder.tvTodayMoney,(float)mBean.getAmountToday());
        rollNumberAnim.startAnim(holder.tvConsumeTotalMoney,(float)mBean.getPrincipal());
        rollNumberAnim.startAnim(holder.tvCumulativeProfitMoney,(float)mBean.getIncome());
        rollNumberAnim.startAnim(holder.tvUsableMoney,(float)mBean.getAmount());
        rollNumberAnim.startAnim(holder.tvDepositCount,mBean.getCount());

        // A zero or negative rate resets both arcs to 0 and leaves the update-time text untouched.
        // A positive rate starts the arc fill and stamps the current time as formatted by
        // TimeUtils.
        if(mBean.getYearRate()>0){
            ProgressRunnable runnable = new ProgressRunnable(holder.arcProgressOuts, holder.arcProgress);
            // Posting to the view runs the first step from its message queue rather than inside
            // binding.
            holder.arcProgressOuts.post(runnable);
            String time = TimeUtils.getLongToFormatTime(System.currentTimeMillis());
            holder.tvUpDate.setText("更新时间："+time);
        }else {
            holder.arcProgressOuts.setProgress(0);
            holder.arcProgress.setProgress(0);
        }
        // Click handlers are attached only if the listener was set before this bind; setting it
        // later takes effect at the next rebind. The deposit-count block gets no handler.
        if(mOnIndexClickListener!=null){
            holder.linConsumeTotalMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 is the principal block, 1 the income block and 2 the
                    // available-amount block.
                    mOnIndexClickListener.onItemClick(0);
                }
            });
            holder.linCumulativeProfitMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnIndexClickListener.onItemClick(1);
                }
            });
            holder.linUsableMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnIndexClickListener.onItemClick(2);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (mBean != null) {
            return ITEM_SIZE;
        }
        return 0;
    }


    /**
     * Fills both arcs from 0 to 70 in steps of one, one step per run, with each run rescheduled 5
     * ms later. So at least 70 × 5 = 350 ms pass before the arcs reach 70. The target of 70 is
     * fixed and does not depend on the bean's rate.
     */
    private class ProgressRunnable implements Runnable {

        private final int PERTIME = 5;
        /**
         * Step counter shared by both arcs. It lives in the runnable, so each bind starts a new
         * fill from 0.
         */
        private int mProgrss = 0;

        private ArcProgressView mArcProgressOuts;
        private ArcProgressView mArcProgress;

        ProgressRunnable(ArcProgressView mArcProgressOuts, ArcProgressView mArcProgress) {

            this.mArcProgressOuts = mArcProgressOuts;
            this.mArcProgress = mArcProgress;
        }

        @Override
        public void run() {

            if (mArcProgressOuts == null || mArcProgress == null) {
                return;
            }
            if (mProgrss < 70) {
                mProgrss++;
                mArcProgressOuts.setProgress(mProgrss);
                mArcProgress.setProgress(mProgrss);
                // Removing pending posts of this runnable before posting again keeps at most one
                // step queued on the outer view.
                mArcProgressOuts.removeCallbacks(this);
                mArcProgressOuts.postDelayed(this, PERTIME);
            } else {
                mArcProgressOuts.setProgress(mProgrss);
                mArcProgress.setProgress(mProgrss);
                mArcProgressOuts.removeCallbacks(this);
            }
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ArcProgressView arcProgressOuts;
        ArcProgressView arcProgress;
        TextView tvYearMonry;
        TextView tvUpDate;
        TextView tvTodayMoney;
        LinearLayout linConsumeTotalMoney;
        TextView tvConsumeTotalMoney;
        LinearLayout linUsableMoney;
        TextView tvUsableMoney;
        LinearLayout linCumulativeProfitMoney;
        TextView tvCumulativeProfitMoney;
        LinearLayout linDepositCount;
        TextView tvDepositCount;

        public ViewHolder(View itemView) {
            super(itemView);
            arcProgressOuts = (ArcProgressView)itemView. findViewById(R.id.arc_progress_outs);
            arcProgress = (ArcProgressView) itemView.findViewById(R.id.arc_progress);
            tvYearMonry = (TextView) itemView.findViewById(R.id.tv_year_monry);
            tvUpDate = (TextView) itemView.findViewById(R.id.tv_up_date);
            tvTodayMoney = (TextView) itemView.findViewById(R.id.tv_today_money);
            linConsumeTotalMoney = (LinearLayout) itemView.findViewById(R.id.lin_consume_total_money);
            tvConsumeTotalMoney = (TextView) itemView.findViewById(R.id.tv_consume_total_money);
            linUsableMoney = (LinearLayout) itemView.findViewById(R.id.lin_usable_money);
            tvUsableMoney = (TextView) itemView.findViewById(R.id.tv_usable_money);
            linCumulativeProfitMoney = (LinearLayout) itemView.findViewById(R.id.lin_cumulative_profit_money);
            tvCumulativeProfitMoney = (TextView) itemView.findViewById(R.id.tv_cumulative_profit_money);
            linDepositCount = (LinearLayout) itemView.findViewById(R.id.lin_deposit_count);
            tvDepositCount = (TextView) itemView.findViewById(R.id.tv_deposit_count);
        }
    }

    /**
     * Set this before setData so that the first bind attaches the click handlers.
     */
    public void setOnIndexClickListener(OnIndexClickListener onIndexClickListener) {
        mOnIndexClickListener = onIndexClickListener;
    }

    /**
     * Receives the block index 0, 1 or 2 chosen in onBindViewHolder.
     */
    public interface OnIndexClickListener {
        void onItemClick(int position);
    }
}
