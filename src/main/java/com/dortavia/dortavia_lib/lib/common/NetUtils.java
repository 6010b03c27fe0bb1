/*
 * Static holder for the base URL, plus two helpers: a check of whether a context can show a
 * dialog, and error text for a Volley error taken from VolleyErrorHelper.
 */
package com.dortavia.dortavia_lib.lib.common;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.dortavia.dortavia_lib.lib.network.VolleyErrorHelper;

/**
 * Holds the server's base URL (set by the app's configuration) that every action is appended to.
 */
public class NetUtils {

    /**
     * The field is static, so the value set once is seen by every caller in the process. It holds
     * the empty string until setBaseUrl runs.
     */
    private static String baseUrl = "";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * A dialog needs a live activity: any other context, or a finishing activity, gives false.
     */
    public static boolean canShowDialog(Context context) {
        // A null context is not an Activity, so it also gives false.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public static String getErrorMessage(VolleyError error, Context context) {
        return VolleyErrorHelper.getErrorMessage(error, context);
    }
}
