package com.dortavia.customermanager.view.validateedit;

import android.content.Context;
import android.util.AttributeSet;

import com.dortavia.dortavia_lib.lib.widget.LabelTextRow;

/**
 * The app's labelled row on the library's LabelTextRow: a subclass binds its views in initViews and
 * draws its own dividers, so drawing stays on.
 */
public class LabelTextRowLoan extends LabelTextRow {

    public LabelTextRowLoan(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void bindViews() {
        initViews();
    }

    protected void initViews() {
        super.bindViews();
    }

    /**
     * Called for rows that have an identify type; no list of them is kept.
     */
    protected void registerRow(LabelEditRowLoan row) {
    }
}
