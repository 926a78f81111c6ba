/*
 * Lets the user pick a quiet-time range on two cyclic wheels, each showing the same 24 hour
 * labels. onCreate removes the title bar, loads settings, and moves the wheels to the saved start
 * and end positions. OK hands both wheels to TimeConfirmClickListener, and cancel goes to
 * TimeCancelClickListener.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.timepickerview.ArrayWheelAdapter;
import com.miremex.jomashopen.timepickerview.WheelView;
import com.miremex.library.AppSettings;
import com.umeng.analytics.MobclickAgent;

public class TimeActivity extends Activity {
	AppSettings prefs;
	private Button okButton, cancelButton;
	private boolean hasSelected = false;
	/**
	 * The label at index i is "i:00", so a wheel position equals its hour; for example, position 7
	 * shows "7:00".
	 */
	String[] hourLabels = new String[] { "0:00", "1:00", "2:00", "3:00",
			"4:00", "5:00", "6:00", "7:00", "8:00", "9:00", "10:00", "11:00",
			"12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00",
			"19:00", "20:00", "21:00", "22:00", "23:00" };
	int[] hourIndexes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
			13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 };

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs = new AppSettings(getApplicationContext());
		setContentView(R.layout.time_layout);
		okButton = (Button) findViewById(R.id.ok_bn);
		cancelButton = (Button) findViewById(R.id.cancel_bn);

		WheelView startWheel = (WheelView) findViewById(R.id.hour);
		startWheel.setAdapter(new ArrayWheelAdapter(hourLabels));
		// Cyclic, so scrolling past "23:00" wraps back to "0:00".
		startWheel.setCyclic(true);

		// Despite the view id, this wheel uses the hour labels and selects the end hour.
		WheelView endWheel = (WheelView) findViewById(R.id.mins);
		endWheel.setAdapter(new ArrayWheelAdapter(hourLabels));
		endWheel.setCyclic(true);

		// Saved values are used directly as wheel positions, so they are expected to lie in 0 to
		// 23.
		startWheel.setCurrentItem(prefs.getQuietTimeStart());
		endWheel.setCurrentItem(prefs.getQuietTimeEnd());

		okButton.setOnClickListener(new TimeConfirmClickListener(this, startWheel,
				endWheel));
		cancelButton.setOnClickListener(new TimeCancelClickListener(this));
	}
}
