/*
 * Shows one CarManufacturer as a list row holding one text view. ButterKnife.bind in the
 * constructor fills tvSelectCarCommon, so bindData, which writes getManufNam into it, works only
 * after construction.
 */
package com.dortavia.customermanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.CarManufacturer;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;

public class SelectCarFactoryItemHolder extends ViewHolder<CarManufacturer> {

    @Bind(R.id.tv_select_car_common)
    TextView tvSelectCarCommon;

    public SelectCarFactoryItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(CarManufacturer carBrand) {
        tvSelectCarCommon.setText(carBrand.getManufNam());
    }
}
