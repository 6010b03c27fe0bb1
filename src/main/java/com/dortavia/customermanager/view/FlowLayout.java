/*
 * Arranges its children left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure adds up row widths and heights to size the layout when the size is
 * not exact. onLayout groups the children into rows again using the final width, then places each
 * row below the one before it. Children must carry MarginLayoutParams, which the
 * generateLayoutParams overrides ensure.
 */
package com.dortavia.customermanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    //每一行的View
    private List<List<View>> rows = new ArrayList<>();

    //记录每一行的高度
    private List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Every child gets MarginLayoutParams, so the casts in onMeasure and onLayout succeed.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a default size, which setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽度   控件用掉的宽度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //表示决定流式布局的高度
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int childRight = 0, childHeight = 0;
        int lineWidth = 0, lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            // Each child is measured against this layout's own specs before its size is read.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();

            // A GONE child takes no room.
            boolean gone = childView.getVisibility() == GONE;
            //得到childView实际需要占用的宽度
            int childWidth = gone ? 0 : childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;

            //在当前的childView实际需要占用的高度
            int currentChildHeight = gone ? 0 : childView.getMeasuredHeight() + layoutParams.topMargin +
                    layoutParams.bottomMargin;

            //如果加上当前宽度后 大于控件的宽度  就需要另起一行了
            if (childRight + childWidth > widthSize) {
                //更新记录的宽度！
                lineWidth = Math.max(lineWidth, Math.max(childRight, childWidth));

                // The wrapping child starts the new row, so the row width restarts at that child's
                // width, not zero.
                childRight = childWidth;

                childHeight += lineHeight;
                lineHeight = currentChildHeight;
            } else {// 没有到最右边，那么更新当前行的高度
                lineHeight = Math.max(lineHeight, currentChildHeight);
                childRight += childWidth;
            }

            //最后一个childView时 计入最后一行的宽度和高度
            if (i == childCount - 1) {
                // The last row is never closed by a wrap, so it is counted here. With no children,
                // the size stays 0 by 0.
                lineWidth = Math.max(lineWidth, childRight);
                childHeight += lineHeight;

            }

        }


        // The size from the spec is used only in EXACTLY mode. Otherwise the computed size is used
        // without being limited to the spec.
        int width = (widthMode == MeasureSpec.EXACTLY ? widthSize : lineWidth);

        int height = (heightMode == MeasureSpec.EXACTLY ? heightSize : childHeight);
        //再次的更新了记录的宽度和高度的值的 同时也就决定了当前的流式布局用掉了多少的空间
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();

        // Rows are rebuilt from the final width, which can differ from the width used in
        // onMeasure.
        int width = getWidth();

        int lineHeight = 0, lineWidth = 0;
        List<View> lineViews = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            //当换行的情况
            if (childWidth + layoutParams.leftMargin + layoutParams.rightMargin + lineWidth > width) {

                rowHeights.add(lineHeight);

                rows.add(lineViews);

                lineViews = new ArrayList<>();

                lineWidth = 0;
                lineHeight = 0;
            }

            //记录行宽和行高
            lineWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;

            lineHeight = Math.max(lineHeight, childHeight + layoutParams.topMargin + layoutParams.bottomMargin);

            lineViews.add(childView);
        }

        // The last row has no wrap to close it, so it is added here. With no visible children,
        // this adds a single empty row.
        rowHeights.add(lineHeight);
        rows.add(lineViews);

        //进行摆放
        int top = 0;

        int lineCount = rows.size();
        for (int i = 0; i < lineCount; i++) {
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);
            int inLeft = 0;
            childCount = lineViews.size();

            for (int j = 0; j < childCount; j++) {
                View childView = lineViews.get(j);
                //跳过GONE的View
                if (childView.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
                //计算childView的左上右下
                int lc = inLeft + layoutParams.leftMargin;
                int tc = top + layoutParams.topMargin;
                int rc = lc + childView.getMeasuredWidth();
                int dc = tc + childView.getMeasuredHeight();
                childView.layout(lc, tc, rc, dc);


                //叠加我当前的inLeft
                inLeft += childView.getMeasuredWidth() + layoutParams.rightMargin + layoutParams.leftMargin;

            }
            // Each row's top is the previous top plus the tallest child height of that row,
            // margins included.
            top += lineHeight;
        }
    }

}
