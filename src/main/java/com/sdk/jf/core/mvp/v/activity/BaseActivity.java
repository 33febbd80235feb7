/*
 * Common lifecycle base for screens. It records which lifecycle callback ran last, owns an
 * HttpRequestManage whose requests are cancelled on destroy, registers itself with AppManager, and
 * applies an enter and exit animation picked by a style string that subclasses can override. On
 * every resume it reports the page to MobclickAgent. Unless a subclass opts out, it also asks
 * CommandManage to check for a command. A match not already handled opens a dialog whose confirm
 * button launches a search screen by intent action.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.dialog.DialogCommand;
import com.sdk.jf.core.mvp.m.HttpRequestManage;
import com.sdk.jf.core.tool.CommandManage;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends BaseListennerActivity {

    /*activity相关*/
    public static final String NULL_EFFECT = "null_effect";//无效果--0，0
    public static final String ALPHA_IN = "alpha_in";//alpha效果=====R.anim.anim_alpha_in，0
    public static final String RIGHT_IN = "right_in";//右进入===默认
    public static final String RIGHT_IN_LEFT_OUT = "right_in_left_out";//右边加入 左边退出
    public static final String ACTION_CREATE = "action_create";
    public static final String ACTION_START = "action_start";
    public static final String ACTION_RESUME = "action_resume";
    public static final String ACTION_PAUSE = "action_pause";
    public static final String ACTION_STOP = "action_stop";
    public static final String ACTION_DESTROY = "action_destroMAIN_FILEy";
    public static final String ACTION_RESTART = "action_restart";

    private HttpRequestManage requestManage = null;
    /**
     * Holds the last lifecycle callback entered, as one of the ACTION_* values; it is empty before
     * onCreate.
     */
    private String activityAction = "";//activity正在做的动作
    public DialogCommand dialogCommand = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This value and requestManage are set before super.onCreate. That call runs down through
        // BaseListennerActivity and BaseDataActivity into the subclass's initData and
        // initListenner, which may already call getRequestManage or getActivityAction.
        activityAction = ACTION_CREATE;
        requestManage = new HttpRequestManage(this);
        super.onCreate(savedInstanceState);
        configureActivityAnimotionNomalIn();
        // Registration happens only after the whole init chain (initData, then initListenner) has
        // returned.
        AppManager.getAppManager().addActivity(this);
        LogUtil.d("打开的class " + getClass().getSimpleName());
    }



    private void configureActivityAnimotionNomalIn() {//打开界面的动画
        // A style string other than the four constants leaves the system's default transition
        // untouched.
        switch (ActivityAnimotionStyle()) {
            case RIGHT_IN:
                overridePendingTransition(R.anim.base_slide_right_in, 0);
                break;
            case RIGHT_IN_LEFT_OUT:
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_finish_out_exit);
                break;
            case ALPHA_IN:
                overridePendingTransition(R.anim.anim_alpha_in, 0);
                break;
            case NULL_EFFECT:
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    private void configureActivityAnimotionNomalOut() {//关闭界面的动画
        switch (ActivityAnimotionStyle()) {
            case RIGHT_IN:
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case RIGHT_IN_LEFT_OUT:
                overridePendingTransition(R.anim.base_slide_right_finish_out_enter, R.anim.base_slide_right_finish_out_exit);
                break;
            case ALPHA_IN:
                overridePendingTransition(0, R.anim.anim_alpha_out);
                break;
            case NULL_EFFECT:
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    public void onStart() {
        activityAction = ACTION_START;
        super.onStart();
    }

    public void onRestart() {
        activityAction = ACTION_RESTART;
        super.onRestart();
    }


    public void onResume() {
        activityAction = ACTION_RESUME;
        super.onResume();
        // mActivityTitle comes from a superclass. This onPageStart is paired with the onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(mActivityTitle);
        MobclickAgent.onResume(this);

        if (isCheckCommand()) {
            CommandManage.getInstance().verifyCommand(this, new CommandManage.OnAccordCommand() {
                @Override
                public void accord(String s, String key/*不包含前缀的淘口令--搜索内容*/) {
                    // A null or empty match text means there is nothing to show.
                    if (s == null || "".equals(s)) {
                        return;
                    }
                    // The key is compared with the last one saved, so the same text prompts only
                    // once; later resumes with that key return here.
                    if (new UserUtil(BaseActivity.this).getClipboard().equals(key)) {
                        return;
                    }
                    //存搜索内容关键字
                    new UserUtil(BaseActivity.this).saveClipboard(key);
                    dialogCommand = new DialogCommand(BaseActivity.this, s, "取消", "确定");
                    dialogCommand.setOnDialogCommandListenter(new DialogCommand.OnDialogCommandListenter() {
                        @Override
                        public void leftClick() {
                            // Both buttons clear CommandManage's data before dismissing, whether
                            // or not the user accepts.
                            CommandManage.getInstance().clearData(BaseActivity.this);
                            dialogCommand.dismiss();
                        }

                        @Override
                        public void rightClick() {
                            CommandManage.getInstance().clearData(BaseActivity.this);
                            Intent vSearchIntent = new Intent();
                            // This is an implicit intent: the search screen is found by this
                            // action string, and it receives the key (without its prefix) under
                            // search_content.
                            vSearchIntent.setAction("com.action.lk.searchpageactivity");
                            vSearchIntent.putExtra("search_content", key);
                            startActivity(vSearchIntent);//跳转到淘口令相应的界面
                            dialogCommand.dismiss();
                        }
                    });
                    dialogCommand.show();

                }

                @Override
                public void unAccord() {

                }
            });
        }
    }


    public void onPause() {
        activityAction = ACTION_PAUSE;
        super.onPause();
        MobclickAgent.onPageEnd(mActivityTitle);
        MobclickAgent.onPause(this);
    }

    public void onStop() {
        activityAction = ACTION_STOP;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        activityAction = ACTION_DESTROY;
        // Pending requests are cancelled before super.onDestroy runs.
        if (null != requestManage) {
            requestManage.cancelRequest();
        }
        super.onDestroy();
    }

    public String getActivityAction() {
        return activityAction;
    }

    public HttpRequestManage getRequestManage() {
        return requestManage;
    }

    protected void intentToActivity(Class<? extends Activity> targetClass) {
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
    }

    @Override
    public void finish() {
        // overridePendingTransition only takes effect when called right after finish(), so the
        // exit animation is applied after super.finish.
        super.finish();
        configureActivityAnimotionNomalOut();
    }


    /**
     * Subclasses override this to pick one of the style constants. The default RIGHT_IN slides in
     * from the right on open and out on close.
     */
    public String ActivityAnimotionStyle() {
        return RIGHT_IN;
    }

    /**
     * Subclasses return false to skip the command check in onResume.
     */
    public boolean isCheckCommand() {
        return true;
    }
}
