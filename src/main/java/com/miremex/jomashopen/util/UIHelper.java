/*
 * UI helpers shared across screens: an inline CSS block, the SDK level as a number, WebView setup
 * that enables JavaScript and exposes image and button listener objects to page scripts, a
 * WebViewClient that keeps the WebView from navigating, and toast display. Every toast method
 * reuses one static Toast, so a new message replaces the text of the one already shown instead of
 * stacking another toast.
 */
package com.miremex.jomashopen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;

public class UIHelper 
{
	/**
	 * Images are forced to 310px wide unless they carry border="0", which keeps their own width.
	 */
	public static final String WEB_STYLE = "<style>* {font-size:17px;line-height:26px;} p {color:#333;line-height:26px;} a {color:#3E62A6;text-decoration:none;} img{width:310px;} img[border=\"0\"] {width: auto;}pre {font-size:9pt;line-height:10pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;} a.tag {font-size:15px;text-decoration:none;background-color:#bbd6f3;border-bottom:2px solid #3E6D8E;border-right:2px solid #7F9FB6;color:#284a7b;margin:2px 2px 2px 0;padding:2px 4px;white-space:nowrap;}</style>";
	
	/**
	 * Parses Build.VERSION.SDK and falls back to 0 if the string is not a number.
	 */
	public static int getAndroidSDKVersion()
	{
		int version = 0;
		try
		{
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e)
		{
			
		}
		return version;
	}
	

	@SuppressLint("SetJavaScriptEnabled")
	public static void addWebImageShow(Context context, WebView wv)
	{
		// JavaScript must be on for page scripts to reach the two objects, which they see under
		// the names mWebViewImageListener and mWebViewButtonListener.
		wv.getSettings().setJavaScriptEnabled(true);
		wv.addJavascriptInterface(new WebImageClickListener(), "mWebViewImageListener");
		
		wv.addJavascriptInterface(new WebButtonClickListener(context), "mWebViewButtonListener");
	}

	public static WebViewClient getWebViewClient()
	{
		return new WebViewUrlClient();
	}

	public static void showUrlRedirect(Context context, String url)
	{
		try 
		{
			new URL(url);
		} catch (MalformedURLException e) 
		{
			e.printStackTrace();
		}
	}

	public static void ToastMessage(Context cont, String msg) 
	{
		if (cont != null && msg != null)
		{
			showToast(cont, msg, Toast.LENGTH_SHORT);
		}
	}

	public static void ToastMessage(Context cont, int msg)
	{
		// A resource id of 0 is treated as no message and nothing is shown.
		if (cont != null && msg != 0) 
		{
			showToast(cont, msg, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * time is passed straight through as the Toast duration, such as Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void ToastMessage(Context cont, String msg, int time)
	{
		if (cont != null && msg != null)
		{
			showToast(cont, msg, time);
		}
	}

	public static void showToast(Context context, String text, int duration) 
	{
		// The first call creates the shared toast with its context and duration; later calls only
		// change the text, so the context and duration of that first call stay in effect.
		if (toast == null) 
		{
			toast = Toast.makeText(context, text, duration);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
	
	public static void showToast(Context context, int text, int duration) 
	{
		if (toast == null)
		{
			toast = Toast.makeText(context, text, duration);
		} else 
		{
			toast.setText(text);
		}
		toast.show();
	}

	public static void showToast(Context context, String text) 
	{
		if (toast == null)
		{
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else 
		{
			toast.setText(text);
		}
		toast.show();
	}

	public static void showToast(Context context, int text) 
	{
		if (toast == null) 
		{
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else 
		{
			toast.setText(text);
		}
		toast.show();
	}
	
	/**
	 * Shared by all showToast overloads and null until the first toast is shown.
	 */
	private static Toast toast = null;
}
