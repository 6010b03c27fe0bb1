package com.dortavia.dortavia_lib.lib.mvpbase;

/**
 * The view side of a presenter.
 */
public interface MvpView {
}
