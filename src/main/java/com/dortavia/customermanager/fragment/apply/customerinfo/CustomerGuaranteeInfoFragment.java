/*
 * Edits the records coded "G" in the shared loan application's guarantor list through a column of
 * GuaranteeItemLayout views. The first view comes from the layout, and the title bar's right-hand
 * text adds more. setupViews rebuilds guaranteeLayouts and fills one item per stored G record,
 * adding items as needed. loadOptions collects a record from every item and rebuilds the list as
 * the B records followed by these. Each item can raise a sesame request, and pendingLayout
 * remembers which one, so the do_dialog response opens the web page and a later EmptyMessage event
 * marks that item as bound.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.EmptyMessage;
import com.dortavia.customermanager.model.ApplicationForm.Guarantor;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_ScrollFragment;
import com.dortavia.customermanager.fragment.webview.SeSameH5Fragment;
import com.dortavia.customermanager.view.GuaranteeItemLayout;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 申请模块，借款人担保人信息
 */
public class CustomerGuaranteeInfoFragment extends HP_Select_ScrollFragment {

    @Bind(R.id.btn_login_submit)
    Button btnLoginSubmit;
    @Bind(R.id.lly_customer_guarantee_content)
    LinearLayout llyCustomerGuaranteeContent;
    @Bind(R.id.cont_lly_customer_guarantee_one)
    GuaranteeItemLayout contLlyCustomerGuaranteeOne;

    /**
     * Items in screen order, with index 0 the bound first item. The list is null until setupViews
     * runs, and until then addGuaranteeItem and updateTitles do nothing.
     */
    ArrayList<GuaranteeItemLayout> guaranteeLayouts;

    ArrayList<Guarantor> guaranteeRecords;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_customer_guarantee_info;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The first item is wired here and each added item in addGuaranteeItem, with the same
        // listener body.
        contLlyCustomerGuaranteeOne.setAskSeSameInterface(new GuaranteeItemLayout.AskSesameListener() {
            @Override
            public void onAskSesame(Map<String, Object> param, GuaranteeItemLayout layout) {
                pendingLayout = layout;
                requestDoDialog(param);
            }
        });

