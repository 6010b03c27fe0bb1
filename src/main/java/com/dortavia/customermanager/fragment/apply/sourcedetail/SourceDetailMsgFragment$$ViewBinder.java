/*
 * Finds the LinearLayout that SourceDetailMsgFragment fills with a detail layout and stores it in
 * llyApplyDetailContent; unbind sets that field back to null.
 */
package com.dortavia.customermanager.fragment.apply.sourcedetail;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class SourceDetailMsgFragment$$ViewBinder<T extends SourceDetailMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lly_apply_detail_content, "field 'llyApplyDetailContent'");
    target.llyApplyDetailContent = finder.castView(view, R.id.lly_apply_detail_content, "field 'llyApplyDetailContent'");
  }

  @Override public void unbind(T target) {
    target.llyApplyDetailContent = null;
  }
}
