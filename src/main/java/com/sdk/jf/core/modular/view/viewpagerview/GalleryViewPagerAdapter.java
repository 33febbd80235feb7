/*
 * Pager adapter that shows one poster image per list entry, each with a tappable check view.
 * Tapping a check clears every entry and then marks the tapped one. instantiateItem inflates the
 * page, records its check view in checkboxList, and wires the click handler. destroyItem takes the
 * view back out of that list. The checked flag lives on the beans, so setCheckBox can restore the
 * right icon when a page is re-created, and the listener, if set, gets the bean on select and null
 * on deselect.
 */
package com.sdk.jf.core.modular.view.viewpagerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.PosterTemplateBean;
import com.sdk.jf.core.tool.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GalleryViewPagerAdapter extends PagerAdapter {
    /**
     * The constructor replaces this default with the caller's list by reference, so getCount and
     * every page read that same list.
     */
    private List<PosterTemplateBean> posterList = new ArrayList<>();
    /**
     * Holds the check views of pages that currently exist; entries are added in instantiateItem
     * and removed in destroyItem.
     */
    private List<TextView> checkboxList = new ArrayList<>(  );
    private Context mContext;
    public GalleryViewPagerAdapter(List<PosterTemplateBean> posterList,Context mContext) {
        this.posterList = posterList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return posterList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view itself as the key, so an identity check
        // is enough here.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position ) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_poster_template, container, false);
        ImageView iv_poster_choice = (ImageView) inflate.findViewById(R.id.iv_poster_choice);
        final TextView checbox = (TextView) inflate.findViewById(R.id.lk_qr_is_select);
        checkboxList.add( checbox );
        iv_poster_choice.setImageResource(posterList.get(position).getResId());
        container.addView(inflate);
        final PosterTemplateBean posterTemplateBean = posterList.get( position );
        // checkbox
        checbox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping an unchecked poster at position 2 clears all, marks it, and
                // reports (bean, 2, true). Tapping it again unmarks it and reports (null, 2,
                // true).
                if (!posterTemplateBean.isCheck()){
                    // 先设置全部未选中 再设置自己选中
                    initCheck();
                    posterTemplateBean.setCheck( true );
                    setCheckBox( posterTemplateBean,checbox );
                    if (onQrSelectListener != null)
                        onQrSelectListener.onQrSelectListener( posterTemplateBean,position,true );
                }else {
                    posterTemplateBean.setCheck( false );
                    setCheckBox( posterTemplateBean,checbox );
                    if (onQrSelectListener != null)
                        onQrSelectListener.onQrSelectListener( null,position,true );
                }
            }
        } );
        // Sets the starting icon from the bean's stored flag, so a page that is rebuilt after
        // scrolling away shows its earlier selection.
        setCheckBox( posterTemplateBean,checbox );
        return inflate;
    }

    /**
     * Icons are reset only on tracked live views, but flags are reset on every bean. Pages off
     * screen pick up the cleared state from setCheckBox when they are rebuilt.
     */
    private void initCheck(){
        for (TextView textView : checkboxList) {
            textView.setBackground(mContext.getResources().getDrawable(R.mipmap.select_icon_normal));
        }
        for (PosterTemplateBean posterTemplateBean : posterList) {
            posterTemplateBean.setCheck( false );
        }
    }

    private void setCheckBox(PosterTemplateBean posterTemplateBean,TextView checbox){
        if (posterTemplateBean.isCheck()){
            checbox.setBackground(mContext.getResources().getDrawable(R.mipmap.select_icon_theme));
        }else {
            checbox.setBackground(mContext.getResources().getDrawable(R.mipmap.select_icon_normal));
        }
    }
    public interface OnQrSelectListener{
        void onQrSelectListener(PosterTemplateBean posterTemplateBean, int pos,boolean isBackGroundNeedDeal);
    }
    private OnQrSelectListener onQrSelectListener;
    public void setOnQrSelectListener(OnQrSelectListener onQrSelectListener) {
        this.onQrSelectListener = onQrSelectListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.e("position====onClick====="+position);
        View view = (View) object;
        // Removes the check view of the page being discarded, so initCheck stops updating views
        // that are no longer shown.
        checkboxList.remove( view.findViewById(R.id.lk_qr_is_select) );
        container.removeView(view);
    }


    /**
     * Adding 0.5 before the int cast rounds positive results to nearest; at density 2.0, 10.3dp
     * gives 21.1 and then 21.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
