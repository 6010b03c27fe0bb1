/*
 * Loads one kind of the user's push messages, chosen by readStatus, through the HP_ListFragment
 * request cycle: getRequestParams builds the query, parseResponse extracts the list and the total,
 * and onBindItem hands each message to MsgDetailItemHolder. Tapping a message's content records
 * its id in readIds, redraws the list and sends an update with isRead 1. When that request
 * succeeds, a ToggleState event makes the readStatus 1 list reload. A FlagHolder event reloads
 * every instance.
 */
package com.dortavia.customermanager.fragment.apply.msgdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.ToggleState;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.model.MessageInfo;
import com.dortavia.customermanager.holder.MsgDetailItemHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MsgDetailListFragment extends HP_ListFragment {

    private int readStatus;

    /**
     * Holds the ids tapped since the last query was built. It is passed to the item holder with
     * every message and is emptied each time getRequestParams builds a new query.
     */
    private List<String> readIds = new ArrayList<>();

    public static MsgDetailListFragment newInstance(int readStatus) {
        MsgDetailListFragment fragment = new MsgDetailListFragment();
        Bundle bundle = configNoTitle();
        // The arguments pass through enableEventBus; the @Subscribe handlers below depend on event
        // delivery.
        enableEventBus(bundle);
        bundle.putInt("readStatus", readStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a readStatus argument the field keeps its default of 0.
        if (getArguments() != null) readStatus = getArguments().getInt("readStatus", readStatus);
    }

    @Override
    public void parseResponse(Request request, JSONObject response, Class clazz) {
        String data = response.optString("data");

        int count = 100;

        try {
            // If data is not a JSON object, optJSONObject returns null and this line throws, so
            // the catch keeps count at 100 and data stays the raw data text. For example,
            // {"data":{"totalNum":7,"messageList":[...]}} gives count 7 and data set to the
            // messageList text.
            count = response.optJSONObject("data").optInt("totalNum");
            data = JsonUtils.optString(data, "messageList", "");
        } catch (Exception e) {
            count = 100;
        }
        bindItems(request, data, count, clazz);
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // Clearing here means that locally recorded read ids last only until the next query is
        // built.
        readIds.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("isRead", "" + readStatus);
        params.put("userType", "1");
        params.put("action", "/erong-cfss-phss/aps/driving/queryPushMessage");
        return params;
    }

    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        return MessageInfo.class;
    }

    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_msg_detail, null);
    }

    @Override
    public ViewHolder createHolder(View itemView) {
        return new MsgDetailItemHolder(itemView);
    }

    @Override
    public void onBindItem(int position, BaseModel item, ViewHolder holder) {
        super.onBindItem(position, item, holder);
        final MsgDetailItemHolder itemHolder = (MsgDetailItemHolder) holder;
        itemHolder.showMessage(mActivity, (MessageInfo) item, readIds);
        final MessageInfo message = (MessageInfo) adapter.getItem(position);
        itemHolder.setListener(new MsgDetailItemHolder.OnContentClickListener() {
            @Override
            public void onContentClick() {
                if (readIds != null) {
                    readIds.add(message.getId());
                }
                Map<String, Object> params = new HashMap<>();
                params.put("id", message.getId());
                params.put("isRead", "1");
                params.put("action", "/erong-cfss-phss/aps/driving/updatePushMessage");
                // The list is redrawn right after the id is added and before the update request is
                // sent, so the tapped item is rebound with its id already in readIds.
                adapter.notifyDataSetChanged();
                requestDo(params);
            }
        });
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        // Only responses tagged "do" post ToggleState, so list loads do not trigger it; every
        // subscribed instance, this one included, receives the event.
        if ("do".equals(request.getTag())) {
            EventBus.getDefault().post(new ToggleState());
        }
    }

    /**
     * 接受标记 重新加载Item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FlagHolder flagHolder) {
        // Any FlagHolder post reloads this list, whatever its readStatus.
        onRefresh(null);
    }

    /**
     * 接受标记 重新加载Item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(ToggleState state) {
        // Only the read page (isRead=1) reloads, so newly read messages appear there. The unread
        // page relies on readIds instead.
        if (1 == readStatus) {
            onRefresh(null);
        }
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
