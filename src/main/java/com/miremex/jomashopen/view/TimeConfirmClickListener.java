package com.miremex.jomashopen.view;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.miremex.jomashopen.timepickerview.WheelView;

class TimeConfirmClickListener implements View.OnClickListener {
	
	final TimeActivity activity;
	
	private final WheelView startWheel;
	private final WheelView endWheel;
	
	TimeConfirmClickListener(TimeActivity timeActivity, WheelView view1, WheelView view2) {
		activity = timeActivity;
		startWheel = view1;
		endWheel = view2;
	}

	/**
	 * Wheel positions are indexes into hourIndexes. The mapped hours are saved to prefs and passed
	 * to JPush as silence start and end, both at minute 0.
	 */
	@Override
	public void onClick(View v) {
		int i =startWheel.getCurrentItem();
		int j=endWheel.getCurrentItem();
		activity.prefs.setQuietTimeStart(activity.hourIndexes[i]);
		activity.prefs.setQuietTimeEnd(activity.hourIndexes[j]);
		JPushInterface.setSilenceTime(activity.getApplicationContext(), activity.hourIndexes[i], 0, activity.hourIndexes[j], 0);
		activity.finish();
	}
}
