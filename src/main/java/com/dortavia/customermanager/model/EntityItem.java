/*
 * Pairs a display name with a code for a picker: the constructor takes both, either can be changed
 * later, and getPickerViewText shows only the name.
 */
package com.dortavia.customermanager.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.dortavia.dortavia_lib.lib.model.BaseModel;

public class EntityItem extends BaseModel implements IPickerViewData {
    private String entityName;
    private String entityCode;


    public EntityItem(String entityName, String entityCode) {
        this.entityName = entityName;
        this.entityCode = entityCode;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    /**
     * The picker lists entityName; entityCode stays off screen and is read separately with
     * getEntityCode.
     */
    @Override
    public String getPickerViewText() {
        return entityName;
    }
}
