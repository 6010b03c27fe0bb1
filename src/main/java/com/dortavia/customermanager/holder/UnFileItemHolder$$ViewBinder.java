/*
 * Looks up each of the eleven views a UnFileItemHolder needs inside a row view and stores them in
 * the holder's package-private fields, then clears those same fields on unbind. bind runs from the
 * ButterKnife.bind call in the holder's constructor, so every field is set before the holder uses
 * any of them. Each view goes through the same two steps: a required lookup by resource id, then a
 * cast to the field's declared type. The quoted field name is used only to describe a failure.
 */
package com.dortavia.customermanager.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class UnFileItemHolder$$ViewBinder<T extends UnFileItemHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view passed to ButterKnife.bind, and finder searches it by id, so every id
     * below must exist in that row's layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder,
                     T target,
                     Object source) {
        // One local is reused for all eleven lookups; it holds only the most recently found view
        // until the cast stores it.
        View view;
        // findRequiredView throws an IllegalStateException naming the field when the id is absent,
        // so a layout missing any of these ids fails here, during construction, rather than later
        // through a null field.
        view = finder.findRequiredView(source,
                R.id.tv_loan_list_item_type,
                "field 'tvLoanListItemType'");
        target.tvLoanListItemType = finder.castView(view,
                R.id.tv_loan_list_item_type,
                "field 'tvLoanListItemType'");
        view = finder.findRequiredView(source,
                R.id.tv_item_my_unfile_note,
                "field 'tvItemMyUnfileNote'");
        target.tvItemMyUnfileNote = finder.castView(view,
                R.id.tv_item_my_unfile_note,
                "field 'tvItemMyUnfileNote'");
        view = finder.findRequiredView(source,
                R.id.rly_item_my_unfile,
                "field 'rlyItemMyUnfile'");
        // castView infers its target type from the field, so this view is cast to LinearLayout; a
        // different widget under this id makes the cast fail, with the field name in the message.
        target.rlyItemMyUnfile = finder.castView(view,
                R.id.rly_item_my_unfile,
                "field 'rlyItemMyUnfile'");
        view = finder.findRequiredView(source,
                R.id.tv_item_my_unfile,
                "field 'tvItemMyUnfile'");
        target.tvItemMyUnfile = finder.castView(view,
                R.id.tv_item_my_unfile,
                "field 'tvItemMyUnfile'");
        view = finder.findRequiredView(source,
                R.id.tv_item_my_unfile_name,
                "field 'tvItemMyUnfileName'");
        target.tvItemMyUnfileName = finder.castView(view,
                R.id.tv_item_my_unfile_name,
                "field 'tvItemMyUnfileName'");
        view = finder.findRequiredView(source,
                R.id.tv_item_my_unfile_status,
                "field 'tvItemMyUnfileStatus'");
        target.tvItemMyUnfileStatus = finder.castView(view,
                R.id.tv_item_my_unfile_status,
                "field 'tvItemMyUnfileStatus'");
        view = finder.findRequiredView(source,
                R.id.tv_item_my_unfile_apply_time,
                "field 'tvItemMyUnfileApplyTime'");
        target.tvItemMyUnfileApplyTime = finder.castView(view,
                R.id.tv_item_my_unfile_apply_time,
                "field 'tvItemMyUnfileApplyTime'");
        view = finder.findRequiredView(source,
                R.id.tv_item_my_unfile_approval_time,
                "field 'tvItemMyUnfileApprovalTime'");
        target.tvItemMyUnfileApprovalTime = finder.castView(view,
                R.id.tv_item_my_unfile_approval_time,
                "field 'tvItemMyUnfileApprovalTime'");
        view = finder.findRequiredView(source,
                R.id.tv_item_my_unfile_pay_limit,
                "field 'tvItemMyUnfilePayLimit'");
        target.tvItemMyUnfilePayLimit = finder.castView(view,
                R.id.tv_item_my_unfile_pay_limit,
                "field 'tvItemMyUnfilePayLimit'");
        view = finder.findRequiredView(source,
                R.id.tv_item_my_unfile_channel_name,
                "field 'tvItemMyUnfileChannelName'");
        target.tvItemMyUnfileChannelName = finder
                .castView(view,
                        R.id.tv_item_my_unfile_channel_name,
                        "field 'tvItemMyUnfileChannelName'");
        view = finder.findRequiredView(source,
                R.id.tv_item_my_unfile_time,
                "field 'tvItemMyUnfileTime'");
        target.tvItemMyUnfileTime = finder.castView(view,
                R.id.tv_item_my_unfile_time,
                "field 'tvItemMyUnfileTime'");
    }

    /**
     * Nulls exactly the fields that bind sets, dropping the holder's references to the row's
     * views; any use of the holder after this hits null fields.
     */
    @Override
    public void unbind(T target) {
        target.tvLoanListItemType = null;
        target.tvItemMyUnfileNote = null;
        target.rlyItemMyUnfile = null;
        target.tvItemMyUnfile = null;
        target.tvItemMyUnfileName = null;
        target.tvItemMyUnfileStatus = null;
        target.tvItemMyUnfileApplyTime = null;
        target.tvItemMyUnfileApprovalTime = null;
        target.tvItemMyUnfilePayLimit = null;
        target.tvItemMyUnfileChannelName = null;
        target.tvItemMyUnfileTime = null;
    }
}
