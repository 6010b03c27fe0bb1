/*
 * Connects the fragment to its inflated layout. For each of four ids, the finder looks up a
 * required view. Two of those views are cast and stored in the fragment's image fields. All four
 * get a DebouncingOnClickListener that forwards the click to target.OnClick, so one method handles
 * every tile. unbind clears the two stored fields.
 */
package com.dortavia.customermanager.fragment.apply;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

public class ApplyInfoFragment$$ViewBinder<T extends ApplyInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The last argument is only a description of the field and method; the finder uses it in
        // its error when the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.iv_apply_info_customer, "field 'ivApplyInfoCustomer' and method 'OnClick'");
        target.ivApplyInfoCustomer = finder.castView(view, R.id.iv_apply_info_customer, "field 'ivApplyInfoCustomer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_apply_info_loan, "field 'ivApplyInfoLoan' and method 'OnClick'");
        target.ivApplyInfoLoan = finder.castView(view, R.id.iv_apply_info_loan, "field 'ivApplyInfoLoan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // These two ids only get the click listener; no fragment field holds them.
        view = finder.findRequiredView(source, R.id.iv_apply_add_info, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_apply_info_account, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two stored fields are cleared; the listeners set in bind stay on their views.
        target.ivApplyInfoCustomer = null;
        target.ivApplyInfoLoan = null;
    }
}
