/*
 * Car brand with an id and a name; as a BaseEntity it gives the index list its name as the field
 * to index on, so the group a brand lands in comes from its name.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.indexlist.entity.BaseEntity;

/**
 * 车辆品牌 (a row of queryBrandList), filed in the brand index list under its name.
 */
public class CarBrand extends BaseModel implements BaseEntity {
    private String brand_id;//品牌id
    private String brand_name;//品牌名称

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    @Override
    public String getIndexField() {
        return brand_name;
    }
}
