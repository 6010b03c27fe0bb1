/*
 * Builds its own view tree in code: a centred vertical column holding a small spinner and a hint
 * text, inside a full-width frame. setState is the only place the state changes. It shows the
 * spinner only while REFRESHING and asks the subclass for the hint, so the header and the footer
 * differ only in getHint and in what they add to content.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The strip shown above or below the refreshable view: a spinner while loading and a hint text for
 * each state, which the header and footer word differently.
 */
public abstract class LoadingLayout extends FrameLayout {

    protected final LinearLayout content;
    protected final ProgressBar progressBar;
    protected final TextView hintView;
    /**
     * NONE is replaced by RESET before the constructor returns.
     */
    private LoadingStates.State state = LoadingStates.State.NONE;

    public LoadingLayout(Context context) {
        super(context);
        // 12 dp converted to pixels. For example, a density of 2.0 gives 24 px of padding at the
        // top and the bottom.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        content.addView(progressBar);
        content.addView(hintView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This runs inside the constructor, so the subclass's getHint is called before the
        // subclass constructor body. Both subclass overrides of getHint use only their argument.
        setState(LoadingStates.State.RESET);
    }

    public void setState(LoadingStates.State state) {
        this.state = state;
        progressBar.setVisibility(state == LoadingStates.State.REFRESHING ? View.VISIBLE : View.GONE);
        hintView.setText(getHint(state));
    }

    public LoadingStates.State getState() {
        return state;
    }

    /**
     * A disabled strip keeps its place but shows nothing.
     */
    public void setLoadingEnabled(boolean enabled) {
        content.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Empty by default and overridden only by the header, so a footer ignores the label.
     */
    public void setLastUpdatedLabel(CharSequence label) {
    }

    protected abstract CharSequence getHint(LoadingStates.State state);
}
