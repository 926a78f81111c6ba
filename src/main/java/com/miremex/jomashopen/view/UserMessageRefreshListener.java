/*
 * Restarts the user-message list from page 1 on pull-to-refresh, hiding the tips view and
 * resetting the list's loading state before the request.
 */
package com.miremex.jomashopen.view;

import android.view.View;

import com.miremex.library.widget.PullToRefreshView;

class UserMessageRefreshListener implements PullToRefreshView.OnRefreshListener {

	final UserMessageFragment fragment;

	UserMessageRefreshListener(UserMessageFragment userMessageFragment) {
		fragment = userMessageFragment;
	}

	@Override
	public void onRefresh(PullToRefreshView v) {
		fragment.tipsView.setVisibility(View.GONE);
		fragment.listView.finishLoading();
		fragment.pageNo = 1;
		// The request carries pageNo, pageSize, the user id and messageType, and its reply goes to
		// the fragment's handler.
		fragment.dataManager.getMessageList(
				String.valueOf(fragment.pageNo),
				String.valueOf(fragment.pageSize), fragment.userInfo.getUserId(),
				fragment.messageType, fragment.handler);
	}
}
