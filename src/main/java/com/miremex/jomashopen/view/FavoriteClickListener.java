package com.miremex.jomashopen.view;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener
{
	final NewDetailActivity activity;
	
	FavoriteClickListener(NewDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.vote();
	}
}
