/*
 * Searches dealers by name and lets the user pick one. The pick is posted as a CitySourceHolder on
 * EventBus, and the activity then finishes. A header holding a search row, a button and a flow of
 * past keywords sits above the result list. Every search goes through requestForRefresh with the
 * same action and the user's work number. A successful refresh with a non-blank keyword and a
 * non-empty result adds that keyword to the history. The history is a per-user JSON array in
 * preferences: it is read once in initViewOrData and written back by saveHistory on back press.
 */
package com.dortavia.customermanager.fragment.apply.loaninfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.holder.SourceHolder;
import com.dortavia.customermanager.model.CitySourceHolder;
import com.dortavia.customermanager.model.AffiliationAddress;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.customermanager.view.ButtonDrawableCenter;
import com.dortavia.customermanager.view.FlowLayout;
import com.dortavia.customermanager.view.SearchView;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.listener.BackPressListener;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.widget.ClearEditText;
import com.dortavia.dortavia_lib.lib.widget.LabelClearEditRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SourceSearchFragment extends HP_ListFragment implements BackPressListener{


    LabelClearEditRow searchRow;
    ButtonDrawableCenter searchButton;
    TextView searchHistoryView;
    TextView clearHistoryView;
    FlowLayout historyLayout;
    /**
     * Holds the keyword of the latest request. getRequestParams and the history taps set it, and
     * onNetSuccess reads it.
     */
    private String searchKeyword;
    private ArrayList<String> historyList; // 保存搜索记录的变量
    private ArrayList<AffiliationAddress>  sourceList;

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitle(true,"渠道查询");
        // The header must exist before loadHistory runs. Otherwise historyLayout is null and
        // addHistoryView drops every saved keyword.
        initHeader();
        loadHistory();

    }
    void loadHistory(){
        String loginName = PrefsUtils.getString(mActivity, "work_number");
        // The key includes the work number, so each user keeps a separate history. For example,
        // user 1001 uses the key sourceSearch1001.
        String json = PrefsUtils.getString(mActivity, "sourceSearch"+ loginName);
        historyList = new ArrayList<String>();
        if (!StringUtils.isEmpty(json)) {
            try {
                JSONArray arr = new JSONArray(json);
                // If a JSONException occurs partway through, the entries parsed before it stay in
                // historyList.
                for (int i = 0, size = arr.length(); i < size; i++) {
                    historyList.add((String) arr.get(i));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only views are built here. The keywords are already in historyList, so addHistoryView
        // does not add them again.
        for (String keyword : historyList) {
            addHistoryView(keyword);
        }
    }

    void addHistoryView(final String keyword) {
        if (historyLayout == null) {
            return;
        }
        if (StringUtils.isEmpty(keyword)) {
            return;
        }

        // Only the view is created. Unlike addHistory, this method leaves historyList unchanged.
        SearchView tv = new SearchView(mActivity);
        tv.setText(keyword);

        historyLayout.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                HashMap< String, Object> map = new HashMap<>();
                // The keyword is set before requestForRefresh, so onNetSuccess checks this keyword
                // and not the text in the search row.
                searchKeyword = keyword;
                map.put("dealerName", keyword);
                map.put("action", "/erong-cfss-aps/aps/lk/getAppDealer");
                map.put("loginName", PrefsUtils.getString(mActivity, "work_number"));
                requestForRefresh(map);

            }
        });
        historyLayout.invalidate();
    }

    // 头部视图
    private void initHeader() {

        // The whole header is added to listView as a header view. That makes it list position 0
        // and shifts the result positions by one.
        View headerView = View.inflate(mActivity, R.layout.head_my_search, null);
        searchRow = (LabelClearEditRow) headerView.findViewById(R.id.lcer_common_search);
        searchButton = (ButtonDrawableCenter) headerView.findViewById(R.id.btn_common_search);
        searchHistoryView = (TextView) headerView.findViewById(R.id.tv_search_history);
        clearHistoryView = (TextView) headerView.findViewById(R.id.tv_clear_history);
        historyLayout = (FlowLayout) headerView.findViewById(R.id.ict_search_content);
        searchRow.setHint("请输入地区");
        ((ClearEditText)searchRow.getEditText()).detachFocusListener();

        // Builds the request from the current search row text through getRequestParams.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setLoadingEnabled(false);
                requestForRefresh(getRequestParams());

            }
        });
        // Clears the history only in memory. Preferences change when saveHistory runs on back
        // press.
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyLayout != null) {
                    historyLayout.removeAllViews();
                }
                if (historyList != null) {
                    historyList.clear();
                }
            }
        });
        // From here on, adapter position p corresponds to list position p + 1.
        listView.addHeaderView(headerView);

    }

    // 添加搜索记录
    void addHistory(final String keyword) {
        // Only keywords whose search returned rows are recorded. An empty result returns here and
        // leaves the history unchanged.
        if (adapter != null && adapter.getCount() <= 0) {
            return;
        }
        if (historyLayout == null) {
            return;
        }
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // A linear scan keeps keywords unique. A repeat search of a saved keyword adds nothing.
        for (String old : historyList) {
            if (old.equals(keyword)) {
                return;
            }
        }
        historyList.add(keyword);
        SearchView tv = new SearchView(mActivity);
        tv.setText(keyword);
        // A tap repeats the search with this stored keyword, building the same map as
        // getRequestParams.
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("action", "/erong-cfss-aps/aps/lk/getAppDealer");
                String loginName = PrefsUtils.getString(mActivity, "work_number");
                map.put("loginName", loginName);
                map.put("dealerName", keyword);
                searchKeyword = keyword;
                requestForRefresh(map);
            }
        });
        historyLayout.addView(tv);
        historyLayout.invalidate();
    }

    /**
     * 请求参数
     */
    @Override
    public Map<String, Object> getRequestParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "/erong-cfss-aps/aps/lk/getAppDealer");//url 后缀
        String loginName = PrefsUtils.getString(mActivity, "work_number");
        map.put("loginName", loginName);//工号

        // An empty row sends no dealerName and sets searchKeyword to "", so onNetSuccess records
        // no history.
        if (searchRow != null && !StringUtils.isEmpty(searchRow.getText())) {
            searchKeyword = searchRow.getText().toString();
            map.put("dealerName", searchKeyword);//渠道名
        } else {
            searchKeyword = "";
        }
        return map;

    }

    @Override
    public void onNetSuccess(Request request, JSONObject json) {
        super.onNetSuccess(request, json);
        // Only refresh requests with a non-blank keyword reach addHistory. The keyword is trimmed
        // for this check but stored as typed.
        if ("refresh".equals(request.getTag()) && !StringUtils.isEmpty(searchKeyword.trim()))
            addHistory(searchKeyword);

    }

    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_source, null);
    }

    @Override
    public ViewHolder createHolder(View view) {
        return new SourceHolder(view);
    }

    @Override
    public void onBindItem(int position, BaseModel model, ViewHolder holder) {
        super.onBindItem(position, model, holder);
        ((SourceHolder)holder).bindData((DealerInfo)model);


    }

    /**
     * 实体的Class
     */
    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        return DealerInfo.class;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Position 0 is the search header, so tapping it selects no dealer.
        if (position == 0) {

            return;
        }
        // Subtracts one to skip the header. For example, list position 3 reads adapter item 2.
        DealerInfo dealer = (DealerInfo)adapter.getItem( position -1);
        // The dealer id is turned into a string by concatenating it with "". For example, id 57
        // becomes "57".
        EntityItem entityItem = new EntityItem(dealer.getDealerName(), dealer.getDealerId() + "");

        CitySourceHolder cityHolder = new CitySourceHolder(entityItem,sourceList);
        EventBus.getDefault().post(cityHolder);
        // Closing the activity after posting sends control back to the screen that receives the
        // CitySourceHolder event.
        mActivity.finish();
    }
    @Override
    public void parseResponse(Request request, JSONObject json, Class cls) {
        String data = json.optString("data");
        // 100 is used when data is not a JSON object. optJSONObject then returns null, and the
        // catch below keeps the default.
        int total = 100;
        try {
            // For data {"totalNum":7,"dealer":[…]}, total becomes 7.
            total = json.optJSONObject("data").optInt("totalNum");
        } catch (Exception e) {
            // 没有 data 对象时沿用默认总数
        }
        // The text of data's "dealer" member, with null as its fallback, is what bindItems parses
        // into DealerInfo rows.
        data = JsonUtils.optString(data, "dealer", null);
        bindItems(request, data, total, cls);
    }

    @Override
    public void onBackPressed() {
        // Back press only persists the history. This method does no navigation itself.
        saveHistory();
    }

    /**
     *  保存历史搜索记录
     */
    public void saveHistory() {
        // A null list writes nothing. An emptied list is written, so a cleared history stays cleared.
        if (historyList != null) {
            // Writes to the same per-user key that loadHistory reads.
            String loginName = PrefsUtils.getString(mActivity, "work_number");
            String json = JsonUtils.toJson(historyList);
            PrefsUtils.putString(mActivity, "sourceSearch"+loginName, json);

        }
    }
}
