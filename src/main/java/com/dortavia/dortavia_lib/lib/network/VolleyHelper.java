/*
 * Lazily creates one process-wide Volley RequestQueue from the first caller's context.
 */
package com.dortavia.dortavia_lib.lib.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Volley请求的单例帮助类
 */
public class VolleyHelper {
    private static Context appContext;
    private static VolleyHelper instance;
    private RequestQueue queue;

    private VolleyHelper(Context context) {
        VolleyHelper.appContext = context;
        queue = getRequestQueue();
    }

    public synchronized static VolleyHelper getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context argument, since the instance already exists.
            instance = new VolleyHelper(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (queue == null) {
            // The queue is built on the application context derived from the first caller's
            // context.
            queue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return queue;
    }
}
