package com.miremex.jomashopen.view;

import android.view.View;

import com.miremex.library.widget.PullToRefreshView;

/**
 * 收到的评论回调函数 下拉刷新数据
 * 
 */
class UserReviewRefreshListener implements PullToRefreshView.OnRefreshListener
{
	final UserReviewFragment fragment;
	
	UserReviewRefreshListener(UserReviewFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshView view)
	{
		fragment.tipsView.setVisibility(View.GONE);
		fragment.listView.finishLoading();
		// Restarts at page 1, and load-more then asks for 2, 3 and so on through
		// getUserReceiveReviewMore.
		fragment.pageNo=1;
		fragment.dataManager.getUserReceiveReview(fragment.userInfo.getUserId(), fragment.pageNo+""
				, fragment.pageSize+"", fragment.handler);
	}
}
