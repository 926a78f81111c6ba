package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.SplashActivity;
import com.miremex.library.AppSettings;
import com.miremex.library.widget.ColumnHorizontalScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.start.Start;

/**
 * The start: splash, then the main screen with a tab per mall and the first page of deals, the tab strip's shades
 * where tabs lie beyond it; Back on the splash starts the main screen at once, and only once.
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
	public void theTabStripShowsAShadeOnlyOnTheSideWithMoreTabs() {
		MainActivity main = launch();
		// the first start's two tabs fit
		shades(main, View.GONE, View.GONE);
		AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
		waitFor(() -> settings.getMallData().contains("Style Hub"));
		// the service's four do not on a narrow screen: at the start only the right shade shows
		RuntimeEnvironment.setQualifiers("w200dp");
		shades(launch(), View.GONE, View.VISIBLE);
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

	/** Runs the tab strip's shade check and compares the left and right shades' visibility. */
	private static void shades(MainActivity main, int left, int right) {
		((ColumnHorizontalScrollView) main.findViewById(R.id.mColumnHorizontalScrollView)).updateArrowVisibility();
		assertEquals(left, main.findViewById(R.id.shade_left).getVisibility());
		assertEquals(right, main.findViewById(R.id.shade_right).getVisibility());
	}
}
