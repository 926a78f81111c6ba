/*
 * Checks the refusals and branches of the account screens, each reached through the side menu's
 * login path. A wrong password and a stopped server both leave the user logged out, with the login
 * button still usable. The register form shows its warnings without sending anything, and after
 * the server answers it flags a taken name, nickname and email. A second check-in on the same day
 * is refused even after logging out and back in. fill and registerScreen come from AccountTest.
 */
package com.miremex.jomashopen.account;

import static com.miremex.jomashopen.account.AccountTest.fill;
import static com.miremex.jomashopen.account.AccountTest.registerScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.miremex.jomashopen.AppTestBase;
import com.miremex.jomashopen.R;
import com.miremex.jomashopen.view.LoginActivity;
import com.miremex.jomashopen.view.RegisterActivity;
import com.miremex.jomashopen.view.UserCenterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checks the account jobs rest on: wrong or unsent logins, the register form's rules, and the daily check-in. */
public class AccountRulesTest extends AppTestBase {

	@Test
	public void wrongPasswordSaysSoAndStaysLoggedOut() {
		LoginActivity login = loginFromMenu(launch());
		logIn(login, "alice", "alice999");
		waitFor(() -> "username or password incorrect".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(prefs().isLoggedIn());
		// The login button is clickable again after the failed login, so the user can try once
		// more.
		assertTrue(login.findViewById(R.id.login_bn).isClickable());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void unreachableServiceShowsTheNetworkError() {
		LoginActivity login = loginFromMenu(launch());
		// The server is stopped after the login screen opens, so only the login request meets it
		// down.
		server.stop();
		logIn(login, "bob", "bob12345");
		String netError = RuntimeEnvironment.getApplication().getString(R.string.neterror);
		waitFor(() -> netError.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(prefs().isLoggedIn());
	}

	@Test
	public void registerFormShowsEachWarningAndSendsNothing() {
		RegisterActivity form = registerScreen(loginFromMenu(launch()));
		// A hidden login_pg and a clickable button after the tap show that the form raised its
		// username and password warnings without starting a request.
		fill(form, "ab", "Carol", "carol123", "carol321", "carol@mail.example");
		form.findViewById(R.id.register_reg).performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.usernamewarn).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.passwordwarn).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.nicknamewarn).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.emailwarn).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.login_pg).getVisibility());
		assertTrue(form.findViewById(R.id.register_reg).isClickable());
	}

	@Test
	public void takenNameNicknameAndEmailShowTheirFlags() {
		RegisterActivity form = registerScreen(loginFromMenu(launch()));
		fill(form, "alice", "Bob", "secret12", "secret12", "bob@mail.example");
		form.findViewById(R.id.register_reg).performClick();
		// The button becomes clickable again when the server has answered, so waiting for that
		// means the three flags are ready to read.
		waitFor(() -> form.findViewById(R.id.register_reg).isClickable());
		assertEquals("The username is already exist", text(form, R.id.usernamewarn));
		assertEquals("The uickname is already exist", text(form, R.id.nicknamewarn));
		assertEquals("The email is already exist", text(form, R.id.emailwarn));
		assertFalse(prefs().isLoggedIn());
	}

	@Test
	public void secondCheckInTheSameDaySaysSo() {
		UserCenterActivity centre = userCentre(launch(), "bob", "bob12345");
		// bob checks in here first, so the later try is the second check-in of the same day.
		centre.findViewById(R.id.checkin_bn).performClick();
		waitFor(() -> "Checkin Success!".equals(ShadowToast.getTextOfLatestToast()));
		// logging out forgets the day, so after logging in again the button is open
		centre.findViewById(R.id.logout_bn).performClick();
		LoginActivity login = open(LoginActivity.class, nextStarted(centre));
		logIn(login, "bob", "bob12345");
		UserCenterActivity again = open(UserCenterActivity.class, nextStarted(login));
		// The button is open again after the new login, so the "Checkin already" answer that
		// follows comes from the server's record of the day, not from the screen's own state.
		assertTrue(again.findViewById(R.id.checkin_bn).isClickable());
		again.findViewById(R.id.checkin_bn).performClick();
		waitFor(() -> "Checkin already".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the score reads 45 and the button is disabled, as it would be after a
		// successful check-in.
		assertEquals("45", text(again, R.id.scores_tv));
		assertFalse(again.findViewById(R.id.checkin_bn).isClickable());
	}
}
