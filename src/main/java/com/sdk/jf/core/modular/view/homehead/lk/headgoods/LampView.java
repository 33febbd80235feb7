/*
 * Custom FrameLayout that inflates a layout holding a VerticalLampView and drives it with banner
 * entries. Construction only inflates and binds the child view. Each setData call stores the list,
 * sets the text size to 12 and the loop timer to 2000, and then starts scrolling.
 */
package com.sdk.jf.core.modular.view.homehead.lk.headgoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomePageBean;

import java.util.ArrayList;
import java.util.List;

public class LampView extends FrameLayout {
    private Context mContext = null;
    private VerticalLampView lampView;
    private List<HomePageBean.BannerListBean> list = new ArrayList<>();

    public LampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        setView();
    }

    private void setView() {
        View view = inflate(getContext(), R.layout.lamp_layout, this);
        lampView = (VerticalLampView) view.findViewById(R.id.lamp_view);
    }

    /**
     * Exposes the inner view so callers can configure it directly.
     */
    public VerticalLampView getHeadGoodsView() {
        return lampView;
    }

    private void initView() {
        // The list must really be an ArrayList; any other List type makes this cast throw.
        lampView.setData((ArrayList<HomePageBean.BannerListBean>) list);
        // 设置文字大小
        lampView.setTextSize(12);
        // 设置循环滚动的时间
        lampView.setTimer(2000);
        // 开始循环滚动
        lampView.start();
    }

    /**
     * Each call restarts the configuration and start sequence with the new list.
     */
    public void setData(List<HomePageBean.BannerListBean> list) {
        this.list = list;
        initView();
    }
}
