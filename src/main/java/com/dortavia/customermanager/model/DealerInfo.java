/*
 * Holds one dealer record, with every field kept as a String. Most accessors read and write their
 * field directly. Three getters instead translate a stored code into a display label:
 * getDealerBankType, getNewAssets and getState. For bank type and state the raw code cannot be
 * read back, and a set followed by a get returns a different value from the one stored. getAssets
 * still returns the raw assets value.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

public class DealerInfo extends BaseModel {
	private String dealerName; // 商户名称
	private String dealerId;
	/**
	 * A separate field from idNo; the two are not kept in step.
	 */
	private String dealerIdNo;// 商户证件号
	private String legalPerson;// 法人
	private String userId; // 用户id
	private String userName; // 用户名
	/**
	 * Read raw by getAssets and as a label by getNewAssets.
	 */
	private String assets;
	private String abodeDetail;
	private String channelType; // 渠道类型
	private String channelOfCompany;// 公司渠道
	private String comuseId;
	private String comusePerson;
	private String cellPhone;
	/**
	 * These three fields hold the dealer's own location; the channel location is kept in the
	 * separate channel* fields.
	 */
	private String dealerProvince;
	private String dealerCity;
	private String dealerArea;
	private String channelAffprovince;// 渠道归属省
	private String channelCity;// 渠道归属市
	private String channelArea;// 渠道归属区
	private String barCode;
	private String approveResult;// 审批结果
	private String approverName;// 审批人名称
	private String editerNameFinally;// 最后修改人
	/**
	 * Stored as plain text; nothing here parses it as a date.
	 */
	private String editTimeFinally;// 最后修改时间
	/**
	 * Both ratios are kept as strings and are not parsed or range-checked here.
	 */
	private String commissionRatio;// 提成比率
	private String riskDeferRatio;// 风险递延比率
	/**
	 * Only the codes "01" to "04" have labels in getState.
	 */
	private String state;// 状态
	/**
	 * Independent of dealerName; neither one is derived from the other.
	 */
	private String appDealerName;
	private String idNo;
	private String invitationCode;// 邀请码
	/**
	 * Only readable through the label returned by getDealerBankType.
	 */
	private String dealerBankType; // 商户类型，1为个人，其他为企业
	private String checkResultRemark;
	private String remark;
	/**
	 * A string, so any number must be parsed by the caller.
	 */
	private String maxCount;
	private String belongSpPartnerName;
	private String bankCardNo;
	private String referrerAppName;
	private String referrerPhone;
	private String referrerInviteCode;

	public String getReferrerAppName() {
		return referrerAppName;
	}

	public void setReferrerAppName(String referrerAppName) {
		this.referrerAppName = referrerAppName;
	}

	public String getReferrerInviteCode() {
		return referrerInviteCode;
	}

	public void setReferrerInviteCode(String referrerInviteCode) {
		this.referrerInviteCode = referrerInviteCode;
	}

	public String getReferrerPhone() {
		return referrerPhone;
	}

	public void setReferrerPhone(String referrerPhone) {
		this.referrerPhone = referrerPhone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBelongSpPartnerName() {
		return belongSpPartnerName;
	}

	public void setBelongSpPartnerName(String belongSpPartnerName) {
		this.belongSpPartnerName = belongSpPartnerName;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public String getCheckResultRemark() {
		return checkResultRemark;
	}

	public void setCheckResultRemark(String checkResultRemark) {
		this.checkResultRemark = checkResultRemark;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getDealerId() {
		return dealerId;
	}

	public String getAssets() {
		return assets;
	}

	public void setAssets(String assets) {
		this.assets = assets;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	/**
	 * Only the exact string "1" gives 个人. Null, empty or any other value gives 企业, so
	 * setDealerBankType("2") and setDealerBankType(null) read back the same label.
	 */
	public String getDealerBankType() {
		if ("1".equals(dealerBankType)) {
			return "个人";
		} else {
			return "企业";
		}
	}

	public void setDealerBankType(String dealerBankType) {
		this.dealerBankType = dealerBankType;
	}

	/**
	 * "0" gives 受托支付. Null and every other value give 自主支付, so an unset assets field reads as
	 * 自主支付.
	 */
	public String getNewAssets() {
		if ("0".equals(assets)) {
			return "受托支付";
		} else {
			return "自主支付";
		}
	}

	public String getAppDealerName() {
		return appDealerName;
	}

	public void setAppDealerName(String appDealerName) {
		this.appDealerName = appDealerName;
	}

	public String getChannelOfCompany() {
		return channelOfCompany;
	}

	public void setChannelOfCompany(String channelOfCompany) {
		this.channelOfCompany = channelOfCompany;
	}

	public String getComuseId() {
		return comuseId;
	}

	public void setComuseId(String comuseId) {
		this.comuseId = comuseId;
	}

	public String getComusePerson() {
		return comusePerson;
	}

	public void setComusePerson(String comusePerson) {
		this.comusePerson = comusePerson;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public String getDealerIdNo() {
		return dealerIdNo;
	}

	public void setDealerIdNo(String dealerIdNo) {
		this.dealerIdNo = dealerIdNo;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getDealerProvince() {
		return dealerProvince;
	}

	public void setDealerProvince(String dealerProvince) {
		this.dealerProvince = dealerProvince;
	}

	public String getDealerCity() {
		return dealerCity;
	}

	public void setDealerCity(String dealerCity) {
		this.dealerCity = dealerCity;
	}

	public String getDealerArea() {
		return dealerArea;
	}

	public void setDealerArea(String dealerArea) {
		this.dealerArea = dealerArea;
	}

	public String getChannelAffprovince() {
		return channelAffprovince;
	}

	public void setChannelAffprovince(String channelAffprovince) {
		this.channelAffprovince = channelAffprovince;
	}

	public String getChannelCity() {
		return channelCity;
	}

	public void setChannelCity(String channelCity) {
		this.channelCity = channelCity;
	}

	public String getChannelArea() {
		return channelArea;
	}

	public void setChannelArea(String channelArea) {
		this.channelArea = channelArea;
	}

	public String getCommissionRatio() {
		return commissionRatio;
	}

	public void setCommissionRatio(String commissionRatio) {
		this.commissionRatio = commissionRatio;
	}

	public String getRiskDeferRatio() {
		return riskDeferRatio;
	}

	public void setRiskDeferRatio(String riskDeferRatio) {
		this.riskDeferRatio = riskDeferRatio;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getAbodeDetail() {
		return abodeDetail;
	}

	public void setAbodeDetail(String abodeDetail) {
		this.abodeDetail = abodeDetail;
	}

	public String getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(String maxCount) {
		this.maxCount = maxCount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getApproveResult() {
		return approveResult;
	}

	public void setApproveResult(String approveResult) {
		this.approveResult = approveResult;
	}

	public String getApproverName() {
		return approverName;
	}

	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}

	public String getEditerNameFinally() {
		return editerNameFinally;
	}

	public void setEditerNameFinally(String editerNameFinally) {
		this.editerNameFinally = editerNameFinally;
	}

	public String getEditTimeFinally() {
		return editTimeFinally;
	}

	public void setEditTimeFinally(String editTimeFinally) {
		this.editTimeFinally = editTimeFinally;
	}

	/**
	 * Maps the stored code to a label: "01" to 正常, and "02", "03" and "04" to labels that end in a
	 * trailing space. Null or an unknown code gives "". For example, setState("03") then
	 * getState() returns "审批中 ", not "03".
	 */
	public String getState() {
		if ("01".equals(state)) {
			return "正常";
		} else if ("02".equals(state)) {
			return "禁用 ";
		} else if ("03".equals(state)) {
			return "审批中 ";
		} else if ("04".equals(state)) {
			return "补录中 ";
		}
		return "";

	}

	/**
	 * Stores the raw code that getState translates.
	 */
	public void setState(String state) {
		this.state = state;
	}

}
