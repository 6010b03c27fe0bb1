/*
 * Lists the series of the brand passed under CAR_NAME_KEY. It forwards the picked series to
 * CarModeListFragment under the same key, with the brand's id and name copied onto it. The brand
 * id drives the list request, and a header naming the brand occupies list position 0. The screen
 * stays open until a TargetHolder event, posted once a model is chosen, finishes it.
 */
package com.dortavia.customermanager.fragment.apply.carinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.dialog.AddCarDialog;
import com.dortavia.customermanager.holder.SelectCarClassItemHolder;
import com.dortavia.customermanager.model.TargetHolder;
import com.dortavia.customermanager.model.CarBrand;
import com.dortavia.customermanager.model.CarSeries;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CarTypeListFragment extends HP_ListFragment {
	CarBrand selectedBrand;
	AddCarDialog addCarDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the list view is made, which turns paging off while there are no params.
		if (getArguments() != null)
			selectedBrand = (CarBrand) getArguments().getSerializable(CarFactoryListFragment.CAR_NAME_KEY);
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		mTitleBar.setTitle(true, "选择车系");
		addBrandHeader();
	}

	/**
	 * 添加一个头部表示选中的品牌
	 */
	private void addBrandHeader() {
		// Either guard leaves the list without a header, and selectedBrand then keeps whatever
		// onCreate read.
		if (getArguments() == null) {
			return;
		}
		if (!getArguments().containsKey(CarFactoryListFragment.CAR_NAME_KEY))
			return;
		selectedBrand = (CarBrand) getArguments().getSerializable(
				CarFactoryListFragment.CAR_NAME_KEY);
		View header = View.inflate(mActivity, R.layout.head_car_common, null);
		TextView brandName = (TextView) header
				.findViewById(R.id.tv_head_car_common);
		brandName.setText(selectedBrand.getBrand_name());
		listView.addHeaderView(header);
	}

	@Override
	public Map<String, Object> getRequestParams() {
		// Null without a brand; otherwise, for brand id 7, the map holds brandId 7 plus the series
		// action path.
		if (selectedBrand == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("brandId", selectedBrand.getBrand_id());
		map.put("action", "/erong-core-mode/mode/querySeriesList");
		return map;
	}

	@Override
	public void onNetSuccess(Request request, JSONObject data) {
		super.onNetSuccess(request, data);
		// Only the dialog-tagged reply is handled beyond super; it dismisses the add dialog, if
		// one is set, and requests the list again.
		if ("dialog".equals(request.getTag())) {
			if (addCarDialog != null) {
				addCarDialog.dismiss();
				requestForRefresh(getRequestParams());
			}
		}
	}

	@Override
	public View createItemView() {
		return View.inflate(mActivity, R.layout.item_car_factory, null);
	}

	@Override
	public ViewHolder createHolder(View convertView) {
		return new SelectCarClassItemHolder(convertView);
	}

	@Override
	public void onBindItem(int position, BaseModel baseModel, ViewHolder holder) {
		super.onBindItem(position, baseModel, holder);
		// Rows are CarSeries instances, matching getEntityClass.
		SelectCarClassItemHolder seriesHolder = (SelectCarClassItemHolder) holder;
		seriesHolder.bindData((CarSeries) baseModel);
	}

	@Override
	protected Class<? extends BaseModel> getEntityClass() {
		return CarSeries.class;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Position 0 is the brand header, so tapping list row 3 reads adapter item 2.
		if (position == 0)
			return;
		Bundle bundle = enableEventBus();
		CarSeries item = (CarSeries) adapter.getItem(position - 1);
		// The brand is copied onto the series so the model screen can show the brand and series
		// names and stamp the brand name on the chosen model.
		item.setBrand_id(selectedBrand.getBrand_id());
		item.setBrand_name(selectedBrand.getBrand_name());
		bundle.putSerializable(CarFactoryListFragment.CAR_NAME_KEY, item);
		CommonActivity.start(mActivity, CarModeListFragment.class, bundle);
	}

	/**
	 * 选择车型完成后关闭当前页面
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventThread(TargetHolder target) {
		mActivity.finish();
	}
}
