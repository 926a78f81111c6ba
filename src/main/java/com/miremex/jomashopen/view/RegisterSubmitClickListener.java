/*
 * Passes a tap on the submit control straight to validateAndRegister() on the registration
 * activity, adding no logic of its own.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterSubmitClickListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndRegister();
	}
}
