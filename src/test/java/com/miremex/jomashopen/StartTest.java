package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.start.Start;

/**
 * The start: splash, then the main screen with a tab per mall and the first page of deals; Back on the splash
 * starts the main screen at once, and only once.
 */
public class StartTest extends AppTestBase {

	@Test
	public void splashLeadsToMallTabsAndDeals() {
		MainActivity main = launch();
		assertEquals("Home Mall", Start.tabs(main).get(0));
		assertEquals("Others", Start.tabs(main).get(1));
		waitFor(() -> Start.titles(main).size() >= 2);
		assertTrue(Start.titles(main).contains("Acme Diver Watch, 17% off"));
	}

	@Test
	public void backOnTheSplashStartsTheMainScreenOnce() throws InterruptedException {
		Start.storeHosts(server.getHost());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		// past the splash's 2 s delay
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
