/*
 * Closes the search screen on a back click by passing the activity itself to its appManager's
 * finishActivity.
 */
package com.miremex.jomashopen.view;

import android.view.View;

/**
 * 返回按钮监听器类
 * 
 *
 */
class SearchBackClickListener implements View.OnClickListener
{
	final SearchActivity activity;
	
	SearchBackClickListener(SearchActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		
		// 结束当前Activity
		activity.appManager.finishActivity(activity);
	}
	
}
