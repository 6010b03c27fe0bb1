package com.dortavia.customermanager.permission;

import java.util.List;

/**
 * Callback for a request made through PermissionManager.request.
 */
public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
