/*
 * Starts a search on the results screen when Enter is pressed. The keyboard is hidden first, even
 * for blank input. Text that is not blank after trimming is stored as the app's search keyword,
 * searched with performSearch and saved to history.
 */
package com.miremex.jomashopen.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * SearchKeydown监听器类
 *
 */
class SearchKeyListener implements View.OnKeyListener
{
	final SearchActivity activity;
	
	SearchKeyListener(SearchActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// Enter comes as a down and an up event; only the down one searches.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// 隐藏软件盘
			InputMethodManager imm=(InputMethodManager)activity.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			
			// The window token comes from the focused view, so this needs a view to have focus.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
											
			if (!activity.searchEditText.getText().toString().trim().equals(""))
			{
				activity.app.setSearchKeyWord(activity.searchEditText.getText().toString());
				activity.performSearch( activity.app.getSearchKeyWord() );
				activity.saveSearchHistory( activity.searchEditText.getText().toString() );
			}
			
		}
		// The event is never consumed, so the field still handles Enter.
		return false;
	}
	
}
