/*
 * Builds a GET or POST request from a params map keyed by action, wires a fresh ResponseHandler to
 * the caller's callback and queues the request on the shared Volley queue.
 */
package com.dortavia.dortavia_lib.lib.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dortavia.dortavia_lib.lib.common.NetUtils;
import com.dortavia.dortavia_lib.lib.log.Logger;

import java.util.Map;

public class RequestSender {
    private final static String TAG = RequestSender.class.getSimpleName();

    public static void send(Context context, Map<String, Object> params, ResponseHandler.ResponseCallback callback, String tag) {
        // Without an action nothing is sent and the callback is never called.
        if (!params.containsKey("action") || params.get("action") == null) {
            Logger.logWithTag(TAG, "action is null, please setAction()");
            return;
        }
        String action = (String) params.get("action");
        String url = NetUtils.getBaseUrl() + action;

        RequestQueue queue = VolleyHelper.getInstance(context).getRequestQueue();
        ResponseHandler handler = new ResponseHandler();
        Request<String> request;
        // Only the presence of the get key matters, not its value.
        if (params.containsKey("get")) {
            request = new GetRequest(context, url, params, handler, handler);
        } else {
            request = new PostRequest(context, url, params, handler, handler);
        }
        if (!TextUtils.isEmpty(tag)) {
            request.setTag(tag);
        }
        // Timeout 50000 ms, one retry, multiplier 1, so the retry waits up to 50000 + 50000 × 1 =
        // 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000,
                1,
                1));

        // Both are set before add so that the handler has them when Volley delivers the result.
        handler.setCallback(callback);
        handler.setRequest(request);
        queue.add(request);
    }
}
