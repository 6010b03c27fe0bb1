package com.dortavia.dortavia_lib.lib.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dortavia.dortavia_lib.R;
import com.dortavia.dortavia_lib.lib.log.Logger;

public class VolleyErrorHelper {
    /**
     * The parameter is Object, so null and non-Volley values fall through to ERROR_DATA_ERROR.
     */
    public static NetErrorType getErrorType(Object volleyError) {
        if (volleyError instanceof TimeoutError) {
            return NetErrorType.ERROR_TIME_OUT;
        } else if (VolleyErrorHelper.isServerError(volleyError)) {
            // AuthFailureError and NoConnectionError are tested inside their branches so they take
            // priority over the general server and network outcomes.
            if (volleyError instanceof AuthFailureError) {
                return NetErrorType.ERROR_AUTH_FAIL;
            }
            return NetErrorType.ERROR_SERVER_ERROR;
        } else if (VolleyErrorHelper.isNetworkError(volleyError)) {
            if (volleyError instanceof NoConnectionError) {
                return NetErrorType.ERROR_NOT_NET;
            }
            return NetErrorType.ERROR_NET_ERROR;
        } else if (volleyError instanceof VolleyError) {
            return NetErrorType.ERROR_VOLLEY_ERROR;
        }
        return NetErrorType.ERROR_DATA_ERROR;
    }

    /**
     * Returns appropriate message which is to be displayed to the user against
     * the specified error object.
     *
     * @param error   Error.
     * @param context Context.
     * @return Error message for the given error object.
     */
    public static String getErrorMessage(Object error, Context context) {
        // Same branch order as getErrorType, so the string matches the type returned for the same
        // error.
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.net_error_time_out);
        } else if (isServerError(error)) {
            if (error instanceof AuthFailureError) {
                // An auth failure gets the generic network error string, not the server-down text.
                return context.getResources().getString(R.string.net_error_error);
            }
            return VolleyErrorHelper.getServerErrorMessage(error, context);
        } else if (isNetworkError(error)) {
            if (error instanceof NoConnectionError) {
                return context.getResources().getString(R.string.net_error_no_connection);
            }
            return context.getResources().getString(R.string.net_error_error);
        } else if (error instanceof VolleyError) {
            // This can be null when the VolleyError was created without a message.
            return ((VolleyError) error).getMessage();
        }
        return context.getResources().getString(R.string.net_error_data_error);
    }

    /**
     * Determines whether the error is related to network
     *
     * @param error Error.
     * @return True if the error is network related.
     */
    private static boolean isNetworkError(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    /**
     * Determines whether the error is related to server
     *
     * @param error Error.
     * @return True if the error is server related.
     */
    private static boolean isServerError(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * Returns appropriate message which is to be displayed to the user against
     * the specified error object.
     *
     * @param err     Error.
     * @param context Context to fetch error message string.
     * @return Error message.
     */
    private static String getServerErrorMessage(Object err, Context context) {
        // Only reached for ServerError or AuthFailureError. Both extend VolleyError, so the cast
        // holds.
        VolleyError error = (VolleyError) err;
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            // Every status maps to net_error_server_down. The listed codes only add a log line
            // with the code. A missing response gives the same string.
            switch (response.statusCode) {
                case 404:
                case 422:
                case 401:

                    String reponseStr = new String(response.data);

                    Logger.logWithTag("VolleyErrorHelper", "Http Server Error:" + response.statusCode);
                    return context.getResources().getString(
                            R.string.net_error_server_down);
                default:
                    return context.getResources().getString(
                            R.string.net_error_server_down);
            }
        }
        return context.getResources().getString(R.string.net_error_server_down);
    }

}
