/*
 * Opens the activity's review popup at the bottom of the screen and resets its submit button to a
 * clickable "Send".
 */
package com.miremex.jomashopen.view;

import android.view.Gravity;
import android.view.View;

/**
 * 展示评论框的按钮监听器
 *
 */
class ShowPopupClickListener implements View.OnClickListener{
	final NewDetailActivity activity;

	ShowPopupClickListener(NewDetailActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		// Does nothing when the popup has not been created or is already showing, so repeated taps
		// never show it twice.
		if(activity.reviewPopup!=null&&!activity.reviewPopup.isShowing()){
			//如果当前popup没有显示，显示它
			activity.reviewPopup.showAtLocation(view, Gravity.BOTTOM, 0,0);
			activity.reviewSubmitButton.setText("Send");
			activity.reviewSubmitButton.setClickable(true);
		}
	}
}
