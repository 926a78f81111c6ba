/*
 * Jumps the result list back to its first row on a click, using setSelection(0), which does not
 * scroll smoothly.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class SearchHaiTaoScrollTopListener implements View.OnClickListener
{
	final SearchViewHaiTaoFragment fragment;
	
	SearchHaiTaoScrollTopListener(SearchViewHaiTaoFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.listView.setSelection(0);
	}
}
