/*
 * Builds the fixed tab strip plus a classify arrow that opens a HomeNavigationPopup grid of the
 * same categories. Tab selections, whether made by a tap or through the popup, reach
 * HomeNavigationFixationView through oneStyleTabCall. Each showClassify call flips isShowSelect
 * and plays the matching rotation on the arrow. The call at setup, the call on each arrow click
 * and the call on each popup close keep the arrow in step with the popup. While the popup is open,
 * the tab strip is hidden and tv_select_classify is shown in its place.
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

public class HomeNavigationTopFixationStyle {
    private Context context;
    private TextView tvSelectClassify;
    private ImageView ivClassify;
    private TabLayout tbClassifyLayout;
    /**
     * Starts false; the showClassify call during setup makes it true, an arrow click flips it to
     * false as the popup opens, and the -1 close callback flips it back.
     */
    private boolean isShowSelect = false;
    private HomeNavigationPopup mHomeNavigationPopup;
    private HomeNavigationFixationView homeNavigationFixationView;


    protected  HomeNavigationTopFixationStyle(Context context, HomeNavigationFixationView homeNavigationFixationView){
        this.context = context;
        this.homeNavigationFixationView = homeNavigationFixationView;
    }




    protected View initOneNavigationStyle(View oneStyleView, final List<HomeSortBean> homeSortBeanList){

        tbClassifyLayout = (TabLayout) oneStyleView.findViewById(R.id.tb_classifyLayout);
        ivClassify = (ImageView) oneStyleView.findViewById(R.id.iv_classify);
        tvSelectClassify = (TextView) oneStyleView.findViewById(R.id.tv_select_classify);
        // Called once before any click, so the arrow starts in the rotateIn state with
        // isShowSelect true.
        showClassify();
        ivClassify.setTag(homeSortBeanList);
        tbClassifyLayout.setTag(homeSortBeanList);
        ivClassify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ArrayList<HomeSortBean> list = (ArrayList<HomeSortBean>) view.getTag();

                showClassify();
                // The inflated style view is the anchor, so the grid drops down below the whole
                // strip.
                showPopwClassfiy(oneStyleView);

            }
        });

        if(homeSortBeanList.size()>0){
            tbClassifyLayout.setVisibility(View.VISIBLE);
            ivClassify.setVisibility(View.VISIBLE);
            for (int i = 0; i < homeSortBeanList.size(); i ++ ){
                tbClassifyLayout.addTab(tbClassifyLayout.newTab().setText(homeSortBeanList.get(i).getName()));
            }
        }else {
            tbClassifyLayout.setVisibility(View.GONE);
            ivClassify.setVisibility(View.GONE);
        }

        // Added after the tabs, so the automatic selection of the first tab is not passed to
        // oneStyleTabCall.
        tbClassifyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (homeNavigationFixationView != null) {
                    homeNavigationFixationView.oneStyleTabCall(homeSortBeanList, tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // A new popup is built on every call and filled from the same list as the tabs, so grid
        // positions line up with tab positions.
        mHomeNavigationPopup = new HomeNavigationPopup(context);
        mHomeNavigationPopup.setTag(homeSortBeanList);
        mHomeNavigationPopup.updateData(homeSortBeanList);

        mHomeNavigationPopup.setClassfiyBackInterf(new HomeNavigationPopup.ClassfiyBackInterf() {

            @Override
            public void onItemClick(HomeNavigationPopup homeNavigationPopup, int position) {
                homeNavigationPopup.dismissView();
                // Returns early when the popup holds no list; in that case the -1 close path also
                // skips restoring the tabs.
                if (homeNavigationPopup.getTag() == null) {
                    return;
                }
                // 在传数据回来前设置
                if (position != -1) {
                    // Selecting a tab that is not already selected fires onTabSelected, which
                    // passes the popup position on to the listener.
                    if (tbClassifyLayout.getSelectedTabPosition() != position && tbClassifyLayout.getTabAt(position) != null) {
                        setNavigationSelect(position);
                    } else if (homeNavigationFixationView != null) {
                      homeNavigationFixationView.oneStyleTabCall(homeSortBeanList, position);
                    }
                } else {
                    // -1 means the popup closed: the tab strip comes back and the arrow flips
                    // back.
                    setNavTextVisible(false);
                    rightImageStartAnimation();
                }
            }
        });
        return oneStyleView;
    }

    /**
     * Returns the new state, which the callers here do not use.
     */
    private boolean showClassify() {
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
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_out);
        LinearInterpolator lin = new LinearInterpolator();
        // Inverts the fillAfter value loaded from the animation resource before starting it.
        operatingAnim.setFillAfter(!operatingAnim.getFillAfter());
        operatingAnim.setInterpolator(lin);
        ivClassify.startAnimation(operatingAnim);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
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

    private void rotateIn() {
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_in);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setFillAfter(!operatingAnim.getFillAfter());
        operatingAnim.setInterpolator(lin);
        ivClassify.startAnimation(operatingAnim);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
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

    private void showPopwClassfiy(View rootView) {
        if (mHomeNavigationPopup != null) {
            // The tabs are swapped for the label before the popup shows; the -1 close callback
            // swaps them back.
            setNavTextVisible(true);
            mHomeNavigationPopup.showView(rootView);
        }
    }




    /**
     * Selecting a tab other than the current one fires onTabSelected and so oneStyleTabCall; an
     * out-of-range position is ignored.
     */
    protected  void setNavigationSelect(int position ){
          if (tbClassifyLayout.getTabAt(position) != null) {
              tbClassifyLayout.getTabAt(position).select();
          }
    }


    protected void setNavTextVisible(boolean isShowClassify) {

        if (isShowClassify) {
            tbClassifyLayout.setVisibility(View.GONE);
            tvSelectClassify.setVisibility(View.VISIBLE);
        } else {
            tvSelectClassify.setVisibility(View.GONE);
            tbClassifyLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void rightImageStartAnimation() {
        showClassify();
    }

}
