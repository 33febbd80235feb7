/*
 * Binds goods entries to rows inflated from lk_item_home: image, name, two prices, sales, a
 * platform mark and a reward figure. The current user's role, read once in the constructor,
 * decides for each row whether the coupon amount or the commission is shown and which callback its
 * area triggers. setList replaces the items and addList appends them, and both refresh the whole
 * list. Taps are passed to the setOnChildListner callback together with the item and its bind
 * position, so the callback must be registered before any row is tapped.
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
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPageAdapter extends RecyclerView.Adapter<SearchPageAdapter.SearchPageHolder> {

    private Context mContext;

    private List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * Role string of the user. It stays "0" when the member, the user or the role is null, and "0"
     * selects the coupon layout in onBindViewHolder.
     */
    private String member_type = "0";

    public SearchPageAdapter(Context mContext) {
        this.mContext = mContext;


        UserUtil userUtil = new UserUtil(mContext);
        // Each link of the chain is checked before the next call is made, so a missing member or
        // user keeps the default role.
        if (userUtil.getMember() != null && userUtil.getMember().getUser() != null && userUtil.getMember().getUser().getRole() != null) {
            member_type = userUtil.getMember().getUser().getRole();
        }
    }

    /**
     * Callback for taps on a row; implementers receive the goods item and the adapter position it
     * was bound at.
     */
    public interface setOnChildListner {
        void setOnTaoBaoListener(GoodsBean goods, int postion);

        void setOnCommissionListener(GoodsBean goods, int postion);

        void setOnConsumerListener(GoodsBean goods, int postion);

        void setOnCouponMoneyListener(GoodsBean goods, int postion);

    }

    private setOnChildListner onChildListner;

    public void setOnChildListner(setOnChildListner onChildListner) {
        this.onChildListner = onChildListner;
    }

    /**
     * Replaces the contents; clearing first and then going through addList means a single
     * notification covers both steps.
     */
    public void setList(List<GoodsBean> bannerBeanList) {
        if (goodsList.size() > 0) {
            goodsList.clear();
        }
        addList(bannerBeanList);
    }

    /**
     * Appends to the current items; the argument must not be null because addAll reads it.
     */
    public void addList(List<GoodsBean> bannerBeanList) {
        goodsList.addAll(bannerBeanList);
        notifyDataSetChanged();
    }

    @Override
    public SearchPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lk_item_home, parent, false);
        SearchPageHolder holder = new SearchPageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchPageHolder holder, final int position) {
        final GoodsBean listBean = goodsList.get(position);

        // The null check is on getSmallPic, the image that is loaded.
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(mContext, listBean.getSmallPic(), holder.lkItemHomeHead);
        }
        if (listBean.getGoodsName() != null) {
            holder.tvItemHomeTitle.setText(listBean.getGoodsName());
        }
        if (listBean.getPrice() != null) {
            // Prices get a 元 suffix, so a price of 29.9 shows "29.9元".
            holder.lkItemHomeTianmaomoney.setText(listBean.getPrice() + "元");
        }
        if (listBean.getEndPrice() != null) {
            holder.lkItemHomePreferentialmoney.setText(listBean.getEndPrice() + "元");
        }
        if (listBean.getSales() != null) {
            holder.lkHomeSales.setText(listBean.getSales());
        }
        // The platform mark is hidden when the platform is null or empty, and shown with the
        // platform text otherwise. Both branches are needed because holders are recycled.
        if (listBean.getPlatform() == null || "".equals(listBean.getPlatform())) {
            if (holder.idItemCouponImgMark.getVisibility() == View.VISIBLE) {
                holder.idItemCouponImgMark.setVisibility(View.GONE);
            }
        } else {
            if (holder.idItemCouponImgMark.getVisibility() == View.GONE) {
                holder.idItemCouponImgMark.setVisibility(View.VISIBLE);
            }
            holder.idItemCouponImgMark.setText(listBean.getPlatform());
        }
        // Role "0" shows 下单立省 with the coupon amount (a coupon of 5 shows "¥ 5") and sends taps to
        // setOnCouponMoneyListener. Any other role shows 分享赚 with the commission and sends taps to
        // setOnCommissionListener.
        if ("0".equals(member_type)) {
            holder.lkState.setText("下单立省");
            if (listBean.getCouponMoney() != null) {
                holder.lkItemHomeProvince.setText("¥ " + listBean.getCouponMoney());
            }
            // A new listener replaces the previous one on every bind, so a recycled row calls back
            // with its current item and position.
            holder.lkItemHomeLayoutProvince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBean != null) {
                        onChildListner.setOnCouponMoneyListener(listBean, position);
                    }
                }

            });
        } else {
            holder.lkState.setText("分享赚");
            if (listBean.getCommission() != null) {
                holder.lkItemHomeProvince.setText("¥ " + listBean.getCommission());
            }
            holder.lkItemHomeLayoutProvince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBean != null) {
                        onChildListner.setOnCommissionListener(listBean, position);
                    }
                }

            });
        }
        // Tapping the detail area reports the item through setOnTaoBaoListener, whatever the role.
        holder.lkHomeDetailPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildListner.setOnTaoBaoListener(listBean, position);
            }

        });

    }

    @Override
    public int getItemCount() {
        if (goodsList.size() > 0) {
            return goodsList.size();
        }
        return 0;
    }

    /**
     * Widgets are looked up from lk_item_home once per holder and reused across binds.
     */
    public class SearchPageHolder extends RecyclerView.ViewHolder {
         ImageView lkItemHomeHead;
         TextView tvItemHomeTitle;
         TextView lkItemHomeTianmaomoney;
         TextView lkItemHomePreferentialmoney;
         TextView lkItemHomePackageMail;
         TextView lkItemHomeProvince;
         LinearLayout lkItemHomeLayoutProvince;
        TextView lkHomeSales;
        LinearLayout lkHomeDetailPage;
        TextView lkState;
        TextView idItemCouponImgMark;
        public SearchPageHolder(View itemView) {
            super(itemView);
            lkItemHomeHead = (ImageView) itemView.findViewById(R.id.lk_item_home_head);
            tvItemHomeTitle = (TextView) itemView.findViewById(R.id.tv_item_home_title);
            lkItemHomeTianmaomoney = (TextView) itemView.findViewById(R.id.lk_item_home_tianmaomoney);
            lkItemHomePreferentialmoney = (TextView) itemView.findViewById(R.id.lk_item_home_preferentialmoney);
            lkItemHomePackageMail = (TextView) itemView.findViewById(R.id.lk_item_home_package_mail);
            lkItemHomeProvince = (TextView) itemView.findViewById(R.id.lk_item_home_province);
            lkItemHomeLayoutProvince = (LinearLayout) itemView.findViewById(R.id.lk_item_home_layout_province);
            lkHomeSales = (TextView) itemView.findViewById(R.id.lk_home_sales);
            lkHomeDetailPage = (LinearLayout) itemView.findViewById(R.id.lk_home_detail_page);
            lkState = (TextView) itemView.findViewById(R.id.lk_state);
            idItemCouponImgMark = (TextView) itemView.findViewById(R.id.id_item_coupon_img_mark);

        }
    }
}
