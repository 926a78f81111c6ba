package com.miremex.jomashopen.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The stack of the app's open activities, newest on top: screens register in onCreate, are closed
 * through it, and AppExit closes them all and ends the app.
 */
public class AppManager {

	private static AppManager instance;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Finishes the newest registered activity that is still open; those already closed, as by the
	 * Back key, are dropped from the stack on the way.
	 */
	public void finishActivity() {
		while (!activityStack.isEmpty() && activityStack.lastElement().isFinishing()) {
			activityStack.pop();
		}
		if (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}

	/**
	 * Removes the activity from the stack and finishes it unless it is already finishing, as it is
	 * when this is called from its onDestroy.
	 */
	public void finishActivity(Activity activity) {
		activityStack.remove(activity);
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * Returns the registered activity of the given class, or null.
	 */
	public Activity getActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * Finishes every registered activity and ends the app's process.
	 */
	public void AppExit(Context context) {
		while (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
