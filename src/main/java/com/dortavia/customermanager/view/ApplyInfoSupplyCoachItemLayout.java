/*
 * Form row showing one dealer or coach application record, where only the account number and bank
 * card number are gathered back for submission. The constructor inflates the item layout into this
 * view and binds every row field. setDate then copies the values from a DealerInfo into the rows
 * and keeps the dealer id. getParam validates the two editable rows and packs them, together with
 * the stored id, into a request map. setDate must run before getParam, or else the channel id is
 * null.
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

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyInfoSupplyCoachItemLayout extends LinearLayout {
    @Bind(R.id.ler_item_coach_name)
    LabelEditRowLoan lerItemCoachName;
    @Bind(R.id.ler_item_coach_channel_money_type)
    LabelEditRowLoan lerItemCoachChannelMoneyType;//渠道发放款类型
    @Bind(R.id.ler_item_coach_pay_type)
    LabelEditRowLoan lerItemCoachPayType;//支付体系
    @Bind(R.id.ler_item_coach_school_name)
    LabelEditRowLoan lerItemCoachSchoolName;
    @Bind(R.id.ler_item_coach_app_name)
    LabelEditRowLoan lerItemCoachAppName;
    @Bind(R.id.ler_item_coach_planet_account)
    LabelEditRowLoan lerItemCoachPlanetAccount;
    @Bind(R.id.ler_item_coach_phone)
    LabelEditRowLoan lerItemCoachPhone;//联系电话
    @Bind(R.id.ler_item_coach_id_number)
    LabelEditRowLoan lerItemCoachIdNumber;//身份证号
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
    @Bind(R.id.ler_item_coach_back_rate)
    LabelEditRowLoan lerItemCoachBackRate;//佣金比例
    @Bind(R.id.ler_item_coach_risk_rate)
    LabelEditRowLoan lerItemCoachRiskRate;//风险保证金比例
    @Bind(R.id.ler_item_coach_apply_msg)
    EditText lerItemCoachApplyMsg;//申请说明
    @Bind(R.id.ler_item_school_result)
    LabelEditRowLoan lerItemSchoolResult;//审核结果
    @Bind(R.id.ler_item_school_status)
    LabelEditRowLoan lerItemSchoolStatus;//审核状态
    @Bind(R.id.ler_item_school_sub_name)
    LabelEditRowLoan lerItemSchoolSubName;//提交人
    @Bind(R.id.ler_item_school_approval_name)
    LabelEditRowLoan lerItemSchoolApprovalName;//审核人
    @Bind(R.id.ler_item_school_modify_name)
    LabelEditRowLoan lerItemSchoolModifyName;//最新修改人
    @Bind(R.id.ler_item_school_modify_time)
    LabelEditRowLoan lerItemSchoolModifyTime;//最新操作时间
    /**
     * This value is set only by setDate and is read by getParam as the channelId, so it stays null
     * until setDate has been called.
     */
    private String dealerId;
    @Bind(R.id.ler_item_coach_max_count)
    LabelEditRowLoan lerItemCoachMaxCount;
    @Bind(R.id.ler_item_coach_code)
    LabelEditRowLoan lerItemCoachCode;
    @Bind(R.id.ler_item_referee_phone)
    LabelEditRowLoan lerItemRefereePhone;

    /**
     * The one-argument constructor passes null attributes to the two-argument form, so both ways
     * of creating this view inflate and bind in the same way.
     */
    public ApplyInfoSupplyCoachItemLayout(Context context) {
        this(context, null);
    }

    public ApplyInfoSupplyCoachItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root adds the layout's children directly under this
        // LinearLayout, and it must happen before binding because the binder looks the rows up
        // among these children.
        View.inflate(context, R.layout.item_apply_coach_supply_info, this);
        // This uses the generated binder with this object as both target and source; any id listed
        // in @Bind that is missing from the inflated layout makes construction fail.
        ButterKnife.bind(this, this);
    }


    /**
     * The info argument must not be null, because every line below calls a getter on it. The
     * values are written in their own order, not in the row order of the layout, and the
     * referee-phone row is filled from getReferrerAppName.
     */
    public void setDate(DealerInfo info) {
        lerItemRefereePhone.setText(info.getReferrerAppName());
        lerItemCoachCode.setText(info.getInvitationCode());//邀请码
        lerItemCoachName.setText(info.getLegalPerson());//法人
        lerItemCoachMaxCount.setText(info.getMaxCount());
        lerItemCoachChannelMoneyType.setText(info.getDealerBankType());//渠道（发款类型）
        lerItemCoachPayType.setText(info.getNewAssets());//支付（体系）
        lerItemCoachSchoolName.setText(info.getDealerName());//商户（名称）
        lerItemCoachAppName.setText(info.getAppDealerName());
        lerItemCoachPlanetAccount.setText(info.getDealerIdNo());
        // setEnabled(true) is called only when the account number is empty; a row that already has
        // a value keeps whatever enabled state the layout gave it.
        if (StringUtils.isEmpty(info.getDealerIdNo()))
            lerItemCoachPlanetAccount.setEnabled(true);
        lerItemCoachPhone.setText(info.getCellPhone());//电话
        lerItemCoachIdNumber.setText(info.getIdNo());//身份证号
        lerItemCoachCompany.setText(info.getChannelOfCompany());
        // The three address parts are joined with single spaces. If any part is null, Java string
        // concatenation writes the word null into the text, for example "A null C".
        lerItemCoachAddress.setText(info.getDealerProvince() + " " + info.getDealerCity() + " " + info.getDealerArea());
        lerItemCoachAddressDetail.setText(info.getAbodeDetail());
        lerItemCoachSchoolAddress.setText(info.getChannelAffprovince() + " " + info.getChannelCity() + " " + info.getChannelArea());
        lerItemCoachBackRate.setText(info.getCommissionRatio());//佣金
        lerItemCoachRiskRate.setText(info.getRiskDeferRatio());//扣留
        lerItemCoachApplyMsg.setText(info.getRemark());//申请说明
        // This is the reverse of the account-number case above. A non-empty card number is shown,
        // while an empty one leaves the row's text untouched and only calls setEnabled(true).
        if (!StringUtils.isEmpty(info.getBankCardNo()))
            lerItemCoachPlanetCard.setText(info.getBankCardNo());
        else
            lerItemCoachPlanetCard.setEnabled(true);
        lerItemSchoolResult.setText(info.getApproveResult());//审核结果
        lerItemSchoolStatus.setText(info.getState());//审核状态
        lerItemSchoolSubName.setText(info.getUserName());
        lerItemSchoolApprovalName.setText(info.getApproverName());
        lerItemSchoolModifyName.setText(info.getEditerNameFinally());
        lerItemSchoolModifyTime.setText(info.getEditTimeFinally());
        // The id is stored last, once all rows are filled, so that getParam can send it as
        // channelId.
        dealerId = info.getDealerId();

    }

    /**
     * The result is null when validation fails, so callers must check for null before using the
     * map. On success the map always holds exactly four keys.
     */
    public Map<String, Object> getParam() {
        // Only these two rows are checked. Because the check uses ||, an invalid account number
        // returns null without ever checking the card row.
        if (!lerItemCoachPlanetAccount.isValid() || !lerItemCoachPlanetCard.isValid()) {
            return null;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("bankCardNo", lerItemCoachPlanetCard.getStringText());
        param.put("dealerIdNo", lerItemCoachPlanetAccount.getStringText());
        // channelType is a fixed string that is sent with every request, whatever record was
        // loaded.
        param.put("channelType", "05");
        param.put("channelId", dealerId);
        return param;
    }
}
