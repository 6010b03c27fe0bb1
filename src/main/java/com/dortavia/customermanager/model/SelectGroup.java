/*
 * Holds a list of single-choice items for a picker, where each item shows its label and carries a
 * value and a code.
 */
package com.dortavia.customermanager.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.dortavia.dortavia_lib.lib.model.BaseModel;

import java.util.ArrayList;

//通用单选列表

public class SelectGroup extends BaseModel {
    private ArrayList<SelectItem> list;

    public ArrayList<SelectItem> getList() {
        return list;
    }

    public void setList(ArrayList<SelectItem> list) {
        this.list = list;
    }

    public class SelectItem implements IPickerViewData {
        private String value;//(提交代码)
        private String label;//value值所对应的说明
        private String code;


        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * The picker shows label; value is what getValue returns, and label can be read only
         * through this method.
         */
        @Override
        public String getPickerViewText() {
            return label;
        }

    }
}
