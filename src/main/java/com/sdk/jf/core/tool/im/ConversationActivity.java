/*
 * Chat screen that shows the conversation layout, takes its title from the launching Uri and
 * registers the logged-in member with RongIM as the current user. initView creates the UserUtil
 * that initData later reads through setUpdateRongUserInfo, so the two must run in that order.
 */
package com.sdk.jf.core.tool.im;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.encode.EncodeUtil;
import com.sdk.jf.core.tool.file.StringUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class ConversationActivity extends BaseActivity {
    private Context context;
    private View view;
    private UserUtil userUtil;

    @Override
    public View initView() {
        context = this;

        view = View.inflate(context, R.layout.conversation, null);

        userUtil = new UserUtil(context);
        return view;
    }

    @Override
    public void initData() {
        // The title is the 'title' query parameter of the intent's data Uri; without it the title
        // bar is not shown.
        String title = getIntent().getData()
                .getQueryParameter("title");

        if (title != null) {
            showTitleBar(title);
        }

        setUpdateRongUserInfo();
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

    private void setUpdateRongUserInfo() {
        if (userUtil.getMember() != null) {
            LoginBean.UserBean user = userUtil.getMember().getUser();
            // Nothing is registered unless a member is stored and has a non-empty IM user id.
            if (user != null && !StringUtil.isEmpty(user.getImUserId())) {
                String userId = user.getImUserId();
                String nickName = EncodeUtil.strToURLDecoded(user.getTaobaoAccount());
                // The nickname falls back from the URL-decoded Taobao account to the mobile number
                // and then to an empty string.
                if (StringUtil.isEmpty(nickName)) {
                    if (!TextUtils.isEmpty(user.getMobile())) {
                        nickName = user.getMobile();
                    } else {
                        nickName = "";
                    }
                }
                String portraitUrl = "";
                // Head images starting with http are used as is, and others are appended to
                // MyUrl.IMG_URL; with no head image, the portrait Uri is parsed from an empty
                // string.
                if (!StringUtil.isEmpty(user.getHeadImg())) {
                    if (user.getHeadImg().startsWith("http")) {
                        portraitUrl = user.getHeadImg();
                    } else {
                        portraitUrl = MyUrl.IMG_URL + user.getHeadImg();
                    }
                }
                UserInfo info = new UserInfo(userId, nickName, Uri.parse(portraitUrl));
                RongIM.getInstance().setCurrentUserInfo(info);
                // Asks RongIM to attach this user info to outgoing messages.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
            }
        }
    }


    @Override
    public boolean slideRightBack() {
        return true;
    }
}
