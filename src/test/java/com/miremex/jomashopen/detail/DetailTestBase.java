package com.miremex.jomashopen.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.jomashopen.AppTestBase;
import com.miremex.jomashopen.R;
import com.miremex.jomashopen.view.LoginActivity;
import com.miremex.jomashopen.view.NewDetailActivity;
import com.miremex.library.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** What the detail tests share: opening a deal as a list tap does, logging in, and reading the screen. */
abstract class DetailTestBase extends AppTestBase {

	/** The intent a tap on the deal in the main list starts (the extras ItemClickListener puts). */
	static Intent dealIntent(int infoId, String title) {
		Bundle bundle = new Bundle();
		bundle.putInt("infoid", infoId);
		bundle.putString("infotitle", title);
		bundle.putInt("collectcount", 1);
		return new Intent(RuntimeEnvironment.getApplication(), NewDetailActivity.class).putExtras(bundle);
	}

	/** Opens the deal as a tap in the main list does, and waits until its detail shows. */
	static NewDetailActivity openDeal(int infoId, String title) {
		NewDetailActivity detail = open(NewDetailActivity.class, dealIntent(infoId, title));
		waitFor(() -> detail.findViewById(R.id.mid_layout).isShown());
		return detail;
	}

	/** Logs in through the login screen, as a user does from the side menu. */
	static void logIn(String name, String password) {
		LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		typeLogin(login, name, password);
		waitFor(login::isFinishing);
	}

	static void typeLogin(LoginActivity login, String name, String password) {
		((TextView) login.findViewById(R.id.username_et)).setText(name);
		((TextView) login.findViewById(R.id.password_et)).setText(password);
		login.findViewById(R.id.login_bn).performClick();
	}

	static UserPrefs prefs() {
		return new UserPrefs(RuntimeEnvironment.getApplication());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The drawable resource an image view shows. */
	static int imageOf(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The popup shown last (the review box) and its views. */
	static View popup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup != null && popup.isShowing() ? popup.getContentView() : null;
	}

	/** The first TextView under the activity's window that shows text. */
	static View findText(Activity activity, String text) {
		return findText(activity.getWindow().getDecorView(), text);
	}

	private static View findText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of every shown TextView with the id under the activity's window. */
	static List<String> shown(Activity activity, int id) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), id, out);
		return out;
	}

	private static void collect(View root, int id, List<String> out) {
		if ((id == 0 || root.getId() == id) && root instanceof TextView && root.isShown()) {
			out.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				collect(((ViewGroup) root).getChildAt(i), id, out);
			}
		}
	}
}
