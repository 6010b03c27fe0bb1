/*
 * Stores the TextView with id tv_source into SourceHolder.tvSource when SourceHolder's constructor
 * calls ButterKnife.bind, and clears that field again in unbind.
 */
package com.dortavia.customermanager.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class SourceHolder$$ViewBinder<T extends SourceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
  }

  @Override public void unbind(T target) {
    target.tvSource = null;
  }
}
