/*
 * Volley POST request that sends the params map as a JSON body, chooses the Authorization header
 * by whether a user id is stored, and passes the decoded JSON reply to a ResponseHandler. Volley
 * calls getHeaders and getBody when it runs the request, then parseNetworkResponse to turn the
 * bytes into a string, then deliverResponse with that string for handleResponse. Network and HTTP
 * errors go to the errorListener given to the constructor, not to handleResponse.
 */
package com.dortavia.dortavia_lib.lib.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dortavia.dortavia_lib.R;
import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostRequest extends Request<String> {

    private final String TAG = PostRequest.class.getSimpleName();
    private final Map<String, Object> params;
    private final ResponseHandler callback;
    private Context context;
    private final String userIdKey = "userId";
    private final String tokenKey = "token";
    private final String dataKey = "data";
    private boolean hasUserId = false;

    public PostRequest(Context context, String url, Map<String, Object> params,
                       ResponseHandler callback, ResponseHandler errorListener) {
        // The URL is used as given; unlike GetRequest nothing is appended, since every param goes
        // in the body.
        super(Method.POST, url, errorListener);
        Logger.logWithTag(TAG, "url: " + url);
        if (params.containsKey("userId")) {
            hasUserId = true;
        }
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        String token = PrefsUtils.getString(context, "Authorization");
        // The stored user id, not the userId in params, decides which credential is sent.
        String userId = PrefsUtils.getString(context, "userId");
        String clientAuthorization = PrefsUtils.getString(context, "key_client_authorization");
        // without a logged-in user the client authorization is sent instead of the customer's
        if (StringUtils.isEmpty(userId)) {
            headers.put("Authorization", clientAuthorization);
            Logger.log("client_Auth Authorization");
        }else {
            headers.put("Authorization", token);
            Logger.log("CustomerAuthorization");
        }
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The body is always decoded as UTF-8, whatever charset the response headers name.
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (params != null) {
            // getBytes uses the platform default charset, which is UTF-8 on Android, matching the
            // Content-Type header.
            return toJson().getBytes();
        }
        return super.getBody();
    }

    private String toJson() {
        // Example: string params action=login and userId=7 serialize to
        // {"action":"login","userId":"7"}, with keys in the map's iteration order. The action key
        // that RequestSender routes on is also sent in the body.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        Logger.log("" + gson.toJson(params));
        return gson.toJson(params);
    }

    @Override
    protected void deliverResponse(String response) {
        handleResponse(response);
    }

    protected void handleResponse(String response) {
        Logger.logWithTag(TAG, "response() = " + response);

        JSONObject object = null;
        try {

            // Invalid JSON reaches the callback's onFailed with the data-error text; an exception
            // thrown by the callback itself is only printed.
            object = new JSONObject(response);
            this.callback.onResponse(object);
        } catch (Exception e) {
            e.printStackTrace();
            // A null object means the JSONObject constructor threw; otherwise the exception came
            // from onResponse and is not reported again.
            if (object == null) {
                this.callback.onErrorResponse(new VolleyError(context.getString(R.string.net_error_data_error)));
            }
        }

    }
}
