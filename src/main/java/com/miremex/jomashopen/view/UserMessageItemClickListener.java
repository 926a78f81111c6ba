/*
 * Receives item taps on the user-message list and holds the UserMessageFragment whose footerView
 * it compares against; no state is changed here.
 */
package com.miremex.jomashopen.view;

import android.view.View;
import android.widget.AdapterView;

class UserMessageItemClickListener implements AdapterView.OnItemClickListener {

	final UserMessageFragment fragment;

	UserMessageItemClickListener(UserMessageFragment userMessageFragment) {
		fragment = userMessageFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {
		fragment.getActivity();
		// Item clicks trigger no action.
		if (view == fragment.footerView) {

		}
	}

}
