package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;

/**
 * Built on the main thread, so startMainActivity runs there. Any message, whatever its what value,
 * triggers it.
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
        activity.startMainActivity();
    }
}
