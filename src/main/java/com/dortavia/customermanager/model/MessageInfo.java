/*
 * One pushed message: id, body, read flag, title field and push time, all Strings with getters
 * only.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

/**
 * 推送消息
 */
public class MessageInfo extends BaseModel {
    private String id;
    private String message;//消息内容
    /**
     * The read state is text, not a boolean, so compare it with equals.
     */
    private String isRead;//0未读 1已读
    private String approveResult;//标题
    private String registerTime;//推送时间

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getApproveResult() {
        return approveResult;
    }

    public String getRegisterTime() {
        return registerTime;
    }
}
