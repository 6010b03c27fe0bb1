/*
 * Shows one CarModel as a list row. The constructor binds tvSelectCarCommon before anything else
 * uses it. bindData sets that view's text to getModel_name, replacing the text from the previous
 * row.
 */
package com.dortavia.customermanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.CarModel;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;

public class SelectCarModeItemHolder extends ViewHolder<CarModel> {

    @Bind(R.id.tv_select_car_common)
    TextView tvSelectCarCommon;

    public SelectCarModeItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(CarModel car) {
        tvSelectCarCommon.setText(car.getModel_name());
    }


}
