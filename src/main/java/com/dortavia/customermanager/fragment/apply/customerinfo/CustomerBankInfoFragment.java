/*
 * Edits the bank part of the shared loan application held in BaseApplication.loanInfo. setupViews
 * fills the rows from the saved BankInfo, or from a new one. Tapping the bank-name row opens a
 * picker built from two array resources, and tapping the address row fetches region data once and
 * builds a province/city picker from it. loadOptions copies the rows and picks back into bankInfo
 * and stores it on the application. validate checks only the address row and records the result
 * through the boolean setBankInfo overload.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.customermanager.model.BankRegionData;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_ScrollFragment;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 客户信息
 */
public class CustomerBankInfoFragment extends HP_Select_ScrollFragment {


    @Bind(R.id.ler_customer_bank_user_name)
    LabelEditRowLoan lerCustomerBankUserName;
    @Bind(R.id.ler_customer_bank_id)
    LabelEditRowLoan lerCustomerBankId;
    @Bind(R.id.ler_customer_bank_code)
    LabelEditRowLoan lerCustomerBankCode;
    @Bind(R.id.ler_customer_bank_phone)
    LabelEditRowLoan lerCustomerBankPhone;
    @Bind(R.id.ler_customer_bank_name)
    LabelEditRowLoan lerCustomerBankName;
    /**
     * provinces and cities are parallel: cities.get(i) lists the cities of provinces.get(i), which
     * is the two-level shape setPicker and the select callback index into.
     */
    List<EntityItem> provinces;
    List<List<EntityItem>> cities;
    @Bind(R.id.ler_customer_bank_address)
    LabelEditRowLoan lerCustomerBankAddress;
    /**
     * Stays null until region data arrives, and later address taps reuse the built picker instead
     * of requesting again.
     */
    OptionsPickerView pickerView;
    ApplicationForm.BankInfo bankInfo;
    EntityItem selectedProvince;
    EntityItem selectedCity;
    private BankRegionData regionData;
    private EntityItem selectedBank;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_customer_bank_info;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitle(true, getString(R.string.customer_bank_title));
    }


    @Override
    public void loadOptions() {
        // Called only to refresh the completeness flag; the result is ignored, so an invalid form
        // is still saved.
        validate(false);
        // The setter names do not match the rows, so keep this mapping in step with setupViews,
        // which reads the same getters back into the same rows.
        bankInfo.setBankCode(lerCustomerBankUserName.getStringText());//户名
        bankInfo.setBankAccount(lerCustomerBankId.getStringText());//卡号
        bankInfo.setBankBranch(lerCustomerBankCode.getStringText());//网点
        bankInfo.setBankCity(lerCustomerBankPhone.getStringText());//手机

        // Province and city are written only as a pair and only after a pick, so saved values
        // survive when the picker was never used.
        if (selectedCity != null && selectedProvince != null) {
            bankInfo.setBankNote(selectedProvince.getEntityCode());//省
            bankInfo.setBankStatus(selectedProvince.getEntityName());
            bankInfo.setBankRemark(selectedCity.getEntityCode());//市
            bankInfo.setBankLimit(selectedCity.getEntityName());
        }
        if (selectedBank != null) {
            bankInfo.setBankProvince(selectedBank.getEntityName());//银行名称
            bankInfo.setBankType(selectedBank.getEntityCode());
        }

        // The form is attached only if one was already stored or an address is shown, so leaving
        // an untouched page does not create bank info.
        if (BaseApplication.loanInfo.getBankInfo() != null || isAddressFilled()) {
            BaseApplication.loanInfo.setBankInfo(bankInfo);
        }
    }

    @Override
    public void setupViews() {
        // bankInfo stays the instance loadOptions writes to, and must be set before loadOptions
        // runs.
        bankInfo = BaseApplication.loanInfo.getBankInfo();
        if (bankInfo == null) {
            ApplicationForm form = new ApplicationForm();
            bankInfo = form.new BankInfo();
        }
        lerCustomerBankUserName.setText(bankInfo.getBankCode());//户名
        lerCustomerBankId.setText(bankInfo.getBankAccount());//卡号
        lerCustomerBankCode.setText(bankInfo.getBankBranch());//网点
        lerCustomerBankPhone.setText(bankInfo.getBankCity());//手机

        lerCustomerBankName.setText(bankInfo.getBankProvince());//银行名称
        // BankStatus and BankLimit hold the province and city names, which loadOptions writes.
        lerCustomerBankAddress.setText(formatAddress(bankInfo.getBankStatus(), bankInfo.getBankLimit()));


    }

    @OnClick({R.id.btn_login_submit, R.id.ler_customer_bank_address, R.id.ler_customer_bank_name})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                // validate(true) lets the address row show its own failure feedback, and the page
                // closes only when the address passes.
                if (!validate(true)) {
                    return;
                }
                ((CommonActivity) mActivity).onBackPressed();
                break;
            case R.id.ler_customer_bank_address:
                requestBankCardInfo();
                break;
            case R.id.ler_customer_bank_name:
                // The two arrays are passed in this order and handed to showResourcePicker; the
                // chosen item is kept for loadOptions to write.
                showResourcePicker(lerCustomerBankName, R.array.id_bank_name, R.array.id_bank_code, new OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entity) {
                        selectedBank = entity;
                    }
                });
                break;
        }
    }

    public void requestBankCardInfo() {
        if (pickerView != null) {
            pickerView.show();
            return;
        }
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("action", "/erong-cfss-aps/aps/lk/getBankCardInfo");
        requestShowDialog(requestParams);
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        // Responses tagged "dialog" are taken as the region data for the address picker.
        if ("dialog".equals(request.getTag())) {
            regionData = JsonUtils.fromJson(response.optString("data"), BankRegionData.class);
            initRegionPicker();
        }

    }


    void initRegionPicker() {

        if (regionData == null)
            return;
        // Each build starts from new lists, so repeated data never doubles the options.
        cities = new ArrayList<>();
        provinces = new ArrayList<>();
        ArrayList<BankRegionData.RegionItem> data = regionData.getProvince();
        for (int i = 0; i < data.size(); i++) {
            //省
            EntityItem province = new EntityItem(data.get(i).getProvinceName(), data.get(i).getProvinceCode());
            if (!containsEntity(provinces, province)) {
                provinces.add(province);
                String provinceName = province.getEntityName();
                List<EntityItem> provinceCities = new ArrayList<>();

                // Cities are gathered by province name, though provinces are deduplicated by code.
                // Example: rows (P1,C1), (P1,C2), (P2,C3) give provinces [P1, P2] and cities [[C1,
                // C2], [C3]].
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).getProvinceName().equals(provinceName)) {
                        //市
                        EntityItem city = new EntityItem(data.get(j).getCityName(), data.get(j).getCityCode());
                        provinceCities.add(city);

                    }
                }
                cities.add(provinceCities);
            }
        }

        pickerView = new OptionsPickerView.Builder(mActivity,
                new OptionsPickerView.OnOptionsSelectListener() {
                    // options1 indexes provinces and option2 indexes that province's city list;
                    // the third level is unused because only two lists are set.
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3,
                                  View v) {
                        //返回的分别是三个级别的选中位置
                        lerCustomerBankAddress.setText(formatAddress(provinces.get(options1).getEntityName(), cities.get(options1).get(option2).getEntityName()));
                        selectedProvince = provinces.get(options1);
                        selectedCity = cities.get(options1).get(option2);
                    }
                }).build();

        pickerView.setPicker(provinces, cities);
        pickerView.show();
    }

    /**
     * Example: ("A", "B") gives "A B"; a null province gives "", so an empty form shows a blank
     * address.
     */
    String formatAddress(String province, String city) {
        if (province == null) {
            return "";
        }
        return province + " " + city;
    }

    /**
     * Compares codes only, so two rows with the same province code count as one province even if
     * their names differ.
     */
    boolean containsEntity(List<EntityItem> items, EntityItem item) {
        for (EntityItem existing : items) {
            if (existing.getEntityCode().equals(item.getEntityCode())) {
                return true;
            }
        }
        return false;
    }

    boolean isAddressFilled() {
        return !lerCustomerBankAddress.isEmpty();
    }

    /**
     * The flag is set to false first so every early return leaves it false. showToast chooses
     * isValid() or isValid(false) on the address row, and it is the only row checked.
     */
    boolean validate(boolean showToast) {
        BaseApplication.loanInfo.setBankInfo(false);
        if (showToast) {
            if (!lerCustomerBankAddress.isValid()) {
                return false;
            }
            BaseApplication.loanInfo.setBankInfo(true);
            return true;
        }
        if (!lerCustomerBankAddress.isValid(false))
            return false;
        BaseApplication.loanInfo.setBankInfo(true);
        return true;
    }
}
