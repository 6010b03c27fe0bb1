package com.dortavia.customermanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model2.SourceInfo;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;

/**
 * Single-line row showing a SourceInfo's dealer name. tvSource stays package-private so its binder
 * can assign it.
 */
public class SourceHolder extends ViewHolder<SourceInfo> {

    public SourceHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Bind(R.id.tv_source)
    TextView tvSource;


    @Override
    public void bindData(SourceInfo bean) {
        tvSource.setText(bean.getDealerName());

    }
}
