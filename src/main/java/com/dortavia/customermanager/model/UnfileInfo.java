/*
 * One student application not yet archived: application number, image barcode, status, borrower
 * and loan figures, channel, dates and a return note. All values are Strings with getters only, so
 * amounts and terms need parsing before arithmetic, and fields missing from the data stay null.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

/**
 * 未归档学员
 */
public class UnfileInfo extends BaseModel {
    private String appNo;//申请编号
    private String barCode;//影像条码
    /**
     * A text code, so "040" and "40" differ and leading zeros matter.
     */
    private String status;//状态码，040已放款
    private String createTime;//申请时间
    private String name;//学员姓名
    private String cellphone;//手机号码
    private String amount;//分期金额
    private String term;//分期期数
    private String termLmt;//每期金额
    private String channelForShort;//所属渠道
    private String examineTime;//审批时间
    private String loanDate;//放款时间
    private String backDesc;//退回说明

    public String getAppNo() {
        return appNo;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getStatus() {
        return status;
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

    public String getExamineTime() {
        return examineTime;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public String getBackDesc() {
        return backDesc;
    }
}
