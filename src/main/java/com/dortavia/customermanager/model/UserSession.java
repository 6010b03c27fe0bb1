/*
 * Static pass-through to UserInfo: each method forwards one call and keeps no state of its own, so
 * clearLoginUser does the same as UserInfo.logout.
 */
package com.dortavia.customermanager.model;

/**
 * The logged-in user as the screens read it; UserInfo holds and saves it.
 */
public class UserSession {

    public static boolean isLogin() {
        return UserInfo.isLogin();
    }

    public static String getUserId() {
        return UserInfo.getUserId();
    }

    public static UserInfo getLoginUser() {
        return UserInfo.getUser();
    }

    public static void clearLoginUser() {
        UserInfo.logout();
    }
}
