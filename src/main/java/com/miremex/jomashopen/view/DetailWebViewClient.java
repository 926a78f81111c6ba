/*
 * Routes link clicks inside the item detail web content. A URL on one of the three site hosts
 * whose last path segment is a number loads that item's detail in place through the data service,
 * with results going to the activity's detailHandler; every other URL, including site URLs without
 * a numeric end, opens in MallViewActivity titled with the current item title. Returning true
 * keeps the WebView itself from navigating.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miremex.library.LogUtils;

class DetailWebViewClient extends WebViewClient
{
	
	final NewDetailActivity activity;
	
	DetailWebViewClient(NewDetailActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
    public void onPageFinished(WebView view, String url)
	{
        super.onPageFinished(view, url);
        view.getProgress();
    }
	
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
    	LogUtils.logInfo("shouldOverrideUrlLoading", url);
    	if (url.contains("www.shop.example") || url.contains("haitao.shop.example") || url.contains("faxian.shop.example"))
    	{
    		// own site links end with the info id: load it in place, otherwise open in the mall view
    		int infoid = 0;
    		String[] strs = url.split("/");
    		
    		// String.split drops trailing empty strings, so both a URL ending in /123 and one
    		// ending in /123/ give 123.
    		String lastSegment = strs[strs.length - 1];
    		
    		try
    		{
    			infoid = Integer.parseInt(lastSegment);
	    		activity.dataService.getInfoDetail(infoid, activity.detailHandler);
	    		
    		} catch (NumberFormatException e) 
    		{
				e.printStackTrace();
				
				Bundle extras = new Bundle();
	    		extras.putString("url", url);
	    		extras.putString("title", activity.infoDetail.getInfoTitle());
	    		Intent intent = new Intent(activity, MallViewActivity.class);
		    	intent.putExtras(extras);
	    		activity.startActivity(intent);
			}
		} else 
		{
			Bundle extras = new Bundle();
    		extras.putString("url", url);
    		extras.putString("title", activity.infoDetail.getInfoTitle());
    		Intent intent = new Intent(activity, MallViewActivity.class);
    		intent.putExtras(extras);
    		activity.startActivity(intent);
		}
    	return true;
	}
}
