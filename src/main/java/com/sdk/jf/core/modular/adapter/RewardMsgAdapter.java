/*
 * Shows a list of reward messages in a RecyclerView, each with a date, a text and a fixed logo
 * avatar. setList clears the items and then delegates to addList, which appends and refreshes the
 * whole list, so setList replaces the contents and addList adds more. Only the first row shows the
 * level label. The avatar is resized from the display width on every bind.
 */
package com.sdk.jf.core.modular.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.RewardMsgBean;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.tool.system.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardMsgAdapter extends RecyclerView.Adapter<RewardMsgAdapter.RewardMsgHolder> {
    private Activity mContext;
    private List<RewardMsgBean.ListBean> rewardList = new ArrayList<>();

    public RewardMsgAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the contents; because clearing happens before addList, a single
     * notifyDataSetChanged covers both steps.
     */
    public void setList(List<RewardMsgBean.ListBean> rewardList) {
        if (this.rewardList.size() > 0) {
            this.rewardList.clear();
        }
        addList(rewardList);
    }

    /**
     * Appends to the current items; the argument must not be null because addAll reads it.
     */
    public void addList(List<RewardMsgBean.ListBean> rewardList) {
        this.rewardList.addAll(rewardList);
        notifyDataSetChanged();
    }

    @Override
    public RewardMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rewardmsg, parent, false);
        RewardMsgHolder holder = new RewardMsgHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RewardMsgHolder holder, int position) {
        final RewardMsgBean.ListBean listBean = rewardList.get(position);
        // Visibility is set in both directions because a recycled holder may come from another
        // position: position 0 shows the label and every other position hides it.
        if (position == 0) {
            if (holder.lkLevel.getVisibility() == View.GONE) {
                holder.lkLevel.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.lkLevel.getVisibility() == View.VISIBLE) {
                holder.lkLevel.setVisibility(View.GONE);
            }
        }
        // A create time of -1 means no date, and the date text is cleared.
        if (listBean.getCreateTime() != -1L) {
            holder.lkRewardmsgDate.setText(DateTimeUtil.getTodayDateTime(listBean.getCreateTime()));
        } else {
            holder.lkRewardmsgDate.setText("");
        }
        if (listBean.getContent() != null) {
            holder.lkRewardmsgContext.setText(listBean.getContent());
        } else {
            holder.lkRewardmsgContext.setText("");
        }
        // 重新定义长度
        ViewGroup.LayoutParams layoutParams = holder.lkRewardmsgCircleimageview.getLayoutParams();
        // The avatar side is one eighth of the display width, so a 1080 px wide display gives 135
        // px. Width and height use the same value, so the avatar stays square.
        layoutParams.width = mContext.getWindowManager().getDefaultDisplay().getWidth() / 8;
        layoutParams.height = mContext.getWindowManager().getDefaultDisplay().getWidth() / 8;

        holder.lkRewardmsgCircleimageview.setLayoutParams(layoutParams);
        // Every row shows the same logo image, whatever the item holds.
        holder.lkRewardmsgCircleimageview.setImageResource(R.mipmap.logo_icon);

    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 when the list is empty.
        if (rewardList.size() > 0) {
            return rewardList.size();
        }
        return 0;
    }

    public class RewardMsgHolder extends RecyclerView.ViewHolder {
        TextView lkRewardmsgDate;
        CircleImageView lkRewardmsgCircleimageview;
        TextView lkRewardmsgContext;
        TextView lkLevel;
        public RewardMsgHolder(View itemView) {
            super(itemView);
            lkRewardmsgDate = (TextView) itemView.findViewById(R.id.lk_rewardmsg_date);
            lkRewardmsgCircleimageview = (CircleImageView) itemView.findViewById(R.id.lk_rewardmsg_circleimageview);
            lkRewardmsgContext = (TextView) itemView.findViewById(R.id.lk_rewardmsg_context);
            lkLevel = (TextView) itemView.findViewById(R.id.lk_level);
            ButterKnife.bind(this,itemView);
        }
    }
}
