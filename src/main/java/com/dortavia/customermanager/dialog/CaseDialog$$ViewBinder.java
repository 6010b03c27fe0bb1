/*
 * Binds the banner, finish control and submit button of CaseDialog by id and nulls them on unbind;
 * bind runs when CaseDialog's constructor calls ButterKnife.bind.
 */
package com.dortavia.customermanager.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

// Generated code from Butter Knife. Do not modify!
public class CaseDialog$$ViewBinder<T extends com.dortavia.customermanager.dialog.CaseDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id, and castView converts each view to its field's type:
   * Banner, ImageView and Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_case_banner, "field 'dialogCaseBanner'");
    target.dialogCaseBanner = finder.castView(view, R.id.dialog_case_banner, "field 'dialogCaseBanner'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.btn_dialog_sub, "field 'btnDialogSub'");
    target.btnDialogSub = finder.castView(view, R.id.btn_dialog_sub, "field 'btnDialogSub'");
  }

  @Override public void unbind(T target) {
    target.dialogCaseBanner = null;
    target.btnFinish = null;
    target.btnDialogSub = null;
  }
}
