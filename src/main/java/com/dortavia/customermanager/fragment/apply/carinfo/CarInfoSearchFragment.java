/*
 * Lets a worker pick a car brand: the reply tagged init fills an indexed list, a keyword filters
 * that list in memory, and each keyword that matched becomes a tappable history chip. Choosing a
 * brand opens CarFactoryListFragment with it. allCars, adapter, searchHistory and lastKeyword are
 * shared between the view setup, the network callbacks (told apart by request tag) and the chip
 * listeners. History is read from preferences when the views are set up and written back only when
 * saveSearchHistory is called.
 */
package com.dortavia.customermanager.fragment.apply.carinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.adapter.CarAdapter;
import com.dortavia.customermanager.dialog.AddCarDialog;
import com.dortavia.customermanager.model.TargetHolder;
import com.dortavia.customermanager.model.CarBrand;
import com.dortavia.customermanager.view.ButtonDrawableCenter;
import com.dortavia.customermanager.view.FlowLayout;
import com.dortavia.customermanager.view.SearchView;
import com.dortavia.dortavia_lib.lib.base.BaseFragment;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.search.SearchHistorySaver;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.widget.LabelClearEditRow;
import com.dortavia.indexlist.IndexStickyView;
import com.dortavia.indexlist.listener.OnItemClickListener;
import com.dortavia.indexlist.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brand picker. It shows brands in an indexed sticky list, filters them locally by keyword, and
 * keeps a per-worker keyword history as chips. Tapping a brand opens the maker list, and a
 * TargetHolder event closes this screen.
 */
