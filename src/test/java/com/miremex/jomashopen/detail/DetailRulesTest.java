/*
 * Checks the limits, branches and failure paths under the detail's jobs: review lengths on both
 * screens, the login gate, a network failure and its retry, swipe-to-close, link routing and
 * review paging. Reviews for paging are seeded straight on the stub server with postReview before
 * the screen opens, so its first load already sees them. Failures come from stopping the server
 * and restarting it on the same port, or from running a step inside offline. Gestures are
 * hand-built MotionEvent sequences sent to the activity or to its scroll view.
 */
package com.miremex.jomashopen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.jomashopen.view.LoginActivity;
import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.MallViewActivity;
import com.miremex.jomashopen.view.NewDetailActivity;
import com.miremex.jomashopen.view.ReviewActivity;
import com.miremex.library.widget.MyListView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.webservice.WebServiceStub;

/** The rules, branches and error paths the detail's jobs rest on. */
public class DetailRulesTest extends DetailTestBase {

	@Test
	public void aReviewIsRefusedUnderTenCharactersAndCutAtItsLimitOnBothScreens() {
		userCentre(launch(), "alice", "alice123");
		NewDetailActivity detail = openDeal(3, "Acme Running Shoes, 31% off");
		waitFor(() -> text(detail, R.id.reviewcount_tv_buttom_newdetail).equals("no comments"));
		click(detail, R.id.reviewcontentbn);
		((TextView) popup().findViewById(R.id.review_content_et)).setText("Too short");
		// "Too short" has 9 characters, one under the minimum of 10.
		popup().findViewById(R.id.review_bn).performClick();
		assertEquals("Not less than 10 words", ShadowToast.getTextOfLatestToast());
		// a long text pasted past the detail's limit of 150 loses what is over it
		EditText box = (EditText) popup().findViewById(R.id.review_content_et);
		// 145 characters plus 1000 pasted at the cursor: only 5 fit under 150, so "01234" is kept
		// and the cursor ends at 150.
		box.setText("a".repeat(145));
		box.setSelection(145);
		box.getText().insert(145, "0123456789".repeat(100));
		assertEquals("a".repeat(145) + "01234", box.getText().toString());
		assertEquals(150, box.getSelectionStart());

		click(detail, R.id.review_layout);
		ReviewActivity reviews = open(ReviewActivity.class, nextStarted(detail));
		// Deal 3 has no reviews, so the review screen shows a single tip.
		waitFor(() -> shown(reviews, R.id.tips_tv).size() == 1);
		click(reviews, R.id.writereview_tv);
		((TextView) popup().findViewById(R.id.review_content_et)).setText("Too short");
		popup().findViewById(R.id.review_bn).performClick();
		// The review screen words the same rule differently from the detail.
		assertEquals("评论字数不可少于10", ShadowToast.getTextOfLatestToast());
		// and so does one pasted past the review screen's limit of 500
		EditText screenBox = (EditText) popup().findViewById(R.id.review_content_et);
		// 495 characters plus 1000 appended keep only 5, reaching the limit of 500.
		screenBox.setText("a".repeat(495));
		screenBox.setSelection(495);
		screenBox.getText().append("0123456789".repeat(100));
		assertEquals("a".repeat(495) + "01234", screenBox.getText().toString());
		// Nothing was posted, so the title still counts 0 and the box stays open.
		assertEquals("评论(0)", text(reviews, R.id.title_web));
		assertTrue(popup().isShown());
	}

	@Test
	public void loggedOutVoteCollectAndReviewAskForALoginThatReturnsHere() {
		launch();
		NewDetailActivity detail = openDeal(1, "Acme Diver Watch, 17% off");
		click(detail, R.id.vote_layout);
		// Each logged-out tap starts the login screen with isfromdetailactivity set.
		assertTrue(nextStarted(detail).getBooleanExtra("isfromdetailactivity", false));
		click(detail, R.id.collect_layout);
		assertTrue(nextStarted(detail).getBooleanExtra("isfromdetailactivity", false));
		click(detail, R.id.reviewcontentbn);
		((TextView) popup().findViewById(R.id.review_content_et)).setText("Looks like a good watch to me.");
		// The text has more than 10 characters, so the login check is what refuses it.
		popup().findViewById(R.id.review_bn).performClick();
		assertEquals("Please Login", ShadowToast.getTextOfLatestToast());
		Intent login = nextStarted(detail);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isfromdetailactivity", false));
		// The refused taps leave the counts at 1 and 7.
		assertEquals("1 7", text(detail, R.id.collect_tv) + " " + text(detail, R.id.vote_tv));
	}

	@Test
	public void aNetworkFailureShowsTheErrorAndATapRetries() {
		launch();
		// The port is kept so the server can come back at the same address the app calls.
		int port = server.getPort();
		server.stop();
		NewDetailActivity detail = open(NewDetailActivity.class, dealIntent(2, "Acme Leather Tote Bag, 24% off"));
		waitFor(() -> detail.findViewById(R.id.neterror_layout_newdetail).isShown());
		// With no deal loaded, sharing starts nothing.
		click(detail, R.id.share_layout); // nothing to share yet
		assertNull(shadowOf(detail).getNextStartedActivity());

		server = WebServiceStub.start(port);
		// A tap on the error layout retries the load.
		click(detail, R.id.neterror_layout_newdetail);
		waitFor(() -> detail.findViewById(R.id.mid_layout).isShown());
		assertEquals("Acme Leather Tote Bag, 24% off", text(detail, R.id.infotitle_tv_newdetail));
		assertFalse(detail.findViewById(R.id.neterror_layout_newdetail).isShown());
	}

