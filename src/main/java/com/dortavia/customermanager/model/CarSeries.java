/*
 * Car series with its own id and name plus the brand it belongs to. The series fields have getters
 * only, while the brand fields can be set, so the chosen brand can be attached after the series is
 * read.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

/**
 * 车系 (a row of querySeriesList). The brand is copied on when a series is picked.
 */
public class CarSeries extends BaseModel {
    private String series_id;//车系id
    private String series_name;//车系名称
    private String brand_id;//品牌id
    private String brand_name;//品牌名称

    public String getSeries_id() {
        return series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }
}
