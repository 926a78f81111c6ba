package com.miremex.jomashopen.view;

import android.view.View;

class ShareClickListener implements View.OnClickListener
{
	final NewDetailActivity activity;
	
	ShareClickListener(NewDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.collect();
	}
}
