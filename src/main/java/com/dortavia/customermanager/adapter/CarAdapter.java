/*
 * Adapts car brands to an index list with sticky letter headers. The base adapter groups the list,
 * and this class inflates one layout for both header and brand rows, telling them apart by item
 * type. setData hands a new list to the base adapter through reset.
 */
package com.dortavia.customermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.CarBrand;
import com.dortavia.indexlist.adapter.IndexStickyViewAdapter;
import com.dortavia.indexlist.entity.IndexStickyEntity;

import java.util.List;

/**
 * Brand rows of the brand index list: a letter row before each group, then the brand names.
 */
public class CarAdapter extends IndexStickyViewAdapter<CarBrand> {

    private final Context context;

    public CarAdapter(List<CarBrand> list, Context context) {
        super(list);
        this.context = context;
    }

    public void setData(List<CarBrand> list) {
        reset(list);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int itemType) {
        // Both row kinds share item_car_factory; index rows differ only by the background set
        // here, once, when the view is created.
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_factory, parent, false);
        if (itemType == IndexStickyEntity.ITEM_TYPE_INDEX) view.setBackgroundResource(R.color.car_index_bg);
        return view;
    }

    @Override
    public void onBindItemView(View view, IndexStickyEntity<CarBrand> entity) {
        TextView text = (TextView) view.findViewById(R.id.tv_select_car_common);
        // Index rows show the group's index value, brand rows the brand name of the wrapped
        // CarBrand.
        text.setText(entity.getItemType() == IndexStickyEntity.ITEM_TYPE_INDEX
                ? entity.getIndexValue() : entity.getOriginalEntity().getBrand_name());
    }
}
