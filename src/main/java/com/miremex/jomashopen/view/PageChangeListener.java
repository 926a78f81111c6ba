package com.miremex.jomashopen.view;

import android.support.v4.view.ViewPager;

/**
 * MainActivity's pager listener. It takes the adapter's place on the pager, so every page event
 * is handed on to the adapter (which pauses and resumes the page fragments); a selected page also
 * moves the tab highlight through MainActivity.selectColumn.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;

	PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	private ViewPager.OnPageChangeListener adapterListener() {
		return (ViewPager.OnPageChangeListener) activity.viewPager.getAdapter();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		adapterListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		adapterListener().onPageSelected(position);
		activity.selectColumn(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		adapterListener().onPageScrollStateChanged(state);
	}
}
