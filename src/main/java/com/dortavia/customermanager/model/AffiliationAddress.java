/*
 * Data holder for one place at three levels (province, city, district), each stored as a code
 * field and a name field. All six are Strings with getters only, and any the data leaves out stay
 * null.
 */
package com.dortavia.customermanager.model;

/**
 * An owner place of getChannelInfo (data.city): province, city and district, each as name and code.
 */
public class AffiliationAddress {
    private String affProvince;
    private String affProvinceName;
    private String affCity;
    private String affCityName;
    private String affDistricts;
    private String affDistrictsName;

    public String getAffProvince() {
        return affProvince;
    }

    public String getAffProvinceName() {
        return affProvinceName;
    }

    public String getAffCity() {
        return affCity;
    }

    public String getAffCityName() {
        return affCityName;
    }

    public String getAffDistricts() {
        return affDistricts;
    }

    public String getAffDistrictsName() {
        return affDistrictsName;
    }
}
