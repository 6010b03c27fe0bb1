/*
 * Shows the list of customer-information sections for a loan application. Each row opens its own
 * screen through CommonActivity.start, and the save button only goes back. refreshArrowIcons marks
 * each section that BaseApplication.loanInfo reports as created with a check icon and the rest
 * with an arrow. It runs in initViewOrData and again in onResume, so a section finished on another
 * screen shows as done on return.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.HP_ScrollFragment;
import com.dortavia.dortavia_lib.lib.widget.LabelTextRow;

import org.json.JSONObject;

/**
 * 客户信息
 */
public class CustomerInfoFragment extends HP_ScrollFragment {

    /**
     * These rows are assigned, given click listeners and cleared by
     * CustomerInfoFragment$$ViewBinder, not by this class.
     */
    @Bind(R.id.ler_customer_main)   LabelTextRow        lerCustomerMain;//主要信息
    @Bind(R.id.ler_customer_group)  LabelTextRow        lerCustomerGroup;//集团信息
    @Bind(R.id.ler_customer_guarantee)   LabelTextRow        lerCustomerGuarantee;//担保信息
    @Bind(R.id.ler_customer_contact)   LabelTextRow        lerCustomerContact;//联系人信息
    @Bind(R.id.ler_customer_business)   LabelTextRow        lerCustomerBusiness;//主营业务及销售
    @Bind(R.id.ler_customer_bank)   LabelTextRow        lerCustomerBank;//开户行信息
    @Bind(R.id.btn_login_submit)    Button              btnLoginSubmit;//保存


    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_customer_info;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }



    @Override
    protected String getTitleName() {
        return getString(R.string.customer_info_title);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The first argument to setTitle is passed as true.
        mTitleBar.setTitle(true, getString(R.string.customer_info_title));
        // The shared btn_bottom layout supplies this button, and its text is set here in code to
        // 保存.
        btnLoginSubmit.setText("保存");
        refreshArrowIcons();

    }

    @Override
    public void onNetSuccess(Request request, JSONObject json) {
        super.onNetSuccess(request, json);
    }

    /**
     * 点击事件
     *
     * @param view 被点击的视图
     */
    @OnClick({R.id.ler_customer_main, R.id.ler_customer_group, R.id.ler_customer_guarantee, R.id.ler_customer_contact,R.id.ler_customer_business
    ,R.id.ler_customer_bank,R.id.btn_login_submit})
    void OnClick(View view) {
        // Picks the action from the clicked view's id. The ids match the @OnClick list, and the
        // binder routes all seven views here.
        switch (view.getId()) {
            case R.id.ler_customer_main://主要信息
                // The main, group and guarantee screens receive enableEventBus() as a third
                // argument. The contact and bank screens are started without it.
                CommonActivity.start(mActivity, CustomerMainInfoFragment.class,enableEventBus());
                break;
            case R.id.ler_customer_group://集团信息
                CommonActivity.start(mActivity, CustomerGroupInfoFragment.class,enableEventBus());
                break;
            case R.id.ler_customer_guarantee://担保信息
                CommonActivity.start(mActivity, CustomerGuaranteeInfoFragment.class,enableEventBus());
                break;
            case R.id.ler_customer_contact://联系人信息
                CommonActivity.start(mActivity, CustomerContactInfoFragment.class);
                break;
            case R.id.ler_customer_business://主营业务及销售
                break;
            case R.id.ler_customer_bank://开户行信息
                CommonActivity.start(mActivity, CustomerBankInfoFragment.class);
                break;
            // Saving leads straight to back navigation. Data entered in the section screens is
            // held through BaseApplication.loanInfo, not by this fragment.
            case R.id.btn_login_submit:
                ((CommonActivity) mActivity).onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on resume, so a flag set in loanInfo by a section screen reaches the icons
        // without reloading this fragment.
        refreshArrowIcons();
    }

    /**
     * 判断是已创建的信息并且更新显示
     */
    void refreshArrowIcons() {
        // With no loan info loaded, the icons stay as they are.
        if (BaseApplication.loanInfo == null) return;
        boolean mainInfo = BaseApplication.loanInfo.isMainInfo(),
                group = BaseApplication.loanInfo.isGroup(),
                guarantee = BaseApplication.loanInfo.isGuarantee(),
                contact = BaseApplication.loanInfo.isContactList(),
                bankInfo = BaseApplication.loanInfo.isBankInfo()
                ;

        setArrowState(lerCustomerMain, mainInfo);
        setArrowState(lerCustomerGroup, group);
        setArrowState(lerCustomerGuarantee, guarantee);
        setArrowState(lerCustomerContact, contact);
        setArrowState(lerCustomerBank, bankInfo);

    }

    /**
     * 显示箭头
     *
     * @param row 行
     * @param created 是否已创建
     */
    void setArrowState(LabelTextRow row, boolean created) {
        // A row can be null when this runs after the binder has cleared the fields.
        if (row == null) return;
        if (created) {
            // A created section gets ico_checked, for example mainInfo true. Otherwise, for
            // example group false, the row shows ic_arrow_right.
            row.setArrowIcon(R.drawable.ico_checked);
        } else  {
            row.setArrowIcon(R.drawable.ic_arrow_right);

        }


    }

}
