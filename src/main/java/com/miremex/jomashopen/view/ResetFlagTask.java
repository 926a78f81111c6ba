/*
 * Timer task that sets MainActivity's static isExitPending flag back to false when it fires.
 */
package com.miremex.jomashopen.view;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {

    final MainActivity activity;


    ResetFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MainActivity.isExitPending = false;
    }
}
