/*
 * Opens the item's purchase page in MallViewActivity, with a redirect URL ending in the current
 * item's id and the item title as the page title. activity.infoDetail is read at click time, so
 * the detail must be loaded before the button is clicked.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class BuyClickListener implements View.OnClickListener
{
	final NewDetailActivity activity;
	
	BuyClickListener(NewDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Bundle extras = new Bundle();
		extras.putString("url", "http://go.shop.example/to/" + activity.infoDetail.getInfoID() + "/");
		extras.putString("title", activity.infoDetail.getInfoTitle());
		Intent buyIntent = new Intent(activity, MallViewActivity.class);
		buyIntent.putExtras(extras);
		activity.startActivity(buyIntent);
	}
}
