/*
 * Lists team members, each row inflated from tearn_item_tearning and filled from an
 * LK_TeamBean.ListBean. The constructor reads the current member once through UserUtil, and that
 * member's role then decides, for every row, how the reward is shown and whether the row takes
 * clicks. setList replaces the rows and addList appends; both end in a full redraw. Only the first
 * row shows the level label.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.LK_TeamBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 团队成员列表
 */
public class TearningAdapter extends RecyclerView.Adapter<TearningAdapter.TearningHolder> {
    private Context mContext;
    private List<LK_TeamBean.ListBean> teamBeenList = new ArrayList<>();
    /**
     * Captured once when the adapter is built and reused for every bind.
     */
    private LoginBean userBean;
    /**
     * Receives the tapped member's bean; it is attached only to rows bound under role "0".
     */
    private onSelectListener listener;

    public TearningAdapter(Context mContext) {
        this.mContext = mContext;
        UserUtil userUtil = new UserUtil(mContext);
        userBean = userUtil.getMember();

    }

    public void setListener(onSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the list and then delegates to addList, so only one redraw happens.
     */
    public void setList(List<LK_TeamBean.ListBean> teamBeanList) {

        if (teamBeenList.size() > 0) {
            teamBeenList.clear();
        }
        this.addList(teamBeanList);

    }

    /**
     * Appends after any existing members, e.g. 10 plus 5 gives 15.
     */
    public void addList(List<LK_TeamBean.ListBean> teamBeanList) {
        teamBeenList.addAll(teamBeanList);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public TearningHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tearn_item_tearning, parent, false);
        TearningHolder tearningHolder = new TearningHolder(view);
        return tearningHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TearningHolder tearningHolder, int i) {
        LK_TeamBean.ListBean bean = teamBeenList.get(i);

        // The level label belongs only to position 0. Because holders are recycled, each bind sets
        // its visibility for both cases.
        if (i == 0) {
            if (tearningHolder.lkLevel.getVisibility() == View.GONE) {
                tearningHolder.lkLevel.setVisibility(View.VISIBLE);
            }
        } else {
            if (tearningHolder.lkLevel.getVisibility() == View.VISIBLE) {
                tearningHolder.lkLevel.setVisibility(View.GONE);
            }
        }

        ViewUtil.setNoPlaceholder(mContext, bean.getHeadImg(), tearningHolder.lkTearningCircleimageview);
        // A null mobile number or creation time becomes empty text, so a recycled row does not
        // keep old values.
        if (bean.getMobile() != null) {
            tearningHolder.lkTearningTitle.setText(bean.getMobile());
        } else {
            tearningHolder.lkTearningTitle.setText("");
        }
        if (bean.getCreateTime() != null) {
            tearningHolder.lkTearningDate.setText(bean.getCreateTime());
        } else {
            tearningHolder.lkTearningDate.setText("");
        }

        // The reward section is cleared first, then left empty when there is no member, when the
        // commission is -1, or when the role is null or empty.
        tearningHolder.lkTearningMoney.setText("");
        tearningHolder.lkTearningDoubt.setVisibility(View.GONE);
        // Removing the handler keeps a row that was last bound under role "0" from staying
        // clickable after a rebind that shows no reward.
        tearningHolder.lkTearning.setOnClickListener(null);
        if (null != userBean && bean.getCommission() != -1) {
            if (userBean.getUser() != null && null != userBean.getUser().getRole() && !"".equals(userBean.getUser().getRole())) {
                // role "0": reward shown struck through, item opens the select callback
                if ("0".equals(userBean.getUser().getRole())) {
                    if (tearningHolder.lkTearningDoubt.getVisibility() == View.GONE) {
                        tearningHolder.lkTearningDoubt.setVisibility(View.VISIBLE);
                    }

                    // E.g. a commission of 12.5 gives the reward label plus "12.5", and the
                    // strikethrough spans every character because the same text is built again to
                    // measure its length.
                    SpannableString spannableString = new SpannableString("奖励：¥ " + bean.getCommission());

                    spannableString.setSpan(new StrikethroughSpan(), 0, ("奖励：¥ " + bean.getCommission()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tearningHolder.lkTearningMoney.setText(spannableString);

                    // Hands this row's bean to the listener field, which is read at tap time.
                    tearningHolder.lkTearning.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.setOnSelectListener(bean);
                        }
                    });
                } else {
                    // Any other non-empty role shows the reward as plain text with the doubt icon
                    // hidden, and the row stays unclickable.
                    if (tearningHolder.lkTearningDoubt.getVisibility() == View.VISIBLE) {
                        tearningHolder.lkTearningDoubt.setVisibility(View.GONE);
                    }
                    tearningHolder.lkTearningMoney.setText("奖励：¥ " + bean.getCommission());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, otherwise its size.
        return teamBeenList.size() > 0 ? teamBeenList.size() : 0;
    }

    @FunctionalInterface
    public interface onSelectListener {
        void setOnSelectListener(LK_TeamBean.ListBean bean);
    }

    public class TearningHolder extends RecyclerView.ViewHolder {
        CircleImageView lkTearningCircleimageview;
        TextView lkTearningTitle;
        TextView lkTearningDate;
        TextView lkTearningMoney;
        ImageView lkTearningDoubt;
        TextView lkLevel;
        LinearLayout lkTearning;

        public TearningHolder(@NonNull View itemView) {
            super(itemView);
            lkTearningCircleimageview = itemView.findViewById(R.id.lk_tearning_circleimageview);
            lkTearningTitle = itemView.findViewById(R.id.lk_tearning_title);
            lkTearningDate = itemView.findViewById(R.id.lk_tearning_date);
            lkTearningMoney = itemView.findViewById(R.id.lk_tearning_money);
            // Icon shown beside the reward only when the role is "0".
            lkTearningDoubt = itemView.findViewById(R.id.lk_tearning_doubt);
            lkLevel = itemView.findViewById(R.id.lk_level);
            lkTearning = itemView.findViewById(R.id.lk_tearning);
        }
    }

}
