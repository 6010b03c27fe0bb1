/*
 * One approval step of a channel: when it passed, at which node, who acted, the resulting state
 * and a memo. All values are Strings with getters only, including the date, so any ordering or
 * formatting is left to the caller.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

/**
 * 渠道审批历史: one step of a channel's approval (queryChannelHis).
 */
public class ChannelHistory extends BaseModel {
    private String passDate;//审批时间
    private String dealerId;//渠道ID
    private String userId;//操作人员ID
    private String userName;//操作人员姓名
    private String nodeName;//节点名称
    private String rtfState;//审批状态
    private String memo;//备注

    public String getPassDate() {
        return passDate;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getRtfState() {
        return rtfState;
    }

    public String getMemo() {
        return memo;
    }
}
