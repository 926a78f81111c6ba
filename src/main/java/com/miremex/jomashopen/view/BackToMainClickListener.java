/*
 * Handles the detail screen's back button: starts MainActivity only when the app manager holds
 * none, then finishes the detail activity through that manager.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;

class BackToMainClickListener implements View.OnClickListener {

	final NewDetailActivity activity;
	
	BackToMainClickListener(NewDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.appManager.getActivity(MainActivity.class) == null) {
			activity.startActivity(new Intent(activity, MainActivity.class));
		}
		activity.appManager.finishActivity(activity);
	}

}
