/*
 * Fills the five view fields of a SourceSearchItemHolder from a row view and clears them in
 * unbind. Each id is looked up with findRequiredView, which throws with the quoted field
 * description when the id is missing. castView then casts the view to the field's own type. The
 * holder's constructor reaches bind through ButterKnife.bind, so all five fields are set before
 * the constructor attaches its click listener to tvItemMyProgressNote.
 */
package com.dortavia.customermanager.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class SourceSearchItemHolder$$ViewBinder<T extends SourceSearchItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_loan_list_item_type, "field 'tvLoanListItemType'");
    target.tvLoanListItemType = finder.castView(view, R.id.tv_loan_list_item_type, "field 'tvLoanListItemType'");
    view = finder.findRequiredView(source, R.id.tv_item_my_progress_note, "field 'tvItemMyProgressNote'");
    target.tvItemMyProgressNote = finder.castView(view, R.id.tv_item_my_progress_note, "field 'tvItemMyProgressNote'");
    view = finder.findRequiredView(source, R.id.tv_item_my_source_search_name, "field 'tvItemMySourceSearchName'");
    target.tvItemMySourceSearchName = finder.castView(view, R.id.tv_item_my_source_search_name, "field 'tvItemMySourceSearchName'");
    view = finder.findRequiredView(source, R.id.tv_item_my_source_search_approver_name, "field 'tvItemMySourceSearchApproverName'");
    target.tvItemMySourceSearchApproverName = finder.castView(view, R.id.tv_item_my_source_search_approver_name, "field 'tvItemMySourceSearchApproverName'");
    view = finder.findRequiredView(source, R.id.tv_item_my_source_search_result, "field 'tvItemMySourceSearchResult'");
    target.tvItemMySourceSearchResult = finder.castView(view, R.id.tv_item_my_source_search_result, "field 'tvItemMySourceSearchResult'");
  }

  /**
   * Nulling the fields releases the holder's references to the row views; the click listener set
   * in the holder's constructor stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.tvLoanListItemType = null;
    target.tvItemMyProgressNote = null;
    target.tvItemMySourceSearchName = null;
    target.tvItemMySourceSearchApproverName = null;
    target.tvItemMySourceSearchResult = null;
  }
}
