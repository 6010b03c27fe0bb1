/*
 * Edits the single applicant record coded "B" in the guarantor list of the shared
 * BaseApplication.loanInfo, using a form of name, relation, work status, id card, phone, address,
 * work details and a sesame status row. setupViews copies the stored B record, or a blank one,
 * into the rows when a list exists. loadOptions reads the rows back into that record and swaps it
 * into the list. validateGroupForm sets loanInfo's group flag from the work-status row alone.
 * Relation and work status open a string picker, the sesame row sends a request whose do_dialog
 * response opens a web page, and an EmptyMessage event marks that row as bound.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.EmptyMessage;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.ApplicationForm.Guarantor;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_ScrollFragment;
import com.dortavia.customermanager.fragment.webview.SeSameH5Fragment;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 申请模块，与借款人关系／集团信息
 */
public class CustomerGroupInfoFragment extends HP_Select_ScrollFragment {

    @Bind(R.id.btn_login_submit)
    Button btnLoginSubmit;
    @Bind(R.id.ler_customer_group_name)
    LabelEditRowLoan lerCustomerGroupName;
    @Bind(R.id.ler_customer_group_relation)
    LabelEditRowLoan lerCustomerGroupRelation;
    @Bind(R.id.ler_customer_group_work_status)
    LabelEditRowLoan lerCustomerGroupWorkStatus;
    @Bind(R.id.ler_customer_group_id_card)
    LabelEditRowLoan lerCustomerGroupIdCard;
    @Bind(R.id.ler_customer_group_phone)
    LabelEditRowLoan lerCustomerGroupPhone;
    @Bind(R.id.ler_customer_group_address)
    LabelEditRowLoan lerCustomerGroupAddress;
    @Bind(R.id.ler_customer_group_work_name)
    LabelEditRowLoan lerCustomerGroupWorkName;
    @Bind(R.id.ler_customer_group_work_address)
    LabelEditRowLoan lerCustomerGroupWorkAddress;
    @Bind(R.id.ler_customer_group_work_phone)
    LabelEditRowLoan lerCustomerGroupWorkPhone;
    @Bind(R.id.ler_customer_group_sesame)
    LabelEditRowLoan lerCustomerGroupSesame;

