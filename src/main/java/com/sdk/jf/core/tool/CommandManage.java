/*
 * A singleton checks the clipboard text against command rules fetched from the server. Whenever
 * the match succeeds, it reports the text back and passes on the server's answer. verifyCommand
 * first loads the rules through getNetCommand, then re-enters itself after a successful fetch or
 * one minute after a failure. With the rules loaded, it reads the trimmed clipboard text and skips
 * it if it equals the command already handled, which is kept in memory and in SharedPreferences.
 * It then finds the first rule group whose conditions all match and uploads the text with that
 * group's id. An OK reply calls accord, any other reply records the text as handled, and an error
 * clears the clipboard. Both network calls require the context to be a BaseActivity whose action
 * is "action_resume".
 */
package com.sdk.jf.core.tool;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.CommandBeen;
import com.sdk.jf.core.bean.CommandContentBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.util.List;

public class CommandManage {

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance.
     */
    private static volatile CommandManage mCommandManage;


    public static CommandManage getInstance() {
        if (mCommandManage == null) {
            synchronized (CommandManage.class) {
                if (mCommandManage == null) {
                    mCommandManage = new CommandManage();
                }
            }
        }
        return mCommandManage;
    }

    private CommandManage() {
    }

    /**
     * Resolved once when the singleton is built; if it is null, both network methods return
     * without doing anything.
     */
    private HttpService httpService = NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class);

    /**
     * Null until the first OK rules response; the shown code sets it nowhere else.
     */
    private CommandBeen mCommandBeen;

    public interface OnAccordCommand {
        void accord(String url, String title);

        void unAccord();
    }

    /**
     * @param context 上下文
     */
    public void verifyCommand(final Context context, final OnAccordCommand command) {
        if (mCommandBeen == null) {
            getNetCommand(context, command);
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Empty or whitespace-only text, or no clipboard service, returns without calling either
        // callback.
        if (cm == null || (cm.getText() == null || "".equals(cm.getText().toString().trim()))) {
            return;
        }
        String clipContent = cm.getText().toString().trim();
        boolean isAccord = false;
        String groupId = "";
        if (getCommandInApp(context) != null) {
            Log.e("getCommandInApp()------", getCommandInApp(context));
            Log.e("commandInApp-----", getCommandInApp(context));
            // Text already recorded by setCommandInApp is skipped silently, so neither callback
            // runs.
            if (getCommandInApp(context).equals(clipContent)) {
                return;
            }
        }
        // Groups are tried in list order and the first full match wins. Its id comes from its
        // first condition, and verifyCommandGroup accepts only non-empty groups.
        for (List<CommandBeen.CommandConditionBean> beenList : mCommandBeen.getList()) {
            Log.e("这里判断一下", verifyCommandGroup(clipContent, beenList) + "");
            if (verifyCommandGroup(clipContent, beenList)) {
                isAccord = true;
                groupId = beenList.get(0).getGroupId();
                break;
            }
        }
        if (isAccord) {
            uploadingCmdText(context, clipContent, groupId, command);
        } else {
            if (command != null) {
                command.unAccord();
            }
        }

    }

    /**
     * @param content  剪贴板中的内容
     * @param beanList 一组命令条件，需全部满足
     */
    private boolean verifyCommandGroup(String content, List<CommandBeen.CommandConditionBean> beanList) {
        // A null or empty group never matches; otherwise every condition must hold. Example: with
        // act "2" val "#" and act "3" val "#", "#abc#" matches but "#abc" fails on the second
        // condition.
        boolean isVerifyComplete = false;
        if (beanList != null && beanList.size() != 0) {
            for (CommandBeen.CommandConditionBean bean : beanList) {
                isVerifyComplete = verifyCommandItem(content, bean);
                if (!isVerifyComplete) {
                    return false;
                }
                Log.e("----------", isVerifyComplete + "");
            }
            return true;
        }
        return false;
    }

    /**
     * @param content 剪贴板中的内容
     * @param bean    命令条件中的每一个条件
     */
    private boolean verifyCommandItem(String content, CommandBeen.CommandConditionBean bean) {
        // Act "1" means contains, "2" starts with and "3" ends with; any other code fails, which
        // makes its whole group fail.
        boolean isVerifyCompete = false;
        switch (bean.getAct()) {
            case "1":
                if (content.contains(bean.getVal())) {
                    isVerifyCompete = true;
                }
                break;
            case "2":
                if (content.startsWith(bean.getVal())) {
                    isVerifyCompete = true;
                }
                break;
            case "3":
                if (content.endsWith(bean.getVal())) {
                    isVerifyCompete = true;
                }
                break;

        }
        return isVerifyCompete;
    }

    private void uploadingCmdText(final Context context, final String cmdText, String groupId, final OnAccordCommand onAccordCommand) {
        if (httpService == null) {
            return;
        }
        // The context must be a BaseActivity, or the cast throws; the upload only runs while its
        // action is "action_resume".
        if (!"action_resume".equals(((BaseActivity) context).getActivityAction())) {
            return;
        }
        httpService.uploadingCmdText(NetParams.getInstance().uploadingCmdText(context, cmdText, groupId)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<CommandContentBean>(context, false) {
            @Override
            protected void _onResult(CommandContentBean body) {
                // A non-OK reply stores the text as handled, so the same clipboard content is
                // skipped later, and unAccord is not called.
                if ("OK".equals(body.getResult())) {
                    if (onAccordCommand != null) {
                        onAccordCommand.accord(body.getContent(), body.getTitle());
                    }
                } else {
                    setCommandInApp(context, cmdText);
                }
            }

            @Override
            protected void _onError(String message) {
                // Clearing the clipboard makes the next check see empty text and stop early.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setText("");
                }
                new ToastView(context, message).show();
            }
        });
    }


    /**
     * 获取服务器端命令口令所有规则
     **/
    private void getNetCommand(final Context context, final OnAccordCommand onAccordCommand) {
        if (httpService == null) {
            return;
        }
        // Returning here schedules no retry, so the rules are fetched again only on the next
        // verifyCommand call.
        if (!"action_resume".equals(((BaseActivity) context).getActivityAction())) {
            return;
        }
        httpService.getCommandRule(NetParams.getInstance().getParams(context)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<CommandBeen>(context, false) {
            @Override
            protected void _onResult(CommandBeen body) {
                if ("OK".equals(body.getResult())) {
                    // Caching the rules first makes the re-entered verifyCommand take the matching
                    // path instead of fetching again.
                    mCommandBeen = body;
                    verifyCommand(context, onAccordCommand);
                } else {
                    // 60 * 1000 ms is one minute. The retry calls verifyCommand with the rules
                    // still null, so it fetches again, and this repeats each minute until a fetch
                    // returns OK or a guard stops it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            verifyCommand(context, onAccordCommand);
                        }
                    }, 60 * 1000); //延迟1分钟再用同样的方式进行验证
                }
            }

            @Override
            protected void _onError(String message) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        verifyCommand(context, onAccordCommand);
                    }
                }, 60 * 1000); //延迟1分钟再用同样的方式进行验证
            }
        });


    }


    /**
     * 已在APP中处理过的口令，同时保存在SharedPreferences中
     */
    private String commandInApp;

    /**
     * Reloads from SharedPreferences whenever the cached value is null or empty, so an empty
     * stored value is read again on every call.
     */
    public String getCommandInApp(Context context) {
        if ("".equals(commandInApp) || commandInApp == null) {
            commandInApp = new SharedPreferencesUtil(context, "cmd_in_app_name").getString("cmd_in_app_key");
        }
        return commandInApp;
    }

    /**
     * Updates the memory copy and the stored copy together, then commits.
     */
    public void setCommandInApp(Context context, String commandInApp) {
        this.commandInApp = commandInApp;
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context, "cmd_in_app_name");
        preferencesUtil.saveString(context, "cmd_in_app_key", commandInApp);
        preferencesUtil.editorCommit();
    }

    /**
     * Clears the clipboard and resets the handled command to empty; both are skipped when the
     * clipboard service is unavailable.
     */
    public void clearData(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setText("");
            mCommandManage.setCommandInApp(context, "");
        }
    }

}
