/*
 * Repeats a past search when a history row is clicked: the row position picks the term from
 * searchHistory, and openSearch runs it.
 */
package com.miremex.jomashopen.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 描述:搜索历史点击回调函数
 *
 */
class SearchBaseItemClickListener implements AdapterView.OnItemClickListener
{
	final SearchBaseActivity activity;
	
	SearchBaseItemClickListener(SearchBaseActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		
		// position must match searchHistory's order, so the list must show exactly those items in
		// that order.
		activity.openSearch(activity.searchHistory.get(position));
	}
}
