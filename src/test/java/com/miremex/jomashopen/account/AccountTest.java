/*
 * Drives the account screens under Robolectric by tapping views, then checks both what each screen
 * shows and what the stored login preferences hold afterwards. Each test starts from launch(), and
 * each screen is reached by opening the intent the previous screen started, which nextStarted
 * returns. Server replies such as the check-in land asynchronously, so checks that depend on them
 * poll with waitFor. The check-in shows that the stored profile and the server can differ until
 * the user centre is opened again.
 */
package com.miremex.jomashopen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.miremex.jomashopen.AppTestBase;
import com.miremex.jomashopen.R;
import com.miremex.jomashopen.view.AgreementActivity;
import com.miremex.jomashopen.view.LoginActivity;
import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.RegisterActivity;
import com.miremex.jomashopen.view.UserCenterActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs, as a new user does them: log in, register, read the agreement, see the profile,
 * check in and log out.
 */
public class AccountTest extends AppTestBase {

	/** The register screen, opened from the login screen. */
	static RegisterActivity registerScreen(LoginActivity login) {
		// The tap only starts an intent; the register screen exists once that intent is opened.
		login.findViewById(R.id.registernow_bn).performClick();
		return open(RegisterActivity.class, nextStarted(login));
	}

	/**
	 * The confirmation field is filled separately from the password, so the caller decides whether
	 * the two match.
	 */
	static void fill(RegisterActivity form, String user, String nickname, String password, String again, String email) {
		((EditText) form.findViewById(R.id.username_reg)).setText(user);
		((EditText) form.findViewById(R.id.nickname_reg)).setText(nickname);
		((EditText) form.findViewById(R.id.password_reg)).setText(password);
		((EditText) form.findViewById(R.id.password_reg_again)).setText(again);
		((EditText) form.findViewById(R.id.email_reg)).setText(email);
	}

	@Test
	public void logInWithTheRightPasswordOpensTheUserCentre() {
		UserCenterActivity centre = userCentre(launch(), "alice", "alice123");
		// Login state is read back from the stored preferences, so this checks what was persisted
		// and not only what the screen shows.
		assertTrue(prefs().isLoggedIn());
		// the name check-in, vote, collect, reviews and tips send
		assertEquals("alice", prefs().getLoginUsername());
		// The nickname "Alice" differs from the login name "alice", which shows the centre
		// displays the profile nickname.
		assertEquals("Alice", text(centre, R.id.nickname_tv_usercenter));
	}

	@Test
	public void registerStoresTheAccountAndLogsIn() {
		RegisterActivity form = registerScreen(loginFromMenu(launch()));
		// Password and confirmation are the same here, so the form goes on to register.
		fill(form, "carol_1", "Carol", "carol123", "carol123", "carol@mail.example");
		form.findViewById(R.id.register_reg).performClick();
		Intent next = nextStarted(form);
		// Registration leads straight to the user centre rather than back to the login screen.
		assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
		// The expected toast ends in a full-width exclamation mark, which must match exactly.
		assertEquals("Login Success！", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs().isLoggedIn());
		assertEquals("carol_1", prefs().getLoginUsername());
		// The password is stored in preferences exactly as typed.
		assertEquals("carol123", prefs().getPassword());
		assertEquals("Carol", text(open(UserCenterActivity.class, next), R.id.nickname_tv_usercenter));
	}

	@Test
	public void agreementLinkOpensTheAgreement() {
		RegisterActivity form = registerScreen(loginFromMenu(launch()));
		form.findViewById(R.id.agreementurl).performClick();
		AgreementActivity agreement = open(AgreementActivity.class, nextStarted(form));
		ArrayList<View> shown = new ArrayList<>();
		// Views are matched by the agreement title string resource, so the check does not depend
		// on which view holds the title.
		agreement.getWindow().getDecorView().findViewsWithText(shown, agreement.getString(R.string.agreement_title),
				View.FIND_VIEWS_WITH_TEXT);
		// get(0) throws if no view carries the title, so a missing title also fails the test.
		assertTrue(shown.get(0).isShown());
		// The register form stays open under the agreement.
		assertFalse(form.isFinishing());
	}

	@Test
	public void profileShowsInTheMenuAndUserCentreAndReLoginRefreshesIt() {
		UserCenterActivity centre = userCentre(launch(), "alice", "alice123");
		// The rank text carries a leading space and is compared exactly as the view formats it.
		assertEquals(" 2", text(centre, R.id.rank_tv));
		assertEquals("120", text(centre, R.id.scores_tv));
		assertEquals("20", text(centre, R.id.gold_tv));
		// the check-in changes the score on the server only; the stored profile still says 120
		centre.findViewById(R.id.checkin_bn).performClick();
		// The check-in adds 5, so 120 becomes 125 once the reply arrives.
		waitFor(() -> "125".equals(text(centre, R.id.scores_tv)));

		MainActivity main = launch();
		assertEquals("Alice", text(main, R.id.usercenter_tv));
		main.findViewById(R.id.usercenter_layout).performClick();
		UserCenterActivity again = open(UserCenterActivity.class, nextStarted(main));
		// The new centre must show 125 from the server rather than 120 from the stored profile, so
		// it refreshes the score when opened.
		waitFor(() -> "125".equals(text(again, R.id.scores_tv)));
		assertEquals("Alice", text(again, R.id.nickname_tv_usercenter));
	}

	@Test
	public void checkInRaisesScoreAndCountAndLocksTheButton() {
		UserCenterActivity centre = userCentre(launch(), "bob", "bob12345");
		assertEquals("40", text(centre, R.id.scores_tv));
		centre.findViewById(R.id.checkin_bn).performClick();
		// The toast marks the reply's arrival; the score, 40 plus 5, and the count are checked
		// after it.
		waitFor(() -> "Checkin Success!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("45", text(centre, R.id.scores_tv));
		assertEquals(1, prefs().getCheckInCount());
		assertFalse(centre.findViewById(R.id.checkin_bn).isClickable());
		// locked for the rest of the day
		UserCenterActivity again = open(UserCenterActivity.class, new Intent(centre, UserCenterActivity.class));
		assertEquals("Checkin already", text(again, R.id.checkin_bn));
		assertFalse(again.findViewById(R.id.checkin_bn).isClickable());
	}

	@Test
	public void logOutReturnsToTheLoginScreenWithTheNameFilledIn() {
		UserCenterActivity centre = userCentre(launch(), "bob", "bob12345");
		centre.findViewById(R.id.logout_bn).performClick();
		LoginActivity login = open(LoginActivity.class, nextStarted(centre));
		// The centre finishes as the login screen starts.
		assertTrue(centre.isFinishing());
		assertFalse(prefs().isLoggedIn());
		// Logging out clears the login flag but the login screen still gets the user name filled
		// in.
		assertEquals("bob", text(login, R.id.username_et));
	}
}
