/*
 * Decorates an index-sticky RecyclerView with thin dividers between consecutive ordinary rows.
 * getItemOffsets reserves dividerHeight pixels under a row, and onDraw paints the divider into
 * that space. Both methods must therefore apply the same test: the row is not last, and neither it
 * nor the next row is an index row. The divider spans the list width minus the padding and the two
 * item margins.
 */
package com.dortavia.customermanager.fragment.apply.carinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortavia.customermanager.R;
import com.dortavia.indexlist.adapter.IndexStickyViewAdapter;
import com.dortavia.indexlist.entity.IndexStickyEntity;

/**
 * Draws a divider below each row when neither that row nor the next is an index row. The
 * divider is inset by the contact item margins.
 */
public class IndexStickyViewDecoration extends RecyclerView.ItemDecoration {

    /**
     * Resources are read once at construction; the one color drawable is reused, with new bounds,
     * for every row.
     */
    private final Drawable dividerDrawable;
    private final int dividerHeight;
    private final int leftMargin;
    private final int rightMargin;

    public IndexStickyViewDecoration(Context context) {
        dividerDrawable = new ColorDrawable(context.getResources()
                .getColor(R.color.divider_color));
        dividerHeight = context.getResources().getDimensionPixelSize(
                R.dimen.global_divider_size);
        leftMargin = context.getResources().getDimensionPixelSize(
                R.dimen.contact_item_left_margin);
        rightMargin = context.getResources().getDimensionPixelSize(
                R.dimen.contact_item_right_margin);
    }

    // 当前条目和下一条目都不是索引条目时，才在其下方留出分割线
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes the list's adapter is an IndexStickyViewAdapter; any other adapter fails this
        // cast.
        IndexStickyViewAdapter adapter = (IndexStickyViewAdapter) parent
                .getAdapter();
        if (adapter.getItemEntity(position).getItemType() != IndexStickyEntity.ITEM_TYPE_INDEX) {
            // The last row gets no offset, so there is never a trailing divider; with 5 items,
            // position 4 is skipped and position 3 checks position 4.
            if (position < adapter.getItemCount() - 1) {
                if (adapter.getItemEntity(position + 1).getItemType() != IndexStickyEntity.ITEM_TYPE_INDEX) {
                    outRect.set(0, 0, 0, dividerHeight);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Horizontal bounds are the same for all rows: width 1080, no padding and margins of 32 on
        // each side give a divider from x=32 to x=1048.
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        int childCount = parent.getChildCount();
        IndexStickyViewAdapter adapter = (IndexStickyViewAdapter) parent
                .getAdapter();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter.getItemEntity(position).getItemType() != IndexStickyEntity.ITEM_TYPE_INDEX) {
                if (position < adapter.getItemCount() - 1) {
                    if (adapter.getItemEntity(position + 1).getItemType() != IndexStickyEntity.ITEM_TYPE_INDEX) {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                                .getLayoutParams();
                        // The divider starts below the child's bottom margin and fills exactly the
                        // dividerHeight gap that getItemOffsets reserved.
                        int top = child.getBottom() + params.bottomMargin;
                        int bottom = top + dividerHeight;
                        dividerDrawable.setBounds(left, top, right, bottom);
                        dividerDrawable.draw(c);
                    }
                }
            }
        }
    }
}
