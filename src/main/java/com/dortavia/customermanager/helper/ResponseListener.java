/*
 * Handles replies to requests sent through RequestSender. It closes the loading dialog first, then
 * dispatches on the server's resultCode. Code -105 starts the login intent, limited to this app's
 * package. ApiResponse.OK posts message 200 carrying the whole JSON object. Any other code shows
 * the server's "msg" in a toast. Transport failures toast a network error text.
 */
package com.dortavia.customermanager.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.common.NetUtils;
import com.dortavia.dortavia_lib.lib.model.ApiResponse;
import com.dortavia.dortavia_lib.lib.network.ResponseHandler;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求回调调度类
 */
public class ResponseListener implements ResponseHandler.ResponseCallback {

	private Context context;
	private Handler handler;
	private Dialog dialog;
	/**
	 * When true, error codes are also forwarded to the handler; RequestHelper passes its isLoad
	 * flag here.
	 */
	private boolean showError;
	private static Dialog sharedDialog = null;

	public ResponseListener(Context context, Handler handler, Dialog dialog, boolean showError) {
		this.handler = handler;
		this.dialog = dialog;
		this.context = context;
		this.showError = showError;
	}

	@Override
	public void onSuccess(Request request, JSONObject response) {
		Logger.log(response.toString());
		if(dialog != null) {
			dialog.dismiss();
		}
		try {
			// A reply without resultCode throws JSONException, which is caught and printed; the
			// dialog is already closed and the handler receives nothing.
			int resultCode = response.getInt("resultCode");
			if(resultCode == -105) {
				// 登录失效，跳转登录
				Intent intent = new Intent("com.loan.intent.CUSTOMERLOGIN");
				intent.setPackage(context.getPackageName());
				context.startActivity(intent);
			} else if(resultCode == ApiResponse.OK) {
				if(handler != null) {
					Message msg = new Message();
					msg.what = 200;
					msg.obj = response;
					handler.sendMessage(msg);
				}
			} else {
				if(showError) {
					if(handler != null) {
						// The message's what is the server code itself, for example -3 arrives as
						// what = -3.
						handler.sendEmptyMessage(resultCode);
					}
				}
				// Runs after the handler message, and throws JSONException if "msg" is absent.
				ToastUtils.show(context, -1, response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailed(Request request, VolleyError error) {
			if(dialog != null) {
				dialog.dismiss();
			}
			if(showError) {
				if(handler != null) {
					// Zero marks a transport failure, as opposed to a server result code.
					handler.sendEmptyMessage(0);
				}
			}
			ToastUtils.showShort(context, NetUtils.getErrorMessage(error, context));
	}

}
