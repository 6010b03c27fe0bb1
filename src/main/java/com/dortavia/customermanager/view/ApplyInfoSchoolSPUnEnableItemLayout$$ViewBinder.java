/*
 * Looks up each of the layout's child views by resource id in the given source and stores it, cast
 * to the field's declared type, in the matching field of the target layout; unbind then sets those
 * same fields back to null. Because every lookup is required, bind only succeeds once the layout's
 * views have been inflated into the source. The quoted field names are descriptions that the
 * finder puts into its error message when a lookup or cast fails, so they name the field that
 * could not be bound.
 */
package com.dortavia.customermanager.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

/**
 * The bound on T lets this binder serve the layout or any subclass, and the direct field writes
 * work because the target's fields are package-private and this class is in the same package.
 */
public class ApplyInfoSchoolSPUnEnableItemLayout$$ViewBinder<T extends ApplyInfoSchoolSPUnEnableItemLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for each lookup before its result is cast and stored.
    View view;
    // findRequiredView throws instead of returning null, so a layout file missing this id fails
    // here during bind, not later with a null field.
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_channel_name, "field 'lerItemSchoolSpChannelName'");
    // castView casts to the type of the field being assigned, which is LabelEditRowLoan here, so a
    // view of a different class under this id fails at bind time.
    target.lerItemSchoolSpChannelName = finder.castView(view, R.id.ler_item_school_sp_channel_name, "field 'lerItemSchoolSpChannelName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_channel_money_type, "field 'lerItemSchoolSpChannelMoneyType'");
    target.lerItemSchoolSpChannelMoneyType = finder.castView(view, R.id.ler_item_school_sp_channel_money_type, "field 'lerItemSchoolSpChannelMoneyType'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_pay_money_type, "field 'lerItemSchoolSpPayMoneyType'");
    target.lerItemSchoolSpPayMoneyType = finder.castView(view, R.id.ler_item_school_sp_pay_money_type, "field 'lerItemSchoolSpPayMoneyType'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_app_name, "field 'lerItemSchoolSpAppName'");
    target.lerItemSchoolSpAppName = finder.castView(view, R.id.ler_item_school_sp_app_name, "field 'lerItemSchoolSpAppName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_company, "field 'lerItemSchoolSpCompany'");
    target.lerItemSchoolSpCompany = finder.castView(view, R.id.ler_item_school_sp_company, "field 'lerItemSchoolSpCompany'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_co_operator, "field 'lerItemSchoolSpCoOperator'");
    target.lerItemSchoolSpCoOperator = finder.castView(view, R.id.ler_item_school_sp_co_operator, "field 'lerItemSchoolSpCoOperator'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_consumer_name, "field 'lerItemSchoolSpConsumerName'");
    target.lerItemSchoolSpConsumerName = finder.castView(view, R.id.ler_item_school_sp_consumer_name, "field 'lerItemSchoolSpConsumerName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_legal, "field 'lerItemSchoolSpLegal'");
    target.lerItemSchoolSpLegal = finder.castView(view, R.id.ler_item_school_sp_legal, "field 'lerItemSchoolSpLegal'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_channel_account, "field 'lerItemSchoolSpChannelAccount'");
    target.lerItemSchoolSpChannelAccount = finder.castView(view, R.id.ler_item_school_sp_channel_account, "field 'lerItemSchoolSpChannelAccount'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_sms_phone, "field 'lerItemSchoolSpSmsPhone'");
    target.lerItemSchoolSpSmsPhone = finder.castView(view, R.id.ler_item_school_sp_sms_phone, "field 'lerItemSchoolSpSmsPhone'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_channel_source, "field 'lerItemSchoolSpChannelSource'");
    target.lerItemSchoolSpChannelSource = finder.castView(view, R.id.ler_item_school_sp_channel_source, "field 'lerItemSchoolSpChannelSource'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_back_rate, "field 'lerItemSchoolSpBackRate'");
    target.lerItemSchoolSpBackRate = finder.castView(view, R.id.ler_item_school_sp_back_rate, "field 'lerItemSchoolSpBackRate'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_risk_rate, "field 'lerItemSchoolSpRiskRate'");
    target.lerItemSchoolSpRiskRate = finder.castView(view, R.id.ler_item_school_sp_risk_rate, "field 'lerItemSchoolSpRiskRate'");
    // This id is a plain EditText rather than a LabelEditRowLoan, and the same castView call
    // yields that type because it follows the field it is assigned to.
    view = finder.findRequiredView(source, R.id.et_item_school_sp_apply_msg, "field 'etItemSchoolSpApplyMsg'");
    target.etItemSchoolSpApplyMsg = finder.castView(view, R.id.et_item_school_sp_apply_msg, "field 'etItemSchoolSpApplyMsg'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_code, "field 'lerItemSchoolSpCode'");
    target.lerItemSchoolSpCode = finder.castView(view, R.id.ler_item_school_sp_code, "field 'lerItemSchoolSpCode'");
    // The ids from here on drop the sp segment but are found and cast in exactly the same way as
    // the ones above.
    view = finder.findRequiredView(source, R.id.ler_item_school_result, "field 'lerItemSchoolResult'");
    target.lerItemSchoolResult = finder.castView(view, R.id.ler_item_school_result, "field 'lerItemSchoolResult'");
    view = finder.findRequiredView(source, R.id.ler_item_school_status, "field 'lerItemSchoolStatus'");
    target.lerItemSchoolStatus = finder.castView(view, R.id.ler_item_school_status, "field 'lerItemSchoolStatus'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sub_name, "field 'lerItemSchoolSubName'");
    target.lerItemSchoolSubName = finder.castView(view, R.id.ler_item_school_sub_name, "field 'lerItemSchoolSubName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_approval_name, "field 'lerItemSchoolApprovalName'");
    target.lerItemSchoolApprovalName = finder.castView(view, R.id.ler_item_school_approval_name, "field 'lerItemSchoolApprovalName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_modify_name, "field 'lerItemSchoolModifyName'");
    target.lerItemSchoolModifyName = finder.castView(view, R.id.ler_item_school_modify_name, "field 'lerItemSchoolModifyName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_modify_time, "field 'lerItemSchoolModifyTime'");
    target.lerItemSchoolModifyTime = finder.castView(view, R.id.ler_item_school_modify_time, "field 'lerItemSchoolModifyTime'");
  }

  /**
   * Clears the 21 fields set in bind, one for one, so the target stops referring to its views;
   * calling the layout's setDate afterwards would throw a NullPointerException on the first null
   * field.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order that bind fills them, which makes it easy to check that
    // every field bound above is also released here.
    target.lerItemSchoolSpChannelName = null;
    target.lerItemSchoolSpChannelMoneyType = null;
    target.lerItemSchoolSpPayMoneyType = null;
    target.lerItemSchoolSpAppName = null;
    target.lerItemSchoolSpCompany = null;
    target.lerItemSchoolSpCoOperator = null;
    target.lerItemSchoolSpConsumerName = null;
    target.lerItemSchoolSpLegal = null;
    target.lerItemSchoolSpChannelAccount = null;
    target.lerItemSchoolSpSmsPhone = null;
    target.lerItemSchoolSpChannelSource = null;
    target.lerItemSchoolSpBackRate = null;
    target.lerItemSchoolSpRiskRate = null;
    target.etItemSchoolSpApplyMsg = null;
    target.lerItemSchoolSpCode = null;
    target.lerItemSchoolResult = null;
    target.lerItemSchoolStatus = null;
    target.lerItemSchoolSubName = null;
    target.lerItemSchoolApprovalName = null;
    target.lerItemSchoolModifyName = null;
    target.lerItemSchoolModifyTime = null;
  }
}
