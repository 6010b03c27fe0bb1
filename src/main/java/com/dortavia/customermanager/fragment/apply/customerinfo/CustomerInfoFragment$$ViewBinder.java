/*
 * Connects the customer-info layout to CustomerInfoFragment. bind finds each of seven required
 * views by id in source, casts it into the matching fragment field and gives it a click listener.
 * Every listener forwards to the fragment's single OnClick, which tells the views apart by id.
 * unbind clears the same seven fields, so the fragment holds no view references after it runs.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

public class CustomerInfoFragment$$ViewBinder<T extends com.dortavia.customermanager.fragment.apply.customerinfo.CustomerInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports when the id is missing from source. Each
    // of the seven views follows the same find, cast, listen steps.
    view = finder.findRequiredView(source, R.id.ler_customer_main, "field 'lerCustomerMain' and method 'OnClick'");
    // castView converts the found View to the declared field type, a LabelTextRow here and a
    // Button for the submit view.
    target.lerCustomerMain = finder.castView(view, R.id.ler_customer_main, "field 'lerCustomerMain'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled. This stops a quick double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_group, "field 'lerCustomerGroup' and method 'OnClick'");
    target.lerCustomerGroup = finder.castView(view, R.id.ler_customer_group, "field 'lerCustomerGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee, "field 'lerCustomerGuarantee' and method 'OnClick'");
    target.lerCustomerGuarantee = finder.castView(view, R.id.ler_customer_guarantee, "field 'lerCustomerGuarantee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_contact, "field 'lerCustomerContact' and method 'OnClick'");
    target.lerCustomerContact = finder.castView(view, R.id.ler_customer_contact, "field 'lerCustomerContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_business, "field 'lerCustomerBusiness' and method 'OnClick'");
    target.lerCustomerBusiness = finder.castView(view, R.id.ler_customer_business, "field 'lerCustomerBusiness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_bank, "field 'lerCustomerBank' and method 'OnClick'");
    target.lerCustomerBank = finder.castView(view, R.id.ler_customer_bank, "field 'lerCustomerBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'OnClick'");
    target.btnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned. The click listeners stay on the views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.lerCustomerMain = null;
    target.lerCustomerGroup = null;
    target.lerCustomerGuarantee = null;
    target.lerCustomerContact = null;
    target.lerCustomerBusiness = null;
    target.lerCustomerBank = null;
    target.btnLoginSubmit = null;
  }
}
