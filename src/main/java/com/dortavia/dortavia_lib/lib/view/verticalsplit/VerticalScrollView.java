/*
 * Adds no behaviour to ScrollView; it only gives the split page's scrolling part a type of its
 * own.
 */
package com.dortavia.dortavia_lib.lib.view.verticalsplit;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scrolling part of a vertically split page (PullToRefreshVerticalScrollView).
 */
public class VerticalScrollView extends ScrollView {

    public VerticalScrollView(Context context) {
        super(context);
    }
}
