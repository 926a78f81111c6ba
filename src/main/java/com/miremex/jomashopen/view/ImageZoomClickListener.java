/*
 * Opens ImageZoomDialog with the detail's main image URL under the "img_url" extra, reading the
 * activity's infoDetail at click time.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;

class ImageZoomClickListener implements View.OnClickListener {

	final NewDetailActivity activity;
	
	ImageZoomClickListener(NewDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ImageZoomDialog.class);
		intent.putExtra("img_url",
				activity.infoDetail.getMainImage());
		activity.startActivity(intent);
	}

}
