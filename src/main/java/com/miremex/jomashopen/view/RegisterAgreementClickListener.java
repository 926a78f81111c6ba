/*
 * Opens the agreement screen when its view is tapped, starting AgreementActivity from the
 * registration activity it holds, without finishing that activity.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterAgreementClickListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AgreementActivity.class));
	}
}
