/*
 * Retries a failed load by hiding the error layout and starting the pull-to-refresh, which then
 * runs the refresh listener's request.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class SearchHaiTaoRetryClickListener implements View.OnClickListener
{
	final SearchViewHaiTaoFragment fragment;
	
	SearchHaiTaoRetryClickListener(SearchViewHaiTaoFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.errorLayout.setVisibility(View.GONE);
		// Start loading cloud info
		fragment.refreshView.startRefresh();
		
	}
	
}
