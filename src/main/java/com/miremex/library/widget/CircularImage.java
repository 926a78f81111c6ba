/*
 * Supplies MaskedImage with a mask that is an anti-aliased opaque oval filling the view's full
 * width and height, so the image shows as a circle in a square view and as an ellipse otherwise.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Description:圆形Image
 */
public class CircularImage extends MaskedImage {
    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        final Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(mask);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Only alpha matters under the DST_IN mode MaskedImage uses, so black just means fully
        // opaque; pixels outside the oval stay transparent and are cut away.
        paint.setColor(Color.BLACK);
        final float w = getWidth();
        final float h = getHeight();
        canvas.drawOval(new RectF(0, 0, w, h), paint);
        return mask;
    }

}
