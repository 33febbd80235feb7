/*
 * Shows team member rows from TeamPeopleBean.ListBean items in a RecyclerView. Each row has an
 * avatar, decoded nickname, phone, join date, counts of recommended members per role, a role label
 * and either a chat or a wake-up control. setList replaces and addList appends the backing list,
 * both ending in a full rebind. Role labels come from a UserUtil built in the constructor, where
 * the names for role codes "1" and "0" are read once and reused for every row. Taps go to one
 * OnBackItemListener as an action code, the bound position and the row's bean.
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
import com.sdk.jf.core.bean.TeamPeopleBean;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.encode.EncodeUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelHolder> {

    /**
     * Action codes passed as the first argument of OnBackItemListener.onAction so one callback can
     * tell which control was tapped.
     */
    public static final int TEAM_ACTION_IMCHAT = 1;
    public static final int TEAM_ACTION_ITEM = 2;
    public static final int TEAM_ACTION_OEPN_HEAD = 3;
    public static final int TEAM_ACTION_AWAKEN = 4;
    public static final int TEAM_ACTION_LINK_AWAKEN = 5;

    private Context mContext;
    private int viewPager = 0;
    private List<TeamPeopleBean.ListBean> teamPeopleBeanList = new ArrayList<>();
    private LevelAdapter.OnBackItemListener mOnBackItemListener;

    private UserUtil userUtil;
    /**
     * Cached in the constructor for codes "1" and "0". They label the agent and consumer counts
     * and are not reread for the life of the adapter.
     */
    private String roleName1;
    private String roleName0;

    public LevelAdapter(Context context, int viewPager) {
        this.mContext = context;
        this.viewPager = viewPager;
        this.userUtil = new UserUtil(mContext);
        this.roleName1 = userUtil.getRoleName("1");
        this.roleName0 = userUtil.getRoleName("0");
    }

    public void setOnBackItemListener(LevelAdapter.OnBackItemListener listener) {
        this.mOnBackItemListener = listener;
    }

    /**
     * Drops the current rows, then appends through addList, so one notify covers both steps.
     */
    public void setList(List<TeamPeopleBean.ListBean> list) {
        if (teamPeopleBeanList.size() > 0)
            teamPeopleBeanList.clear();
        addList(list);
    }

    /**
     * Appends after existing rows; the list must be non-null because addAll is called on it
     * directly.
     */
    public void addList(List<TeamPeopleBean.ListBean> list) {
        teamPeopleBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LevelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_level_people, parent, false);
        return new LevelHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LevelHolder holder, final int position) {
        // A reused holder may carry visibility from a previous member. The role, chat, recommend
        // and wake-up views are therefore hidden first and only turned back on by the branches
        // below.
        final TeamPeopleBean.ListBean teamPeopleBean = teamPeopleBeanList.get(position);
        holder.tv_team_role.setVisibility(View.INVISIBLE);
        holder.lin_team_chat.setVisibility(View.INVISIBLE);
        holder.lin_team_recommend.setVisibility(View.INVISIBLE);

        holder.lin_team_awaken.setVisibility(View.GONE);
        //图片
        ViewUtil.setNoPlaceholder(mContext, teamPeopleBean.getHeadImg(), holder.civ_team_head_image);

        // Reports the avatar tap with the bean captured at bind time. The position is also the
        // bind-time one; it stays current because every list change here goes through
        // notifyDataSetChanged, which rebinds all rows.
        holder.civ_team_head_image.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnBackItemListener != null) {
                    mOnBackItemListener.onAction(TEAM_ACTION_OEPN_HEAD, position, teamPeopleBean);
                }
            }
        });

        //用户昵称
        if (!StringUtil.isEmpty(teamPeopleBean.getNickName())) {
            String decodeName = EncodeUtil.strToURLDecoded(teamPeopleBean.getNickName());
            if (StringUtil.isEmpty(decodeName))
                holder.tv_team_nickname.setText("未设置");
            else
                holder.tv_team_nickname.setText(EncodeUtil.unicodeToString(decodeName));
        } else {
            holder.tv_team_nickname.setText("未设置");
        }
        //设置用户手机号
        holder.tv_team_telephone.setText(teamPeopleBean.getMobile());

        //成为会员的时间
        if (!StringUtil.isEmpty(teamPeopleBean.getCreateTime())) {
            holder.tv_team_date.setText(teamPeopleBean.getCreateTime());
        } else {
            holder.tv_team_date.setText("");
        }

        //推荐的代理商人数
        holder.tv_team_recommend_agent_count.setText(roleName1 + ": " + teamPeopleBean.getProxys() + "人");
        //推荐的消费者人数
        holder.tv_team_recommend_consumer_count.setText(roleName0 + ": " + teamPeopleBean.getConsumes() + "人");
        //角色
        String roleName = userUtil.getRoleName(teamPeopleBean.getRole());
        if (!StringUtil.isEmpty(roleName)) {
            holder.tv_team_role.setText(roleName);
            holder.tv_team_role.setVisibility(View.VISIBLE);
        } else if (!StringUtil.isEmpty(teamPeopleBean.getRoleName())) {
            holder.tv_team_role.setText(teamPeopleBean.getRoleName());
            holder.tv_team_role.setVisibility(View.VISIBLE);
        }

        //设置聊天按钮
        if (!StringUtil.isEmpty(teamPeopleBean.getIfActivate())) {
            holder.lin_team_chat.setVisibility(View.VISIBLE);
            holder.lin_team_recommend.setVisibility(View.VISIBLE);
            holder.iv_team_chat.setTag(teamPeopleBean);
            holder.iv_team_chat.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The bean is read from the tag set just above, so a reused view reports the
                    // member it currently shows.
                    TeamPeopleBean.ListBean itemBean = (TeamPeopleBean.ListBean) v.getTag();
                    if (mOnBackItemListener != null && itemBean != null) {
                        mOnBackItemListener.onAction(TEAM_ACTION_IMCHAT, position, itemBean);
                    }
                }
            });
        } else {
            holder.lin_team_awaken.setVisibility(View.VISIBLE);
            holder.tv_team_role.setVisibility(View.VISIBLE);
            holder.tv_team_role.setText(mContext.getString(R.string.no_login_app_str));
            holder.tv_team_awaken.setTag(teamPeopleBean);
            holder.tv_team_awaken.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    TeamPeopleBean.ListBean itemBean = (TeamPeopleBean.ListBean) v.getTag();
                    if (mOnBackItemListener != null && itemBean != null) {
                        mOnBackItemListener.onAction(TEAM_ACTION_AWAKEN, position, itemBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return teamPeopleBeanList.size() > 0 ? teamPeopleBeanList.size() : 0;
    }

    public class LevelHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_team_head_image;
        TextView tv_team_nickname;
        TextView tv_team_role;
        TextView tv_team_date;
        TextView tv_team_recommend_agent_count; //代理商数量
        TextView tv_team_recommend_consumer_count; //消费者数量
        TextView tv_team_telephone;
        ImageView iv_team_chat;
        TextView tv_team_awaken;
        TextView tv_team_link_awaken;
        LinearLayout lin_team_chat;
        LinearLayout lin_team_recommend;
        LinearLayout lin_team_awaken;

        public LevelHolder(View itemView) {
            super(itemView);

            civ_team_head_image = itemView.findViewById(R.id.civ_team_head_image);
            tv_team_nickname = itemView.findViewById(R.id.tv_team_nickname);
            tv_team_link_awaken = itemView.findViewById(R.id.tv_team_link_awaken);
            tv_team_role = itemView.findViewById(R.id.tv_team_role);
            lin_team_chat = itemView.findViewById(R.id.lin_team_chat);
            iv_team_chat = itemView.findViewById(R.id.iv_team_chat);
            tv_team_date = itemView.findViewById(R.id.tv_team_date);
            lin_team_recommend = itemView.findViewById(R.id.lin_team_recommend);
            tv_team_recommend_agent_count = itemView.findViewById(R.id.tv_team_recommend_agent_count);
            tv_team_recommend_consumer_count = itemView.findViewById(R.id.tv_team_recommend_consumer_count);
            lin_team_awaken = itemView.findViewById(R.id.lin_team_awaken);
            tv_team_awaken = itemView.findViewById(R.id.tv_team_awaken);
            tv_team_telephone = itemView.findViewById(R.id.tv_team_telephone);
        }
    }

    /**
     * Single callback for every tappable control in a row; action_type is one of the TEAM_ACTION_
     * constants.
     */
    public interface OnBackItemListener {
        public void onAction(int action_type, int position, TeamPeopleBean.ListBean bean);
    }
}
