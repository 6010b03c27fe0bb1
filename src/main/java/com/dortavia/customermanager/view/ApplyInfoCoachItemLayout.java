/*
 * Shows the form for one coach or driving-school channel application and turns it into a request
 * parameter map. The constructor inflates the form, binds its rows and presets the channel-money
 * and pay-type choices. Clicks on five rows either open a local options picker or hand the row to
 * a host-supplied SelectListener. The picker writes the chosen name into the row and stores the
 * chosen name/code pair in a field. The host supplies the address and company entities through
 * setters. getParam later validates the rows and merges row text, those entities and the logged-in
 * user into one map, or returns null.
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
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApplyInfoCoachItemLayout extends LinearLayout {
    @Bind(R.id.ler_item_coach_name)
    LabelEditRowLoan lerItemCoachName;
    @Bind(R.id.ler_item_coach_channel_money_type)
    LabelEditRowLoan lerItemCoachChannelMoneyType;
    @Bind(R.id.ler_item_coach_pay_type)
    LabelEditRowLoan lerItemCoachPayType;
    @Bind(R.id.ler_item_coach_school_name)
    LabelEditRowLoan lerItemCoachSchoolName;
    @Bind(R.id.ler_item_coach_app_name)
    LabelEditRowLoan lerItemCoachAppName;
    @Bind(R.id.ler_item_coach_planet_account)
    LabelEditRowLoan lerItemCoachPlanetAccount;
    @Bind(R.id.ler_item_coach_phone)
    LabelEditRowLoan lerItemCoachPhone;
    @Bind(R.id.ler_item_coach_id_number)
    LabelEditRowLoan lerItemCoachIdNumber;
    @Bind(R.id.ler_item_coach_planet_card)
    LabelEditRowLoan lerItemCoachPlanetCard;
    @Bind(R.id.ler_item_coach_company)
    LabelEditRowLoan lerItemCoachCompany;
    @Bind(R.id.ler_item_coach_address)
    LabelEditRowLoan lerItemCoachAddress;
    @Bind(R.id.ler_item_coach_address_detail)
    LabelEditRowLoan lerItemCoachAddressDetail;
    @Bind(R.id.ler_item_coach_school_address)
    LabelEditRowLoan lerItemCoachSchoolAddress;
    @Bind(R.id.ler_item_coach_apply_msg)
    EditText lerItemCoachApplyMsg;

    /**
     * These fields hold name/code pairs. getParam reads the code of each one, and the company's
     * name as well, so each pair it reads must be non-null by the time it runs.
     */
    EntityItem schoolAreaEntity;
    EntityItem schoolCityEntity;
    EntityItem schoolProvinceEntity;
    EntityItem payTypeEntity;
    EntityItem provinceEntity;
    EntityItem cityEntity;
    EntityItem areaEntity;
    /**
     * Only the constructor and the picker callback in OnClick assign this field; unlike
     * payTypeEntity it has no public setter.
     */
    EntityItem channelMoneyTypeEntity;
    EntityItem companyEntity;
    /**
     * May stay null, in which case clicks on the address and company rows do nothing.
     */
    SelectListener selectListener;

    /**
     * The school setters supply the dealer province, city and area codes in getParam, while the
     * plain province, city and area setters supply the channel ones.
     */
    public void setSchoolArea(EntityItem area) {
        schoolAreaEntity = area;
    }

    public void setSchoolCityEntity(EntityItem city) {
        schoolCityEntity = city;
    }

    public void setSchoolProviceEntity(EntityItem province) {
        schoolProvinceEntity = province;
    }

    public void setPayTypeEntity(EntityItem payTypeEntity) {
        this.payTypeEntity = payTypeEntity;
    }


    public void setProviceEntity(EntityItem province) {
        provinceEntity = province;
    }

    public void setCityEntity(EntityItem city) {
        cityEntity = city;
    }

    public void setArea(EntityItem area) {
        areaEntity = area;
    }

    public void setCompanyEntity(EntityItem channelCompany) {
        companyEntity = channelCompany;
    }

    public void setSelectInterface(SelectListener listener) {
        selectListener = listener;
    }

    public ApplyInfoCoachItemLayout(Context context) {
        this(context, null);
    }

    public ApplyInfoCoachItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before binding, because the binder looks the row IDs up among the
        // children just added to this layout.
        inflate(context, R.layout.item_apply_coach_info, this);
        ButterKnife.bind(this, this);
        // Row text and entity are preset together, so the label shown and the code sent by
        // getParam agree: code 1 for the channel money type and code 0 for the pay type.
        lerItemCoachChannelMoneyType.setText("个人");
        channelMoneyTypeEntity = new EntityItem("个人", "1");
        lerItemCoachChannelMoneyType.setEnabled(false);

        lerItemCoachPayType.setText("受托支付");
        payTypeEntity = new EntityItem("受托支付", "0");
        lerItemCoachPayType.setEnabled(false);
    }

    @OnClick({R.id.ler_item_coach_channel_money_type, R.id.ler_item_coach_pay_type,
            R.id.ler_item_coach_school_address, R.id.ler_item_coach_address, R.id.ler_item_coach_company})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ler_item_coach_channel_money_type:
                showPicker(lerItemCoachChannelMoneyType, R.array.id_channel_source_type_name, R.array.id_channel_source_type_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem pick) {
                        channelMoneyTypeEntity = pick;
                    }
                });
                break;
            case R.id.ler_item_coach_pay_type:
                showPicker(lerItemCoachPayType, R.array.id_pay_type_name, R.array.id_pay_type_code, new HP_Select_ScrollFragment.OnPickerSelectListener() {
                    @Override
                    public void onPicked(EntityItem pick) {
                        payTypeEntity = pick;
                    }
                });
                break;

            case R.id.ler_item_coach_school_address:
                if (selectListener != null)
                    selectListener.onAddressSelected(lerItemCoachSchoolAddress);
                break;

            case R.id.ler_item_coach_address:
                if (selectListener != null)
                    selectListener.onAddressSelected(lerItemCoachAddress);
                break;

            case R.id.ler_item_coach_company:
                if (selectListener != null)
                    selectListener.onCompanySelected(lerItemCoachCompany);
                break;
        }
    }

    /**
     * Pairs names[i] with codes[i] for each index of the codes array, so the names array must be
     * at least as long; an empty codes array yields a picker with no options. Only the first
     * picker column is read. For example, with names [A, B] and codes [x, y], choosing index 1
     * sets the row text to B's picker text and hands the callback the pair (B, y).
     */
    public OptionsPickerView showPicker(final LabelEditRowLoan target, int namesId, int codesId, final HP_Select_ScrollFragment.OnPickerSelectListener listener) {
        String[] names = getResources().getStringArray(namesId);
        String[] codes = getResources().getStringArray(codesId);
        final ArrayList<EntityItem> options = new ArrayList<>();
        for (int i = 0; i < codes.length; i++)
            options.add(new EntityItem(names[i], codes[i]));

        OptionsPickerView picker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                target.setText(options.get(options1).getPickerViewText());
                if (listener != null)
                    listener.onPicked(options.get(options1));
            }
        }).build();
        picker.setPicker(options);
        picker.show();
        return picker;
    }

    public Map<String, Object> getParam() {
        // Each row decides its own validity through isValid. The chain stops at the first row that
        // fails, and the method then returns null without building a map.
        if (lerItemCoachName.isValid()
                && lerItemCoachChannelMoneyType.isValid()
                && lerItemCoachPayType.isValid()
                && lerItemCoachSchoolName.isValid()
                && lerItemCoachAppName.isValid()
                && lerItemCoachPhone.isValid()
                && lerItemCoachIdNumber.isValid()
                && lerItemCoachCompany.isValid()
                && lerItemCoachAddress.isValid()
                && lerItemCoachAddressDetail.isValid()
                && lerItemCoachSchoolAddress.isValid()

                ) {
            // The remark is checked separately because it is a plain EditText without isValid. An
            // empty remark shows a toast and also yields null, so the return value alone does not
            // tell the caller which check failed.
            String applyMsg = lerItemCoachApplyMsg.getText().toString();
            if (StringUtils.isEmpty(applyMsg)) {
                ToastUtils.show(getContext(), "备注不能为空");
                return null;
            }

            Map<String, Object> map = new HashMap<>();
            // A fixed channel type code sent with every application built by this layout.
            map.put("channelType", "05");
            map.put("dealerName", lerItemCoachSchoolName.getStringText());//经销商/驾校名称
            // Codes come from the entities, not from the row text, so each row sends the code that
            // was preset or picked together with its displayed name.
            map.put("dealerBankType", channelMoneyTypeEntity.getEntityCode());
            map.put("newAssets", payTypeEntity.getEntityCode());
            map.put("appDealerName", lerItemCoachAppName.getStringText());
            // companyEntity and the six address entities get no defaults here; if the host has not
            // called the matching setter, these lines throw a NullPointerException.
            map.put("channelOfCompany", companyEntity.getEntityName());//渠道对公名称
            map.put("channelOfCompanyCode", companyEntity.getEntityCode());//渠道对公名称编码
            map.put("legalPerson", lerItemCoachName.getStringText());//法人姓名
            map.put("dealerIdNo", lerItemCoachPlanetAccount.getStringText());//创建账号
            map.put("cellPhone", lerItemCoachPhone.getStringText());//手机号
            map.put("dealerProvinceCode", schoolProvinceEntity.getEntityCode());//经销商省mao
            map.put("dealerCityCode", schoolCityEntity.getEntityCode());//经销商市mao
            map.put("dealerAreaCode", schoolAreaEntity.getEntityCode());//经销商区县mao
            map.put("channelAffprovinceCode", provinceEntity.getEntityCode());//对公渠道省mao
            map.put("channelCityCode", cityEntity.getEntityCode());//对公渠道市mao
            map.put("channelAreaCode", areaEntity.getEntityCode());//对公渠道区县mao
            map.put("remark", applyMsg);//备注
            map.put("idNo", lerItemCoachIdNumber.getStringText());//身份证号码
            map.put("abodeDetail", lerItemCoachAddressDetail.getStringText());//居住详情地址
            // Requires a logged-in user in UserSession at the time of the call.
            map.put("userName", UserSession.getLoginUser().getRealname());//申请人
            map.put("userId", UserSession.getUserId());
            map.put("bankCardNo", lerItemCoachPlanetCard.getStringText());//银行卡号码
            return map;
        } else {
            return null;
        }
    }

    /**
     * Implemented by the host to let the user choose an address or a company; each callback
     * receives the row that was clicked.
     */
    public interface SelectListener {
        void onAddressSelected(LabelEditRowLoan lel_address);

        void onCompanySelected(LabelEditRowLoan lel_company);
    }
}
