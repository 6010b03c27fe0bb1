/*
 * ApiResponse subclass carrying a byUser flag, fixed at construction and false when the
 * no-argument constructor is used.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.ApiResponse;

/**
 * 用户选择事件类
 */
public class UserSelectEvent extends ApiResponse {

    private boolean byUser;

    public UserSelectEvent() {
    }

    public UserSelectEvent(boolean byUser) {
        this.byUser = byUser;
    }

    public boolean isByUser() {
        return byUser;
    }
}
