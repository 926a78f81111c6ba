/*
 * Clears search history in three places: the "search_history" cache entry, the in-memory list and
 * the adapter shown on screen. The clear button is then hidden because there is nothing left to
 * clear.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class SearchHistoryClearListener implements View.OnClickListener
{
	final SearchBaseActivity activity;
	
	SearchHistoryClearListener(SearchBaseActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.cacheManager.remove("search_history");
		activity.searchHistory.clear();
		activity.historyAdapter.notifyDataSetChanged();
		activity.clearButton.setVisibility(View.GONE);
	}
}
