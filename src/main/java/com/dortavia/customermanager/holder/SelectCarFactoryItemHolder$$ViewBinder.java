/*
 * Binds tvSelectCarCommon of a SelectCarFactoryItemHolder to the tv_select_car_common view in
 * source, using the field name in the error if the view is absent or mistyped. unbind sets the
 * field to null.
 */
package com.dortavia.customermanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class SelectCarFactoryItemHolder$$ViewBinder<T extends SelectCarFactoryItemHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {  View view;
        view = finder.findRequiredView(source, R.id.tv_select_car_common, "field 'tvSelectCarCommon'");
        target.tvSelectCarCommon = finder.castView(view, R.id.tv_select_car_common, "field 'tvSelectCarCommon'");   }

    @Override
    public void unbind(T target) {  target.tvSelectCarCommon = null;   }

}
