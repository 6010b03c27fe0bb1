/*
 * One eagerly created static instance. Its login flag and user id have setters but no getters, so
 * nothing outside this class can read them.
 */
package com.dortavia.dortavia_lib.lib.model;

/**
 * The library's copy of who is logged in, kept up to date by the app's user model.
 */
public class UserSession {

    private static final UserSession instance = new UserSession();

    private boolean loggedIn;
    private String userId;

    public static UserSession getInstance() {
        return instance;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
