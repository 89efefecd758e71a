/*
 * Holds one lazily made, shared stack of activities. pushActivity puts a screen on top, and
 * popActivity removes a given screen wherever it sits in the stack.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of screens, newest on top.
 */
public class ActivityControl {
    private static ActivityControl instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Synchronized so that two threads cannot each make their own instance.
     */
    public static synchronized ActivityControl getScreenManager() {
        if (instance == null) {
            instance = new ActivityControl();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