	@Test
	public void swipingRightClosesTheDetailAndOpensTheMainScreenOnlyWhenItIsGone() {
		MainActivity main = launch();
		NewDetailActivity detail = openDeal(1, "Acme Diver Watch, 17% off");
		// With the main screen still open below, the swipe only finishes the detail.
		swipeRight(detail);
		assertTrue(detail.isFinishing());
		assertNull(shadowOf(detail).getNextStartedActivity());

		// With the main screen removed from AppManager, the swipe also starts MainActivity.
		AppManager.getAppManager().finishActivity(main);
		NewDetailActivity alone = openDeal(2, "Acme Leather Tote Bag, 24% off");
		swipeRight(alone);
		assertTrue(alone.isFinishing());
		assertEquals(MainActivity.class.getName(), nextStarted(alone).getComponent().getClassName());
	}

	@Test
	public void linksToOtherPagesOpenInTheMallView() {
		launch();
		NewDetailActivity detail = openDeal(1, "Acme Diver Watch, 17% off");
		WebView body = (WebView) detail.findViewById(R.id.content_wb);
		// Both an outside site and a non-deal page of the shop's site open in the mall view with
		// the URL in the "url" extra, while the detail keeps its deal.
		for (String url : new String[] { "http://www.homemall.example/watches", "http://www.shop.example/about/" }) {
			shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, url);
			Intent mall = nextStarted(detail);
			assertEquals(MallViewActivity.class.getName(), mall.getComponent().getClassName());
			assertEquals(url, mall.getStringExtra("url"));
		}
		assertEquals("Acme Diver Watch, 17% off", text(detail, R.id.infotitle_tv_newdetail));
	}

	@Test
	public void inlineReviewsLoadTheNextPageAtTheBottomOnlyAfterAFullPage() throws Exception {
		launch();
		// 21 reviews fill one page of 20 and leave one for the next page.
		for (int i = 1; i <= 21; i++) {
			postReview(4, "Review number " + i + " of this deal.");
		}
		NewDetailActivity detail = openDeal(4, "");
		waitFor(() -> text(detail, R.id.reviewcount_tv_buttom_newdetail).equals("comment (20)"));
		// a next page that fails is asked for again by the next drag
		offline(() -> scrollToBottom(detail));
		// The failed page shows the network toast; the next drag asks for that page again.
		waitFor(() -> "貌似网络不给力".equals(ShadowToast.getTextOfLatestToast()));
		scrollToBottom(detail);
		// The second page brings the count to 21.
		waitFor(() -> text(detail, R.id.reviewcount_tv_buttom_newdetail).equals("comment (21)"));
		assertTrue(shown(detail, R.id.content_review).contains("Review number 1 of this deal."));

		NewDetailActivity few = openDeal(1, "Acme Diver Watch, 17% off");
		waitFor(() -> text(few, R.id.reviewcount_tv_buttom_newdetail).equals("comment (3)"));
		// Three reviews are less than a full page, so a drag at the bottom shows no loading
		// progress.
		scrollToBottom(few);
		assertFalse(few.findViewById(R.id.reviewlist_pg_newdetail).isShown());
	}

	@Test
	public void theReviewScreenRefreshesOnAPullAndLoadsMoreAtTheEnd() throws Exception {
		launch();
		// 20 reviews fill exactly one page.
		for (int i = 1; i <= 20; i++) {
			postReview(4, "Review number " + i + " of this deal.");
		}
		NewDetailActivity detail = openDeal(4, "");
		click(detail, R.id.review_layout);
		ReviewActivity reviews = open(ReviewActivity.class, nextStarted(detail));
		MyListView list = (MyListView) reviews.findViewById(R.id.review_lv);
		// The count includes the footer: 20 reviews plus 1.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21); // with the footer
		// This review exists only on the server until the pull refreshes the list.
		postReview(4, "A review written meanwhile.");
		pull(reviews.findViewById(R.id.pulltorefreshview_review));
		waitFor(() -> shown(reviews, R.id.content_review).contains("A review written meanwhile."));

		scrollToEnd(list);
		// After the refresh there are 21 reviews, so the next page adds one and the count with the
		// footer reaches 22.
		waitFor(() -> list.getAdapter().getCount() == 22);
		scrollToEnd(list);
		// A further scroll finds nothing more and the screen says so in a toast.
		waitFor(() -> "已加载全部信息".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---------------- gestures and setup ----------------

	/** Another member's review, sent straight to the replacement (setup, not the job under test). */
	private void postReview(int infoId, String content) throws Exception {
		// The review goes as user 2 straight to the stub's insert endpoint, bypassing the app.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server.getHost()
				+ "/WebService.asmx/ReviewInfoInsert").openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			// URLEncoder makes the content form-safe; spaces become '+'.
			out.write(("i_infoID=" + infoId + "&i_userID=2&i_reviewContent=" + URLEncoder.encode(content, "UTF-8"))
					.getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response code sends the request and waits for the reply.
		assertEquals(200, connection.getResponseCode());
		connection.getInputStream().close();
	}

	private static void swipeRight(NewDetailActivity detail) {
		// All events share one down time and move right along y 200, from x 50 to 300 in 100-pixel
		// steps.
		long t = SystemClock.uptimeMillis();
		detail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
		detail.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 200, 0));
		detail.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 200, 0));
		detail.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300, 200, 0));
	}

	/** Scrolls the detail to its end and drags there. */
	private static void scrollToBottom(NewDetailActivity detail) {
		ScrollView scroll = (ScrollView) detail.findViewById(R.id.scrollview_newdetail);
		// Scrolling by the child's full height puts the view at its end.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		long t = SystemClock.uptimeMillis();
		// A single MOVE at the end is the drag the detail reacts to.
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
	}
}
