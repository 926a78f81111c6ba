/*
 * Opens the BaoliaoShuoMingActivity screen from a PostInfoActivity whenever the view this listener
 * is attached to is clicked.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;

class BaoliaoDeclarationClickListener implements View.OnClickListener {
	final PostInfoActivity activity;

	BaoliaoDeclarationClickListener(PostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The activity serves as both the Intent context and the launcher, so no new-task flag is
		// needed.
		activity.startActivity(new Intent(activity,
				BaoliaoShuoMingActivity.class));
	}
}
