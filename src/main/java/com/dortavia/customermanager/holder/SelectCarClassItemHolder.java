/*
 * Shows one CarSeries as a list row with a single text view. The constructor binds
 * tvSelectCarCommon, which must happen before bindData. bindData replaces that view's text with
 * getSeries_name on every call.
 */
package com.dortavia.customermanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.CarSeries;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;

public class SelectCarClassItemHolder extends ViewHolder<CarSeries> {

    @Bind(R.id.tv_select_car_common)
    TextView tvSelectCarCommon;

    public SelectCarClassItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(CarSeries car) {
        tvSelectCarCommon.setText(car.getSeries_name());
    }
}
