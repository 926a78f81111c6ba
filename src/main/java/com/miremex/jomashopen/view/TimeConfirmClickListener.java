/*
 * Saves the quiet-hours window picked on two wheels. Each wheel position is mapped through the
 * activity's hourIndexes to an hour, stored in prefs and passed to JPush as a silence period.
 */
package com.miremex.jomashopen.view;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.miremex.jomashopen.timepickerview.WheelView;

class TimeConfirmClickListener implements View.OnClickListener {
	
	final TimeActivity activity;
	
	private final WheelView startWheel;
	private final WheelView endWheel;
	
	TimeConfirmClickListener(TimeActivity timeActivity, WheelView startWheel, WheelView endWheel) {
		activity = timeActivity;
		this.startWheel = startWheel;
		this.endWheel = endWheel;
	}

	@Override
	public void onClick(View v) {
		int start =startWheel.getCurrentItem();
		int end=endWheel.getCurrentItem();
		activity.prefs.setQuietTimeStart(activity.hourIndexes[start]);
		activity.prefs.setQuietTimeEnd(activity.hourIndexes[end]);
		// Minutes are fixed at 0, so positions whose hourIndexes entries hold 22 and 7 ask for
		// silence from 22:00 to 7:00.
		JPushInterface.setSilenceTime(activity.getApplicationContext(), activity.hourIndexes[start], 0, activity.hourIndexes[end], 0);
		activity.finish();
	}
}
