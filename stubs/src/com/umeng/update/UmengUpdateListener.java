/*
 * Stand-in for the Umeng update SDK's listener interface, which no registry serves.
 */
package com.umeng.update;

public interface UmengUpdateListener {

	/** status 0: an update is available; any other status: none is. */
	void onUpdateReturned(int status, UpdateResponse response);
}
