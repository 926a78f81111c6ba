/*
 * Records the index of the newly selected tab in the activity's currentTab each time the tab
 * adapter reports a change; the group and tab id are not used.
 */
package com.miremex.jomashopen.view;

import android.widget.RadioGroup;

import com.miremex.jomashopen.adapter.FragmentTabAdapter;

class UserReViewRadioListener extends FragmentTabAdapter.OnTabChangeListener {

	final UserReViewAndMessageActivty activity;

	UserReViewRadioListener(
			UserReViewAndMessageActivty userReViewAndMessageActivty) {
		activity = userReViewAndMessageActivty;
	}

	@Override
	public void onTabChanged(RadioGroup group, int tabId,
			int tabIndex) {
		activity.currentTab = tabIndex;
	}
}
