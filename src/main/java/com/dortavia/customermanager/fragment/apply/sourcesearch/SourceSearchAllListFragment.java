/*
 * Shows the full dealer list with a search header above it. The header's button stores the typed
 * text in keyword and starts a refresh. getRequestParams turns that keyword into either a
 * dealerName or an invitationCode filter. parseResponse passes the returned data string and
 * totalNum to bindItems, which yields DealerInfo rows drawn by SourceSearchItemHolder. Tapping a
 * row opens SourceDetailFragment with that DealerInfo, and a FlagHolder event on the bus reloads
 * the list.
 */
package com.dortavia.customermanager.fragment.apply.sourcesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.fragment.apply.sourcedetail.SourceDetailFragment;
import com.dortavia.customermanager.security.DealerNameChecker;
import com.dortavia.customermanager.holder.SourceSearchItemHolder;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.util.DialogUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.widget.ClearEditText;
import com.dortavia.dortavia_lib.lib.widget.LabelClearEditRow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SourceSearchAllListFragment extends HP_ListFragment {
    
    /**
     * Set in addSearchHeader from the inflated header layout, so both are null until
     * initViewOrData has run.
     */
    LabelClearEditRow searchRow;
    Button searchButton;
    
    /**
     * Only the no-title config and the event-bus flag go into the arguments, so each new instance
     * starts with no search keyword.
     */
    public static SourceSearchAllListFragment newInstance() {
        SourceSearchAllListFragment fragment = new SourceSearchAllListFragment();
        Bundle bundle = configNoTitle();
        enableEventBus(bundle);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void parseResponse(Request request, JSONObject jsonObjResponse, Class entityClass) {
        // 绑定列表
        String data = jsonObjResponse.optString("data");
        int totalNum = 100;
        try {
            totalNum = jsonObjResponse.optInt("totalNum");
        } catch (Exception e) {
        }
        // The raw data string and the total count go to the base list, which builds the rows as
        // entityClass.
        bindItems(request, data, totalNum, entityClass);
    }
    
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The header becomes list position 0, which shifts every row down by one; onItemClick
        // accounts for this.
        addSearchHeader();
    }
    
    // 在列表顶部加一个搜索框
    private void addSearchHeader() {
        View header = View.inflate(mActivity, R.layout.head_my_progress, null);
        searchRow = (LabelClearEditRow) header.findViewById(R.id.lcer_common_search);
        searchRow.setHint("请输入渠道名称/专属邀请码查询");
        ((ClearEditText) searchRow.getEditText()).detachFocusListener();
        searchButton = (Button) header.findViewById(R.id.btn_common_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text stays in keyword, so every later getRequestParams call sends this
                // filter until the button is pressed again.
                keyword = searchRow.getText().toString();
                // The loading dialog is created on the first search and reused after that.
                if (mLoadingDialog == null)
                    mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
                mLoadingDialog.show();
                // The refresh restarts the list with the new keyword.
                onRefresh(null);
                setLoadingEnabled(false);
            }
        });
        listView.addHeaderView(header);
    }
    
    
    /**
     * Null until the first search. Null or empty means no name or code filter is added to the
     * request.
     */
    String keyword;
    
    @Override
    public Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        // A keyword that DealerNameChecker accepts is sent as dealerName. Any other non-empty
        // keyword is sent as invitationCode, matching the hint that offers both.
        if (!StringUtils.isEmpty(keyword)) {
            if (DealerNameChecker.isValidName(keyword))
                params.put("dealerName", keyword);
            else
                params.put("invitationCode", keyword);
        }
        // The page size and the service path are sent as string entries in the same parameter map
        // as the filters.
        params.put("pageSize", "5");
        params.put("action", "/erong-cfss-aps/aps/driving/queryChannelInfo");
        return params;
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
        // headerView占了个位置
        super.onItemClick(parent, view, position, id);
        // Position 0 is the search header and is ignored; a tap at position 3 reads adapter item
        // 2.
        if (position < 1) return;
        DealerInfo info = (DealerInfo) adapter.getItem(position - 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SourceSearchInfo", info);
        CommonActivity.start(mActivity, SourceDetailFragment.class, bundle);
    }
    
    
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FlagHolder holder) {
        // Any posted FlagHolder reloads the list and keeps the current keyword.
        onRefresh(null);
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bind made here is paired with the unbind in onDestroyView, so view references are
        // dropped when the view goes away.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
