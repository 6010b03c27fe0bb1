/*
 * Wraps the title, left and right TextViews found under a root view. The constructor looks the
 * three views up once and installs the default back action, so a new bar already goes back when
 * the left view is tapped. Later calls only change text, visibility, icons and listeners on those
 * cached views.
 */
package com.dortavia.dortavia_lib.lib.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dortavia.dortavia_lib.R;

/**
 * The title bar of a BaseFragment page (layout base_title_bar): a back button on the left, the
 * title, and an optional right button. Back without a listener of its own acts as the back key.
 */
public class TitleBar {

    private TextView titleView;
    private TextView leftView;
    private TextView rightView;

    public TitleBar(View root) {
        titleView = (TextView) root.findViewById(R.id.title_text);
        leftView = (TextView) root.findViewById(R.id.title_left);
        rightView = (TextView) root.findViewById(R.id.title_right);
        // -1 keeps the layout's icon, and null installs the back-key listener.
        setLeftListener(-1, null);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(boolean showBack, int resId) {
        // Resolves the resource through the title view's context so styled text survives, then
        // shares the CharSequence path.
        setTitle(showBack, titleView.getContext().getText(resId));
    }

    public void setTitle(boolean showBack, CharSequence title) {
        // GONE rather than INVISIBLE, so a hidden back button takes no space and the title can
        // move left.
        leftView.setVisibility(showBack ? View.VISIBLE : View.GONE);
        titleView.setText(title);
    }

    /**
     * @param iconRes -1 keeps the current icon
     * @param l       null restores the default back action
     */
    public void setLeftListener(int iconRes, View.OnClickListener l) {
        if (iconRes != -1) {
            // Puts the icon to the left of the text and clears any top, right or bottom drawable.
            leftView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        // The default listener casts the view's context to Activity, so the bar must sit in a view
        // inflated with an Activity context.
        leftView.setOnClickListener(l != null ? l : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) v.getContext()).onBackPressed();
            }
        });
    }

    public String getTitle() {
        // Returns plain text, so any spans are dropped.
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Shows the right button with the text and, when iconRes is not 0, the icon after it.
     */
    public void setRightButton(int iconRes, String text, int color, View.OnClickListener l) {
        rightView.setText(text);
        rightView.setTextColor(color);
        // An iconRes of 0 removes the icon, and the other three drawable slots are always cleared.
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        rightView.setOnClickListener(l);
        rightView.setVisibility(View.VISIBLE);
    }

    public void setTitleWithRightText(boolean showBack, String title, int iconRes, String rightText, View.OnClickListener l) {
        setTitle(showBack, title);
        // Reuses the right view's current text color, so the color from the layout or an earlier
        // call is kept.
        setRightButton(iconRes, rightText, rightView.getCurrentTextColor(), l);
    }
}
