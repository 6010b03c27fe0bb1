/*
 * Horizontal row with a label, a value, optional icons or arrow, and optional top and bottom
 * divider lines. The constructor inflates getLayoutRes, binds children by id, reads XML
 * attributes, and then builds the divider paint; subclasses can change the layout and the binding.
 * Divider flags, indent and colour come from attributes. Drawing is enabled only when a divider is
 * wanted. With no attributes, as from the code-only constructor, both dividers stay off and
 * dividerColor stays 0.
 */
package com.dortavia.dortavia_lib.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortavia.dortavia_lib.R;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;

public class LabelTextRow extends LinearLayout {

    private TextView labelView;//标签
    private TextView label1;//标签1
    private TextView valueView;//值
    private ImageView startImage;

    public LabelTextRow(Context context) {
        this(context, null);
    }

    public LabelTextRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutRes runs from the constructor, before any subclass field initialisers, so
        // overrides must return a value that does not depend on their own fields.
        View.inflate(context, getLayoutRes(), this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The minimum height and the horizontal padding come from dimension resources; vertical
        // padding is forced to 0.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.label_row_height));
        int padding = getResources().getDimensionPixelOffset(R.dimen.public_content_edit_padding);
        setPadding(padding, 0, padding, 0);
        bindViews();
        applyAttributes(attrs);
        initPaint();
        // A ViewGroup skips onDraw unless this flag is cleared. It must come after
        // applyAttributes, which sets both divider flags.
        setWillNotDraw(!(drawBottomDivider || drawTopDivider));
    }

    protected int getLayoutRes() {
        return R.layout.base_label_text_row;
    }

