package com.miremex.jomashopen.view;

import com.miremex.library.widget.MyListView;

class UserCollectLoadMoreListener implements MyListView.OnLoadMoreListener {

	final UserCollectActivity activity;

	UserCollectLoadMoreListener(UserCollectActivity userCollectActivity) {
		activity = userCollectActivity;
	}

	/**
	 * Increments page before the request, so it names the next page not yet loaded; a failed
	 * request (38) takes it back.
	 */
	@Override
	public void onLoadMore(MyListView v) {
		activity.getProvider().getCollectInfoEnglish(
				++activity.page,
				activity.pageSize,
				activity.getSession().getUserId(),
				activity.loadCount,
				activity.handler);
	}
}
