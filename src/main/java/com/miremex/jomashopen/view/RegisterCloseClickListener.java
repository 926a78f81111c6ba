/*
 * Handles a tap on the registration screen's close control by handing the closing step to the
 * activity's appManager.finishActivity().
 */
package com.miremex.jomashopen.view;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterCloseClickListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.appManager .finishActivity();
	}
}
