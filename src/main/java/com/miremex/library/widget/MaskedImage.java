/*
 * Base for image views whose picture is cut to a shape supplied by the subclass's createMask.
 * onDraw draws the drawable into an offscreen layer, draws the mask over it with DST_IN so only
 * pixels under opaque mask areas remain, and then composites the layer onto the canvas.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
* Description:带遮罩的ImageView
*/
public abstract class MaskedImage extends ImageView {
    /**
     * DST_IN keeps the destination pixels scaled by the mask's alpha and discards the mask's
     * colors.
     */
    private static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Paint maskPaint;
    private Bitmap maskBitmap;

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onDraw(final Canvas canvas) {
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            // Saved before the layer so the catch block can unwind to this level even when
            // saveLayer itself succeeded.
            final int saveCount = canvas.getSaveCount();
            try {
                if (maskPaint == null) {
                    maskPaint = new Paint();
                    maskPaint.setFilterBitmap(false);
                    maskPaint.setXfermode(DST_IN_XFERMODE);
                }

                final int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                // Bounds are forced to the full view, so the image is stretched to fill it and the
                // scale type plays no part.
                drawable.setBounds(0, 0, getWidth(), getHeight());
                drawable.draw(canvas);

                // The mask is created on first draw and reused after, and rebuilt only if its
                // bitmap was recycled.
                if (maskBitmap == null || maskBitmap.isRecycled()) {
                    maskBitmap = createMask();
                }

                canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
                canvas.restoreToCount(sc);
            } catch (Exception ex) {
                canvas.restoreToCount(saveCount);
                System.out.println("Attempting to draw with recycled bitmap. View ID = ");
            }
        }
    }

    /**
     * 此方法应该创建一个遮罩位图。
     */
    public abstract Bitmap createMask();
}
