/*
 * Hands any download the web view starts to another app by firing a view intent for the download
 * URL; user agent, type and length are ignored.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class MallDownloadListener implements DownloadListener {

    final MallViewActivity activity;

    MallDownloadListener(MallViewActivity activity) {
        this.activity=activity;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException if no installed app can handle the
        // intent.
        activity.startActivity(intent);
    }
}
