/*
 * Retries the detail load after a network error by showing the loading page again, hiding the
 * error view and calling loadIntentData.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	final NewDetailActivity activity;
	
	RetryClickListener(NewDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.detailPageLayout.setVisibility(View.VISIBLE);
		activity.netErrorLayout.setVisibility(View.GONE);
		activity.loadIntentData();
	}
}
