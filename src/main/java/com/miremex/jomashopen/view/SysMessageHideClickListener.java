/*
 * On tap, hides the fragment's error layout and starts a pull-to-refresh, so the error panel acts
 * as a retry control.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class SysMessageHideClickListener implements View.OnClickListener {

	final SysMessageFragment fragment;

	SysMessageHideClickListener(SysMessageFragment sysMessageFragment) {
		fragment = sysMessageFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.refreshView.startRefresh();
	}
}
