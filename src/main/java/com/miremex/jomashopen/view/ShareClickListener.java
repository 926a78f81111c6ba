/*
 * Handles a tap on the share control of NewDetailActivity. When the activity holds a loaded
 * detail, it opens the system share chooser with the item's title, price and link as plain text,
 * then reports a "Share" analytics event.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;

import com.miremex.library.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ShareClickListener implements View.OnClickListener{

	final NewDetailActivity activity;
	ShareClickListener(NewDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Taps before the detail is loaded do nothing; userInfo is also read below, so it must be
		// non-null whenever infoDetail is.
		if (activity.infoDetail != null) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(
					Intent.EXTRA_TEXT,
					activity.infoDetail.getEngInfoTitle()
							+ " "
							+ activity.infoDetail.getEngPrice()
							+ "\n"
							+ activity.infoDetail.getInfoUrl());
			activity.startActivity(Intent
					.createChooser(intent, "Share"));
			HashMap<String, String> umengMap = new HashMap<String, String>();
			// One key lists the field names, and the value holds those fields comma-joined in the
			// same order.
			umengMap.put("username,clicktime,infoid,mallname,infotitle",
					activity.userInfo.getUsername()+","
							+ DateUtils.getCurrentDateTime()
							+ ","
							+ activity.infoDetail
									.getInfoID()
							+ ","
							+ activity.infoDetail
									.getMallName()
							+ ","
							+ activity.infoDetail
									.getEngInfoTitle());
			MobclickAgent.onEvent(activity.getApplicationContext(), "Share", umengMap);
	    }
	}

}
