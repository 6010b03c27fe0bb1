/*
 * ApiResponse subclass holding a byUser flag that is set only by the constructor and is false when
 * built without arguments.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.ApiResponse;

/**
 * 用户状态事件类
 */
public class UserDismissEvent extends ApiResponse {

    private boolean byUser;

    public UserDismissEvent() {
    }

    public UserDismissEvent(boolean byUser) {
        this.byUser = byUser;
    }

    public boolean isByUser() {
        return byUser;
    }
}
