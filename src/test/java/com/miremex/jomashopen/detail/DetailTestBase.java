package com.miremex.jomashopen.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.miremex.jomashopen.AppTestBase;
import com.miremex.jomashopen.R;
import com.miremex.jomashopen.view.NewDetailActivity;

import org.robolectric.RuntimeEnvironment;

/** What the detail tests share: opening a deal as a list tap does, and reading the screen. */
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
}
