/*
 * Button that centers its left compound drawable and its text together as a single group by
 * shifting the whole canvas before the normal drawing.
 */
package com.dortavia.customermanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 水平居中icon自动和字样
 */
public class ButtonDrawableCenter extends AppCompatButton {
    public ButtonDrawableCenter(Context context) {
        super(context);
    }

    public ButtonDrawableCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonDrawableCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only index 0, the left drawable, is examined; top, right and bottom drawables are not
        // counted in the group width.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                TextPaint paint = getPaint();
                float textWidth = paint.measureText(getText().toString());
                float drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // The canvas shift centers the group in the view. For example, with a view 200
                // wide, text 80 wide, an icon 24 wide and padding of 8, the group is 112 wide and
                // the shift is (200 − 112) / 2 = 44.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
