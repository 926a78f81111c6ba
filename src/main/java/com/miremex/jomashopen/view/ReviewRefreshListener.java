/*
 * Reloads the first page of reviews when pull-to-refresh fires by calling the activity's
 * loadFirstPage; the view argument is unused.
 */
package com.miremex.jomashopen.view;

import com.miremex.library.widget.PullToRefreshView;

class ReviewRefreshListener implements PullToRefreshView.OnRefreshListener
{
	final ReviewActivity activity;
	
	ReviewRefreshListener(ReviewActivity activity)
	{
		this.activity=activity;
	};
	
	@Override
	public void onRefresh(PullToRefreshView view)
	{
		activity.loadFirstPage();
	}
}
