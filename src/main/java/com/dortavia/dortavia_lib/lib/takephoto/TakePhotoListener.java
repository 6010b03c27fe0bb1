/*
 * Callback base class whose success, failure and cancel hooks do nothing, so callers override only
 * what they need.
 */
package com.dortavia.dortavia_lib.lib.takephoto;

import com.dortavia.dortavia_lib.lib.takephoto.model.TResult;

public abstract class TakePhotoListener {
    //成功回调
    public void takePhotoSuccess(TResult result) {

    }

    //失败回调
    public void takePhotoFail(TResult result, String msg) {

    }

    //取消回调
    public void takePhotoCancel() {

    }
}
