/*
 * Logs a user in through the user centre and opens either the favourites screen or the screen of
 * reviews, messages and notices. That second screen holds three fragments behind the radio buttons
 * tab_rb_a to tab_rb_c. The helpers switch tabs and wait for each fragment's view, stop and
 * restart the server on the same port, and copy rows in the server's store so that a list fills
 * more than one page. The tests check list contents and item taps, pull to refresh, paging at the
 * end of a list with a failed page asked for again, retry panels after a network error, and the
 * empty tip.
 */
package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.miremex.jomashopen.adapter.FragmentTabAdapter;
import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.NewDetailActivity;
import com.miremex.jomashopen.view.SysMessageFragment;
import com.miremex.jomashopen.view.UserCenterActivity;
import com.miremex.jomashopen.view.UserCollectActivity;
import com.miremex.jomashopen.view.UserReViewAndMessageActivty;
import com.miremex.library.AppDataHelper;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.start.Start;
import stubs.webservice.WebServiceStub;

/**
 * The user's lists: my favourites, the reviews I received, my messages and system notices, each reached from
 * the user centre; then the load-more, empty, network-error and retry branches of these lists, and a tab
 * given a new page.
 */
public class UserListsTest extends AppTestBase {

	/** The user's screen of reviews and messages, opened from the user centre. */
	private UserReViewAndMessageActivty reviewsAndMessages(String user, String password) {
		UserCenterActivity centre = userCentre(launch(), user, password);
		centre.findViewById(R.id.message_layout_usercenter).performClick();
		return open(UserReViewAndMessageActivty.class, nextStarted(centre));
	}

	/** Taps the screen's tab i and returns its view once it shows. */
	private static View tab(UserReViewAndMessageActivty screen, int i) {
		// The index picks the tab button, and fragments.get(i) is the same tab's page. i must be 0
		// to 2; any other value throws ArrayIndexOutOfBoundsException.
		screen.findViewById(new int[] { R.id.tab_rb_a, R.id.tab_rb_b, R.id.tab_rb_c }[i]).performClick();
		// The null check guards isShown until the fragment has a view, since the click alone does
		// not promise one.
		waitFor(() -> screen.fragments.get(i).getView() != null && screen.fragments.get(i).getView().isShown());
		return screen.fragments.get(i).getView();
	}

	/** Stops the replacement and returns its port, on which restart brings it back. */
	private int serverDown() {
		// The port is read before stopping, so that a server started again on it answers at the
		// same address the app already uses.
		int port = server.getPort();
		server.stop();
		return port;
	}

	private void serverUp(int port) {
		// The server field is replaced, so later calls such as copyRows or serverDown act on the
		// new server.
		server = WebServiceStub.start(port);
	}

	private static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Setup: n copies, with new ids, of the replacement's first row in the table whose key has the value. */
	@SuppressWarnings("unchecked")
	private void copyRows(String table, String id, String key, String value, int n) throws Exception {
		List<JSONObject> rows = (List<JSONObject>) field(field(server, "store"), table);
		// The first matching row serves as the template; get throws NoSuchElementException when no
		// row has that value.
		JSONObject row = rows.stream().filter(r -> value.equals(r.getString(key))).findFirst().get();
		for (int i = 1; i <= n; i++) {
			// Each copy keeps the template's key value, so it lands in the same user's or type's
			// list.
			JSONObject copy = (JSONObject) row.clone();
			// The id is 1000 plus the list's size before the copy is added. Starting from 5 rows,
			// the three copies get 1005, 1006 and 1007, so no two ids are the same.
			copy.put(id, String.valueOf(1000 + rows.size()));
			rows.add(copy);
		}
	}

