/*
 * On tap, hides the fragment's error view and starts a pull-to-refresh, so the error view acts as
 * a retry control.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class UserMessageHideClickListener implements View.OnClickListener {

	final UserMessageFragment fragment;

	UserMessageHideClickListener(UserMessageFragment userMessageFragment) {
		fragment = userMessageFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.errorView.setVisibility(View.GONE);
		fragment.pullRefreshView.startRefresh();
	}
}
