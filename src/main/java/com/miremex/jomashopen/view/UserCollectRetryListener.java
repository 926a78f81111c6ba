/*
 * Retries the first page of the collection after a failure. It hides the error tip, shows the
 * loading bar and requests page 1 through getCollectInfo. The page is a local 1, so activity.page
 * keeps its value.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class UserCollectRetryListener implements View.OnClickListener {

	final UserCollectActivity activity;

	UserCollectRetryListener(UserCollectActivity userCollectActivity) {
		activity = userCollectActivity;
	}

	@Override
	public void onClick(View v) {
		int page = 1;
		activity.errorTipsView.setVisibility(View.GONE);
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.getProvider().getCollectInfo(
				page,
				activity.pageSize,
				activity.getSession().getUserId(),
				activity.loadCount,
				activity.handler);
	}
}
