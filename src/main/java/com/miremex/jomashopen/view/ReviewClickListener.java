/*
 * Opens ReviewActivity for the current item, passing its id as infoid and its review count as
 * reviewcount; infoDetail is read at click time, so the detail must already be loaded.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReviewClickListener implements View.OnClickListener
{
	final NewDetailActivity activity;
	
	ReviewClickListener(NewDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, ReviewActivity.class);
		Bundle extras = new Bundle();
		extras.putInt("infoid", activity.infoDetail.getInfoID());
		extras.putInt("reviewcount", activity.infoDetail.getInfoReview());
		intent.putExtras(extras);
		activity.startActivity(intent);
	}
}
