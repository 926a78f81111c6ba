/*
 * Walks each job of the deal detail screen from where a user starts it, against a stub web service
 * whose fixed deals, counts and reviews the assertions name. Most tests open a deal with openDeal,
 * which builds the intent a list tap starts and waits until the middle layout shows. Replies
 * arrive asynchronously, so each check that depends on one polls with waitFor. WebView behaviour
 * is checked through Robolectric's ShadowWebView: the last HTML loaded, the client's URL override
 * and the page history. Logging in first through userCentre carries over into the detail.
 */
package com.miremex.jomashopen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.PathUtil;
import com.miremex.jomashopen.view.ImageZoomDialog;
import com.miremex.jomashopen.view.LoginActivity;
import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.MallViewActivity;
import com.miremex.jomashopen.view.NewDetailActivity;
import com.miremex.jomashopen.view.ReviewActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.start.Start;

/** The jobs of a deal's detail screen, each from where the user starts it. */
public class DetailJobsTest extends DetailTestBase {

	@Test
	public void readADealFollowALinkInItAndGoBack() {
		MainActivity main = launch();
		// The main list fills asynchronously, so the deal is tapped only once its title is listed.
		waitFor(() -> Start.titles(main).contains("Acme Diver Watch, 17% off"));
		tapDeal(main, "Acme Diver Watch, 17% off");
		NewDetailActivity detail = open(NewDetailActivity.class, nextStarted(main));
		// Fields are read only after the middle section is visible.
		waitFor(() -> detail.findViewById(R.id.mid_layout).isShown());
		assertEquals("Acme Diver Watch, 17% off", text(detail, R.id.infotitle_tv_newdetail));
		assertEquals("$86.00", text(detail, R.id.infoprice_tv_newdetail));
		assertEquals("Home Mall", text(detail, R.id.mallname_tv_newdetail));
		assertEquals("Jun 30, 2024, 8:00 PM", text(detail, R.id.infotime_tv_newdetail));
		// Collect, vote and review counts are joined with spaces in that order: 1 collect, 7
		// votes, 3 reviews.
		assertEquals("1 7 3", text(detail, R.id.collect_tv) + " " + text(detail, R.id.vote_tv) + " " + text(detail, R.id.review_tv));
		// The deal image is set as a TransitionDrawable, so its arrival is detected by the
		// drawable type.
		waitFor(() -> ((ImageView) detail.findViewById(R.id.infoimage_iv_newdetail)).getDrawable() instanceof TransitionDrawable);
		WebView body = (WebView) detail.findViewById(R.id.content_wb);
		ShadowWebView page = shadowOf(body);
		// The body goes in through loadDataWithBaseURL, so its HTML is read from the shadow's last
		// such call.
		assertTrue(page.getLastLoadDataWithBaseURL().data.contains("See also deal 2"));

		// the link in the body, tapped: deal 2 loads in place
		page.getWebViewClient().shouldOverrideUrlLoading(body, "http://www.shop.example/youhui/2/");
		waitFor(() -> text(detail, R.id.infotitle_tv_newdetail).equals("Acme Leather Tote Bag, 24% off"));
		assertEquals("$123.00", text(detail, R.id.infoprice_tv_newdetail));
		// The body is reloaded too and carries deal 2's price.
		assertTrue(page.getLastLoadDataWithBaseURL().data.contains("now $123.00"));

		click(detail, R.id.back_bn);
		assertTrue(detail.isFinishing());
		assertNull(shadowOf(detail).getNextStartedActivity()); // the main screen is still there
	}

	@Test
	public void readTheReviewsWithTheirRepliesInlineAndOnTheReviewScreen() {
		launch();
		NewDetailActivity detail = openDeal(1, "Acme Diver Watch, 17% off");
		// Deal 1 has three reviews on the stub.
		waitFor(() -> shown(detail, R.id.content_review).size() == 3);
		assertEquals("comment (3)", text(detail, R.id.reviewcount_tv_buttom_newdetail));
		// The cited review appears as author and text joined by a colon.
		assertTrue(shown(detail, View.NO_ID).contains("Alice: Great price, I bought two of these already."));

		click(detail, R.id.review_layout);
		ReviewActivity reviews = open(ReviewActivity.class, nextStarted(detail));
		waitFor(() -> shown(reviews, R.id.content_review).size() == 3);
		// The review screen titles its count differently from the detail's "comment (3)", so each
		// wording is checked.
		assertEquals("评论(3)", text(reviews, R.id.title_web));
		assertTrue(shown(reviews, R.id.content_review).contains("Thanks, the strap looks solid in the photos."));
		assertTrue(shown(reviews, View.NO_ID).contains("Alice: Great price, I bought two of these already."));
	}

