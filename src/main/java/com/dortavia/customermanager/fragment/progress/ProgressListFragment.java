/*
 * Shows loan-progress records for one status passed through args(), using the same request action
 * and row layout as the all-status list but without its search header. The status "unSub" turns it
 * into a draft box: rows come from application forms saved in preferences, and no request
 * parameters are built. Tapping a draft row picks the matching saved form as
 * BaseApplication.loanInfo and opens ApplyInfoFragment. Other statuses query by status and the
 * optional manager id from TextHolder. Each response is posted as a MgrListEvent.
 */
package com.dortavia.customermanager.fragment.progress;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.fragment.apply.ApplyInfoFragment;
import com.dortavia.customermanager.holder.ProgressItemHolder;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.MgrListEvent;
import com.dortavia.customermanager.model.TextHolder;
import com.dortavia.customermanager.model.UserChangeEvent;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.LoanProgress;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ProgressListFragment extends HP_ListFragment {
    /**
     * Set from the arguments in onCreate; initViewOrData, reloadData, getRequestParams and
     * onItemClick all branch on whether it is "unSub".
     */
    public String status;

    String cusMgrId;

    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        return LoanProgress.class;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Only the draft box sets a title here.
        if ("unSub".equals(status)) setTitle(true, "草稿箱");
        reloadData();
    }

    /**
     * For "unSub" the rows are the drafts saved on the device.
     */
    void reloadData(){
        if (!"unSub".equals(status)) return;
        // Replaces the shared BaseApplication.loanApplyList with the forms stored under the
        // loan-apply preference key; onItemClick later looks drafts up in this same list.
        BaseApplication.loanApplyList = JsonUtils.fromJsonList(
                PrefsUtils.getString(mActivity, BaseApplication.SP_KEY_LOAN_APPLY_INFO), ApplicationForm.class);
        // If parsing yields null, an empty list is used, so the loop below and onItemClick iterate
        // an empty list instead of null.
        if (BaseApplication.loanApplyList == null) BaseApplication.loanApplyList = new ArrayList<>();
        List<LoanProgress> drafts = new ArrayList<>();
        // Each saved form is wrapped as a LoanProgress so drafts use the same row holder as server
        // records.
        for (ApplicationForm draft : BaseApplication.loanApplyList) drafts.add(new LoanProgress(draft));
        adapter.setItems(drafts);
    }

    /**
     * Arguments that open the list of one status, e.g. "unSub" for the drafts, with the event bus on.
     */
    public static Bundle args(String status) {
        // enableEventBus() supplies the Bundle; the status is stored in it for onCreate to read
        // back.
        Bundle args = enableEventBus();
        args.putString("status", status);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) status = getArguments().getString("status", status);
    }



    @Override
    public Map<String, Object> getRequestParams() {
        // Drafts need no request parameters; their rows come from reloadData.
        if("unSub".equals(status)) return null;
        Map<String, Object> params = new HashMap<>();
        params.put("userId",UserSession.getUserId());
        params.put("userType","1");
        // Unlike the all-status list, status is put even when it is empty or null.
        params.put("status",status);
        params.put("pageSize","5");

        if(!StringUtils.isEmpty(cusMgrId))params.put("cusMgrId",cusMgrId);
        params.put("action", "/erong-cfss-aps/aps/driving/getDrivingProgress");




        return params;
    }

    @Override
    public void parseResponse(Request request, JSONObject response, Class clazz) {
        String dataJson = response.optString("data");
        String applyListJson = JsonUtils.optString(dataJson, "applyList", null);
        // Fallback when data is absent is 1000 here, not the other list's 100; a data object
        // without totalNum gives 0.
        int count = 1000;
        try {
            count = response.optJSONObject("data").optInt("totalNum");
        } catch (Exception e) {
            // nothing
        }

        MgrListEvent mgrListEvent = JsonUtils.fromJson(dataJson, MgrListEvent.class);
        if (mgrListEvent != null) EventBus.getDefault().post(mgrListEvent);


        bindItems(request, applyListJson, count, clazz);
    }


    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_my_progress,null);
    }

    @Override
    public ViewHolder createHolder(View v) {
        return new ProgressItemHolder(v);
    }

    @Override
    public void onBindItem(int position, BaseModel entity, ViewHolder holder) {
        super.onBindItem(position, entity, holder);
        ((ProgressItemHolder)holder).bindData((LoanProgress)entity);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if("unSub".equals(status)){

            // Scans the whole list. If several forms share the row's appNo, the last one is
            // chosen; with no match, loanInfo keeps its previous value.
            for(ApplicationForm item : BaseApplication.loanApplyList) {
                if(((LoanProgress) adapter.getItem(position)).getAppNo().equals(item.getAppNo())) {
                    BaseApplication.loanInfo = item;
                }
            }

            // Only drafts open the form screen; taps on other statuses stop at the base handler.
            CommonActivity.start(mActivity, ApplyInfoFragment.class);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(UserChangeEvent event) {

        onRefresh(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FlagHolder event) {
        // Drafts are reread from preferences before the refresh, so the draft box reflects saved
        // changes; for other statuses reloadData returns at once.
        reloadData();
        onRefresh(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(TextHolder event) {
                // Manager id chosen in the title bar picker; an empty id from the 全部 entry drops
                // the filter.
                cusMgrId= event.getText();
        onRefresh(null);
    }
}
