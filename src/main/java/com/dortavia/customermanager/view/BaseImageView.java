/*
 * ImageView that draws its drawable clipped to the alpha of a mask bitmap supplied by the subclass
 * through getBitmap. onDraw renders the drawable into an off-screen ARGB bitmap and combines it
 * with the mask using DST_IN. The result is held through a weak reference, so it is rebuilt
 * whenever it has been collected or cleared. invalidate drops the cached result and recycles the
 * mask, which forces both to be made again on the next draw.
 */
package com.dortavia.customermanager.view;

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

import java.lang.ref.WeakReference;

/**
 * ImageView whose drawable is masked with the bitmap returned by {@link #getBitmap()}.
 */
public abstract class BaseImageView extends ImageView {
    private final static String tag = BaseImageView.class.getSimpleName();
    /**
     * DST_IN keeps the drawable's pixels only where the mask is opaque: each output alpha is the
     * drawable's alpha multiplied by the mask's alpha, so a mask pixel with alpha 0 erases that
     * pixel.
     */
    private static final Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    protected Context context;

    private Paint paint;
    /**
     * A weak reference lets the garbage collector reclaim the masked bitmap when memory is short;
     * onDraw treats a cleared reference as a cache miss and rebuilds the bitmap.
     */
    private WeakReference<Bitmap> cachedBitmap;
    private Bitmap maskBitmap;

    public BaseImageView(final Context context) {
        super(context);
        init(context);
    }

    public BaseImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void invalidate() {
        // Dropping the cache makes the next onDraw redraw the drawable, which picks up any change
        // to the drawable or to the view size.
        this.cachedBitmap = null;
        if (this.maskBitmap != null) {
            // The field still points to the recycled mask after this call, and onDraw checks
            // isRecycled so that it asks getBitmap for a fresh mask.
            this.maskBitmap.recycle();
        }
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
        // The layout editor preview skips masking and draws the plain drawable.
        if (this.isInEditMode()) {
            super.onDraw(canvas);
            return;
        }
        // The separate layer keeps the masked drawing isolated from what is already on the canvas;
        // restoreToCount in the finally block always pops it, even after an exception.
        int saveCount = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        try {
            Bitmap cache = null;
            if (this.cachedBitmap != null) {
                cache = this.cachedBitmap.get();
            }
            if (cache == null || cache.isRecycled()) {
                Drawable drawable = this.getDrawable();
                if (drawable != null) {
                    // The cache matches the current view size. With a width or height of 0,
                    // createBitmap throws, the catch block handles it, and nothing is drawn in
                    // that frame.
                    cache = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas cacheCanvas = new Canvas(cache);

                    drawable.setBounds(0, 0, this.getWidth(), this.getHeight());
                    drawable.draw(cacheCanvas);

                    if ((this.maskBitmap == null) || this.maskBitmap.isRecycled()) {
                        this.maskBitmap = this.getBitmap();
                    }
                    this.paint.reset();
                    this.paint.setFilterBitmap(false);
                    this.paint.setXfermode(maskXfermode);

                    // The mask is drawn at the origin without scaling, so only the part that
                    // overlaps the view area affects the result.
                    cacheCanvas.drawBitmap(this.maskBitmap, 0, 0, this.paint);
                    this.cachedBitmap = new WeakReference<>(cache);
                }
            }

            if (cache != null) {
                // The xfermode is cleared so that the finished bitmap is drawn normally over the
                // canvas instead of being masked a second time.
                this.paint.setXfermode(null);
                canvas.drawBitmap(cache, 0, 0, this.paint);
            }
        } catch(Exception e) {
            // Any exception from building or drawing the cache ends up here and only requests
            // garbage collection; the cache field keeps whatever value it had before the failure.
            System.gc();
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * This is called whenever no usable mask exists, and the bitmap it returns becomes owned by
     * this view, which recycles it in invalidate.
     */
    public abstract Bitmap getBitmap();
}
