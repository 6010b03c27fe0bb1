/*
 * Event carrying the logged-in user's id, authorization value, work number and name. The
 * constructor sets all four and there are no setters, so a received event cannot be changed
 * through its methods.
 */
package com.dortavia.customermanager.model;

/**
 * 登录成功事件类
 */
public class LoginSuccessEvent {

    private String userId;
    private String authorization;
    private String workNum;
    private String userName;

    public LoginSuccessEvent(String userId, String authorization, String workNum, String userName) {
        this.userId = userId;
        this.authorization = authorization;
        this.workNum = workNum;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getWorkNum() {
        return workNum;
    }

    public String getUserName() {
        return userName;
    }
}
