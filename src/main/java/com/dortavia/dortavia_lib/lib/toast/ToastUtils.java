/*
 * Shows text toasts through Toast.makeText. Every variant except showLong ends in show, so they
 * all produce the same short toast, and the context must allow a Toast to be shown from the
 * calling thread.
 */
package com.dortavia.dortavia_lib.lib.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short text toasts (showLong stays longer); the kind named by the method or the icon argument does
 * not change how the text shows.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * icon is ignored; only msg reaches the toast.
     */
    public static void show(Context context, int icon, String msg) {
        show(context, msg);
    }

    /**
     * The only method that uses LENGTH_LONG.
     */
    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        show(context, msg);
    }

    public static void showError(Context context, String msg) {
        show(context, msg);
    }
}
