/*
 * Passes the review list's load-more event to the activity's loadNextPage after logging it; the
 * listView argument is not used.
 */
package com.miremex.jomashopen.view;

import com.miremex.library.LogUtils;
import com.miremex.library.widget.MyListView;

/**
 * 描述:评论页面加载更多监听器类
 * 
 */
class ReviewLoadMoreListener implements MyListView.OnLoadMoreListener
{
	final ReviewActivity activity;
	
	ReviewLoadMoreListener(ReviewActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onLoadMore(MyListView listView)
	{
		
		LogUtils.logInfo("ReviewActivity", "loadingmore");
		activity.loadNextPage();
		
	}
}
