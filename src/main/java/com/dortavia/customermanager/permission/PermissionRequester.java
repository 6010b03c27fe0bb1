/*
 * Runs one request at a time through fields that every step shares. request stores the options and
 * listener. The package-private methods then take the activity, the system result and the return
 * from settings, and each reads those same fields. Every path that ends a request goes through
 * finish. A second request made before the first ends overwrites the stored options and listener.
 */
package com.dortavia.customermanager.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through the invisible AcpActivity: the rationale first when the
 * system says so, then the system dialog; after a refusal the denied message offers the app's
 * settings page. The listener hears onGranted or onDenied with the refused permissions.
 */
public class PermissionRequester {

    /**
     * These request codes tell the permission result apart from the return from the settings page;
     * onRequestPermissionsResult ignores any other code.
     */
    private static final int REQUEST_PERMISSIONS = 56;
    private static final int REQUEST_SETTINGS = 57;

    /**
     * This is the application context handed in by PermissionManager. It serves the state checks,
     * the activity start and the package name. Dialogs need the activity field instead.
     */
    private final Context context;
    private final PermissionHelper helper = new PermissionHelper();
    private PermissionOptions options;
    private PermissionListener listener;
    /**
     * requestPermissions sets this field, and finish and the denied dialog read it, so both depend
     * on requestPermissions having run first.
     */
    private Activity activity;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public boolean checkPermissions(String... permissions) {
        return missing(permissions).isEmpty();
    }

    /**
     * The input order is kept. For example, asking for camera and storage with only storage
     * granted gives a list holding camera alone. An empty input gives an empty list, so
     * checkPermissions with no arguments is true.
     */
    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (helper.getPermissionState(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public void request(PermissionOptions options, PermissionListener listener) {
        this.options = options;
        this.listener = listener;
        // When nothing is missing, the listener hears onGranted at once and no activity starts.
        if (checkPermissions(options.getPermissions())) {
            listener.onGranted();
            return;
        }
        // The flag is required because this context is not an activity.
        context.startActivity(new Intent(context, AcpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void requestPermissions(final Activity activity) {
        this.activity = activity;
        // The missing permissions are worked out again here, because the state may have changed
        // since request checked it; only these are asked for.
        final String[] wanted = missing(options.getPermissions()).toArray(new String[0]);
        boolean rationale = false;
        for (String permission : wanted) {
            // A single permission that needs a rationale is enough to show the rationale dialog
            // before asking for all of them.
            rationale |= helper.shouldShowRationale(activity, permission);
        }
        if (!rationale) {
            helper.requestPermissions(activity, wanted, REQUEST_PERMISSIONS);
            return;
        }
        // The dialog cannot be cancelled, so the back key does not dismiss it; the only way on is
        // its button, which goes on to the system request.
        new AlertDialog.Builder(activity).setMessage(options.getRationale()).setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        helper.requestPermissions(activity, wanted, REQUEST_PERMISSIONS);
                    }
                }).show();
    }

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // permissions and grantResults are read as parallel arrays by index. If both arrays are
        // empty, denied stays empty and the request ends as granted.
        final List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            finish(null);
            return;
        }
        // Close reports the refused list. Settings opens the app's detail page, and the outcome
        // then waits for onActivityResult.
        new AlertDialog.Builder(activity).setMessage(options.getDeniedMessage()).setCancelable(false)
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish(denied);
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        activity.startActivityForResult(settings, REQUEST_SETTINGS);
                    }
                }).show();
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS) {
            // resultCode is ignored. The full option list is checked afresh, so anything granted
            // in settings counts, and anything revoked there counts as denied.
            List<String> denied = missing(options.getPermissions());
            finish(denied.isEmpty() ? null : denied);
        }
    }

    /**
     * null means every permission was granted. The activity is finished before the listener is
     * told.
     */
    private void finish(List<String> denied) {
        activity.finish();
        if (denied == null) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
