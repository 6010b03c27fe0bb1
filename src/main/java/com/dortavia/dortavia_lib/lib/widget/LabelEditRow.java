/*
 * Treats the row's value view as an EditText, so the typed text can be reached and a hint set.
 */
package com.dortavia.dortavia_lib.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * LabelTextRow whose value is an input field, so getText/setText work on what is typed. The
 * layout's row_value must be an EditText.
 */
public class LabelEditRow extends LabelTextRow {

    public LabelEditRow(Context context) {
        super(context);
    }

    public LabelEditRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText getEditText() {
        // The cast throws ClassCastException when the value view is not an EditText.
        return (EditText) getValueView();
    }

    public void setHint(CharSequence hint) {
        // The hint shows only while the field is empty.
        getEditText().setHint(hint);
    }
}
