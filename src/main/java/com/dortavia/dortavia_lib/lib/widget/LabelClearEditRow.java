/*
 * Reuses every LabelEditRow behaviour shown through its constructors and only supplies a different
 * layout resource through getLayoutRes.
 */
package com.dortavia.dortavia_lib.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dortavia.dortavia_lib.R;

/**
 * 带清除按钮的输入框
 */
public class LabelClearEditRow extends LabelEditRow {

    public LabelClearEditRow(Context context) {
        super(context);
    }

    public LabelClearEditRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.base_label_clear_edit_row;
    }
}
