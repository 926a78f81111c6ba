/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity, which no registry serves (the app
 * calls it by obfuscated member names): a support FragmentActivity with a SlidingMenu whose menu
 * lies behind the content. Back closes a menu that shows.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private final SlidingMenu slidingMenu = new SlidingMenu(this);

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * Puts the menu layout into the window at once, behind the content, so that fragments can be
	 * added to it and findViewById finds its views. Call it after setContentView, which would
	 * remove it.
	 */
	public void setBehindContentView(int layoutResId) {
		slidingMenu.setMenu(layoutResId);
	}

	/** Closes any menu that shows. */
	public void c_() {
		slidingMenu.showContent();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.j()) {
			c_();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
