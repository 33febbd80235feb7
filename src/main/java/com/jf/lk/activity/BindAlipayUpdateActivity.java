/*
 * Shows the currently bound Alipay name and account number taken from the launching intent's
 * extras, and opens BindAlipayActivity when the edit link is tapped. initData only reads the
 * extras "alipayname" and "alipaynumber" and makes no server request.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

public class BindAlipayUpdateActivity extends BaseActivity {
    private Context context;
    private View view;
    /**
     * This view shows the bound Alipay account number, filled from the "alipaynumber" extra.
     */
    private TextView tv_user_bind_phone_number;
    private TextView tv_user_bind_name;
    private TextView tv_phone_update;

    @Override
    public View initView() {

        //获得Context
        context = this;
        //绘制Content页面
        view = View.inflate(context, R.layout.activity_bind_alipay_update, null);
        //得到绑定的支付宝账号
        tv_user_bind_phone_number = (TextView) view.findViewById(R.id.tv_user_bind_phone_number);
        //得到绑定的姓名
        tv_user_bind_name = (TextView) view.findViewById(R.id.tv_user_bind_name);
        //修改
        tv_phone_update = (TextView) view.findViewById(R.id.tv_phone_update);
        return view;
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public void initListenner() {
        //Titlebar返回键
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View leftimg) {
                ActivityUtil.finish(BindAlipayUpdateActivity.this);
            }

            @Override
            public void rightImageClick(View rightimg) {

            }
        });
        //修改事件
        tv_phone_update.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The edit link only navigates; the new account is entered and submitted on
                // BindAlipayActivity.
                ActivityUtil.goToActivity(BindAlipayUpdateActivity.this, BindAlipayActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        showTitleBar(getString(R.string.bind_alipay_number));
        //得到传递过来的值
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, both views keep whatever text the layout gives them.
        if (bundle != null) {
            //绑定姓名
            String alipayname = bundle.getString("alipayname");
            // An empty or missing extra leaves the view's existing text instead of blanking it;
            // the same applies to the account number below.
            if (!StringUtil.isEmpty(alipayname)) {
                tv_user_bind_name.setText(alipayname);
            }
            //支付宝账号反显
            String alipaynumber = bundle.getString("alipaynumber");
            if (!StringUtil.isEmpty(alipaynumber)) {
                tv_user_bind_phone_number.setText(alipaynumber);
            }
        }
    }
}