public class CarInfoSearchFragment extends BaseFragment implements SearchHistorySaver,
		OnItemClickListener<CarBrand>, OnItemLongClickListener<CarBrand> {
	@Bind(R.id.isv_car_info)
	IndexStickyView isvCarInfo;
	@Bind(R.id.lcer_common_search)
	LabelClearEditRow lcerCommonSearch;
	@Bind(R.id.btn_common_search)
	ButtonDrawableCenter btnCommonSearch;
	@Bind(R.id.tv_search_history)
	TextView tvSearchHistory;
	@Bind(R.id.tv_clear_history)
	TextView tvClearHistory;
	@Bind(R.id.ict_search_content)
	FlowLayout ictSearchContent;
	AddCarDialog addCarDialog;
	/**
	 * Full brand list from the last init or do_dialog reply; keyword search filters this list and
	 * returns without doing anything while it is still null.
	 */
	ArrayList<CarBrand> allCars;
	/**
	 * Result of the last keyword filter; the adapter shows it in place of the full list.
	 */
	ArrayList<CarBrand> filteredCars;
	CarAdapter adapter;

	@Override
	protected int getContentRes() {
		return R.layout.fragment_car_search;
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		mTitleBar.setTitle(true, "选择品牌");
		lcerCommonSearch.setHint("请输入关键字");
		// setupList does nothing here unless allCars is already set; the list is normally built
		// when the init reply arrives.
		setupAddCarDialog();
		setupList();
		loadSearchHistory();
	}

	/**
	 * 读取搜索历史
	 */
	void loadSearchHistory() {
		// History is kept per worker under "carSearch" plus the worker number, the same key
		// saveSearchHistory writes.
		String workerNumber = PrefsUtils.getString(mActivity, "work_number");
		String key = "carSearch" + workerNumber;
		String json = PrefsUtils.getString(mActivity, key);
		// Reset on every load; if the stored JSON cannot be parsed, the list keeps whatever
		// entries were read before the parse error, possibly none.
		searchHistory = new ArrayList<>();
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONArray array = new JSONArray(json);
				int count = array.length();
				for (int i = 0; i < count; i++) {
					String value = (String) array.get(i);
					searchHistory.add(value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		for (String s : searchHistory) {
			showHistoryItem(s);
		}
	}

	/**
	 * 初始化添加车辆对话框
	 */
	private void setupAddCarDialog() {
		addCarDialog = new AddCarDialog(mActivity);
		addCarDialog.setMyOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only a non-null collectCarInfo result is sent; the dialog-tagged reply then
				// dismisses the dialog and requests the list again.
				if (addCarDialog.collectCarInfo() != null) {
					requestShowDialog(addCarDialog.collectCarInfo());
				}
			}
		});
	}

	@OnClick({ R.id.btn_common_search, R.id.tv_clear_history })
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.btn_common_search:
				search(lcerCommonSearch.getText().toString());
				break;
			case R.id.tv_clear_history:
				// Clearing empties only the in-memory list and the chips; the stored history
				// changes only when saveSearchHistory next runs.
				if (ictSearchContent != null) {
					ictSearchContent.removeAllViews();
				}
				if (searchHistory != null) {
					searchHistory.clear();
				}
				break;
		}
	}

	/**
	 * 搜索命令，关键字为空时重新请求品牌列表
	 */
	public void search(String keyword) {
		// An empty keyword re-queries the server instead of filtering; getRequestParams then adds
		// no brand name when the edit box is empty, and the do_dialog reply replaces the full
		// list.
		if (StringUtils.isEmpty(keyword)) {
			requestDoDialog(getRequestParams());
			return;
		}
		if (allCars == null)
			return;
		filteredCars = new ArrayList<>();
		// Keeps each brand whose index field contains the keyword, in the original order; nothing
		// is sent to the server for a non-empty keyword.
		for (CarBrand brand : allCars) {
			if (brand.getIndexField().contains(keyword)) {
				filteredCars.add(brand);
			}
		}
		if (filteredCars == null)
			return;
		adapter.setData(filteredCars);
		// The keyword is recorded only after the adapter has the filtered data, because
		// recordSearch skips keywords that matched nothing.
		recordSearch(keyword);
	}

	@Override
	public Map<String, Object> getRequestParams() {

		Map<String, Object> map = new HashMap<>();
		// Side effect: the current edit text becomes lastKeyword, which the do_dialog reply later
		// records as history.
		if (!StringUtils.isEmpty(lcerCommonSearch.getText())) {
			lastKeyword = lcerCommonSearch.getText().toString();
			map.put("brandNam", lastKeyword);
		}
		map.put("action", "/erong-core-mode/mode/queryBrandList");
		return map;
	}

	@Override
	protected String getTitleName() {
		return "我的";
	}

	@Override
	public void onNetSuccess(Request request, JSONObject data) {
		super.onNetSuccess(request, data);
		// Replies are told apart by request tag: init builds the list, dialog closes the add
		// dialog and refreshes, and do_dialog swaps the adapter's data.
		if ("init".equals(request.getTag())) {
			allCars = JsonUtils.fromJsonList(data.optString("data"),
					CarBrand.class);
			setupList();
		} else if ("dialog".equals(request.getTag())) {
			if (addCarDialog != null) {
				addCarDialog.dismiss();
				requestForRefresh(getRequestParams());
			}
		} else if ("do_dialog".equals(request.getTag())) {
			allCars = JsonUtils.fromJsonList(data.optString("data"),
					CarBrand.class);
			adapter.setData(allCars);
			// Only a non-blank lastKeyword is recorded; the field keeps its value across requests.
			if (lastKeyword != null && !StringUtils.isEmpty(lastKeyword.trim()))
				recordSearch(lastKeyword);
		}
	}

	private ArrayList<String> searchHistory;
	private String lastKeyword;

	/**
	 * Adds one chip without touching searchHistory, so it is only used for entries already in that
	 * list; tapping the chip runs search again with the same keyword.
	 */
	void showHistoryItem(final String item) {
		if (ictSearchContent == null) {
			return;
		}
		if (StringUtils.isEmpty(item)) {
			return;
		}
		SearchView searchView = new SearchView(mActivity);
		searchView.setText(item);
		ictSearchContent.addView(searchView);
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lastKeyword = item;
				search(lastKeyword);
			}
		});
		ictSearchContent.invalidate();
	}

	/**
	 * 记录搜索关键字
	 */
	void recordSearch(final String keyword) {
		// Guards in order: an empty current list (nothing matched), a missing chip container, an
		// empty keyword, then a duplicate; only a keyword that passes all four is appended to
		// history and shown as a chip.
		if (adapter != null && adapter.getItemCount() <= 0) {
			return;
		}
		if (ictSearchContent == null) {
			return;
		}
		if (StringUtils.isEmpty(keyword)) {
			return;
		}
		// Exact, case-sensitive comparison, so "bmw" and "BMW" are stored as two entries.
		for (String s : searchHistory) {
			if (s.equals(keyword))
				return;
		}
		searchHistory.add(keyword);
		SearchView searchView = new SearchView(mActivity);
		searchView.setText(keyword);
		ictSearchContent.addView(searchView);
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lastKeyword = keyword;
				search(lastKeyword);
			}
		});
		ictSearchContent.invalidate();
	}

	void setupList() {
		if (allCars == null)
			return;
		isvCarInfo.addItemDecoration(new IndexStickyViewDecoration(mActivity));
		// The adapter starts on allCars; later searches swap its contents through setData without
		// building a new adapter.
		adapter = new CarAdapter(allCars, mActivity);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemLongClickListener(this);
		isvCarInfo.setAdapter(adapter);
	}

	@Override
	public void onItemClick(View view, int position, CarBrand item) {
		// The maker screen reads the chosen brand from CAR_NAME_KEY.
		Bundle args = enableEventBus();
		args.putSerializable(CarFactoryListFragment.CAR_NAME_KEY, item);
		CommonActivity.start(mActivity, CarFactoryListFragment.class, args);
	}

	@Override
	public void onItemLongClick(View view, int position, CarBrand item) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventThread(TargetHolder target) {
		// Runs on the main thread; CarModeListFragment posts a TargetHolder after a model is
		// picked, so this screen closes along with the rest of the chain.
		mActivity.finish();
	}

	/**
	 * 将搜索历史保存下来
	 */
	@Override
	public void saveSearchHistory() {
		// Null only before loadSearchHistory has run; the whole list is written as one JSON array,
		// overwriting the stored value.
		if (searchHistory == null)
			return;
		String workerNumber = PrefsUtils.getString(mActivity, "work_number");
		String json = JsonUtils.toJson(searchHistory);
		PrefsUtils.putString(mActivity, "carSearch" + workerNumber, json);
	}
}
