/*
 * Holds a flat list of region rows, each row carrying both its province and its city as name and
 * code. A province therefore repeats on every one of its city rows, so a province picker has to
 * group the rows by province code.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

import java.util.ArrayList;

/**
 * 开户行省市 (getBankCardInfo 的 data)，每个城市一行
 */
public class BankRegionData extends BaseModel {
    /**
     * Null, not empty, when the data has no list, since the field has no initial value.
     */
    private ArrayList<RegionItem> province;

    public ArrayList<RegionItem> getProvince() {
        return province;
    }

    public static class RegionItem extends BaseModel {
        private String provinceName;
        private String provinceCode;
        private String cityName;
        private String cityCode;

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
