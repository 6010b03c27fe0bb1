package com.dortavia.dortavia_lib.lib.base;

import android.view.View;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

/**
 * Subclasses keep references to a row's child views; the row view itself is kept in itemView.
 */
public abstract class ViewHolder<T extends BaseModel> {

    public View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Shows one item in the row's views; holders override it.
     */
    public void bindData(T item) {
    }

}
