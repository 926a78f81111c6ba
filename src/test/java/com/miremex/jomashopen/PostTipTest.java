/*
 * Exercises the tip form reached from the user centre after logging in as alice. It covers posting
 * a tip, saving and clearing the draft, the explanation screen, refusals for an empty title,
 * script text and overlong fields, the failure when the service is stopped, and the user centre's
 * back arrow after the form closes. tipForm builds a fresh form for each test through launch,
 * userCentre, nextStarted and open from the base class; fill and submitAndWaitForToast act on it.
 * An unclickable submit button marks a sent tip; a clickable one marks a refused or failed one.
 */
package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.miremex.jomashopen.view.BaoliaoShuoMingActivity;
import com.miremex.jomashopen.view.PostInfoActivity;
import com.miremex.jomashopen.view.UserCenterActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Tips: post a tip from the user centre, save or clear its draft, and read what a tip is; then the checks the
 * tip form makes, and the user centre's back arrow after the form is closed with Back.
 */
public class PostTipTest extends AppTestBase {

	/** The tip form, opened from alice's user centre. */
	private PostInfoActivity tipForm() {
		// Logs in, taps the post row, and opens the started intent as the form.
		UserCenterActivity centre = userCentre(launch(), "alice", "alice123");
		centre.findViewById(R.id.postinfo_layout).performClick();
		return open(PostInfoActivity.class, nextStarted(centre));
	}

	/**
	 * Sets all three fields at once, replacing whatever they held.
	 */
	private static void fill(Activity form, String title, String url, String reason) {
		((EditText) form.findViewById(R.id.baoliao_title)).setText(title);
		((EditText) form.findViewById(R.id.baoliao_url)).setText(url);
		((EditText) form.findViewById(R.id.baoliao_reason)).setText(reason);
	}

	private static void submitAndWaitForToast(Activity form) {
		// Reset first, so the wait ends only on a toast this submit produces.
		ShadowToast.reset();
		form.findViewById(R.id.baoliao_submit_bn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void postsATipAsTheLoggedInUser() {
		PostInfoActivity form = tipForm();
		fill(form, "Leather wallet, now $19", "http://www.homemall.example/wallet", "Was $45 last week.");
		submitAndWaitForToast(form);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		// After a successful post the submit button stays unclickable, so the same tip cannot go
		// twice.
		assertFalse(form.findViewById(R.id.baoliao_submit_bn).isClickable());
	}

	@Test
	public void savesTheDraftForNextTimeAndClearsIt() {
		PostInfoActivity form = tipForm();
		fill(form, "Half-written tip", "http://www.gearshop.example/tent", "Ask me later");
		form.findViewById(R.id.baoliao_save_bn).performClick();
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		form.finish();

		// Reopening with the same intent must show the saved draft in every field.
		PostInfoActivity again = open(PostInfoActivity.class, form.getIntent());
		assertEquals("Half-written tip", text(again, R.id.baoliao_title));
		assertEquals("http://www.gearshop.example/tent", text(again, R.id.baoliao_url));
		assertEquals("Ask me later", text(again, R.id.baoliao_reason));

		// Clear empties the fields and the saved draft, so the third form opens with all three
		// fields empty.
		again.findViewById(R.id.baoliao_clear_bn).performClick();
		assertEquals("", text(again, R.id.baoliao_title));
		again.finish();
		PostInfoActivity third = open(PostInfoActivity.class, form.getIntent());
		assertEquals("", text(third, R.id.baoliao_title) + text(third, R.id.baoliao_url) + text(third, R.id.baoliao_reason));
	}

	@Test
	public void explainsWhatATipIs() {
		PostInfoActivity form = tipForm();
		form.findViewById(R.id.whatisbaoliao_tv).performClick();
		Intent next = nextStarted(form);
		assertEquals(BaoliaoShuoMingActivity.class.getName(), next.getComponent().getClassName());
		BaoliaoShuoMingActivity page = open(BaoliaoShuoMingActivity.class, next);
		ArrayList<View> found = new ArrayList<>();
		// Exactly one view carries the explanation text, and it is shown.
		page.getWindow().getDecorView().findViewsWithText(found, "A tip is a deal you found", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(found.size() == 1 && found.get(0).isShown());
	}

	@Test
	public void refusesATipWithAnEmptyTitleOrScriptInIt() {
		PostInfoActivity form = tipForm();
		fill(form, "", "http://www.homemall.example/wallet", "Was $45 last week.");
		form.findViewById(R.id.baoliao_submit_bn).performClick();
		assertEquals("提交失败，请检查输入内容", ShadowToast.getTextOfLatestToast());

		fill(form, "Wallet", "http://www.homemall.example/wallet", "<script>alert(1)</script>");
		// Reset so the second refusal cannot be mistaken for the first one's toast.
		ShadowToast.reset();
		form.findViewById(R.id.baoliao_submit_bn).performClick();
		assertEquals("提交失败，请检查输入内容", ShadowToast.getTextOfLatestToast());
		// A refused tip leaves the button clickable for another try.
		assertTrue(form.findViewById(R.id.baoliao_submit_bn).isClickable());
	}

	@Test
	public void eachFieldStopsAtItsLimit() {
		PostInfoActivity form = tipForm();
		int[][] limits = { { R.id.baoliao_title, 100 }, { R.id.baoliao_url, 120 }, { R.id.baoliao_reason, 1000 } };
		for (int[] limit : limits) {
			EditText field = (EditText) form.findViewById(limit[0]);
			// Builds limit[1] 'a' characters: new char[n] holds only NUL characters, and replace
			// turns each one into 'a'.
			field.setText(new String(new char[limit[1]]).replace('\0', 'a'));
			field.setSelection(limit[1]);
			// typing one more character, as the keyboard does: inserted at the cursor
			field.getText().insert(field.getSelectionStart(), "b");
			assertEquals("字数不超过" + limit[1], ShadowToast.getTextOfLatestToast());
			assertEquals(limit[1], field.getText().length());
		}
	}

	@Test
	public void aTipTheServiceCannotTakeShowsTheFailure() {
		PostInfoActivity form = tipForm();
		// The service stops after the form is open, so only the submit request fails.
		server.stop();
		fill(form, "Leather wallet, now $19", "http://www.homemall.example/wallet", "Was $45 last week.");
		submitAndWaitForToast(form);
		assertEquals("提交失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertTrue(form.findViewById(R.id.baoliao_submit_bn).isClickable());
	}

	@Test
	public void afterBackClosesTheFormOneTapOnTheBackArrowClosesTheUserCentre() {
		UserCenterActivity centre = userCentre(launch(), "alice", "alice123");
		centre.findViewById(R.id.postinfo_layout).performClick();
		// onBackPressed closes the form; afterwards one tap on the arrow must finish the user
		// centre.
		open(PostInfoActivity.class, nextStarted(centre)).onBackPressed();
		centre.findViewById(R.id.back_iv).performClick();
		assertTrue(centre.isFinishing());
	}
}
