/*
 * Connects ForgetPwdFragment's view fields and click handlers to its inflated layout. bind looks
 * up each required view by id in source, casts it to the field's type and stores it in target. The
 * submit and verify-code views also get click listeners that forward to submitPwd and
 * getVerifyCode. unbind clears the six fields, so the fragment holds no view references after
 * teardown. bind must run before any of these fields is read.
 */
package com.dortavia.customermanager.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

public class ForgetPwdFragment$$ViewBinder<T extends ForgetPwdFragment> implements ButterKnife.ViewBinder<T> {
  
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed id breaks binding at runtime instead of leaving a null field.
    target.lerForgetPwdPhone = 
        finder.castView(
            (View) finder.findRequiredView(
                source, R.id.ler_forget_pwd_phone, "field 'lerForgetPwdPhone'"), R.id.ler_forget_pwd_phone, "field 'lerForgetPwdPhone'");
    
    target.lerForgetPwdValidate = 
        finder.castView(
            (View) finder.findRequiredView(
                source, R.id.ler_forget_pwd_validate, "field 'lerForgetPwdValidate'"), R.id.ler_forget_pwd_validate, "field 'lerForgetPwdValidate'");
    
    target.lerForgetPwdPassword = 
        finder.castView(
            (View) finder.findRequiredView(
                source, R.id.ler_forget_pwd_password, "field 'lerForgetPwdPassword'"), R.id.ler_forget_pwd_password, "field 'lerForgetPwdPassword'");
    
    target.lerForgetPwdCheckPassword = 
        finder.castView(
            (View) finder.findRequiredView(
                source, R.id.ler_forget_pwd_check_password, "field 'lerForgetPwdCheckPassword'"), R.id.ler_forget_pwd_check_password, "field 'lerForgetPwdCheckPassword'");
    
    View view;
    // One lookup serves both the field and the listener, so the stored TextView and the clicked
    // view are the same instance.
    view = 
        (View) finder.findRequiredView(source, R.id.tv_forget_pwd_submit, "field 'tvForgetPwdSubmit' and method 'submitPwd'");
    target.tvForgetPwdSubmit = 
        finder.castView(view, R.id.tv_forget_pwd_submit, "field 'tvForgetPwdSubmit'");
    // DebouncingOnClickListener ignores a repeat tap until it re-enables itself, so a quick double
    // tap reaches submitPwd once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.submitPwd(v);
        }
      });
    
    view = 
        (View) finder.findRequiredView(source, R.id.tv_forget_pwd_getVerifyCode, "field 'tvForgetPwdGetVerifyCode' and method 'getVerifyCode'");
    target.tvForgetPwdGetVerifyCode = 
        finder.castView(view, R.id.tv_forget_pwd_getVerifyCode, "field 'tvForgetPwdGetVerifyCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.getVerifyCode(v);
        }
      });
    
  }

  @Override
  public void unbind(T target) {

    // Listeners attached in bind stay on the views; only the field references are dropped here.
    target.lerForgetPwdPhone = null;
    target.lerForgetPwdValidate = null;
    target.lerForgetPwdPassword = null;
    target.lerForgetPwdCheckPassword = null;
    target.tvForgetPwdSubmit = null;
    target.tvForgetPwdGetVerifyCode = null;
  }
}
