/*
 * View contract that declares nothing beyond BaseView.
 */
package com.dortavia.customermanager.view;

import com.dortavia.dortavia_lib.lib.mvpbase.BaseView;

public interface ApplyView extends BaseView {
}
