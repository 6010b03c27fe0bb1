/*
 * Shows LoginFragment full screen by swapping in an intent built for that fragment before the base
 * activity starts.
 */
package com.dortavia.customermanager.activity;

import android.os.Bundle;

import com.dortavia.customermanager.fragment.user.LoginFragment;
import com.dortavia.dortavia_lib.lib.base.CommonFullActivity;

/**
 * 登录页面 for the action com.loan.intent.CUSTOMERLOGIN (session expired): LoginFragment in
 * CommonFullActivity.
 */
public class LoginActivity extends CommonFullActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the intent is already replaced when the base class runs.
        setIntent(createIntent(this, LoginFragment.class, LoginFragment.createArguments(LoginFragment.createParams(false))));
        super.onCreate(savedInstanceState);
    }
}
