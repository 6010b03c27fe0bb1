/*
 * Picks the permission a TakePhoto call needs by the method's name, together with write-storage
 * access, and asks only for those not yet granted. The host must send the permission answer to
 * onRequestPermissionsResult with the same request code, then pass the resulting type and the held
 * InvokeParam to handlePermissionsResult, which makes the call or reports the refusal.
 */
package com.dortavia.dortavia_lib.lib.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.dortavia.dortavia_lib.lib.takephoto.app.TakePhoto;
import com.dortavia.dortavia_lib.lib.takephoto.model.InvokeParam;
import com.dortavia.dortavia_lib.lib.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera calls need the camera permission, the picks need to read storage; a missing one is
 * asked for and the call waits for the answer.
 */
public class PermissionManager {

    /**
     * NOT_NEED covers both calls with no permission needs and permission answers meant for another
     * request code.
     */
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    /**
     * Must not clash with the host's other permission request codes.
     */
    private static final int REQUEST_CODE = 2000;

    public static TPermissionType checkPermission(TContextWrap wrap, Method method) {
        String name = method.getName();
        String needed;
        // Matching is by method name: onPickFromCaptureWithCrop needs CAMERA, onPickMultiple needs
        // READ_EXTERNAL_STORAGE, and onCreate needs nothing.
        if (name.startsWith("onPickFromCapture") || name.equals("onVideoFromCapture")) {
            needed = Manifest.permission.CAMERA;
        } else if (name.startsWith("onPick")) {
            needed = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            return TPermissionType.NOT_NEED;
        }
        List<String> missing = new ArrayList<>();
        // Write-storage access is checked as well for every call that needs a permission.
        for (String permission : new String[]{needed, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(wrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        // Only the missing permissions are requested, and WAIT tells the caller to hold the call
        // until the answer comes.
        wrap.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers for other request codes return NOT_NEED and are left to the host.
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        // A single refusal makes the whole answer DENIED; an empty result array counts as GRANTED.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * Runs the held-back call once granted; a refusal is shown and reported as a failure.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        // WAIT and NOT_NEED do nothing here, and GRANTED with no held call does nothing too.
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (Exception e) {
                // A failure inside the invoked method is reported through takeFail with the
                // exception's text.
                listener.takeFail(null, e.toString());
            }
        } else if (type == TPermissionType.DENIED) {
            String msg = "没有相机或存储权限，无法获取照片";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            listener.takeFail(null, msg);
        }
    }
}
