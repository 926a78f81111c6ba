/*
 * Thread that calls PushUtil.setTag with the application context, off the thread that starts it.
 */
package com.miremex.jomashopen.view;

import com.miremex.jomashopen.util.PushUtil;

class SetPushTagThread extends Thread {
    final PushTagActivity activity;

    SetPushTagThread(PushTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        PushUtil.setTag(activity.getApplicationContext());
    }
}
