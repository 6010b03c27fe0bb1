/*
 * A plain ProgressDialog under its own name; it adds nothing to the platform dialog.
 */
package com.dortavia.customermanager.update;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 更新下载进度框
 */
public class UpdateProgressDialog extends ProgressDialog {

    public UpdateProgressDialog(Context context) {
        super(context);
    }
}