    /**
     * The record this form edits. setupViews sets it from the list, and loadOptions creates it
     * when it is missing; it stays null if setupViews returned early.
     */
    private Guarantor borrowerRecord;


    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_customer_group_info;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitle(true, getString(R.string.customer_group_title));
    }

    /**
     * These four ids match the listeners the binder installs, and each case of the switch must
     * handle one of them.
     */
    @OnClick({R.id.btn_login_submit, R.id.ler_customer_group_relation, R.id.ler_customer_group_sesame, R.id.ler_customer_group_work_status})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                // With true, work status is checked through isValid() instead of isValid(false);
                // on failure the user stays on this screen.
                if (!validateGroupForm(true)) {
                    return;
                }
                ((CommonActivity) mActivity).onBackPressed();
                break;
            case R.id.ler_customer_group_relation:
                // The picker offers display names only; loadOptions maps the chosen name back to a
                // code by its position in the parallel code array.
                String[] relationNames = getResources().getStringArray(R.array.id_relation_name);
                showStringPicker(lerCustomerGroupRelation, relationNames);
                break;
            case R.id.ler_customer_group_work_status:
                String[] workStatusNames = getResources().getStringArray(R.array.id_work_status_name);
                showStringPicker(lerCustomerGroupWorkStatus, workStatusNames);
                break;
            case R.id.ler_customer_group_sesame:
                requestSesameAuth(lerCustomerGroupName, lerCustomerGroupIdCard, lerCustomerGroupPhone);
                break;
        }
    }

    /**
     * 发起芝麻信用请求
     */
    void requestSesameAuth(LabelEditRowLoan name, LabelEditRowLoan idCard, LabelEditRowLoan phone) {
        // Checks run in order and stop at the first invalid row; nothing is sent unless all three
        // pass.
        if (!name.isValid())
            return;
        if (!idCard.isValid())
            return;
        if (!phone.isValid())
            return;

        Map<String, Object> param = new HashMap<>();
        // BaseApplication.loanInfo must already be set, because its application number goes into
        // the request.
        param.put("appNo", BaseApplication.loanInfo.getAppNo());
        param.put("name", name.getStringText());
        param.put("idNo", idCard.getStringText());
        param.put("cellPhone", phone.getStringText());
        // The service path travels as the action entry of the map given to requestDoDialog, next
        // to the applicant fields.
        param.put("action", "/erong-cfss-aps/aps/lk/getzmxy");

        requestDoDialog(param);

    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        // Only responses whose request carries the tag do_dialog are handled. optString does not
        // throw when url is absent, so the page is started in that case too.
        if ("do_dialog".equals(request.getTag())) {
            String url = response.optString("url");

            Bundle bundle = SeSameH5Fragment.createArguments("芝麻信用", url, null);

            CommonActivity.start(mActivity, SeSameH5Fragment.class, bundle);
        }
    }

    @Override
    public void setupViews() {

        // A null list leaves every row as laid out, and borrowerRecord stays null until
        // loadOptions runs.
        ArrayList<Guarantor> guarantorRecords = BaseApplication.loanInfo.getGuaBorList();
        if (guarantorRecords == null)
            return;

        // The loop never breaks, so if the list holds several B records the last one is used.
        for (int i = 0; i < guarantorRecords.size(); i++) {
            if ("B".equals(guarantorRecords.get(i).getGuarantorCode())) {
                borrowerRecord = guarantorRecords.get(i);
            }
        }
        // A list without a B record still yields a blank record, so the getters below always have
        // an object to read.
        if (borrowerRecord == null) {
            ApplicationForm applicationForm = new ApplicationForm();
            borrowerRecord = applicationForm.new Guarantor();
        }

        // Each row reads one fixed getter, and loadOptions writes the same pairs back, for example
        // the phone row to GuarantorIncome and the sesame row to GuarantorBank, so both methods
        // must change together.
        lerCustomerGroupName.setText(borrowerRecord.getGuarantorName());

        lerCustomerGroupRelation.setText(borrowerRecord.getGuarantorRelation());

        lerCustomerGroupWorkStatus.setText(borrowerRecord.getGuarantorWork());

        lerCustomerGroupIdCard.setText(borrowerRecord.getGuarantorId());

        lerCustomerGroupPhone.setText(borrowerRecord.getGuarantorIncome());

        lerCustomerGroupAddress.setText(borrowerRecord.getGuarantorAsset());

        lerCustomerGroupWorkName.setText(borrowerRecord.getGuarantorDebt());

        lerCustomerGroupWorkAddress.setText(borrowerRecord.getGuarantorLoanNo());

        lerCustomerGroupWorkPhone.setText(borrowerRecord.getGuarantorStatus());

        lerCustomerGroupSesame.setText(borrowerRecord.getGuarantorBank());

    }

    @Override
    public void loadOptions() {
        // Called with false to refresh loanInfo's group flag quietly. Its result is ignored, so
        // the record is saved even when work status is invalid.
        validateGroupForm(false);

        if (borrowerRecord == null) {
            ApplicationForm applicationForm = new ApplicationForm();
            borrowerRecord = applicationForm.new Guarantor();
        }

        // The B code is what setupViews and the removal loop below look for.
        borrowerRecord.setGuarantorCode("B");

        borrowerRecord.setGuarantorName(lerCustomerGroupName.getStringText());

        String[] relationNames = getResources().getStringArray(R.array.id_relation_name);
        String[] relationCodes = getResources().getStringArray(R.array.id_relation_code);

        // Names and codes are parallel arrays: a match at index i stores code i through
        // setGuarantorPhone and name i as the relation. Picking the third name, for example,
        // stores the third code. With no match, both fields keep their previous values.
        for (int i = 0; i < relationNames.length; i++) {
            if (relationNames[i].equals(lerCustomerGroupRelation.getStringText())) {
                borrowerRecord.setGuarantorPhone(relationCodes[i]);
                borrowerRecord.setGuarantorRelation(relationNames[i]);
            }
        }

        String[] workStatusNames = getResources().getStringArray(R.array.id_work_status_name);
        String[] workStatusCodes = getResources().getStringArray(R.array.id_work_status_code);

        // The same lookup for work status stores the code through setGuarantorAddress and the name
        // through setGuarantorWork.
        for (int i = 0; i < workStatusNames.length; i++) {
            if (workStatusNames[i].equals(lerCustomerGroupWorkStatus.getStringText())) {
                borrowerRecord.setGuarantorAddress(workStatusCodes[i]);
                borrowerRecord.setGuarantorWork(workStatusNames[i]);
            }
        }

        borrowerRecord.setGuarantorId(lerCustomerGroupIdCard.getStringText());

        borrowerRecord.setGuarantorIncome(lerCustomerGroupPhone.getStringText());

        borrowerRecord.setGuarantorAsset(lerCustomerGroupAddress.getStringText());

        borrowerRecord.setGuarantorDebt(lerCustomerGroupWorkName.getStringText());

        borrowerRecord.setGuarantorLoanNo(lerCustomerGroupWorkAddress.getStringText());

        borrowerRecord.setGuarantorStatus(lerCustomerGroupWorkPhone.getStringText());

        //芝麻信用状态存放在此字段
        borrowerRecord.setGuarantorBank(lerCustomerGroupSesame.getStringText());


        // When no list exists yet and isWorkStatusEmpty returns true, this ends here without
        // creating the list or storing the record.
        if (BaseApplication.loanInfo.getGuaBorList() == null) {
            if (isWorkStatusEmpty())
                return;
        }

        // A null list reaches this point only when work status is filled in, so a new empty list
        // is created to hold the record.
        if (BaseApplication.loanInfo.getGuaBorList() == null) {
            ArrayList<Guarantor> guarantors = new ArrayList<>();
            BaseApplication.loanInfo.setGuaBorList(guarantors);
        }

        boolean removed = false;

        //移除已有的 B 记录，稍后用当前记录替换
        for (int i = BaseApplication.loanInfo.getGuaBorList().size() - 1; i >= 0; i--) {
            Guarantor record = BaseApplication.loanInfo.getGuaBorList().get(i);
            if ("B".equals(record.getGuarantorCode())) {
                BaseApplication.loanInfo.getGuaBorList().remove(record);
                removed = true;
            }
        }

        // The record is added back only if a "B" record was removed, or if isWorkStatusEmpty
        // returns false.
        if (removed || !isWorkStatusEmpty()) {
            // Example: with a stored B record and work status now cleared, removed is true, so the
            // record goes back into the list carrying the empty status.
            BaseApplication.loanInfo.getGuaBorList().add(borrowerRecord);
        }

    }

    /**
     * Empty is decided by the work-status row's own isEmpty, and loadOptions uses it to decide
     * whether to create or extend the list.
     */
    boolean isWorkStatusEmpty() {
        return lerCustomerGroupWorkStatus.isEmpty();
    }

    boolean validateGroupForm(boolean showMessage) {
        // The flag is cleared first, so a failed check leaves it false and only a full pass sets
        // it to true.
        BaseApplication.loanInfo.setGroup(false);
        if (showMessage) {
            if (!lerCustomerGroupWorkStatus.isValid())
                return false;
        } else {
            if (!lerCustomerGroupWorkStatus.isValid(false))
                return false;
        }

        BaseApplication.loanInfo.setGroup(true);

        return true;
    }

    /**
     * Delivered on the main thread because it touches a view; the null check covers an event that
     * arrives when the row is not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EmptyMessage message) {
        if (lerCustomerGroupSesame != null) {
            lerCustomerGroupSesame.setText("已绑定");
        }
    }

}
