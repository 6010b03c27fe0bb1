/*
 * Plain data holder for a car manufacturer and its brand, with a getter and a setter for every
 * field and no logic.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

/**
 * 车型品牌
 */
public class CarManufacturer extends BaseModel {

    /**
     * All fields are Strings, including the sequence numbers and the change date. Sorting by
     * brandSeq or manufSeq compares text, so "10" comes before "9".
     */
    private String manufNam;
    /**
     * Separate from manufNam. Setting one leaves the other unchanged.
     */
    private String manufNameSX;
    private String manufSeq;
    private String lastChgUsr;
    private String lastChgDt;
    private String brandSeq;
    private String brandNam;
    /**
     * Status is kept as text, and no values are checked here.
     */
    private String manufSts;

    public String getBrandNam() {
        return brandNam;
    }

    /**
     * Every setter stores its value as given, without trimming or checks; null is accepted and
     * read back as null.
     */
    public void setBrandNam(String brandNam) {
        this.brandNam = brandNam;
    }

    public String getBrandSeq() {
        return brandSeq;
    }

    public void setBrandSeq(String brandSeq) {
        this.brandSeq = brandSeq;
    }

    public String getLastChgDt() {
        return lastChgDt;
    }

    public void setLastChgDt(String lastChgDt) {
        this.lastChgDt = lastChgDt;
    }

    public String getLastChgUsr() {
        return lastChgUsr;
    }

    public void setLastChgUsr(String lastChgUsr) {
        this.lastChgUsr = lastChgUsr;
    }

    public String getManufNam() {
        return manufNam;
    }

    public void setManufNam(String manufNam) {
        this.manufNam = manufNam;
    }

    public String getManufNameSX() {
        return manufNameSX;
    }

    public void setManufNameSX(String manufNameSX) {
        this.manufNameSX = manufNameSX;
    }

    public String getManufSeq() {
        return manufSeq;
    }

    public void setManufSeq(String manufSeq) {
        this.manufSeq = manufSeq;
    }

    public String getManufSts() {
        return manufSts;
    }

    public void setManufSts(String manufSts) {
        this.manufSts = manufSts;
    }
}
