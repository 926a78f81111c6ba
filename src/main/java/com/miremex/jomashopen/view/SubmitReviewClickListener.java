/*
 * Guards review submission on the detail screen. A logged-in user with at least 10 characters in
 * the review box triggers submitReview, shorter text gets a toast, and a logged-out user is
 * prompted to log in.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miremex.jomashopen.util.UIHelper;

class SubmitReviewClickListener implements View.OnClickListener{

	final NewDetailActivity activity;
	SubmitReviewClickListener(NewDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Logged-out users are sent to LoginActivity instead of submitting, and come back here.
		if (activity.userInfo.isLoggedIn()) {
			// length() counts characters, not words, so a review of 9 characters, spaces included,
			// is rejected.
			if (activity.reviewContentEdit.length()>=10) {
				activity.submitReview();
			} else {
				UIHelper.showToast(
						activity.getApplicationContext(),
						"Not less than 10 words", Toast.LENGTH_SHORT);
			}
		} else {
			UIHelper.ToastMessage(
					activity.getApplicationContext(),"Please Login");
			// The isfromdetailactivity extra marks that the login screen was opened from this
			// screen.
			activity.startActivity(new Intent(activity,LoginActivity.class).putExtra("isfromdetailactivity", true));
		}
	}

}
