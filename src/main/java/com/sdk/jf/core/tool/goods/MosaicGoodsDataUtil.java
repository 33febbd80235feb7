/*
 * Fills a poster template's elements in place with goods data, then composes the poster bitmap on
 * a pool thread and hands it on. Elements of types 5, 7, 8 and 9 take the picture, name, price and
 * end price of successive goods, and types 3 and 4 take the activity id. The finished bitmap is
 * either shared straight to WeChat Moments through the share helper or posted to the handler,
 * chosen by the flag set through setShareType.
 */
package com.sdk.jf.core.tool.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.MosaicPosterBean;
import com.sdk.jf.core.bean.OneKeySharingBean;
import com.sdk.jf.core.bean.PosterQRBean;
import com.sdk.jf.core.modular.view.share.ShareUtils;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.mosaic.MosaicComposeBitmapUtil;

import java.util.ArrayList;

/**
 * 拼接goods列表数据
 */
public class MosaicGoodsDataUtil {
    private Context mContext;
    private Handler handler;
    private ShareUtils shareUtils;
    /**
     * Defaults to true, so without setShareType(false) the poster is shared directly and the
     * handler is never used.
     */
    private boolean isFriendsCircle = true;


    public MosaicGoodsDataUtil(Context context, Handler handler, ShareUtils shareUtils) {
        this.mContext = context;
        this.handler = handler;
        this.shareUtils = shareUtils;
    }

    /**
     * Leaves the handler null, so with this constructor the non-Moments branch ends without
     * delivering the bitmap.
     */
    public MosaicGoodsDataUtil(Context context, ShareUtils shareUtils) {
        this.mContext = context;
        this.shareUtils = shareUtils;
    }

    public void setShareType(boolean status) {
        isFriendsCircle = status;
    }

    /**
     * 拼接海报数据并生成海报
     *
     * @param activityId 二维码内容
     * @param goodsDatas goods数据
     * @param dataBean   海报数据
     */
    public void settingMosaicLocalData(final String activityId, final ArrayList<GoodsBean> goodsDatas, final MosaicPosterBean dataBean) {
        // Elements are changed in place, so a second call on the same bean starts from filled
        // values; for example, type 3 sizes grow by another 20.
        if (dataBean.getList() == null || dataBean.getList().size() == 0) return;
        int mgoodsSize = goodsDatas.size();
        int type5 = 0, type7 = 0, type8 = 0, type9 = 0;
        for (int i = 0; i < dataBean.getList().size(); i++) {
            // Only more than three goods marks every element as multi-select; with exactly three
            // it is false.
            dataBean.getList().get(i).setSelectMore(mgoodsSize > 3);
            if (dataBean.getList().get(i).getType() == 3) {
                dataBean.getList().get(i).setW(dataBean.getList().get(i).getW() + 20);
                dataBean.getList().get(i).setH(dataBean.getList().get(i).getH() + 20);
                // Type 3 falls back to the activity id only when its content is empty, whereas
                // type 4 below is overwritten whenever the id is non-empty.
                if (StringUtil.isEmpty(dataBean.getList().get(i).getContent())) {
                    dataBean.getList().get(i).setContent(activityId);
                }
            }
            //换成真实id
            if (!StringUtil.isEmpty(activityId)) {
                if (dataBean.getList().get(i).getType() == 4) {
                    dataBean.getList().get(i).setContent(activityId);
                }
            }
            //换成真实goods图片
            if (dataBean.getList().get(i).getType() == 5) {
                // Each type keeps its own counter, so the n-th element of a type gets the n-th
                // goods: with 2 goods and three type-5 elements, the first two get the pictures of
                // goods 0 and 1, and the third keeps its template content because checkSize(2, 2)
                // is false.
                if (checkSize(type5, mgoodsSize)) {
                    dataBean.getList().get(i).setContent(goodsDatas.get(type5).getSmallPic());
                    type5++;
                }
            }
            //商品标题
            if (dataBean.getList().get(i).getType() == 7) {
                if (checkSize(type7, mgoodsSize)) {
                    dataBean.getList().get(i).setContent(goodsDatas.get(type7).getGoodsName());
                    type7++;
                }
            }
            //商品价格(price)
            if (dataBean.getList().get(i).getType() == 8) {
                if (checkSize(type8, mgoodsSize)) {
                    dataBean.getList().get(i).setContent(goodsDatas.get(type8).getPrice());
                    type8++;
                }
            }
            //商品价格(endPrice)
            if (dataBean.getList().get(i).getType() == 9) {
                if (checkSize(type9, mgoodsSize)) {
                    dataBean.getList().get(i).setContent(goodsDatas.get(type9).getEndPrice());
                    type9++;
                }
            }
        }
        // The template is still filled when context or share helper is missing; only the bitmap
        // step is skipped.
        if (mContext == null || shareUtils == null) return;
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = MosaicComposeBitmapUtil.createMainBitmap(mContext, 3, dataBean.getList());
                // A failed composition ends the task with nothing shared or sent.
                if (bitmap == null) return;
                if (isFriendsCircle) {
                    //直接分享到朋友圈
                    shareUtils.WechatCirShare1("", "", "", bitmap);
                } else {
                    if (handler == null) return;
                    Message message = new Message();
                    OneKeySharingBean bean = new OneKeySharingBean();
                    bean.goodsPoster = bitmap;
                    bean.text = "";
                    bean.goodsSize = 1;
                    bean.index = 0;
                    message.what = 4;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 数组长度检查
     *
     * @param current 当前位置
     * @param size    数组长度
     */
    private boolean checkSize(int current, int size) {
        // False for an empty list or once the counter reaches the goods count, which keeps reads
        // within goodsDatas.
        return size > 0 && current < size;
    }

}
