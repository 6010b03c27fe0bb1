/*
 * Wires the nineteen views of ApplyInfoSchoolUnEnablelItemLayout to its fields through
 * ButterKnife's ViewBinder contract, and clears them again. ButterKnife.bind calls bind with a
 * Finder and the root that holds the inflated views. Each field is filled by a lookup followed by
 * a typed cast, and unbind later sets the same nineteen fields to null. The two methods must list
 * the same fields, since a field bound here but missed in unbind keeps its view reference.
 */
package com.dortavia.customermanager.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

/**
 * The bound on T lets the binder write the layout's package-private fields directly, so this class
 * must stay in the layout's package and those fields must not become private.
 */
public class ApplyInfoSchoolUnEnablelItemLayout$$ViewBinder<T extends ApplyInfoSchoolUnEnablelItemLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the object searched for views; the layout passes itself as both target and source,
   * so lookups run over the children it inflated. The first missing or wrong-typed view aborts
   * binding, leaving earlier fields set and later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException when no view has this ID; the quoted field
    // text only feeds that error message.
    view = finder.findRequiredView(source, R.id.ler_item_school_channel_name, "field 'lerItemSchoolChannelName'");
    // castView converts to the field's declared type, LabelEditRowLoan here, and reports a
    // mismatch as an IllegalStateException rather than a raw ClassCastException.
    target.lerItemSchoolChannelName = finder.castView(view, R.id.ler_item_school_channel_name, "field 'lerItemSchoolChannelName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_channel_money_type, "field 'lerItemSchoolChannelMoneyType'");
    target.lerItemSchoolChannelMoneyType = finder.castView(view, R.id.ler_item_school_channel_money_type, "field 'lerItemSchoolChannelMoneyType'");
    view = finder.findRequiredView(source, R.id.ler_item_school_pay_money_type, "field 'lerItemSchoolPayMoneyType'");
    target.lerItemSchoolPayMoneyType = finder.castView(view, R.id.ler_item_school_pay_money_type, "field 'lerItemSchoolPayMoneyType'");
    view = finder.findRequiredView(source, R.id.ler_item_school_app_name, "field 'lerItemSchoolAppName'");
    target.lerItemSchoolAppName = finder.castView(view, R.id.ler_item_school_app_name, "field 'lerItemSchoolAppName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_company, "field 'lerItemSchoolCompany'");
    target.lerItemSchoolCompany = finder.castView(view, R.id.ler_item_school_company, "field 'lerItemSchoolCompany'");
    view = finder.findRequiredView(source, R.id.ler_item_school_legal, "field 'lerItemSchoolLegal'");
    target.lerItemSchoolLegal = finder.castView(view, R.id.ler_item_school_legal, "field 'lerItemSchoolLegal'");
    view = finder.findRequiredView(source, R.id.ler_item_school_channel_account, "field 'lerItemSchoolChannelAccount'");
    target.lerItemSchoolChannelAccount = finder.castView(view, R.id.ler_item_school_channel_account, "field 'lerItemSchoolChannelAccount'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sms_phone, "field 'lerItemSchoolSmsPhone'");
    target.lerItemSchoolSmsPhone = finder.castView(view, R.id.ler_item_school_sms_phone, "field 'lerItemSchoolSmsPhone'");
    view = finder.findRequiredView(source, R.id.ler_item_school_channel_source, "field 'lerItemSchoolChannelSource'");
    target.lerItemSchoolChannelSource = finder.castView(view, R.id.ler_item_school_channel_source, "field 'lerItemSchoolChannelSource'");
    view = finder.findRequiredView(source, R.id.ler_item_school_back_rate, "field 'lerItemSchoolBackRate'");
    target.lerItemSchoolBackRate = finder.castView(view, R.id.ler_item_school_back_rate, "field 'lerItemSchoolBackRate'");
    view = finder.findRequiredView(source, R.id.ler_item_school_risk_rate, "field 'lerItemSchoolRiskRate'");
    target.lerItemSchoolRiskRate = finder.castView(view, R.id.ler_item_school_risk_rate, "field 'lerItemSchoolRiskRate'");
    // Unlike the other eighteen fields, this ID is cast to a plain EditText, matching the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.et_item_school_apply_msg, "field 'etItemSchoolApplyMsg'");
    target.etItemSchoolApplyMsg = finder.castView(view, R.id.et_item_school_apply_msg, "field 'etItemSchoolApplyMsg'");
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
    view = finder.findRequiredView(source, R.id.ler_item_school_code, "field 'lerItemSchoolCode'");
    target.lerItemSchoolCode = finder.castView(view, R.id.ler_item_school_code, "field 'lerItemSchoolCode'");
  }

  /**
   * Clears every field set in bind, in the same order, so the layout holds no view references
   * after unbinding; using the fields afterwards throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.lerItemSchoolChannelName = null;
    target.lerItemSchoolChannelMoneyType = null;
    target.lerItemSchoolPayMoneyType = null;
    target.lerItemSchoolAppName = null;
    target.lerItemSchoolCompany = null;
    target.lerItemSchoolLegal = null;
    target.lerItemSchoolChannelAccount = null;
    target.lerItemSchoolSmsPhone = null;
    target.lerItemSchoolChannelSource = null;
    target.lerItemSchoolBackRate = null;
    target.lerItemSchoolRiskRate = null;
    target.etItemSchoolApplyMsg = null;
    target.lerItemSchoolResult = null;
    target.lerItemSchoolStatus = null;
    target.lerItemSchoolSubName = null;
    target.lerItemSchoolApprovalName = null;
    target.lerItemSchoolModifyName = null;
    target.lerItemSchoolModifyTime = null;
    target.lerItemSchoolCode = null;
  }
}
