package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * The callback of an image load (com.lidroid.xutils.a), called on the main thread. As it is, it
 * shows the loaded bitmap or the failure image in the view; the app's callers override it to fade
 * the image in or to keep the bitmap.
 */
public class c<T extends View> {

	/** The load starts. */
	public void a(T container, String uri, com.lidroid.xutils.bitmap.c config) {
	}

	/** Progress of the load, total and current; the loader here never reports it. */
	public void a(T container, String uri, com.lidroid.xutils.bitmap.c config, long total,
			long current) {
	}

	/** The bitmap has loaded, from the memory cache or from the URI: shows it. */
	public void a(T container, String uri, Bitmap bitmap, com.lidroid.xutils.bitmap.c config,
			BitmapLoadFrom from) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
		}
	}

	/** The image has no URL or cannot be loaded: shows the failure image (null when none is set). */
	public void b(T container, String uri, Drawable failedDrawable) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(failedDrawable);
		} else {
			container.setBackground(failedDrawable);
		}
	}
}
