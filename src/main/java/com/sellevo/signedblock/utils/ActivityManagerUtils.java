/*
 * Tracks the app's live activities in one static list and closes them in bulk.
 * registerActivityListener hooks into the application's lifecycle callbacks, so activities are
 * pushed when created and popped when destroyed. The finish methods pick targets by exact class,
 * take them out of the list first, and only then call finish. Removing them first means the later
 * destroy callback finds nothing to pop. The list is a synchronized wrapper shared by the
 * singleton and its static state.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.sellevo.signedblock.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ActivityManagerUtils {

    /**
     * Static and shared across the singleton; each add and remove goes through the synchronized
     * wrapper.
     */
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());//防止多线程导致的crash
    private static ActivityManagerUtils activityManagerUtils;

    private ActivityManagerUtils() {
    }

    /**
     * Lazy singleton with double-checked locking; every instance works on the same static list in
     * any case.
     */
    public static ActivityManagerUtils getInstance() {
        if (activityManagerUtils == null) {
            synchronized (ActivityManagerUtils.class) {
                if (activityManagerUtils == null) {
                    activityManagerUtils = new ActivityManagerUtils();
                }
            }
        }
        return activityManagerUtils;
    }


    /**
     * Returns the live list, not a copy, so changes by the caller change the tracked set.
     */
    public List<Activity> getmActivitys() {
        return mActivitys;
    }

    /**
     * 将activity压入栈
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        if (mActivitys == null) {
            LogUtils.d("pushActivity: mActivitys == null");
            return;
        }
        // No duplicate check: pushing the same activity twice keeps two entries, and one remove
        // takes out only one of them.
        mActivitys.add(activity);
        LogUtils.d("pushActivity: activityList:size:" + mActivitys.size());
    }

    /**
     * 将activity移出栈
     *
     * @param activity
     */
    public void popActivity(Activity activity) {
        if (mActivitys == null) {
            LogUtils.d("popActivity:  mActivitys == null");
            return;
        }
        mActivitys.remove(activity);
        LogUtils.d("popActivity: activityList:size:" + mActivitys.size());
    }

    /**
     * 结束指定类型的所有activity
     *
     * @param cls
     */
    public void finishActivity(Class<?> cls) {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        // 收集待关闭的Activity
        List<Activity> needFinishedActivityList = new ArrayList<>();
        for (Activity activity : mActivitys) {
            // Matches on the exact runtime class through equals, so subclasses of cls are not
            // closed.
            if (activity != null && activity.getClass().equals(cls)) {
                needFinishedActivityList.add(activity);
            }
        }

        // 将待关闭的Activity队列中的Activity从当前管理中移除。
        mActivitys.removeAll(needFinishedActivityList);

        // 遍历待关闭的Activity队列中的Activity，逐个关闭。
        for (int i = 0; i < needFinishedActivityList.size(); i++) {
            Activity needFinishedActivity = needFinishedActivityList.get(i);
            if (needFinishedActivity != null) {
                needFinishedActivity.finish();
            }
        }
    }


    /**
     * 结束指定的一系列类型的所有activity
     *
     * @param clsList
     */
    public void finishActivityCollection(List<Class<?>> clsList) {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        // 收集待关闭的Activity
        List<Activity> needFinishedActivityList = new ArrayList<>();
        // For each class in clsList in turn, every matching activity is collected; the contains
        // check stops one activity from being listed twice when clsList repeats a class.
        for (int i = 0; i < clsList.size(); i++) {
            Class<?> cls = clsList.get(i);
            for (Activity activity : mActivitys) {
                if (activity != null && activity.getClass().equals(cls) && !needFinishedActivityList.contains(activity)) {
                    needFinishedActivityList.add(activity);
                }
            }
        }

        // 将待关闭的Activity队列中的Activity从当前管理中移除。
        mActivitys.removeAll(needFinishedActivityList);

        // 遍历待关闭的Activity队列中的Activity，逐个关闭。
        for (int i = 0; i < needFinishedActivityList.size(); i++) {
            Activity needFinishedActivity = needFinishedActivityList.get(i);
            if (needFinishedActivity != null) {
                needFinishedActivity.finish();
            }
        }
    }

    /**
     * 关闭所有的activity
     */
    public void finishAllActivity() {

        if (mActivitys == null) {
            return;
        }
        // 收集待关闭的Activity
        List<Activity> needFinishedActivityList = new ArrayList<>();
        // The contains check means each non-null activity is collected just once, however many
        // passes are made.
        for (int i = 0; i < mActivitys.size(); i++) {

            for (Activity activity : mActivitys) {
                if (activity != null && !needFinishedActivityList.contains(activity)) {
                    needFinishedActivityList.add(activity);
                }
            }
        }

        // 将待关闭的Activity队列中的Activity从当前管理中移除。
        mActivitys.removeAll(needFinishedActivityList);
        LogUtils.d("needFinishedActivityList :"+needFinishedActivityList);
        // 遍历待关闭的Activity队列中的Activity，逐个关闭。
        for (int i = 0; i < needFinishedActivityList.size(); i++) {
            Activity needFinishedActivity = needFinishedActivityList.get(i);
            if (needFinishedActivity != null) {
                needFinishedActivity.finish();
            }
        }
    }


    /**
     * 添加Activity监听器
     */
    public void registerActivityListener() {
        // Lifecycle callbacks exist only from API 14 on, so below that nothing is tracked and the
        // finish methods find an empty list.
        if (Build.VERSION.SDK_INT >= 14) {  //Android4.0以上才有此接口,此功能适用于4.0以上
            BaseApplication.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Each activity is recorded as it is created, in creation order.
                    pushActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    LogUtils.d("onActivityResumed: activityList:size:" + (mActivitys != null ? mActivitys.size() : 0));
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    LogUtils.d("onActivityPaused: activityList:size:" + (mActivitys != null ? mActivitys.size() : 0));
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    LogUtils.d("onActivityStopped: activityList:size:" + (mActivitys != null ? mActivitys.size() : 0));
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    LogUtils.d("onActivitySaveInstanceState: activityList:size:" + (mActivitys != null ? mActivitys.size() : 0));
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Activities already removed by a finish method are not in the list, so
                    // contains skips them here.
                    if (mActivitys != null && !mActivitys.isEmpty()) {
                        if (mActivitys.contains(activity)) {
                            popActivity(activity);
                        }
                    }
                }
            });
        }
    }

}
