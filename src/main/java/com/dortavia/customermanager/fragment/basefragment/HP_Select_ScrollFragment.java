/*
 * Base for scrolling form fragments that fill LabelEditRowLoan rows from option pickers.
 * Subclasses build their views in setupViews, which runs after the base initialisation, and
 * pressing back calls their loadOptions. showStringPicker writes the picked string into the row.
 * showResourcePicker pairs display names with values from two string-array resources and also
 * hands the picked item to an optional listener.
 */
package com.dortavia.customermanager.fragment.basefragment;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.base.HP_ScrollFragment;
import com.dortavia.dortavia_lib.lib.listener.BackPressListener;
import com.dortavia.dortavia_lib.lib.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class HP_Select_ScrollFragment extends HP_ScrollFragment implements
        BackPressListener, PullToRefreshBase.OnRefreshListener {

    /**
     * Replaced by each showStringPicker call and read when a choice is made, so a selection always
     * indexes the latest picker's items.
     */
    protected List<String> options;

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setupViews();
    }

    public abstract void setupViews();

    public abstract void loadOptions();

    public void showStringPicker(final LabelEditRowLoan editRow, String[] items) {
        OptionsPickerView picker = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                editRow.setText(options.get(options1));
            }
        }).build();
        options = new ArrayList<String>(Arrays.asList(items));
        picker.setPicker(options);
        picker.show();
    }

    public void showResourcePicker(final LabelEditRowLoan editRow, int textId, int valueId,
                                   final OnPickerSelectListener listener) {
        String[] names = getResources().getStringArray(textId);
        String[] values = getResources().getStringArray(valueId);
        final ArrayList<EntityItem> items = new ArrayList<>();
        // Names and values pair by index and the loop runs over values, so the name array needs at
        // least as many entries; e.g. names {"A","B"} and values {"1","2"} give items (A,1) and
        // (B,2).
        for (int i = 0; i < values.length; i++) {
            items.add(new EntityItem(names[i], values[i]));
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                editRow.setText(items.get(options1).getPickerViewText());
                // The listener is optional; the row text is set either way.
                if (listener != null) {
                    listener.onPicked(items.get(options1));
                }
            }
        }).build();
        picker.setPicker(items);
        picker.show();
    }

    public interface OnPickerSelectListener {
        void onPicked(EntityItem item);
    }

    @Override
    public void onBackPressed() {
        loadOptions();
    }


}
