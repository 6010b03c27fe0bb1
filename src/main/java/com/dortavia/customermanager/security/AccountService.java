/*
 * Asks the server's token action for an access token under two grant types and stores the result
 * in preferences; results come back only as event bus posts, never as return values. login sends
 * the user name with the SHA-256 hex of the password and stores the user token together with
 * userId. requestAccess stores a client token under its own key. Both build their parameters with
 * tokenParams and read the reply through tokenData.
 */
package com.dortavia.customermanager.security;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.model.LoginSuccessEvent;
import com.dortavia.customermanager.model.ManagerBaseEvent;
import com.dortavia.customermanager.model.UserSelectEvent;
import com.dortavia.dortavia_lib.lib.model.ApiResponse;
import com.dortavia.dortavia_lib.lib.network.RequestSender;
import com.dortavia.dortavia_lib.lib.network.ResponseHandler;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录授权：用户名密码换取用户令牌，未登录页面（找回密码）换取客户端令牌。
 * Results go out on the event bus: LoginSuccessEvent or UserSelectEvent for login,
 * ManagerBaseEvent once the client token is stored.
 */
public class AccountService {

    private static final String TOKEN_ACTION = "/auth/token";

    /**
     * A reply that is not OK and a network failure both post UserSelectEvent(true), so a
     * subscriber cannot tell the two apart.
     */
    public static void login(String userName, String password) {
        Map<String, Object> params = tokenParams("password");
        params.put("username", userName);
        params.put("password", PasswordEncoder.encode(password));
        RequestSender.send(context(), params, new ResponseHandler.ResponseCallback() {
            @Override
            public void onSuccess(Request request, JSONObject response) {
                JSONObject data = tokenData(response);
                if (data == null) {
                    EventBus.getDefault().post(new UserSelectEvent(true));
                    return;
                }
                String authorization = authorization(data);
                // Requests carry the user's token once "userId" is set, getLogin included.
                PrefsUtils.putString(context(), "Authorization", authorization);
                // userId is written after Authorization, so there is never a moment when userId is
                // stored without its token.
                PrefsUtils.putString(context(), "userId", data.optString("userId"));
                EventBus.getDefault().post(new LoginSuccessEvent(data.optString("userId"), authorization,
                        data.optString("workNum"), data.optString("userName")));
            }

            @Override
            public void onFailed(Request request, VolleyError error) {
                EventBus.getDefault().post(new UserSelectEvent(true));
            }
        }, "login");
    }

    /**
     * A failure is silent and a reply that is not OK posts nothing, so ManagerBaseEvent only ever
     * follows a stored client token.
     */
    public static void requestAccess() {
        RequestSender.send(context(), tokenParams("client_credentials"), new ResponseHandler.ResponseCallback() {
            @Override
            public void onSuccess(Request request, JSONObject response) {
                JSONObject data = tokenData(response);
                if (data != null) {
                    PrefsUtils.putString(context(), "key_client_authorization", authorization(data));
                    EventBus.getDefault().post(new ManagerBaseEvent());
                }
            }

            @Override
            public void onFailed(Request request, VolleyError error) {
            }
        }, "access");
    }

    /**
     * The returned map is mutable; callers add their own fields to it next to the action path and
     * grant type.
     */
    private static Map<String, Object> tokenParams(String grantType) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", TOKEN_ACTION);
        params.put("grant_type", grantType);
        return params;
    }

    private static JSONObject tokenData(JSONObject response) {
        // optInt gives 0 for a missing resultCode and optJSONObject gives null for missing data,
        // so a reply without data is handled like a failed one.
        return response.optInt("resultCode") == ApiResponse.OK ? response.optJSONObject("data") : null;
    }

    private static String authorization(JSONObject data) {
        // For example, token_type "bearer" and access_token "abc" give "bearer abc". A missing
        // field becomes an empty string.
        return data.optString("token_type") + " " + data.optString("access_token");
    }

    /**
     * The application instance is used because these callbacks may run after any screen has
     * closed; it keeps them from holding an activity.
     */
    private static Context context() {
        return BaseApplication.getInstance();
    }
}
