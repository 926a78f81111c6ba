/*
 * Closes the review-and-message screen on tap by finishing UserReViewAndMessageActivty.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class UserReViewAndMessageBackListener implements View.OnClickListener {

	final UserReViewAndMessageActivty activity;

	UserReViewAndMessageBackListener(
			UserReViewAndMessageActivty userReViewAndMessageActivty) {
		activity = userReViewAndMessageActivty;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
