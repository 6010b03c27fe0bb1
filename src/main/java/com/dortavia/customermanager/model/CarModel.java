/*
 * Holds one car model record: brand, specification names, displacement, model year,
 * registration-year range, guide price, seat count, emission standard, gear type and update time,
 * each with a plain getter and setter. Every value is a String except stop_sale, which is an int,
 * so nothing here parses, converts or range-checks the text.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

/**
 * 车型
 */
public class CarModel extends BaseModel {
    private String brandName;//品牌名称
    /**
     * min_reg_year and max_reg_year are separate strings with no check between them, so a minimum
     * later than the maximum is stored as given.
     */
    private String min_reg_year;//最小注册年份
    private String liter;//排量
    private String model_year;//车型年款
    /**
     * Held as a string, so "007" and "7" are different values.
     */
    private String model_id;//车型id
    private String max_reg_year;//最大注册年份
    /**
     * An int, so an unset value reads as 0 rather than null, and getStop_sale() cannot tell "never
     * set" apart from 0.
     */
    private int stop_sale;//是否停售
    private String update_time;//更新时间
    private String model_name;//规格名称
    /**
     * Kept as text, so it carries whatever units or formatting it was given; a caller needing a
     * number must parse it and handle text that is not one.
     */
    private String model_price;//厂商指导价
    private String seat_number;//座位数
    private String short_name;//规格简称
    private String discharge_standard;//排放标准
    private String gear_type;//变速箱类型

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getMin_reg_year() {
        return min_reg_year;
    }

    public void setMin_reg_year(String min_reg_year) {
        this.min_reg_year = min_reg_year;
    }

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

    public String getModel_year() {
        return model_year;
    }

    public void setModel_year(String model_year) {
        this.model_year = model_year;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getMax_reg_year() {
        return max_reg_year;
    }

    public void setMax_reg_year(String max_reg_year) {
        this.max_reg_year = max_reg_year;
    }

    public int getStop_sale() {
        return stop_sale;
    }

    public void setStop_sale(int stop_sale) {
        this.stop_sale = stop_sale;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getModel_price() {
        return model_price;
    }

    public void setModel_price(String model_price) {
        this.model_price = model_price;
    }

    public String getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(String seat_number) {
        this.seat_number = seat_number;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getDischarge_standard() {
        return discharge_standard;
    }

    public void setDischarge_standard(String discharge_standard) {
        this.discharge_standard = discharge_standard;
    }

    public String getGear_type() {
        return gear_type;
    }

    public void setGear_type(String gear_type) {
        this.gear_type = gear_type;
    }
}
