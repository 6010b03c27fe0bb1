/*
 * Each fragment instance gets its own presenter. getPresenter returns null until onCreate has run.
 */
package com.dortavia.dortavia_lib.lib.mvpbase;

import android.os.Bundle;

import com.dortavia.dortavia_lib.lib.base.CustomFragment;

/**
 * CustomFragment that owns a presenter, made once by createPresenter() when the fragment is created.
 */
public abstract class MvpCustomFragment<V extends MvpView, P extends MvpPresenter<V>> extends CustomFragment {

    private P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate, so createPresenter can use what the base
        // fragment has set up.
        presenter = createPresenter();
    }

    public P getPresenter() {
        return presenter;
    }
}
