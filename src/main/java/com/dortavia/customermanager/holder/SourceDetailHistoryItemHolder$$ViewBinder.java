/*
 * Wires the views of one history row into a SourceDetailHistoryItemHolder and releases them again.
 * bind looks up each of eleven view ids in the given source, casts each view to the type of the
 * matching holder field and stores it there. unbind sets the same eleven fields back to null. The
 * holder's constructor reaches bind through ButterKnife.bind(this, itemView), so every field is
 * filled before the constructor returns and before bindData can use it.
 */
package com.dortavia.customermanager.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

/**
 * The type parameter lets this binder fill any subclass of SourceDetailHistoryItemHolder. It only
 * assigns fields declared there, which are package-private so that a class in the same package can
 * write them.
 */
public class SourceDetailHistoryItemHolder$$ViewBinder<T extends SourceDetailHistoryItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field from the quoted description, when the id is absent
    // from the layout, so a layout missing one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_source_detail_list_item_time, "field 'tvSourceDetailListItemTime'");
    target.tvSourceDetailListItemTime = finder.castView(view, R.id.tv_source_detail_list_item_time, "field 'tvSourceDetailListItemTime'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_list_123, "field 'tvSourceDetailList123'");
    // castView takes its target type from the field it is assigned to, so this lookup yields a
    // LinearLayout; a view of another class under this id makes castView throw instead of
    // assigning.
    target.tvSourceDetailList123 = finder.castView(view, R.id.tv_source_detail_list_123, "field 'tvSourceDetailList123'");
    view = finder.findRequiredView(source, R.id.tv_item_my_progress, "field 'tvItemMyProgress'");
    target.tvItemMyProgress = finder.castView(view, R.id.tv_item_my_progress, "field 'tvItemMyProgress'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_list_item_source_id, "field 'tvSourceDetailListItemSourceId'");
    target.tvSourceDetailListItemSourceId = finder.castView(view, R.id.tv_source_detail_list_item_source_id, "field 'tvSourceDetailListItemSourceId'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_list_item_people_id, "field 'tvSourceDetailListItemPeopleId'");
    target.tvSourceDetailListItemPeopleId = finder.castView(view, R.id.tv_source_detail_list_item_people_id, "field 'tvSourceDetailListItemPeopleId'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_list_item_man_name, "field 'tvSourceDetailListItemManName'");
    target.tvSourceDetailListItemManName = finder.castView(view, R.id.tv_source_detail_list_item_man_name, "field 'tvSourceDetailListItemManName'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_list_item_node_name, "field 'tvSourceDetailListItemNodeName'");
    target.tvSourceDetailListItemNodeName = finder.castView(view, R.id.tv_source_detail_list_item_node_name, "field 'tvSourceDetailListItemNodeName'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_list_item_status, "field 'tvSourceDetailListItemStatus'");
    target.tvSourceDetailListItemStatus = finder.castView(view, R.id.tv_source_detail_list_item_status, "field 'tvSourceDetailListItemStatus'");
    view = finder.findRequiredView(source, R.id.lly_source_detail_content, "field 'llySourceDetailContent'");
    target.llySourceDetailContent = finder.castView(view, R.id.lly_source_detail_content, "field 'llySourceDetailContent'");
    view = finder.findRequiredView(source, R.id.tv_item_my_progress1, "field 'tvItemMyProgress1'");
    target.tvItemMyProgress1 = finder.castView(view, R.id.tv_item_my_progress1, "field 'tvItemMyProgress1'");
    view = finder.findRequiredView(source, R.id.tv_source_detail_list_item_note, "field 'tvSourceDetailListItemNote'");
    target.tvSourceDetailListItemNote = finder.castView(view, R.id.tv_source_detail_list_item_note, "field 'tvSourceDetailListItemNote'");
  }

  @Override public void unbind(T target) {
    // Clearing every field drops the holder's references to the row views; any later bindData call
    // would then fail on the null fields.
    target.tvSourceDetailListItemTime = null;
    target.tvSourceDetailList123 = null;
    target.tvItemMyProgress = null;
    target.tvSourceDetailListItemSourceId = null;
    target.tvSourceDetailListItemPeopleId = null;
    target.tvSourceDetailListItemManName = null;
    target.tvSourceDetailListItemNodeName = null;
    target.tvSourceDetailListItemStatus = null;
    target.llySourceDetailContent = null;
    target.tvItemMyProgress1 = null;
    target.tvSourceDetailListItemNote = null;
  }
}
