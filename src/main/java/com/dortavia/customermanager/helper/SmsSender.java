/*
 * Requests an SMS verification code and keeps the trigger view disabled until the request ends.
 * The request carries the mobile number, the type, the action "/sms/sendCode" and, for some types,
 * the user id. It is sent under the tag "sms".
 */
package com.dortavia.customermanager.helper;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.customermanager.model.UserInfo;
import com.dortavia.dortavia_lib.lib.network.RequestSender;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SmsSender {
    
    public static void sendSmsCode(String mobile, final Context context, final TextView textView, Integer useType) {
        // Disabled until the reply comes; the empty-mobile return enables it again.
        textView.setEnabled(false);
        Map<String, Object> param = new HashMap<String,Object>();
        if (StringUtils.isEmpty(mobile)){
            ToastUtils.showShort(context,"手机号码不能为空");
            textView.setEnabled(true);
            return;
        }else{
            param.put("mobile",mobile);
        }
        param.put("type",useType);
        // Compares after unboxing, so useType must not be null. For type 2 the userId is added;
        // for types 1 and 3 it is not.
        if(useType!=1 && useType!=3){
            param.put("userId",UserInfo.getUserId());
        }
        param.put("action", "/sms/sendCode");
        // No handler, no dialog and showError false, so the base class only shows toasts. Each
        // override re-enables the view before the default handling, and that happens on success
        // and on failure.
        RequestSender.send(context, param, new ResponseListener(context, null, null, false) {
            @Override
            public void onSuccess(Request request, JSONObject response) {
                textView.setEnabled(true);
                super.onSuccess(request, response);
            }

            @Override
            public void onFailed(Request request, VolleyError error) {
                textView.setEnabled(true);
                super.onFailed(request, error);
            }
        }, "sms");
    }


}
