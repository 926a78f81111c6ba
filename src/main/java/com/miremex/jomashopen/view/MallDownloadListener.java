package com.miremex.jomashopen.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class MallDownloadListener implements DownloadListener {

    final MallViewActivity activity;

    MallDownloadListener(MallViewActivity paramMallViewActivity) {
        this.activity=paramMallViewActivity;
    }

    /**
     * Downloads are not saved in-app; the URL goes to whatever app handles ACTION_VIEW. MIME type,
     * size and other arguments are ignored.
     */
    public void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4,
                                long paramLong) {

        Uri uri = Uri.parse(paramString1);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
