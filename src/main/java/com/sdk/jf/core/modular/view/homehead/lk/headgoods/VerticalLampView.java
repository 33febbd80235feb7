/*
 * Scrolling text view for banner entries. Each entry's description is the title, and its goods
 * name is the info line. The base class gets a fixed item height of 40.
 */
package com.sdk.jf.core.modular.view.homehead.lk.headgoods;

import android.content.Context;
import android.util.AttributeSet;

import com.sdk.jf.core.bean.HomePageBean;

public class VerticalLampView extends BaseAutoScrollTextView<HomePageBean.BannerListBean> {
    public VerticalLampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalLampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalLampView(Context context) {
        super(context);
    }

    @Override
    public String getTextTitle(HomePageBean.BannerListBean data) {
        return data.getDes();
    }

    @Override
    public String getTextInfo(HomePageBean.BannerListBean data) {
        // Each entry needs a non-null goods object, or this call throws.
        return data.getGoods().getGoodsName();
    }

    @Override
    protected int getAdertisementHeight() {
        return 40;
    }
}
