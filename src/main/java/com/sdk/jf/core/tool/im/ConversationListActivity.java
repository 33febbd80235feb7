/*
 * Chat history screen that inflates the conversation list layout under a fixed title; the left
 * title button closes it, and right-swipe back is enabled.
 */
package com.sdk.jf.core.tool.im;

import android.content.Context;
import android.view.View;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;

public class ConversationListActivity extends BaseActivity {
    private Context context;
    private View view;

    @Override
    public View initView() {
        context = this;

        view = View.inflate(context, R.layout.conversation_list, null);

        return view;
    }

    @Override
    public void initData() {
        // The title is fixed text meaning chat history, unlike the conversation screen, which
        // reads its title from the Uri.
        showTitleBar("聊天记录");
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                finish();
            }

            @Override
            public void rightImageClick(View v) {
            }
        });
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }
}
