/*
 * Shows a loaded Bitmap in an ImageView, fading it in from transparent over 500 ms when the source
 * is BitmapLoadFrom.URI and setting it directly otherwise.
 */
package com.miremex.library;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class FadeImageDisplayer extends com.lidroid.xutils.bitmap.callback.c<ImageView> {
	/**
	 * Static, so every instance and every fade uses this same transparent drawable as its first
	 * layer.
	 */
	private static final ColorDrawable transparentDrawable = new ColorDrawable(
			Color.TRANSPARENT);

	@Override
	public void a(ImageView container, String uri, com.lidroid.xutils.bitmap.c config,
			long total, long current) {

	}

	@Override
	public void a(ImageView container, String uri,
			Bitmap bitmap, com.lidroid.xutils.bitmap.c config, BitmapLoadFrom from) {
		// Only URI loads fade; any other BitmapLoadFrom value, including null, takes the direct
		// path.
		if (from == BitmapLoadFrom.URI) {
			showBitmapWithFade(container, bitmap);
		} else {
			container.setImageBitmap(bitmap);
		}
	}

	private void showBitmapWithFade(ImageView container, Bitmap bitmap) {
		TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] { transparentDrawable,
						new BitmapDrawable(container.getResources(), bitmap), });

		container.setImageDrawable(transitionDrawable);
		// startTransition fades the second layer in over the first, from transparent to the
		// bitmap, in 500 ms.
		transitionDrawable.startTransition(500);
	}

	@Override
	public void a(ImageView container, String uri, com.lidroid.xutils.bitmap.c config) {
		super.a(container, uri, config);
	}
	
	
}
