/*
 * Team screen that hosts a TopPagerTabView with its tab strip hidden and only the level-one
 * fragment registered. The title bar's right text opens the chat via OpenIM, and its red message
 * count is refreshed on every onResume. A static context lets other classes reach the live
 * activity through getContext until onDestroy clears it. A one-shot "openIm" flag in the
 * "rongPush.spf" preferences opens the chat once from initData.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.jf.lk.R;
import com.jf.lk.fragment.LevelOneFragment;
import com.jf.lk.fragment.LevelThreeFragment;
import com.jf.lk.fragment.LevelTwoFragment;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.modular.view.toppagertab.TopPagerTabItemView;
import com.sdk.jf.core.modular.view.toppagertab.TopPagerTabView;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.im.OpenIM;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

public class TeamActivity extends BaseActivity {
    /**
     * Static so that getContext can return this activity. It is null before initView runs and
     * again after onDestroy.
     */
    private static Context context;
    private View view;
    private TopPagerTabView topPagerTabView;
    private LevelOneFragment levelOneFragment;
    private LevelTwoFragment levelTwoFragment;
    private LevelThreeFragment levelThreeFragment;

    private UserUtil userUtil;
    private LoginBean loginBean;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private LinearLayout team_view_gourp;

    public static Context getContext() {
        return context;
    }

    /**
     * Tags used to address pages in the TopPagerTabView; only LEVEL_ONE is built in
     * joint0perators, and setTeamViewpargeCurrentItem takes one of these tags.
     */
    public static final String LEVEL_ONE = "level_one";
    public static final String LEVEL_THREE = "level_three";
    public static final String LEVEL_TWO = "level_two";

    @Override
    public View initView() {
        context = this;
        userUtil = new UserUtil(context);
        loginBean = userUtil.getMember();
        sharedPreferencesUtil = new SharedPreferencesUtil(context, "rongPush.spf");
        view = View.inflate(context, R.layout.activity_team, null);
        team_view_gourp = (LinearLayout) view.findViewById(R.id.team_view_gourp);
        topPagerTabView = new TopPagerTabView((BaseActivity) context);
        // The tab strip is hidden because only one page is added below.
        topPagerTabView.hideTabView();
        team_view_gourp.addView(topPagerTabView.getView());
        joint0perators();
        return view;
    }


    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        String title = "";
        // A missing extras Bundle or an empty "title" keeps the title empty, which falls back to
        // the team_page string.
        if (extras != null && !StringUtil.isEmpty(extras.getString("title"))) {
            title = extras.getString("title");
        }
        // This title type gives the title bar a right-hand text and the red count view that
        // getRongImRedCount updates.
        setTitleType("ImageLeft_TextContent_TextRight_redCount");
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.team_page) : title, getString(R.string.team_chat_record), getResources().getColor(R.color.mycolor_theme));
        UMengEvent.onEventRoleTitle(context, mActivityTitle);
        //打开消息列表聊天界面
        gotoConversationListActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume updates the count after the user returns from the chat screen.
        getRongImRedCount();
    }

    public void getRongImRedCount() {
        OpenIM.imMessageRedCount(getRedCountTextView());
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }

    /**
     * Goes through the getter, so the level-two fragment is created if it does not yet exist, even
     * though only the level-one fragment is added to the tab view.
     */
    public void upLevelTwoTeamData(String levelThreeCanLoadAgent, String levelTwolevelThreeCanLoadAgent) {
        getLevelTwoFragment().upTeamData(levelThreeCanLoadAgent, levelTwolevelThreeCanLoadAgent);
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(TeamActivity.this);
            }

            @Override
            public void rightImageClick(View v) {
                UMengEvent.onEvent(context, "AA4");
                OpenIM.openIM(TeamActivity.this);
            }
        });
    }

    private void joint0perators() {
        topPagerTabView.
                buildInstruct(new TopPagerTabItemView(context, null, null, null, 0, 0, null, null, getLevelOneFragment(), LEVEL_ONE)).
                show();
    }
    private void gotoConversationListActivity() {
        // The flag is cleared and committed before the chat opens, so it triggers only once until
        // something sets it to true again.
        if (sharedPreferencesUtil.getBoolean("openIm")) {
            sharedPreferencesUtil.setBoolean("openIm", false);
            sharedPreferencesUtil.editorCommit();
            OpenIM.openIM(this);
        }
    }

    private Fragment getLevelOneFragment() {
        if (levelOneFragment == null) {
            levelOneFragment = new LevelOneFragment();
        }
        return levelOneFragment;
    }

    private LevelTwoFragment getLevelTwoFragment() {
        if (levelTwoFragment == null) {
            levelTwoFragment = new LevelTwoFragment();
        }
        return levelTwoFragment;
    }

    private Fragment getLevelThreeFragment() {
        if (levelThreeFragment == null) {
            levelThreeFragment = new LevelThreeFragment();
        }
        return levelThreeFragment;
    }

    public void setTeamViewpargeCurrentItem(String tag) {
        topPagerTabView.setTab(tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the destroyed activity is not kept reachable; getContext
        // returns null after this.
        context = null;
    }
}
