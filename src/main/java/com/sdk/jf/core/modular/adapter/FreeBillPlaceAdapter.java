/*
 * Shows a list of timed items, optionally preceded by one header view, split into an ifStart 1/0
 * group and an ifStart 2 group, each with a section title shown on one row. onBindViewHolder maps
 * adapter positions to list indexes, subtracting one when a header is set, and fills the text and
 * image. It then calls setCountDownTime, which picks view visibility and status text from ifStart.
 * The section titles depend on two adapter-wide flags plus a per-bean flag. setList resets all
 * three, so each title goes to the first row of its group that is bound after the reset.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.FreeBillPlaceBean;
import com.sdk.jf.core.modular.view.TimerTextView;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FreeBillPlaceAdapter extends
        RecyclerView.Adapter<FreeBillPlaceAdapter.ViewHolder> {
    /**
     * View type for the header row. Only position 0 gets it, and only while a header view is set.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_NOMAL = 0;
    private View headerView;
    private Context context;
    private OnFreeItemClickListener listener;
    private OnGoToRefreshListener torefreshlistener;
    /**
     * Backing list for the item rows. Index i is shown at adapter position i, or at i + 1 when a
     * header is set.
     */
    private List<FreeBillPlaceBean.ListBean> listBeanList = new ArrayList<>();
    private List<FreeBillPlaceBean.ListBean> noStartList = new ArrayList<>();
    /**
     * Rebuilt on every item bind as the subset of listBeanList with ifStart 1 or 0.
     * setCountDownTime only checks whether it is empty.
     */
    private List<FreeBillPlaceBean.ListBean> hasStartList = new ArrayList<>();
    /**
     * Set once an ifStart 1/0 row has claimed the llHasStartTop title; only setList clears it.
     */
    private boolean isShowStart = false;
    /**
     * Same role as isShowStart, for the llNoStartTop title of the ifStart 2 group.
     */
    private boolean isShowNoStart = false;
    /**
     * Shared across binds and reset at the start of each one; it holds the picture URL for the row
     * being bound.
     */
    private String imagUrl = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    // ----------添加头部开始-----------
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Full-width, wrap-height params make the header span the list like a normal row. Position
        // 0 is then reported as inserted.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyItemInserted(0);
    }

    // ----------添加头部结束-----------
    // 提供给外界的接口
    public interface OnFreeItemClickListener {
        void GoFreeBillDetail(FreeBillPlaceBean.ListBean beanList, int position);
    }

    public interface OnGoToRefreshListener {
        void goToRefresh();
    }

    public void setOnItemClickListener(OnFreeItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnGoToRefreshListener(OnGoToRefreshListener torefreshlistener) {
        this.torefreshlistener = torefreshlistener;
    }

    public FreeBillPlaceAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<FreeBillPlaceBean.ListBean> list) {
        if (listBeanList.size() > 0) {
            listBeanList.clear();
        }
        addList(list);
        // The flags are reset after addList has already called notifyDataSetChanged. This works
        // because RecyclerView rebinds on its next layout pass, not inside the notify call.
        isShowStart = false;
        isShowNoStart = false;
        // Clearing every bean's title flags, together with the two adapter flags, lets the next
        // binds choose new title owners.
        for (FreeBillPlaceBean.ListBean bean : listBeanList) {
            bean.setShowHasStarTopTitle(false);
            bean.setShowNoStarTopTitle(false);
        }

    }

    public void addList(List<FreeBillPlaceBean.ListBean> list) {
        listBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_NOMAL;
        }
        // TYPE_NOMAL is 0, so this tests for position 0, the header slot.
        if (position == TYPE_NOMAL) {
            return TYPE_HEAD;
        }
        return TYPE_NOMAL;
    }

    @Override
    public FreeBillPlaceAdapter.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int type) {
        View view;
        if (type == TYPE_HEAD && headerView != null) {
            // The single view passed to setHeaderView is wrapped as is, not inflated.
            view = headerView;
        } else {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_freebillplace, viewGroup, false);
        }
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FreeBillPlaceAdapter.ViewHolder viewHolder,
                                 int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
        } else {
            // Example: with a header set, adapter position 3 binds listBeanList index 2.
            int pos = headerView == null ? position : position - 1;
            final FreeBillPlaceBean.ListBean listBean = listBeanList.get(pos);
            if (listBean == null) {
                return;
            }
            // Scans the whole list on each bind so that ifStart 2 rows know whether any ifStart
            // 1/0 rows exist.
            hasStartList.clear();
            for (int j = 0; j < listBeanList.size(); j++) {
                if (listBeanList.get(j).getIfStart() == 1 || listBeanList.get(j).getIfStart() == 0) {
                    hasStartList.add(listBeanList.get(j));
                }
            }
            viewHolder.goodsTitle.setText(listBean.getGoodsName());
            viewHolder.gooodsPrice.setText("￥" + listBean.getPrice());
            viewHolder.hasNumber.setText("仅" + listBean.getNum() + "份");
            viewHolder.tvClockTime.setText(listBean.getStartHour());
            // The activity time row is hidden when the value is null or empty.
            if (listBean.getActivityTime() != null && !"".equals(listBean.getActivityTime())) {
                viewHolder.tvActivityTime.setVisibility(View.VISIBLE);
                viewHolder.tvActivityTime.setText("活动时间:" + listBean.getActivityTime());
            } else {
                viewHolder.tvActivityTime.setVisibility(View.GONE);
            }
            // 设置控制显示倒计时
            setCountDownTime(viewHolder, pos);

            // A picture value starting with "//" gets an "http:" prefix; a null picture leaves the
            // URL empty.
            imagUrl = "";
            if (listBean.getGoodsPic() != null) {
                if (listBean.getGoodsPic().startsWith("//")) {
                    imagUrl = "http:" + listBean.getGoodsPic();
                } else {
                    imagUrl = listBean.getGoodsPic();
                }
            }

            ViewUtil.setNoPlaceholder(context,imagUrl,viewHolder.goodsPic);

            // Clicking the row layout passes the bound bean and its list index, not the adapter
            // position, to the click listener.
            viewHolder.llCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.GoFreeBillDetail(listBean, pos);
                }
            });
        }
    }

    /**
     * Converts a holder's layout position into a list index. With a header, layout position 1 maps
     * to index 0 and the header maps to -1.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header slot when a header is set.
        int itemCount = listBeanList == null ? 0 : listBeanList.size();
        return headerView == null ? itemCount : itemCount + 1;
    }

    // 设置控制显示倒计时
    private void setCountDownTime(FreeBillPlaceAdapter.ViewHolder viewHolder, final int position) {
        // For ifStart 2, the overlay, the clock time and the timer block are shown, llHasStartTop
        // is hidden and the status reads "明日预告".
        if (listBeanList.get(position).getIfStart() == 2) {
            viewHolder.viewBgTranspan.setVisibility(View.VISIBLE);
            viewHolder.tvClockTime.setVisibility(View.VISIBLE);
            viewHolder.llCounDownTimer.setVisibility(View.VISIBLE);
            viewHolder.llHasStartTop.setVisibility(View.GONE);
            viewHolder.tvShowAdvance.setText("明日预告");
            // The view_no_start_top divider shows only when at least one ifStart 1/0 item exists
            // anywhere in the list.
            if (hasStartList.size() > 0) {
                viewHolder.view_no_start_top.setVisibility(View.VISIBLE);
            } else {
                viewHolder.view_no_start_top.setVisibility(View.GONE);
            }
            /**
             * 设置倒计时监听
             */
            viewHolder.downTime.SetCallback(new TimerTextView.OnTimeTextListener() {
                @Override
                public void refresh() {
                }
            });
            // 设置判断是否是未开始抢
            if (!listBeanList.get(position).isShowNoStarTopTitle()) {
                if (!isShowNoStart) {
                    viewHolder.llNoStartTop.setVisibility(View.VISIBLE);
                    viewHolder.cutOffrule.setVisibility(View.GONE);
                    isShowNoStart = true;
                    listBeanList.get(position).setShowNoStarTopTitle(true);
                } else {
                    viewHolder.llNoStartTop.setVisibility(View.GONE);
                    viewHolder.cutOffrule.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.llNoStartTop.setVisibility(View.VISIBLE);
                viewHolder.cutOffrule.setVisibility(View.GONE);
            }
        } else if (listBeanList.get(position).getIfStart() == 1 || listBeanList.get(position).getIfStart() == 0) {
            viewHolder.llNoStartTop.setVisibility(View.GONE);
            // 设置判断是否是已抢
            if (!listBeanList.get(position).isShowHasStarTopTitle()) {
                if (!isShowStart) {
                    viewHolder.llHasStartTop.setVisibility(View.VISIBLE);
                    viewHolder.cutOffrule.setVisibility(View.GONE);
                    isShowStart = true;
                    listBeanList.get(position).setShowHasStarTopTitle(true);
                } else {
                    viewHolder.llHasStartTop.setVisibility(View.GONE);
                    viewHolder.cutOffrule.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.llHasStartTop.setVisibility(View.VISIBLE);
                viewHolder.cutOffrule.setVisibility(View.GONE);
            }

            // For ifStart 1, the clock time is hidden and the status reads "已抢完" when restNum is
            // 0, otherwise "正在抢购".
            if (listBeanList.get(position).getIfStart() == 1) {
                viewHolder.llCounDownTimer.setVisibility(View.VISIBLE);
                viewHolder.viewBgTranspan.setVisibility(View.GONE);
                viewHolder.tvClockTime.setVisibility(View.GONE);
                if (listBeanList.get(position).getRestNum() == 0) {
                    viewHolder.tvShowAdvance.setText("已抢完");
                } else {
                    viewHolder.tvShowAdvance.setText("正在抢购");
                }

            } else if (listBeanList.get(position).getIfStart() == 0) {
                viewHolder.llCounDownTimer.setVisibility(View.VISIBLE);
                viewHolder.viewBgTranspan.setVisibility(View.GONE);
                viewHolder.tvClockTime.setVisibility(View.VISIBLE);
                viewHolder.tvShowAdvance.setText("即将开抢");
            }
        }
    }

    /**
     * Caches every view the bind code touches. For the header holder, these lookups run against
     * the header view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView goodsTitle;
        private TextView gooodsPrice;
        private TextView hasNumber;
        private TextView startPurchase;
        private TextView tvActivityTime;
        private ImageView goodsPic;
        private TimerTextView downTime;
        private LinearLayout llCounDownTimer;
        private LinearLayout llCountDown;
        private LinearLayout llNoStartTop;
        private LinearLayout llHasStartTop;
        private RelativeLayout rlImageLayout;
        private View viewBgTranspan;
        private View view_no_start_top;
        private TextView tvShowAdvance;
        private View cutOffrule;
        private TextView tvClockTime;

        public ViewHolder(View view) {
            super(view);
            downTime = (TimerTextView) view.findViewById(R.id.tv_downtime);
            llCountDown = (LinearLayout) view.findViewById(R.id.layout_freebillplace);
            startPurchase = (TextView) view.findViewById(R.id.tv_startPurchase);
            goodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
            gooodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
            hasNumber = (TextView) view.findViewById(R.id.tv_freebill_number);
            tvActivityTime = (TextView) view.findViewById(R.id.tv_freebill_activity_time);
            goodsPic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            llCounDownTimer = (LinearLayout) view.findViewById(R.id.ll_coundownTimer);
            llNoStartTop = (LinearLayout) view.findViewById(R.id.no_start_top);
            llHasStartTop = (LinearLayout) view.findViewById(R.id.has_start_top);
            rlImageLayout = (RelativeLayout) view.findViewById(R.id.rl_freebillplace_iv);
            viewBgTranspan = view.findViewById(R.id.view_bg_transpan);
            view_no_start_top = view.findViewById(R.id.view_no_start_top);
            tvShowAdvance = (TextView) view.findViewById(R.id.tv_advance);
            cutOffrule = view.findViewById(R.id.view_cut_off_rule);
            tvClockTime = (TextView) view.findViewById(R.id.tv_clock_time);
        }
    }
}
