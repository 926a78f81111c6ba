package com.miremex.jomashopen.view;

import com.miremex.library.widget.MyListView;

/**
 * 描述:收到的评论回调函数 加载更多数据
 * 
 */
class UserReviewLoadMoreListener implements MyListView.OnLoadMoreListener
{
	final UserReviewFragment fragment;
	
	UserReviewLoadMoreListener(UserReviewFragment frag)
	{
		fragment=frag;
	}
	
	@Override
	public void onLoadMore(MyListView listView)
	{
		
		// pageNo is incremented before the request (a failed one, 74, takes it back), and both it
		// and pageSize are sent as strings.
		fragment.dataManager.getUserReceiveReviewMore(fragment.userInfo.getUserId(), (++fragment.pageNo)
				+"", fragment.pageSize+"", fragment.handler);
		
	}
}
