package com.dortavia.customermanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;

/**
 * Single-line row showing a dealer's name. tvSource stays package-private so its binder
 * can assign it.
 */
public class SourceHolder extends ViewHolder<DealerInfo> {

    public SourceHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Bind(R.id.tv_source)
    TextView tvSource;


    public void bindData(DealerInfo bean) {
        tvSource.setText(bean.getDealerName());

    }
}
