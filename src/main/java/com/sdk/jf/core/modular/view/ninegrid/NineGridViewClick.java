/*
 * Handles taps on grid images and creates the views placed in the grid. A tap on a goods item that
 * is not sold off opens a details page with the goods id; any other tap opens the image browser.
 * If any item in the list is sold off, a background task first renders a mosaic bitmap for each
 * goods item with a large image URL. The browser list then uses those bitmaps, saved as files, in
 * place of URLs. The browser start position is shifted to skip items left out of its list.
 */
package com.sdk.jf.core.modular.view.ninegrid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.sdk.jf.core.bean.GoodsCircleBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.view.MakeImageView;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.mosaic.MosaicGoodsShareBitmap;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NineGridViewClick implements Serializable {

    protected Context context;
    /**
     * The full, untrimmed list from NineGridView; positions from click listeners index into it.
     */
    private List<NineImgBean> imageInfo;

    public NineGridViewClick(Context context, List<NineImgBean> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<NineImgBean> getImageInfo() {
        return imageInfo;
    }

    /**
     * 创建ImageView 添加到NineGridView中
     * @return ImageView 添加到NineGridView中
     */
    protected MakeImageView generateImageView() {
        MakeImageView imageView = new MakeImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    protected void onImageItemClick(NineGridView nineGridView, int position, List<NineImgBean> imageInfo) {
        GoodsCircleBean.GoodsInfo MoreGoodsImage = imageInfo.get(position).getGoods();
        // Sold-off goods fall through to the browser, so their mosaic image is shown.
        if (MoreGoodsImage != null && !imageInfo.get(position).isSellOff()) {
            gotoDetailsActivity(MoreGoodsImage);
        } else {
            gotoBrowseActivity(position, imageInfo);
        }
    }

    private void gotoDetailsActivity(GoodsCircleBean.GoodsInfo goodsBeen) {
        // The details screen is resolved by action string rather than by class.
        Intent intent = new Intent("com.action.lk.detailspageactivity");
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsBeen.getGoodsId());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void gotoBrowseActivity(final int index, final List<NineImgBean> imageInfo) {
        // A single sold-off item switches the whole list into bitmap mode.
        final boolean isSellOff = isSellOff(imageInfo);
        if (isSellOff) {
            // Rendering runs on a pool thread, and the browser is started from that same thread
            // once every bitmap has been set.
            DefaultThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MosaicGoodsShareBitmap mosaicGoodsShareBitmap = new MosaicGoodsShareBitmap();
                    for (int i = 0; i < imageInfo.size(); i++) {
                            GoodsCircleBean.GoodsInfo goodsBeen = imageInfo.get(i).getGoods();
                        // Items without goods or without a large image URL get no bitmap here.
                        if (goodsBeen != null && !StringUtil.isEmpty(imageInfo.get(i).getLargeImgUrl()))
                        {
                            String couponMoney = goodsBeen.getCouponMoney();
                            String endPrice = goodsBeen.getEndPrice();
                            final Bitmap mosaicBitmap = mosaicGoodsShareBitmap.createBitmap(context, imageInfo.get(i).isSellOff(), imageInfo.get(i).getLargeImgUrl(), couponMoney, endPrice);
                            // A null result leaves the item without a bitmap, so a goods item is
                            // then skipped in the browser list.
                            if (mosaicBitmap != null)
                            {
                                imageInfo.get(i).setBitmap(mosaicBitmap);
                            }
                        }
                    }
                    forChooseNineSizeImages(index, isSellOff ,imageInfo);
                }
            });
        } else {
            forChooseNineSizeImages(index, isSellOff, imageInfo);
        }
    }

    private boolean isSellOff(List<NineImgBean> imageInfo)
    {
        boolean isSellOff = false;
        for (int i = 0; i < imageInfo.size(); i++) { //判断是否有卖完的商品
            if (imageInfo.get(i).isSellOff()) {
                isSellOff = true;
                break;
            }
        }
        return isSellOff;
    }

    private void forChooseNineSizeImages(int index, boolean isSellOff, List<NineImgBean> imageInfo)
    {
        ArrayList<ImageBrowseItemBeen> urlList = new ArrayList<>();
        int skipped = 0;
        for (int i = 0; i < imageInfo.size(); i++) {
            // Only the first nine items are considered for the browser.
            if (i < 9) {
                ImageBrowseItemBeen mImageBrowseItemBeen = new ImageBrowseItemBeen();
                // Type "1" entries point to a cached file holding the PNG bytes; type "0" entries
                // carry the large image URL. Goods items without a bitmap are left out.
                if (isSellOff && imageInfo.get(i).getBitmap() != null) {//判断是图片或链接
                    byte[] bitmap = getBitMapToByte(imageInfo.get(i).getBitmap());
                    FileManage.saveObject("/data/data/com.jf.lk/cache/goodscircle_vnvalid" + i, bitmap);
                    mImageBrowseItemBeen.url = "/data/data/com.jf.lk/cache/goodscircle_vnvalid" + i;
                    mImageBrowseItemBeen.type = "1";
                    urlList.add(mImageBrowseItemBeen);
                }
                else if (imageInfo.get(i).getGoods() == null)
                {
                    mImageBrowseItemBeen.url = imageInfo.get(i).getLargeImgUrl();
                    mImageBrowseItemBeen.type = "0";
                    urlList.add(mImageBrowseItemBeen);
                }
                else if (i < index)
                {
                    skipped++;
                }
            }
        }
        int newIndex = index;
        // Outside sold-off mode every goods item is left out. For [plain, goods, plain] with index
        // 2, one goods item lies in 0..2, so newIndex becomes 1, the slot of item 2 in [plain0,
        // plain2].
        if (!isSellOff) {
            newIndex = newIndex - getBrowsePosition(index,imageInfo);
        } else {
            // In sold-off mode goods items with bitmaps stay in the list, so only the skipped ones
            // before the tap shift the index.
            newIndex = newIndex - skipped;
        }
        ImageBrowseBeen mImageBrowseBeen = new ImageBrowseBeen();
        mImageBrowseBeen.imgs = urlList;
        mImageBrowseBeen.position = newIndex;
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_browsedata", mImageBrowseBeen);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Bitmaps are recycled after being saved to files. The beans drop their references, and the
        // next tap in sold-off mode builds new ones.
        recycleBitmap(imageInfo);
    }

    private int getBrowsePosition(int index, List<NineImgBean> imageInfo)
    {
        int num = 0;
        // Counts goods items from 0 through index inclusive, so index must be inside the list.
        for (int i = 0; i < index + 1; i++) {
            if (imageInfo.get(i).getGoods() != null) {
                num = num +1;
            }
        }
        return num;
    }

    private byte[] getBitMapToByte(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes=baos.toByteArray();
        return bytes;
    }

    private void recycleBitmap(List<NineImgBean> imageInfo)
    {
        for (int i = 0; i < imageInfo.size(); i++) {
            Bitmap bitmap = imageInfo.get(i).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            imageInfo.get(i).setBitmap(null);
        }
    }
}
