/*
 * Shows one page of dealer supply records for a single channel type, using the list base class
 * with request parameters built here and rows drawn by SupplyInfoItemHolder. newInstance stores
 * the channel type in the arguments, onCreate copies it back into the field, and getRequestParams
 * sends it with each list request. Tapping a row opens SupplyInfoDetailFragment with the tapped
 * DealerInfo. A FlagHolder event, handled on the main thread, runs loadSupplyList and then a
 * refresh.
 */
package com.dortavia.customermanager.fragment.apply.supplyinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.customermanager.fragment.apply.supplyinfodetail.SupplyInfoDetailFragment;
import com.dortavia.customermanager.holder.SupplyInfoItemHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CoachSupplyListFragment extends HP_ListFragment {

    // channel type code sent with the list request
    public String channelType;

    /**
     * The bundle carries the no-title and event-bus flags and the channel type.
     */
    public static CoachSupplyListFragment newInstance(String channelType) {
        CoachSupplyListFragment fragment = new CoachSupplyListFragment();
        // configNoTitle starts the argument bundle and enableEventBus marks it before the channel
        // type is added. The bundle then becomes the fragment's arguments, which the framework
        // keeps when it re-creates the fragment.
        Bundle bundle = configNoTitle();
        enableEventBus(bundle);
        bundle.putString("channelType", channelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the key is missing, the field's current value is kept, and that value is null on a
        // new instance.
        if (getArguments() != null) channelType = getArguments().getString("channelType", channelType);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        loadSupplyList();
    }

    void loadSupplyList() {
        ArrayList<ApplicationForm> loanApplyList = BaseApplication.loanApplyList;
        // Does nothing while BaseApplication.loanApplyList is null or empty. Otherwise the adapter
        // gets a new empty DealerInfo list, which removes any rows shown so far.
        if (loanApplyList == null || loanApplyList.size() <= 0) return;
        PrefsUtils.getString(mActivity, "work_number");
        ArrayList<DealerInfo> list = new ArrayList<>();
        adapter.setItems(list);
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // pageSize is sent as the string "5" and approveResult is fixed to "overPass". channelType
        // is null if no channel type reached the arguments.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("approveResult", "overPass");
        requestParams.put("pageSize", "5");
        requestParams.put("channelType", channelType);

        // The endpoint path is sent in the same map, under the action key, beside the query
        // values.
        requestParams.put("action", "/erong-cfss-aps/aps/driving/queryChannelInfo");
        return requestParams;
    }

    @Override
    public void parseResponse(Request request, JSONObject response, Class clazz) {
        String data = response.optString("data");
        // org.json's optInt returns 0 instead of throwing when totalNum is missing or not numeric.
        // So total ends up as the response value or 0, and 1000 remains only if that call throws.
        int total = 1000;
        try {
            total = response.optInt("totalNum");
        } catch (Exception ex) {
        }
        // The raw data string and the total go to the base class, and clazz is passed on as it was
        // received.
        bindItems(request, data, total, clazz);
    }

    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        return DealerInfo.class;
    }

    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_my_supply_info, null);
    }

    @Override
    public ViewHolder createHolder(View itemView) {
        // Each row view from createItemView gets a SupplyInfoItemHolder, which is why onBindItem
        // can cast the holder back to that type.
        return new SupplyInfoItemHolder(itemView);
    }

    @Override
    public void onBindItem(int position, BaseModel model, ViewHolder holder) {
        // The casts rely on getEntityClass naming DealerInfo and on createHolder building
        // SupplyInfoItemHolder for this list.
        super.onBindItem(position, model, holder);
        ((SupplyInfoItemHolder) holder).bindData((DealerInfo) model);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The tapped item is passed under the "SourceSearchInfo" key, which
        // SupplyInfoDetailFragment reads back as a DealerInfo in its initViewOrData.
        DealerInfo item = (DealerInfo) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SourceSearchInfo", item);
        CommonActivity.start(mActivity, SupplyInfoDetailFragment.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FlagHolder flagHolder) {
        // The adapter is cleared through loadSupplyList first. Then onRefresh is called with a
        // null view so the list loads again for this channel.
        loadSupplyList();
        onRefresh(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come after the base inflation because it needs the returned view.
        // onDestroyView releases the bindings after the base teardown.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
