/*
 * A handler tied to the main activity that adds no message handling of its own.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;

class MainHandler extends Handler {

    final MainActivity activity;


    MainHandler(MainActivity activity) {
        this.activity = activity;
    }
}
