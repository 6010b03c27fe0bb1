/*
 * Fills the six view fields of a SupplyInfoItemHolder from a row view and clears them again in
 * unbind. The first five ids and field names match those bound for SourceSearchItemHolder, and the
 * sixth adds tvSupplyInfoAdd. Each lookup uses findRequiredView, which throws with the quoted
 * description if the id is absent. castView then casts the view to the field's declared type.
 */
package com.dortavia.customermanager.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class SupplyInfoItemHolder$$ViewBinder<T extends SupplyInfoItemHolder> implements ButterKnife.ViewBinder<T> {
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
    // This id is looked up last, so a layout lacking only this id fails after the five earlier
    // fields are already assigned on the target.
    view = finder.findRequiredView(source, R.id.tv_supply_info_add, "field 'tvSupplyInfoAdd'");
    target.tvSupplyInfoAdd = finder.castView(view, R.id.tv_supply_info_add, "field 'tvSupplyInfoAdd'");
  }

  /**
   * Clearing all six fields drops the holder's references to the row views once ButterKnife.unbind
   * is called on it.
   */
  @Override public void unbind(T target) {
    target.tvLoanListItemType = null;
    target.tvItemMyProgressNote = null;
    target.tvItemMySourceSearchName = null;
    target.tvItemMySourceSearchApproverName = null;
    target.tvItemMySourceSearchResult = null;
    target.tvSupplyInfoAdd = null;
  }
}
