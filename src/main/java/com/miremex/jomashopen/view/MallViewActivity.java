/*
 * Shows one mall page in a WebView, taking its url and title from the "url" and "title" extras of
 * the starting intent. onCreate loads the url, sets up the WebView, and hands page loading,
 * downloads and page chrome to MallWebViewClient, MallDownloadListener and MallChromeClient, each
 * built with this activity. The toolbar buttons and the back key drive the WebView's history, and
 * onDestroy detaches and destroys the WebView. The arrow buttons, WebView, progress bar, title and
 * the four arrow drawables sit in fields that other classes in the package can reach.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.library.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class MallViewActivity extends Activity implements View.OnClickListener {
	@ViewInject(R.id.mallview_back_iv)
	private ImageView backButton;
	@ViewInject(R.id.mallview_backward_iv)
	ImageView backwardButton;
	@ViewInject(R.id.mallview_forward_iv)
	ImageView forwardButton;
	@ViewInject(R.id.mallview_refresh_iv)
	private ImageView refreshButton;
	@ViewInject(R.id.mallview_browser_iv)
	private ImageView browserButton;
	@ViewInject(R.id.mallview_webview)
	WebView webView;
	@ViewInject(R.id.mallview_pgbar)
	ProgressBar progressBar;
	@ViewInject(R.id.mallview_title_tv)
	TextView titleView;
	Drawable backwardDrawable;
	Drawable forwardDrawable;
	Drawable backwardDisabledDrawable;
	Drawable forwardDisabledDrawable;
	/**
	 * The starting url; the browser button reopens this, not the page the user has moved to.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_mallview);
		ViewUtils.inject(this);
		backButton.setOnClickListener(this);
		backwardButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		browserButton.setOnClickListener(this);
		Resources resources = getApplicationContext().getResources();
		this.backwardDrawable = resources.getDrawable(R.drawable.backward_selector);
		this.backwardDisabledDrawable = resources.getDrawable(R.drawable.backwardunable);
		this.forwardDrawable = resources.getDrawable(R.drawable.forward_selector);
		this.forwardDisabledDrawable = resources.getDrawable(R.drawable.forwardunable);
		// The intent must carry extras, or this activity fails here.
		Bundle bundle = this.getIntent().getExtras();
		url = bundle.getString("url");
		String title = bundle.getString("title");
		titleView.setText(title);
		webView.loadUrl(url);
		LogUtils.logInfo("webstart", url);
		// 设置默认的缩放按钮大小,防止太大
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setPluginsEnabled(true);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		// Starts at 39 percent scale, together with the wide viewport set below.
		webView.setInitialScale(39);
		webSetting.setDefaultZoom(ZoomDensity.MEDIUM);
		webSetting.setDatabaseEnabled(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setBlockNetworkImage(true);
		// One private app directory serves as both the database path and the geolocation database
		// path.
		String dir = this.getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webSetting.setDatabasePath(dir);
		webSetting.setGeolocationEnabled(true);
		webSetting.setGeolocationDatabasePath(dir);
		webSetting.setDomStorageEnabled(true);
		webSetting.setPluginState(PluginState.ON_DEMAND);
		// 不跳系统Webview
		webView.setWebViewClient(new MallWebViewClient(this));
		// 浏览器下载
		webView.setDownloadListener(new MallDownloadListener(this));
		webView.setWebChromeClient(new MallChromeClient(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		// Each toolbar button is matched by its view id; any other view does nothing.
		switch (v.getId()) {
		case R.id.mallview_back_iv:
			this.finish();
			break;
		case R.id.mallview_backward_iv:
			webView.goBack();
			break;
		case R.id.mallview_forward_iv:
			webView.goForward();
			break;
		case R.id.mallview_refresh_iv:
			webView.reload();
			break;
		case R.id.mallview_browser_iv:
			Uri weburl = Uri.parse(this.url);
			Intent intent = new Intent(Intent.ACTION_VIEW, weburl);
			// NEW_TASK opens the viewer app in its own task, apart from this one.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first and closes the activity only on the first page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				this.finish();
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from its parent before it is cleared and destroyed; any
		// exception is swallowed, so teardown never stops the activity from closing.
		if (webView != null) {
			try {
				ViewGroup parent = (ViewGroup) webView.getParent();
				if (parent != null) {
					parent.removeView(webView);
				}
				webView.clearCache(true);
				webView.removeAllViews();
				webView.clearHistory();
				webView.destroy();
			} catch (Exception e) {
			}
		}
	}
}
