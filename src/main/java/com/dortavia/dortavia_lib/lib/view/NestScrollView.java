/*
 * A ScrollView that enables nested scrolling, so its scrolls can be passed to a parent.
 */
package com.dortavia.dortavia_lib.lib.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.widget.ScrollView;

/**
 * ScrollView that takes part in nested scrolling, so it can sit inside a pull-to-refresh frame.
 */
public class NestScrollView extends ScrollView {

    public NestScrollView(Context context) {
        super(context);
        // Through ViewCompat this takes effect from API 21. Older platform versions leave a plain
        // ScrollView unchanged.
        ViewCompat.setNestedScrollingEnabled(this, true);
    }
}
