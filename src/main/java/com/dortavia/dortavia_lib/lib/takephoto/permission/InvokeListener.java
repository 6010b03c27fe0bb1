/*
 * Returns GRANTED or NOT_NEED when the call may run now.
 */
package com.dortavia.dortavia_lib.lib.takephoto.permission;

import com.dortavia.dortavia_lib.lib.takephoto.model.InvokeParam;

/**
 * Asked before each TakePhoto call; WAIT or DENIED holds the call back.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