    protected void bindViews() {
        labelView = (TextView) findViewById(R.id.row_label);
        label1 = (TextView) findViewById(R.id.row_label1);
        valueView = (TextView) findViewById(R.id.row_value);
        startImage = (ImageView) findViewById(R.id.iv_row_start);
        // The selector background is applied only when XML or a style gave none, since super has
        // already applied the background attribute.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.selector_item_click);
        }
    }

    public TextView getLabel1() {
        return label1;
    }

    /**
     * Only replaces the field; the given view is not added to this layout, and the inflated one
     * stays.
     */
    public void setLabel1(TextView label1) {
        this.label1 = label1;
    }

    protected void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Recycled at the end of this block; the array must not be used after that.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LabelTextRow);
            CharSequence label = typedArray.getText(R.styleable.LabelTextRow_labelText);
            labelView.setText(label);
            int defaultValueColor = getResources().getColor(R.color.color_999);
            int valueColor = typedArray.getColor(R.styleable.LabelTextRow_labelValueColor, defaultValueColor);
            valueView.setTextColor(valueColor);
            CharSequence value = typedArray.getText(R.styleable.LabelTextRow_labelValue);
            valueView.setText(value);
            // Defaults to true, which keeps the layout's own gravity; false forces left alignment.
            boolean valueRight = typedArray.getBoolean(R.styleable.LabelTextRow_labelValueRight, true);
            if (!valueRight) {
                valueView.setGravity(Gravity.LEFT);
            }
            boolean showArrow = typedArray.getBoolean(R.styleable.LabelTextRow_labelArrows, false);
            if (showArrow) {
                // An explicit arrow drawable wins. Otherwise the default arrow is used, in both
                // cases at intrinsic size.
                int resId = typedArray.getResourceId(R.styleable.LabelTextRow_labelArrowDrawble, -1);
                if (resId != -1) {
                    valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resId), null);
                } else {
                    valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                }
            }
            int labelExactlyWidth = typedArray.getDimensionPixelSize(R.styleable.LabelTextRow_labelExactlyWidth, -1);
            if (labelExactlyWidth != -1)
                labelView.getLayoutParams().width = labelExactlyWidth;
            // getDimension already returns pixels, so COMPLEX_UNIT_PX avoids scaling the size a
            // second time. -1 marks the attribute as absent.
            float size = typedArray.getDimension(R.styleable.LabelTextRow_labelTextSize, -1);
            if (size != -1) {
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            size = typedArray.getDimension(R.styleable.LabelTextRow_labelValueSize, -1);
            if (size != -1) {
                valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            int textColor = typedArray.getColor(R.styleable.LabelTextRow_labelTextColor, -1);
            if (textColor != -1)
                labelView.setTextColor(textColor);

            // Re-reads the value colour read above; -1 again marks absent.
            textColor = typedArray.getColor(R.styleable.LabelTextRow_labelValueColor, -1);
            if (textColor != -1)
                valueView.setTextColor(textColor);

            int resId = typedArray.getResourceId(R.styleable.LabelTextRow_labelIcon, -1);
            if (resId != -1) {
                labelView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
            }
            // Applied after labelIcon, so when both are given this 20 dp square icon replaces it.
            // It is skipped in the layout preview.
            resId = typedArray.getResourceId(R.styleable.LabelTextRow_labelScaleIcon, -1);
            if (resId != -1 && !isInEditMode()) {
                Drawable drawable = getResources().getDrawable(resId);
                int width = ScreenUtils.dipToPx(getContext(), 20);
                drawable.setBounds(0, 0, width, width);
                labelView.setCompoundDrawables(drawable, null, null, null);
            }

            // Defaults: bottom line on, top line off, no indent. The colour falls back to the
            // line_color resource.
            drawBottomDivider = typedArray.getBoolean(R.styleable.LabelTextRow_labelBottomDivider, true);
            drawTopDivider = typedArray.getBoolean(R.styleable.LabelTextRow_labelTopDivider, false);
            dividerIndent = typedArray.getDimensionPixelSize(R.styleable.LabelTextRow_labelDividerIndent, 0);
            textColor = typedArray.getColor(R.styleable.LabelTextRow_labelDividerColor, -1);
            if (textColor != -1)
                dividerColor = textColor;
            else
                dividerColor = getResources().getColor(R.color.line_color);
            typedArray.recycle();
        }

    }

    public void setShowStart(boolean b) {
        // GONE rather than INVISIBLE, so the image gives up its space in the row.
        if (b) startImage.setVisibility(VISIBLE);
        else startImage.setVisibility(View.GONE);
    }

    public TextView getLabelView() {
        return labelView;
    }

    public TextView getValueView() {
        return valueView;
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    public void setText(CharSequence value) {
        valueView.setText(value);
    }

    public void setTextColor(int color) {
        valueView.setTextColor(color);
    }

    /**
     * Returns the value text, not the label.
     */
    public CharSequence getText() {
        return valueView.getText();
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public TextView getLabelTv() {
        return labelView;
    }

    /**
     * Takes effect on the next draw.
     */
    public void setDividerIndent(int dividerIndent) {
        this.dividerIndent = dividerIndent;
    }

    //分割线相关
    public int dividerColor;//分割线颜色, 注意可能需要在绘制前进行配置
    /**
     * Its colour is copied from dividerColor once, in initPaint. Later writes to dividerColor do
     * not reach it unless setColor is called again.
     */
    protected Paint dividerPaint;//分割线画笔
    private int dividerIndent = 0;//分割线左缩进
    private boolean drawBottomDivider;//是否绘制底部分割线,默认绘制
    private boolean drawTopDivider;//是否绘制顶部分割线,默认不绘制

    private void initPaint() {
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    public void setDrawBottomDivider(boolean drawBottomDivider) {
        this.drawBottomDivider = drawBottomDivider;
    }

    public void setDrawTopDivider(boolean drawTopDivider) {
        this.drawTopDivider = drawTopDivider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bottom line sits at height minus 1 so it lands inside the view; at height 48 it is drawn
        // at y 47, starting at dividerIndent.
        if (drawBottomDivider)
            canvas.drawLine(dividerIndent, getHeight() - 1, getRight(), getHeight() - 1, dividerPaint);
        // The top line has no indent and runs along y 0.
        if (drawTopDivider)
            canvas.drawLine(0, 0, getRight(), 0, dividerPaint);
    }

    public void setLabelIcon(int iconId) {
        Drawable drawable = getResources().getDrawable(iconId);
        int width = ScreenUtils.dipToPx(getContext(), 20);
        // Forced to a 20 dp square whatever the drawable's own size; it replaces any left icon on
        // the label.
        drawable.setBounds(0, 0, width, width);
        labelView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 可对右侧图标进行重置
     *
     * @param iconId 0,-1为不显示图标
     */

    public void setArrowIcon(int iconId) {
        // 0 or -1, indeed any value up to 0, clears all four of the value view's compound
        // drawables, not just the right one.
        if (iconId > 0) {
            Drawable drawable = getResources().getDrawable(iconId);
            int width = ScreenUtils.dipToPx(getContext(), 20);
            drawable.setBounds(0, 0, width, width);
            valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
