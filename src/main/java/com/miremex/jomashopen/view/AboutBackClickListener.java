/*
 * Ends the About screen on a back click by calling finish directly on the activity it holds.
 */
package com.miremex.jomashopen.view;

import android.view.View;

/**
 * 描述：关于页面返回按钮监听器类
 * 
 */

class AboutBackClickListener implements View.OnClickListener
{
	final AboutActivity activity;
	
	AboutBackClickListener(AboutActivity activity)
	{
		this.activity=activity;
		
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
	
}
