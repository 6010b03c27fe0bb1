/*
 * Connects SupplyInfoDetailFragment's pager and its two title text views to the layout. Clicks on
 * both titles go to the fragment's single OnClick method, which tells them apart by view id.
 */
package com.dortavia.customermanager.fragment.apply.supplyinfodetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

public class SupplyInfoDetailFragment$$ViewBinder<T extends SupplyInfoDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_progress_pager, "field 'vpProgressPager'");
    target.vpProgressPager = finder.castView(view, R.id.vp_progress_pager, "field 'vpProgressPager'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_title_msg, "field 'tvSourceDetailTitleMsg' and method 'OnClick'");
    target.tvSourceDetailTitleMsg = finder.castView(view, R.id.tv_source_detail_title_msg, "field 'tvSourceDetailTitleMsg'");
    // ButterKnife's DebouncingOnClickListener drops any further clicks that arrive before the
    // pending one is handled, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_source_detail_title_history, "field 'tvSourceDetailTitleHistory' and method 'OnClick'");
    target.tvSourceDetailTitleHistory = finder.castView(view, R.id.tv_source_detail_title_history, "field 'tvSourceDetailTitleHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    // Unbinding clears only the field references; the click listeners set in bind stay attached to
    // the views.
    target.vpProgressPager = null;
    target.tvSourceDetailTitleMsg = null;
    target.tvSourceDetailTitleHistory = null;
  }
}
