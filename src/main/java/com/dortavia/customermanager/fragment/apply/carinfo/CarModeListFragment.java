/*
 * Shows the models of one car series and returns the tapped model to the start of the flow. The
 * series is chosen on the previous screen and passed in the arguments under CAR_NAME_KEY. Its id
 * drives the list request, and a header row shows the brand and series names, which shifts list
 * positions by one. Picking a model stamps the brand name on it, posts it as a TargetHolder event
 * and closes this screen; the same event closes the earlier screens.
 */
package com.dortavia.customermanager.fragment.apply.carinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.dialog.AddCarDialog;
import com.dortavia.customermanager.holder.SelectCarModeItemHolder;
import com.dortavia.customermanager.model.TargetHolder;
import com.dortavia.customermanager.model.CarModel;
import com.dortavia.customermanager.model.CarSeries;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CarModeListFragment extends HP_ListFragment {
	CarSeries selectedSeries;
	AddCarDialog addCarDialog;

	@Override
	protected Class<? extends BaseModel> getEntityClass() {
		return CarModel.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the list view is made, which turns paging off while there are no params.
		selectedSeries = (CarSeries) getArguments().getSerializable(CarFactoryListFragment.CAR_NAME_KEY);
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		mTitleBar.setTitle(true, "选择车型");
		addSeriesHeader();
	}

	/**
	 * 添加一个header表示选中的车系
	 */
	private void addSeriesHeader() {
		if (!getArguments().containsKey(CarFactoryListFragment.CAR_NAME_KEY))
			return;
		selectedSeries = (CarSeries) getArguments().getSerializable(
				CarFactoryListFragment.CAR_NAME_KEY);
		View header = View.inflate(mActivity, R.layout.head_car_common, null);
		TextView seriesName = (TextView) header
				.findViewById(R.id.tv_head_car_common);
		seriesName.setText(selectedSeries.getBrand_name() + " > "
				+ selectedSeries.getSeries_name());
		listView.addHeaderView(header);
	}

	@Override
	public Map<String, Object> getRequestParams() {
		// Null when no series was passed; for a series with id 12, the map holds seriesId 12 plus
		// the action path.
		if (selectedSeries == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("seriesId", selectedSeries.getSeries_id());
		map.put("action", "/erong-core-mode/mode/queryModeList");
		return map;
	}

	@Override
	public void onNetSuccess(Request request, JSONObject data) {
		super.onNetSuccess(request, data);
		// Only the dialog-tagged reply needs extra handling here; the list data itself is left to
		// super.onNetSuccess.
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
		return new SelectCarModeItemHolder(convertView);
	}

	@Override
	public void onBindItem(int position, BaseModel baseModel, ViewHolder holder) {
		super.onBindItem(position, baseModel, holder);
		// Rows are CarModel instances, matching getEntityClass, so the cast to the model holder
		// and the model is consistent.
		SelectCarModeItemHolder modeHolder = (SelectCarModeItemHolder) holder;
		modeHolder.bindData((CarModel) baseModel);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Position 0 is the series header; adapter indexes are position minus one, so list row 1
		// maps to item 0.
		if (position == 0)
			return;
		CarModel item = (CarModel) adapter.getItem(position - 1);
		if (selectedSeries != null)
			item.setBrandName(selectedSeries.getBrand_name());
		// The event is posted before finish so that subscribers on earlier screens close too,
		// ending the picker chain on the screen that started it.
		EventBus.getDefault().post(new TargetHolder(item));
		mActivity.finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventThread(TargetHolder target) {
		// Any TargetHolder delivered on the main thread finishes this screen, the same as a local
		// pick.
		mActivity.finish();
	}
}
