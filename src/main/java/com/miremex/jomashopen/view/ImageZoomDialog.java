/*
 * Full-screen activity that loads the image named by the img_url intent extra into an ImageView,
 * with a back button and a save button. onCreate first sets up the bitmap loader from
 * BitmapLoader. It then calls initViews, which wires the buttons to ImageZoomCloseListener and
 * ImageZoomSaveListener, and finally loadImage, which starts the load. The save listener works
 * from the bitmap field, and that field stays null until the load callback has run.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;

import com.miremex.jomashopen.R;
import com.miremex.library.BitmapLoader;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class ImageZoomDialog extends Activity {
	com.lidroid.xutils.a bitmapUtils;
	private ImageView imageView;
	private Button backButton;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float scale = 1f;
	DisplayMetrics displayMetrics;
	private Button saveButton;
	Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_zoom_dialog);
		bitmapUtils = BitmapLoader.getBitmapUtils(getApplicationContext());
		bitmapUtils.a(R.color.transcolor);
		bitmapUtils.b(R.drawable.scrollerviewdefaultimage);
		// RGB_565 stores two bytes per pixel instead of four and keeps no alpha channel.
		bitmapUtils.a(Bitmap.Config.RGB_565);
		initViews();
		loadImage();
	}

	private void loadImage() {
		String imageUrl = getIntent().getStringExtra("img_url");	
		// The loaded image is kept in bitmap, which the save button writes.
		bitmapUtils.a(imageView, imageUrl, new com.lidroid.xutils.bitmap.callback.c<ImageView>() {
			@Override
			public void a(ImageView container, String uri, Bitmap loaded,
					com.lidroid.xutils.bitmap.c config, BitmapLoadFrom from) {
				// The superclass handling still runs before the Bitmap argument is kept in the
				// field.
				super.a(container, uri, loaded, config, from);
				bitmap = loaded;
			}
		});
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_iv);
		backButton.setOnClickListener(new ImageZoomCloseListener(this));
		imageView = (ImageView) findViewById(R.id.imagezoomdialog_image);
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new ImageZoomSaveListener(this));
	}

	

}
