/*
 * Feeds a RecyclerView with ranking rows, optionally preceded by one caller-supplied header view.
 * Whenever a header is set, every adapter position is shifted by one, and getItemViewType,
 * onBindViewHolder, getRealPosition and getItemCount all check headerView to keep that offset
 * consistent. addList replaces the whole list and refreshes everything, while setHeaderView
 * announces a single insertion at position zero. Each bound row shows a rank number, avatar, name
 * and income. The row whose user id matches the id read at construction is drawn in the theme
 * color.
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
import com.sdk.jf.core.bean.RankingBean;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {
    private Context mContext;//  上下文
    private List<RankingBean.RankingItem> rankingItemList;//  内容列表
    private LayoutInflater inflater;// 布局填充器

    /**
     * Id of the current user, read once in the constructor and compared with each item's user id
     * in onBindViewHolder to pick the highlighted row; an empty id highlights no row.
     */
    private String userId = "";

    public RankingAdapter(Context mContext) {
        this.mContext = mContext;
        rankingItemList = new ArrayList<>();
        userId = new UserUtil(mContext).getUserId();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * View types: TYPE_NOMAL rows are inflated from item_ranking, and TYPE_HEAD is the single
     * header view at position zero.
     */
    protected static final int TYPE_NOMAL = 0;
    protected static final int TYPE_HEAD = 1;
    protected View headerView;

    /**
     * The header gets full-width, wrap-content RecyclerView layout params so it spans the list.
     * getItemCount now counts one more row, so notifyItemInserted(0) tells the list about that
     * extra slot.
     */
    public void setHeaderView(View headerView){
        this.headerView = headerView;
        this.headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row; with one, only position zero is the
        // header.
        if (headerView == null) {
            return TYPE_NOMAL;
        }
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_NOMAL;
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The header view itself is wrapped in a holder rather than inflated, so the header holder
        // always shows that same instance.
        if (viewType == TYPE_HEAD && headerView != null) {
            itemView = headerView;
        }else{
            itemView = inflater.inflate(R.layout.item_ranking, parent, false);
        }

        RankingViewHolder holder = new RankingViewHolder(itemView);
        return holder;
    }

    /**
     * 更新列表
     * @param list
     */
    public void addList(ArrayList<RankingBean.RankingItem> list) {
        // 清除之前数据
        if (rankingItemList.size() > 0) {
            rankingItemList.clear();
        }
        // The list is replaced rather than appended to, and the argument must not be null because
        // addAll reads it.
        rankingItemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        // The header holder has no item data to bind.
        if (getItemViewType(position) == TYPE_HEAD){
            return;
        }

        // Maps an adapter position to a list index by removing the header slot; with a header,
        // position 1 reads item 0.
        int realPosition = headerView == null ? position : position - 1;
        final RankingBean.RankingItem item = rankingItemList.get(realPosition);

        // Displayed ranks start at 4: list index 0 shows "4" and index 5 shows "9".
        holder.tv_index.setText(String.valueOf(realPosition+4));
        ViewUtil.setNoPlaceholder(mContext, item.getHeadImg(), holder.civ_user_headimg);
        if (item.getName() != null){
            holder.tv_user_nickname.setText(item.getName());
        }
        if (item.getAmount() != null){
            // An amount of 12.5 is shown as "收益:¥ 12.5".
            holder.tv_user_income.setText("收益:¥ " + item.getAmount());
        }

        // Both branches set every color because holders are recycled; without the else, a
        // highlighted row's colors would carry over to another user's row.
        if (!StringUtil.isEmpty(userId) && !StringUtil.isEmpty(item.getUserId()) && userId.equals(item.getUserId())){
            holder.lin_item.setBackgroundColor(mContext.getResources().getColor(R.color.mycolor_theme));
            holder.tv_index.setTextColor(mContext.getResources().getColor(R.color.my_white));
            holder.tv_user_nickname.setTextColor(mContext.getResources().getColor(R.color.my_white));
            holder.tv_user_income.setTextColor(mContext.getResources().getColor(R.color.my_white));
        }else{
            holder.lin_item.setBackgroundColor(mContext.getResources().getColor(R.color.my_white));
            holder.tv_index.setTextColor(mContext.getResources().getColor(R.color.mycolor_text_color));
            holder.tv_user_nickname.setTextColor(mContext.getResources().getColor(R.color.mycolor_text_color));
            holder.tv_user_income.setTextColor(mContext.getResources().getColor(R.color.mycolor_666666));
        }
    }

    /**
     * Applies the same header offset as onBindViewHolder, based on the holder's layout position;
     * with a header set, the header itself maps to -1.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position -1;
    }

    @Override
    public int getItemCount() {
        // List size plus one slot for the header when present; 10 items with a header gives 11.
        return rankingItemList == null ? 0 : rankingItemList.size() + (headerView == null ? 0 : 1);
    }

    /**
     * Looks up the item_ranking widgets. For the header holder, these lookups run against the
     * header view instead.
     */
    protected class RankingViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_index;// 序号
        private CircleImageView civ_user_headimg;// 头像
        private TextView tv_user_nickname;// 昵称
        private ImageView iv_user_sex;// 性别
        private TextView tv_user_income;// 收益
        private LinearLayout lin_item;

        public RankingViewHolder(View v) {
            super(v);
            tv_index = (TextView) v.findViewById(R.id.tv_index);
            civ_user_headimg = (CircleImageView) v.findViewById(R.id.civ_user_headimg);
            tv_user_nickname = (TextView) v.findViewById(R.id.tv_user_nickname);
            iv_user_sex = (ImageView) v.findViewById(R.id.iv_user_sex);
            tv_user_income = (TextView) v.findViewById(R.id.tv_user_income);
            lin_item = (LinearLayout) v.findViewById(R.id.lin_item);
        }
    }
}
