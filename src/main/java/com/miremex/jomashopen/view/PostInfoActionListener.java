/*
 * Forwards a click on the attached view to PostInfoActivity.submitPost, keeping no state besides
 * the activity.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class PostInfoActionListener implements View.OnClickListener {
	final PostInfoActivity activity;

	PostInfoActionListener(PostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitPost();
	}
}
