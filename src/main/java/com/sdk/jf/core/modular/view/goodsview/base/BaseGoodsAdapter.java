/*
 * Holds goods for a RecyclerView, with an optional header view taking position 0. refreshData and
 * clear change goods_list, and getItemCount, getItemViewType and getRealPosition all shift
 * positions by one when a header is set. Subclasses supply the holders and the binding.
 */
package com.sdk.jf.core.modular.view.goodsview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.jf.core.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGoodsAdapter<T> extends RecyclerView.Adapter<BaseGoodsViewHolder> {
    public static final int TO_TAOBAO = 0;
    public static final int TO_GOODS_DETAILS = 1;
    public static final int TO_SHARE = 2;
    public static final int TO_VIDEO_PLAY = 3;
    protected static final int TYPE_NOMAL = 0;
    protected static final int TYPE_HEAD = 1;
    protected List<T> goods_list = new ArrayList<>();
    protected View headerView;
    public OnItemClickInterf onItemClickInterf;
    /**
     * Only stored here; call notifyGoodsSelectOpen after isOpenGoodsSelect so the visible rows
     * rebind with the new value.
     */
    private boolean is_open_goods_select = false;

    public boolean getOpenGoodsSelect() {
        return is_open_goods_select;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // headerView must be non-null. It gets full width and wrap-content height, and then the
        // list is told that one row appeared at the top.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyItemInserted(0);
    }

    /**
     * 刷新数据集合
     */
    public void refreshData(List<T> goods_list, boolean is_refresh) {
        if (goods_list == null) {
            return;
        }
        // A refresh replaces the contents, and otherwise the items are appended; a null list
        // returns before any notification.
        if (is_refresh && this.goods_list.size() > 0) {
            this.goods_list.clear();
        }
        this.goods_list.addAll(goods_list);
        notifyDataSetChanged();
    }

    /**
     * 清空集合
     */
    public void clear() {
        if (goods_list.size() > 0) {
            goods_list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Goods plus one header row: 10 goods with a header give 11.
        return (goods_list != null ? goods_list.size() : 0) + (headerView != null ? 1 : 0);
    }

    /**
     * 设置是否开启商品选择
     */
    public void isOpenGoodsSelect(Boolean is_open_goods_select) {
        this.is_open_goods_select = is_open_goods_select;
    }

    /**
     * 刷新列表以应用商品选择的开启状态
     */
    public void notifyGoodsSelectOpen() {
        notifyDataSetChanged();
    }

    /**
     * 有头部时去掉头部所占的位置
     */
    protected int getRealPosition(BaseGoodsViewHolder holder, int position) {
        // With a header, position 1 maps to goods_list index 0; the holder argument is not read.
        return headerView == null ? position : position - 1;
    }

    /**
     * 设置头的类型
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_NOMAL;
        }
        // Position 0 is the header only once one has been set.
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_NOMAL;
    }

    public interface OnItemClickInterf {
        void onActionListener(GoodsBean goodsDataBean, int type);
    }

    /**
     * 添加行点击事件
     */
    public void setOnItemClickInterf(OnItemClickInterf onItemClickInterf) {
        this.onItemClickInterf = onItemClickInterf;
    }
}
