/*
 * Implements load as an empty method, so subclasses override only what they need.
 */
package com.dortavia.dortavia_lib.lib.mvpbase;

/**
 * Presenter with nothing to load; subclasses add their own work.
 */
public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    @Override
    public void load() {
    }
}
