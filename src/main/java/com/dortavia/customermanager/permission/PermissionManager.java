/*
 * Keeps one PermissionRequester for the whole process, built on the first getInstance call.
 * request and checkPermissions pass straight through to it. The package-private getter hands the
 * same requester to the activity that shows the system dialog, so the options and listener that
 * request stored are still there when the answer comes back.
 */
package com.dortavia.customermanager.permission;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Process-wide holder of one PermissionRequester.
 */
public class PermissionManager {
    private PermissionRequester requester;
    private static PermissionManager instance;

    /**
     * Only the first caller's context is used. Later calls return the same instance whatever
     * context they pass.
     */
    public static PermissionManager getInstance(Context context) {
        // The check runs twice, once outside the class lock and once inside it, so two threads
        // making the first call at the same time still build only one instance.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager(context);
                }
            }
        }
        return instance;
    }

    private PermissionManager(Context context) {
        // The application context is kept rather than the caller's context, so the instance never
        // holds an activity.
        requester = new PermissionRequester(context.getApplicationContext());
    }

    public void request(@NonNull PermissionOptions options, @NonNull PermissionListener listener) {
        if (options == null)
            new NullPointerException("AcpOptions is null...");
        if (listener == null)
            new NullPointerException("AcpListener is null...");
        requester.request(options,listener);
    }

    public boolean checkPermissions(String... permissions) {
        return requester.checkPermissions(permissions);
    }

    /**
     * Package-private so AcpActivity can forward its callbacks.
     */
    PermissionRequester getRequester() {
        return requester;
    }
}
