/*
 * Adds option pickers to the photo-taking base fragment. Subclasses set up views after the base
 * initialisation and reload options on back press. They fill LabelEditRowLoan rows from pickers
 * built either from two string-array resources or from a caller's item list. Both pickers set the
 * row text to the chosen item's picker text, pass the item to an optional listener, and return the
 * shown picker.
 */
package com.dortavia.customermanager.fragment.basefragment;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

import java.util.ArrayList;

public abstract  class HP_Select_TakePhotoFragment extends HP_TakePhotoFragment{
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setupViews();
    }

    public abstract void setupViews();
    public abstract void loadOptions();

    public OptionsPickerView showResourcePicker(final LabelEditRowLoan editRow, int textId, int valueId,
                                            final HP_Select_ScrollFragment.OnPickerSelectListener listener) {
        String[] names = getResources().getStringArray(textId);
        String[] values = getResources().getStringArray(valueId);
        final ArrayList<EntityItem> items = new ArrayList<>();
        // As in the scroll variant, names[i] pairs with values[i] and the loop follows values, so
        // the name array must be at least as long.
        for (int i = 0; i < values.length; i++) {
            items.add(new EntityItem(names[i], values[i]));
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                editRow.setText(items.get(options1).getPickerViewText());
                if (listener != null) {
                    listener.onPicked(items.get(options1));
                }
            }
        }).build();
        picker.setPicker(items);
        picker.show();
        return picker;
    }
    public OptionsPickerView showListPicker(final LabelEditRowLoan editRow,  final ArrayList<EntityItem> items,
                                            final HP_Select_ScrollFragment.OnPickerSelectListener listener) {

        // The selection callback indexes the caller's list itself, so changes made to it while the
        // picker is open alter which item is returned.
        OptionsPickerView picker = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                editRow.setText(items.get(options1).getPickerViewText());
                if (listener != null) {
                    listener.onPicked(items.get(options1));
                }
            }
        }).build();
        picker.setPicker(items);
        picker.show();
        return picker;
    }
    @Override
    public void onBackPressed() {
        loadOptions();
    }
}
