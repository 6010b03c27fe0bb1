/*
 * A form block that collects one channel application from labelled input rows, two pickers fed
 * from paired string-array resources, and selected EntityItem values for region, company,
 * co-operating partner, pay type and channel money type. The constructor inflates the item layout
 * into itself and binds the rows. Clicks on three rows are handed to an outside
 * FieldClickListener, while the two money-type rows open a picker here. The entities that getParam
 * reads must be supplied through the setters or the pickers before it runs. getParam then
 * validates every row and the remark and builds the request map from row text plus the stored
 * entities.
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
import com.dortavia.customermanager.fragment.basefragment.HP_Select_ScrollFragment;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApplyInfoSchoolSPItemLayout extends LinearLayout {
    @Bind(R.id.ler_item_school_sp_app_name)
    LabelEditRowLoan     lerItemSchoolSpAppName;
    @Bind(R.id.ler_item_school_sp_sms_phone)
    LabelEditRowLoan     lerItemSchoolSpSmsPhone;
    @Bind(R.id.ler_item_school_sp_channel_account)
    LabelEditRowLoan     lerItemSchoolSpChannelAccount;
    @Bind(R.id.ler_item_school_sp_company)
    LabelEditRowLoan     lerItemSchoolSpCompany;
    @Bind(R.id.ler_item_school_sp_co_operator)
    LabelEditRowLoan     lerItemSchoolSpCoOperator;
    @Bind(R.id.ler_item_school_sp_back_rate)
    LabelEditRowLoan     lerItemSchoolSpBackRate;
    @Bind(R.id.et_item_school_sp_apply_msg)
    EditText             etItemSchoolSpApplyMsg;
    @Bind(R.id.ler_item_school_sp_channel_money_type)
    LabelEditRowLoan     lerItemSchoolSpChannelMoneyType;
    @Bind(R.id.ler_item_school_sp_pay_money_type)
    LabelEditRowLoan     lerItemSchoolSpPayMoneyType;
    @Bind(R.id.ler_item_school_sp_channel_name)
    LabelEditRowLoan     lerItemSchoolSpChannelName;
    @Bind(R.id.ler_item_school_sp_legal)
    LabelEditRowLoan     lerItemSchoolSpLegal;
    @Bind(R.id.ler_item_school_sp_channel_source)
    LabelEditRowLoan     lerItemSchoolSpChannelSource;
    @Bind(R.id.ler_item_school_sp_risk_rate)
    LabelEditRowLoan     lerItemSchoolSpRiskRate;

    /**
     * Selections kept alongside the row text; getParam reads their codes and names rather than the
     * rows. channelMoneyType has no setter and is filled only by its picker.
     */
    EntityItem payType;
    EntityItem channelMoneyType;
    EntityItem province;
    EntityItem city;
    EntityItem area;
    EntityItem coOperator;
    EntityItem company;

    /**
     * May stay null, in which case the three rows that delegate to it ignore clicks.
     */
    FieldClickListener selectInterface;

    /**
     * payType can come either from this setter or from the pay-type picker, whichever ran last.
     */
    public void setPayTypeEntity(EntityItem payType) {
        this.payType = payType;
    }

    public void setProviceEntity(EntityItem province) {
        this.province = province;
    }

    public void setCityEntity(EntityItem city) {
        this.city = city;
    }

    public void setArea(EntityItem area) {
        this.area = area;
    }

    public void setCoSpEntity(EntityItem coOperator) {
        this.coOperator = coOperator;
    }

    public void setCompanyEntity(EntityItem company) {
        this.company = company;
    }

    public void setSelectInterface(FieldClickListener selectInterface) {
        this.selectInterface = selectInterface;
    }

    public ApplyInfoSchoolSPItemLayout(Context context) {
        this(context, null);
    }

    public ApplyInfoSchoolSPItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the item layout as children of this LinearLayout; this must come before bind,
        // which looks the ids up among those children.
        View.inflate(context, R.layout.item_apply_school_sp_info, this);
        // Target and source are both this view, so the generated binder fills the fields from the
        // children just inflated.
        ButterKnife.bind(this, this);
    }


    /**
     * Each callback receives the clicked row so the implementer can show its choice there; the
     * entities that getParam reads still have to be supplied through the setters.
     */
    public interface FieldClickListener {
        void onChannelSourceClick(LabelEditRowLoan ler);

        void onCoOperatorClick(LabelEditRowLoan ler);

        void onCompanyClick(LabelEditRowLoan ler);
    }

    /**
     * The generated binder attaches this handler to these five rows, each through a debounced
     * listener.
     */
    @OnClick({R.id.ler_item_school_sp_channel_source,
            R.id.ler_item_school_sp_co_operator,
            R.id.ler_item_school_sp_company,
            R.id.ler_item_school_sp_channel_money_type,
            R.id.ler_item_school_sp_pay_money_type})
    void OnClick(View view) {

        // The first three rows only forward to selectInterface; the two money-type rows are
        // resolved here with a picker built from resource arrays.
        switch (view.getId()) {
            case R.id.ler_item_school_sp_channel_source://渠道来源
                if (selectInterface != null) {
                    selectInterface.onChannelSourceClick(lerItemSchoolSpChannelSource);
                }
                break;
            case R.id.ler_item_school_sp_co_operator://所属合作渠道
                if (selectInterface != null) {
                    selectInterface.onCoOperatorClick(lerItemSchoolSpCoOperator);
                }
                break;
            case R.id.ler_item_school_sp_company://渠道所属分公司
                if (selectInterface != null) {
                    selectInterface.onCompanyClick(lerItemSchoolSpCompany);
                }
                break;
            // The picked entity replaces channelMoneyType. The row text has already been set
            // inside showPicker before this callback runs.
            case R.id.ler_item_school_sp_channel_money_type://渠道资金类型
                showPicker(
                        lerItemSchoolSpChannelMoneyType,
                        R.array.id_channel_source_type_name, R.array.id_channel_source_type_code,
                        new HP_Select_ScrollFragment.OnPickerSelectListener() {
                            @Override
                            public void onPicked(EntityItem entity) {
                                channelMoneyType = entity;
                            }
                        });
                break;
            // Besides storing payType, picking here can hide or show the legal, account and SMS
            // phone rows, because showPicker checks for this row's id.
            case R.id.ler_item_school_sp_pay_money_type://支付资金类型
                showPicker(
                        lerItemSchoolSpPayMoneyType,
                        R.array.id_pay_type_name, R.array.id_pay_type_code,
                        new HP_Select_ScrollFragment.OnPickerSelectListener() {
                            @Override
                            public void onPicked(EntityItem entity) {
                                payType = entity;

                            }
                        });
                break;
        }
    }

    /**
     * nameRes and codeRes are parallel arrays, so item i pairs name i with code i. The loop runs
     * over the code array, so the name array must be at least as long; extra names are ignored.
     * Returns the picker it has shown.
     */
    public OptionsPickerView showPicker(final LabelEditRowLoan field,
                          int nameRes, int codeRes,
                          final HP_Select_ScrollFragment.OnPickerSelectListener listener) {
        // Both arrays are read again on each click, so a new entity list is built every time.
        String[] nameArray = getResources().getStringArray(nameRes);
        final String[] codeArray = getResources().getStringArray(codeRes);
        /*
                set the list items
                 */
        final ArrayList<EntityItem> entities = new ArrayList<>();
        // With codes {a, b, c} and names {x, y, z}, this builds EntityItem(x, a), EntityItem(y, b)
        // and EntityItem(z, c) in that order, which is also the order shown in the picker.
        for (int i = 0; i < codeArray.length; i++) {
            entities.add(new EntityItem(nameArray[i], codeArray[i]));
        }
        //选项选择器
        OptionsPickerView picker;
        // Only options1 is used, since the picker gets one list; it indexes the same entities list
        // built above.
        picker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String pickerViewText = entities.get(options1).getPickerViewText();
                // The row shows the chosen item's picker text, so the selection is visible even
                // before the listener stores the entity.
                field.setText(pickerViewText);
                // Visibility changes apply only to the pay-type row, so the channel-money-type
                // picker skips this block.
                if (R.id.ler_item_school_sp_pay_money_type == field.getId()) {
                    // The comparison is against the displayed label, so it depends on the exact
                    // text in the pay-type name array; any other text falls through to the visible
                    // branch.
                    if ("自主支付".equals(pickerViewText)) {
                        lerItemSchoolSpLegal.setVisibility(GONE);
                        lerItemSchoolSpChannelAccount.setVisibility(GONE);
                        lerItemSchoolSpSmsPhone.setVisibility(GONE);
                        // Clearing the hidden rows keeps getParam from sending text typed before
                        // they were hidden, since it still reads all three.
                        lerItemSchoolSpLegal.setText("");
                        lerItemSchoolSpChannelAccount.setText("");
                        lerItemSchoolSpSmsPhone.setText("");
                    } else {
                        // Any other pay type shows the rows again, empty if they were cleared
                        // earlier.
                        lerItemSchoolSpLegal.setVisibility(VISIBLE);
                        lerItemSchoolSpChannelAccount.setVisibility(VISIBLE);
                        lerItemSchoolSpSmsPhone.setVisibility(VISIBLE);
                    }
                }
                // A null listener is allowed; the row text is still updated.
                if (listener != null) {
                    listener.onPicked(entities.get(options1));
                }
            }
        }).build();
        picker.setPicker(entities);//一级选择器
        // The picker is shown as soon as it is built, and a new one is created on every click.
        picker.show();
        return picker;
    }


    /**
     * Returns null when any row fails its check or the remark is empty, so callers must treat null
     * as not ready. On success every key below is filled.
     */
    public Map<String, Object> getParam() {
        // The && chain stops at the first row whose isValid is false, so rows after it are not
        // checked on that call.
        if (lerItemSchoolSpChannelName.isValid()
                && lerItemSchoolSpChannelMoneyType.isValid()
                && lerItemSchoolSpPayMoneyType.isValid()
                && lerItemSchoolSpAppName.isValid()
                && lerItemSchoolSpCompany.isValid()
                && lerItemSchoolSpCoOperator.isValid()
                && lerItemSchoolSpLegal.isValid()
                && lerItemSchoolSpChannelAccount.isValid()
                && lerItemSchoolSpSmsPhone.isValid()
                && lerItemSchoolSpChannelSource.isValid()
                && lerItemSchoolSpBackRate.isValid()
                && lerItemSchoolSpRiskRate.isValid()) {

            // The remark box has no isValid of its own, so it is checked for emptiness here, with
            // a toast, only after all rows pass.
            if (StringUtils.isEmpty(etItemSchoolSpApplyMsg.getText().toString())) {
                ToastUtils.show(getContext(), "备注不能为空");
                return null;
            }
            Map<String, Object> map = new HashMap<>();
            // The channel type is a fixed code for this form, not taken from any input.
            map.put("channelType", "04");
            map.put("dealerName", lerItemSchoolSpChannelName.getStringText());
            // These entity fields are used without null checks, so each must have been picked or
            // set before getParam runs.
            map.put("dealerBankType", channelMoneyType.getEntityCode());
            map.put("newAssets", payType.getEntityCode());
            map.put("appDealerName", lerItemSchoolSpAppName.getStringText());
            // Company contributes both name and code, as does coOperator below, while the three
            // region entities contribute only codes.
            map.put("channelOfCompany", company.getEntityName());
            map.put("channelOfCompanyCode", company.getEntityCode());
            map.put("legalPerson", lerItemSchoolSpLegal.getStringText());
            map.put("dealerIdNo", lerItemSchoolSpChannelAccount.getStringText());
            map.put("cellPhone", lerItemSchoolSpSmsPhone.getStringText());
            map.put("dealerProvinceCode", province.getEntityCode());
            map.put("dealerCityCode", city.getEntityCode());
            map.put("dealerAreaCode", area.getEntityCode());
            map.put("remark", etItemSchoolSpApplyMsg.getText().toString());
            map.put("belongSpPartnerId", coOperator.getEntityCode());
            map.put("belongSpPartnerName", coOperator.getEntityName());
            map.put("commissionRatio", lerItemSchoolSpBackRate.getStringText());
            map.put("riskDeferRatio", lerItemSchoolSpRiskRate.getStringText());
            return map;
        } else {
            return null;
        }


    }


}
