/*
 * A single callback with no arguments; V only constrains the generic type.
 */
package com.dortavia.dortavia_lib.lib.mvpbase;

/**
 * The presenter of a view of type V; load() runs after each successful request of its fragment.
 */
public interface MvpPresenter<V extends MvpView> {

    void load();
}
