/*
 * Settings screen for push notifications. Each row click flips its checkbox, and every checkbox
 * change goes through onCheckedChanged, which saves the choice in AppSettings. The master switch
 * and quiet hours are also applied to JPush at once. Sound and vibration choices are only stored
 * there; they reach JPush in onPause, which builds a new default notification builder from the
 * stored values. The checkboxes are filled from stored settings before the listeners are attached,
 * and the quiet-hours label is refreshed on every resume.
 */
package com.miremex.jomashopen.view;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.jomashopen.util.PushUtil;
import com.miremex.library.AppSettings;
import com.miremex.library.LogUtils;
import com.umeng.analytics.MobclickAgent;

public class PushConfigActivity extends BackBnBaseActivity implements OnClickListener,
		OnCheckedChangeListener {
	// 控件
	private RelativeLayout timePickerLayout;
	private RelativeLayout pushWhatLayout;
	private RelativeLayout pushSwitchLayout;
	private RelativeLayout soundsLayout;
	private RelativeLayout vibrationLayout;
	private RelativeLayout quietTimeLayout;
	private CheckBox pushSwitchBox;
	private CheckBox soundsBox;
	private CheckBox vibrationBox;
	private CheckBox quietTimeBox;
	private TextView quietTimeText;
	/**
	 * Store for every push preference read and written here. It is created in onCreate, so the
	 * lifecycle methods below depend on onCreate having run first.
	 */
	private AppSettings pushSettings;

	private final String tag = "PushConfigActivity";
	/**
	 * Registered with the app-wide activity list in onCreate and removed again in onDestroy.
	 */
	private AppManager appManager2=AppManager.getAppManager();
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// Building the notification builder here means sound and vibration changes made on this
		// screen take effect when the screen pauses, not when each box is ticked.
		updatePushNotification();
		LogUtils.logInfo(tag, "onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		LogUtils.logInfo(tag, "onResume");
		// Hours are read from storage on every resume, so values changed while the screen was
		// hidden are shown; a stored start of 22 and end of 7 display as "From 22:00 To 7:00".
		String quietTimeString = "From " + pushSettings.getQuietTimeStart()
				+ ":00 To " + pushSettings.getQuietTimeEnd() + ":00";
		quietTimeText.setText(quietTimeString);
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager2.finishActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.main_pushconfig);
		appManager2.addActivity(this);
		pushSettings = new AppSettings(getApplicationContext());

		findViews();
		// Must come after findViews, which fills the box fields, and before setListeners, because
		// setChecked on a box with a listener attached would fire onCheckedChanged, re-saving each
		// setting and calling JPush during creation.
		syncCheckBoxes();
		initTitle();
		setListeners();
	}

	private void syncCheckBoxes() {
		// 初始化checkboxes
		pushSwitchBox.setChecked(pushSettings.isPushOn());
		soundsBox.setChecked(pushSettings.isSoundsOn());
		vibrationBox.setChecked(pushSettings.isVibrationOn());
		quietTimeBox.setChecked(pushSettings.isQuietTime());
	}

	private void findViews() {
		timePickerLayout = (RelativeLayout) findViewById(R.id.timepicker_pushconfig);
		pushWhatLayout = (RelativeLayout) findViewById(R.id.pushwhat_layout);
		pushSwitchLayout = (RelativeLayout) findViewById(R.id.pushswitch_layout);
		soundsLayout = (RelativeLayout) findViewById(R.id.sounds_layout);
		vibrationLayout = (RelativeLayout) findViewById(R.id.vibration_layout);
		quietTimeLayout = (RelativeLayout) findViewById(R.id.quiettime_layout);
		pushSwitchBox = (CheckBox) findViewById(R.id.pushswitch_box);
		soundsBox = (CheckBox) findViewById(R.id.sounds_box);
		vibrationBox = (CheckBox) findViewById(R.id.vibration_box);
		quietTimeBox = (CheckBox) findViewById(R.id.quiettime_box);
		quietTimeText = (TextView) findViewById(R.id.quiettime_tv);
	}

	private void initTitle() {
		showTitle("Push");
	}

	private void setListeners() {
		timePickerLayout.setOnClickListener(this);
		pushWhatLayout.setOnClickListener(this);
		pushSwitchLayout.setOnClickListener(this);
		soundsLayout.setOnClickListener(this);
		vibrationLayout.setOnClickListener(this);
		quietTimeLayout.setOnClickListener(this);
		pushSwitchBox.setOnCheckedChangeListener(this);
		soundsBox.setOnCheckedChangeListener(this);
		vibrationBox.setOnCheckedChangeListener(this);
		quietTimeBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.timepicker_pushconfig:
			Intent intent = new Intent(PushConfigActivity.this,
					TimeActivity.class);
			startActivity(intent);
			break;
		case R.id.pushwhat_layout:
			startActivity(new Intent(this, PushTagActivity.class));
			break;
		case R.id.pushswitch_layout:
			// Toggling the box instead of the setting means the change reaches onCheckedChanged,
			// so row clicks and box clicks share one save path.
			if (pushSwitchBox.isChecked()) {
				pushSwitchBox.setChecked(false);
			} else {
				pushSwitchBox.setChecked(true);
			}
			break;
		case R.id.sounds_layout:
			if (soundsBox.isChecked()) {
				soundsBox.setChecked(false);
			} else {
				soundsBox.setChecked(true);
			}
			break;
		case R.id.vibration_layout:
			if (vibrationBox.isChecked()) {
				vibrationBox.setChecked(false);
			} else {
				vibrationBox.setChecked(true);
			}
			break;
		case R.id.quiettime_layout:
			// 设置静默时段
			if (quietTimeBox.isChecked()) {
				quietTimeBox.setChecked(false);
			} else {
				quietTimeBox.setChecked(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
		switch (checkbox.getId()) {
		case R.id.pushswitch_box:
			// 监听push总开关
			if (isChecked) {
				// 开启push,保存状态,更新push配置
				pushSettings.enablePush();
				// Setup is repeated only when JPush reports push as stopped, so enabling while it
				// already runs just saves the flag; the tag is set again after resuming.
				if (JPushInterface.isPushStopped(getApplicationContext())) {
					JPushInterface.init(getApplicationContext());
					JPushInterface.resumePush(getApplicationContext());
					PushUtil.setTag(getApplicationContext());
				}
				
			} else {
				// 关闭push,保存状态,更新推送配置
				pushSettings.disablePush();
				if (!JPushInterface.isPushStopped(getApplicationContext())) {
					JPushInterface.stopPush(getApplicationContext());
				}
			}
			break;
		case R.id.sounds_box:
			// Only the stored flag changes here; updatePushNotification applies it to JPush later,
			// in onPause.
			if (isChecked) {
				// 开启提示音
				pushSettings.enableSounds();
				
			} else {
				// 关闭提示音
				pushSettings.disableSounds();
				
			}
			break;
		case R.id.vibration_box:
			// 通知时震动
			if (isChecked) {
				// 开启通知时震动
				pushSettings.enableVibration();
				
			} else {
				// 关闭通知时震动
				pushSettings.disableVibration();
				
			}
			break;
		case R.id.quiettime_box:
			if (isChecked) {
				// 开启静默时段
				pushSettings.enableQuietTime();
				// The silence window runs from the stored start hour to the stored end hour, both
				// at minute 0.
				JPushInterface.setSilenceTime(getApplicationContext(),
						pushSettings.getQuietTimeStart(), 0,
						pushSettings.getQuietTimeEnd(), 0);
			} else {
				// 关闭静默时段
				pushSettings.disableQuietTime();
				// Passing zero for all four hour and minute values replaces the window set when
				// quiet time was on.
				JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 0,
						0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 更新push通知的声音和震动设置
	 */
	private void updatePushNotification() {
		// 根据情况更新sounds等设置
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				PushConfigActivity.this);
		// 通知栏可以清除点击过的消息
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		// Values come from storage, not from the checkboxes; the two agree because every box
		// change is saved immediately in onCheckedChanged.
		boolean soundsOn = pushSettings.isSoundsOn();
		boolean vibrationOn = pushSettings.isVibrationOn();
		// 声音或震动开启
		if (soundsOn && vibrationOn) {
			// With both on, the two default flags are combined with bitwise OR. With neither on,
			// only default lights are requested, so notifications use no default sound or
			// vibration.
			builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		} else if (soundsOn) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND;
		} else if (vibrationOn) {
			builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
		} else {
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
		}
		// Installs the builder as JPush's default, so it governs how later push notifications are
		// displayed.
		JPushInterface.setDefaultPushNotificationBuilder(builder);
	}
	
}
