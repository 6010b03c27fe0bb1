/*
 * Stand-in for IPickerViewData of the Android-PickerView library (package com.bigkoo.pickerview),
 * which no registry here serves: the text an option shows in OptionsPickerView.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
