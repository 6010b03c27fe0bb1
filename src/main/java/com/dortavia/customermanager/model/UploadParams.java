/*
 * Collects the metadata of one image upload through setters only. Since the JSON keys are the
 * field names, renaming a field changes the key sent; unset fields stay null.
 */
package com.dortavia.customermanager.model;

/**
 * Metadata of an image upload; its JSON (keys = field names) is encrypted into requestParameter.
 */
public class UploadParams {
    private String userid;
    private String username;
    private String organization;
    private String barcode;
    private String doctypeid;
    private String ba;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setDoctypeid(String doctypeid) {
        this.doctypeid = doctypeid;
    }

    public void setBa(String ba) {
        this.ba = ba;
    }
}
