/*
 * Generated ButterKnife binder that attaches CustomerBankInfoFragment to its inflated layout. bind
 * looks up every required view by id, casts it into the matching package-visible field of the
 * fragment, and gives the bank-name row, the address row and the submit button a debouncing click
 * listener that calls the fragment's single OnClick dispatcher. unbind nulls the same six fields
 * so that no views are held after the view is torn down.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

public class CustomerBankInfoFragment$$ViewBinder<T extends CustomerBankInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // text names the field in that error, so a layout without one of these ids fails here.
    view = finder.findRequiredView(source, R.id.ler_customer_bank_user_name, "field 'lerCustomerBankUserName'");
    target.lerCustomerBankUserName = finder.castView(view, R.id.ler_customer_bank_user_name, "field 'lerCustomerBankUserName'");
    view = finder.findRequiredView(source, R.id.ler_customer_bank_id, "field 'lerCustomerBankId'");
    target.lerCustomerBankId = finder.castView(view, R.id.ler_customer_bank_id, "field 'lerCustomerBankId'");
    view = finder.findRequiredView(source, R.id.ler_customer_bank_code, "field 'lerCustomerBankCode'");
    target.lerCustomerBankCode = finder.castView(view, R.id.ler_customer_bank_code, "field 'lerCustomerBankCode'");
    view = finder.findRequiredView(source, R.id.ler_customer_bank_phone, "field 'lerCustomerBankPhone'");
    target.lerCustomerBankPhone = finder.castView(view, R.id.ler_customer_bank_phone, "field 'lerCustomerBankPhone'");
    view = finder.findRequiredView(source, R.id.ler_customer_bank_name, "field 'lerCustomerBankName' and method 'OnClick'");
    target.lerCustomerBankName = finder.castView(view, R.id.ler_customer_bank_name, "field 'lerCustomerBankName'");
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap opens the picker or
    // sends the request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_bank_address, "field 'lerCustomerBankAddress' and method 'OnClick'");
    target.lerCustomerBankAddress = finder.castView(view, R.id.ler_customer_bank_address, "field 'lerCustomerBankAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button gets a listener but no field, because the fragment only reacts to its
    // clicks.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lerCustomerBankUserName = null;
    target.lerCustomerBankId = null;
    target.lerCustomerBankCode = null;
    target.lerCustomerBankPhone = null;
    target.lerCustomerBankName = null;
    target.lerCustomerBankAddress = null;
  }
}
