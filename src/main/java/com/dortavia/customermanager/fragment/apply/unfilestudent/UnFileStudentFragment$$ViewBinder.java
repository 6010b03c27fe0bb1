/*
 * Binds the pager and tab-strip views from UnFileStudentFragment's layout to its fields, failing
 * if either view is missing, and clears both fields on unbind.
 */
package com.dortavia.customermanager.fragment.apply.unfilestudent;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.gxz.PagerSlidingTabStrip;

public class UnFileStudentFragment$$ViewBinder<T extends UnFileStudentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the string names the field in that error
    // message.
    view = finder.findRequiredView(source, R.id.vp_progress_pager, "field 'vpProgressPager'");
    target.vpProgressPager = finder.castView(view, R.id.vp_progress_pager, "field 'vpProgressPager'");
    view = finder.findRequiredView(source, R.id.pst_progress_tabs, "field 'pstProgressTabs'");
    target.pstProgressTabs = finder.castView(view, R.id.pst_progress_tabs, "field 'pstProgressTabs'");
  }

  @Override
  public void unbind(T target) {
    target.vpProgressPager = null;
    target.pstProgressTabs = null;
  }
}
