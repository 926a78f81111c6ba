/*
 * Records which search tab was chosen in tabIndex. Only position 0 does more: if its fragment is
 * resumed, it receives the app's current search keyword.
 */
package com.miremex.jomashopen.view;

import android.widget.RadioGroup;

import com.miremex.jomashopen.adapter.FragmentTabAdapter;

/**
 * SetOnCheckedChangeListener for index.
 * 
 *
 */
class SearchTypeChangeListener extends FragmentTabAdapter.OnTabChangeListener
{
	final SearchActivity activity;
	
	SearchTypeChangeListener(SearchActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onTabChanged(RadioGroup group, int checkedId, int position)
	{
		
		activity.tabIndex=position;
		
		switch (position)
		{
			
			// 海淘页
			case 0:
				
				// The cast assumes fragments slot 0 holds a SearchViewHaiTaoFragment.
				SearchViewHaiTaoFragment sf=(SearchViewHaiTaoFragment)activity.fragments.get(0);
				// A fragment that is not resumed gets no keyword here.
				if (sf.isResumed())
					sf.setKeyword(activity.app.getSearchKeyWord());
				break;
		}
		
	}
}
