/*
 * Base activity that keeps AppManager's list current, adding itself in onCreate and removing
 * itself in onDestroy. It styles the status bar through three hooks that subclasses override. With
 * the defaults the title bar is off, so nothing is painted unless a subclass returns true from
 * isTitleBarEnabled.
 */
package com.dortavia.dortavia_lib.lib.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dortavia.dortavia_lib.lib.app.AppManager;

/**
 * Base of the library's activities: registers itself with AppManager and, when the title bar is
 * enabled, paints the status bar in its colour. Not overlaid, the content reaches up under it.
 */
public class CustomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.add(this);
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default status
        // bar.
        if (isTitleBarEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getTitleBarColorRes()));
            if (!isTitleBarOverlay()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.remove(this);
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    /**
     * Used only when isTitleBarEnabled returns true.
     */
    protected int getTitleBarColorRes() {
        return android.R.color.transparent;
    }

    protected boolean isTitleBarOverlay() {
        return true;
    }
}
