/*
 * Waits 500 ms on its own thread, then sends message 2 to the fragment's handler. The message is
 * also sent if the sleep is interrupted.
 */
package com.miremex.jomashopen.view;

import android.os.Message;

class SearchHaiTaoDelayThread extends Thread
{
	final SearchViewHaiTaoFragment fragment;
	
	SearchHaiTaoDelayThread(SearchViewHaiTaoFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void run()
	{
		// A new Message is built for each run, since one Message may be sent only once.
		Message msg=new Message();
		// start refreshing after the delay
		msg.what=2;
		super.run();
		try
		{
			sleep(500);
			fragment.handler.sendMessage(msg);
		}
		catch (InterruptedException e)
		{
			fragment.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
	
}
