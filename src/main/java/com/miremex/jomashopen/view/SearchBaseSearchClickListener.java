/*
 * Runs the same search as the Enter key on a button click: non-blank text goes to openSearch and
 * saveSearchHistory, but the keyboard is left open.
 */
package com.miremex.jomashopen.view;

import android.view.View;

/**
 * SearchButton监听器类
 *
 */
class SearchBaseSearchClickListener implements View.OnClickListener
{
	final SearchBaseActivity activity;
	
	SearchBaseSearchClickListener(SearchBaseActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		
		if (!activity.searchEditText.getText().toString().trim().equals(""))
		{
			activity.openSearch(activity.searchEditText.getText().toString());
			activity.saveSearchHistory( activity.searchEditText.getText().toString() );
		}
		
	}
	
}
