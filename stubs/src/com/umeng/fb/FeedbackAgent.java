/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent, which no registry serves.
 * There is no feedback service or screen here: starting it says so in a toast.
 */
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Toast.makeText(context, "Feedback is not available here", Toast.LENGTH_SHORT).show();
	}
}
