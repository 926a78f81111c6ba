/*
 * Waits half a second on a background thread, then sends message 2 to the fragment's handler. An
 * interrupted sleep still sends it, only sooner.
 */
package com.miremex.jomashopen.view;

import android.os.Message;

class UserMessageDelayThread extends Thread {

	final UserMessageFragment fragment;

	UserMessageDelayThread(UserMessageFragment userMessageFragment) {
		fragment = userMessageFragment;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 2;
		// This Thread was given no Runnable, so super.run() does nothing.
		super.run();
		try {
			Thread.sleep(500);
			fragment.handler.sendMessage(msg);
		} catch (InterruptedException e) {
			fragment.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
