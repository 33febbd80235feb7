/*
 * Shows a list of GoodsBean items as live-room product cards, with an optional header view at
 * adapter position 0. setList and addList fill one shared list. getItemCount and getItemViewType
 * count the header, and onBindViewHolder skips it and shifts each data index down by one. The
 * member read once in the constructor decides whether each card shows commission or coupon money.
 * Taps on the grab button and on the detail area go to one listener, with a type code of 1 or 0.
 */
package com.sdk.jf.core.modular.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.mvp.v.toast.ToastCommomUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:LiveAdapter</p>
 * 类的描述:直播列表的adapter
 */

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveHolder> {

    /**
     * Returned by getItemViewType only when a header is set and the position is 0; every other
     * position gets TYPE_NOMAL.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_NOMAL = 0;


    /**
     * When non-null, occupies position 0 and pushes every data row one position down.
     */
    private View headerView;
    private Activity context;
    private List<GoodsBean> liveListBeen = new ArrayList<>();//数据源
    private OnLiveAdapterItemListenner onLiveAdapterItemListenner;//条目点击事件监听器
    private ToastCommomUtil commom;//吐司工具类
    /**
     * Read only in the constructor, so binding uses the role as it was when the adapter was built.
     */
    private LoginBean userBean;//用户数据

    /*******************************可扩展的头部体系*******************************/

    public LiveAdapter(Activity context) {
        this.context = context;
        commom = ToastCommomUtil.createToastConfig();
        UserUtil user = new UserUtil(context);
        userBean = user.getMember();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Full width and wrap-content height, so the header spans the whole row of the list.
        this.headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The header adds a new row at index 0, so only that insertion is announced.
        notifyItemInserted(0);
    }

    /*******************************可扩展的头部体系*******************************/

    public void setList(List<GoodsBean> list) {
        // Clearing first makes this a replace; the single refresh happens inside addList.
        if (liveListBeen.size() > 0) {
            liveListBeen.clear();
        }
        addList(list);
    }

    public void addList(List<GoodsBean> list) {
        // Appends without removing duplicates; a null list makes addAll throw
        // NullPointerException.
        liveListBeen.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LiveAdapter.LiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The header view instance itself becomes the holder's root; LiveHolder then skips its
        // widget lookups.
        if (viewType == TYPE_HEAD && null != headerView) {
            view = headerView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.lk_item_live, parent, false);
        }
        return new LiveHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveAdapter.LiveHolder holder, int position) {
        // The header holder has no card widgets, so nothing is bound for it.
        if (getItemViewType(position) == TYPE_HEAD) return;
        // Maps the adapter position to a list index. For example, with a header, position 3
        // reads element 2.
        final int realPosition = headerView == null ? position : position - 1;
        GoodsBean bean = liveListBeen.get(realPosition);
        // Each field is written only when it is non-null; a null value leaves the view's current
        // content unchanged.
        if (bean.getSmallPic() != null) {
            ViewUtil.setImage(context, bean.getSmallPic(), holder.lkItemLiveHead);//图片
        }
        if (bean.getGoodsName() != null) {
            holder.tvItemLiveTitle.setText(bean.getGoodsName());//标题
        }
        if (bean.getPrice() != null) {  //原价
            holder.lkItemLiveTianmaomoney.setText("￥" + bean.getPrice());
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out.
            holder.lkItemLiveTianmaomoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (bean.getEndPrice() != null) {//直播间价格
            holder.lkItemLivePreferentialmoney.setText("￥" + bean.getEndPrice() + "元");
        }
        if (bean.getSales() != null) { //销量
            holder.lkLiveSales.setText(bean.getSales());
        }
        /********************分享赚进行角色判断*******************/
        if (userBean != null && userBean.getUser() != null && userBean.getUser().getRole() != null && !userBean.getUser().getRole().equals("0")) {//排除游客
            holder.lkLiveState.setText("分享赚");
            if (bean.getCommission() != null) {
                holder.lkLiveMoney.setText("¥ " + bean.getCommission());
            }
        } else {//游客
            holder.lkLiveState.setText("立即下单");
            if (bean.getCouponMoney() != null) {
                holder.lkLiveMoney.setText("¥ " + bean.getCouponMoney());
            }
        }
        /*******************直播间状态处理**********************/
        if (bean.getIfGet() != null) {//判断直播间的开关状态

            // Disabled by default, so only states "1" and "2" leave the button clickable.
            holder.lkItemLiveProvince.setEnabled(false);
            // Any value other than "0", "1" or "2" leaves the button text unchanged and the button
            // disabled.
            switch (bean.getIfGet()) {
                case "0":
                    holder.lkItemLiveProvince.setText("已开抢");
                    break;
                case "1":
                    holder.lkItemLiveProvince.setText("马上抢");
                    holder.lkItemLiveProvince.setEnabled(true);
                    // The bean is stored as the tag so the click handler reads the bean bound to
                    // this row, even after the holder is recycled and bound again.
                    holder.lkItemLiveProvince.setTag(bean);
                    holder.lkItemLiveProvince.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GoodsBean tag = (GoodsBean) view.getTag();
                            if (onLiveAdapterItemListenner != null) {
                                onLiveAdapterItemListenner.onItemClick(1, tag);
                            }
                        }
                    });
                    break;
                case "2":
                    holder.lkItemLiveProvince.setText("即将开抢");
                    holder.lkItemLiveProvince.setEnabled(true);
                    holder.lkItemLiveProvince.setOnClickListener(new View.OnClickListener() {//未开场点击
                        @Override
                        public void onClick(View view) {
                            commom.ToastShow(context, "即将开场");
                        }
                    });
                    break;
            }
        }


        // The detail area is wired for every data row, whatever the live state, and reports type
        // 0.
        holder.lkLiveDetailPage.setTag(bean);
        holder.lkLiveDetailPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean tag = (GoodsBean) view.getTag();
                if (onLiveAdapterItemListenner != null) {
                    onLiveAdapterItemListenner.onItemClick(0, tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Data size plus one for the header; for example, 5 goods with a header give 6 rows.
        return headerView == null ? (liveListBeen == null ? 0 : liveListBeen.size()) : (liveListBeen == null ? 1 : liveListBeen.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position, including 0, is a normal card.
        int dataItem = 0;
        if (headerView == null) {
            dataItem = 0;
        } else {
            if (position == 0) {
                dataItem = TYPE_HEAD;
            } else {
                dataItem = TYPE_NOMAL;
            }
        }
        return dataItem;
    }


    /**
     * Uses the layout position; with a header set, the header row itself maps to -1.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    /**
     * Non-static so the constructor can compare its root view with the adapter's headerView.
     */
    public class LiveHolder extends RecyclerView.ViewHolder {

        ImageView lkItemLiveHead;//图片

        TextView tvItemLiveTitle;//标题

        TextView lkItemLiveTianmaomoney;//原价

        TextView lkLiveSales;//销量

        TextView lkItemLivePreferentialmoney;//特惠价格

        TextView lkItemLivePackageMail;//角标

        LinearLayout lkLiveDetailPage;

        TextView lkLiveState;//立即购物

        TextView lkLiveMoney;//购物搞到的钱

        TextView lkItemLiveProvince;

        LinearLayout lkItemLiveLayoutProvince;


        public LiveHolder(View itemView) {
            super(itemView);
            // The header has none of these ids, so all widget fields stay null for it.
            if (itemView == headerView) {
                return;
            }

            lkItemLiveHead = (ImageView) itemView.findViewById(R.id.lk_item_live_head);//图片

            tvItemLiveTitle = (TextView) itemView.findViewById(R.id.tv_item_live_title);//标题

            lkItemLiveTianmaomoney = (TextView) itemView.findViewById(R.id.lk_item_live_tianmaomoney);//原价

            lkLiveSales = (TextView) itemView.findViewById(R.id.lk_live_sales);//销量

            lkItemLivePreferentialmoney = (TextView) itemView.findViewById(R.id.lk_item_live_preferentialmoney);//特惠价格

            lkItemLivePackageMail = (TextView) itemView.findViewById(R.id.lk_item_live_package_mail);//角标

            lkLiveDetailPage = (LinearLayout) itemView.findViewById(R.id.lk_live_detail_page);

            lkLiveState = (TextView) itemView.findViewById(R.id.lk_live_state);//立即购物

            lkLiveMoney = (TextView) itemView.findViewById(R.id.lk_live_money);//购物搞到的钱

            lkItemLiveProvince = (TextView) itemView.findViewById(R.id.lk_item_live_province);

            lkItemLiveLayoutProvince = (LinearLayout) itemView.findViewById(R.id.lk_item_live_layout_province);

        }
    }

    public void setOnLiveAdapterItemListenner(OnLiveAdapterItemListenner onLiveAdapterItemListenner) {
        this.onLiveAdapterItemListenner = onLiveAdapterItemListenner;
    }

    /**
     * type is 0 for a tap on the detail area and 1 for a tap on an active grab button.
     */
    public interface OnLiveAdapterItemListenner {
        void onItemClick(int type, GoodsBean liveListBean);
    }



}
