/*
 * Builds a recommendation text from the app name and, when a user is stored, that user's invite
 * code and share link, then shows it in an editable box. Tapping send passes the current, possibly
 * edited, text to whatever mail app accepts a mailto intent. initData and initListenner both use
 * the view fields assigned in initView.
 */
package com.jf.lk.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * Activity:邮寄推荐 —— 把邀请码和推广链接写成邮件发给好友
 */
public class RecommendFriendsActivity extends BaseActivity {
    /**
     * Holds the activity itself so the anonymous listeners below can build toasts without
     * qualifying the outer class.
     */
    private Context context;
    private EditText edt_recommend_content;
    private TextView tv_recommend_send;

    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context, R.layout.activity_recommend_friends, null);
        edt_recommend_content = (EditText) view.findViewById(R.id.edt_recommend_content);
        tv_recommend_send = (TextView) view.findViewById(R.id.tv_recommend_send);
        return view;
    }

    @Override
    public void initData() {
        showTitleBar("邮寄推荐");
        // getUser can return null, and then the text is only the app name, with no invite line and
        // no link line.
        LoginBean.UserBean user = new UserUtil(context).getUser();
        StringBuilder content = new StringBuilder(getString(R.string.app_name));
        if (user != null) {
            content.append("\n").append(getString(R.string.share_money_invited_code)).append(user.getInviteCode());
            // The link line is added only when a share URL is set, so a user without one gets the
            // name and invite line only.
            if (user.getShareUrl() != null) {
                content.append("\n").append(user.getShareUrl());
            }
        }
        edt_recommend_content.setText(content);
    }

    @Override
    public void initListenner() {
        tv_recommend_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // ACTION_SENDTO with a bare mailto URI limits handlers to mail apps and names no
                // recipient, so the user fills the address in that app.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The text is read at click time, so edits made in the box are what gets sent.
                intent.putExtra(Intent.EXTRA_TEXT, edt_recommend_content.getText().toString());
                // startActivity throws ActivityNotFoundException when no app handles the intent;
                // catching it shows a toast instead of crashing the screen.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    new ToastView(context, "没有可以发送邮件的应用").show();
                }
            }
        });
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                // Only the left title icon acts and closes the screen; the right icon handler is
                // empty.
                ActivityUtil.finish(RecommendFriendsActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
            }
        });
    }
}
