/*
 * Connects CustomerGroupInfoFragment's annotated fields to the views of its layout and wires four
 * of those views to the fragment's OnClick method. bind looks up each id in source, requiring it
 * to be present. It casts each view into the matching field. For the submit button and the
 * relation, work-status and sesame rows it installs a debounced listener that forwards the clicked
 * view to target.OnClick, which branches on the view's id. unbind nulls the same eleven fields, so
 * bind must have run before any of them is used and they must not be used after unbind.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

public class CustomerGroupInfoFragment$$ViewBinder<T extends CustomerGroupInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'OnClick'");
    target.btnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    // A DebouncingOnClickListener drops a click that follows another debounced click before the
    // main thread has moved on, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The name, id-card, phone, address and three work rows get no listener; the fragment only
    // reads their text.
    view = finder.findRequiredView(source, R.id.ler_customer_group_name, "field 'lerCustomerGroupName'");
    target.lerCustomerGroupName = finder.castView(view, R.id.ler_customer_group_name, "field 'lerCustomerGroupName'");
    view = finder.findRequiredView(source, R.id.ler_customer_group_relation, "field 'lerCustomerGroupRelation' and method 'OnClick'");
    target.lerCustomerGroupRelation = finder.castView(view, R.id.ler_customer_group_relation, "field 'lerCustomerGroupRelation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_group_work_status, "field 'lerCustomerGroupWorkStatus' and method 'OnClick'");
    target.lerCustomerGroupWorkStatus = finder.castView(view, R.id.ler_customer_group_work_status, "field 'lerCustomerGroupWorkStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_group_id_card, "field 'lerCustomerGroupIdCard'");
    target.lerCustomerGroupIdCard = finder.castView(view, R.id.ler_customer_group_id_card, "field 'lerCustomerGroupIdCard'");
    view = finder.findRequiredView(source, R.id.ler_customer_group_phone, "field 'lerCustomerGroupPhone'");
    target.lerCustomerGroupPhone = finder.castView(view, R.id.ler_customer_group_phone, "field 'lerCustomerGroupPhone'");
    view = finder.findRequiredView(source, R.id.ler_customer_group_address, "field 'lerCustomerGroupAddress'");
    target.lerCustomerGroupAddress = finder.castView(view, R.id.ler_customer_group_address, "field 'lerCustomerGroupAddress'");
    view = finder.findRequiredView(source, R.id.ler_customer_group_work_name, "field 'lerCustomerGroupWorkName'");
    target.lerCustomerGroupWorkName = finder.castView(view, R.id.ler_customer_group_work_name, "field 'lerCustomerGroupWorkName'");
    view = finder.findRequiredView(source, R.id.ler_customer_group_work_address, "field 'lerCustomerGroupWorkAddress'");
    target.lerCustomerGroupWorkAddress = finder.castView(view, R.id.ler_customer_group_work_address, "field 'lerCustomerGroupWorkAddress'");
    view = finder.findRequiredView(source, R.id.ler_customer_group_work_phone, "field 'lerCustomerGroupWorkPhone'");
    target.lerCustomerGroupWorkPhone = finder.castView(view, R.id.ler_customer_group_work_phone, "field 'lerCustomerGroupWorkPhone'");
    // The sesame row acts as a button, and its click reaches the OnClick case that starts the
    // sesame request.
    view = finder.findRequiredView(source, R.id.ler_customer_group_sesame, "field 'lerCustomerGroupSesame' and method 'OnClick'");
    target.lerCustomerGroupSesame = finder.castView(view, R.id.ler_customer_group_sesame, "field 'lerCustomerGroupSesame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnLoginSubmit = null;
    target.lerCustomerGroupName = null;
    target.lerCustomerGroupRelation = null;
    target.lerCustomerGroupWorkStatus = null;
    target.lerCustomerGroupIdCard = null;
    target.lerCustomerGroupPhone = null;
    target.lerCustomerGroupAddress = null;
    target.lerCustomerGroupWorkName = null;
    target.lerCustomerGroupWorkAddress = null;
    target.lerCustomerGroupWorkPhone = null;
    target.lerCustomerGroupSesame = null;
  }
}
