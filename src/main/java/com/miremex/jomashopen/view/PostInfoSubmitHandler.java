/*
 * Handles the result message of a post submission: message code 39 counts as success, and any
 * other code counts as failure.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;

import com.miremex.jomashopen.util.UIHelper;

 class PostInfoSubmitHandler extends Handler {
	final PostInfoActivity activity;
	 PostInfoSubmitHandler(PostInfoActivity activity){
		 this.activity=activity;
	 }
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// On success the button is relabelled and made unclickable, which blocks a second submit;
		// failure leaves it usable for a retry.
		if (msg.what == 39) {
			UIHelper.ToastMessage(activity.getApplicationContext(), "提交成功！");
			activity.submitButton.setText("提交成功");
			activity.submitButton.setClickable(false);
		} else {
			UIHelper.ToastMessage(activity.getApplicationContext(), "提交失败，请稍后重试");
		}
	}
}
