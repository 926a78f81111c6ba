/*
 * Draws its image as an anti-aliased circle filled by a BitmapShader, optionally ringed by a
 * stroked border circle. Every setImage override turns the new image into a Bitmap and calls
 * updateShader, which recomputes both radii from the view size and border width and has
 * updateShaderMatrix scale and centre the bitmap over the inner square. onSizeChanged and
 * setBorderWidth trigger the same work, isReady and isPendingSetup defer it when it is requested
 * before setup runs, and onDraw only paints with the precomputed paints and radii.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.miremex.library.ResourceIds;

/**
* Description:圆形ImageView
*/

public class CircleImageView extends ImageView {

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.FIT_CENTER;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int BLACK = 0xFF000000;
    private final RectF borderInnerRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = BLACK;
    private int borderWidth = 0;
    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float borderRadius;
    private float imageRadius;
    /**
     * False while the ImageView super constructor runs, since setup sets it only afterwards; an
     * image set from layout attributes during that constructor then only marks isPendingSetup.
     */
    private boolean isReady;
    private boolean isPendingSetup;

    public CircleImageView(Context context) {
        super(context);
        setup();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attrArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CircleImageView, defStyle, 0);
        // The first styled attribute is read as the border width in pixels and the second as its
        // color, defaulting to 0 and black.
        borderWidth = attrArray.getDimensionPixelSize(0, 0);
        borderColor = attrArray.getColor(1, BLACK);
        attrArray.recycle();

        setup();
    }

    private void setup() {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        isReady = true;

        // Runs the shader work that updateShader deferred; the bitmap field has no initializer, so
        // a value stored during the super constructor is still there.
        if (isPendingSetup) {
            updateShader();
            isPendingSetup = false;
        }
    }

    /**
     * Always reports FIT_CENTER, because the shader matrix does its own scaling.
     */
    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(final ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        //绘制
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        if (borderWidth != 0) {
            // The stroke is centred on borderRadius, so its inner edge lands exactly at
            // imageRadius and its outer edge at half the smaller view side.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int old_w, final int old_h) {
        super.onSizeChanged(w, h, old_w, old_h);
        // Radii and the shader matrix depend on getWidth and getHeight, so they are rebuilt
        // whenever the size changes.
        updateShader();
    }

    /**
     * 获得颜色
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public int getBorderColor() {
        return borderColor;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void setBorderColor(final int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * 获得边框宽度
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public int getBorderWidth() {
        return borderWidth;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void setBorderWidth(final int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // Unlike a color change, a width change moves both radii and the image offset, so the full
        // recomputation runs.
        updateShader();
    }

    /**
     * Each setImage override refreshes the bitmap field from the new image before rebuilding the
     * shader, keeping what is drawn in step with getDrawable.
     */
    @Override
    public void setImageBitmap(final Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(final int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(final Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    private Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = null;
        try {
            // A ColorDrawable is rendered into a single pixel, which the clamped shader then
            // stretches across the whole circle.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (final OutOfMemoryError e) {
            bitmap = null;
        }

        return bitmap;
    }

    private void updateShader() {
        if (!isReady) {
            isPendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(bitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0f, 0f, getWidth(), getHeight());

        // Example: a 100 by 80 view with border 4 gives borderRadius min(38, 48) = 38; the inner
        // rectangle spans 4..96 by 4..76, so imageRadius = min(36, 46) = 36.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2f, (viewRect.width() - borderWidth) / 2f);

        borderInnerRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(borderInnerRect.height() / 2f, borderInnerRect.width() / 2f);

        updateShaderMatrix();
        invalidate();
    }

    //用来更新矩阵的
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Cross-multiplied aspect comparison: a bitmap relatively wider than the inner rectangle
        // is scaled to its height and centred horizontally, otherwise it is scaled to the width
        // and centred vertically, so it covers the area like a centre crop.
        if (bitmapWidth * borderInnerRect.height() > borderInnerRect.width() * bitmapHeight) {
            scale = borderInnerRect.height() / bitmapHeight;
            dx = (borderInnerRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = borderInnerRect.width() / bitmapWidth;
            dy = (borderInnerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Example: a 200 by 100 bitmap in a 92 by 72 inner rectangle with border 4 scales by 0.72
        // to 144 wide, dx is -26, (int)(-25.5) truncates to -25, and adding the border gives a
        // shift of -21.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

}
