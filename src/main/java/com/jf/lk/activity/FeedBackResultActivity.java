/*
 * Shows a fixed feedback-result screen whose two actions both leave it: the result button calls
 * AppManager.finishActivity and the title-bar back icon calls ActivityUtil.finish.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.jf.lk.R;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * 反馈结果
 */
public class FeedBackResultActivity extends BaseActivity {


    private View view;
    private Context context;
    private Button lkResultBlack;

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void initListenner() {

        lkResultBlack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppManager.getAppManager().finishActivity(FeedBackResultActivity.this);
            }
        });
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {

            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(FeedBackResultActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
    }


    @Override
    public void initData() {
        // The title comes from a fixed string resource; this screen reads no intent extras.
        showTitleBar(getString(R.string.feed_back_result_page));
    }

    @Override
    public View initView() {
        this.context = this;
        view = View.inflate(context, R.layout.activity_feedbackresult, null);
        // initListenner uses this field right away, so initView must have run before it.
        lkResultBlack = (Button) view.findViewById(R.id.lk_result_black);
        return view;
    }
}
