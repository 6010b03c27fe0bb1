/*
 * Wraps the support-library calls the permission package uses to read a permission's state, to ask
 * for permissions and to decide whether a rationale should be shown.
 */
package com.dortavia.customermanager.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.dortavia.dortavia_lib.lib.log.Logger;

public class PermissionHelper {

    int getPermissionState(Context context, String permission) {
        try {
            // The app's target SDK decides which check is used. With a target below 23 on a device
            // at 23 or above, permissions count as granted at install time, so PermissionChecker,
            // which also consults app ops, is used to catch a revocation by the user.
            int targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //当版本不小于 23
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    Logger.log("AcpService","targetSdkVersion >= Build.VERSION_CODES.M");
                    return ContextCompat.checkSelfPermission(context, permission);
                } else {
                    return PermissionChecker.checkSelfPermission(context, permission);
                }
            } else {
                //当版本小于23
                return ContextCompat.checkSelfPermission(context, permission);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached only when the package lookup fails, in which case the permission is reported as
        // denied.
        return PermissionChecker.PERMISSION_DENIED;
    }

    /**
     * The system answers through the activity's onRequestPermissionsResult with this same
     * requestCode.
     */
    void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    boolean shouldShowRationale(Activity activity, String permission) {
        boolean b = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        Logger.log("AcpService","shouldShowRational = "+b);
        return b;
    }
}
