package com.miremex.jomashopen.view;

import com.miremex.library.widget.MyListView;

class SysMessageLoadMoreListener implements MyListView.OnLoadMoreListener {

	final SysMessageFragment fragment;

	SysMessageLoadMoreListener(SysMessageFragment sysMessageFragment) {
		fragment = sysMessageFragment;
	}

	/**
	 * Increments page before the request, so the first load-more after a refresh asks for page 2;
	 * a failed request (74) takes it back. Numbers are sent as decimal strings.
	 */
	@Override
	public void onLoadMore(MyListView v) {
		fragment.dataManager.getMessageListMore(
				String.valueOf(++fragment.page),
				String.valueOf(fragment.pageSize),
				fragment.userInfo.getUserId(), fragment.messageType,
				fragment.handler);
	}
}
