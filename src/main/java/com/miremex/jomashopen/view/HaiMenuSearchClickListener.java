/*
 * Opens SearchBaseActivity from the fragment's activity when the search button is clicked, passing
 * no extras.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;

/**
 * description:海淘频道页——搜索按钮监听器类
 *
 *
 */
class HaiMenuSearchClickListener implements View.OnClickListener
{
	final HaiMenuFragment fragment;

	HaiMenuSearchClickListener(HaiMenuFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v)
	{

		Intent intent=new Intent(fragment.getActivity(), SearchBaseActivity.class);
		fragment.startActivity(intent);
	}

}
