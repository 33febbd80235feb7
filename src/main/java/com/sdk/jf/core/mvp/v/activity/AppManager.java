/*
 * Process-wide list of open activities kept in insertion order, with every method synchronized on
 * the single eagerly built instance. addActivity prunes finished or destroyed entries before
 * appending. finishActivity() closes the newest entry that is not yet finishing,
 * finishActivity(Activity) removes and finishes one given entry, and AppExit finishes every entry
 * and then empties the list.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打开的 Activity 栈：关闭当前、关闭指定、全部关闭（退出）。
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /** 入栈；已关闭的顺便移出 */
    public synchronized void addActivity(Activity activity) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity a = iterator.next();
            // Pruning on each add stops closed activities from piling up in the list.
            if (a.isFinishing() || a.isDestroyed()) iterator.remove();
        }
        activityStack.add(activity);
    }

    /** 关闭当前（最上面一个还没关闭的）Activity */
    public synchronized void finishActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (!activityStack.get(i).isFinishing()) {
                finishActivity(activityStack.get(i));
                return;
            }
        }
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    /** 关闭全部 Activity */
    public synchronized void AppExit() {
        // The loop walks a copy, so any change to the list while activities finish cannot break
        // the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activityStack.clear();
    }
}
