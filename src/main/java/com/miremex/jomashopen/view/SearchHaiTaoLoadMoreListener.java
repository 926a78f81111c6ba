/*
 * Requests the next page of search results from dataManager with the fragment's paging, sort,
 * filter and keyword state. The reply goes to the fragment's handler.
 */
package com.miremex.jomashopen.view;

import com.miremex.library.widget.MyListView;

class SearchHaiTaoLoadMoreListener implements MyListView.OnLoadMoreListener
{
	final SearchViewHaiTaoFragment fragment;
	
	SearchHaiTaoLoadMoreListener(SearchViewHaiTaoFragment fragment)
	{
		this.fragment=fragment;
	}
	
	/**
	 * scrollState is sent as a string by concatenating it with "".
	 */
	@Override
	public void onLoadMore(MyListView listView)
	{
		
		// page is incremented before the request, and the failure case 74 takes it back.
		fragment.dataManager.getInfoListEnglishMore(++fragment.page, fragment.pageSize,
				fragment.loadThreshold, fragment.lastPosition,
				fragment.startPage, fragment.sortType, fragment.filterType,
				fragment.keyword, fragment.orderType,
				fragment.scrollState + "", fragment.handler);
	}
}
