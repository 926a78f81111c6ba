/*
 * Closes the quiet-time picker on tap by finishing TimeActivity, without writing to prefs or
 * JPush.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class TimeCancelClickListener implements View.OnClickListener {
	
	final TimeActivity activity;
	
	TimeCancelClickListener(TimeActivity timeActivity) {
		activity = timeActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
