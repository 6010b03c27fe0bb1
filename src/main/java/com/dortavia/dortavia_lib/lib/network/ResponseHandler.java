/*
 * Adapts Volley's success and error listeners to one ResponseCallback, passing along the request
 * that RequestSender attached.
 */
package com.dortavia.dortavia_lib.lib.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ResponseHandler implements Response.ErrorListener, Response.Listener {

    private Request request;
    private ResponseCallback callback;

    public interface ResponseCallback {
        void onSuccess(Request request, JSONObject response);
        void onFailed(Request request, VolleyError error);
    }

    @Override
    public void onResponse(Object jsonObject) {
        // With no callback set, successes and errors are dropped silently.
        if (callback != null) {
            callback.onSuccess(request, (JSONObject) jsonObject);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (callback != null) {
            callback.onFailed(request, volleyError);
        }
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }
}
