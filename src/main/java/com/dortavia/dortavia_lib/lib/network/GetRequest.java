package com.dortavia.dortavia_lib.lib.network;

import android.content.Context;
import android.net.Uri;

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

/**
 * GET request that adds a fixed appid query and the params to the URL. It sends Authorization
 * only when a token is stored, and hands the parsed JSON to the ResponseHandler.
 */
public class GetRequest extends Request<String> {

    private final String TAG = GetRequest.class.getSimpleName();
    private final Map<String, Object> params;
    private final ResponseHandler callback;
    private Context context;
    private final String userIdKey = "userId";
    private final String tokenKey = "token";
    private final String dataKey = "data";
    private boolean hasUserId = false;

    public GetRequest(Context context, String url, Map<String, Object> params,
                      ResponseHandler callback, ResponseHandler errorListener) {
        // This assumes url has no query yet; one that does would end up with a second "?".
        super(Method.GET, url + "?appid=app" + toQuery(params), errorListener);
        Logger.logWithTag(TAG, "url: " + url);
        if (params.containsKey("userId")) {
            hasUserId = true;
        }
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    /**
     * The params as "&key=value" pairs, each part URL-encoded, the way PostRequest sends them all
     * in its body.
     */
    private static String toQuery(Map<String, Object> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.append('&').append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return query.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = PrefsUtils.getString(context, "Authorization");
        // Without a stored token the request goes out with no Authorization header.
        if (!StringUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decoded as UTF-8 whatever charset the response declares.
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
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
            if (object == null) {
                this.callback.onErrorResponse(new VolleyError(context.getString(R.string.net_error_data_error)));
            }
        }

    }
}
