/*
 * Three-level region tree: provinces hold cities and cities hold areas. Every level inherits a
 * name and code from AreaItem, so code that needs only those two can treat any level as an
 * AreaItem. Lists are null when the data omits them, so a walk down the tree checks each level.
 */
package com.dortavia.customermanager.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The region tree of getDealerRegion: provinces, their cities, and the cities' areas.
 */
public class RegionData {
    private ArrayList<ProvinceItem> provinceList;

    public ArrayList<ProvinceItem> getProvinceList() {
        return provinceList;
    }

    public static class AreaItem {
        private String region_name;
        private String region_code;

        public String getRegion_name() {
            return region_name;
        }

        public String getRegion_code() {
            return region_code;
        }
    }

    public static class CityItem extends AreaItem {
        private List<AreaItem> areaList;

        public List<AreaItem> getAreaList() {
            return areaList;
        }
    }

    public static class ProvinceItem extends AreaItem {
        private List<CityItem> cityList;

        public List<CityItem> getCityList() {
            return cityList;
        }
    }
}
