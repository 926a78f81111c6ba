/*
 * Drives the main screen through Robolectric to check the rules the deal list keeps. A swipe or a
 * tab tap keeps the pager and the tab highlight in step. Load-more appends a second page until the
 * service reports the end, and a pull at the top restarts paging from page 2. The error image and
 * the empty tip appear and clear as the service answers. A Back press after the exit flag has
 * cleared only warns. Each test starts with launch from the base class, then polls view state with
 * waitFor, using the static gesture helpers of BrowseTest.
 */
package com.miremex.jomashopen;

import static com.miremex.jomashopen.BrowseTest.drag;
import static com.miremex.jomashopen.BrowseTest.pickCategory;
import static com.miremex.jomashopen.BrowseTest.pressBack;
import static com.miremex.jomashopen.BrowseTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubs.start.Start.currentPage;
import static stubs.start.Start.titles;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.jomashopen.view.MainActivity;
import com.miremex.library.AppSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.webservice.WebServiceStub;

/** The rules the deal list rests on: tab/page sync, paging, the error image, the empty tip, the exit delay. */
public class BrowseRulesTest extends AppTestBase {

	@Test
	public void swipingMovesTheTabHighlightAndATabTurnsThePage() {
		MainActivity main = launch();
		ViewPager pager = (ViewPager) main.findViewById(R.id.mViewPager);
		int[] at = new int[2];
		pager.getLocationInWindow(at);
		// Vertical middle of the pager in window coordinates; the drag runs leftward from 90% to
		// 10% of its width, far enough to turn to the next page.
		float y = at[1] + pager.getHeight() / 2f;
		drag(main, at[0] + pager.getWidth() * 0.9f, y, at[0] + pager.getWidth() * 0.1f, y);
		// Page 1 belongs to the Others tab, and Home Mall is page 0, as the tap below confirms.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(tab(main, "Others").isSelected());
		assertFalse(tab(main, "Home Mall").isSelected());
		tab(main, "Home Mall").performClick();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(tab(main, "Others").isSelected());
	}

	@Test
	public void loadMoreAddsPageTwoThenAllIsLoadedAndPullingStartsOver() {
		MainActivity main = launch();
		// The first page holds 20 deals and the second adds five, so 25 means both pages are
		// shown.
		waitFor(() -> titles(main).size() == 20);
		scrollToEnd(main);
		waitFor(() -> titles(main).size() == 25);
		assertTrue(titles(main).contains("Acme Hiking Boots, 57% off"));
		// A further scroll finds nothing more: the count stays at 25, and the "loaded" toast and
		// the footer text mark the end.
		scrollToEnd(main);
		waitFor(() -> "loaded".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(25, titles(main).size());
		TextView footer = (TextView) currentPage(main).findViewById(R.id.footer_text);
		assertEquals("No more deals", footer.getText().toString());
		// a pull on the list at its top reloads the first page; the next load-more asks for page 2 again
		View list = currentPage(main).findViewById(R.id.dis_multicolumn_listview);
		list.scrollTo(0, 0);
		int[] at = new int[2];
		list.getLocationInWindow(at);
		// Starts 20 px below the list's top edge and drags down by 80% of its height, so the
		// gesture reads as a pull at the top.
		drag(main, at[0] + 100, at[1] + 20, at[0] + 100, at[1] + 20 + list.getHeight() * 0.8f);
		waitFor(() -> titles(main).size() == 20);
		scrollToEnd(main);
		waitFor(() -> titles(main).size() == 25);
	}

	@Test
	public void withTheServiceStoppedTheErrorImageRetriesWhenItIsBack() {
		// Stopping the service before launch makes the first requests fail, which brings up the
		// error image and its toast.
		server.stop();
		MainActivity main = launch();
		View error = main.findViewById(R.id.neterror_iv);
		waitFor(error::isShown);
		assertEquals(main.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
		// Restarts on the same port, so the host the app already uses answers again.
		server = WebServiceStub.start(server.getPort());
		// Tapping the error image retries the load, and after a success it hides.
		error.performClick();
		waitFor(() -> titles(main).contains("Acme Diver Watch, 17% off"));
		assertTrue(titles(main).contains("Acme Leather Tote Bag, 24% off"));
		assertFalse(error.isShown());
	}

	@Test
	public void aCategoryPickedAfterANetworkErrorShowsTheList() {
		server.stop();
		MainActivity main = launch();
		waitFor(main.findViewById(R.id.neterror_iv)::isShown);
		// The service comes back, but no retry tap follows; picking a category must load the list
		// by itself.
		server = WebServiceStub.start(server.getPort());
		pickCategory(main, "Bags");
		waitFor(() -> titles(main).contains("Nova Belt Bag, 21% off"));
		assertTrue(titles(main).contains("Acme Leather Tote Bag, 24% off"));
	}

	@Test
	public void aMallWithoutDealsOfTheBrandShowsTheTip() throws Exception {
		launch();
		AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
		// Polls the stored mall data until the first start has saved the mall named Gear Shop.
		waitFor(() -> settings.getMallData().contains("Gear Shop"));
		// the malls the service lists become tabs from the next start on
		MainActivity main = launch();
		tab(main, "Gear Shop").performClick();
		waitFor(() -> titles(main).contains("Chelsea Boots, 49% off"));
		// Nova has no deals in Gear Shop, so the list empties and the tip shows.
		pickCategory(main, "Nova");
		View tip = currentPage(main).findViewById(R.id.dis_tips_tv_multicolumnlistview);
		waitFor(tip::isShown);
		assertTrue(titles(main).isEmpty());
		// an empty list for a first page shows no deals either
		int page = ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem();
		// Reads the private fragments list by reflection and hands the fragment of the visible
		// page an empty list through the base class's deliver.
		deliver(((List<?>) field(main, "fragments")).get(page), 70, new ArrayList<>());
		assertTrue(titles(main).isEmpty());
	}

	@Test
	public void aSecondBackAfterTheTwoSecondsOnlyWarnsAgain() throws Exception {
		MainActivity main = launch();
		pressBack(main);
		// isExitPending is a static field, so it is read with null as the receiver; the wait lasts
		// until it turns false again.
		Field pending = MainActivity.class.getDeclaredField("isExitPending");
		pending.setAccessible(true);
		waitFor(() -> {
			try {
				return !(Boolean) pending.get(null);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		// Reset so the assertion sees only the toast of the second press.
		ShadowToast.reset();
		pressBack(main);
		assertEquals("Presses an exit again", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	/** Scrolls the list of the page that shows to its end, as a fling would. */
	private static void scrollToEnd(MainActivity main) {
		View list = currentPage(main).findViewById(R.id.dis_multicolumn_listview);
		// Scrolls by the full height of the first child, so the list reaches its end when that
		// child holds the rows.
		list.scrollTo(0, ((ViewGroup) list).getChildAt(0).getHeight());
		waitFor(() -> true);
	}
}
