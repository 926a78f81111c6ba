/*
 * Tracks page loads in the mall web view. When a page finishes, it hides the progress bar, lets
 * images load, and sets the back and forward buttons from the history. Links containing a fixed
 * marker go to another app, while other links show the progress bar and are left to the web view.
 * Load errors stop loading and show a network-error toast.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.LogUtils;

class MallWebViewClient extends WebViewClient {

    final MallViewActivity activity;


    MallWebViewClient(MallViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        activity.webView.getSettings().setBlockNetworkImage(false);

        if(this.activity.webView.canGoBack()) {
            // Drawable and clickability change together, so a greyed button does not respond to
            // taps.
            this.activity.backwardButton.setImageDrawable(this.activity.backwardDrawable);
            this.activity.backwardButton.setClickable(true);
        } else {
            this.activity.backwardButton.setImageDrawable(this.activity.backwardDisabledDrawable);
            this.activity.backwardButton.setClickable(false);
        }

        if(this.activity.webView.canGoForward()) {
            this.activity.forwardButton.setImageDrawable(this.activity.forwardDrawable);
            this.activity.forwardButton.setClickable(true);
        } else {
            this.activity.forwardButton.setImageDrawable(this.activity.forwardDisabledDrawable);
            this.activity.forwardButton.setClickable(false);
        }


        super.onPageFinished(view, url);
    }



    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.logInfo("url", url);
        // links to the app's own site are handed to an external viewer
        if(url.contains("deeplink.example")){
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK starts the viewer in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Returning true means the web view does not load this URL itself.
            return true;
        }
        // Shown for each link the web view loads itself; onPageFinished or onReceivedError hides it.
        activity.progressBar.setVisibility(View.VISIBLE);
        // The base method returns false, so the web view loads the link itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.progressBar.setVisibility(View.GONE);
        // Halts the rest of the failed load before the toast.
        activity.webView.stopLoading();
        UIHelper.ToastMessage(activity.getApplicationContext(), R.string.neterror);
    }
}
