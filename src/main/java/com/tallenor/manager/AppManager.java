/*
 * Keeps a static list of activities so that finishAllActivities can close every registered one at
 * once. The list holds strong references until removeActivity or finishAllActivities drops them.
 */
package com.tallenor.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：BaseActivity 登记，退出时全部关闭
 */
public class AppManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivities() {
        // Iterates over a copy because a finishing activity may call removeActivity, which would
        // change the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
