/*
 * Pairs each kind of network failure with a user-facing message and a drawable resource id;
 * VolleyErrorHelper.getErrorType picks the constant from the class of a Volley error.
 */
package com.dortavia.dortavia_lib.lib.network;

import com.dortavia.dortavia_lib.R;

public enum NetErrorType {
    ERROR_TIME_OUT("链接超时,请稍后再试", R.drawable.ico_net_timeout),
    ERROR_SERVER_ERROR("服务器异常,请稍后再试", R.drawable.ico_net_systembusy),
    ERROR_NET_ERROR("网络异常,请稍后再试", R.drawable.ico_net_timeout),
    ERROR_NOT_NET("当前网络不可用，请检查网络设置", R.drawable.ico_net_timeout),
    ERROR_DATA_ERROR("数据异常,请稍后再试", R.drawable.ico_net_timeout),
    ERROR_AUTH_FAIL("HTTPS验证失败,请稍后再试", R.drawable.ico_net_systembusy),
    ERROR_VOLLEY_ERROR("", R.drawable.ico_net_timeout);

    /**
     * Both fields are fixed per constant and are read only through the getters.
     */
    final String errorMsg;
    final int errorRes;

    NetErrorType(String errorMsg, int errorRes) {
        this.errorMsg = errorMsg;
        this.errorRes = errorRes;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorRes() {
        return errorRes;
    }

}
