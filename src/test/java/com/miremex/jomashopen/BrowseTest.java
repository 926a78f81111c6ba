/*
 * Checks the main screen's everyday tasks as a user would perform them. It shows a mall's deals
 * and the Others page, and opens a deal's detail screen. It filters a mall page by category from
 * the right menu. Back first closes the side menu, then a warning Back and a third Back exit and
 * kill the process. A launcher shortcut broadcast is sent only on the first start. The
 * package-private helpers tab, pickCategory, pressBack and drag work on real views and are shared
 * with BrowseRulesTest; shortcutRequests filters the broadcasts the application sent.
 */
package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.start.Start.titles;

import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.NewDetailActivity;
import com.miremex.jomashopen.view.SplashActivity;
import com.miremex.library.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubs.start.Start;

/**
 * The main screen's jobs, one test each: browse a mall's deals, filter them by category, the side menu
 * with the double-Back exit, and the first-run shortcut. The helpers act as a user would on the views.
 */
public class BrowseTest extends AppTestBase {

	@Test
	public void browsingAMallShowsItsDealsAndOpensOne() {
		MainActivity main = launch();
		waitFor(() -> titles(main).contains("Acme Diver Watch, 17% off"));
		assertTrue(titles(main).contains("Acme Leather Tote Bag, 24% off"));
		tab(main, "Others").performClick();
		// the "others" page lists the malls that have no tab: Gear Shop and Style Hub
		waitFor(() -> titles(main).contains("Canvas Shopper Bag, 42% off"));
		assertTrue(titles(main).contains("Acme Gym Bag, 13% off"));
		assertFalse(titles(main).contains("Acme Diver Watch, 17% off"));
		tapDeal(main, "Acme Gym Bag, 13% off");
		// The detail intent carries the tapped deal's id as infoid; 29 is the id the service gives
		// Acme Gym Bag.
		Intent detail = nextStarted(main);
		assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(29, detail.getIntExtra("infoid", 0));
	}

	@Test
	public void pickingACategoryFiltersTheMallPageThatShows() {
		MainActivity main = launch();
		waitFor(() -> titles(main).contains("Acme Leather Tote Bag, 24% off"));
		pickCategory(main, "Watches");
		// The pick shows the category name as a toast and closes the right menu.
		assertEquals("Watches", ShadowToast.getTextOfLatestToast());
		assertFalse(main.findViewById(R.id.menu_frame_right).isShown());
		// deal 25 is past the unfiltered first page
		waitFor(() -> titles(main).contains("Smart Watch, 35% off"));
		// Nine watch deals in all, reaching past the unfiltered first page.
		assertEquals(9, titles(main).size());
		assertFalse(titles(main).contains("Acme Leather Tote Bag, 24% off"));
		tab(main, "Others").performClick();
		waitFor(() -> titles(main).contains("Acme Gym Bag, 13% off"));
		pickCategory(main, "Shoes");
		// Waits for the gym bag to leave the list, which shows the Shoes filter applied to the
		// Others page, the one showing.
		waitFor(() -> !titles(main).contains("Acme Gym Bag, 13% off"));
		// The tab count is checked to stay at two after filtering the Others page.
		assertEquals(2, Start.tabs(main).size());
		assertTrue(titles(main).contains("Chelsea Boots, 49% off"));
		assertTrue(titles(main).contains("Acme Court Sneakers, 20% off"));
	}

	@Test
	public void theSideMenuClosesOnBackAndTwoBacksExit() {
		MainActivity main = launch();
		main.findViewById(R.id.setting_iv).performClick();
		assertTrue(main.findViewById(R.id.usercenter_tv).isShown());
		// The first Back only closes the side menu and gives no exit warning.
		pressBack(main);
		assertFalse(main.findViewById(R.id.usercenter_tv).isShown());
		assertFalse("Presses an exit again".equals(ShadowToast.getTextOfLatestToast()));
		// The second Back warns but keeps the activity; the third, while the warning is still
		// pending, finishes it and kills the process.
		pressBack(main);
		assertEquals("Presses an exit again", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		pressBack(main);
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void theFirstStartAsksTheLauncherForAShortcutOnce() {
		launch();
		// The first launch sends exactly one install-shortcut broadcast pointing at the splash
		// screen and clears the first-run flag; the second launch adds none.
		assertEquals(1, shortcutRequests().size());
		Intent target = shortcutRequests().get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(SplashActivity.class.getName(), target.getComponent().getClassName());
		assertFalse(new AppSettings(RuntimeEnvironment.getApplication()).isFirstRun());
		launch();
		assertEquals(1, shortcutRequests().size());
	}

	// ---------------- helpers ----------------

	private static List<Intent> shortcutRequests() {
		List<Intent> found = new ArrayList<>();
		// Keeps only the launcher's install-shortcut action among every broadcast the application
		// sent during the test.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
				found.add(intent);
			}
		}
		return found;
	}

	/** The mall tab with the name. */
	static TextView tab(MainActivity main, String name) {
		ArrayList<View> found = new ArrayList<>();
		// Searches only the tab strip, so deal titles with the same text elsewhere cannot match;
		// the first match wins, and an absent name throws IndexOutOfBoundsException.
		main.findViewById(R.id.mRadioGroup_content).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
		return (TextView) found.get(0);
	}

	/** Opens the category menu with its icon and taps the category. */
	static void pickCategory(MainActivity main, String name) {
		main.findViewById(R.id.kindmenu_iv).performClick();
		// The right menu must be shown before its list is clicked.
		assertTrue(main.findViewById(R.id.menu_frame_right).isShown());
		waitFor(() -> true);
		// Taps the first row whose text contains the name, so a name that is part of a longer
		// label picks whichever row comes first.
		shadowOf((ListView) main.findViewById(R.id.recmenu_listview)).clickFirstItemContainingText(name);
	}

	/** Presses and releases Back. */
	static void pressBack(MainActivity main) {
		// Both the down and the up event are sent, as a real key press would.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitFor(() -> true);
	}

	/** Drags a finger across the window from one point to another in ten steps, 10 ms apart. */
	static void drag(MainActivity main, float fromX, float fromY, float toX, float toY) {
		View window = main.getWindow().getDecorView();
		// All events share this down time, so they make up one gesture.
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int step = 1; step <= 10; step++) {
			// Step n is n tenths of the way: from x=900 to x=100, step 3 lands at 900 +
			// (-800)*3/10 = 660.
			window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
		}
		// The release comes at down+110 ms, 10 ms after the last move.
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, toY, 0));
		waitFor(() -> true);
	}
}
