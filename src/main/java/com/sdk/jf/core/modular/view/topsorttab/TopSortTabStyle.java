/*
 * Applies the first tab style to a TabLayout whose tabs already carry the custom item layout,
 * pairing tab i with item i in the given list. initStyleOne paints tab 0 as selected and the rest
 * as unselected, then registers a single listener. When a new tab is selected, the listener
 * restyles every tab and reports the position. When a tab with reclick images is tapped again, it
 * flips that item's click record, swaps its arrow and reports the new record. Both reports go
 * through the owning TopSortTabView, which forwards them to its own listener.
 */
package com.sdk.jf.core.modular.view.topsorttab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;

import java.util.ArrayList;

public class TopSortTabStyle {

    private Context context;

    private TopSortTabView topSortTabView;

    /**
     * Null until initStyleOne finishes, and reset to null at the start of each call.
     */
    private TabLayout.OnTabSelectedListener styleOneListener;

    protected TopSortTabStyle(Context context,TopSortTabView topSortTabView){
        this.context = context;
        this.topSortTabView = topSortTabView;
    }

    protected void initStyleOne(final TabLayout top_sort_tablayout, final ArrayList<TopSortTabItemView> topSortTabItemViews){
        if (styleOneListener != null){
            top_sort_tablayout.removeOnTabSelectedListener(styleOneListener);
            styleOneListener = null;
        }

        int tabCount = top_sort_tablayout.getTabCount();

        // With fewer tabs than items nothing is styled, and because the old listener is already
        // removed, no listener is active until a later call succeeds.
        if (top_sort_tablayout.getTabCount() < topSortTabItemViews.size()){
            return;
        }

        for (int i = 0; i < tabCount; i++){
            TabLayout.Tab titleTab = top_sort_tablayout.getTabAt(i);

            // A missing tab or custom view stops the whole setup here, leaving later tabs unstyled
            // and no listener registered.
            if (titleTab == null){
                return;
            }

            View titleTabView = titleTab.getCustomView();

            if (titleTabView == null){
                return;
            }

            // These ids come from the item layout that TopSortTabView attaches to every tab.
            TextView tv_title = (TextView) titleTabView.findViewById(R.id.jf_topsort_tabitem_styleone_tv);
            ImageView iv_arrow = (ImageView) titleTabView.findViewById(R.id.jf_topsort_tabitem_styleone_iv);

            TopSortTabItemView item = topSortTabItemViews.get(i);

            tv_title.setText(item.getTab_text());

            // Tab 0 starts in the selected look, and its arrow uses the plain selected image
            // whatever its click record is.
            if (i == 0){
                tv_title.setTextColor(item.getTab_select_textcolor_change());
                iv_arrow.setImageDrawable(item.getTab_select_image_change());
            }else{
                tv_title.setTextColor(item.getTab_text_color());
                iv_arrow.setImageDrawable(item.getTab_image());
            }
        }

        // The listener from the previous call is removed above, so only one stays registered.
        styleOneListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab is repainted, not only the new and old ones, so the colours stay
                // consistent whichever tab was selected before.
                int tabCount = top_sort_tablayout.getTabCount();

                for (int i = 0; i < tabCount; i++){
                    TabLayout.Tab titleTab = top_sort_tablayout.getTabAt(i);

                    if (titleTab == null){
                        return;
                    }

                    View titleTabView = titleTab.getCustomView();

                    if (titleTabView == null){
                        return;
                    }

                    TextView tv_title = (TextView) titleTabView.findViewById(R.id.jf_topsort_tabitem_styleone_tv);
                    ImageView iv_arrow = (ImageView) titleTabView.findViewById(R.id.jf_topsort_tabitem_styleone_iv);

                    TopSortTabItemView item = topSortTabItemViews.get(i);

                    if (i == tab.getPosition()){
                        // A tab left in its reclicked state shows the reclick image again when
                        // reselected. For example, tap B twice (its record becomes true), then tap
                        // A, then tap B: B's arrow shows reclickChangeImage.
                        if (item.getHasReclickChangeImage() && item.getClickRecord()){
                            iv_arrow.setImageDrawable(item.getReclickChangeImage());
                        }else{
                            iv_arrow.setImageDrawable(item.getTab_select_image_change());
                        }

                        tv_title.setTextColor(item.getTab_select_textcolor_change());
                    }else{
                        tv_title.setTextColor(item.getTab_text_color());
                        iv_arrow.setImageDrawable(item.getTab_image());
                    }
                }

                // Reports the new position with that item's click record, which selecting a tab
                // does not change.
                if (topSortTabView != null){
                    topSortTabView.oneStyleItemClickCall(tab.getPosition(),topSortTabItemViews.get(tab.getPosition()).getClickRecord());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (top_sort_tablayout.getTabCount() < topSortTabItemViews.size()){
                    return;
                }

                int tabCount = top_sort_tablayout.getTabCount();

                for (int i = 0; i < tabCount; i++){
                    TabLayout.Tab titleTab = top_sort_tablayout.getTabAt(i);

                    if (titleTab == null){
                        return;
                    }

                    View titleTabView = titleTab.getCustomView();

                    if (titleTabView == null){
                        return;
                    }

                    TextView tv_title = (TextView) titleTabView.findViewById(R.id.jf_topsort_tabitem_styleone_tv);
                    ImageView iv_arrow = (ImageView) titleTabView.findViewById(R.id.jf_topsort_tabitem_styleone_iv);

                    TopSortTabItemView item = topSortTabItemViews.get(i);

                    if (i == tab.getPosition()){

                        // Each reclick flips the record. false to true shows reclickChangeImage,
                        // and true to false shows the selected image again, so repeated taps
                        // alternate between the two.
                        if (item.getHasReclickChangeImage()){
                            if (item.getClickRecord()){
                                item.setClickRecord(false);
                                iv_arrow.setImageDrawable(item.getTab_select_image_change());
                            }else{
                                item.setClickRecord(true);
                                iv_arrow.setImageDrawable(item.getReclickChangeImage());
                            }

                            // The callback gets the record after the flip, so true means the
                            // reclick image is now showing.
                            if (topSortTabView != null){
                                topSortTabView.oneStyleItemReclickCall(tab.getPosition(),topSortTabItemViews.get(tab.getPosition()).getClickRecord());
                            }

                        }else{
                            // For items without reclick images, the selected look is just applied
                            // again and no callback is made.
                            tv_title.setTextColor(item.getTab_select_textcolor_change());
                            iv_arrow.setImageDrawable(item.getTab_select_image_change());
                        }
                    }else{
                        tv_title.setTextColor(item.getTab_text_color());
                        iv_arrow.setImageDrawable(item.getTab_image());
                    }
                }
            }
        };
        top_sort_tablayout.addOnTabSelectedListener(styleOneListener);
    }

}
