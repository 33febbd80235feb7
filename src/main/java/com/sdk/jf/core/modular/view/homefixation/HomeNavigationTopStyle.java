/*
 * Builds the default category navigation bar. It has a TabLayout of category names, a toggle icon
 * that rotates and opens a popup listing the same categories, and a text label that takes the
 * strip's place while the popup is open. initOneNavigationStyle must run first, because it looks
 * up the views and creates the popup that the other methods use. Picks made from the strip or the
 * popup are reported to the owning HomeNavigationView through oneStyleTabCall. isShowSelect
 * records whether the icon is expanded; it flips on each icon click and on a popup click with pos
 * -1.
 */
package com.sdk.jf.core.modular.view.homefixation;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomeSortBean;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeNavigationTopStyle {
    private Context context;
    private TabLayout tbClassifyLayout;
    private HomeNavigationView homeNavigationView;
    private ImageView ivClassify;
    private TextView tvSelectClassify;
    /**
     * Expanded state of the toggle icon. Only showClassify flips it, and it picks the rotation to
     * play from it, so icon pose and flag stay in step only if every toggle goes through
     * showClassify.
     */
    private boolean isShowSelect = false;
    private HomeNavigationPopup mHomeNavigationPopup;

    protected HomeNavigationTopStyle(Context context, HomeNavigationView homeNavigationView) {
        this.context = context;
        this.homeNavigationView = homeNavigationView;
    }

    /**
     * Binds the views inside view to tabList and adds one tab per entry in list order, so tab
     * position equals list index. The same list object is set as the tag of the icon, the strip
     * and the popup, and it is passed to the callbacks. Each call replaces the popup held in
     * mHomeNavigationPopup.
     */
    protected View initOneNavigationStyle(final View view, final List<HomeSortBean> tabList) {
        tbClassifyLayout = (TabLayout) view.findViewById(R.id.tb_classifyLayout);
        ivClassify = (ImageView) view.findViewById(R.id.iv_classify);
        tvSelectClassify = (TextView) view.findViewById(R.id.tv_select_classify);


        ivClassify.setTag(tabList);
        tbClassifyLayout.setTag(tabList);

        // An icon click flips the expanded state and plays its rotation. It then swaps the strip
        // for the label and shows the popup anchored on the inflated view.
        ivClassify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ArrayList<HomeSortBean> homeTabBeanList = (ArrayList<HomeSortBean>) v.getTag();
                showClassify();
                showPopwClassfiy(view);
            }
        });

        // With an empty list both the strip and the icon are hidden, but the popup below is still
        // created.
        if (tabList.size() > 0) {
            tbClassifyLayout.setVisibility(View.VISIBLE);
            ivClassify.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabList.size(); i++) {//加载TabLayout的数据
                tbClassifyLayout.addTab(tbClassifyLayout.newTab().setText(tabList.get(i).getName()));
            }
        } else {
            tbClassifyLayout.setVisibility(View.GONE);
            ivClassify.setVisibility(View.GONE);
        }

        // Only a fresh selection is forwarded. Reselecting the current tab reports nothing, which
        // is why the popup handler reports that case itself.
        tbClassifyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (homeNavigationView != null) {
                    homeNavigationView.oneStyleTabCall(tabList, tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mHomeNavigationPopup = new HomeNavigationPopup(context);
        mHomeNavigationPopup.setTag(tabList);
        mHomeNavigationPopup.updateData(tabList);
        mHomeNavigationPopup.setClassfiyBackInterf(new HomeNavigationPopup.ClassfiyBackInterf() {

            @Override
            public void onItemClick(HomeNavigationPopup mHomeNavigationPopup, int pos) {
                // Every popup item click closes the popup first. A popup without a tag ends the
                // handling there.
                mHomeNavigationPopup.dismissView();
                if (mHomeNavigationPopup.getTag() == null) {
                    return;
                }
                if (pos != -1) {
                    // Selecting tab pos fires onTabSelected with pos if it was not already
                    // selected. Otherwise pos is reported here directly.
                    if (tbClassifyLayout.getSelectedTabPosition() != pos && tbClassifyLayout.getTabAt(pos) != null) {
                        setNavigationSelect(pos);
                    } else if (homeNavigationView != null) {
                        homeNavigationView.oneStyleTabCall(tabList, pos);
                    }
                } else {
                    // pos -1 means the popup closed without a choice. The strip comes back and the
                    // icon rotates back through showClassify.
                    setNavTextVisible(false);
                    rightImageStartAnimation();
                }
            }
        });

        return view;
    }


    /**
     * 收起和展开
     */
    private boolean showClassify() {
        // Toggles the state and plays the matching rotation: collapsed goes to expanded with
        // rotateIn, and expanded goes back with rotateOut. Returns the new state.
        if (isShowSelect) {
            isShowSelect = false;
            rotateOut();
        } else {
            isShowSelect = true;
            rotateIn();
        }
        return isShowSelect;

    }


    private void rotateOut() {
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_out);
        LinearInterpolator lin = new LinearInterpolator();
        // Inverts the fillAfter value read from the animation resource, so whether the icon keeps
        // its end rotation depends on that resource's setting.
        rotate.setFillAfter(!rotate.getFillAfter());
        rotate.setInterpolator(lin);
        ivClassify.startAnimation(rotate);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 旋转进入动画
     */
    private void rotateIn() {
        // Same steps as rotateOut, but uses anim_rotate_in for the expanding turn.
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_in);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setFillAfter(!rotate.getFillAfter());
        rotate.setInterpolator(lin);
        ivClassify.startAnimation(rotate);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * 弹出分类内容
     *
     * @param view
     */
    private void showPopwClassfiy(View view) {
        // Hides the strip and shows the label before the popup appears. Nothing happens if
        // initOneNavigationStyle has not created the popup yet.
        if (mHomeNavigationPopup != null) {
            setNavTextVisible(true);
            mHomeNavigationPopup.showView(view);
        }
    }

    /**
     * Estimates the scroll offset of tab w in dp: 14 per character of all preceding names plus 12
     * per preceding tab. For example, names "ab" and "cde" with w=2 give 5*14 + 2*12 = 94. w must
     * not exceed tabList.size().
     */
    private int getTablayoutOffsetWidth(int w, List<HomeSortBean> tabList) {
        String temp = "";
        for (int i = 0; i < w; i++) {
            temp = temp + tabList.get(i).getName();
        }
        return temp.length() * 14 + w * 12;
    }

    /**
     * Selecting a tab that is not already selected fires onTabSelected, which reports to
     * oneStyleTabCall. A position with no tab is ignored.
     */
    protected void setNavigationSelect(int w) {
        if (tbClassifyLayout.getTabAt(w) != null)
            tbClassifyLayout.getTabAt(w).select();
    }

    protected void setNavigationSelect(final int w, List<HomeSortBean> tabList) {
        if (tbClassifyLayout.getTabAt(w) != null) {
            //在TabLayout布局完成后滚动并选中
            final int width = (int) (getTablayoutOffsetWidth(w, tabList) * context.getResources().getDisplayMetrics().density);
            // Posted so the scroll and selection run after the TabLayout has laid out its tabs.
            tbClassifyLayout.post(new Runnable() {
                @Override
                public void run() {
                    tbClassifyLayout.smoothScrollTo(width, 0);
                    tbClassifyLayout.getTabAt(w).select();
                }
            });
        }
    }

    /**
     * true hides the strip and shows the label while the popup is open; false restores the strip.
     */
    protected void setNavTextVisible(boolean isEditTxt) {
        if (isEditTxt) {
            tbClassifyLayout.setVisibility(View.GONE);
            tvSelectClassify.setVisibility(View.VISIBLE);
        } else {
            tvSelectClassify.setVisibility(View.GONE);
            tbClassifyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the expanded state through showClassify. From expanded this rotates the icon back;
     * from collapsed it would rotate it in.
     */
    protected void rightImageStartAnimation() {
        showClassify();
    }
}
