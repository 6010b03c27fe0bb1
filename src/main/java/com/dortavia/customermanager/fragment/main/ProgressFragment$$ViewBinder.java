/*
 * Looks up the pager and the tab strip of a ProgressFragment by id and stores them in its fields.
 * findRequiredView fails with the quoted field name when either view is missing from the layout.
 * unbind nulls both fields, so the fragment stops holding the views after teardown.
 */
package com.dortavia.customermanager.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.gxz.PagerSlidingTabStrip;

public class ProgressFragment$$ViewBinder<T extends ProgressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_progress_pager, "field 'vpProgressPager'");
    target.vpProgressPager = finder.castView(view, R.id.vp_progress_pager, "field 'vpProgressPager'");
    view = finder.findRequiredView(source, R.id.pst_progress_tabs, "field 'pstProgressTabs'");
    target.pstProgressTabs = finder.castView(view, R.id.pst_progress_tabs, "field 'pstProgressTabs'");
  }

  @Override public void unbind(T target) {
    target.vpProgressPager = null;
    target.pstProgressTabs = null;
  }
}
