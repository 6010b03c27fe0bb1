/*
 * Binds the title text and the two buttons of DefaultDialog by id and clears them on unbind; bind
 * runs when DefaultDialog calls ButterKnife.bind in its constructor.
 */
package com.dortavia.customermanager.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

// Generated code from Butter Knife. Do not modify!
public class DefaultDialog$$ViewBinder<T extends com.dortavia.customermanager.dialog.DefaultDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, and all three views are cast to TextView, the
   * declared type of each field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_default_dialog_title, "field 'tvDefaultDialogTitle'");
    target.tvDefaultDialogTitle = finder.castView(view, R.id.tv_default_dialog_title, "field 'tvDefaultDialogTitle'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.btn_dialog_sub, "field 'btnDialogSub'");
    target.btnDialogSub = finder.castView(view, R.id.btn_dialog_sub, "field 'btnDialogSub'");
  }

  @Override public void unbind(T target) {
    target.tvDefaultDialogTitle = null;
    target.btnFinish = null;
    target.btnDialogSub = null;
  }
}
