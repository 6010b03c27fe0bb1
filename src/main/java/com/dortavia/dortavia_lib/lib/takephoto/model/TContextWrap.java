/*
 * Holds either an activity or a fragment, set through one of the two factories, and sends intents
 * and permission requests through whichever is present. The answers then arrive in that
 * component's callbacks.
 */
package com.dortavia.dortavia_lib.lib.takephoto.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

/**
 * The activity or fragment that starts the pickers and asks for permissions, so their answers come
 * back to it.
 */
public class TContextWrap {

    private Activity activity;
    private Fragment fragment;

    public static TContextWrap of(Activity activity) {
        TContextWrap wrap = new TContextWrap();
        wrap.activity = activity;
        return wrap;
    }

    public static TContextWrap of(Fragment fragment) {
        TContextWrap wrap = new TContextWrap();
        wrap.fragment = fragment;
        return wrap;
    }

    public Activity getActivity() {
        // When a fragment is held, its current activity is returned rather than a stored one.
        return fragment != null ? fragment.getActivity() : activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            // Starting from the fragment sends the result to the fragment's onActivityResult
            // rather than the activity's.
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        if (fragment != null) {
            // A fragment gets the permission answer in its own onRequestPermissionsResult; an
            // activity gets it through ActivityCompat.
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
