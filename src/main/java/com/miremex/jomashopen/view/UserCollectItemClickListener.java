/*
 * Opens the detail screen for a tapped collection entry, passing its info id, its title and a
 * collect count of 1 in a Bundle to NewDetailActivity. Taps on the footer, or while the list is
 * null or empty, do nothing.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class UserCollectItemClickListener implements AdapterView.OnItemClickListener {

	final UserCollectActivity activity;

	UserCollectItemClickListener(UserCollectActivity userCollectActivity) {
		activity = userCollectActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (view.getId() == activity.listView.getFooterView().getId()
				|| activity.collectList == null
				|| activity.collectList.size() <= 0)
			return;

		// position indexes collectList directly, so list rows must line up one-to-one with
		// collectList entries.
		int infoid = activity.collectList.get(position).getInfoID();
		String infoTitle = activity.collectList.get(position).getInfoTitle();
		Bundle b = new Bundle();
		b.putInt("infoid", infoid);
		b.putString("infotitle", infoTitle);
		b.putInt("collectcount", 1);
		Intent intent = new Intent(activity, NewDetailActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
