/*
 * Shows a paged list of a dealer's channel change history. The dealer id travels in the arguments
 * and is read in onCreate, and getRequestParams supplies the query parameters. parseResponse hands
 * the returned data and total count to bindItems, and each row is inflated and filled through
 * SourceDetailHistoryItemHolder. Any FlagHolder event posted on the event bus reloads the list.
 */
package com.dortavia.customermanager.fragment.apply.supplyinfodetail;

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
import com.dortavia.customermanager.model.ChannelHistory;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.holder.SourceDetailHistoryItemHolder;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SupplyInfoHistoryListFragment extends HP_ListFragment {

    private String dealerId;

    /**
     * Event bus use is enabled in the arguments so onEventThread can receive events. dealerId is
     * kept in the arguments too.
     */
    public static SupplyInfoHistoryListFragment newInstance(String dealerId) {
        SupplyInfoHistoryListFragment fragment = new SupplyInfoHistoryListFragment();
        Bundle bundle = configNoTitle();
        enableEventBus(bundle);
        bundle.putString("dealerId", dealerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current field value, null on a fresh instance, is the fallback when the arguments
        // hold no dealerId.
        if (getArguments() != null) dealerId = getArguments().getString("dealerId", dealerId);
    }

    @Override
    public void parseResponse(Request request, JSONObject jsonObject, Class clazz) {
        // data is passed on as a raw JSON string. optString returns an empty string when the key
        // is absent.
        String data = jsonObject.optString("data");
        int totalNum = 100;
        try{
            // optInt does not throw and returns 0 when totalNum is missing or not a number. A
            // response without it is therefore bound with a total of 0, not 100.
            totalNum = jsonObject.optInt("totalNum");
        }catch (Exception ex){

        }
        ArrayList<ApplicationForm> loanApplyList = BaseApplication.loanApplyList;
        if (null != loanApplyList) {
            loanApplyList.size();
        }
        bindItems(request, data, totalNum, clazz);
    }

    @Override
    public Map<String, Object> getRequestParams() {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("userId", UserSession.getUserId());
        result.put("dealerId",dealerId);
        // Five rows per page, sent as a string like the other values.
        result.put("pageSize", "5");
        result.put("action", "/erong-cfss-aps/aps/driving/queryChannelHis");
        return result;
    }

    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        // Rows are parsed as ChannelHistory, which onBindItem relies on when it casts each item.
        return ChannelHistory.class;
    }

    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_source_detail_history, null);
    }

    @Override
    public ViewHolder createHolder(View convertView) {
        return new SourceDetailHistoryItemHolder(convertView);
    }

    @Override
    public void onBindItem(int position, BaseModel data, ViewHolder viewHolder) {
        super.onBindItem(position, data, viewHolder);
        ChannelHistory historyItem = (ChannelHistory) data;
        SourceDetailHistoryItemHolder holder = (SourceDetailHistoryItemHolder) viewHolder;
        holder.bindData(historyItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FlagHolder event) {
        onRefresh(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has created the view, and onDestroyView undoes it
        // after the base teardown.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
