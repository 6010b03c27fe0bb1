/*
 * Connects the eleven view fields of a ProgressItemHolder to views in its item layout and releases
 * them again. ButterKnife.bind in the holder's constructor reaches bind, and bind must finish
 * before the constructor touches tvItemMyProgressNote. unbind is the matching teardown. Every
 * lookup passes the same id to findRequiredView and castView. The quoted field name becomes part
 * of the error raised when a view is absent or of another type.
 */
package com.dortavia.customermanager.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class ProgressItemHolder$$ViewBinder<T extends ProgressItemHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair of lines finds one required view in source, which is the item view handed to
     * ButterKnife.bind by the holder, and assigns it after casting. A failure at any pair stops
     * the method, so the fields after it stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_loan_list_item_type, "field 'tvLoanListItemType'");
        target.tvLoanListItemType = finder.castView(view, R.id.tv_loan_list_item_type, "field 'tvLoanListItemType'");
        view = finder.findRequiredView(source, R.id.tv_item_my_progress_note, "field 'tvItemMyProgressNote'");
        target.tvItemMyProgressNote = finder.castView(view, R.id.tv_item_my_progress_note, "field 'tvItemMyProgressNote'");
        // castView returns the type the target field declares, here a LinearLayout, so the layout
        // must supply a LinearLayout or a subclass under this id.
        view = finder.findRequiredView(source, R.id.rly_item_my_progress, "field 'rlyItemMyProgress'");
        target.rlyItemMyProgress = finder.castView(view, R.id.rly_item_my_progress, "field 'rlyItemMyProgress'");
        view = finder.findRequiredView(source, R.id.tv_item_my_progress, "field 'tvItemMyProgress'");
        target.tvItemMyProgress = finder.castView(view, R.id.tv_item_my_progress, "field 'tvItemMyProgress'");
        view = finder.findRequiredView(source, R.id.tv_item_my_progress_name, "field 'tvItemMyProgressName'");
        target.tvItemMyProgressName = finder.castView(view, R.id.tv_item_my_progress_name, "field 'tvItemMyProgressName'");
        view = finder.findRequiredView(source, R.id.tv_item_my_progress_status, "field 'tvItemMyProgressStatus'");
        target.tvItemMyProgressStatus = finder.castView(view, R.id.tv_item_my_progress_status, "field 'tvItemMyProgressStatus'");
        view = finder.findRequiredView(source, R.id.tv_item_my_progress_apply_time, "field 'tvItemMyProgressApplyTime'");
        target.tvItemMyProgressApplyTime = finder.castView(view, R.id.tv_item_my_progress_apply_time, "field 'tvItemMyProgressApplyTime'");
        view = finder.findRequiredView(source, R.id.tv_item_my_progress_approval_time, "field 'tvItemMyProgressApprovalTime'");
        target.tvItemMyProgressApprovalTime = finder.castView(view, R.id.tv_item_my_progress_approval_time, "field 'tvItemMyProgressApprovalTime'");
        view = finder.findRequiredView(source, R.id.tv_item_my_progress_pay_limit, "field 'tvItemMyProgressPayLimit'");
        target.tvItemMyProgressPayLimit = finder.castView(view, R.id.tv_item_my_progress_pay_limit, "field 'tvItemMyProgressPayLimit'");
        view = finder.findRequiredView(source, R.id.tv_item_my_progress_channel_name, "field 'tvItemMyProgressChannelName'");
        target.tvItemMyProgressChannelName = finder.castView(view, R.id.tv_item_my_progress_channel_name, "field 'tvItemMyProgressChannelName'");
        view = finder.findRequiredView(source, R.id.tv_item_my_progress_time, "field 'tvItemMyProgressTime'");
        target.tvItemMyProgressTime = finder.castView(view, R.id.tv_item_my_progress_time, "field 'tvItemMyProgressTime'");

    }

    /**
     * Nulls the same eleven fields that bind set, so the holder keeps no reference to the item's
     * views after teardown. Calling it before bind only writes null over null.
     */
    @Override
    public void unbind(T target) {

        target.tvLoanListItemType = null;
        target.tvItemMyProgressNote = null;
        target.rlyItemMyProgress = null;
        target.tvItemMyProgress = null;
        target.tvItemMyProgressName = null;
        target.tvItemMyProgressStatus = null;
        target.tvItemMyProgressApplyTime = null;
        target.tvItemMyProgressApprovalTime = null;
        target.tvItemMyProgressPayLimit = null;
        target.tvItemMyProgressChannelName = null;
        target.tvItemMyProgressTime = null;

    }

}
