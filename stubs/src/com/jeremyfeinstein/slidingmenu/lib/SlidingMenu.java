/*
 * Stand-in for the SlidingMenu library's SlidingMenu, which no registry serves (the app calls it by
 * obfuscated member names). A small working replacement: the menus lie in the activity's window
 * behind the content, hidden; showing one slides the content aside so that only the part set by
 * f(int) stays visible. The menus open and close only through these calls; nothing is drawn
 * between a menu and the content.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu {

	private final Activity activity;
	/** Pixels of the content that stay visible while a menu shows. */
	private int behindOffset;
	private View menu;
	private View secondaryMenu;
	/** The menu that shows, or null. */
	private View showing;

	public SlidingMenu(Activity activity) {
		this.activity = activity;
	}

	/*
	 * d, l, p, n and b: settings MainActivity makes before it adds the menus (d(0), l(0), the
	 * shadow_width dimension, the transcolor colour, 0.35f). The menus here need none of them.
	 */

	public void d(int value) {
	}

	public void l(int value) {
	}

	public void p(int dimenResId) {
	}

	public void n(int resId) {
	}

	public void b(float value) {
	}

	/** How much of the content stays visible beside a menu that shows, as a dimension resource. */
	public void f(int dimenResId) {
		this.behindOffset = activity.getResources().getDimensionPixelSize(dimenResId);
	}

	/** Puts the menu layout into the window behind the content, hidden. */
	public void setMenu(int layoutResId) {
		menu = addBehind(layoutResId);
	}

	/** Puts the right-hand menu layout into the window behind the content, hidden. */
	public void setSecondaryMenu(int layoutResId) {
		secondaryMenu = addBehind(layoutResId);
	}

	/** Opens the menu, on the left (MainActivity's setting_iv button). */
	public void f() {
		show(menu, 1);
	}

	/** Opens the right-hand menu (MainActivity's kindmenu_iv button); does nothing without one. */
	public void g() {
		if (secondaryMenu != null) {
			show(secondaryMenu, -1);
		}
	}

	/** Whether a menu shows (while one does, MainActivity's Back does not exit). */
	public boolean j() {
		return showing != null;
	}

	/** Hides the menu that shows and puts the content back. */
	public void showContent() {
		if (showing != null) {
			showing.setVisibility(View.GONE);
			slideContent(0);
			showing = null;
		}
	}

	private View addBehind(int layoutResId) {
		ViewGroup window = (ViewGroup) activity.findViewById(android.R.id.content);
		View view = activity.getLayoutInflater().inflate(layoutResId, window, false);
		view.setVisibility(View.GONE);
		window.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	/** direction 1: the menu on the left, the content slides right; -1 the other way. */
	private void show(View view, int direction) {
		showContent();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		params.leftMargin = direction < 0 ? behindOffset : 0;
		params.rightMargin = direction > 0 ? behindOffset : 0;
		view.setLayoutParams(params);
		view.setVisibility(View.VISIBLE);
		showing = view;
		View window = activity.findViewById(android.R.id.content);
		slideContent(direction * (window.getWidth() - behindOffset));
	}

	private void slideContent(float x) {
		ViewGroup window = (ViewGroup) activity.findViewById(android.R.id.content);
		for (int index = 0; index < window.getChildCount(); index++) {
			View child = window.getChildAt(index);
			if (child != menu && child != secondaryMenu) {
				child.setTranslationX(x);
			}
		}
	}
}
