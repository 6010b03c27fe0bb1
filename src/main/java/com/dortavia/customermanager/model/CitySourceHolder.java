/*
 * Response object that pairs one source entity with a list of city addresses. Both are set through
 * the constructor or the setters and are returned as the same references.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.ApiResponse;

import java.util.ArrayList;

/**
 * 城市数据源持有类
 */
public class CitySourceHolder extends ApiResponse {

    private EntityItem sourceEntity;
    private ArrayList<AffiliationAddress> cityArrayList;

    public EntityItem getSourceEntity() {
        return sourceEntity;
    }

    public void setSourceEntity(EntityItem sourceEntity) {
        this.sourceEntity = sourceEntity;
    }

    public ArrayList<AffiliationAddress> getCityArrayList() {
        return cityArrayList;
    }

    public void setCityArrayList(ArrayList<AffiliationAddress> cityArrayList) {
        this.cityArrayList = cityArrayList;
    }

    /**
     * Neither argument is checked, so either may be stored as null.
     */
    public CitySourceHolder(EntityItem sourceEntity, ArrayList<AffiliationAddress> cityArrayList) {
        this.sourceEntity = sourceEntity;
        this.cityArrayList = cityArrayList;
    }


}
