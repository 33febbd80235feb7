/*
 * Lists feed posts (GoodsCircleBean.GoodsCirContent) in a RecyclerView. Each post has author
 * avatar and name, text, post time, share count and state, and a MoreImageGridLayout of images.
 * refreshData pages posts into mList, and updateItemShareCount marks one post as shared; both end
 * in a full rebind. Tapping a grid image either opens a goods details screen by implicit intent or
 * opens ImageBrowseActivity with the post's plain images. getBrowsePosition translates the grid
 * index into an index within that filtered list. Share taps and long presses on the text go to the
 * registered OnLifeCircleShareListener.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.GoodsCircleBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.view.ninegrid.NineImgBean;
import com.sdk.jf.core.mvp.v.image.MoreImageGridLayout;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.system.DateTimeUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class LifeCircleAdapter extends RecyclerView.Adapter<LifeCircleAdapter.LifeCircleViewHolder> {

    private Context mContext;
    private List<GoodsCircleBean.GoodsCirContent> mList;
    private OnLifeCircleShareListener mOnLifeCircleShareListener;

    public LifeCircleAdapter(Context mContext) {
        this.mContext = mContext;
        this.mList = new ArrayList<>();
    }

    /**
     * With isFirstPage true the old posts are cleared before the new ones are appended. datas must
     * be non-null since addAll is called on it.
     */
    public void refreshData(boolean isFirstPage, List<GoodsCircleBean.GoodsCirContent> datas) {
        if (isFirstPage && mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Finds the first post whose id equals the given one, adds one to its share count and sets its
     * shared flag, so its row shows the shared mark and the higher count. An unknown id changes
     * nothing but still rebinds every row.
     */
    public void updateItemShareCount(String id) {
        if (mList == null) return;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId().equals(id)) {
                mList.get(i).setShareCount(mList.get(i).getShareCount() + 1);
                mList.get(i).setShared(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only forces a rebind of every row, which reloads each grid through setUrlList.
     */
    public void refreshNineGrid() {
        notifyDataSetChanged();
    }

    @Override
    public LifeCircleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_life_circle, parent, false);
        return new LifeCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LifeCircleViewHolder holder, final int position) {
        final GoodsCircleBean.GoodsCirContent bean = mList.get(position);
        // Reset first because holders are reused: only the row at position 0 shows the hot marker,
        // and the shared mark shows only for posts whose shared flag is set.
        holder.iv_life_circle_hot.setVisibility(View.GONE);
        if (position == 0) {
            holder.iv_life_circle_hot.setVisibility(View.VISIBLE);
        }
        List<NineImgBean> nineImgList =bean.getList();
        holder.nineGrid.setIsShowAll(false);
        for (NineImgBean n :nineImgList) {
            GoodsCircleBean.GoodsInfo goodsInfo = n.getGoods();
        }

        holder.tv_life_circle_share_state.setVisibility(View.INVISIBLE);
        if (bean.isShared()) {
            holder.tv_life_circle_share_state.setVisibility(View.VISIBLE);
        }

        holder.tv_life_circle_share_count.setText(StringUtil.formatCount(bean.getShareCount()));

        //会员头像
        ViewUtil.setImageNoPlaceholder(mContext, bean.getHeadImage(), holder.iv_life_circle_head);

        //生活圈文字
        holder.tv_life_circle_content.setText(bean.getText());

        //作者名字
         holder.tv_life_circle_name.setText(bean.getAuthorName());

        //消息发布时间
        if (!StringUtil.isEmpty(bean.getStartDate())) {
            // The post time is shown only when a start date string is present, converted by
            // DateTimeUtil.getZToUTCTime. An empty or null date blanks the view, so a reused row
            // never keeps the previous post's time.
            holder.tv_life_circle_time.setText(DateTimeUtil.getZToUTCTime(bean.getStartDate()));
        } else {
            holder.tv_life_circle_time.setText("");
        }

         // Show-all is turned off before the image list is set. The grid keeps that list, so the
         // share click below can read it back with getUrlList.
         holder.nineGrid.setIsShowAll(false);
         holder.nineGrid.setUrlList(nineImgList);


        // An image carrying goods opens the details screen unless it is sold off. A sold-off goods
        // image goes to gotoBrowseActivity, which then opens nothing because it skips sold-off
        // entries. An image without goods opens the browser.
        holder.nineGrid.setOnClickImage(new MoreImageGridLayout.OnClickImage() {
            @Override
            public void onClickImage(int currentPosition, NineImgBean currentBean, List<NineImgBean> totalImageList) {
                GoodsCircleBean.GoodsInfo goodsBean = currentBean.getGoods();
                if (goodsBean != null && !currentBean.isSellOff()) {
                    gotoDetailsActivity(goodsBean);
                } else {
                    gotoBrowseActivity(currentPosition, totalImageList);
                }
            }
        });

        if (holder.tv_life_circle_content != null) {
            // Long press hands the post to onCopyText. Returning false leaves the event
            // unconsumed, so other long-press handling such as a context menu may still run.
            holder.tv_life_circle_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnLifeCircleShareListener != null) {
                        mOnLifeCircleShareListener.onCopyText(bean);
                    }
                    return false;
                }
            });
        }

        // Hands the post and the grid's current image list to the listener; nothing here changes
        // the share count, which only updateItemShareCount does.
        holder.ll_life_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLifeCircleShareListener != null) {
                    mOnLifeCircleShareListener.onShare(bean, holder.nineGrid.getUrlList());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    public interface OnLifeCircleShareListener {
        void onShare(GoodsCircleBean.GoodsCirContent item, List<NineImgBean> data);
        void onCopyText(GoodsCircleBean.GoodsCirContent item);
    }

    public void setOnLifeCircleShareListener(OnLifeCircleShareListener listener) {
        this.mOnLifeCircleShareListener = listener;
    }

    public class LifeCircleViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_life_circle_hot;                                       //活动标志
        private ImageView iv_life_circle_head; //会员头像
        private TextView tv_life_circle_name;//会员昵称
        private TextView tv_life_circle_share_state; //已分享标记
        private TextView tv_life_circle_share_count;//分享次数
        private LinearLayout ll_life_circle_share; //生活圈分享按钮
        private TextView tv_life_circle_content;//生活圈文字内容
        private TextView tv_life_circle_share_earn;//生活圈分享赚钱
        private MoreImageGridLayout nineGrid; //生活圈图片集合
        private TextView tv_life_circle_time;

        public LifeCircleViewHolder(View itemView) {
            super(itemView);
            iv_life_circle_hot = itemView.findViewById(R.id.iv_life_circle_hot);
            iv_life_circle_head = itemView.findViewById(R.id.iv_life_circle_head);
            tv_life_circle_name = itemView.findViewById(R.id.tv_life_circle_name);
            tv_life_circle_share_state = itemView.findViewById(R.id.tv_life_circle_share_state);
            tv_life_circle_share_count = itemView.findViewById(R.id.tv_life_circle_share_count);
            ll_life_circle_share = itemView.findViewById(R.id.ll_life_circle_share);
            tv_life_circle_content = itemView.findViewById(R.id.tv_life_circle_content);
            tv_life_circle_share_earn = itemView.findViewById(R.id.tv_life_circle_share_earn);
            tv_life_circle_time = itemView.findViewById(R.id.tv_life_circle_time);
            nineGrid = itemView.findViewById(R.id.nineGrid);
        }
    }

    /**
     * Starts whichever activity handles the action string given to the Intent, passing only
     * goodsId in the extras.
     */
    private void gotoDetailsActivity(GoodsCircleBean.GoodsInfo goodsBean) {
        Intent intent = new Intent("com.action.lk.detailspageactivity");
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsBean.getGoodsId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Opens the browser only for an image that is not sold off, so forChooseNineSizeImages always
     * receives false for isSellOff from here.
     */
    private void gotoBrowseActivity(int position, List<NineImgBean> imgList) {
        if (!imgList.get(position).isSellOff())
            forChooseNineSizeImages(position, imgList.get(position).isSellOff(), imgList);
    }

    /**
     * Builds the browse list from the first nine grid entries, keeping only those without goods
     * and using their large image URLs with type "0". Goods images are left out, so the tapped
     * index must be shifted to match.
     */
    private void forChooseNineSizeImages(int position, boolean isSellOff, List<NineImgBean> imgList) {
        ArrayList<ImageBrowseItemBeen> imgItems = new ArrayList<>();

        for (int i = 0; i < imgList.size(); i++) {
            if (i < 9) {
                ImageBrowseItemBeen itemBeen = new ImageBrowseItemBeen();
                if (imgList.get(i).getGoods() == null) {
                    itemBeen.url = imgList.get(i).getLargeImgUrl();
                    itemBeen.type = "0";
                    imgItems.add(itemBeen);
                }
            }
        }
        // Example: for the grid [goods, plain, goods, plain] tapped at 3, imgItems holds the two
        // plain images. getBrowsePosition counts 2 goods entries in 0..3, so the browser opens at
        // 3 - 2 = 1, the second plain image.
        int _position = 0;
        if (!isSellOff) {
            _position = position - getBrowsePosition(position, imgList);
        } else {
            _position = position;
        }
        // The browse data travels as a Serializable extra under "image_browsedata", so every field
        // it carries must itself be serializable.
        ImageBrowseBeen imageBrowseBeen = new ImageBrowseBeen();
        imageBrowseBeen.imgs = imgItems;
        imageBrowseBeen.position = _position;

        Intent intent = new Intent(mContext, ImageBrowseActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("image_browsedata", imageBrowseBeen);
        intent.putExtras(bundle);

        mContext.startActivity(intent);

        // After launching the browser, recycles any bitmaps the grid's beans hold, skipping ones
        // already recycled; the browser itself receives only URLs.
        recycleBitmap(imgList);
    }

    /**
     * 获取 浏览 图片位置 （不包含宝贝图片）
     */
    private int getBrowsePosition(int position, List<NineImgBean> imgList) {
        // Counts goods entries from index 0 through position inclusive. The tapped entry is
        // included, but from the click path it is always an image without goods, so it adds
        // nothing.
        int correctPosition = 0;
        for (int i = 0; i < position + 1; i++) {
            if (imgList.get(i).getGoods() != null)
                correctPosition++;
        }
        return correctPosition;
    }

    /**
     * Encodes the bitmap as PNG; PNG is lossless, so the quality value of 100 has no effect on the
     * output.
     */
    private byte[] getBitMapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] picData = baos.toByteArray();
        return picData;
    }

    private void recycleBitmap(List<NineImgBean> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            Bitmap bitmap = imageList.get(i).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 判断 是否在图片动态详情中存在 下架 商品的图片
     */
    private boolean isSellOff(List<NineImgBean> imageList) {
        // Stops at the first sold-off image; an empty list gives false.
        boolean isHaveSellOff = false;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).isSellOff()) {
                isHaveSellOff = true;
                break;
            }
        }
        return isHaveSellOff;
    }
}
