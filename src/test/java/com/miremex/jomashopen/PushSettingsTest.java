/*
 * Tests the push settings reached from the main screen's side menu. It covers the four switch
 * rows, the quiet hours picked on the hour wheels, and the push tags, checking both AppSettings
 * and the values JPushInterface recorded. JPushInterface keeps its state in static fields, so
 * clearJPush resets them before each test. PushConfigActivity runs under an ActivityController, so
 * tests can pause and resume it around TimeActivity and PushTagActivity. The notification defaults
 * are read after a pause and the tags after the tag screen stops, because the app hands them over
 * at those points.
 */
package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.miremex.jomashopen.timepickerview.WheelView;
import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.PushConfigActivity;
import com.miremex.jomashopen.view.PushTagActivity;
import com.miremex.jomashopen.view.TimeActivity;
import com.miremex.library.AppSettings;
import com.miremex.library.model.MenuModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The push settings: the push switches, the quiet hours and the push tags, from the side menu's push
 * setting row; what reaches JPush is read from its stand-in.
 */
public class PushSettingsTest extends AppTestBase {

	/**
	 * Added to every expected tag set besides the chosen tags, since each set JPush receives in
	 * these tests carries them.
	 */
	private static final String[] FIXED_TAGS = { "海淘_英文信息", "海淘_商城_Jomashop" };

	/** The JPush stand-in keeps its state in static fields, which outlive a test. */
	@Before
	public void clearJPush() {
		JPushInterface.pushStopped = false;
		JPushInterface.defaultNotificationBuilder = null;
		// Zero start and end hours; the tests read 0 + 0 as no quiet hours set.
		JPushInterface.setSilenceTime(null, 0, 0, 0, 0);
		JPushInterface.tags = null;
	}

	@Test
	public void eachRowSwitchesItsSettingAndJPushAndQuietTimeOffOutlivesARestart() {
		ActivityController<PushConfigActivity> config = openPushConfig(launch());
		// Row layouts paired with their check boxes; each starts checked, as one tap on each must
		// leave its box unchecked.
		int[][] rows = { { R.id.pushswitch_layout, R.id.pushswitch_box }, { R.id.sounds_layout, R.id.sounds_box },
				{ R.id.vibration_layout, R.id.vibration_box }, { R.id.quiettime_layout, R.id.quiettime_box } };
		for (int[] row : rows) {
			config.get().findViewById(row[0]).performClick();
			assertFalse(((CheckBox) config.get().findViewById(row[1])).isChecked());
		}
		AppSettings settings = new AppSettings(config.get());
		assertFalse(settings.isPushOn() || settings.isSoundsOn() || settings.isVibrationOn() || settings.isQuietTime());
		assertTrue(JPushInterface.pushStopped);
		assertEquals(0, JPushInterface.silenceStartHour + JPushInterface.silenceEndHour);
		// The notification defaults reach JPush on pause; with sounds and vibration off, only
		// lights remain.
		config.pause();
		assertEquals(Notification.DEFAULT_LIGHTS, JPushInterface.defaultNotificationBuilder.notificationDefaults);

		// A new start reads the stored quiet-time-off setting and sets no hours.
		launch();
		assertEquals(0, JPushInterface.silenceStartHour + JPushInterface.silenceEndHour);
	}

	@Test
	public void okStoresTheQuietHoursAndCancelKeepsThem() {
		ActivityController<PushConfigActivity> config = openPushConfig(launch());
		// The stored defaults run from 23 to 8.
		assertEquals("From 23:00 To 8:00", quietText(config));

		// One step back on each wheel: 23 - 1 = 22 and 8 - 1 = 7.
		pickQuietHours(config, -1, -1, R.id.ok_bn);
		assertEquals("From 22:00 To 7:00", quietText(config));
		assertEquals(22, JPushInterface.silenceStartHour);
		assertEquals(7, JPushInterface.silenceEndHour);

		// From 22, three steps forward wrap to 1 (22 + 3 = 25, less 24), and 7 two steps back is
		// 5.
		pickQuietHours(config, 3, -2, R.id.ok_bn);
		assertEquals("From 1:00 To 5:00", quietText(config));
		assertEquals(1, new AppSettings(config.get()).getQuietTimeStart());
		assertEquals(5, JPushInterface.silenceEndHour);

		// Cancel discards the turns, so both the text and the stored hours stay at 1 to 5.
		pickQuietHours(config, 4, 4, R.id.cancel_bn);
		assertEquals("From 1:00 To 5:00", quietText(config));
		assertEquals(5, new AppSettings(config.get()).getQuietTimeEnd());
	}

	@Test
	public void chosenTagsReachJPushWhenTheTagScreenIsLeftAndOutliveARestart() {
		MainActivity main = launch();
		waitFor(() -> JPushInterface.tags != null);
		// At the first start only the daily tag is chosen, sent with the fixed ones.
		assertEquals(tags("海淘_daily"), JPushInterface.tags);

		// Taps toggle: Watches on and Daily deals off leaves watches; the next call adds bags and
		// shoes to it.
		assertEquals(tags("海淘_watches"), chooseTags(main, "Watches", "Daily deals"));
		assertEquals(tags("海淘_bags", "海淘_shoes", "海淘_watches"), chooseTags(main, "Bags", "Shoes"));

		// Cleared so the wait shows that the restart sent the stored tags again.
		JPushInterface.tags = null;
		launch();
		waitFor(() -> JPushInterface.tags != null);
		assertEquals(tags("海淘_bags", "海淘_shoes", "海淘_watches"), JPushInterface.tags);
	}

	// ---- rules and branches

