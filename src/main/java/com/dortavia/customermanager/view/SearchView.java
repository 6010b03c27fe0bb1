/*
 * Inflates a one-line search item layout into itself and exposes setText for its content TextView.
 */
package com.dortavia.customermanager.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortavia.customermanager.R;

public class SearchView extends LinearLayout {

    private TextView textView;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_my_search, this);

        textView = (TextView) findViewById(R.id.tv_my_content);
    }

    /**
     * Sets the text of tv_my_content; the null check covers a layout that has no view with that
     * id, in which case the call does nothing.
     */
    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
