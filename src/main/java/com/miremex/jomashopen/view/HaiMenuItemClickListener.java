package com.miremex.jomashopen.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.model.MenuModel;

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
				((MenuModel)fragment.menuList.get(position)).getMenuName(), Toast.LENGTH_SHORT);
		
		// Highlights the tapped item before navigating.
		fragment.adapter.setSelectedPosition(position);
		fragment.adapter.notifyDataSetChanged();
		
		fragment.toastMessage=((MenuModel)fragment.menuList.get(position)).getMenuName();
		
		// getMenuUrl() must be non-null. "All" forwards an empty caturl, Catalogue entries pass
		// their URL as caturl, and every other entry uses BrightUrl.
		if (((MenuModel)fragment.menuList.get(position)).getMenuUrl().equals("All"))
		{
			fragment.forwardToMain("caturl", "");
		}
		else
		{
			if (((MenuModel)fragment.menuList.get(position)).getMenuTitle().equals("Catalogue"))
				fragment.forwardToMain("caturl", ((MenuModel)fragment.menuList.get(position)).getMenuUrl());
			else
				fragment.forwardToMain("BrightUrl", ((MenuModel)fragment.menuList.get(position)).getMenuUrl());
		}
	}
}