	@Test
	public void atStartTheStoredQuietHoursApplyWhileQuietTimeIsOn() {
		launch();
		assertEquals(23, JPushInterface.silenceStartHour);
		assertEquals(8, JPushInterface.silenceEndHour);
	}

	@Test
	public void switchingPushAndQuietTimeBackOnResumesJPushWithTagsAndTheStoredHours() {
		MainActivity main = launch();
		waitFor(() -> JPushInterface.tags != null);
		ActivityController<PushConfigActivity> config = openPushConfig(main);
		config.get().findViewById(R.id.pushswitch_layout).performClick();
		config.get().findViewById(R.id.quiettime_layout).performClick();
		// Cleared so the assertions show that turning push back on sends the tags anew and
		// restores the stored hours.
		JPushInterface.tags = null;

		config.get().findViewById(R.id.pushswitch_layout).performClick();
		config.get().findViewById(R.id.quiettime_layout).performClick();
		assertFalse(JPushInterface.pushStopped);
		assertEquals(tags("海淘_daily"), JPushInterface.tags);
		assertEquals(23, JPushInterface.silenceStartHour);
		assertEquals(8, JPushInterface.silenceEndHour);
	}

	@Test
	public void soundOnlyOrVibrationOnlyGivesTheNotificationThatDefaultAlone() {
		ActivityController<PushConfigActivity> config = openPushConfig(launch());
		config.get().findViewById(R.id.vibration_layout).performClick();
		// With vibration off, only sound is left in the defaults handed over at pause.
		config.pause().resume();
		assertEquals(Notification.DEFAULT_SOUND, JPushInterface.defaultNotificationBuilder.notificationDefaults);

		// Vibration back on and sound off leaves vibrate alone.
		config.get().findViewById(R.id.vibration_layout).performClick();
		config.get().findViewById(R.id.sounds_layout).performClick();
		config.pause();
		assertEquals(Notification.DEFAULT_VIBRATE, JPushInterface.defaultNotificationBuilder.notificationDefaults);
	}

	// ---- the user's steps

	/** Opens the side menu and taps its push setting row. */
	private static ActivityController<PushConfigActivity> openPushConfig(MainActivity main) {
		main.findViewById(R.id.setting_iv).performClick();
		main.findViewById(R.id.pushsetting_layout).performClick();
		// setup runs create, start and resume, and visible attaches the window so isShown and
		// clicks behave as on screen.
		return Robolectric.buildActivity(PushConfigActivity.class, nextStarted(main)).setup().visible();
	}

	private static String quietText(ActivityController<PushConfigActivity> config) {
		return ((TextView) config.get().findViewById(R.id.quiettime_tv)).getText().toString();
	}

	/** Opens the hour wheels, turns them by the given steps and leaves with the button. */
	private static void pickQuietHours(ActivityController<PushConfigActivity> config, int startSteps, int endSteps,
			int button) {
		config.get().findViewById(R.id.timepicker_pushconfig).performClick();
		Intent intent = nextStarted(config.get());
		// The config screen pauses while the time screen is in front and resumes after the button,
		// so it shows the hours as they now stand.
		config.pause();
		TimeActivity time = open(TimeActivity.class, intent);
		turn((WheelView) time.findViewById(R.id.hour), startSteps);
		turn((WheelView) time.findViewById(R.id.mins), endSteps);
		time.findViewById(button).performClick();
		assertTrue(time.isFinishing());
		config.resume();
	}

	/** Drags the wheel slowly by whole items: a drag upwards brings later hours to the centre. */
	private static void turn(WheelView wheel, int steps) {
		float x = wheel.getWidth() / 2f;
		float y = wheel.getHeight() / 2f;
		// Five items span the wheel's height, so steps items means steps * height / 5 px upwards;
		// with height 500, 3 steps is 300 px. A negative count drags down, to earlier hours.
		float to = y - steps * wheel.getHeight() / 5f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding at the target for a second and releasing without motion is meant to move the
		// wheel by the drag alone, with no fling.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, to, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, to, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, to, 0));
	}

	/** Opens the tag screen from the push settings, taps the named rows and leaves; returns what JPush got. */
	private static Set<String> chooseTags(MainActivity main, String... names) {
		ActivityController<PushConfigActivity> config = openPushConfig(main);
		config.get().findViewById(R.id.pushwhat_layout).performClick();
		ActivityController<PushTagActivity> tagScreen = Robolectric
				.buildActivity(PushTagActivity.class, nextStarted(config.get())).setup().visible();
		ListView list = (ListView) tagScreen.get().findViewById(R.id.pushtag_listview);
		for (String name : names) {
			for (int i = 0; i < list.getCount(); i++) {
				if (((MenuModel) list.getItemAtPosition(i)).getMenuName().equals(name)) {
					// getChildAt counts only laid-out rows, so the adapter position is shifted by
					// the first visible one.
					View row = list.getChildAt(i - list.getFirstVisiblePosition());
					boolean was = ((CheckBox) row.findViewById(R.id.checkbox_pushtag)).isChecked();
					// The row's check box must flip with each item click.
					list.performItemClick(row, i, i);
					assertEquals(!was, ((CheckBox) row.findViewById(R.id.checkbox_pushtag)).isChecked());
				}
			}
		}
		// Cleared so the wait sees only the tags sent when the tag screen is left.
		JPushInterface.tags = null;
		tagScreen.pause().stop();
		waitFor(() -> JPushInterface.tags != null);
		return JPushInterface.tags;
	}

	private static Set<String> tags(String... chosen) {
		// The expected set is the chosen tags plus the two fixed ones.
		Set<String> tags = new HashSet<String>(Arrays.asList(chosen));
		tags.addAll(Arrays.asList(FIXED_TAGS));
		return tags;
	}
}
