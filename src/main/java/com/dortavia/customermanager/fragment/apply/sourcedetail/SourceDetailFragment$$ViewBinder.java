/*
 * Looks up SourceDetailFragment's pager and both title tabs in the inflated layout, casting each
 * view to its field's type, and sends clicks on either tab to the fragment's OnClick so it can
 * pick a page by view id. unbind nulls all three fields once the view is destroyed.
 */
package com.dortavia.customermanager.fragment.apply.sourcedetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

public class SourceDetailFragment$$ViewBinder<T extends SourceDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_progress_pager, "field 'vpProgressPager'");
    target.vpProgressPager = finder.castView(view, R.id.vp_progress_pager, "field 'vpProgressPager'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_title_msg, "field 'tvSourceDetailTitleMsg' and method 'OnClick'");
    target.tvSourceDetailTitleMsg = finder.castView(view, R.id.tv_source_detail_title_msg, "field 'tvSourceDetailTitleMsg'");
    // Each tab gets its own DebouncingOnClickListener, which ignores repeat clicks that arrive in
    // quick succession before it forwards the view to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source_detail_title_history, "field 'tvSourceDetailTitleHistory' and method 'OnClick'");
    target.tvSourceDetailTitleHistory = finder.castView(view, R.id.tv_source_detail_title_history, "field 'tvSourceDetailTitleHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vpProgressPager = null;
    target.tvSourceDetailTitleMsg = null;
    target.tvSourceDetailTitleHistory = null;
  }
}
