/*
 * Shows two pages of OperatorLevelFragment in a ViewPager, an A-level list and a B-level list,
 * under a two-tab header. Tab clicks and page swipes both go through setTabSelectStyle, so the
 * underline, the text colour and the current page stay in step. Each fragment reports a count
 * through its listener, and that count fills the summary label for its level. initData uses the
 * viewPager bound in initView, so initView must run first.
 */
package com.jf.lk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.fragment.OperatorLevelFragment;
import com.sdk.jf.core.modular.adapter.ViewPagerAdapter;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.file.StringUtil;

/**
 * Describe:      运营商管理团队
 */

public class OperatorTeamActivity extends BaseActivity {

    //初始化ui界面
    private LinearLayout ll_a_operator_tab, ll_b_operator_tab;
    /**
     * Tab captions and underlines for the two tabs; only setTabSelectStyle changes them.
     */
    private TextView tv_a_operator_tab, tv_b_operator_tab;
    private View v_a_operator_line, v_b_operator_line;
    private ViewPager viewPager;
    /**
     * Summary labels that are written only by the fragments' count callbacks.
     */
    private TextView tv_a_operator, tv_b_operator;

    //初始化适配器
    private ViewPagerAdapter viewPagerAdapter;

    //初始化详情界面
    private OperatorLevelFragment mALevelOperatorFragment;
    /**
     * Both fragments are created lazily and cached, so each gets its arguments and count listener
     * once.
     */
    private OperatorLevelFragment mBLevelOperatorFragment;

    @Override
    public View initView() {
        View view = View.inflate(this, R.layout.activity_operator_team, null);

        ll_a_operator_tab = (LinearLayout) view.findViewById(R.id.ll_a_operator_tab);
        tv_a_operator_tab = (TextView) view.findViewById(R.id.tv_a_operator_tab);
        v_a_operator_line = view.findViewById(R.id.v_a_operator_line);

        ll_b_operator_tab = (LinearLayout) view.findViewById(R.id.ll_b_operator_tab);
        tv_b_operator_tab = (TextView) view.findViewById(R.id.tv_b_operator_tab);
        v_b_operator_line = view.findViewById(R.id.v_b_operator_line);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        tv_a_operator = (TextView) view.findViewById(R.id.tv_a_operator);
        tv_b_operator = (TextView) view.findViewById(R.id.tv_b_operator);
        return view;
    }

    @Override
    public void initListenner() {
        // The left title image closes this screen through AppManager; the right image has no
        // action.
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                AppManager.getAppManager().finishActivity(OperatorTeamActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });

        // A tab click restyles the header and also moves the pager, because setTabSelectStyle
        // calls setCurrentItem.
        ll_a_operator_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelectStyle(0);
            }
        });

        ll_b_operator_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelectStyle(1);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the tab style when the user swipes, so the header follows the visible
                // page.
                setTabSelectStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // The title falls back to the fixed default when the extras are null or the "title" extra
        // is empty. For example, an intent with no extras shows "运营商管理团队".
        String title = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null && !StringUtil.isEmpty(extras.getString("title"))) {
            title = extras.getString("title");
        }
        showTitleBar(StringUtil.isEmpty(title) ? "运营商管理团队" : title);

        // The A fragment is added first and the B fragment second, so pages 0 and 1 match the tab
        // indexes used in setTabSelectStyle.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(getALevelOperatorFragment());
        viewPagerAdapter.addFragment(getBLevelOperatorFragment());

        // With only two pages, a limit of 2 keeps both fragments alive, so each can load and
        // report its count before it is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Indexes other than 0 and 1 match no case, so they leave the header and the page unchanged.
     */
    private void setTabSelectStyle(int index) {
        switch (index) {
            case 0:
                v_a_operator_line.setVisibility(View.VISIBLE);
                v_b_operator_line.setVisibility(View.INVISIBLE);
                // The selected tab gets the theme colour and the other tab gets the plain text
                // colour.
                tv_a_operator_tab.setTextColor(getResources().getColor(R.color.mycolor_theme));
                tv_b_operator_tab.setTextColor(getResources().getColor(R.color.mycolor_text_color));
                viewPager.setCurrentItem(index);
                break;
            case 1:
                v_b_operator_line.setVisibility(View.VISIBLE);
                v_a_operator_line.setVisibility(View.INVISIBLE);
                tv_b_operator_tab.setTextColor(getResources().getColor(R.color.mycolor_theme));
                tv_a_operator_tab.setTextColor(getResources().getColor(R.color.mycolor_text_color));
                viewPager.setCurrentItem(index);
                break;
        }
    }

    /**
     * 获取A级运营商详情
     *
     * @return
     */
    private Fragment getALevelOperatorFragment() {
        if (mALevelOperatorFragment == null) {
            mALevelOperatorFragment = new OperatorLevelFragment();
            Bundle bundle = new Bundle();
            // The "type" argument, "1" here and "2" for B, is the only setting that differs
            // between the two fragments.
            bundle.putString("type", "1");
            mALevelOperatorFragment.setArguments(bundle);

            mALevelOperatorFragment.setOnOperatorLevelCountListener(new OperatorLevelFragment.OnOperatorLevelCountListener() {
                @Override
                public void onOperatorCount(int count) {
                    // A count of 5 sets the label to "A级运营商5位".
                    tv_a_operator.setText("A级运营商" + count + "位");
                }
            });
        }
        return mALevelOperatorFragment;
    }

    /**
     * 获取B级运营商详情
     *
     * @return
     */
    private Fragment getBLevelOperatorFragment() {
        // This mirrors getALevelOperatorFragment, with type "2" and the B summary label.
        if (mBLevelOperatorFragment == null) {
            mBLevelOperatorFragment = new OperatorLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            mBLevelOperatorFragment.setArguments(bundle);

            mBLevelOperatorFragment.setOnOperatorLevelCountListener(new OperatorLevelFragment.OnOperatorLevelCountListener() {
                @Override
                public void onOperatorCount(int count) {
                    // A count of 12 sets the label to "B级运营商12位".
                    tv_b_operator.setText("B级运营商" + count + "位");
                }
            });
        }
        return mBLevelOperatorFragment;
    }
}
