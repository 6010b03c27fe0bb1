/*
 * 教练 不可编辑 item: a LinearLayout that inflates item_apply_coach_un_enable_info into itself and binds
 * 26 child views by id. It then fills them from one DealerInfo through setDate. Each constructor
 * ends by inflating and binding, so the fields are set before any caller can reach setDate.
 * Afterwards the layout only pushes text into its rows and reads nothing back.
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

/**
 * 教练 不可编辑
 */
public class ApplyInfoCoachUnEnableItemLayout extends LinearLayout {

    /**
     * These fields are package-private so the binder in this package can assign them. Every type
     * except the EditText at ler_item_coach_apply_msg is a LabelEditRowLoan.
     */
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
    @Bind(R.id.ler_item_coach_back_rate)
    LabelEditRowLoan lerItemCoachBackRate;
    @Bind(R.id.ler_item_coach_risk_rate)
    LabelEditRowLoan lerItemCoachRiskRate;
    @Bind(R.id.ler_item_coach_apply_msg)
    EditText lerItemCoachApplyMsg;
    @Bind(R.id.ler_item_school_result)
    LabelEditRowLoan lerItemSchoolResult;
    @Bind(R.id.ler_item_school_status)
    LabelEditRowLoan lerItemSchoolStatus;
    @Bind(R.id.ler_item_school_sub_name)
    LabelEditRowLoan lerItemSchoolSubName;
    @Bind(R.id.ler_item_school_approval_name)
    LabelEditRowLoan lerItemSchoolApprovalName;
    @Bind(R.id.ler_item_school_modify_name)
    LabelEditRowLoan lerItemSchoolModifyName;
    @Bind(R.id.ler_item_school_modify_time)
    LabelEditRowLoan lerItemSchoolModifyTime;
    @Bind(R.id.ler_item_coach_max_count)
    LabelEditRowLoan lerItemCoachMaxCount;
    @Bind(R.id.ler_item_coach_code)
    LabelEditRowLoan lerItemCoachCode;
    @Bind(R.id.ler_item_referee_code)
    LabelEditRowLoan lerItemRefereeCode;
    @Bind(R.id.ler_item_referee_phone)
    LabelEditRowLoan lerItemRefereePhone;

    /**
     * Delegates with null attributes, so code-created and XML-inflated instances share the same
     * inflate-then-bind path.
     */
    public ApplyInfoCoachUnEnableItemLayout(Context context) {
        this(context, null);
    }

    public ApplyInfoCoachUnEnableItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated rows as children of this layout. Binding
        // has to come after that step, because the binder searches this layout's children and
        // fails on any id not yet present.
        View.inflate(context, R.layout.item_apply_coach_un_enable_info, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Copies DealerInfo getters into the rows one by one, mostly one getter per row. coachInfo
     * must be non-null, and the layout must not have been unbound. Calling it again overwrites
     * every row, since each row is set unconditionally.
     */
    public void setDate(DealerInfo coachInfo) {

        lerItemCoachCode.setText(coachInfo.getInvitationCode());
        lerItemCoachName.setText(coachInfo.getLegalPerson());
        lerItemCoachMaxCount.setText(coachInfo.getMaxCount());
        lerItemCoachChannelMoneyType.setText(coachInfo.getDealerBankType());
        lerItemCoachPayType.setText(coachInfo.getNewAssets());
        lerItemCoachSchoolName.setText(coachInfo.getDealerName());
        lerItemCoachAppName.setText(coachInfo.getAppDealerName());
        lerItemCoachPlanetAccount.setText(coachInfo.getDealerIdNo());
        lerItemCoachPhone.setText(coachInfo.getCellPhone());
        lerItemCoachIdNumber.setText(coachInfo.getIdNo());
        lerItemCoachPlanetCard.setText(coachInfo.getBankCardNo());
        lerItemCoachCompany.setText(coachInfo.getChannelOfCompany());
        // Province, city and area are joined with single spaces. Java string concatenation renders
        // a null part as "null", so province "X", city null and area "Y" display as "X null Y".
        // The school address below is built the same way.
        lerItemCoachAddress.setText(coachInfo.getDealerProvince() + " " + coachInfo.getDealerCity() + " " + coachInfo.getDealerArea());
        lerItemCoachAddressDetail.setText(coachInfo.getAbodeDetail());
        lerItemCoachSchoolAddress.setText(coachInfo.getChannelAffprovince() + " " + coachInfo.getChannelCity() + " " + coachInfo.getChannelArea());
        lerItemCoachBackRate.setText(coachInfo.getCommissionRatio());
        lerItemCoachRiskRate.setText(coachInfo.getRiskDeferRatio());
        lerItemCoachApplyMsg.setText(coachInfo.getRemark());
        lerItemSchoolResult.setText(coachInfo.getApproveResult());
        lerItemSchoolStatus.setText(coachInfo.getState());
        lerItemSchoolSubName.setText(coachInfo.getUserName());
        lerItemSchoolApprovalName.setText(coachInfo.getApproverName());
        lerItemSchoolModifyName.setText(coachInfo.getEditerNameFinally());
        lerItemSchoolModifyTime.setText(coachInfo.getEditTimeFinally());
        lerItemRefereeCode.setText(coachInfo.getReferrerInviteCode());
        // The referee phone row is filled from getReferrerAppName.
        lerItemRefereePhone.setText(coachInfo.getReferrerAppName());
    }
}
