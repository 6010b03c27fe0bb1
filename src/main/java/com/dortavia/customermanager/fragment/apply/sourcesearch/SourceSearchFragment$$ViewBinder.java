/*
 * Connects SourceSearchFragment's pager and tab strip fields to their views by id, and sets both
 * back to null on unbind.
 */
package com.dortavia.customermanager.fragment.apply.sourcesearch;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class SourceSearchFragment$$ViewBinder<T extends SourceSearchFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws, naming the quoted field, if the layout lacks this id.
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
