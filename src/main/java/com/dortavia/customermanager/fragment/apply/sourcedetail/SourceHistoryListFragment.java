/*
 * Lists the history records of one dealer through the HP_ListFragment request cycle. newInstance
 * stores the dealer id and onCreate reads it back. getRequestParams sends it with the user id and
 * a page size of 5, parseResponse hands the data and the total to bindItems, and onBindItem fills
 * each SourceDetailHistoryItemHolder from a ChannelHistory. A FlagHolder event reloads the list.
 */
package com.dortavia.customermanager.fragment.apply.sourcedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.model.ChannelHistory;
import com.dortavia.customermanager.holder.SourceDetailHistoryItemHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SourceHistoryListFragment extends HP_ListFragment {

    private String dealerId;

    public static SourceHistoryListFragment newInstance(String dealerId) {
        SourceHistoryListFragment fragment = new SourceHistoryListFragment();
        Bundle bundle = configNoTitle();
        enableEventBus(bundle);
        // A null dealerId is sent as is in the request parameters.
        bundle.putString("dealerId", dealerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field starts null, so a missing or null dealerId argument leaves it null.
        if (getArguments() != null) dealerId = getArguments().getString("dealerId", dealerId);
    }

    @Override
    public void parseResponse(Request request, JSONObject response, Class clazz) {
        String data = response.optString("data");

        int count = 100;

        try {
            // totalNum is read from the top level of the response. optInt yields 0 when it is
            // absent or not a number, so the 100 set above is replaced; for example, a response
            // without totalNum binds with count 0.
            count = response.optInt("totalNum");
        } catch (Exception e) {
        }

        ArrayList<ApplicationForm> applicationFormList = BaseApplication.loanApplyList;
        if (applicationFormList != null) {
            applicationFormList.size();
        }
        // data is the text of the response's data field, or an empty string when that field is
        // missing.
        bindItems(request, data, count, clazz);
    }

    @Override
    public Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("dealerId", dealerId);
        // The page size is sent as the string "5", so each request asks for five records.
        params.put("pageSize", "5");
        params.put("action", "/erong-cfss-aps/aps/driving/queryChannelHis");
        return params;
    }

    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        return ChannelHistory.class;
    }

    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_source_detail_history, null);
    }

    @Override
    public ViewHolder createHolder(View itemView) {
        return new SourceDetailHistoryItemHolder(itemView);
    }

    @Override
    public void onBindItem(int position, BaseModel item, ViewHolder holder) {
        // After the base binding, the item is cast to ChannelHistory, the type that getEntityClass
        // reports, and handed to the holder.
        super.onBindItem(position, item, holder);
        ((SourceDetailHistoryItemHolder) holder).bindData((ChannelHistory) item);
    }

    /**
     * 接受标记 重新加载Item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FlagHolder flagHolder) {
        // Reloads the list whenever a FlagHolder is posted, using the same dealer id and page
        // size.
        onRefresh(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