        mTitleBar.setTitleWithRightText(true, getString(R.string.customer_guarantee_title), 0, "新增", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addGuaranteeItem();
            }
        });

    }

    /**
     * The item whose sesame request was sent most recently. Each request overwrites it, and
     * deleting that item does not clear it.
     */
    private GuaranteeItemLayout pendingLayout;

    /**
     * 添加一个担保人Layout
     */
    public void addGuaranteeItem() {

        if (guaranteeLayouts == null)
            return;

        // The check runs before adding, so four items is the most: sizes 0 to 3 pass, and that add
        // brings the size to 4.
        if (guaranteeLayouts.size() > 3) {
            ToastUtils.show(mActivity, "担保人过多");
            return;
        }

        GuaranteeItemLayout childLayout = new GuaranteeItemLayout(getContext());

        // Deleting removes the item from both the container and the list, then renumbers the
        // titles of the items that remain.
        childLayout.setDeleteInterface(new GuaranteeItemLayout.DeleteListener() {
            @Override
            public void onDelete(GuaranteeItemLayout layout) {
                llyCustomerGuaranteeContent.removeView(layout);
                guaranteeLayouts.remove(layout);
                updateTitles();
            }
        });

        childLayout.setAskSeSameInterface(new GuaranteeItemLayout.AskSesameListener() {
            @Override
            public void onAskSesame(Map<String, Object> param, GuaranteeItemLayout layout) {
                pendingLayout = layout;
                requestDoDialog(param);
            }
        });

        llyCustomerGuaranteeContent.addView(childLayout);

        guaranteeLayouts.add(childLayout);

        // A new item is titled by its position, so the second item gets 担保人二; updateTitles then
        // renumbers all the items.
        childLayout.setTitle(getGuaranteeTitle(guaranteeLayouts.size()));

        updateTitles();

    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        if ("do_dialog".equals(request.getTag())) {
            String url = response.optString("url");
            Bundle bundle = SeSameH5Fragment.createArguments("芝麻信用", url, null);
            CommonActivity.start(mActivity, SeSameH5Fragment.class, bundle);
        }
    }

    /**
     * Maps a 1-based position to a title; any position outside 1 to 4 falls to the default.
     */
    String getGuaranteeTitle(int index) {
        String title;
        switch (index) {
            case 1:
                title = "担保人一";
                break;
            case 2:
                title = "担保人二";
                break;
            case 3:
                title = "担保人三";
                break;
            case 4:
                title = "担保人四";
                break;
            default:
                title = "担保人四";
                break;
        }
        return title;
    }

    void updateTitles() {
        if (guaranteeLayouts == null)
            return;

        for (int i = 0; i < guaranteeLayouts.size(); i++) {
            GuaranteeItemLayout layout = guaranteeLayouts.get(i);
            layout.setTitle(getGuaranteeTitle(i + 1));
            // setTitleVisible is called only in this case, with GONE, while a single item is
            // listed.
            if (guaranteeLayouts.size() <= 1) {
                layout.setTitleVisible(View.GONE);
            }
        }
    }

    @OnClick(R.id.btn_login_submit)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                // true is passed on as showMessage to the first item's validateInput; on failure
                // the user stays on this screen.
                if (!validateGuaranteeForm(true)) {
                    return;
                }
                ((CommonActivity) mActivity).onBackPressed();
                break;
        }
    }

    @Override
    public void setupViews() {
        // A fresh list starts with the bound first item, even when no stored list exists.
        guaranteeLayouts = new ArrayList<>();

        guaranteeLayouts.add(contLlyCustomerGuaranteeOne);

        if (BaseApplication.loanInfo.getGuaBorList() == null)
            return;

        ArrayList<Guarantor> guarantorRecords = new ArrayList<>();

        for (int i = 0; i < BaseApplication.loanInfo.getGuaBorList().size(); i++) {
            Guarantor record = BaseApplication.loanInfo.getGuaBorList().get(i);
            if ("G".equals(record.getGuarantorCode())) {
                guarantorRecords.add(record);
            }
        }

        // Record i goes to item i, and each record after the first appends an item first; three G
        // records, for example, fill the bound item and two new ones.
        for (int i = 0; i < guarantorRecords.size(); i++) {
            if ("G".equals(guarantorRecords.get(i).getGuarantorCode())) {
                if (i >= 1) {
                    addGuaranteeItem();
                }
                guaranteeLayouts.get(i).setGuarantor(guarantorRecords.get(i));
            }
        }

    }

    @Override
    public void loadOptions() {
        // The result is ignored, since the call only refreshes loanInfo's guarantee flag; every
        // item is saved regardless.
        validateGuaranteeForm(false);

        guaranteeRecords = new ArrayList<>();

        // One record per item in screen order, including items left blank.
        for (GuaranteeItemLayout layout : guaranteeLayouts) {
            guaranteeRecords.add(layout.getGuarantor());
        }

        // With no stored list and isFirstGuarantorNameEmpty returning true, nothing is saved and
        // no list is created.
        if (BaseApplication.loanInfo.getGuaBorList() == null) {
            if (isFirstGuarantorNameEmpty())
                return;
        }

        if (BaseApplication.loanInfo.getGuaBorList() == null) {
            ArrayList<Guarantor> guarantors = new ArrayList<>();
            BaseApplication.loanInfo.setGuaBorList(guarantors);
        }

        //保留 B 记录，担保人记录全部替换为当前输入
        ArrayList<Guarantor> borrowerRecords = new ArrayList<>();

        // Only B records are kept before the clear, so any record with another code is dropped
        // too; a list of one B and two G records becomes the B record plus one record per item.
        for (int i = 0; i < BaseApplication.loanInfo.getGuaBorList().size(); i++) {
            Guarantor record = BaseApplication.loanInfo.getGuaBorList().get(i);
            if ("B".equals(record.getGuarantorCode())) {
                borrowerRecords.add(record);
            }
        }

        // The list is cleared before the two addAll calls, which keep the B records ahead of the
        // guarantee records.
        BaseApplication.loanInfo.getGuaBorList().clear();
        BaseApplication.loanInfo.getGuaBorList().addAll(borrowerRecords);
        BaseApplication.loanInfo.getGuaBorList().addAll(guaranteeRecords);
    }

    boolean isFirstGuarantorNameEmpty() {
        return contLlyCustomerGuaranteeOne.checkName();
    }

    boolean validateGuaranteeForm(boolean showMessage) {
        // The flag is cleared first, so only a passing first item sets it to true; added items are
        // not validated.
        BaseApplication.loanInfo.setGuarantee(false);
        if (!contLlyCustomerGuaranteeOne.validateInput(showMessage))
            return false;

        BaseApplication.loanInfo.setGuarantee(true);

        return true;
    }

    /**
     * Main-thread delivery lets this update the pending item's view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EmptyMessage message) {
        if (pendingLayout != null) {
            pendingLayout.markSesameBound();
        }
    }

}
