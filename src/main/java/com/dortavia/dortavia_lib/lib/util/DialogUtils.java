/*
 * Builds a loading dialog from a library style and layout, sizes it relative to the screen and
 * labels it from a string or a string resource, but does not show it.
 */
package com.dortavia.dortavia_lib.lib.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dortavia.dortavia_lib.R;

public class DialogUtils {

    public static Dialog createLoadingDialog(Context context, Object message) {
        Dialog loadingDialog = new Dialog(context, R.style.netLoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);

        // 得到加载view
        loadingDialog.setContentView(R.layout.custom_progress_dialog);
        // 主布局
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        // Width is the screen width minus 100dp, e.g. 1080px at density 3 gives 1080 - 300 =
        // 780px.
        params.width = ScreenUtils.getScreenWidth(context)
                - ScreenUtils.dipToPx(context, 100);

        window.setGravity(Gravity.CENTER_VERTICAL);

        // 加载文案
        TextView tipTextView = (TextView) loadingDialog
                .findViewById(R.id.dialog_tv);
        if (message instanceof String) {
            tipTextView.setText((String) message);
        }
        // An Integer is used as a string resource id; any other type, null included, keeps the
        // layout's own text.
        if (message instanceof Integer) {
            tipTextView.setText((Integer) message);
        }

        return loadingDialog;
    }
}
