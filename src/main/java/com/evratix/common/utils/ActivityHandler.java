package com.evratix.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the started activities in order, so code without a context can ask for the one on top.
 * TSActivity registers each activity in onCreate and removes it in onDestroy.
 */
public class ActivityHandler {
    private static final ActivityHandler INSTANCE = new ActivityHandler();
    private final Stack<Activity> mActivities = new Stack<>();

    private ActivityHandler() {
    }

    public static ActivityHandler getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.remove(activity);
        mActivities.push(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.peek();
    }
}
