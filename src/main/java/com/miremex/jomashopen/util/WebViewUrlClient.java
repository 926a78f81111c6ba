/*
 * Claims every navigation request as handled, so the WebView never loads a new URL.
 */
package com.miremex.jomashopen.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient
{

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		return true;
	}
	
}
