/*
 * Connects SupplyInfoFragment's pager and tab strip fields to their layout views and clears those
 * fields again on unbind.
 */
package com.dortavia.customermanager.fragment.apply.supplyinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class SupplyInfoFragment$$ViewBinder<T extends SupplyInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so both views
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.vp_progress_pager, "field 'vpProgressPager'");
    target.vpProgressPager = finder.castView(view, R.id.vp_progress_pager, "field 'vpProgressPager'");
    view = finder.findRequiredView(source, R.id.pst_progress_tabs, "field 'pstProgressTabs'");
    target.pstProgressTabs = finder.castView(view, R.id.pst_progress_tabs, "field 'pstProgressTabs'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the views themselves are left untouched.
    target.vpProgressPager = null;
    target.pstProgressTabs = null;
  }
}
