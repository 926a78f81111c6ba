/*
 * Toggles a TextView between its starting measured height and the height of all its lines,
 * stepping 10 px every 2 ms through Handler messages. One static handler is kept, so once a run
 * finishes, calling animate again on the same view runs the other way, while a different view gets
 * a fresh handler.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class TextHeightAnimator {
	private static HeightAnimationHandler activeAnimator;

	public static void animate(TextView textView) {
		if (activeAnimator == null
				|| (activeAnimator != null && activeAnimator.textView != textView)) {
			// Handler() binds to the calling thread's Looper, so animate must run on a thread that
			// has one, such as the UI thread.
			activeAnimator = new HeightAnimationHandler(textView);
		}

		activeAnimator.sendEmptyMessage(1);
	}

	private static class HeightAnimationHandler extends Handler {
		private TextView textView;
		private boolean expanded;
		private int initialHeight;
		private int targetHeight;
		private int currentHeight;
		private int heightStep = 10;
		private int delayMillis = 2;

		HeightAnimationHandler(TextView textView) {
			this.textView = textView;
			initialHeight = textView.getMeasuredHeight();
			targetHeight = textView.getLineCount() * textView.getLineHeight();
		}

		@Override
		public void handleMessage(Message msg) {
			currentHeight = textView.getMeasuredHeight();
			if (!expanded) {
				// Example: with initial 60 and target 200, the steps go 60, 70, …, 190; 190 is not
				// below 190, so the height snaps to 200 and expanded flips.
				if (currentHeight < targetHeight - heightStep) {
					textView.setHeight(currentHeight + heightStep);
					sendEmptyMessageDelayed(1, delayMillis);
				} else if(currentHeight < targetHeight) {
					textView.setHeight(targetHeight);
					expanded = !expanded ? true : false;
				}
			} else {
				if (currentHeight > initialHeight + heightStep) {
					textView.setHeight(currentHeight - heightStep);
					sendEmptyMessageDelayed(1, delayMillis);
				} else {
					textView.setHeight(initialHeight);
					expanded = !expanded ? true : false;
				}
			}
		}
	}
	
	
}
