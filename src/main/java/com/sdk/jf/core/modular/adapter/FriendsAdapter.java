/*
 * Lists phone contacts in a RecyclerView, lets the user pick rows, and forwards send-button taps.
 * friendsBeanList holds the rows and phonePickList holds the picked ones. Picking flips each
 * Phoneinfo's selected flag so that a later bind redraws the pick icon. Row clicks add or remove
 * entries in the pick list and report to OnPickUpListener. Send taps go to OnSendMessageListener
 * with the row position. notifyItemState stamps rows whose phone appears in a sent list with the
 * "已发送" status, which disables both the send button and the row click.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.Phoneinfo;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendHolder> {

    private Context context;
    private List<Phoneinfo> friendsBeanList = new ArrayList<>();
    /**
     * Holds the same Phoneinfo objects as friendsBeanList, so an entry's selected flag and its
     * membership here are changed together in the row click handler.
     */
    private List<Phoneinfo> phonePickList = new ArrayList<>();
    private OnSendMessageListener sendMessageListener;
    private OnPickUpListener pickUpListener;

    public interface OnSendMessageListener {
        void sendSMS(Phoneinfo Phoneinfo, int position);
    }

    public interface OnPickUpListener {
        void hasPickFriend(boolean isPick);
    }

    public void setSendMessageListener(OnSendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    public void setOnPickUpListener(OnPickUpListener pickUpListener) {
        this.pickUpListener = pickUpListener;
    }

    public FriendsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the pick list as well as the rows, so earlier picks drop out; the selected flags on
     * the old objects are not reset here.
     */
    public void setList(List<Phoneinfo> friendsBeanList) {
        if (this.friendsBeanList.size() > 0) {
            this.friendsBeanList.clear();
        }
        if (this.phonePickList.size() > 0) {
            this.phonePickList.clear();
        }
        addList(friendsBeanList);
    }

    /**
     * Resets the selected flag on every row, but empties the pick list only when openPick is
     * false. No notify call is made, so drawn icons change only when rows are next bound.
     */
    public void setOpenPick(boolean openPick) {
        if (!openPick) {
            phonePickList.clear();
        }
        for (Phoneinfo f : friendsBeanList) {
            f.setSelected(false);
        }
    }

    /**
     * Returns the adapter's own list, so caller changes affect what is shown after the next
     * refresh.
     */
    public List<Phoneinfo> getFriendsBeanList() {
        return friendsBeanList;
    }

    public void addList(List<Phoneinfo> friendsBeanList) {
        if (this.friendsBeanList == null) {
            this.friendsBeanList = new ArrayList<>();
        }
        this.friendsBeanList.addAll(friendsBeanList);
        notifyDataSetChanged();
    }

    @Override
    public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_firends, parent, false);
        FriendHolder friendHolder = new FriendHolder(view);
        return friendHolder;
    }

    @Override
    public void onBindViewHolder(FriendHolder holder, final int position) {
        // The entry and the bind-time position are captured by both click listeners below.
        final Phoneinfo phoneinfo = friendsBeanList.get(position);
        holder.tv_pick.setVisibility(View.VISIBLE);
        // setOnClickListener makes the row clickable again, which is why the "已发送" clickable check
        // comes at the end of this method.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the clicked row's pick icon directly, without rebinding it.
                final TextView view = v.findViewById(R.id.tv_pick);
                // Rows with a non-empty role name cannot be picked; a toast is shown and neither
                // the flag nor the pick list changes.
                if (!StringUtil.isEmpty(phoneinfo.getRoleName())) {
                    new ToastView(context, "亲爱的，不能夺人所爱哦!").show();
                    return;
                }
                if (!phoneinfo.isSelected()) {
                    view.setBackground(context.getResources().getDrawable(R.mipmap.select_icon_theme));
                    phoneinfo.setSelected(true);
                    // Stores the position from bind time on the entry.
                    phoneinfo.setPosition(position);
                    phonePickList.add(phoneinfo);
                } else {
                    view.setBackground(context.getResources().getDrawable(R.mipmap.select_icon_normal));
                    phoneinfo.setSelected(false);
                    phonePickList.remove(phoneinfo);
                }

                if (pickUpListener != null) {
                    // Reports whether any item is still picked.
                    pickUpListener.hasPickFriend(!phonePickList.isEmpty());
                }
            }
        });
        // Redraws the pick icon from the flag because holders are recycled between rows.
        if (phoneinfo.isSelected()) {
            holder.tv_pick.setBackground(context.getResources().getDrawable(R.mipmap.select_icon_theme));
        } else {
            holder.tv_pick.setBackground(context.getResources().getDrawable(R.mipmap.select_icon_normal));
        }

        // The "已发送" status disables the send button and greys it out; any other status enables it
        // in the theme color. Both branches show the status as the button text.
        if (phoneinfo.getSendStatus().equals("已发送")) {
            holder.lkFirendSend.setText(phoneinfo.getSendStatus());
            holder.lkFirendSend.setEnabled(false);
            holder.lkFirendSend.setTextColor(context.getResources().getColor(R.color.mycolor_C3C3C3));
        } else {
            holder.lkFirendSend.setText(phoneinfo.getSendStatus());
            holder.lkFirendSend.setEnabled(true);
            holder.lkFirendSend.setTextColor(context.getResources().getColor(R.color.mycolor_theme));
        }
        holder.lkFirendSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击发送监听
                if (sendMessageListener != null) {
                    sendMessageListener.sendSMS(phoneinfo, position);
                }
            }
        });

        // Only the first row shows the lkLevel label; both branches are needed because a recycled
        // holder may come from either kind of row.
        if (position == 0) {
            if (holder.lkLevel.getVisibility() == View.GONE) {
                holder.lkLevel.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.lkLevel.getVisibility() == View.VISIBLE) {
                holder.lkLevel.setVisibility(View.GONE);
            }
        }

        //设置姓名和电话
        if (phoneinfo.getName() != null) {
            holder.lkFirendsName.setText(phoneinfo.getName());
        }
        if (phoneinfo.getPhone() != null) {
            holder.lkFirendsPhone.setText(phoneinfo.getPhone());
        }

        //已发送按钮-无法点击
        if ("已发送".equals(phoneinfo.getSendStatus())) {
            holder.itemView.setClickable(false);
        } else {
            holder.itemView.setClickable(true);
        }

    }

    /**
     * Returns the live pick list, which later row clicks keep changing.
     */
    public List<Phoneinfo> getHasPickList() {
        return phonePickList;
    }

    @Override
    public int getItemCount() {
        if (friendsBeanList.size() > 0) {
            return friendsBeanList.size();
        }
        return 0;
    }

    public class FriendHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_recommeng_friend;
        TextView lkFirendsName;
        TextView lkFirendsPhone;
        TextView lkFirendSend;
        TextView lkLevel;
        TextView tv_pick;

        public FriendHolder(View itemView) {
            super(itemView);
            rl_recommeng_friend = itemView.findViewById(R.id.rl_recommeng_friend);
            lkFirendsName = itemView.findViewById(R.id.lk_firends_name);
            lkFirendsPhone = itemView.findViewById(R.id.lk_firends_phone);
            lkFirendSend = itemView.findViewById(R.id.lk_firend_send);
            lkLevel = itemView.findViewById(R.id.lk_level);
            tv_pick = itemView.findViewById(R.id.tv_pick);
        }
    }


    /**
     * 通知数据更新
     *
     * @param sendedList
     */
    public void notifyItemState(List<Phoneinfo> sendedList) {
        //更新状态
        for (int i = 0; i < friendsBeanList.size(); i++) {
            // Compares phone strings for every row against every sent entry. For example, rows
            // with phones A, B and C and a sent list holding C mark only index 2 and notify it. A
            // row matched by duplicate sent entries is notified once per match.
            for (int j = 0; j < sendedList.size(); j++) {
                if (sendedList.get(j).getPhone().equals(friendsBeanList.get(i).getPhone())) {
                    friendsBeanList.get(i).setSendStatus("已发送");
                    notifyItemChanged(i);
                }
            }
        }

    }
}
