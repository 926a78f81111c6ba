/*
 * Copies the current title, URL and reason text from the activity's edit fields into the session,
 * then shows a confirmation toast. Nothing is validated, so empty fields are stored as empty
 * strings.
 */
package com.miremex.jomashopen.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.miremex.jomashopen.util.UIHelper;

class PostInfoSaveClickListener implements OnClickListener {
	final PostInfoActivity activity;

	PostInfoSaveClickListener(PostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getSession().setPostInfoTitle(
				activity.titleEdit.getText().toString());
		activity.getSession().setSourceUrl(
				activity.urlEdit.getText().toString());
		activity.getSession().setInfoContent(
				activity.reasonEdit.getText().toString());
		UIHelper.ToastMessage(activity.getApplicationContext(), "保存成功！");
	}



}