	@Test
	public void myFavouritesListTheDealsICollectedAndOpenOne() {
		UserCenterActivity centre = userCentre(launch(), "alice", "alice123");
		centre.findViewById(R.id.collect_layout_usercenter).performClick();
		UserCollectActivity favourites = open(UserCollectActivity.class, nextStarted(centre));
		waitFor(() -> shown(favourites, R.id.title_usercollect).size() == 3);
		assertEquals(Arrays.asList("Acme Diver Watch, 17% off", "Acme Running Shoes, 31% off", "Canvas Shopper Bag, 42% off"),
				shown(favourites, R.id.title_usercollect));

		shadowOf((MyListView) favourites.findViewById(R.id.listview_usercollect)).performItemClick(1);
		Intent detail = nextStarted(favourites);
		assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra("infoid", 0));
	}

	@Test
	public void myReviewsListTheReviewsIReceivedAndOpenTheirDeal() {
		UserReViewAndMessageActivty screen = reviewsAndMessages("alice", "alice123");
		waitFor(() -> shown(screen, R.id.reviewcontent_myreview).size() == 2);
		assertEquals(Arrays.asList("Agreed, the lume is bright too.", "Thanks, the strap looks solid in the photos."),
				shown(screen, R.id.reviewcontent_myreview));
		assertEquals(Arrays.asList("Canvas Shopper Bag, 42% off", "Acme Diver Watch, 17% off"),
				shown(screen, R.id.infotitle_myreview));

		shadowOf((MyListView) screen.fragments.get(0).getView().findViewById(R.id.listview_re)).performItemClick(1);
		Intent detail = nextStarted(screen);
		assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("infoid", 0));
	}

	@Test
	public void myMessagesAndSystemNoticesLoadRefreshAndLoadMore() {
		UserReViewAndMessageActivty screen = reviewsAndMessages("alice", "alice123");
		// The messages tab is opened before the notices and read again after returning to it, so
		// its rows must survive the tab switch.
		View messages = tab(screen, 1);
		waitFor(() -> Start.shown(messages, R.id.messagecontent_tv).size() == 2);
		View notices = tab(screen, 2);
		waitFor(() -> Start.shown(notices, R.id.messagecontent_tv).size() == 2);
		assertEquals(Arrays.asList("Check in every day to collect points.", "Welcome to Home Mall deals, Alice."),
				Start.shown(notices, R.id.messagecontent_tv));

		tab(screen, 1);
		assertEquals(Arrays.asList("The tote bag deal is back, have a look.", "Hi Alice, did the diver watch arrive?"),
				Start.shown(messages, R.id.messagecontent_tv));
		assertEquals(Arrays.asList("From : Bob", "From : Bob"), Start.shown(messages, R.id.sendusername_tv));

		PullToRefreshView refresh = (PullToRefreshView) messages.findViewById(R.id.main_pull_refresh_view);
		// Waiting for "Loading…" to disappear makes sure the refresh has finished before counting.
		// The count stays 2, so the refresh replaced the rows rather than adding to them.
		pull(refresh);
		assertTrue(Start.shown(refresh, View.NO_ID).contains("Loading…"));
		waitFor(() -> !Start.shown(refresh, View.NO_ID).contains("Loading…"));
		assertEquals(2, Start.shown(messages, R.id.messagecontent_tv).size());

		MyListView list = (MyListView) messages.findViewById(R.id.listview_re);
		// With only two messages, reaching the end of the list gets the all-loaded toast and the
		// "No more deals" footer.
		scrollToEnd(list);
		waitForToast("已加载全部信息");
		assertEquals(Arrays.asList("No more deals"), Start.shown(list, R.id.footer_text));
	}

	@Test
	public void favouritesLoadTheNextPageAtTheEndUntilThereIsNoMore() throws Exception {
		MainActivity main = launch();
		// Setup, not the job under test: alice collects 18 more deals (4 to 21) through the app's own
		// favourite request, so that her favourites fill one page of 20 and spill onto a second.
		int[] answers = { 0 };
		// The handler counts answers on the main looper, one message per request. This lets the
		// wait below know that all 18 favourites are stored before the list opens.
		Handler counter = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answers[0]++;
			}
		};
		// Ids 4 to 21 are 18 requests. With alice's existing 3 favourites that makes 21 rows: one
		// full page of 20 and one row on the next page.
		for (int infoId = 4; infoId <= 21; infoId++) {
			AppDataHelper.getInstance(main).setCollectInfo(infoId, "1", "alice", counter);
		}
		waitFor(() -> answers[0] == 18);

		UserCenterActivity centre = userCentre(main, "alice", "alice123");
		centre.findViewById(R.id.collect_layout_usercenter).performClick();
		UserCollectActivity favourites = open(UserCollectActivity.class, nextStarted(centre));
		MyListView list = (MyListView) favourites.findViewById(R.id.listview_usercollect);
		// The adapter holds one row beyond the 20 deals, which is why the count to wait for is 21.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20 + 1);
		// a next page that fails is asked for again by the next scroll to the end
		offline(() -> scrollToEnd(list));
		waitForToast("貌似网络不给力");
		scrollToEnd(list);
		waitFor(() -> list.getAdapter().getCount() == 21 + 1);
		scrollToEnd(list);
		waitForToast("已经到底了");
		assertEquals(Arrays.asList("No more deals"), Start.shown(list, R.id.footer_text));
	}

	@Test
	public void aNextPageOfReviewsMessagesOrNoticesThatFailsIsAskedForAgain() throws Exception {
		// Adds 20 reviews and 20 of each message type. With the 2 rows each tab already had, that
		// makes 22 rows per tab: a page of 20 and a page of 2.
		copyRows("reviews", "ReviewID", "CiteUserID", "1", 20);
		copyRows("messages", "MessageID", "MessageType", "2", 20);
		copyRows("messages", "MessageID", "MessageType", "1", 20);
		UserReViewAndMessageActivty screen = reviewsAndMessages("alice", "alice123");
		for (int i = 0; i < 3; i++) {
			MyListView list = (MyListView) tab(screen, i).findViewById(R.id.listview_re);
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20 + 1);
			// The toasts are reset for each tab, so the wait sees this tab's error toast and not
			// the previous tab's.
			ShadowToast.reset();
			offline(() -> scrollToEnd(list));
			waitForToast("貌似网络不给力");
			scrollToEnd(list);
			waitFor(() -> list.getAdapter().getCount() == 22 + 1);
		}
	}

	@Test
	public void favouritesShowTheNetworkErrorAndRetryOnTap() {
		UserCenterActivity centre = userCentre(launch(), "alice", "alice123");
		// The server is stopped after login, so loading the favourites is the first request to
		// fail.
		int port = serverDown();
		centre.findViewById(R.id.collect_layout_usercenter).performClick();
		UserCollectActivity favourites = open(UserCollectActivity.class, nextStarted(centre));
		View retry = favourites.findViewById(R.id.errortips_iv_usercollect);
		waitFor(retry::isShown);
		assertEquals("貌似网络不给力", ShadowToast.getTextOfLatestToast());

		// Restarted on the same port, the server answers the retry tap; the three favourites then
		// load and the retry image hides.
		serverUp(port);
		retry.performClick();
		waitFor(() -> shown(favourites, R.id.title_usercollect).size() == 3);
		assertFalse(retry.isShown());
	}

	@Test
	public void reviewsShowTheRetryPanelOnlyUntilTheFirstLoad() throws Exception {
		UserCenterActivity centre = userCentre(launch(), "alice", "alice123");
		int port = serverDown();
		centre.findViewById(R.id.message_layout_usercenter).performClick();
		UserReViewAndMessageActivty screen = open(UserReViewAndMessageActivty.class, nextStarted(centre));
		// The error panel lives inside the fragment's view, so the test waits for that view first.
		waitFor(() -> screen.fragments.get(0).getView() != null);
		View reviews = screen.fragments.get(0).getView();
		View panel = reviews.findViewById(R.id.neterror_iv);
		waitFor(panel::isShown);
		// so do the notices, where a next page coming before any first page has no list to join
		View notices = tab(screen, 2);
		waitFor(notices.findViewById(R.id.neterror_iv)::isShown);
		// An empty delivery reaches the notices fragment while it still shows its error panel, and
		// the screen must stay usable as the test returns to the reviews tab.
		deliver(screen.fragments.get(2), 73, new ArrayList<>());
		tab(screen, 0);

		serverUp(port);
		panel.performClick();
		waitFor(() -> Start.shown(reviews, R.id.reviewcontent_myreview).size() == 2);

		// once loaded, a failed refresh says so and keeps the list
		serverDown();
		ShadowToast.reset();
		pull(reviews.findViewById(R.id.main_pull_refresh_view));
		waitForToast("貌似网络不给力");
		assertFalse(panel.isShown());
		assertEquals(2, Start.shown(reviews, R.id.reviewcontent_myreview).size());
	}

	@Test
	public void tappingTheEndOfMyReviewsOpensNothingOnceTheOtherTabsAreOpen() {
		UserReViewAndMessageActivty screen = reviewsAndMessages("alice", "alice123");
		waitFor(() -> shown(screen, R.id.reviewcontent_myreview).size() == 2);
		View messages = tab(screen, 1);
		waitFor(() -> Start.shown(messages, R.id.messagecontent_tv).size() == 2);
		View reviews = tab(screen, 0);

		MyListView list = (MyListView) reviews.findViewById(R.id.listview_re);
		// getCount() - 1 is the list's last row, after both reviews. The tap there comes after the
		// other tabs have loaded their own lists, and it must start no activity.
		shadowOf(list).performItemClick(list.getCount() - 1);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void aTabGivenANewPageShowsItWhileTheOtherTabsKeepTheirs() throws Exception {
		UserReViewAndMessageActivty screen = reviewsAndMessages("alice", "alice123");
		waitFor(() -> shown(screen, R.id.reviewcontent_myreview).size() == 2);
		((FragmentTabAdapter) field(screen, "pagerAdapter")).replaceFragment(1, new SysMessageFragment());
		View reviews = tab(screen, 0);
		View notices = tab(screen, 1);
		waitFor(() -> Start.shown(notices, R.id.messagecontent_tv).size() == 2);
		assertEquals("Check in every day to collect points.", Start.shown(notices, R.id.messagecontent_tv).get(0));
		// Tab 0's view is hidden while tab 1 is chosen, yet going back to tab 0 still finds its
		// two reviews.
		assertFalse(reviews.isShown());
		assertEquals(2, Start.shown(tab(screen, 0), R.id.reviewcontent_myreview).size());
	}

	@Test
	public void aUserWithoutMessagesSeesTheEmptyTip() {
		// bob has no messages in the server's data, so his messages tab shows tips_tv and hides
		// the list.
		UserReViewAndMessageActivty screen = reviewsAndMessages("bob", "bob12345");
		View messages = tab(screen, 1);
		waitFor(() -> messages.findViewById(R.id.tips_tv).isShown());
		assertFalse(messages.findViewById(R.id.listview_re).isShown());
	}
}
