package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Stands in for xUtils' (default) BitmapLoadCallBack under its obfuscated name. The three
 * a(...) overloads are onLoadStarted, onLoading and onLoadCompleted; b(...) is onLoadFailed.
 * Called on the main thread. Completed shows the bitmap, failed shows the failure image.
 */
public class c<T extends View> {

	/** onLoadStarted. */
	public void a(T container, String uri, com.lidroid.xutils.bitmap.c config) {
	}

	/** onLoading. */
	public void a(T container, String uri, com.lidroid.xutils.bitmap.c config, long total,
			long current) {
	}

	/** onLoadCompleted. */
	public void a(T container, String uri, Bitmap bitmap, com.lidroid.xutils.bitmap.c config,
			BitmapLoadFrom from) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
		}
	}

	/** onLoadFailed: shows the failure image (null when none is set). */
	public void b(T container, String uri, Drawable failedDrawable) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(failedDrawable);
		} else {
			container.setBackground(failedDrawable);
		}
	}
}
