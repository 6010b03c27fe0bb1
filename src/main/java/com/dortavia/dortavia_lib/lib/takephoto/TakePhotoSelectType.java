/*
 * Which source takePhoto opens: album pick, camera photo or video capture.
 */
package com.dortavia.dortavia_lib.lib.takephoto;

public enum TakePhotoSelectType {
    PICK_BY_SELECT, PICK_BY_CAMERA, PICK_BY_VIDEO
}
