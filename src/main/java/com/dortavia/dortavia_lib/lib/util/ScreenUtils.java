/*
 * Reads display size, status bar height and manifest meta-data, and converts dp to pixels, each
 * from the Context passed in, with no cached state.
 */
package com.dortavia.dortavia_lib.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关工具类
 */

public class ScreenUtils {

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        // Height and width both come in pixels from the default display's metrics.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; if it is not found the id
        // is 0 and the method returns 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusHeight = res.getDimensionPixelSize(resourceId);
        return statusHeight;
    }

    public static String getMetaData(Context ctx, String key){
        if (ctx == null || key== null)
            return null;

        try {
            // Meta-data comes from the app's own manifest; a null argument, a missing bundle, a
            // missing key or a value that is not a String all give null.
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle mBundle = null;
            if (appInfo != null)
                mBundle = appInfo.metaData;
            if (mBundle != null){
                return mBundle.getString(key);
            }
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpVal
     * @return
     */
    public static int dipToPx(Context context, float dpVal) {
        // Multiplies by the display density and rounds, e.g. 100dp at density 1.5 gives 150px.
        return Math.round(dpVal * context.getResources().getDisplayMetrics().density);
    }

}
