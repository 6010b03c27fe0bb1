/*
 * Abstract base for labelled rows with dividers. Its constructor calls three subclass hooks in a
 * fixed order and only builds the divider paint after them, so applyAttributes must set
 * dividerColor for the paint to use it. The abstract accessors give every row the same label, text
 * and divider interface.
 */
package com.dortavia.customermanager.view.validateedit;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Base of the loan form rows: a horizontal row that inflates the subclass layout, binds its views,
 * reads its attributes, then paints the dividers in dividerColor.
 */
public abstract class LabelTextRowLoan extends LinearLayout {

    /**
     * This colour is read once, when the constructor builds the paint. Changing it later does not
     * recolour dividerPaint.
     */
    protected int dividerColor;
    protected Paint dividerPaint;

    public LabelTextRowLoan(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutRes, initViews and applyAttributes run from this constructor, before the
        // subclass's own field initialisers. A value they store in a subclass field that has an
        // initialiser is overwritten afterwards.
        inflate(context, getLayoutRes(), this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initViews();
        applyAttributes(attrs);
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        // A ViewGroup skips onDraw by default; clearing this flag lets a subclass paint its
        // dividers there.
        setWillNotDraw(false);
    }

    protected abstract int getLayoutRes();

    protected abstract void initViews();

    protected abstract void applyAttributes(AttributeSet attrs);

    public abstract void setText(CharSequence text);

    public abstract CharSequence getText();

    public abstract void setLabel(String label);

    public abstract String getLabel();

    public abstract void setDividerIndent(int dividerIndent);

    public abstract void setDrawBottomDivider(boolean drawBottomDivider);

    public abstract void setDrawTopDivider(boolean drawTopDivider);
}
