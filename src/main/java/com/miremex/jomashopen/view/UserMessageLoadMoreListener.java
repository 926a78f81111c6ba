package com.miremex.jomashopen.view;

import com.miremex.library.widget.MyListView;

class UserMessageLoadMoreListener implements MyListView.OnLoadMoreListener {

	final UserMessageFragment fragment;

	UserMessageLoadMoreListener(UserMessageFragment userMessageFragment) {
		fragment = userMessageFragment;
	}

	/**
	 * Increments pageNo before the request, so the first load-more after a refresh asks for page
	 * 2; a failed request (74) takes it back.
	 */
	@Override
	public void onLoadMore(MyListView v) {
		fragment.dataManager.getMessageListMore(
				String.valueOf(++fragment.pageNo),
				String.valueOf(fragment.pageSize), fragment.userInfo.getUserId(),
				fragment.messageType, fragment.handler);
	}
}
