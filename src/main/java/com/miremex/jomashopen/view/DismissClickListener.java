/*
 * Closes the detail activity's review popup on click, and does nothing when that popup is not
 * already showing.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

	final NewDetailActivity activity;
	DismissClickListener(NewDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.reviewPopup.isShowing()) {
			activity.reviewPopup.dismiss();
		}
	}

}
