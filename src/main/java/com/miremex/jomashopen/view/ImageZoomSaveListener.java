/*
 * Saves the dialog's bitmap as a JPEG at quality 100 under "Dealapp/Picture/" appended to the SD
 * path. Each file gets a new name from ImageUtils.getTempFileName.
 */
package com.miremex.jomashopen.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.miremex.jomashopen.util.ImageUtils;
import com.miremex.jomashopen.util.PathUtil;
import com.miremex.jomashopen.util.UIHelper;

import java.io.IOException;

class ImageZoomSaveListener implements View.OnClickListener
{
	final ImageZoomDialog dialog;
	
	ImageZoomSaveListener(ImageZoomDialog dialog)
	{
		this.dialog=dialog;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v)
	{
		try
		{
			String saveDir=PathUtil.getSDPath()+"Dealapp/Picture/";

			String newFileName=saveDir+ImageUtils.getTempFileName()+".jpg";
			ImageUtils.saveImageToSD(dialog, newFileName, dialog.bitmap, 100);
			// The success toast shows the folder, not the full file name.
			UIHelper.ToastMessage(dialog, "保存成功,路径：" + saveDir);
			
		}
		catch (IOException e)
		{
			// Only an IOException is caught here; it leads to the failure toast.
			e.printStackTrace();
			UIHelper.ToastMessage(dialog, "保存失败");
		}
		
	}
	
}
