/*
 * Lists unarchived-student records of one file type through the base list fragment, with a search
 * header above the list. The type given to newInstance reaches fileType through the arguments. It
 * decides both the fileStatus request parameter and which detail fragment an item's upload action
 * opens. A search stores the keyword in a field that getRequestParams reads on every later
 * request, and any FlagHolder event reloads the list.
 */
package com.dortavia.customermanager.fragment.apply.unfilestudent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.fragment.apply.unfiledetail.UnfileOtherDetailFragment;
import com.dortavia.customermanager.fragment.apply.unfiledetail.UnfileStudentDetailFragment;
import com.dortavia.customermanager.holder.UnFileItemHolder;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.UnfileInfo;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.security.DealerNameChecker;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.HP_ListFragment;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.util.DialogUtils;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.widget.ClearEditText;
import com.dortavia.dortavia_lib.lib.widget.LabelClearEditRow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class unFileListFragment extends HP_ListFragment {


    LabelClearEditRow searchRow;
    Button searchButton;
    String keyword;
    String fileType;

    public static String SCHOOL_CONTRACT_TYPE = "SCHOOLCONTRACT";
    public static String OTHER_INFO_TYPE = "OTHERINFO";
    /**
     * Builds arguments with no title and the event bus enabled, plus the file type under
     * "fileType".
     */
    public static unFileListFragment newInstance(String fileType) {
        unFileListFragment fragment = new unFileListFragment();
        Bundle bundle = configNoTitle();
        enableEventBus(bundle);
        bundle.putString("fileType", fileType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default argument is fileType itself, still null here, so a missing key leaves it
        // null, which getRequestParams treats as the other-info type.
        if (getArguments() != null) fileType = getArguments().getString("fileType", fileType);
    }


    @Override
    public void parseResponse(Request request, JSONObject response, Class entityClazz) {
        // The list comes from data.applyList; totalNum keeps 1000 only when data is not an object,
        // since optJSONObject then returns null and the call throws, while a data object lacking
        // totalNum yields 0.
        String listJson = JsonUtils.optString(response.optString("data"),"applyList", null);
        int totalNum = 1000;
        try {
            totalNum = response.optJSONObject("data").optInt("totalNum");
        } catch (Exception e) {
        }
        bindItems(request, listJson, totalNum, entityClazz);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setupHeader();
    }

    private void setupHeader() {
        View headerView = View.inflate(mActivity, R.layout.head_my_progress, null);
        searchRow = (LabelClearEditRow) headerView.findViewById(R.id.lcer_common_search);
        searchRow.setHint("请输入学员姓名/手机号查询");
        ((ClearEditText) searchRow.getEditText()).detachFocusListener();

        searchButton = (Button) headerView.findViewById(R.id.btn_common_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword stays in the field, so later refreshes keep filtering by it until
                // another search replaces it; an empty box removes the filter.
                keyword = searchRow.getText().toString();
                // The loading dialog is created on the first search and reused for later ones.
                if (mLoadingDialog == null) {
                    mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
                }
                mLoadingDialog.show();
                onRefresh(null);
                setLoadingEnabled(false);
            }
        });

        listView.addHeaderView(headerView);
    }

    @Override
    public Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", UserSession.getUserId());
        // A keyword that DealerNameChecker accepts as a name is sent as name; any other non-empty
        // keyword is sent as cellphone.
        if (!StringUtils.isEmpty(keyword)) {
            if (DealerNameChecker.isValidName(keyword)) {
                params.put("name", keyword);
            } else {
                params.put("cellphone", keyword);
            }
        }
        params.put("userType","1");
        // SCHOOL_CONTRACT_TYPE maps to status "01"; any other value, including null, maps to "03".
        if(SCHOOL_CONTRACT_TYPE.equals(fileType)) {
            params.put("fileStatus", "01");
        }else{
            params.put("fileStatus", "03");
        }
        // The endpoint path travels among the parameters as action.
        params.put("action", "/erong-cfss-phss/aps/driving/queryUnarchiveStuList");
        return params;
    }

    @Override
    protected Class<? extends BaseModel> getEntityClass() {
        return UnfileInfo.class;
    }

    @Override
    public View createItemView() {
        return View.inflate(mActivity, R.layout.item_my_unfile_student, null);
    }

    @Override
    public ViewHolder createHolder(View view) {
        return new UnFileItemHolder(view);
    }

    @Override
    public void onBindItem(int position, BaseModel entity, ViewHolder holder) {
        super.onBindItem(position, entity, holder);
        UnFileItemHolder unFileHolder = (UnFileItemHolder) holder;
        unFileHolder.bindItem((UnfileInfo) entity);
        // The listener is replaced on every bind, and the item arrives through the info argument
        // from the holder.
        unFileHolder.setUploadListener(new UnFileItemHolder.UploadListener() {
            @Override
            public void onUpload(UnfileInfo info) {
                // Both branches pass the item under "UNFILEINFO"; the file type picks the student
                // or the other detail screen.
                if(SCHOOL_CONTRACT_TYPE.equals(fileType)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UNFILEINFO", info);
                    CommonActivity.start(mActivity, UnfileStudentDetailFragment.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UNFILEINFO", info);
                    CommonActivity.start(mActivity, UnfileOtherDetailFragment.class, bundle);

                }
            }
        });
    }

    /**
     * Any FlagHolder posted on the bus, whatever its content, triggers a refresh on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FlagHolder holder) {
        onRefresh(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here is paired with the unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
