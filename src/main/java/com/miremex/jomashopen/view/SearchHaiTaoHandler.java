package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.InfoListAdapter;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.model.InfoListModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

class SearchHaiTaoHandler extends Handler
{
	final SearchViewHaiTaoFragment fragment;
	
	SearchHaiTaoHandler(SearchViewHaiTaoFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Codes: 1 is no result, 2 starts a refresh, 5 means all loaded, 70 and 71 are first-page
		// results, 73 and 74 are load-more results.
		switch (msg.what)
		{
			
			// No result
			case 1:
				fragment.refreshView.onRefreshComplete();
				fragment.listView.setVisibility(View.GONE);
				fragment.tipsText.setVisibility(View.VISIBLE);
				fragment.listView.finishLoading();
				break;
			// Start refreshing
			case 2:
				// SearchHaiTaoDelayThread sends this code after its 500 ms pause.
				fragment.refreshView.startRefresh();
				
				break;
			// All loaded
			case 5:
				UIHelper.ToastMessage(fragment.getActivity(), "Loaded");
				
				// Stop refresh
				fragment.listView.showNoMore();
				fragment.listView.setLoadingMore(false);
				break;
			// First page loaded
			case 70:
				fragment.tempList=(ArrayList<InfoListModel>)msg.obj;
				// dataList aliases the list from msg.obj, so later appends in case 73 also change
				// that list.
				fragment.dataList=fragment.tempList;
				if (fragment.dataList!=null)
				{
					fragment.errorLayout.setVisibility(View.GONE);
					fragment.listAdapter=new InfoListAdapter(fragment.getActivity(),
							fragment.dataList);
					fragment.listView.setAdapter(fragment.listAdapter);
					Date d=new Date();
					DateFormat.getDateTimeInstance(
							DateFormat.SHORT, DateFormat.SHORT).format(d);
					fragment.refreshView.onRefreshComplete();
					fragment.listView.setVisibility(View.VISIBLE);
					// Set once a first page has been shown. Case 71 uses it to decide whether the
					// error layout appears.
					fragment.loading=true;
					
					// The header shows the first item's time, if any, with its space turned into a
					// newline.
					if (fragment.listView.getStickyHeader()!=null&&!fragment.dataList.isEmpty())
						((TextView)fragment.listView.getStickyHeader()).setText(fragment.dataList
								.get(0).getInfoTime().replace(" ", "\n"));
					
				}
				// finishLoading() runs even when the page is null.
				fragment.listView.finishLoading();
				break;
			// Refresh failed
			case 71:
				UIHelper.ToastMessage(fragment.getActivity(), R.string.neterror);
				fragment.refreshView.onRefreshComplete();
				// To check is there data
				if (!fragment.loading)
					fragment.errorLayout.setVisibility(View.VISIBLE);
				// Finish
				fragment.listView.setLoadingMore(false);
				fragment.listView.finishLoading();
				break;
			
			// More loaded
			case 73:
				fragment.tempList=(ArrayList<InfoListModel>)msg.obj;
				// dataList and listAdapter are created in case 70; a page that comes before it has no
				// list to join.
				if (fragment.dataList!=null)
					fragment.dataList.addAll(fragment.tempList);
				// memory management - discard prev data
				if (fragment.dataList!=null&&fragment.dataList.size()>1000)
					for (int i=0; i<fragment.pageSize; i++)
						fragment.dataList.remove(0);
				// notify change, finish loading
				if (fragment.listAdapter!=null)
					fragment.listAdapter.notifyDataSetChanged();
				fragment.listView.finishLoading();
				fragment.listView.setLoadingMore(false);
				break;
				
			// Load more failed
			case 74:
				UIHelper.ToastMessage(fragment.getActivity(), R.string.neterror);
				// The failed page is asked for again on the next load-more.
				fragment.page--;
				fragment.listView.finishLoading();
				fragment.listView.setLoadingMore(false);
				break;

			default:
				break;
		}
		
	}
	
}
