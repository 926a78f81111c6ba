/*
 * Sleeps two seconds on its own thread, then sends message 0 to the splash activity's handler. An
 * interrupt prints the stack trace and sends the message sooner.
 */
package com.miremex.jomashopen.view;

class SplashDelayThread extends Thread {
    final SplashActivity activity;
    SplashDelayThread(SplashActivity activity){
        super();
        this.activity=activity;
    }

    @Override
    public void run() {

        super.run();
        try {
            // 延迟2s
            sleep(2000);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler.sendEmptyMessage(0);

    }
}
