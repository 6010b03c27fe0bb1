/*
 * Receives a tap on a content row, with its adapter position (index rows included) and its entity.
 */
package com.dortavia.indexlist.listener;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View childView, int position, T item);
}
