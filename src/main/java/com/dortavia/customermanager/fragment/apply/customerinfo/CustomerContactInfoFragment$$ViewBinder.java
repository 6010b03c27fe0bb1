/*
 * Generated ButterKnife binder for CustomerContactInfoFragment. bind looks up the submit button,
 * the two fixed contact layouts and the container that extra contacts are added to, and casts each
 * one into its field. The button also gets a debouncing listener that calls the fragment's
 * OnClick. unbind clears the same four fields.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.ContactItemLayout;

public class CustomerContactInfoFragment$$ViewBinder<T extends CustomerContactInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names both the field and the click method so a missing id fails here with a
    // clear message.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'OnClick'");
    target.btnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cont_lly_customer_contact_one, "field 'contLlyCustomerContactOne'");
    target.contLlyCustomerContactOne = finder.castView(view, R.id.cont_lly_customer_contact_one, "field 'contLlyCustomerContactOne'");
    view = finder.findRequiredView(source, R.id.cont_lly_customer_contact_two, "field 'contLlyCustomerContactTwo'");
    target.contLlyCustomerContactTwo = finder.castView(view, R.id.cont_lly_customer_contact_two, "field 'contLlyCustomerContactTwo'");
    view = finder.findRequiredView(source, R.id.lly_customer_contact_content, "field 'llyCustomerContactContent'");
    target.llyCustomerContactContent = finder.castView(view, R.id.lly_customer_contact_content, "field 'llyCustomerContactContent'");
  }

  @Override
  public void unbind(T target) {
    target.btnLoginSubmit = null;
    target.contLlyCustomerContactOne = null;
    target.contLlyCustomerContactTwo = null;
    target.llyCustomerContactContent = null;
  }
}
