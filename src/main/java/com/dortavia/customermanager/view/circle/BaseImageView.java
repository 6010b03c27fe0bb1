/*
 * Draws the image clipped to a mask that subclasses supply through getBitmap. onDraw renders the
 * drawable into an off-screen ARGB bitmap the size of the view, composites the mask onto it with
 * DST_IN so only pixels under opaque mask pixels keep their alpha, and draws the result into a
 * saved layer. invalidate drops the cached composite and recycles the mask, so the next draw
 * rebuilds both; the layout editor gets plain ImageView drawing.
 */
package com.dortavia.customermanager.view.circle;

import android.annotation.SuppressLint;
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

import com.dortavia.dortavia_lib.lib.log.Logger;

import java.lang.ref.WeakReference;

public abstract class BaseImageView extends ImageView {
    private static final String LOG_TAG = BaseImageView.class.getSimpleName();
    /**
     * Under DST_IN each image pixel is kept scaled by the mask's alpha: a transparent mask pixel
     * clears it, an opaque one leaves it as is.
     */
    private static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Bitmap maskBitmap;
    /**
     * Weak, so the composite can be reclaimed between draws; onDraw rebuilds it whenever the
     * reference comes back empty.
     */
    private WeakReference<Bitmap> cachedBitmapRef;
    private Paint paint;
    protected Context context;

    public BaseImageView(Context context) {
        super(context);
        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public abstract Bitmap getBitmap();

    /**
     * The recycled mask stays in the field; onDraw's isRecycled check treats it as absent and asks
     * getBitmap for a new one.
     */
    @Override
    public void invalidate() {
        cachedBitmapRef = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
        } else {
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            try {
                Bitmap cachedBitmap = null;
                if (cachedBitmapRef != null) {
                    cachedBitmap = cachedBitmapRef.get();
                }

                if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        // Bitmap.createBitmap throws for a zero width or height, as before layout;
                        // the catch below logs it and nothing is drawn.
                        cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas cachedCanvas = new Canvas(cachedBitmap);
                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(cachedCanvas);
                        if (maskBitmap == null || maskBitmap.isRecycled()) {
                            maskBitmap = getBitmap();
                        }

                        paint.reset();
                        paint.setFilterBitmap(false);
                        paint.setXfermode(DST_IN_XFERMODE);
                        cachedCanvas.drawBitmap(maskBitmap, 0, 0, paint);
                        cachedBitmapRef = new WeakReference<>(cachedBitmap);
                    }
                }

                if (cachedBitmap != null) {
                    paint.setXfermode(null);
                    canvas.drawBitmap(cachedBitmap, 0, 0, paint);
                }
            } catch (Exception ex) {
                System.gc();
                Logger.error(LOG_TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), ex.toString()));
            } finally {
                // Runs in finally so the saveLayer above is balanced even when drawing throws.
                canvas.restoreToCount(sc);
            }
        }
    }
}
