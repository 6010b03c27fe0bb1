/*
 * Displays one DealerInfo record as a column of labelled rows plus a remark box. The constructors
 * inflate the item layout into the view itself and bind the rows. setDate then copies the record's
 * fields into those rows, hiding three of them for one pay type, so it may run only after
 * construction has bound the fields.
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

public class ApplyInfoSchoolUnEnablelItemLayout extends LinearLayout {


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
    /**
     * The only plain EditText; every other field is a LabelEditRowLoan, and the binder casts to
     * match.
     */
    @Bind(R.id.et_item_school_apply_msg)
    EditText etItemSchoolApplyMsg;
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
    @Bind(R.id.ler_item_school_code)
    LabelEditRowLoan lerItemSchoolCode;

    /**
     * Delegates with null attributes so code-built and XML-inflated instances share one setup
     * path.
     */
    public ApplyInfoSchoolUnEnablelItemLayout(Context context) {
        this(context, null);
    }

    public ApplyInfoSchoolUnEnablelItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent attaches the layout's children directly under this
        // LinearLayout; binding must follow, since the IDs are looked up among those children.
        View.inflate(context, R.layout.item_apply_school_un_enable_info, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Throws NullPointerException at the first getter when dealerInfo is null; each value is
     * handed to its row as returned.
     */
    public void setDate(DealerInfo dealerInfo){

        lerItemSchoolCode.setText(dealerInfo.getInvitationCode());
        lerItemSchoolChannelName.setText(dealerInfo.getDealerName());
        lerItemSchoolCompany.setText(dealerInfo.getChannelOfCompany());
        lerItemSchoolChannelMoneyType.setText(dealerInfo.getDealerBankType());
        lerItemSchoolPayMoneyType.setText(dealerInfo.getNewAssets());

        // The constant sits on the left, so a null getNewAssets() just skips the block. On a match
        // the three rows are set to GONE, and nothing in this method makes them visible for other
        // values.
        if("自主支付".equals(dealerInfo.getNewAssets())){
            lerItemSchoolLegal.setVisibility(GONE);
            lerItemSchoolChannelAccount.setVisibility(GONE);
            lerItemSchoolSmsPhone.setVisibility(GONE);
        }

        lerItemSchoolAppName.setText(dealerInfo.getAppDealerName());
        // Hidden rows still receive their text, so their content is set whether or not they are
        // visible.
        lerItemSchoolLegal.setText(dealerInfo.getLegalPerson());
        lerItemSchoolChannelAccount.setText(dealerInfo.getDealerIdNo());
        lerItemSchoolSmsPhone.setText(dealerInfo.getCellPhone());
        // Joins three parts with single spaces, e.g. "P", "C", "A" gives "P C A"; by Java string
        // concatenation a null part appears as the text null.
        lerItemSchoolChannelSource.setText(dealerInfo.getDealerProvince() +" "+ dealerInfo.getDealerCity() +" " + dealerInfo.getDealerArea());
        lerItemSchoolBackRate.setText(dealerInfo.getCommissionRatio());
        lerItemSchoolRiskRate.setText(dealerInfo.getRiskDeferRatio());
        etItemSchoolApplyMsg.setText(dealerInfo.getRemark());
        lerItemSchoolResult.setText(dealerInfo.getApproveResult());
        lerItemSchoolStatus.setText(dealerInfo.getState());
        lerItemSchoolSubName.setText(dealerInfo.getUserName());
        lerItemSchoolApprovalName.setText(dealerInfo.getApproverName());
        lerItemSchoolModifyName.setText(dealerInfo.getEditerNameFinally());
        lerItemSchoolModifyTime.setText(dealerInfo.getEditTimeFinally());
    }
}
