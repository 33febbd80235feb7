/*
 * Adapts RefreshView.OnRefreshListener into a branded pull-to-refresh. The constructor inflates
 * the header and footer layouts, starts the animated image in the header and installs both views
 * on the given RefreshView. Drag state changes rewrite the header and footer labels, and refresh
 * and load-more calls are forwarded to onRefresh2 and onLoading2, which subclasses implement.
 */
package com.sdk.jf.core.modular.listenner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.view.RefreshView;
import com.sdk.jf.core.tool.imageloader.ViewUtil;

public abstract class RefreshListener2 implements RefreshView.OnRefreshListener {
    private View headview, footerview;
    private ImageView mImgRefresh;
    private LinearLayout linRefresh;
    private TextView lkBrandHead, lkBrandFooter;

    public RefreshListener2(Context context, RefreshView mRefreshView) {
        headview = LayoutInflater.from(context).inflate(R.layout.jf_headerview, null, false);
        footerview = LayoutInflater.from(context).inflate(R.layout.jf_footerview, null, false);
        linRefresh = (LinearLayout) headview.findViewById(R.id.lin_refresh);
        lkBrandHead = (TextView) headview.findViewById(R.id.lk_header);
        lkBrandFooter = (TextView) footerview.findViewById(R.id.lk_footer);
        mImgRefresh = (ImageView) headview.findViewById(R.id.lk_refresh);
        ViewUtil.setGif(context, R.mipmap.refresh_gifimage, mImgRefresh);
        // The header and footer are installed during construction, so the RefreshView has them
        // before any pull happens.
        mRefreshView.setHeaderView(headview);
        mRefreshView.setFooterView(footerview);
    }

    @Override
    public void onRefresh() {
        onRefresh2();
    }

    @Override
    public void onLoading() {
        onLoading2();
    }

    @Override
    public void onRefreshPulStateChange(float currentDragHeight, final int state) {
        // States 1, 2 and 3 map to the pull, release and refreshing labels. Any other state leaves
        // the text unchanged.
        switch (state) {
            case 1:
                lkBrandHead.setText("下拉刷新");
                break;
            case 2:
                lkBrandHead.setText("松开刷新");
                break;
            case 3:
                lkBrandHead.setText("正在刷新");
                break;
        }
    }

    @Override
    public void onLoadmorePullStateChange(float currentDragHeight, int state) {
        // The footer uses the same state codes 1 to 3 as the header. Any other value keeps the
        // current label.
        switch (state) {
            case 1:
                lkBrandFooter.setText("上拉加载");
                break;
            case 2:
                lkBrandFooter.setText("松开加载");
                break;
            case 3:
                lkBrandFooter.setText("正在加载...");
                break;
        }
    }

    /**
     * Colours only the inner lin_refresh layout, not the whole header view.
     */
    public void setHeadViewBgColor(int color){
        linRefresh.setBackgroundColor(color);
    }

    public void setRefreshTextFontColor(int color){
        lkBrandHead.setTextColor(color);
    }



    protected abstract void onRefresh2();

    protected abstract void onLoading2();
}
