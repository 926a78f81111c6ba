/*
 * Opens the detail screen for a clicked search result. It puts the item's id and title in a
 * Bundle, with collectcount 1 and bar title "Deal Detail", then resets the list's loading state.
 * When dataList is null or empty, a click shows a network-error toast instead.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.UIHelper;

class SearchHaiTaoItemClickListener implements AdapterView.OnItemClickListener
{
	final SearchViewHaiTaoFragment fragment;

	SearchHaiTaoItemClickListener(SearchViewHaiTaoFragment fragment)
	{
		this.fragment=fragment;
	}	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id)
	{
		
		// ignore clicks on the footer
		if (view!=fragment.footerView)
		{
			if (fragment.dataList!=null&&fragment.dataList.size()>0)
			{
				// position indexes dataList directly, so any list header rows would shift it.
				int infoId=fragment.dataList.get(position).getInfoID();
				String infoTitle=fragment.dataList.get(position).getInfoTitle();
				
				Bundle bundle=new Bundle();
				bundle.putInt("infoid", infoId);
				bundle.putString("infotitle", infoTitle);
				bundle.putInt("collectcount", 1);
				bundle.putString("bartitle", "Deal Detail");
				
				Intent intent=new Intent(fragment.getActivity(), NewDetailActivity.class);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
				// The list's loading flags are cleared on leaving, so load-more is not left
				// half-finished.
				fragment.listView.finishLoading();
				fragment.listView.setLoadingMore(false);
			}
			else
			{
				// With no data loaded, load-more is turned off and the user is told the network
				// failed.
				fragment.listView.setLoadingMore(false);
				UIHelper.ToastMessage(fragment.getActivity(), R.string.neterror);
			}
			
		}
	}
}
