package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;

/**
 * Built on the main thread, so startMainActivity runs there. Any message, whatever its what value,
 * triggers it while the splash is not finishing yet, so Back and the delay thread start the main
 * screen once.
 */
class SplashHandler extends Handler {
    final SplashActivity activity;
    SplashHandler(SplashActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!activity.isFinishing())
            activity.startMainActivity();
    }
}
