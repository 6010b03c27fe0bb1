/*
 * Supplies the footer's hint for each state. Any state without its own case, NONE and RESET
 * included, gets the pull-up hint.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

import android.content.Context;

/**
 * Footer of a pull-up load; in the NO_MORE_DATA state it tells that every row is shown.
 */
public class FooterLoadingLayout extends LoadingLayout {

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getHint(LoadingStates.State state) {
        // LoadingLayout's constructor calls this with RESET before this class's constructor body
        // has run, so it must rely only on its argument.
        switch (state) {
            case RELEASE_TO_REFRESH:
                return "松开加载更多";
            case REFRESHING:
                return "正在加载...";
            case NO_MORE_DATA:
                return "没有更多数据了";
            default:
                return "上拉加载更多";
        }
    }
}
