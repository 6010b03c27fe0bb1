/*
 * A view type with no members of its own; BasePresenter requires its views to be one.
 */
package com.dortavia.dortavia_lib.lib.mvpbase;

public interface BaseView extends MvpView {
}
