package com.sdk.jf.core.manage;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityManage {
    /**
     * Holds the contexts passed to addActivity; activities that are finishing are dropped on each add.
     */
    private static List<Context> activityList = new ArrayList<>();

    public static void addActivity(Context activity){
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Context c = activityList.get(i);
            if (c instanceof Activity && ((Activity) c).isFinishing()) {
                activityList.remove(i);
            }
        }
        activityList.add(activity);
    }

}
