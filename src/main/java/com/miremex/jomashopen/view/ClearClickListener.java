/*
 * Resets the post form by blanking the title, URL and reason edit fields and clearing the matching
 * values held in the session, so both stay empty.
 */
package com.miremex.jomashopen.view;

import android.view.View;
import android.view.View.OnClickListener;

class ClearClickListener implements OnClickListener {
	final PostInfoActivity activity;

	ClearClickListener(PostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.titleEdit.setText("");
		activity.urlEdit.setText("");
		activity.reasonEdit.setText("");

		activity.getSession().setPostInfoTitle("");
		activity.getSession().setSourceUrl("");
		activity.getSession().setInfoContent("");

	}

}
