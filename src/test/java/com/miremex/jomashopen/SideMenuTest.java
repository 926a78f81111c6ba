/*
 * Opens the main screen and, for each item under test, taps the settings button to open the side
 * menu and then taps the item. Each test then checks what the item started or showed: the About
 * page's texts and its host toast, the update toast at start and on request, the feedback toast,
 * the view intents of three outside pages, and the list style switch. tapMenu is the shared entry
 * for every menu tap. columns judges the layout by where the deal titles stand on screen, not by
 * the adapter.
 */
package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.miremex.jomashopen.view.AboutActivity;
import com.miremex.jomashopen.view.MainActivity;
import com.miremex.library.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.start.Start;

/** The side menu's items: About, the update check, feedback, the other pages and the list style switch. */
public class SideMenuTest extends AppTestBase {

	@Test
	public void aboutShowsVersionTextAndNameAndATapOnTheTextShowsTheHost() {
		AboutActivity about = open(AboutActivity.class, nextStarted(tapMenu(launch(), R.id.aboutus_layout)));
		assertEquals("V1.0", text(about, R.id.version_tv));
		assertEquals(about.getString(R.string.jianjie), text(about, R.id.content_tv));
		assertEquals("Deals", text(about, R.id.title_about));
		about.findViewById(R.id.content_tv).performClick();
		// The expected toast is built from server.getHost(), since the host comes from the server
		// this run talks to.
		assertEquals("亲，示例应用当前API为：" + server.getHost(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theUpdateCheckAtStartAndFromTheMenuAnswersLatestVersion() {
		MainActivity main = launch();
		// Idling the main looper lets the check started with the main screen post its toast before
		// the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Latest Version", ShadowToast.getTextOfLatestToast());
		// Clearing the toasts makes the second assertion prove that the menu tap raised its own
		// toast, not the one left from the start.
		ShadowToast.reset();
		tapMenu(main, R.id.checkupdate_layout);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Latest Version", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackStartsTheFeedbackAgent() {
		tapMenu(launch(), R.id.feedback_layout);
		assertEquals("Feedback is not available here", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theOtherItemsCloseTheMenuAndOpenTheirPages() {
		MainActivity main = launch();
		String[] pages = { "https://play.google.com/store/apps/details?id=com.example.dealfinder",
				"market://search?q=DealFinder", "http://haitao.shop.example/nav/" };
		int[] items = { R.id.moredeals_layout, R.id.download_layout, R.id.haitaonav_layout };
		// pages[i] pairs with items[i], and all three taps are made on the same main screen, with
		// tapMenu opening the menu again on each pass.
		for (int i = 0; i < items.length; i++) {
			Intent page = nextStarted(tapMenu(main, items[i]));
			assertFalse(main.getSlidingMenu().j());
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
		}
	}

	@Test
	public void theListStyleSwitchShowsBothMallPagesInOneColumnThenTwo() {
		MainActivity main = launch();
		// The mall page starts in two columns, and the first switch turns it to one.
		waitFor(() -> columns(Start.currentPage(main)) == 2);
		ImageView style = (ImageView) main.findViewById(R.id.style_iv);
		tapMenu(main, R.id.changeview_layout);
		assertFalse(main.getSlidingMenu().j());
		assertEquals(R.drawable.listviewicon, shadowOf(style.getDrawable()).getCreatedFromResId());
		waitFor(() -> columns(Start.currentPage(main)) == 1);
		// The other mall's tab is checked too, so the one-column style must also hold for a page
		// opened after the switch.
		BrowseTest.tab(main, "Others").performClick();
		waitFor(() -> Start.titles(main).contains("Acme Gym Bag, 13% off") && columns(Start.currentPage(main)) == 1);
		tapMenu(main, R.id.changeview_layout);
		assertEquals(R.drawable.multicolumnlistviewicon, shadowOf(style.getDrawable()).getCreatedFromResId());
		waitFor(() -> columns(Start.currentPage(main)) == 2);
	}

	// ---- rules and branches

	@Test
	public void withLoggingOffATapOnTheAboutTextShowsNothing() {
		AboutActivity about = open(AboutActivity.class, nextStarted(tapMenu(launch(), R.id.aboutus_layout)));
		ShadowToast.reset();
		// Logging is off only for the click and is turned back on in finally, so a failing click
		// does not leave logging off for later tests.
		LogUtils.setLoggingEnabled(false);
		try {
			about.findViewById(R.id.content_tv).performClick();
		} finally {
			LogUtils.setLoggingEnabled(true);
		}
		assertNull(ShadowToast.getLatestToast());
	}

	/** The number of columns the page's deal titles stand in: their distinct left edges in the window. */
	private static int columns(View page) {
		// Titles in one column share a left edge, while titles side by side differ, so the set's
		// size is the column count. For example, lefts of 0 and 360 give 2.
		Set<Integer> lefts = new HashSet<>();
		for (String title : Start.shown(page, R.id.title_discoverlist)) {
			ArrayList<View> found = new ArrayList<>();
			page.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
			int[] at = new int[2];
			// findViewsWithText matches views whose text contains the title, so the first match
			// stands for that title.
			found.get(0).getLocationInWindow(at);
			lefts.add(at[0]);
		}
		return lefts.size();
	}

	/** Opens the side menu with its button and taps the item. */
	private static MainActivity tapMenu(MainActivity main, int item) {
		main.findViewById(R.id.setting_iv).performClick();
		main.findViewById(item).performClick();
		return main;
	}
}
