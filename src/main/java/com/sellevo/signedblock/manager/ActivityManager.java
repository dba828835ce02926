/*
 * Keeps two static records of activities: a list that each activity joins on creation and leaves
 * on destruction, and a counter raised by activityStart and lowered by activityStop.
 */
package com.sellevo.signedblock.manager;

import com.sellevo.signedblock.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前运行的activity个数
 */
public class ActivityManager {
    public static List<BaseActivity> mActivitys = new ArrayList<>();

    public static void createActivity(BaseActivity activity) {
        mActivitys.add(activity);
    }

    public static void destroyActivity(BaseActivity activity) {
        mActivitys.remove(activity);
    }

    /**
     * The count is right only while every activityStart is matched by one activityStop; an
     * unmatched call leaves it off by one.
     */
    public static int mActivityShowingCount = 0;

    public static synchronized void activityStart(BaseActivity activity) {
        mActivityShowingCount++;
    }

    public static synchronized void activityStop(BaseActivity activity) {
        mActivityShowingCount--;
    }

    public static int getmActivityShowingCount() {
        return mActivityShowingCount;
    }
}
