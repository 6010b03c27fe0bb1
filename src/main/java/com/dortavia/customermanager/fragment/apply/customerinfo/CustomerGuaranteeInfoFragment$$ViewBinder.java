/*
 * Binds the submit button, the content container and the first guarantee item of
 * CustomerGuaranteeInfoFragment to their layout views, each looked up by id and required to exist.
 * Only the submit button gets a debounced click listener, which calls the fragment's OnClick.
 * unbind nulls the three fields again.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.GuaranteeItemLayout;

public class CustomerGuaranteeInfoFragment$$ViewBinder<T extends CustomerGuaranteeInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'OnClick'");
    target.btnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The container is the parent that addGuaranteeItem appends further items to; only the first
    // item comes from the layout itself.
    view = finder.findRequiredView(source, R.id.lly_customer_guarantee_content, "field 'llyCustomerGuaranteeContent'");
    target.llyCustomerGuaranteeContent = finder.castView(view, R.id.lly_customer_guarantee_content, "field 'llyCustomerGuaranteeContent'");
    view = finder.findRequiredView(source, R.id.cont_lly_customer_guarantee_one, "field 'contLlyCustomerGuaranteeOne'");
    target.contLlyCustomerGuaranteeOne = finder.castView(view, R.id.cont_lly_customer_guarantee_one, "field 'contLlyCustomerGuaranteeOne'");
  }

  @Override public void unbind(T target) {
    target.btnLoginSubmit = null;
    target.llyCustomerGuaranteeContent = null;
    target.contLlyCustomerGuaranteeOne = null;
  }
}
