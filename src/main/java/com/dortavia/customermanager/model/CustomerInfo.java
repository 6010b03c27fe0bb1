/*
 * Customer details: contact and address fields, several code fields, and two nested lists of
 * guarantors and contacts. Everything is read through getters only. Fields with no initial value
 * stay null when the data omits them, and that includes both lists.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

import java.util.List;

/**
 * 客户信息查询结果 (getCusInfo 的 data)
 */
public class CustomerInfo extends BaseModel {
    private String maritalStatusName;//婚姻状况名称
    private String cellPhone;//手机号
    private String abodeDetail;//居住地址
    private String unitName;//单位名称
    private String empAdd;//单位地址
    private String empPhone;//单位电话
    /**
     * Gender, housing, work state and profession come only as codes; only marital status also has
     * a name field, so the others need a lookup before they can be shown as text.
     */
    private String gender;//性别代码
    private String maritalStatus;//婚姻状况代码
    private String houseProperty;//住房性质代码
    private String workCondition;//工作状态代码
    private String professionType;//职业类型代码
    /**
     * Null, not empty, when the data has no guarantors, so check for null before iterating.
     */
    private List<GuarantorInfo> guaBorInfo;//担保人
    /**
     * Like guaBorInfo, this list is null when absent.
     */
    private List<ContactEntry> contactInfo;//联系人

    public String getMaritalStatusName() {
        return maritalStatusName;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getAbodeDetail() {
        return abodeDetail;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getEmpAdd() {
        return empAdd;
    }

    public String getEmpPhone() {
        return empPhone;
    }

    public String getGender() {
        return gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getHouseProperty() {
        return houseProperty;
    }

    public String getWorkCondition() {
        return workCondition;
    }

    public String getProfessionType() {
        return professionType;
    }

    public List<GuarantorInfo> getGuaBorInfo() {
        return guaBorInfo;
    }

    public List<ContactEntry> getContactInfo() {
        return contactInfo;
    }

    /**
     * 担保人 / 集团关系人
     */
    public static class GuarantorInfo extends BaseModel {
        /**
         * Both kinds arrive in the one guaBorInfo list, so a caller that wants only guarantors
         * filters on this value.
         */
        private String income;//类型 B 集团 / G 担保人
        private String name;//姓名
        private String idNo2;//关系代码
        private String remark;//工作状态代码
        private String idType2;//身份证号
        private String phone;//手机号
        private String email2;//居住地址
        private String address;//单位名称
        private String workUnit;//单位地址
        private String relation;//单位电话

        public String getIncome() {
            return income;
        }

        public String getName() {
            return name;
        }

        public String getIdNo2() {
            return idNo2;
        }

        public String getRemark() {
            return remark;
        }

        public String getIdType2() {
            return idType2;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail2() {
            return email2;
        }

        public String getAddress() {
            return address;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public String getRelation() {
            return relation;
        }
    }

    /**
     * 联系人
     */
    public static class ContactEntry extends BaseModel {
        private String name;//姓名
        /**
         * A code, not display text.
         */
        private String relation;//关系代码
        private String phone;//手机号

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }

        public String getPhone() {
            return phone;
        }
    }
}
