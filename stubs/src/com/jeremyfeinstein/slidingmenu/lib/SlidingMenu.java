/*
 * Stand-in for the SlidingMenu library's SlidingMenu, which no registry serves (the app calls it by
 * obfuscated member names). A small working replacement: the menus lie in the activity's window
 * behind the content, hidden; showing one slides the content aside so that only the behind offset
 * of it stays visible. There is no dragging, shadow or fade; their settings are only kept.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu {

	/** Mode in which the menu lies on the right; with 0 (left) and 2 (left and right) it is on the left. */
	private static final int RIGHT = 1;

	private final Activity activity;
	private int mode;
	private int touchModeAbove;
	private int shadowWidth;
	private int shadowDrawableResId;
	/** Pixels of the content that stay visible while a menu shows. */
	private int behindOffset;
	private float fadeDegree;
	private View menu;
	private View secondaryMenu;
	/** The menu that shows, or null. */
	private View showing;

	public SlidingMenu(Activity activity) {
		this.activity = activity;
	}

	/** setMode: 0 left, 1 right, 2 left and right. */
	public void d(int mode) {
		this.mode = mode;
	}

	/** setTouchModeAbove: 0 margin, 1 fullscreen, 2 none. */
	public void l(int touchMode) {
		this.touchModeAbove = touchMode;
	}

	/** setShadowWidthRes. */
	public void p(int dimenResId) {
		this.shadowWidth = activity.getResources().getDimensionPixelSize(dimenResId);
	}

	/** setShadowDrawable. */
	public void n(int resId) {
		this.shadowDrawableResId = resId;
	}

	/** setBehindOffsetRes: how much of the content stays visible while a menu shows. */
	public void f(int dimenResId) {
		this.behindOffset = activity.getResources().getDimensionPixelSize(dimenResId);
	}

	/** setFadeDegree. */
	public void b(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	/** Puts the menu layout into the window behind the content, hidden. */
	public void setMenu(int layoutResId) {
		menu = addBehind(layoutResId);
	}

	/** Puts the right-hand menu layout into the window behind the content, hidden. */
	public void setSecondaryMenu(int layoutResId) {
		secondaryMenu = addBehind(layoutResId);
	}

	/** showMenu. */
	public void f() {
		show(menu, mode == RIGHT ? -1 : 1);
	}

	/** showSecondaryMenu, on the right; does nothing without a secondary menu. */
	public void g() {
		if (secondaryMenu != null) {
			show(secondaryMenu, -1);
		}
	}

	/** isMenuShowing. */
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
