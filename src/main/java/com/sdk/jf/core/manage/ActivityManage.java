package com.sdk.jf.core.manage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityManage {
    /**
     * Holds every context passed to addActivity; this class only ever appends to it.
     */
    private static List<Context> activityList = new ArrayList<>();

    public static void addActivity(Context activity){
        activityList.add(activity);
    }

}
