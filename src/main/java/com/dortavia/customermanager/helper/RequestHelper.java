package com.dortavia.customermanager.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.dortavia.dortavia_lib.lib.common.NetUtils;
import com.dortavia.dortavia_lib.lib.network.RequestSender;
import com.dortavia.dortavia_lib.lib.util.DialogUtils;

import java.util.Map;

/**
 * 网络请求辅助类
 *
 */
public class RequestHelper {

	/**
	 * 发送一个请求
	 * 
	 * @param requestQueue
	 * 			网络请求队列
	 * @param param
	 * 			参数
	 * @param context
	 * 			上下文
	 * @param handler
	 * 			句柄
	 * @param showDialog
	 * 			是否显示对话框
	 * @param isLoad
	 * 			是否为加载，同时决定是否把错误码发给句柄
	 * @param showResultCode
	 */
	public static void sendRequestWithDialog(RequestQueue requestQueue, Map<String, Object> param, Context context, Handler handler,
			boolean showDialog, boolean isLoad, boolean showResultCode) {
		Dialog dialog = null;
		// Forces showDialog off when NetUtils reports that the context cannot show a dialog.
		if(!NetUtils.canShowDialog(context)) {
			showDialog = false;
		}
		if (showDialog) {
			String content = "处理中...";
			if (isLoad) {
				content = "加载中...";
			}
			dialog = DialogUtils.createLoadingDialog(context, content);
			// Back can dismiss the dialog, but a touch outside cannot. The request continues
			// either way.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
		// isLoad becomes the listener's showError, so only load requests forward non-success
		// result codes to the handler.
		RequestSender.send(context, param, new
				ResponseListener(context, handler, dialog, isLoad), "");
	}
	
	/**
	 * 发送一个请求，对话框提示为“处理中...”
	 * @param requestQueue
	 * 			请求队列
	 * @param param
	 * 			参数
	 * @param context
	 * 			上下文
	 * @param handler
	 * 			句柄
	 * @param showDialog
	 * 			是否显示对话框
	 */
	public static void sendRequest(RequestQueue requestQueue, Map<String, Object> param, 
			Context context, Handler handler, boolean showDialog) {
		// Uses the 处理中... text and isLoad false, so the handler never receives error codes from
		// this path.
		sendRequestWithDialog(requestQueue, param, context, handler, showDialog, false, true);
	}
	
}
