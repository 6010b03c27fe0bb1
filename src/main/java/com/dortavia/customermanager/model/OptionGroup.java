/*
 * Holds a list of option lists whose Option entries feed a picker and expand comma-separated
 * fields into string arrays. Each Option getter splits one field on commas, or returns null when
 * StringUtils.isEmpty reports that field empty.
 */
package com.dortavia.customermanager.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.ArrayList;

public class OptionGroup extends BaseModel {
    private ArrayList<OptionList> list;

    public ArrayList<OptionList> getList() {
        return list;
    }

    public void setList(ArrayList<OptionList> list) {
        this.list = list;
    }

    public class OptionList {
        private ArrayList<Option> options;

        public ArrayList<Option> getOptions() {

            return options;
        }
    }

    public class Option implements IPickerViewData {
        private String optionText;
        private String valuesA;
        private String valuesB;
        private String valuesC;
        private String valuesD;
        private String valuesE;

        /**
         * Returns null rather than an empty array when the field is empty, so callers must
         * null-check; the other five getters follow the same rule, each on its own field.
         */
        public String[] getServiceCharges() {
            if (!StringUtils.isEmpty(valuesE)) {
                return splitValues(valuesE);
            }
            return null;
        }

        public String[] getFeeMethods() {
            if (!StringUtils.isEmpty(valuesD)) {
                return splitValues(valuesD);
            }
            return null;
        }

        public String[] getInterestRates() {
            if (!StringUtils.isEmpty(valuesC)) {
                return splitValues(valuesC);
            }
            return null;
        }

        public String[] getLoanNums() {
            if (!StringUtils.isEmpty(valuesA)) {
                return splitValues(valuesA);
            }
            return null;
        }

        public String[] getExtraValues() {
            if (!StringUtils.isEmpty(valuesB)) {
                return splitValues(valuesB);
            }
            return null;
        }

        /**
         * Splits optionText, the same text the picker shows, so an option shown as "a,b" yields
         * two repay ways, "a" and "b".
         */
        public String[] getRepayWays() {
            if (!StringUtils.isEmpty(optionText)) {
                return splitValues(optionText);
            }
            return null;
        }



        @Override
        public String getPickerViewText() {
            return optionText;
        }

        /**
         * Uses String.split, which keeps inner empty parts, drops trailing ones and does not trim:
         * "a,,b" gives ["a","","b"], "a,b," gives ["a","b"], and "a, b" gives ["a"," b"]. Called
         * directly with null it throws NullPointerException.
         */
        public String[] splitValues(String values) {
            return values.split(",");
        }
    }
}
