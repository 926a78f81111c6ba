/*
 * Closes the zoomed-image dialog when clicked by calling its finish method.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class ImageZoomCloseListener implements View.OnClickListener
{
	final ImageZoomDialog dialog;
	
	ImageZoomCloseListener(ImageZoomDialog dialog)
	{
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.finish();
	}
	
}
