/*
 * Shows one paged list of loan-progress records for a status passed in the arguments. A header row
 * above the list holds a name-or-phone search, a date range and the total count. Each search, date
 * pick, clear or subscribed event triggers onRefresh. getRequestParams then builds the request
 * from the current status, keyword, dates and manager id. parseResponse hands applyList and
 * totalNum to bindItems and the count label, and posts the same data as a MgrListEvent. The
 * hosting tab page uses that event to offer a manager picker, whose choice comes back as a
 * TextHolder that sets cusMgrId.
 */
package com.dortavia.customermanager.fragment.progress;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.MgrListEvent;
import com.dortavia.customermanager.model.TextHolder;
import com.dortavia.customermanager.model.UserChangeEvent;
import com.dortavia.customermanager.model.LoanProgress;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.security.DealerNameChecker;
import com.dortavia.customermanager.holder.ProgressItemHolder;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.util.DialogUtils;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.widget.ClearEditText;
import com.dortavia.dortavia_lib.lib.widget.LabelClearEditRow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ProgressAllListFragment extends HP_ListFragment {

    LabelClearEditRow searchInput;
    Button searchButton;

    TextView startTimeView;
    TextView endTimeView;

    TextView totalCountView;

    /**
     * Last submitted search text; it only changes when the search button is pressed, so edits in
     * the box are ignored until then.
     */
    String keyword;


    com.bigkoo.pickerview.DateRangePickerView datePicker;

    /**
     * Dates from the range picker: null until first picked, "" after a clear. They are sent only
     * when both are non-empty.
     */
    String beginDate;
    String endDate;

    /**
     * Manager id from the title bar picker's TextHolder; empty or null means no manager filter.
     */
    String cusMgrId;
    public String status;

    /**
     * status may be "" or null; either way getRequestParams leaves it out.
     */
    public static ProgressAllListFragment newInstance(String status) {
        ProgressAllListFragment f = new ProgressAllListFragment();
        Bundle bundle =  configNoTitle();
        enableEventBus(bundle);

        // status is kept in the arguments, so a page that the system re-creates keeps it.
        bundle.putString("status", status);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null status in the arguments replaces the field; otherwise the field keeps its
        // current value.
        if (getArguments() != null) status = getArguments().getString("status", status);
    }


    @Override
    public void parseResponse(Request request, JSONObject response, Class clazz) {
        // data is read as a JSON string so JsonUtils can pull both applyList and the manager list
        // from it.
        String dataJson = response.optString("data");
        String applyListJson = JsonUtils.optString(dataJson, "applyList", null);
        // Fallback when data is missing: optJSONObject then returns null, the call throws, and 100
        // is kept. If data exists without totalNum, optInt gives 0 instead.
        int count = 100;
        try {
            count = response.optJSONObject("data").optInt("totalNum");
        } catch (Exception e) {
            // nothing
        }

        // Sent with post, not postSticky, so only subscribers registered now receive it;
        // ProgressFragment rebuilds its manager picker from it.
        MgrListEvent mgrListEvent = JsonUtils.fromJson(dataJson, MgrListEvent.class);
        if (mgrListEvent != null) EventBus.getDefault().post(mgrListEvent);

        totalCountView.setText("当前统计："+count);
        bindItems(request, applyListJson, count, clazz);

    }


    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Header first: the date picker's callbacks write into the date labels that initHeader
        // looks up.
        initHeader();
        initDatePicker();

    }

    private void initDatePicker() {
        //时间选择器
        com.bigkoo.pickerview.DateRangePickerView.Builder timePickerBuilder = new com.bigkoo.pickerview.DateRangePickerView.Builder(mActivity, new com.bigkoo.pickerview.DateRangePickerView.OnRangeSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onRangeSelect(String sTime, String eTime,  View v) {//选中事件回调
                startTimeView.setText(sTime);
                endTimeView.setText(eTime);
                beginDate = sTime;
                endDate = eTime;

                // Choosing a range refreshes at once with the new dates.
                refreshList();


            }
            @Override
            public void onRangeClear(View view) {
                startTimeView.setText("开始时间");
                endTimeView.setText("结束时间");
                // Cleared dates become "" rather than null, so refreshList still runs and
                // getRequestParams then drops the date pair.
                beginDate = "";
                endDate = "";
                refreshList();
            }
        });

        // The selectable years run from 2018 up to the current year, read from the device clock.
        String year = new SimpleDateFormat("yyyy").format(new Date());//获取当前年份
        int currentYear = Integer.parseInt(year);

        // Only year, month and day columns are shown, so each end is a whole day; getRequestParams
        // adds the times.
        timePickerBuilder.setType(new boolean[]{true, true, true,  false,  false, false})//分别对应年月日时分秒
                .setRange(2018, currentYear)
                .isCyclic(false)
                .setBgColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.color_fff0f0f0))
                .setOutSideCancelable(true);
        datePicker = timePickerBuilder.build();
    }

    private void refreshList() {
        // Skips the refresh if either date was never set; the picker callbacks always set both
        // before calling.
        if(beginDate==null) return;
        if(endDate==null) return;
        // The loading dialog is created once and reused by both refresh paths in this class.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();
        onRefresh(null);
        setLoadingEnabled(false);
    }


    private void initHeader() {
        // Inflated without a parent and added as a ListView header, so it scrolls with the rows
        // and takes part in the list's adapter positions.
        View header = View.inflate(mActivity, R.layout.head_my_achieve, null);

        searchInput = (LabelClearEditRow)header.findViewById(R.id.lcer_common_search);
        searchInput.setHint("请输入学员姓名/手机号查询");


        //日期选择
        startTimeView = (TextView)header.findViewById(R.id.tv_head_achieve_start_time);
        endTimeView = (TextView)header.findViewById(R.id.tv_head_achieve_end_time);
        totalCountView = (TextView)header.findViewById(R.id.tv_head_achieve_number);
        // Both labels open the same range picker, which sets start and end together.
        startTimeView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                datePicker.show();
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                datePicker.show();
            }
        });

        ClearEditText editText = (ClearEditText)searchInput.getEditText();
        editText.detachFocusListener();


        searchButton = (Button)header.findViewById(R.id.btn_common_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is captured only here; getRequestParams decides whether it is sent
                // as a name or a phone number.
                keyword = searchInput.getText().toString();
                if (mLoadingDialog == null) {
                    mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
                }
                mLoadingDialog.show();
                onRefresh(null);
                setLoadingEnabled(false);
            }
        });


        listView.addHeaderView(header);
    }


    @Override
    public Map<String, Object> getRequestParams() {
        // Built fresh for each request from the current fields; pageSize is fixed at 5 and
        // userType at "1".
        Map<String, Object> params = new HashMap<>();
        params.put("userId",UserSession.getUserId());
        params.put("userType","1");
        params.put("pageSize","5");
        if(!StringUtils.isEmpty(status))params.put("status",status);
        if(!StringUtils.isEmpty(keyword)) {
            // Text that DealerNameChecker accepts as a name is sent as name; anything else is sent
            // as cellphone.
            if (DealerNameChecker.isValidName(keyword)) {
                params.put("name", keyword);
            } else {
                params.put("cellphone", keyword);
            }
        }
        // Dates go only as a pair. Each day string D becomes "D 00:00:00" and "D 23:59:59", so the
        // range covers both end days in full.
        if(!StringUtils.isEmpty(beginDate) && !StringUtils.isEmpty(endDate)) {
            params.put("beginDate", beginDate + " 00:00:00");
            params.put("endDate", endDate + " 23:59:59");
        }

        // Set by TextHolder; the 全部 choice sends "", which is skipped here.
        if(!StringUtils.isEmpty(cusMgrId))params.put("cusMgrId",cusMgrId);


        params.put("action", "/erong-cfss-aps/aps/driving/getDrivingProgress");



        return params;
    }


    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        // onBindItem casts each entity to LoanProgress, so this must stay that type.
        return LoanProgress.class;
    }



    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_my_progress,null);
    }

    @Override
    public ViewHolder createHolder(View v) {
        // onBindItem casts holders to ProgressItemHolder, so this must keep returning that type.
        return new ProgressItemHolder(v);
    }

    @Override
    public void onBindItem(int position, BaseModel entity, ViewHolder holder) {
        super.onBindItem(position, entity, holder);
        ((ProgressItemHolder)holder).bindData((LoanProgress)entity);


    }

    /**
     * A FlagHolder or a user change reloads the list with the current filters unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FlagHolder event) {
        onRefresh(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(UserChangeEvent event) {
        onRefresh(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(TextHolder event) {
        // Not sticky, so a TextHolder posted before this page registered is not delivered; a page
        // created after a manager choice starts without the filter.
        cusMgrId= event.getText();
        onRefresh(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        ButterKnife.unbind(this);
    }

}
