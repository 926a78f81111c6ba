/*
 * Starts a search from the search-results screen on a button click. Text that is not blank after
 * trimming is stored as the app's search keyword. performSearch then reads it back from the app,
 * and the raw text is saved to history. The keyboard is hidden only after a search, not for blank
 * input.
 */
package com.miremex.jomashopen.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.miremex.library.LogUtils;

/**
 * SearchButton监听器类
 *
 */
class SearchButtonClickListener implements View.OnClickListener
{
	final SearchActivity activity;
	
	SearchButtonClickListener(SearchActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		LogUtils.logInfo("searchbn", "click");
		if (!activity.searchEditText.getText().toString().trim().equals(""))
		{
			
			activity.app.setSearchKeyWord(activity.searchEditText.getText().toString());
			activity.performSearch(activity.app.getSearchKeyWord());
			activity.saveSearchHistory(activity.searchEditText.getText().toString());
			// 隐藏软件盘
			InputMethodManager imm=(InputMethodManager)activity.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			
		}
		
	}
	
}
