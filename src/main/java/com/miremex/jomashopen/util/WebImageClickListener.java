/*
 * Image-click receiver for web content; its handler takes the clicked image URL and performs no
 * action.
 */
package com.miremex.jomashopen.util;

import com.miremex.jomashopen.listener.ImageClickListener;

class WebImageClickListener implements ImageClickListener
{
	public void onImageClick(String imgUrl)
	{
		
	}
}
