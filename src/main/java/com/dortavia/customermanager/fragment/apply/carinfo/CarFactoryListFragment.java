/*
 * Shows the manufacturers of one car brand as a list and lets the user add a car under that brand.
 * The brand arrives in the arguments and is read in onCreate. It labels a header row, feeds the
 * list query in getRequestParams, and is handed on to CarTypeListFragment when a row is tapped.
 * The title bar's right-hand text opens an AddCarDialog, whose confirm button sends the entered
 * data through requestShowDialog; a successful reply to a request tagged "dialog" closes the
 * dialog and reloads the list. Any TargetHolder posted on the event bus finishes this activity.
 */
package com.dortavia.customermanager.fragment.apply.carinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.dialog.AddCarDialog;
import com.dortavia.customermanager.model.TargetHolder;
import com.dortavia.customermanager.holder.SelectCarFactoryItemHolder;
import com.dortavia.customermanager.model.CarBrand;
import com.dortavia.customermanager.model.CarManufacturer;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Lists the manufacturers under the brand passed in as CAR_NAME_KEY. Rows are bound as CarManufacturer,
 * and tapping one opens CarTypeListFragment with the brand.
 */
public class CarFactoryListFragment extends HP_ListFragment {

    /**
     * This one key carries the CarBrand into this screen and on to the series screen.
     */
    public static String CAR_NAME_KEY = "carName";

    /**
     * Gives the base list fragment the model type it uses for each row.
     */
    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        return CarManufacturer.class;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The right-hand text opens the dialog. The dialog stays null when no brand was passed,
        // because setupAddCarDialog then returns early, hence the null check.
        mTitleBar.setTitleWithRightText(true, "选择车厂", 0, "新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCarDialog != null)
                    addCarDialog.show();
            }
        });
        // Both steps need brand, which onCreate has already read from the arguments;
        // setupAddCarDialog builds nothing without it.
        initHeaderView();
        setupAddCarDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the list view is made, which turns paging off while there are no params.
        if (getArguments() != null) brand = (CarBrand) getArguments().getSerializable(CAR_NAME_KEY);
    }

    /**
     * A model chosen further down the chain closes this step too. CarInfoFragment receives the
     * same event and fills its rows from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(TargetHolder targetHolder) {
        mActivity.finish();
    }

    private void setupAddCarDialog() {
        if (brand == null) return;
        addCarDialog = new AddCarDialog(mActivity, brand.getBrand_name(), null, null, null);
        addCarDialog.setMyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectCarInfo is called a second time to build the request, and a null result
                // sends nothing.
                if (addCarDialog.collectCarInfo() != null) {
                    requestShowDialog(addCarDialog.collectCarInfo());
                }
            }
        });
    }

    CarBrand brand;

    /**
     * Reads brand again and adds a header showing its name. The header takes list position 0,
     * which onItemClick skips. Without arguments, or without the key, no header is added.
     */
    private void initHeaderView() {
        if (getArguments() == null) return;
        if (!getArguments().containsKey(CAR_NAME_KEY)) return;
        brand = (CarBrand) getArguments().getSerializable(CAR_NAME_KEY);
        View head = View.inflate(mActivity, R.layout.head_car_common, null);
        TextView title = (TextView) head.findViewById(R.id.tv_head_car_common);
        title.setText(brand.getBrand_name());
        listView.addHeaderView(head);
    }

    /**
     * Example: a brand named X gives {brandNam: X, action: the manufacturer-list path}. The map is
     * created before the null check, but without a brand the method returns null, not the map.
     */
    @Override
    public Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        if (brand == null) return null;
        params.put("brandNam", brand.getBrand_name());
        params.put("action", "/erong-core-mode/carMode/queryBrandManufList");
        return params;
    }

    AddCarDialog addCarDialog;

    @Override
    public void onNetSuccess(Request request, JSONObject json) {
        super.onNetSuccess(request, json);
        // Only replies to requests tagged "dialog" close the dialog and re-run the list query with
        // the same brand params. Other successful replies go to the base handler alone.
        if ("dialog".equals(request.getTag()) && addCarDialog != null) {
            addCarDialog.dismiss();
            requestForRefresh(getRequestParams());
        }
    }

    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_car_factory, null);
    }

    @Override
    public ViewHolder createHolder(View itemView) {
        return new SelectCarFactoryItemHolder(itemView);
    }

    @Override
    public void onBindItem(int position, BaseModel item, ViewHolder holder) {
        super.onBindItem(position, item, holder);
        SelectCarFactoryItemHolder factoryHolder = (SelectCarFactoryItemHolder) holder;
        // The cast matches getEntityClass, which returns CarManufacturer.
        factoryHolder.bindData((CarManufacturer) item);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        // Position 0 is the brand header added in initHeaderView, not a manufacturer row.
        if (position == 0) return;
        // The next screen gets the same brand under the same key, in the bundle that
        // enableEventBus returns.
        Bundle bundle = enableEventBus();
        bundle.putSerializable(CAR_NAME_KEY, brand);
        CommonActivity.start(mActivity, CarTypeListFragment.class, bundle);
    }
}
