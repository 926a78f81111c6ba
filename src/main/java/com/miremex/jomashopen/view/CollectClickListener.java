/*
 * Click listener that hands a tap on its view to collect on the NewDetailActivity given at
 * construction.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class CollectClickListener implements View.OnClickListener
{
	final NewDetailActivity activity;
	
	CollectClickListener(NewDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.collect();
	}
}
