/*
 * Restarts the system-message list from page 1 on pull-to-refresh, hiding the tips text and
 * resetting the list's loading state before the request.
 */
package com.miremex.jomashopen.view;

import android.view.View;

import com.miremex.library.widget.PullToRefreshView;

class SysMessageRefreshListener implements PullToRefreshView.OnRefreshListener {

	final SysMessageFragment fragment;

	SysMessageRefreshListener(SysMessageFragment sysMessageFragment) {
		fragment = sysMessageFragment;
	}

	@Override
	public void onRefresh(PullToRefreshView v) {
		fragment.tipsText.setVisibility(View.GONE);
		fragment.listView.finishLoading();
		fragment.page = 1;
		// The request carries page, pageSize, the user id and messageType, and its reply goes to
		// the fragment's handler.
		fragment.dataManager
				.getMessageList(
						String.valueOf(fragment.page),
						String.valueOf(fragment.pageSize), fragment.userInfo.getUserId(),
						fragment.messageType, fragment.handler);
	}
}
