/*
 * Shows system messages, each with a title, a formatted creation time and a red dot while unread.
 * The adapter owns its list: setList replaces the contents and addList appends, and both redraw
 * everything. updateIsReadMsgId marks one message read by id so its dot disappears. A row tap
 * hands the message and its position to OnSysClickListener, and only the first row shows the level
 * text.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.SysMsgBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.system.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SysMessageAdapter extends RecyclerView.Adapter<SysMessageAdapter.SysMessageHolder> {
    private OnSysClickListener onSysClickListener;
    private Context mContext;
    private List<SysMsgBean.ListBean> sysMsgBeanList = new ArrayList<SysMsgBean.ListBean>();

    public SysMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    //事件点击接口
    public void setOnSysClickListener(OnSysClickListener onSysClickListener) {
        this.onSysClickListener = onSysClickListener;
    }

    /**
     * Clears first and then reuses addList, so the given list fully replaces the current rows.
     */
    public void setList(List<SysMsgBean.ListBean> list) {
        if (sysMsgBeanList.size() > 0) {
            sysMsgBeanList.clear();
        }
        addList(list);
    }

    /**
     * Appends after the existing rows and redraws all of them: for example, 20 held plus 10 given
     * gives 30.
     */
    public void addList(List<SysMsgBean.ListBean> list) {
        sysMsgBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stops at the first message whose non-empty id equals the given one and sets its read flag to
     * 1. Messages with empty ids are never matched. The redraw happens even when nothing matched.
     */
    public void updateIsReadMsgId(String id) {
        if (sysMsgBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < sysMsgBeanList.size(); i++) {
            SysMsgBean.ListBean tempData = sysMsgBeanList.get(i);
            if (!StringUtil.isEmpty(tempData.getId()) && tempData.getId().equals(id)) {
                //修改对应item的红点消失
                sysMsgBeanList.get(i).setIfRead(1);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public SysMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sysmessage, parent, false);
        return new SysMessageHolder(inflate);

    }

    @Override
    public void onBindViewHolder(SysMessageHolder holder, final int position) {
        //当前item内容
        final SysMsgBean.ListBean listBean = sysMsgBeanList.get(position);
        //判断当前为第一个item，显示级别条
        if (position == 0) {
            // Visibility is set on every bind, so a holder recycled from row 0 hides the level
            // text again when reused lower down.
            if (holder.lkLevel.getVisibility() == View.GONE) {
                //显示
                holder.lkLevel.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.lkLevel.getVisibility() == View.VISIBLE) {
                holder.lkLevel.setVisibility(View.GONE);
            }
        }
        //控制是否显示未读红点
        if (listBean.getIfRead() == 0) {//未读应该显示红点
            //显示
            holder.tv_sys_msg_redcount.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the dot's space, so the row layout does not shift
            // between read and unread messages.
            holder.tv_sys_msg_redcount.setVisibility(View.INVISIBLE);
        }

        if (listBean.getTitle() != null) {
            holder.lkSysmessageTitle.setText(listBean.getTitle());//标题
        }
        if (listBean.getCreateTime() != null) {
            // The creation time is converted with Long.valueOf and formatted by
            // DateTimeUtil.getTodayDateTime.
            holder.lkSysmessageDate.setText(DateTimeUtil.getTodayDateTime(Long.valueOf(listBean.getCreateTime())));//时间
        }
        // The listener receives the message and position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调传参
                onSysClickListener.setOnSysClickListener(listBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equal to the list size; an empty list yields 0.
        return sysMsgBeanList.size() > 0 ? sysMsgBeanList.size() : 0;
    }

    public class SysMessageHolder extends RecyclerView.ViewHolder {
        //标题
        TextView lkSysmessageTitle;
        //日期
        TextView lkSysmessageDate;
        //等级说明
        TextView lkLevel;
        //红点
        TextView tv_sys_msg_redcount;

        public SysMessageHolder(View view) {
            super(view);
            lkSysmessageTitle = (TextView) view.findViewById(R.id.lk_sysmessage_title);
            lkSysmessageDate = (TextView) view.findViewById(R.id.lk_sysmessage_date);
            lkLevel = (TextView) view.findViewById(R.id.lk_level);
            tv_sys_msg_redcount = (TextView) view.findViewById(R.id.tv_sys_msg_redcount);
            ButterKnife.bind(this, view);
        }
    }

    //封装接口，点击item时传入数据
    public interface OnSysClickListener {
        void setOnSysClickListener(SysMsgBean.ListBean listBean, int position);
    }

}
