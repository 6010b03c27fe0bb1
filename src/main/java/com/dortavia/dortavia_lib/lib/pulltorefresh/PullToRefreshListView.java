/*
 * Puts a plain ListView under the pull-to-refresh base and reports its top and bottom edges from
 * the rows that are laid out. The list is created here without the attributes.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh around a plain ListView: pull down at the first row, pull up at the last.
 */
public class PullToRefreshListView extends PullToRefreshBase {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = (ListView) refreshableView;
        // An empty list counts as being at the top. Otherwise row 0 must be the first visible one,
        // with its top not scrolled above the list's top padding.
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = (ListView) refreshableView;
        int count = list.getChildCount();
        // An empty list counts as being at the end. Otherwise the adapter's last item must be
        // visible, and the bottom of the last child view must sit within the height minus the
        // bottom padding.
        return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
    }
}
