/*
 * Shows goods-circle posts in a RecyclerView: an author header, text, start time, share counter
 * and an image grid. refreshData replaces or appends posts, and updateItemShareCount increments
 * one post's counter; both refresh the whole list. Tapping a grid image opens the goods detail
 * screen when the image carries goods that are not sold off; otherwise it opens an image browser
 * built from the plain images. Long-presses on the text, taps on the share button and row taps go
 * to OnGoodsCircleShareListener. The ProgressDialog created in the constructor is dismissed after
 * the browser is started.
 */
package com.sdk.jf.core.modular.adapter;

import android.app.ProgressDialog;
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
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.system.DateTimeUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GoodsCircleAdapter extends RecyclerView.Adapter<GoodsCircleAdapter.GoodsCircleViewHolder> {

    private Context mContext;
    private List<GoodsCircleBean.GoodsCirContent> mList;

    private OnGoodsCircleShareListener mGoodsCircleShareListener;
    /**
     * Created in the constructor from the adapter's context; dismissed at the end of
     * forChooseNineSizeImages.
     */
    private ProgressDialog shareDialog;

    public GoodsCircleAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        shareDialog = new ProgressDialog(context);
    }

    /**
     * With cleanList true the held posts are replaced; with false they are appended, so 10 held
     * posts plus 5 new ones give 15.
     */
    public void refreshData(boolean cleanList, List<GoodsCircleBean.GoodsCirContent> mList) {
        if(this.mList==null) {
            return;
        }

        if (cleanList && this.mList.size() > 0) {
            this.mList.clear();
        }
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Only the first post whose id matches is changed: its count goes up by one, for example from
     * 5 to 6, and it is marked shared. The full refresh runs even when no id matches.
     */
    public void updateItemShareCount(String id) {
        if (this.mList==null) {
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId().equals(id)) {
                GoodsCircleBean.GoodsCirContent res = mList.get(i);
                long shareCount = res.getShareCount();
                res.setShareCount(++shareCount);
                res.setShared(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void refreshNineGrid() {
        notifyDataSetChanged();
    }

    @Override
    public GoodsCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_circle, parent, false);
        GoodsCircleViewHolder viewHolder = new GoodsCircleViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GoodsCircleViewHolder holder, int position) {
        final GoodsCircleBean.GoodsCirContent bean = mList.get(position);
        // Both views are reset before any conditional show because holders are recycled. The hot
        // icon then appears only on row 0, and this method keeps the share-earn view invisible.
        holder.iv_goods_circle_hot.setVisibility(View.GONE);
        holder.tv_goods_circle_share_earn.setVisibility(View.INVISIBLE);

        if (position == 0) {
            holder.iv_goods_circle_hot.setVisibility(View.VISIBLE);
        }

        final List<NineImgBean> list = bean.getList();
        holder.nineGrid.setIsShowAll(false);

        for (NineImgBean nbean : list) {
            nbean.getGoods();
        }

        // The shared-state label is hidden by default and shown only for posts flagged as shared.
        holder.tv_goods_circle_share_state.setVisibility(View.INVISIBLE);
        if (bean.isShared()) {
            holder.tv_goods_circle_share_state.setVisibility(View.VISIBLE);
        }

        holder.tv_goods_circle_share_count.setText(StringUtil.formatCount(bean.getShareCount()));
        ViewUtil.setImageNoPlaceholder(mContext, bean.getHeadImage(), holder.iv_goods_circle_head);
        holder.tv_goods_circle_content.setText(bean.getText());
        holder.tv_goods_circle_name.setText(bean.getAuthorName());

        // An empty start date clears the time view.
        if (!StringUtil.isEmpty(bean.getStartDate())) {
            String strDate = DateTimeUtil.getZToUTCTime(bean.getStartDate());
            holder.tv_goods_circle_time.setText(strDate);
        } else {
            holder.tv_goods_circle_time.setText("");
        }

        // The share callback reads this list back from the grid through getUrlList.
        holder.nineGrid.setUrlList(list);

        holder.nineGrid.setOnClickImage(new MoreImageGridLayout.OnClickImage() {
            @Override
            public void onClickImage(int position, NineImgBean nineImgBean, List<NineImgBean> list) {
                // Images carrying goods that are not sold off open the detail page. Every other
                // case goes to the browse path, which does nothing for sold-off images.
                if (nineImgBean.getGoods() != null && !nineImgBean.isSellOff()) {
                    gotoDetailsActivity(nineImgBean.getGoods());
                } else {
                    gotoBrowseActivity(position, list);
                }
            }
        });

        if (holder.tv_goods_circle_content != null) {
            holder.tv_goods_circle_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != mGoodsCircleShareListener) {
                        mGoodsCircleShareListener.onCopyText(bean);
                    }
                    // Returning false leaves the long click unconsumed, so the view's other
                    // long-click handling can still run.
                    return false;
                }
            });
        }

        holder.ll_goods_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mGoodsCircleShareListener) {
                    // Passes the grid's current image list along with the post.
                    mGoodsCircleShareListener.onShare(bean, holder.nineGrid.getUrlList());
                }
            }
        });

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != mGoodsCircleShareListener) {
                    mGoodsCircleShareListener.onInList(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    public class GoodsCircleViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_goods_circle_hot;
        private ImageView iv_goods_circle_head;
        private TextView tv_goods_circle_name;
        private TextView tv_goods_circle_share_state;
        private TextView tv_goods_circle_share_count;
        private LinearLayout ll_goods_circle_share;

        private TextView tv_goods_circle_content;
        private TextView tv_goods_circle_share_earn;
        private MoreImageGridLayout nineGrid;
        private TextView tv_goods_circle_time;

        public GoodsCircleViewHolder(View itemView) {
            super(itemView);
            iv_goods_circle_hot = itemView.findViewById(R.id.iv_goods_circle_hot);
            iv_goods_circle_head = itemView.findViewById(R.id.iv_goods_circle_head);
            tv_goods_circle_name = itemView.findViewById(R.id.tv_goods_circle_name);
            tv_goods_circle_share_state = itemView.findViewById(R.id.tv_goods_circle_share_state);
            tv_goods_circle_share_count = itemView.findViewById(R.id.tv_goods_circle_share_count);
            ll_goods_circle_share = itemView.findViewById(R.id.ll_goods_circle_share);
            tv_goods_circle_content = itemView.findViewById(R.id.tv_goods_circle_content);
            tv_goods_circle_share_earn = itemView.findViewById(R.id.tv_goods_circle_share_earn);
            tv_goods_circle_time = itemView.findViewById(R.id.tv_goods_circle_time);
            nineGrid = itemView.findViewById(R.id.nineGrid);
        }
    }

    /**
     * Opens the goods detail screen through an implicit intent identified by its action string,
     * with the goods id as the "goodsId" extra.
     */
    private void gotoDetailsActivity(GoodsCircleBean.GoodsInfo goodsInfo) {
        //商品详情页面
        Intent intent = new Intent("com.action.lk.detailspageactivity");
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsInfo.getGoodsId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Only images that are not sold off open the browser, so the isSellOff argument passed on is
     * always false.
     */
    private void gotoBrowseActivity(int position, List<NineImgBean> list) {
        if (!list.get(position).isSellOff()) {
            forChooseNineSizeImages(position, list.get(position).isSellOff(), list);
        }
    }

    /**
     * Only the first nine entries are considered, and of those only entries without goods become
     * browse items, using the large image address and type "0". Goods images are left out, so the
     * tapped index has to be shifted to match.
     */
    private void forChooseNineSizeImages(int browsePosition, boolean isSellOff, List<NineImgBean> list) {
        ArrayList<ImageBrowseItemBeen> imgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i < 9) {
                ImageBrowseItemBeen itemBeen = new ImageBrowseItemBeen();
                if (list.get(i).getGoods() == null) {
                    itemBeen.url = list.get(i).getLargeImgUrl();
                    itemBeen.type = "0";
                    imgs.add(itemBeen);
                }
            }
        }

        if (!isSellOff) {
            // For an entry list of goods, image, goods, image with index 3 tapped, two goods
            // entries sit at or before it. The index becomes 3 - 2 = 1, which is the tapped image
            // in the browse list.
            browsePosition = browsePosition - getBrowsePosition(browsePosition, list);
        }

        ImageBrowseBeen browseData = new ImageBrowseBeen();
        browseData.imgs = imgs;
        browseData.position = browsePosition;
        Intent intent = new Intent(mContext, ImageBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_browsedata", browseData);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        // After the browser is started, the bitmaps held by the grid entries are recycled, and
        // then the dialog is dismissed.
        recycleBitmap(list);
        shareDialog.dismiss();
    }

    private int getBrowsePosition(int browserPosition, List<NineImgBean> list) {
        int count = 0;
        // Counts goods entries from index 0 through browserPosition inclusive.
        for (int i = 0; i < browserPosition + 1; i++) {
            if (list.get(i).getGoods() != null) {
                count++;
            }
        }
        return count;
    }

    private byte[] getBitMapToByte(Bitmap bitmap) {
        //创建一个字节数组输出流
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * 回收Bitmap
     */
    private void recycleBitmap(List<NineImgBean> list) {
        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = list.get(i).getBitmap();
            // Skips null bitmaps and ones already recycled, so calling this twice on the same list
            // does not recycle any bitmap a second time.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 判断是否商品下架
     */
    private boolean isSellOff(List<NineImgBean> list) {
        // Stops at the first sold-off entry; an empty list gives false.
        boolean isSellOff = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSellOff()) {
                isSellOff = true;
                break;
            }
        }
        return isSellOff;
    }

    /**
     * Holds a single listener that each call replaces; every callback site checks for null, so
     * passing null turns the callbacks off.
     */
    public void setOnGoodsCircleShareListener(OnGoodsCircleShareListener listener) {
        mGoodsCircleShareListener = listener;
    }

    public interface OnGoodsCircleShareListener {
        void onInList(GoodsCircleBean.GoodsCirContent goodsCirContent);

        void onShare(GoodsCircleBean.GoodsCirContent goodsCirContent, List<NineImgBean> nineList);

        void onCopyText(GoodsCircleBean.GoodsCirContent goodsCirContent);
    }
}
