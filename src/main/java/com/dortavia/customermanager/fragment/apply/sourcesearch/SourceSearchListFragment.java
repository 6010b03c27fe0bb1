/*
 * Lists dealers of one channel type, fixed by the channelType argument that newInstance stores and
 * onCreate reads back. Each request sends that type with the user id, page size and service path.
 * parseResponse passes the data string and total to bindItems, which yields DealerInfo rows. There
 * is no header, so a tapped position indexes the adapter directly before SourceDetailFragment
 * opens. A FlagHolder event runs loadCachedList and then refreshes the list.
 */
package com.dortavia.customermanager.fragment.apply.sourcesearch;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.customermanager.fragment.apply.sourcedetail.SourceDetailFragment;
import com.dortavia.customermanager.holder.SourceSearchItemHolder;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

// 按渠道类型查询的渠道列表
public class SourceSearchListFragment extends HP_ListFragment {


    /**
     * channelType may be null, as it is for pager positions past 3; it is stored as-is.
     */
    public static SourceSearchListFragment newInstance(String channelType) {
        SourceSearchListFragment fragment = new SourceSearchListFragment();
        Bundle bundle = configNoTitle();
        enableEventBus(bundle);
        bundle.putString("channelType", channelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String channelType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is missing, the current field value is kept as the default.
        if (getArguments() != null) channelType = getArguments().getString("channelType", channelType);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        loadCachedList();
    }

    void loadCachedList() {
        // Returns at once while the shared BaseApplication.loanApplyList is null or empty.
        if (BaseApplication.loanApplyList == null || BaseApplication.loanApplyList.size() <= 0)
            return;
        PrefsUtils.getString(mActivity, "work_number");

        ArrayList<ApplicationForm> tempList = new ArrayList<ApplicationForm>();
        adapter.setItems(tempList);
    }

    @Override
    public Map<String, Object> getRequestParams() {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", UserSession.getUserId());
        data.put("pageSize", "5");
        // The fragment's fixed channel type is sent on every page request; it can be null.
        data.put("channelType", channelType);
        data.put("action", "/erong-cfss-aps/aps/driving/queryChannelInfo");
        return data;
    }


    @Override
    public void parseResponse(Request request, JSONObject jsonObjResponse, Class entityClass) {
        // 绑定列表
        String data = jsonObjResponse.optString("data");
        int totalNum = 1000;
        try {
            totalNum = jsonObjResponse.optInt("totalNum");
        } catch (Exception e) {
        }
        bindItems(request, data, totalNum, entityClass);
    }


    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        return DealerInfo.class;
    }

    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_my_source_search, null);
    }

    @Override
    public ViewHolder createHolder(View itemView) {
        return new SourceSearchItemHolder(itemView);
    }

    @Override
    public void onBindItem(int position, BaseModel model, ViewHolder holder) {
        super.onBindItem(position, model, holder);
        SourceSearchItemHolder itemHolder = (SourceSearchItemHolder) holder;
        itemHolder.bindData((DealerInfo) model);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // With no header view, the clicked position is the adapter index itself.
        DealerInfo info = (DealerInfo) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SourceSearchInfo", info);
        CommonActivity.start(mActivity, SourceDetailFragment.class, bundle);
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FlagHolder holder) {
        // loadCachedList runs first, then the list reloads from the server.
        loadCachedList();
        onRefresh(null);
    }


}
