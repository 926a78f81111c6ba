package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.c;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The image loader that the app calls by short names (BitmapUtils extends it, so one object serves
 * both types). Loads the image at a URL into a view: a memory cache, else a fetch and
 * BitmapFactory decode on a background thread, with the result set on the main thread. A result
 * for a view that has since been given another URL is dropped. Call it on the main thread.
 */
public class a {
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(3,
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable task) {
					Thread thread = new Thread(task, "BitmapUtils");
					thread.setDaemon(true);
					return thread;
				}
			});

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String uri, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	/** The latest URL asked for each view; main thread only. */
	private final Map<View, String> latestUris = new WeakHashMap<View, String>();
	private final com.lidroid.xutils.bitmap.c displayConfig = new com.lidroid.xutils.bitmap.c();
	private int loadingImage;
	private int failedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public a(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The drawable or colour shown in a view while its image loads. */
	public void a(int resId) {
		loadingImage = resId;
	}

	/** The drawable shown in a view whose image has no URL or cannot be loaded. */
	public void b(int resId) {
		failedImage = resId;
	}

	/** The config images are decoded with (the callers choose RGB_565). */
	public void a(Bitmap.Config config) {
		bitmapConfig = config;
	}

	/** Loads the image at uri into the view; the default callback shows it. */
	public <T extends View> void a(T container, String uri) {
		a(container, uri, new c<T>());
	}

	/**
	 * Loads the image at uri into the view and tells callBack: that the load starts, then the
	 * bitmap and where it came from, or the failure image.
	 */
	public <T extends View> void a(final T container, final String uri, final c<T> callBack) {
		latestUris.put(container, uri);
		callBack.a(container, uri, displayConfig);
		if (TextUtils.isEmpty(uri)) {
			callBack.b(container, uri, drawable(failedImage));
			return;
		}
		Bitmap cached = memoryCache.get(uri);
		if (cached != null) {
			callBack.a(container, uri, cached, displayConfig, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		Drawable loading = drawable(loadingImage);
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(loading);
		} else {
			container.setBackground(loading);
		}
		final Bitmap.Config config = bitmapConfig;
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(uri, config);
				if (bitmap != null) {
					memoryCache.put(uri, bitmap);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(latestUris.get(container))) {
							return;
						}
						if (bitmap != null) {
							callBack.a(container, uri, bitmap, displayConfig, BitmapLoadFrom.URI);
						} else {
							callBack.b(container, uri, drawable(failedImage));
						}
					}
				});
			}
		});
	}

	private Drawable drawable(int resId) {
		return resId == 0 ? null : context.getDrawable(resId);
	}

	/** Downloads and decodes the image; null when that fails. */
	private static Bitmap fetch(String uri, Bitmap.Config config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;
		try {
			InputStream in = new URL(uri).openStream();
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
