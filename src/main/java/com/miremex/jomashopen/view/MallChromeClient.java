/*
 * Drives the mall web view's browser chrome. The page title goes to the title view, and loading
 * progress toggles the progress bar and lifts the network-image block. Database quotas are raised,
 * JavaScript alerts are confirmed without showing anything, and location requests go to the user
 * through a dialog. It shares the progress bar and the web view settings with MallWebViewClient,
 * which also hides the bar and unblocks images when a page finishes.
 */
package com.miremex.jomashopen.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class MallChromeClient extends WebChromeClient {

    final MallViewActivity activity;


    MallChromeClient(MallViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress bands: 100 hides the bar, 0–70 shows it, and 81–99 unblocks network images and
        // hides the bar. Values 71–80 change nothing, so 75 leaves the bar as it was.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else if (newProgress <= 70) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (newProgress > 80){
            activity.webView.getSettings().setBlockNetworkImage(false);
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExceededDatabaseQuota(String url,
                                        String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the estimated size: an estimate of 5 MB gives a quota of 10 MB.
        quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        // Confirming at once lets the page's script continue, and returning true tells WebView to
        // show no dialog of its own.
        result.confirm();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // The OK button, the cancel button and cancelling the dialog each answer the callback
        // once. The last false means the choice is not remembered.
        new AlertDialog.Builder(activity)
                .setMessage("Allow " + origin + " to access your location?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
