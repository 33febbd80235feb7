/*
 * Lists recommended goods with an image, a name, the final price, the struck-through original
 * price and the coupon amount, and forwards row taps to an optional OnLikeRecClikListener. setList
 * replaces the goods and addList appends to them, and each call refreshes the whole list. Missing
 * text fields fall back to fixed defaults, so a recycled row gets a value for every text field.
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
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DetailLikeRecAddapter extends RecyclerView.Adapter<DetailLikeRecAddapter.ViewHolder> {
    private Activity context;
    private List<GoodsBean> listBeanList =new ArrayList<>();
    private OnLikeRecClikListener onLikeRecClikListener;

    public DetailLikeRecAddapter(Activity context) {
        this.context = context;
    }

    /**
     * Clears the current goods, then addList appends the new ones and refreshes once.
     */
    public void setList(List<GoodsBean> listBeanList) {
        if (this.listBeanList.size() > 0) {
            this.listBeanList.clear();
        }
        addList(listBeanList);
    }

    /**
     * The incoming list must not be null.
     */
    public void addList(List<GoodsBean> listBeanList) {
        this.listBeanList.addAll(listBeanList);
        notifyDataSetChanged();
    }

    @Override
    public DetailLikeRecAddapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_detail_like_rec, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final DetailLikeRecAddapter.ViewHolder holder, final int position) {
        final GoodsBean listBean = listBeanList.get(position);
        // A null entry is skipped, and the holder is not bound for that position.
        if (listBean == null) return;
        ViewUtil.setImageNoScaleType(context,listBean.getSmallPic(),holder.iv_like_rec_goodsimg);
        holder.tv_like_rec_goodsname.setText(StringUtil.isEmpty(listBean.getGoodsName())? "":listBean.getGoodsName());
        // Empty prices display as "￥0.0"; otherwise the raw string gets the currency prefix, e.g.
        // "19.9" shows as "￥19.9". The coupon amount gets no prefix and falls back to "0.0".
        holder.tv_like_rec_goodsprice.setText(StringUtil.isEmpty(listBean.getEndPrice())? "￥0.0":"￥"+listBean.getEndPrice());
        holder.tv_like_rec_origle_goodsprice.setText(StringUtil.isEmpty(listBean.getPrice())? "￥0.0":"￥"+listBean.getPrice());
        // Setting the flags replaces any existing paint flags with strike-through plus
        // anti-aliasing, so the original price appears crossed out.
        holder.tv_like_rec_origle_goodsprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_like_rec_goods_coupon_price.setText(StringUtil.isEmpty(listBean.getCouponMoney())? "0.0":listBean.getCouponMoney());

        // The listener is read when the row is tapped, so it can be set after binding, and a null
        // listener ignores taps.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(onLikeRecClikListener!=null){
                    onLikeRecClikListener.likeRecClik(listBean,position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return listBeanList.size() == 0? 0:listBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_like_rec_goodsimg;
        private TextView tv_like_rec_goodsname;
        private TextView tv_like_rec_goodsprice;
        private TextView tv_like_rec_origle_goodsprice;
        private LinearLayout lin_like_rec_goods_coupon_price;
        private  TextView tv_like_rec_goods_coupon_price;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_like_rec_goodsimg = (ImageView) itemView.findViewById(R.id.iv_like_rec_goodsimg);
            tv_like_rec_goodsname = (TextView) itemView.findViewById(R.id.tv_like_rec_goodsname);
            tv_like_rec_goodsprice = (TextView) itemView.findViewById(R.id.tv_like_rec_goodsprice);
            lin_like_rec_goods_coupon_price = (LinearLayout) itemView.findViewById(R.id.lin_like_rec_goods_coupon_price);
            tv_like_rec_goods_coupon_price = (TextView) itemView.findViewById(R.id.tv_like_rec_goods_coupon_price);
            tv_like_rec_origle_goodsprice =(TextView)itemView.findViewById(R.id.tv_like_rec_origle_goodsprice);

        }
    }

    public void setOnLikeRecClikListener(OnLikeRecClikListener onLikeRecClikListener) {
        this.onLikeRecClikListener = onLikeRecClikListener;
    }

    /**
     * Receives the tapped goods entry and the position it was bound at.
     */
    public interface OnLikeRecClikListener {
        void likeRecClik(GoodsBean listBean, int position);

    }
}
