/*
 * A LinearLayout that shows one dealer record as a fixed form. Its constructors inflate the form's
 * layout into this view and bind the 21 row fields, and callers then pass a DealerInfo to setDate,
 * which copies each value into its row. When the payment type equals one set value, setDate also
 * hides three rows.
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
 * The layout inflated in the constructor must hold a view for every id bound below, or binding
 * fails when the layout is constructed.
 */
public class ApplyInfoSchoolSPUnEnableItemLayout extends LinearLayout {

    /**
     * Each field stays null until the constructor's bind call, and it must be package-private so
     * the binder in this package can assign it.
     */
    @Bind(R.id.ler_item_school_sp_channel_name)
    LabelEditRowLoan lerItemSchoolSpChannelName;
    @Bind(R.id.ler_item_school_sp_channel_money_type)
    LabelEditRowLoan lerItemSchoolSpChannelMoneyType;
    @Bind(R.id.ler_item_school_sp_pay_money_type)
    LabelEditRowLoan lerItemSchoolSpPayMoneyType;
    @Bind(R.id.ler_item_school_sp_app_name)
    LabelEditRowLoan lerItemSchoolSpAppName;
    @Bind(R.id.ler_item_school_sp_company)
    LabelEditRowLoan lerItemSchoolSpCompany;
    @Bind(R.id.ler_item_school_sp_co_operator)
    LabelEditRowLoan lerItemSchoolSpCoOperator;
    @Bind(R.id.ler_item_school_sp_consumer_name)
    LabelEditRowLoan lerItemSchoolSpConsumerName;
    @Bind(R.id.ler_item_school_sp_legal)
    LabelEditRowLoan lerItemSchoolSpLegal;
    @Bind(R.id.ler_item_school_sp_channel_account)
    LabelEditRowLoan lerItemSchoolSpChannelAccount;
    @Bind(R.id.ler_item_school_sp_sms_phone)
    LabelEditRowLoan lerItemSchoolSpSmsPhone;
    @Bind(R.id.ler_item_school_sp_channel_source)
    LabelEditRowLoan lerItemSchoolSpChannelSource;
    @Bind(R.id.ler_item_school_sp_back_rate)
    LabelEditRowLoan lerItemSchoolSpBackRate;
    @Bind(R.id.ler_item_school_sp_risk_rate)
    LabelEditRowLoan lerItemSchoolSpRiskRate;
    @Bind(R.id.et_item_school_sp_apply_msg)
    EditText etItemSchoolSpApplyMsg;
    @Bind(R.id.ler_item_school_sp_code)
    LabelEditRowLoan lerItemSchoolSpCode;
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

    public ApplyInfoSchoolSPUnEnableItemLayout(Context context) {
        // Passing null attrs lets code create this view directly; it then gets the same inflate
        // and bind as one created from XML.
        this(context, null);
    }

    public ApplyInfoSchoolSPUnEnableItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children to this layout, and that must
        // come first because bind searches this view for them.
        View.inflate(context, R.layout.item_apply_school_sp_un_enable_info, this);
        // This view is both the object whose fields get filled and the view searched for the ids.
        ButterKnife.bind(this, this);
    }

    /**
     * dealerInfo must be non-null and the views must be bound, since every line dereferences one
     * or the other.
     */
    public void setDate(DealerInfo dealerInfo) {
        lerItemSchoolSpConsumerName.setText(dealerInfo.getComusePerson());
        lerItemSchoolSpCoOperator.setText(dealerInfo.getBelongSpPartnerName());
        lerItemSchoolSpCode.setText(dealerInfo.getInvitationCode());
        lerItemSchoolSpChannelName.setText(dealerInfo.getDealerName());
        lerItemSchoolSpCompany.setText(dealerInfo.getChannelOfCompany());
        lerItemSchoolSpChannelMoneyType.setText(dealerInfo.getDealerBankType());
        lerItemSchoolSpPayMoneyType.setText(dealerInfo.getNewAssets());
        // Self-payment needs no legal person, account or SMS phone rows
        if ("自主支付".equals(dealerInfo.getNewAssets())) {
            lerItemSchoolSpLegal.setVisibility(GONE);
            lerItemSchoolSpChannelAccount.setVisibility(GONE);
            lerItemSchoolSpSmsPhone.setVisibility(GONE);
        }
        lerItemSchoolSpAppName.setText(dealerInfo.getAppDealerName());
        // The hidden rows still receive their text, so their content is up to date even while they
        // are not shown.
        lerItemSchoolSpLegal.setText(dealerInfo.getLegalPerson());
        lerItemSchoolSpChannelAccount.setText(dealerInfo.getDealerIdNo());
        lerItemSchoolSpSmsPhone.setText(dealerInfo.getCellPhone());
        // Joins the three region parts with single spaces; string concatenation turns a null part
        // into the text null, so a province A, a null city and an area C show as "A null C".
        lerItemSchoolSpChannelSource.setText(dealerInfo.getDealerProvince() + " " + dealerInfo.getDealerCity() + " " + dealerInfo.getDealerArea());
        lerItemSchoolSpBackRate.setText(dealerInfo.getCommissionRatio());
        lerItemSchoolSpRiskRate.setText(dealerInfo.getRiskDeferRatio());
        etItemSchoolSpApplyMsg.setText(dealerInfo.getRemark());
        lerItemSchoolResult.setText(dealerInfo.getApproveResult());
        lerItemSchoolStatus.setText(dealerInfo.getState());
        lerItemSchoolSubName.setText(dealerInfo.getUserName());
        lerItemSchoolApprovalName.setText(dealerInfo.getApproverName());
        lerItemSchoolModifyName.setText(dealerInfo.getEditerNameFinally());
        lerItemSchoolModifyTime.setText(dealerInfo.getEditTimeFinally());
    }
}
