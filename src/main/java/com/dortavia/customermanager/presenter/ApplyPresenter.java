/*
 * Presenter for ApplyView that adds nothing to BasePresenter.
 */
package com.dortavia.customermanager.presenter;

import com.dortavia.customermanager.view.ApplyView;
import com.dortavia.dortavia_lib.lib.mvpbase.BasePresenter;

public class ApplyPresenter extends BasePresenter<ApplyView> {
}
