/*
 * Adds no behaviour to ListView; it only gives the split page's list a type of its own.
 */
package com.dortavia.dortavia_lib.lib.view.verticalsplit;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a vertically split page (PullToRefreshListViewVertical).
 */
public class VerticalListView extends ListView {

    public VerticalListView(Context context) {
        super(context);
    }
}
