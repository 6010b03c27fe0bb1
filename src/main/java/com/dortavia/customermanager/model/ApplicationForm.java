/*
 * Holds one loan application as a set of section objects (loan, car, card account, remittance
 * bank, loan ratio) plus lists of guarantors and contacts. Each section is an inner class whose
 * values are plain strings and whose photos are ArrayList<ImageItem> lists. Beside the sections
 * the form keeps eight boolean flags that are set and read on their own, and nothing here ties a
 * flag to whether its section object is present. The sections are non-static inner classes, so
 * each one is created from a form, as form.new CarInfo(), and keeps a hidden reference to that
 * form. The application number is stamped when the form is constructed, and every other field
 * starts null or false except a guarantor's flag, which starts as "N".
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * No setter here validates or copies its argument: each stores the reference it is given, null
 * included, and each getter returns that same reference, so a list or section changed through one
 * holder is changed for all.
 */
public class ApplicationForm extends BaseModel {
    /**
     * Each is* flag is changed only by its boolean setter and none is derived from the section
     * fields; for example setCarInfo(true) with carInfo still null leaves isCarInfo() true and
     * getCarInfo() null.
     */
    private boolean isCarInfo;//车辆信息
    private boolean isLoanInfo;//贷款信息
    /**
     * Flag for the remittance section; see bankInfo for how its setter name is shared.
     */
    private boolean isBankInfo;//汇款信息
    /**
     * Flag for the mainDebitInfo section; like the others it changes only through its boolean
     * setter, setMainInfo.
     */
    private boolean isMainInfo;//主卡信息
    /**
     * Has no matching section object; it exists only as this flag with isGroup() and setGroup().
     */
    private boolean isGroup;
    /**
     * Changed through setGuarantee(boolean) and not linked to guaBorList or guaranteeList, so
     * either of those can be null or empty while this is true.
     */
    private boolean isGuarantee;//是否有担保人（共借人）
    /**
     * Shares its setter name with the contactList field: setContactList(true) writes this flag,
     * setContactList(list) writes the list.
     */
    private boolean isContactList;//是否有联系人
    /**
     * Both this field and isBankInfo are written by a method named setBankInfo; Java picks the
     * overload by argument type, so setBankInfo(null) reaches the BankInfo overload because null
     * cannot be a boolean.
     */
    private BankInfo bankInfo;//汇款信息
    /**
     * Defaults to false and is changed only by setCanSave; nothing in this class computes it from
     * the filled-in sections.
     */
    private boolean isCanSave;//是否能保存
    /**
     * A new application is numbered when it is made, so it has its number before it is saved (a saved one
     * read back keeps the number it was saved with).
     */
    private String appNo = "A" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());//申请单号
    /**
     * Starts null; unlike appNo it gets no value at construction.
     */
    private String workNum;//工号
    /**
     * Paired with the isMainInfo flag, but its accessors are getMainDebitInfo and
     * setMainDebitInfo, so unlike the other sections it shares no setter name with its flag.
     */
    private MainDebit mainDebitInfo;//主卡信息
    /**
     * Starts null, not empty, so a caller adding the first guarantor must create a list and pass
     * it to setGuaBorList, and readers must null-check; duplicates and null elements are allowed,
     * as ArrayList accepts both.
     */
    private ArrayList<Guarantor> guaBorList;//保证人
    /**
     * Starts null like guaBorList; contacts keep list order and the same Contact can appear more
     * than once.
     */
    private ArrayList<Contact> contactList;//联系人
    /**
     * GuaranteeList declares no fields or methods, so this value carries nothing but whether an
     * instance was set.
     */
    private GuaranteeList guaranteeList;//担保人列表（共借人）
    /**
     * This field and carInfo share overloaded setter names with the isLoanInfo and isCarInfo
     * flags; a boolean argument changes only the flag and an object argument only the field.
     */
    private LoanInfo loanInfo;
    private CarInfo carInfo;
    /**
     * Holds a single LoanRatio, not a list, so setting a second ratio replaces the first.
     */
    private LoanRatio loanRatioInfo;


    //================================共借人===================================
    public class GuaranteeList {

    }

    //===============================车贷信息====================================
    //贷款信息
    public class LoanInfo {
        //native
        private String loanSerial;//序号
        /**
         * Every loan value here, including amount, rate, term, balance and the dates, is a String,
         * so no parsing, range or date check happens in this class; text such as "12.5%" is kept
         * exactly as given.
         */
        private String loanCode;//贷款代码
        private String loanAmount;//贷款金额
        private String loanRate;//贷款利率
        private String loanTerm;//贷款期限
        private String loanBalance;//贷款余额
        private String loanStatus;//贷款状态
        /**
         * Open and end dates are free text with no format or order check, so an end date before
         * the open date is stored as given.
         */
        private String loanOpenDate;//开户日期
        private String loanEndDate;//到期日期
        private String loanPurpose;//贷款用途
        private String loanGuarantee;//担保机构
        private String loanOrg;//贷款机构
        /**
         * Nothing ties this number to the form's appNo or to a guarantor's guarantorLoanNo; each
         * is set on its own.
         */
        private String loanNo;//贷款单号
        private String loanRemark;//备注
        private String loanBranch;//申请机构
        private String loanOfficer;//客户经理
        private String loanCategory;//贷款类别
        private String loanExtraA;
        private String loanExtraB;
        /**
         * Separate from loanOpenDate and loanEndDate; each of the three dates has its own setter.
         */
        private String loanDate;//贷款日期
        private String loanCurrency;
        private String loanFlag;

        //file
        private ArrayList<ImageItem> loanRepayments;//还款证明
        /**
         * The three photo lists start null and keep the caller's ArrayList, so adding an ImageItem
         * through the list a getter returns changes what this section holds.
         */
        private ArrayList<ImageItem> loanSchedules;//还款计划
        private ArrayList<ImageItem> loanDocuments;//合同凭证

        public String getLoanNo() {
            return loanNo;
        }

        public void setLoanNo(String loanNo) {
            this.loanNo = loanNo;
        }

        public String getLoanTerm() {
            return loanTerm;
        }

        public void setLoanTerm(String loanTerm) {
            this.loanTerm = loanTerm;
        }

        public String getLoanDate() {
            return loanDate;
        }

        public void setLoanDate(String loanDate) {
            this.loanDate = loanDate;
        }

        public void setLoanSerial(String loanSerial) {
            this.loanSerial = loanSerial;
        }

        public String getLoanCode() {
            return loanCode;
        }

        public void setLoanCode(String loanCode) {
            this.loanCode = loanCode;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getLoanBalance() {
            return loanBalance;
        }

        public void setLoanRate(String loanRate) {
            this.loanRate = loanRate;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public void setLoanBalance(String loanBalance) {
            this.loanBalance = loanBalance;
        }

        public String getLoanEndDate() {
            return loanEndDate;
        }

        public void setLoanStatus(String loanStatus) {
            this.loanStatus = loanStatus;
        }

        public String getLoanBranch() {
            return loanBranch;
        }

        public void setLoanOpenDate(String loanOpenDate) {
            this.loanOpenDate = loanOpenDate;
        }

        public String getLoanOfficer() {
            return loanOfficer;
        }

        public void setLoanEndDate(String loanEndDate) {
            this.loanEndDate = loanEndDate;
        }

        public String getLoanCategory() {
            return loanCategory;
        }

        public void setLoanPurpose(String loanPurpose) {
            this.loanPurpose = loanPurpose;
        }

        public String getLoanCurrency() {
            return loanCurrency;
        }

        public void setLoanGuarantee(String loanGuarantee) {
            this.loanGuarantee = loanGuarantee;
        }

        /**
         * Null until setLoanRepayments is called, so callers must check before iterating.
         */
        public ArrayList<ImageItem> getLoanRepayments() {
            return loanRepayments;
        }

        public void setLoanOrg(String loanOrg) {
            this.loanOrg = loanOrg;
        }

        public ArrayList<ImageItem> getLoanSchedules() {
            return loanSchedules;
        }

        public void setLoanRemark(String loanRemark) {
            this.loanRemark = loanRemark;
        }

        public ArrayList<ImageItem> getLoanDocuments() {
            return loanDocuments;
        }

        public void setLoanBranch(String loanBranch) {
            this.loanBranch = loanBranch;
        }

        public void setLoanOfficer(String loanOfficer) {
            this.loanOfficer = loanOfficer;
        }

        public void setLoanCategory(String loanCategory) {
            this.loanCategory = loanCategory;
        }

        public void setLoanExtraA(String loanExtraA) {
            this.loanExtraA = loanExtraA;
        }

        public void setLoanExtraB(String loanExtraB) {
            this.loanExtraB = loanExtraB;
        }

        public void setLoanCurrency(String loanCurrency) {
            this.loanCurrency = loanCurrency;
        }

        public void setLoanFlag(String loanFlag) {
            this.loanFlag = loanFlag;
        }

        public void setLoanRepayments(ArrayList<ImageItem> loanRepayments) {
            this.loanRepayments = loanRepayments;
        }

        public void setLoanSchedules(ArrayList<ImageItem> loanSchedules) {
            this.loanSchedules = loanSchedules;
        }

        public void setLoanDocuments(ArrayList<ImageItem> loanDocuments) {
            this.loanDocuments = loanDocuments;
        }
    }

    //车辆信息
    public class CarInfo {
        //native
        private String carSerial;//车辆序号
        /**
         * As in the other sections, carValue, carPrice, carLoanAmount, carYear and carRegDate are
         * strings with no parsing or checks; carLoanAmount is separate from LoanInfo's loanAmount
         * and nothing keeps the two equal.
         */
        private String carPlate;//牌照号码
        private String carOwner;//产权人
        private String carEngine;//发动机号
        private String carFrame;//车架号
        private String carColor;//车色
        private String carValue;//车辆价值
        private String carYear;//车辆年限
        /**
         * Holds the model only as text; no CarModel reference is kept, so its id, price or
         * registration-year range are not carried in this section.
         */
        private String carModelName;//车型
        private String carPrice;//购车价格
        private String carLoanAmount;//借款金额
        /**
         * A single string, distinct from the carInsurances photo list: getCarInsurance() returns
         * this value and getCarInsurances() the photos.
         */
        private String carInsurance;//购买保险
        private String carRegDate;//上牌日期
        private String carUsage;//车辆用途

        //file
        private ArrayList<ImageItem> carAccessories;//车辆附件照
        private ArrayList<ImageItem> carPledges;//车辆抵押照
        private ArrayList<ImageItem> carInsurances;//保险照片

        public String getCarModelName() {
            return carModelName;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public String getCarPrice() {
            return carPrice;
        }

        public void setCarPrice(String carPrice) {
            this.carPrice = carPrice;
        }

        public String getCarLoanAmount() {
            return carLoanAmount;
        }

        public void setCarLoanAmount(String carLoanAmount) {
            this.carLoanAmount = carLoanAmount;
        }

        public String getCarInsurance() {
            return carInsurance;
        }

        public void setCarInsurance(String carInsurance) {
            this.carInsurance = carInsurance;
        }

        public String getCarRegDate() {
            return carRegDate;
        }

        public void setCarRegDate(String carRegDate) {
            this.carRegDate = carRegDate;
        }

        public String getCarUsage() {
            return carUsage;
        }

        public void setCarUsage(String carUsage) {
            this.carUsage = carUsage;
        }


        public String getCarYear() {
            return carYear;
        }

        public void setCarYear(String carYear) {
            this.carYear = carYear;
        }

        public String getCarEngine() {
            return carEngine;
        }

        public void setCarEngine(String carEngine) {
            this.carEngine = carEngine;
        }

        public String getCarValue() {
            return carValue;
        }

        public void setCarValue(String carValue) {
            this.carValue = carValue;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public void setCarPlate(String carPlate) {
            this.carPlate = carPlate;
        }


        /**
         * Returns the stored list itself, possibly null, not a copy.
         */
        public ArrayList<ImageItem> getCarAccessories() {
            return carAccessories;
        }

        public void setCarAccessories(ArrayList<ImageItem> carAccessories) {
            this.carAccessories = carAccessories;
        }

        public ArrayList<ImageItem> getCarPledges() {
            return carPledges;
        }

        public void setCarPledges(ArrayList<ImageItem> carPledges) {
            this.carPledges = carPledges;
        }

        public ArrayList<ImageItem> getCarInsurances() {
            return carInsurances;
        }

        public void setCarInsurances(ArrayList<ImageItem> carInsurances) {
            this.carInsurances = carInsurances;
        }

        public void setCarSerial(String carSerial) {
            this.carSerial = carSerial;
        }

        public void setCarOwner(String carOwner) {
            this.carOwner = carOwner;
        }

        public String getCarOwner() {
            return carOwner;
        }

        public void setCarFrame(String carFrame) {
            this.carFrame = carFrame;
        }

        public String getCarFrame() {
            return carFrame;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public String getCarColor() {
            return carColor;
        }
    }

    //信用卡账户信息
    public class MainDebit {
        //native
        private String debitHolder;//账户户主
        /**
         * Mixes text values with five photo lists, debitListA to debitListE, each with its own
         * getter and setter; the lists start null and are stored by reference like the other
         * sections' photos.
         */
        private String debitCustomerNo;//客户号
        /**
         * debitRemarkA, debitRemarkB, debitRemark and debitNote are four separate fields with
         * separate setters, so text written through one is not seen through the others.
         */
        private String debitRemarkA;//备注
        private String debitRemarkB;//备注
        private ArrayList<ImageItem> debitListA;//信用卡列表A照片
        private ArrayList<ImageItem> debitListB;//信用卡列表B照片
        private ArrayList<ImageItem> debitListC;//信用卡列表C照片
        private ArrayList<ImageItem> debitListD;//信用卡列表D照片
        private ArrayList<ImageItem> debitListE;//信用卡列表E照片

        /**
         * The amounts below (limit, balance, overdue, payment, minimum payment, debitLast, income,
         * amount) are strings and are not checked against each other; for example nothing keeps
         * debitMinPay at or below debitPayment.
         */
        private String debitBank;//发卡银行
        private String debitAccount;//账号
        private String debitCardNo;//卡号
        private String debitBalance;//余额
        private String debitStatus;//状态
        private String debitOpenDate;//开卡日期
        private String debitLimit;//信用额度
        private String debitType;//账户类别
        private String debitCurrency;//币种
        private String debitNote;//备注
        private String debitOrg;//机构
        private String debitBranch;//申请支行
        private String debitOfficer;
        private String debitRemark;//备注
        private String debitFlag;
        private String debitOverdue;//逾期额度
        private String debitRate;//费率
        private String debitIncome;//年收入
        private String debitSource;//收入来源
        private String debitTerm;//使用年限
        private String debitAmount;//借款金额
        private String debitCycle;//账单周期
        private String debitPayment;//每月还款
        private String debitMinPay;//每月最小还款
        private String debitLast;//上月账款

        /**
         * Returns the list object itself, so once set each of the five debit photo lists can be
         * filled in place.
         */
        public ArrayList<ImageItem> getDebitListB() {
            return debitListB;
        }

        public void setDebitListB(ArrayList<ImageItem> debitListB) {
            this.debitListB = debitListB;
        }

        public ArrayList<ImageItem> getDebitListC() {
            return debitListC;
        }

        public void setDebitListC(ArrayList<ImageItem> debitListC) {
            this.debitListC = debitListC;
        }

        public ArrayList<ImageItem> getDebitListD() {
            return debitListD;
        }

        public void setDebitListD(ArrayList<ImageItem> debitListD) {
            this.debitListD = debitListD;
        }

        public ArrayList<ImageItem> getDebitListE() {
            return debitListE;
        }

        public void setDebitListE(ArrayList<ImageItem> debitListE) {
            this.debitListE = debitListE;
        }

        public ArrayList<ImageItem> getDebitListA() {
            return debitListA;
        }

        public void setDebitListA(ArrayList<ImageItem> debitListA) {
            this.debitListA = debitListA;
        }

        public void setDebitRemarkA(String debitRemarkA) {
            this.debitRemarkA = debitRemarkA;
        }

        public String getDebitRemarkB() {
            return debitRemarkB;
        }

        public void setDebitRemarkB(String debitRemarkB) {
            this.debitRemarkB = debitRemarkB;
        }

        public String getDebitBank() {
            return debitBank;
        }

        public void setDebitBank(String debitBank) {
            this.debitBank = debitBank;
        }

        /**
         * Card and account numbers are kept as text, so leading zeros and separators stay as
         * entered.
         */
        public String getDebitCardNo() {
            return debitCardNo;
        }

        public void setDebitCardNo(String debitCardNo) {
            this.debitCardNo = debitCardNo;
        }

        public String getDebitStatus() {
            return debitStatus;
        }

        public void setDebitStatus(String debitStatus) {
            this.debitStatus = debitStatus;
        }

        public String getDebitOverdue() {
            return debitOverdue;
        }

        public void setDebitOverdue(String debitOverdue) {
            this.debitOverdue = debitOverdue;
        }

        public String getDebitTerm() {
            return debitTerm;
        }

        public void setDebitTerm(String debitTerm) {
            this.debitTerm = debitTerm;
        }

        public String getDebitCycle() {
            return debitCycle;
        }

        public void setDebitCycle(String debitCycle) {
            this.debitCycle = debitCycle;
        }

        public String getDebitCustomerNo() {
            return debitCustomerNo;
        }

        public void setDebitCustomerNo(String debitCustomerNo) {
            this.debitCustomerNo = debitCustomerNo;
        }

        public void setDebitAccount(String debitAccount) {
            this.debitAccount = debitAccount;
        }

        public String getDebitBalance() {
            return debitBalance;
        }

        public void setDebitBalance(String debitBalance) {
            this.debitBalance = debitBalance;
        }

        public String getDebitOpenDate() {
            return debitOpenDate;
        }

        public void setDebitOpenDate(String debitOpenDate) {
            this.debitOpenDate = debitOpenDate;
        }

        public void setDebitLimit(String debitLimit) {
            this.debitLimit = debitLimit;
        }

        public void setDebitType(String debitType) {
            this.debitType = debitType;
        }

        public void setDebitCurrency(String debitCurrency) {
            this.debitCurrency = debitCurrency;
        }

        public void setDebitNote(String debitNote) {
            this.debitNote = debitNote;
        }

        public void setDebitOrg(String debitOrg) {
            this.debitOrg = debitOrg;
        }

        public void setDebitBranch(String debitBranch) {
            this.debitBranch = debitBranch;
        }

        public void setDebitOfficer(String debitOfficer) {
            this.debitOfficer = debitOfficer;
        }

        public void setDebitRemark(String debitRemark) {
            this.debitRemark = debitRemark;
        }

        public void setDebitFlag(String debitFlag) {
            this.debitFlag = debitFlag;
        }

        public String getDebitRate() {
            return debitRate;
        }

        public void setDebitRate(String debitRate) {
            this.debitRate = debitRate;
        }

        public String getDebitIncome() {
            return debitIncome;
        }

        public void setDebitIncome(String debitIncome) {
            this.debitIncome = debitIncome;
        }

        public void setDebitSource(String debitSource) {
            this.debitSource = debitSource;
        }

        public void setDebitAmount(String debitAmount) {
            this.debitAmount = debitAmount;
        }

        public String getDebitPayment() {
            return debitPayment;
        }

        public void setDebitPayment(String debitPayment) {
            this.debitPayment = debitPayment;
        }

        public String getDebitMinPay() {
            return debitMinPay;
        }

        public void setDebitMinPay(String debitMinPay) {
            this.debitMinPay = debitMinPay;
        }

        public String getDebitLast() {
            return debitLast;
        }

        public void setDebitLast(String debitLast) {
            this.debitLast = debitLast;
        }

        public void setDebitHolder(String debitHolder) {
            this.debitHolder = debitHolder;
        }
    }

    //担保人
    public class Guarantor {
        //native
        private String guarantorName;//担保人姓名
        /**
         * Values are strings with no format check, so an ID or phone number is kept as typed,
         * spaces and all.
         */
        private String guarantorId;//身份证
        private String guarantorPhone;//电话
        private String guarantorRelation; //关系
        private String guarantorAddress;//地址
        private String guarantorWork;//工作
        private String guarantorIncome; //年收入
        private String guarantorAsset;//资产
        private String guarantorDebt;//债务
        /**
         * Stored independently of LoanInfo's loanNo; nothing copies or compares the two.
         */
        private String guarantorLoanNo;
        private String guarantorStatus;//状态
        private String guarantorNote;//备注
        private String guarantorCode;//客户号
        /**
         * The only field in these sections with a starting value: each new Guarantor begins with
         * "N", and setGuarantorFlag can replace it with any string, null included.
         */
        private String guarantorFlag = "N";
        private String guarantorBank;//交易银行

        public String getGuarantorBank() {
            return guarantorBank;
        }

        public void setGuarantorBank(String guarantorBank) {
            this.guarantorBank = guarantorBank;
        }

        public String getGuarantorRelation() {
            return guarantorRelation;
        }

        public void setGuarantorRelation(String guarantorRelation) {
            this.guarantorRelation = guarantorRelation;
        }

        public void setGuarantorAddress(String guarantorAddress) {
            this.guarantorAddress = guarantorAddress;
        }

        public String getGuarantorWork() {
            return guarantorWork;
        }

        public void setGuarantorWork(String guarantorWork) {
            this.guarantorWork = guarantorWork;
        }

        public String getGuarantorName() {
            return guarantorName;
        }

        public void setGuarantorName(String guarantorName) {
            this.guarantorName = guarantorName;
        }

        public String getGuarantorId() {
            return guarantorId;
        }

        public void setGuarantorId(String guarantorId) {
            this.guarantorId = guarantorId;
        }

        public void setGuarantorPhone(String guarantorPhone) {
            this.guarantorPhone = guarantorPhone;
        }

        public String getGuarantorIncome() {
            return guarantorIncome;
        }

        public void setGuarantorIncome(String guarantorIncome) {
            this.guarantorIncome = guarantorIncome;
        }

        public String getGuarantorAsset() {
            return guarantorAsset;
        }

        public void setGuarantorAsset(String guarantorAsset) {
            this.guarantorAsset = guarantorAsset;
        }

        public String getGuarantorDebt() {
            return guarantorDebt;
        }

        public void setGuarantorDebt(String guarantorDebt) {
            this.guarantorDebt = guarantorDebt;
        }

        public String getGuarantorLoanNo() {
            return guarantorLoanNo;
        }

        public void setGuarantorLoanNo(String guarantorLoanNo) {
            this.guarantorLoanNo = guarantorLoanNo;
        }

        public String getGuarantorStatus() {
            return guarantorStatus;
        }

        public void setGuarantorStatus(String guarantorStatus) {
            this.guarantorStatus = guarantorStatus;
        }

        public void setGuarantorNote(String guarantorNote) {
            this.guarantorNote = guarantorNote;
        }

        public String getGuarantorCode() {
            return guarantorCode;
        }

        public void setGuarantorCode(String guarantorCode) {
            this.guarantorCode = guarantorCode;
        }

        public void setGuarantorFlag(String guarantorFlag) {
            this.guarantorFlag = guarantorFlag;
        }
    }

    //联系人
    public class Contact {
        //native
        private String contactName;//姓名
        /**
         * A contact holds four strings and no photos; the form keeps contacts in contactList,
         * which may hold any number of entries, duplicates included.
         */
        private String contactRelation;//关系
        private String contactPhone;//电话
        private String contactAddress;//地址

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public void setContactRelation(String contactRelation) {
            this.contactRelation = contactRelation;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

    }

    //汇款信息
    public class BankInfo {
        /**
         * Remittance details as ten strings, each with a getter and a setter, and no photo lists.
         */
        private String bankStatus;//状态
        private String bankLimit;//额度
        private String bankCode;//代码
        private String bankAccount;//开户人
        private String bankBranch;//开户行
        private String bankCity;//城市
        private String bankProvince;//省份
        private String bankType;//账户类别
        /**
         * bankNote and bankRemark are two separate fields; writing one leaves the other unchanged.
         */
        private String bankNote;//备注
        private String bankRemark;//备注

        public String getBankStatus() {
            return bankStatus;
        }

        public void setBankStatus(String bankStatus) {
            this.bankStatus = bankStatus;
        }

        public String getBankLimit() {
            return bankLimit;
        }

        public void setBankLimit(String bankLimit) {
            this.bankLimit = bankLimit;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getBankCity() {
            return bankCity;
        }

        public void setBankCity(String bankCity) {
            this.bankCity = bankCity;
        }

        public String getBankProvince() {
            return bankProvince;
        }

        public void setBankProvince(String bankProvince) {
            this.bankProvince = bankProvince;
        }

        public String getBankType() {
            return bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public String getBankNote() {
            return bankNote;
        }

        public void setBankNote(String bankNote) {
            this.bankNote = bankNote;
        }

        public String getBankRemark() {
            return bankRemark;
        }

        public void setBankRemark(String bankRemark) {
            this.bankRemark = bankRemark;
        }
    }

    /**
     * Holds one ratio choice as text; ratioRate and ratioBase are not parsed, so turning them into
     * numbers is left to the caller, and text that is not a number is kept as is.
     */
    public class LoanRatio {
        private String ratioType;//额度申请类别
        private String ratioCode;//选项代码
        private String ratioValue;//所选值
        private String ratioLimit;//所填值
        private String ratioRate;//比率
        private String ratioBase;
        private String ratioNote;//备注
        private String ratioRemark;//备注

        public void setRatioLimit(String ratioLimit) {
            this.ratioLimit = ratioLimit;
        }


        /**
         * Returns the text as stored; no percent or decimal form is assumed.
         */
        public String getRatioRate() {
            return ratioRate;
        }

        public void setRatioRate(String ratioRate) {
            this.ratioRate = ratioRate;
        }

        public String getRatioValue() {
            return ratioValue;
        }

        public void setRatioValue(String ratioValue) {
            this.ratioValue = ratioValue;
        }

        public String getRatioType() {
            return ratioType;
        }

        public void setRatioType(String ratioType) {
            this.ratioType = ratioType;
        }

        public String getRatioBase() {
            return ratioBase;
        }

        public void setRatioBase(String ratioBase) {
            this.ratioBase = ratioBase;
        }

        public String getRatioNote() {
            return ratioNote;
        }

        public void setRatioCode(String ratioCode) {
            this.ratioCode = ratioCode;
        }

        public String getRatioRemark() {
            return ratioRemark;
        }

        public void setRatioNote(String ratioNote) {
            this.ratioNote = ratioNote;
        }

        public void setRatioRemark(String ratioRemark) {
            this.ratioRemark = ratioRemark;
        }
    }


    public boolean isCarInfo() {
        return isCarInfo;
    }

    /**
     * Overload of setCarInfo(CarInfo): a true or false argument changes only the isCarInfo flag
     * and leaves the carInfo section as it was.
     */
    public void setCarInfo(boolean carInfo) {
        isCarInfo = carInfo;
    }

    public boolean isLoanInfo() {
        return isLoanInfo;
    }

    /**
     * Sets only the isLoanInfo flag; setLoanInfo(LoanInfo) sets the section, and the two never
     * update each other.
     */
    public void setLoanInfo(boolean loanInfo) {
        isLoanInfo = loanInfo;
    }

    public boolean isBankInfo() {
        return isBankInfo;
    }

    /**
     * Sets only the flag; the BankInfo overload stores the section object.
     */
    public void setBankInfo(boolean bankInfo) {
        isBankInfo = bankInfo;
    }

    public boolean isMainInfo() {
        return isMainInfo;
    }

    /**
     * Only the flag; the card-account section is stored through setMainDebitInfo.
     */
    public void setMainInfo(boolean mainInfo) {
        isMainInfo = mainInfo;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isGuarantee() {
        return isGuarantee;
    }

    /**
     * Writes isGuarantee; the list of guarantors is set separately through setGuaBorList.
     */
    public void setGuarantee(boolean guatantee) {
        isGuarantee = guatantee;
    }

    public boolean isContactList() {
        return isContactList;
    }

    /**
     * Boolean overload: changes the isContactList flag only, never the contactList list.
     */
    public void setContactList(boolean contactList) {
        isContactList = contactList;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    /**
     * Object overload; passing null clears the section and leaves isBankInfo as it was.
     */
    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setCanSave(boolean canSave) {
        isCanSave = canSave;
    }

    public boolean isCanSave() {
        return isCanSave;
    }

    /**
     * Returns the number set at construction unless setAppNo replaced it: "A" followed by 17
     * digits of the device's local time as year, month, day, hour (00 to 23), minute, second and
     * millisecond, 18 characters in all. Locale.US keeps the format the same whatever the device
     * locale, and forms built within the same millisecond get equal numbers.
     */
    public String getAppNo() {
        return appNo;
    }

    /**
     * Replaces the generated number with any string, null included; no format or uniqueness check
     * is made.
     */
    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    /**
     * Null until setMainDebitInfo is called, whatever isMainInfo says.
     */
    public MainDebit getMainDebitInfo() {
        return mainDebitInfo;
    }

    public void setMainDebitInfo(MainDebit mainDebitInfo) {
        this.mainDebitInfo = mainDebitInfo;
    }

    /**
     * Null when no list was ever set; otherwise returns the stored list itself, so adding to it
     * changes the form.
     */
    public ArrayList<Guarantor> getGuaBorList() {
        return guaBorList;
    }

    public void setGuaBorList(ArrayList<Guarantor> guaBorList) {
        this.guaBorList = guaBorList;
    }

    /**
     * Returns the stored contact list or null; the boolean of the same name is read through
     * isContactList().
     */
    public ArrayList<Contact> getContactList() {
        return contactList;
    }

    public void setContactList(ArrayList<Contact> contactList) {
        this.contactList = contactList;
    }

    public GuaranteeList getGuaranteeList() {
        return guaranteeList;
    }

    public void setGuaranteeList(GuaranteeList guaranteeList) {
        this.guaranteeList = guaranteeList;
    }

    /**
     * Null until a LoanInfo is set, even when isLoanInfo() is true.
     */
    public LoanInfo getLoanInfo() {
        return loanInfo;
    }

    /**
     * Section setter: stores the LoanInfo as given and leaves isLoanInfo untouched.
     */
    public void setLoanInfo(LoanInfo loanInfo) {
        this.loanInfo = loanInfo;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    /**
     * Stores the CarInfo only; isCarInfo keeps its value.
     */
    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public LoanRatio getLoanRatioInfo() {
        return loanRatioInfo;
    }

    /**
     * Like every section setter here, this also accepts a LoanRatio built from another form, and
     * that object keeps its hidden reference to the other form.
     */
    public void setLoanRatioInfo(LoanRatio loanRatioInfo) {
        this.loanRatioInfo = loanRatioInfo;
    }
}
