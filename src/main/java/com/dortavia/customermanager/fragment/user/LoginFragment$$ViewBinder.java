/*
 * Connects LoginFragment's input rows, submit button and remember checkbox to the inflated layout,
 * and wires three click targets. bind finds each required view by id, casts it to the field's type
 * and stores it. Submit forwards to login, while register and forget-password both forward to the
 * single OnClick method, which tells them apart by view id.
 */
package com.dortavia.customermanager.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;
import com.dortavia.dortavia_lib.lib.widget.LabelClearEditRow;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.lcerLoginMobileLer = 
        finder.castView(
            (View) finder.findRequiredView(
                source, R.id.lcer_login_mobile_ler, "field 'lcerLoginMobileLer'"), R.id.lcer_login_mobile_ler, "field 'lcerLoginMobileLer'");
    
    target.lcerLoginPwLer = 
        finder.castView(
            (View) finder.findRequiredView(
                source, R.id.lcer_login_pw_ler, "field 'lcerLoginPwLer'"), R.id.lcer_login_pw_ler, "field 'lcerLoginPwLer'");
    
    View view;
    view = 
        (View) finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'login'");
    target.btnLoginSubmit = 
        finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.login(v);
        }
      });
    
    target.cbLoginCheck = 
        finder.castView(
            (View) finder.findRequiredView(
                source, R.id.cb_login_check, "field 'cbLoginCheck'"), R.id.cb_login_check, "field 'cbLoginCheck'");
    
    // The register and forget-password views are looked up only to attach listeners and are kept
    // in no field, so unbind has nothing of theirs to clear.
    view = 
        (View) finder.findRequiredView(source, R.id.btn_login_register, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    
    view = 
        (View) finder.findRequiredView(source, R.id.btn_login_forget_pwd, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    
  }

  @Override
  public void unbind(T target) {

    // Fields are nulled once the fragment's view is destroyed; reading them afterwards gives null.
    target.lcerLoginMobileLer = null;
    target.lcerLoginPwLer = null;
    target.btnLoginSubmit = null;
    target.cbLoginCheck = null;
  }
}
