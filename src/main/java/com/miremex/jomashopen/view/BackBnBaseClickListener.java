/*
 * Handles a back click by calling finishActivity with no argument on the activity's appManager,
 * rather than calling finish itself.
 */
package com.miremex.jomashopen.view;

import android.view.View;

/**
 * 返回按钮监听器类
 * 
 *
 */
class BackBnBaseClickListener implements View.OnClickListener
{
	final BackBnBaseActivity activity;
	
	BackBnBaseClickListener(BackBnBaseActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.appManager.finishActivity();

	}
}
