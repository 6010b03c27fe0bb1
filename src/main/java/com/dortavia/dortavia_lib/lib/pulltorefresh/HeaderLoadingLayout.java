/*
 * Adds a last-updated line under the hint and words the hints for a pull-down refresh.
 * NO_MORE_DATA, like any other state without a case, shows the pull-down hint.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Header of a pull-down refresh, with the time of the last update under the hint.
 */
public class HeaderLoadingLayout extends LoadingLayout {

    private final TextView lastUpdatedView;

    public HeaderLoadingLayout(Context context) {
        super(context);
        lastUpdatedView = new TextView(context);
        // The line stays hidden until setLastUpdatedLabel receives a label that is not empty.
        lastUpdatedView.setVisibility(GONE);
        // content is the parent's column, which already holds the spinner and the hint, so this
        // line goes beneath them.
        content.addView(lastUpdatedView);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // A null or empty label hides the line.
        lastUpdatedView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        lastUpdatedView.setText("最后更新: " + label);
    }

    @Override
    protected CharSequence getHint(LoadingStates.State state) {
        switch (state) {
            case RELEASE_TO_REFRESH:
                return "松开刷新";
            case REFRESHING:
                return "正在刷新...";
            default:
                return "下拉刷新";
        }
    }
}
