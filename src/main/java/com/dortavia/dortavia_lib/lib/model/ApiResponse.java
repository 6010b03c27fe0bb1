/*
 * Holds the fields of a server response and classifies them. A response counts as success when
 * either resultCode equals OK or responseCode equals IMG_OK. Separate checks flag the investor
 * result code and the login-expired error code. The static isOK variants test a raw JSON "code"
 * field or a plain int against OK.
 */
package com.dortavia.dortavia_lib.lib.model;

import org.json.JSONObject;

public class ApiResponse extends BaseModel {

    public static final int OK = 1;
    public static final String IMG_OK = "000000";
    public static final int IS_INVESTOR = -113;
    public static final String LOGIN_EXPIRED = "ZUUL-010104";


    public String errorDesc;
    public int resultCode;
    public String erroCode;
    public String responseCode;
    public String responseMsg;
    private String new_access_token;
    private String new_token_type;


    public static boolean isOK(JSONObject o) {
        // optInt returns 0 when "code" is missing or not numeric, so such objects are reported as
        // not OK.
        int i = o.optInt("code");
        return i == OK;
    }

    public static boolean isOK(int code) {
        return code == OK;
    }

    /**
     * Either check is enough. For example, resultCode 0 with responseCode "000000" still returns
     * true.
     */
    public boolean isSuccess() {
        if (resultCode == OK)
            return true;

        if (IMG_OK.equals(responseCode))
            return true;

        return false;

    }

    public String getNew_access_token() {
        return new_access_token;
    }

    public void setNew_access_token(String new_access_token) {
        this.new_access_token = new_access_token;
    }

    public String getNew_token_type() {
        return new_token_type;
    }

    public void setNew_token_type(String new_token_type) {
        this.new_token_type = new_token_type;
    }

    public boolean isInvestor() {
        return resultCode == IS_INVESTOR;
    }

    public boolean isLoginExpired() {
        // Calling equals on the constant means a null erroCode yields false instead of throwing.
        return LOGIN_EXPIRED.equals(erroCode);
    }
}
