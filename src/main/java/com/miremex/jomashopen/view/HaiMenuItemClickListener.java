/*
 * Handles a click on a channel menu cell: it shows the item's name as a toast, marks the cell as
 * selected, and sends a link to the fragment's forwardToMain. The menu URL and title decide the
 * link. A URL of "All" sends "caturl" with an empty value. Otherwise a title of "Catalogue" sends
 * "caturl" with the URL. Any other item sends "BrightUrl" with the URL.
 */
package com.miremex.jomashopen.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.miremex.jomashopen.util.UIHelper;

/**
 * description:海淘频道页——GridView菜单点击监听器类
 * 
 * 
 */
class HaiMenuItemClickListener implements AdapterView.OnItemClickListener
{
	final HaiMenuFragment fragment;
	
	HaiMenuItemClickListener(HaiMenuFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id)
	{
		
		UIHelper.showToast(fragment.getActivity(),
				fragment.menuList.get(position).getMenuName(), Toast.LENGTH_SHORT);
		
		// The adapter is told to redraw after the selection changes, so the highlight moves to the
		// clicked cell.
		fragment.adapter.setSelectedPosition(position);
		fragment.adapter.notifyDataSetChanged();
		
		fragment.toastMessage=fragment.menuList.get(position).getMenuName();
		
		if (fragment.menuList.get(position).getMenuUrl().equals("All"))
		{
			fragment.forwardToMain("caturl", "");
		}
		else
		{
			if (fragment.menuList.get(position).getMenuTitle().equals("Catalogue"))
				fragment.forwardToMain("caturl", fragment.menuList.get(position).getMenuUrl());
			else
				fragment.forwardToMain("BrightUrl", fragment.menuList.get(position).getMenuUrl());
		}
	}
}
