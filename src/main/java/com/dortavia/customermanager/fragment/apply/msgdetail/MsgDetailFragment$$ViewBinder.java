/*
 * Connects MsgDetailFragment's pager and its two title tabs to views in the inflated layout, and
 * sends clicks on either tab to the fragment's OnClick method, which picks a page by view id.
 * unbind clears the same three fields, so the fragment keeps no reference to views after its view
 * is gone.
 */
package com.dortavia.customermanager.fragment.apply.msgdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

public class MsgDetailFragment$$ViewBinder<T extends MsgDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.vp_progress_pager, "field 'vpProgressPager'");
    target.vpProgressPager = finder.castView(view, R.id.vp_progress_pager, "field 'vpProgressPager'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_title_msg, "field 'tvSourceDetailTitleMsg' and method 'OnClick'");
    target.tvSourceDetailTitleMsg = finder.castView(view, R.id.tv_source_detail_title_msg, "field 'tvSourceDetailTitleMsg'");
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
