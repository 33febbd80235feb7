/*
 * Confirmation screen opened after a successful withdrawal. It inflates a layout with one button,
 * stores the optional "state" extra and closes itself when that button is pressed.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.jf.lk.R;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

/**
 * 提现成功页面
 */
public class WithdrawalSuccessfulActivity extends BaseActivity {

    private Button lkWithdrawalsuccessful;
    private Context context;
    private String state;

    @Override
    public void initData() {
        showTitleBar("提现");
        Intent intent = getIntent();
        // Null when opened from the interest or income paths, because only the consumption paths
        // put "state" into the intent.
        state = intent.getStringExtra("state");
    }

    @Override
    public void initListenner() {
        lkWithdrawalsuccessful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen; WithdrawalActivity already finished itself right after
                // starting this one.
                ActivityUtil.finish(WithdrawalSuccessfulActivity.this);

            }
        });
    }

    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context, R.layout.activity_withdrawalsuccessful, null);
        lkWithdrawalsuccessful = (Button) view.findViewById(R.id.lk_withdrawalsuccessful);
        return view;
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

}
