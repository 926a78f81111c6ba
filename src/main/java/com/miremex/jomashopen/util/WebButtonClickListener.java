/*
 * Bridges a button click reported from web content to the mall screen: it puts a redirect URL
 * built from the given id and the title into the extras and starts MallViewActivity.
 * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity, such as
 * the application context.
 */
package com.miremex.jomashopen.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miremex.jomashopen.listener.ButtonClickListener;
import com.miremex.jomashopen.view.MallViewActivity;

class WebButtonClickListener implements ButtonClickListener
{
	private final Context context;
	
	WebButtonClickListener(Context context)
	{
		this.context = context;
	}
	
	public void onButtonClick(String id, String title)
	{
		Bundle extras = new Bundle();
		// The id becomes the final path segment, followed by a slash.
		extras.putString("url", "http://go.shop.example/to/" + id + "/");
		extras.putString("title", title);
		Intent intent = new Intent(context, MallViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(extras);
		context.startActivity(intent);
	}
}
