/*
 * Receives a long press on a content row; the adapter then reports the press as consumed.
 */
package com.dortavia.indexlist.listener;

import android.view.View;

public interface OnItemLongClickListener<T> {

    void onItemLongClick(View childView, int position, T item);
}
