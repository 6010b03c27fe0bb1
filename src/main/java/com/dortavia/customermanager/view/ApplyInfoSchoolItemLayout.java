/*
 * A group of form rows for a school-type channel application: it inflates its layout, binds the
 * rows, and turns their values into a request map. Clicking the repayment-method or payout-method
 * row opens a picker built from a pair of string arrays and stores the chosen EntityItem. Clicking
 * the company or channel-source row is handed to the host through SelectInterface. The host must
 * also provide the company, province, city and area entities through the setters. getParam
 * validates every row, requires a non-empty remark, and then reads all six entities to fill the
 * map.
 */
package com.dortavia.customermanager.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_ScrollFragment;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApplyInfoSchoolItemLayout extends LinearLayout {
    /**
     * Assigned only by the repayment-method picker. getParam calls getEntityCode on it, so that
     * picker must have been used first.
     */
    EntityItem bankTypeEntity;
    EntityItem payTypeEntity;
    EntityItem cityEntity;
    EntityItem provinceEntity;
    EntityItem areaEntity;
    /**
     * Set only through setCompanyEntity. getParam reads both its name and its code.
     */
    EntityItem companyEntity;
    @Bind(R.id.ler_item_school_channel_name)
    LabelEditRowLoan lerItemSchoolChannelName;
    @Bind(R.id.ler_item_school_channel_money_type)
    LabelEditRowLoan lerItemSchoolChannelMoneyType;
    @Bind(R.id.ler_item_school_pay_money_type)
    LabelEditRowLoan lerItemSchoolPayMoneyType;
    @Bind(R.id.ler_item_school_app_name)
    LabelEditRowLoan lerItemSchoolAppName;
    @Bind(R.id.ler_item_school_company)
    LabelEditRowLoan lerItemSchoolCompany;
    @Bind(R.id.ler_item_school_legal)
    LabelEditRowLoan lerItemSchoolLegal;
    @Bind(R.id.ler_item_school_channel_account)
    LabelEditRowLoan lerItemSchoolChannelAccount;
    @Bind(R.id.ler_item_school_sms_phone)
    LabelEditRowLoan lerItemSchoolSmsPhone;
    @Bind(R.id.ler_item_school_channel_source)
    LabelEditRowLoan lerItemSchoolChannelSource;
    @Bind(R.id.ler_item_school_back_rate)
    LabelEditRowLoan lerItemSchoolBackRate;
    @Bind(R.id.ler_item_school_risk_rate)
    LabelEditRowLoan lerItemSchoolRiskRate;
    @Bind(R.id.et_item_school_apply_msg)
    EditText etItemSchoolApplyMsg;
    /**
     * May stay null; in that case clicks on the company and channel-source rows do nothing.
     */
    SelectInterface selectInterface;


    public void setPayTypeEntity(EntityItem payType) {
        this.payTypeEntity = payType;
    }

    public void setProviceEntity(EntityItem entity) {
        this.provinceEntity = entity;
    }

    public void setCityEntity(EntityItem entity) {
        this.cityEntity = entity;
    }

    public void setArea(EntityItem entity) {
        this.areaEntity = entity;
    }

    public void setCompanyEntity(EntityItem entity) {
        this.companyEntity = entity;
    }

    public void setSelectInterface(SelectInterface selectInterface) {
        this.selectInterface = selectInterface;
    }

    public ApplyInfoSchoolItemLayout(Context context) {
        this(context, null);
    }

    /**
     * Inflating with this as the parent attaches the rows as children. ButterKnife.bind must come
     * after that, because it searches this view for the ids.
     */
    public ApplyInfoSchoolItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_apply_school_info, this);
        ButterKnife.bind(this, this);
    }


    @OnClick({R.id.ler_item_school_channel_money_type, R.id.ler_item_school_pay_money_type,
            R.id.ler_item_school_company, R.id.ler_item_school_channel_source})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ler_item_school_channel_money_type://渠道回款方式
                // Name and code arrays are paired by index. The picked item replaces
                // bankTypeEntity, and the row's text is set inside showOptionPicker.
                showOptionPicker(lerItemSchoolChannelMoneyType, R.array.id_channel_source_type_name, R.array.id_channel_source_type_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entityItem) {
                        bankTypeEntity = entityItem;
                    }
                });

                break;
            case R.id.ler_item_school_pay_money_type://放款方式
                showOptionPicker(lerItemSchoolPayMoneyType, R.array.id_pay_type_name, R.array.id_pay_type_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem entityItem) {
                        payTypeEntity = entityItem;
                    }
                });
                break;
            case R.id.ler_item_school_company://所属机构
                // The row itself is passed to the host so it can write the chosen company's text.
                // The host is also expected to call setCompanyEntity.
                if (selectInterface != null)
                    selectInterface.onCompanyClick(lerItemSchoolCompany);
                break;
            case R.id.ler_item_school_channel_source://渠道来源
                if (selectInterface != null)
                    selectInterface.onChannelSourceClick(lerItemSchoolChannelSource);
                break;
        }
    }

    /**
     * Builds one EntityItem per code, taking names[i] with codes[i]. It shows a picker over these
     * items and returns it already on screen. On selection it writes the picked text into
     * labelEditRow, adjusts the payout-dependent rows, and then notifies the listener.
     */
    public OptionsPickerView showOptionPicker(final LabelEditRowLoan labelEditRow, int namesId, int codesId, final HP_Select_ScrollFragment.OnPickerSelectListener listener) {
        String[] typeNames = getResources().getStringArray(namesId);
        String[] typeCodes = getResources().getStringArray(codesId);
        final ArrayList<EntityItem> options = new ArrayList<>();

        // The loop is bounded by the codes array, so the names array must be at least as long.
        // With three codes, the picker offers options 0 to 2.
        for (int i = 0; i < typeCodes.length; i++) {
            options.add(new EntityItem(typeNames[i], typeCodes[i]));
        }

        OptionsPickerView picker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the chosen first-level option; only one level is set
                // with setPicker.
                String pickedText = options.get(options1).getPickerViewText();
                labelEditRow.setText(pickedText);
                // Only the payout-method row changes other rows. It is recognised by the id of the
                // row passed in, not by which arrays were used.
                if (R.id.ler_item_school_pay_money_type == labelEditRow.getId()) {
                    // For this payout choice, the legal-person, account and SMS-phone rows are
                    // hidden and emptied. This way getParam sends their current empty text rather
                    // than earlier input.
                    if ("自主支付".equals(pickedText)) {
                        lerItemSchoolLegal.setVisibility(View.GONE);
                        lerItemSchoolChannelAccount.setVisibility(View.GONE);
                        lerItemSchoolSmsPhone.setVisibility(View.GONE);
                        lerItemSchoolLegal.setText("");
                        lerItemSchoolChannelAccount.setText("");
                        lerItemSchoolSmsPhone.setText("");
                    } else {
                        lerItemSchoolLegal.setVisibility(View.VISIBLE);
                        lerItemSchoolChannelAccount.setVisibility(View.VISIBLE);
                        lerItemSchoolSmsPhone.setVisibility(View.VISIBLE);
                    }
                }
                if (listener != null) {
                    listener.onPicked(options.get(options1));
                }

            }
        }).build();
        picker.setPicker(options);
        picker.show();

        return picker;
    }

    public Map<String, Object> getParam() {
        // The checks short-circuit at the first row that fails. The method then returns null with
        // no toast of its own, so callers must treat null as "not ready".
        if (!lerItemSchoolChannelName.isValid() || !lerItemSchoolChannelMoneyType.isValid() || !lerItemSchoolPayMoneyType.isValid() ||
                !lerItemSchoolAppName.isValid() || !lerItemSchoolCompany.isValid() || !lerItemSchoolLegal.isValid() ||
                !lerItemSchoolChannelAccount.isValid() || !lerItemSchoolSmsPhone.isValid() || !lerItemSchoolChannelSource.isValid() ||
                !lerItemSchoolBackRate.isValid() || !lerItemSchoolRiskRate.isValid()) {
            return null;
        }
        // The remark is checked only after every row has passed.
        if (StringUtils.isEmpty(etItemSchoolApplyMsg.getText().toString())) {
            ToastUtils.show(getContext(), "备注不能为空");
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        // This value is a fixed constant for this layout and does not come from any row.
        map.put("channelType", "01");
        map.put("dealerName", lerItemSchoolChannelName.getStringText());
        // From here on the entity fields are read without null checks, so the pickers and the
        // host's setters must all have supplied values.
        map.put("dealerBankType", bankTypeEntity.getEntityCode());
        map.put("newAssets", payTypeEntity.getEntityCode());
        map.put("appDealerName", lerItemSchoolAppName.getStringText());
        map.put("channelOfCompany", companyEntity.getEntityName());
        map.put("channelOfCompanyCode", companyEntity.getEntityCode());
        map.put("legalPerson", lerItemSchoolLegal.getStringText());
        map.put("dealerIdNo", lerItemSchoolChannelAccount.getStringText());
        map.put("cellPhone", lerItemSchoolSmsPhone.getStringText());
        map.put("dealerProvinceCode", provinceEntity.getEntityCode());
        map.put("dealerCityCode", cityEntity.getEntityCode());
        map.put("dealerAreaCode", areaEntity.getEntityCode());
        map.put("remark", etItemSchoolApplyMsg.getText().toString());
        map.put("commissionRatio", lerItemSchoolBackRate.getStringText());
        map.put("riskDeferRatio", lerItemSchoolRiskRate.getStringText());

        return map;
    }

    /**
     * Lets the host run the company and channel-source selection flows. Each method receives the
     * row that should show the result.
     */
    public interface SelectInterface {
        void onCompanyClick(LabelEditRowLoan editRowLoan);

        void onChannelSourceClick(LabelEditRowLoan editRowLoan);
    }
}
