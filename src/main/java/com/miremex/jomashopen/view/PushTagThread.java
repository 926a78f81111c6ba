/*
 * Runs on its own thread to ensure push tags exist. When the stored tags read as empty, it adds
 * each default tag from the string-array resource, then registers tags through PushUtil.
 */
package com.miremex.jomashopen.view;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.PushUtil;

import java.util.Arrays;
import java.util.List;

class PushTagThread extends Thread {

    final MainActivity activity;


    PushTagThread(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        // no tags stored yet: fill in the default ones
        if ("".equals(this.activity.settings.getPushTags().toString())) {

            List<String> defaultTags = Arrays.asList(this.activity.getApplicationContext()
                    .getResources()
                    .getStringArray(R.array.defaultpushtag));

            // Tags are added one at a time in resource order.
            for (int i = 0; i < defaultTags.size(); i++) {
                this.activity.settings.addPushTag(defaultTags.get(i));
            }

        }

        // Runs whether or not defaults were just added.
        PushUtil.setTag(this.activity.getApplicationContext());
    }
}
