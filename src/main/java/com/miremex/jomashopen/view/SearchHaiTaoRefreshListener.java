/*
 * Reloads search results from the start on pull-to-refresh. It hides the no-result tip and ends
 * any footer loading state, then asks dataManager for page 1 with the fragment's filters. The
 * result goes to the fragment's handler.
 */
package com.miremex.jomashopen.view;

import android.view.View;

import com.miremex.library.widget.PullToRefreshView;

class SearchHaiTaoRefreshListener implements
		PullToRefreshView.OnRefreshListener
{
	final SearchViewHaiTaoFragment fragment;
	
	SearchHaiTaoRefreshListener(SearchViewHaiTaoFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshView view)
	{
		// The tip is hidden before the request, so a new result decides whether it shows again.
		fragment.tipsText.setVisibility(View.GONE);
		fragment.listView.finishLoading();
		// Resets to page 1 so load-more continues from 2. Refresh uses getInfoListEnglish, while
		// load-more uses getInfoListEnglishMore.
		fragment.page=1;
		fragment.dataManager.getInfoListEnglish(fragment.page, fragment.pageSize,
				fragment.loadThreshold, fragment.lastPosition,
				fragment.startPage, fragment.sortType, fragment.filterType,
				fragment.keyword, fragment.orderType,
				fragment.scrollState + "", fragment.handler);
	}
}
