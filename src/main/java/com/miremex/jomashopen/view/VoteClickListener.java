/*
 * Click listener that hands a tap on its view to vote on the NewDetailActivity given at
 * construction.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class VoteClickListener implements View.OnClickListener
{
	final NewDetailActivity activity;
	
	VoteClickListener(NewDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.vote();
	}
}