	@Test
	public void writeAReviewFromTheDetailAndFromTheReviewScreen() {
		// Logging in first lets the review post rather than asking for a login.
		userCentre(launch(), "alice", "alice123");
		NewDetailActivity detail = openDeal(3, "Acme Running Shoes, 31% off");
		// Deal 3 has no reviews, so the count reads "no comments" and the list error button stays
		// hidden.
		waitFor(() -> text(detail, R.id.reviewcount_tv_buttom_newdetail).equals("no comments"));
		assertFalse(detail.findViewById(R.id.reviewlisterror_bn_newdetail).isShown());
		click(detail, R.id.reviewcontentbn);
		((TextView) popup().findViewById(R.id.review_content_et)).setText("Comfortable and light, good for 10k runs.");
		popup().findViewById(R.id.review_bn).performClick();
		waitFor(() -> shown(detail, R.id.content_review).contains("Comfortable and light, good for 10k runs."));
		assertEquals("comment (1)", text(detail, R.id.reviewcount_tv_buttom_newdetail));
		// A posted review closes the popup, so popup() returns null.
		assertNull(popup());

		NewDetailActivity other = openDeal(2, "Acme Leather Tote Bag, 24% off");
		click(other, R.id.review_layout);
		ReviewActivity reviews = open(ReviewActivity.class, nextStarted(other));
		// Deal 2 starts with two reviews, so one more post makes the title read 3.
		waitFor(() -> shown(reviews, R.id.content_review).size() == 2);
		click(reviews, R.id.writereview_tv);
		((TextView) popup().findViewById(R.id.review_content_et)).setText("The large one fits a laptop as well.");
		popup().findViewById(R.id.review_bn).performClick();
		waitFor(() -> shown(reviews, R.id.content_review).contains("The large one fits a laptop as well."));
		assertEquals("评论(3)", text(reviews, R.id.title_web));
	}

