/*
 * Binds operator-level records to rows showing an avatar, name, agent count, consumer count and a
 * time. refreshData either replaces or appends to the backing list, clear empties it, and both
 * redraw the whole list.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.OperatorLevelBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class OperatorLevelAdapter extends RecyclerView.Adapter<OperatorLevelAdapter.ViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor; refreshData and clear change it in place rather than
     * replacing it.
     */
    private List<OperatorLevelBean.OperatorLevelListBean> mList;

    public OperatorLevelAdapter(Context context) {
        this.context = context;
        this.mList = new ArrayList<>();
    }

   /**
    * With refresh true the existing rows are dropped before appending, so one method serves both
    * reloads and paging. A null list is ignored and leaves the display unchanged.
    */
   public void refreshData(List<OperatorLevelBean.OperatorLevelListBean> list, boolean refresh) {
        if (list == null || mList == null) {
            return;
        }
        if (refresh && mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mList == null)
            return;
        mList.clear();
        notifyDataSetChanged();
    }




    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_operator_level, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        OperatorLevelBean.OperatorLevelListBean levelListBean = mList.get(position);
              // 头像
        ViewUtil.setImageNoScaleType(context, levelListBean.getHeadImg(), holder.iv_item_operator_head);
        // Name and time are shown as blank text when StringUtil reports them empty.
        holder.tv_item_operator_username.setText(StringUtil.isEmpty(levelListBean.getName()) ? "" : levelListBean.getName());//昵称
        // The counts are concatenated as they are, so 3 agents shows as 代理：3, and the consumer
        // count gets a trailing 人.
        holder.tv_item_operator_operatorcount.setText("代理："+(levelListBean.getProxyCount())); //次级代理人
        holder.tv_item_operator_consumercount.setText("消费者："+(levelListBean.getConsumeCount())+"人");//消费
        holder.tv_item_operator_date.setText((StringUtil.isEmpty(levelListBean.getCreateTime())? "": levelListBean.getCreateTime()));//时间

    }


    /**
     * 条目数
     */
    @Override
    public int getItemCount() {
        // Gives zero for both a null and an empty list, and the list size otherwise.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_operator_username;//昵称
        ImageView iv_item_operator_head;//头像
        TextView tv_item_operator_operatorcount;//次级代理
        TextView tv_item_operator_consumercount;//消费者
        TextView tv_item_operator_date; //注册时间

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_operator_username = itemView.findViewById(R.id.tv_item_operator_username);
            iv_item_operator_head = itemView.findViewById(R.id.iv_item_operator_head);
            tv_item_operator_operatorcount = itemView.findViewById(R.id.tv_item_operator_operatorcount);
            tv_item_operator_consumercount = itemView.findViewById(R.id.tv_item_operator_consumercount);
            tv_item_operator_date = itemView.findViewById(R.id.tv_item_operator_date);
        }
    }
}
