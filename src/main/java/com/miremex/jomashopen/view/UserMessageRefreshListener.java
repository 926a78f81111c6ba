package com.miremex.jomashopen.view;

import android.view.View;

import com.miremex.library.widget.PullToRefreshView;

class UserMessageRefreshListener implements PullToRefreshView.OnRefreshListener {

	final UserMessageFragment fragment;

	UserMessageRefreshListener(UserMessageFragment userMessageFragment) {
		fragment = userMessageFragment;
	}

	/**
	 * Resets pageNo to 1 and hides the tips view before refetching. Later load-more calls count up
	 * from here.
	 */
	@Override
	public void onRefresh(PullToRefreshView v) {
		fragment.tipsView.setVisibility(View.GONE);
		fragment.listView.finishLoading();
		fragment.pageNo = 1;
		fragment.dataManager.getMessageList(
				new StringBuilder(String.valueOf(fragment.pageNo))
						.toString(),
				new StringBuilder(String.valueOf(fragment.pageSize))
						.toString(), fragment.userInfo.getUserId(),
				fragment.messageType, fragment.handler);
	}
}