	@Test
	public void voteADealUpOncePerUser() {
		userCentre(launch(), "alice", "alice123");
		NewDetailActivity detail = openDeal(1, "Acme Diver Watch, 17% off");
		click(detail, R.id.vote_layout);
		// The vote raises the count from 7 to 8 and switches the icon to the selected drawable.
		waitFor(() -> text(detail, R.id.vote_tv).equals("8"));
		assertEquals(R.drawable.goodbuttonselected, imageOf(detail, R.id.vote_iv_newdetail));
		// A second vote by the same user is refused with a toast and leaves the count at 8.
		click(detail, R.id.vote_layout);
		waitFor(() -> "already vote".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("8", text(detail, R.id.vote_tv));
	}

	@Test
	public void collectAndUncollectADeal() {
		userCentre(launch(), "bob", "bob12345");
		NewDetailActivity detail = openDeal(1, "Acme Diver Watch, 17% off");
		click(detail, R.id.collect_layout);
		// The count starts at 1 and becomes 2 once the collect reply arrives.
		waitFor(() -> text(detail, R.id.collect_tv).equals("2"));
		assertEquals(R.drawable.collectselected, imageOf(detail, R.id.collect_iv_newdetail));

		// opened again, the detail shows the deal as collected
		NewDetailActivity again = openDeal(1, "Acme Diver Watch, 17% off");
		// A freshly opened detail of the same deal shows it collected, so the state outlives the
		// screen.
		assertEquals(R.drawable.collectselected, imageOf(again, R.id.collect_iv_newdetail));

		NewDetailActivity other = openDeal(3, "Acme Running Shoes, 31% off");
		click(other, R.id.collect_layout);
		waitFor(() -> text(other, R.id.collect_tv).equals("2"));
		// A second tap uncollects, bringing the count back to 1 and the default icon.
		click(other, R.id.collect_layout);
		waitFor(() -> "cancel".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", text(other, R.id.collect_tv));
		assertEquals(R.drawable.collectdefault, imageOf(other, R.id.collect_iv_newdetail));
		// Collected state is kept in preferences under the deal id as a string; after
		// uncollecting, key "3" reads false.
		assertFalse(prefs().getBoolean("3"));
	}

	@Test
	public void goToTheMallInTheInAppBrowser() {
		launch();
		// The empty title makes the mall screen's title compare against whatever the detail shows
		// once loaded.
		NewDetailActivity detail = openDeal(1, "");
		click(detail, R.id.redirect_bn);
		MallViewActivity mall = open(MallViewActivity.class, nextStarted(detail));
		WebView web = (WebView) mall.findViewById(R.id.mallview_webview);
		assertEquals("http://go.shop.example/to/1/", shadowOf(web).getLastLoadedUrl());
		assertEquals(text(detail, R.id.infotitle_tv_newdetail), text(mall, R.id.mallview_title_tv));
		// History is seeded on the shadow so back and forward have two entries to move between.
		shadowOf(web).pushEntryToHistory("http://go.shop.example/to/1/");
		shadowOf(web).pushEntryToHistory("http://www.homemall.example/item"); // a link followed in the page
		click(mall, R.id.mallview_backward_iv);
		assertEquals("http://go.shop.example/to/1/", web.getOriginalUrl());
		click(mall, R.id.mallview_forward_iv);
		assertEquals("http://www.homemall.example/item", web.getOriginalUrl());
		click(mall, R.id.mallview_refresh_iv);
		assertEquals(1, shadowOf(web).getReloadInvocations());
		click(mall, R.id.mallview_browser_iv);
		Intent browser = nextStarted(mall);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// After moving forward to the second page, the outside browser still gets the URL the mall
		// screen was started with, not the current page.
		assertEquals("http://go.shop.example/to/1/", browser.getDataString());
		// a link to the app's own site opens in the outside viewer and not in the page as well
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://deeplink.example/deal/1"));
		assertEquals("http://deeplink.example/deal/1", nextStarted(mall).getDataString());
		click(mall, R.id.mallview_back_iv);
		assertTrue(mall.isFinishing());
	}

	@Test
	public void zoomAndSaveTheDealImage() {
		launch();
		// Saved images land in Dealapp/Picture under the SD path.
		File folder = new File(PathUtil.getSDPath() + "Dealapp/Picture/");
		// Each pass saves one more image, so the folder holds 1 file after deal 1 and 2 after deal
		// 2.
		for (int id : new int[] { 1, 2 }) {
			NewDetailActivity detail = openDeal(id, "");
			click(detail, R.id.infoimage_iv_newdetail);
			ImageZoomDialog zoom = open(ImageZoomDialog.class, nextStarted(detail));
			ImageView image = (ImageView) zoom.findViewById(R.id.imagezoomdialog_image);
			waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
			click(zoom, R.id.btn_save);
			// The toast ends with the folder path and a trailing slash.
			assertEquals("保存成功,路径：" + folder.getPath() + "/", ShadowToast.getTextOfLatestToast());
			assertEquals(id, folder.listFiles().length);
			click(zoom, R.id.back_iv);
			assertTrue(zoom.isFinishing());
		}
	}

	@Test
	public void shareADeal() {
		launch();
		NewDetailActivity detail = openDeal(1, "Acme Diver Watch, 17% off");
		// Sharing starts a chooser that wraps a SEND intent.
		click(detail, R.id.share_layout);
		Intent chooser = nextStarted(detail);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The text is the title, a space, the price, a newline and the deal URL built from its id.
		assertEquals("Acme Diver Watch, 17% off $86.00\nhttp://www.shop.example/youhui/1/", send.getStringExtra(Intent.EXTRA_TEXT));

		// A two-digit id checks the shared URL follows the id.
		NewDetailActivity other = openDeal(26, "Canvas Shopper Bag, 42% off");
		click(other, R.id.share_layout);
		Intent otherSend = nextStarted(other).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Canvas Shopper Bag, 42% off $111.00\nhttp://www.shop.example/youhui/26/", otherSend.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void loggingInFromTheDetailReturnsToIt() {
		launch();
		NewDetailActivity detail = openDeal(2, "Acme Leather Tote Bag, 24% off");
		// Logged out, the vote starts the login screen.
		click(detail, R.id.vote_layout);
		LoginActivity login = open(LoginActivity.class, nextStarted(detail));
		logIn(login, "bob", "bob12345");
		// After a successful login the login screen finishes itself.
		waitFor(login::isFinishing);
		// Unlike a login from the menu, no user centre opens here.
		assertNull(shadowOf(login).getNextStartedActivity()); // no user centre
		assertFalse(detail.isFinishing());
		click(detail, R.id.vote_layout);
		// Now logged in, the vote goes through and deal 2's count becomes 2.
		waitFor(() -> text(detail, R.id.vote_tv).equals("2"));
	}
}
