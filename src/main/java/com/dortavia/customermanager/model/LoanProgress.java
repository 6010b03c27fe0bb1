/*
 * Row data for the loan progress list. Each field starts as an empty string. The only constructor
 * builds a row from a local draft; fields it does not touch (status, createTime, termLmt and the
 * two dates) keep that empty value, so a draft row has an empty status code and only its status
 * name marks it.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

/**
 * 贷款进度
 */
public class LoanProgress extends BaseModel {
    private String appNo = "";//申请编号
    private String status = "";//状态码
    private String statusName = "";//状态名称
    private String createTime = "";//申请时间
    private String name = "";//学员姓名
    private String cellphone = "";//手机号码
    private String amount = "";//分期金额
    private String term = "";//分期期数
    private String termLmt = "";//每期还款
    private String channelForShort = "";//所属渠道
    private String applicationDate = "";//审批时间
    private String loanDate = "";//放款时间

    /**
     * The row of a draft kept on the device: its number, the main borrower's name and phone, and the amount, term
     * and dealer of its loan part (parts or values not filled yet stay empty, never null).
     */
    public LoanProgress(ApplicationForm draft) {
        // The draft itself must not be null; only its parts are null-checked.
        appNo = StringUtils.nullToEmpty(draft.getAppNo());
        statusName = "未提交";
        // For a draft with an app number but no parts yet, the row holds that number, the status
        // name 未提交 and empty strings everywhere else.
        if (draft.getMainDebitInfo() != null) {
            name = StringUtils.nullToEmpty(draft.getMainDebitInfo().getDebitBank());
            cellphone = StringUtils.nullToEmpty(draft.getMainDebitInfo().getDebitRate());
        }
        if (draft.getLoanInfo() != null) {
            amount = StringUtils.nullToEmpty(draft.getLoanInfo().getLoanBalance());
            term = StringUtils.nullToEmpty(draft.getLoanInfo().getLoanOfficer());
            channelForShort = StringUtils.nullToEmpty(draft.getLoanInfo().getLoanEndDate());
        }
    }

    public String getAppNo() {
        return appNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getAmount() {
        return amount;
    }

    public String getTerm() {
        return term;
    }

    public String getTermLmt() {
        return termLmt;
    }

    public String getChannelForShort() {
        return channelForShort;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public String getLoanDate() {
        return loanDate;
    }
}
