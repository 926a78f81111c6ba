/*
 * Click handler for the About screen: only while library logging is on, a click shows a toast with
 * the API host name from ApiConfig.
 */
package com.miremex.jomashopen.view;

import android.view.View;

import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.ApiConfig;
import com.miremex.library.LogUtils;

class AboutApiVersionListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutApiVersionListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With logging off the click does nothing.
        if (LogUtils.isLoggingEnabled()) {
            UIHelper.ToastMessage(activity.getApplicationContext(), "亲，示例应用当前API为：" + ApiConfig.getHostName());
        }

    }
}
