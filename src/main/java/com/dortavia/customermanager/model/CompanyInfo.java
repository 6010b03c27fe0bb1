/*
 * An organisation's name and number as Strings, read through getters only; missing values stay
 * null.
 */
package com.dortavia.customermanager.model;

/**
 * An organisation of queryOrganizaInfo (orgJson): its name and number.
 */
public class CompanyInfo {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
