/*
 * Shows a list of goods in a RecyclerView, with an optional single header view at position 0.
 * setList replaces the data, addList appends it, and both redraw the whole list; setHeaderView
 * installs the header. The header occupies adapter position 0, so getItemCount adds one for it,
 * and both binding and getRealPosition subtract one to reach the list index. Each goods row shows
 * a square image half the screen width wide, with name, prices and sales. A tap on the row passes
 * the bean and its list index to the registered onChildListener.
 */
package com.sdk.jf.core.modular.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class OfficialAddapter extends RecyclerView.Adapter<OfficialAddapter.OfficialHolder> {


    /**
     * An Activity rather than a plain Context, because binding reads the display width from its
     * window manager.
     */
    private Activity context;
    /**
     * Created empty in the constructor and afterwards only cleared or appended to in place.
     */
    private List<GoodsBean> listBeanList;
    private OfficialAddapter.onChildListener listener;
    /**
     * Optional header; while set it takes adapter position 0 and shifts every goods row down by
     * one.
     */
    private View headerView;
    /**
     * Returned by getItemViewType only for position 0, and only while headerView is set.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_NOMAL = 0;

    public OfficialAddapter(Activity context) {
        this.listBeanList = new ArrayList<>();
        this.context = context;
    }

    public void setListener(OfficialAddapter.onChildListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the current goods, then appends the new ones through addList, which triggers the
     * redraw.
     */
    public void setList(List<GoodsBean> list) {
        if (this.listBeanList.size() > 0) {
            this.listBeanList.clear();
        }
        addList(list);
    }

    /**
     * Appends to the existing goods and redraws everything; the argument must not be null, since
     * addAll is called on it directly.
     */
    public void addList(List<GoodsBean> list) {
        this.listBeanList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Forces match-parent width and wrap-content height so the header fills a RecyclerView row,
     * then announces an insert at position 0.
     */
    public void setHeaderView(View v) {

        headerView = v;
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        notifyItemInserted(0);
    }

    @Override
    public OfficialAddapter.OfficialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The header is reused as the given view rather than inflated; every other row gets a
        // freshly inflated item_official layout.
        if (viewType == TYPE_HEAD && headerView != null) {
            view = headerView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_official, parent, false);
        }
        return new OfficialHolder(view);
    }

    @Override
    public void onBindViewHolder(final OfficialAddapter.OfficialHolder holder, int position) {
        // Header rows carry no goods data and their holder has no child views looked up, so
        // binding stops here.
        if (getItemViewType(position) == TYPE_HEAD) {
            return;
        }
        // Converts the adapter position to a list index. For example, with a header, position 3
        // reads index 2.
        final int pos = headerView == null ? position : position - 1;
        final GoodsBean listBean = listBeanList.get(pos);
        // Null fields are skipped, leaving the view's current content as it is.
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.lkOfficialImage);
        }
        ViewGroup.LayoutParams layoutParams = holder.lkOfficialImage.getLayoutParams();
        // Width and height both use half the display width, so the image is square; on a
        // 1080-pixel-wide display it becomes 540 by 540.
        layoutParams.width = context.getWindowManager().getDefaultDisplay().getWidth() / 2;
        layoutParams.height = context.getWindowManager().getDefaultDisplay().getWidth() / 2;
        holder.lkOfficialImage.setLayoutParams(layoutParams);


        if (listBean.getGoodsName() != null) {
            holder.lkOfficialName.setText(listBean.getGoodsName());
        }

        if (listBean.getEndPrice() != null) {
            holder.lkOfficialPrice.setText("¥ " + listBean.getEndPrice());
        }


        if (listBean.getCouponMoney() != null) {
            holder.lkOfficialCouponPrice.setText("¥ " + listBean.getCouponMoney());
        }

        if (listBean.getSales() != null) {
            holder.lkOfficialCount.setText(listBean.getSales());
        }

        // The click reports pos, the index into the goods list rather than the adapter position,
        // together with the bean captured at bind time.
        holder.lkItemOfficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnChildListener(listBean, pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header; 5 goods plus a header gives 6.
        int count = (listBeanList == null ? 0 : listBeanList.size());
        if (null != headerView) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_NOMAL;
        }

        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_NOMAL;

    }

    /**
     * 获取真实位置
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Removes the header offset from the layout position to get a goods index; for the
        // header's own holder this yields -1.
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    public class OfficialHolder extends RecyclerView.ViewHolder {

        ImageView lkOfficialImage;//官推图
        TextView lkOfficialName;//官推名字
        TextView lkOfficialPrice;//价格
        TextView lkOfficialCouponPrice;//优惠价
        TextView lkOfficialCount;//销量
        LinearLayout lkItemOfficial;//item

        public OfficialHolder(View itemView) {
            super(itemView);
            // The header's holder skips the child lookups, so all of its view fields stay null;
            // onBindViewHolder returns early for it.
            if (itemView == headerView) {
                return;
            }
            lkOfficialImage = (ImageView) itemView.findViewById(R.id.lk_official_image);
            lkOfficialName = (TextView) itemView.findViewById(R.id.lk_official_name);
            lkOfficialPrice = (TextView) itemView.findViewById(R.id.lk_official_price);
            lkOfficialCouponPrice = (TextView) itemView.findViewById(R.id.lk_official_coupon_price);
            lkOfficialCount = (TextView) itemView.findViewById(R.id.lk_official_count);
            lkItemOfficial = (LinearLayout) itemView.findViewById(R.id.lk_item_official);
        }
    }


    /**
     * Row tap callback; receives the bound bean and its index in the goods list, not counting the
     * header.
     */
    public interface onChildListener {
        void setOnChildListener(GoodsBean listBean, int position);
    }


}
