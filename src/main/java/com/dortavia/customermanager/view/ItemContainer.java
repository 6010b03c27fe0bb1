/*
 * Lays its children out in a fixed three-column grid. onMeasure sets this view's own height from
 * the child count and works out the column width, and onLayout places each child in its cell from
 * those cached values.
 */
package com.dortavia.customermanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;

public class ItemContainer extends LinearLayout {

    private int rowHeight;
    private int measuredWidth;
    private int measuredHeight;

    private int columnWidth;   //item默认的宽度
    private int horizontalSpacing = ScreenUtils.dipToPx(getContext(), 8F);  //水平间距
    private int verticalSpacing = ScreenUtils.dipToPx(getContext(), 8F);    //垂直间距
    private int verticalPadding = ScreenUtils.dipToPx(getContext(), 10F);    //垂直内边距
    private int childCount;

    public ItemContainer(Context context) {
        super(context);
    }

    public ItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        childCount = getChildCount();

        if (childCount > 0) {
            rowHeight = ScreenUtils.dipToPx(getContext(), 42F);
            // Height is one 42dp row per started group of three children, plus 10dp padding above
            // and below and 8dp between rows. Example: 7 children give (7 - 1) / 3 + 1 = 3 rows
            // and 2 gaps, so 3 * 42 + 2 * 10 + 2 * 8 = 162dp. The height spec from the parent is
            // ignored.
            measuredHeight = rowHeight * ((childCount - 1) / 3 + 1) + verticalPadding * 2 + verticalSpacing * ((childCount - 1) / 3);
            Logger.log("childHeight",  rowHeight + "");
        } else {
            measuredHeight = 0;
        }


        measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);    //控件最终宽度
        // Three columns between four horizontal spacings fill the width.
        columnWidth = (measuredWidth - horizontalSpacing * 4) / 3;

        //初始化孩子们的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //控件的最终宽高
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 每行三列，按行列位置摆放子控件
        for (int j = 0; j < childCount; j++) {
            View child = getChildAt(j);

            // Child j goes to column j % 3 and row j / 3, sized columnWidth by rowHeight whatever
            // it measured, using childCount from the last onMeasure. Example: j = 4 sits in column
            // 1, row 1, with left = columnWidth + 2 * horizontalSpacing and top = rowHeight +
            // verticalPadding + verticalSpacing.
            child.layout(columnWidth * (j % 3) + horizontalSpacing * (j % 3 + 1),
                    rowHeight * (j / 3) + verticalPadding + verticalSpacing * (j / 3),
                    columnWidth * (j % 3 + 1) + horizontalSpacing * (j % 3 + 1),
                    rowHeight * (j / 3 + 1) + verticalPadding + verticalSpacing * (j / 3));
        }
    }


}
