/*
 * Binds the four text inputs and two buttons of AddCarDialog to views found by id in the given
 * source, and clears those same six fields on unbind. ButterKnife runs bind when AddCarDialog
 * calls ButterKnife.bind(this, this), so the dialog's view fields can only be used after that
 * call.
 */
package com.dortavia.customermanager.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

// Generated code from Butter Knife. Do not modify!
public class AddCarDialog$$ViewBinder<T extends com.dortavia.customermanager.dialog.AddCarDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails when the id is absent from the
   * layout. castView then converts it to the field's declared type, and the quoted field name is
   * used only in the error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_dialog_add_car_brand, "field 'etDialogAddCarBrand'");
    target.etDialogAddCarBrand = finder.castView(view, R.id.et_dialog_add_car_brand, "field 'etDialogAddCarBrand'");
    view = finder.findRequiredView(source, R.id.et_dialog_add_car_factory, "field 'etDialogAddCarFactory'");
    target.etDialogAddCarFactory = finder.castView(view, R.id.et_dialog_add_car_factory, "field 'etDialogAddCarFactory'");
    view = finder.findRequiredView(source, R.id.et_dialog_add_car_class, "field 'etDialogAddCarClass'");
    target.etDialogAddCarClass = finder.castView(view, R.id.et_dialog_add_car_class, "field 'etDialogAddCarClass'");
    view = finder.findRequiredView(source, R.id.et_dialog_add_car_mode, "field 'etDialogAddCarMode'");
    target.etDialogAddCarMode = finder.castView(view, R.id.et_dialog_add_car_mode, "field 'etDialogAddCarMode'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.btn_dialog_sub, "field 'btnDialogSub'");
    target.btnDialogSub = finder.castView(view, R.id.btn_dialog_sub, "field 'btnDialogSub'");
  }

  /**
   * Sets all six view fields back to null so the dialog no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.etDialogAddCarBrand = null;
    target.etDialogAddCarFactory = null;
    target.etDialogAddCarClass = null;
    target.etDialogAddCarMode = null;
    target.btnFinish = null;
    target.btnDialogSub = null;
  }
}
