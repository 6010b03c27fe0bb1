/*
 * Generated binder that connects the views of an inflated coach-item layout to the matching fields
 * of an ApplyInfoSupplyCoachItemLayout, then clears those fields again. bind runs the same two
 * steps for each of the 25 fields: it finds the view by its resource id under the given source,
 * then casts that view to the field's declared type. unbind sets the same 25 fields back to null.
 * The field names and ids here must match the @Bind annotations on the target class, so any change
 * to one side needs the same change on the other.
 */
package com.dortavia.customermanager.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

/**
 * The type parameter lets subclasses of the layout reuse this binder, because the code only
 * touches fields that the layout itself declares.
 */
public class ApplyInfoSupplyCoachItemLayout$$ViewBinder<T extends ApplyInfoSupplyCoachItemLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind(this, this) in the layout's constructor leads here, with the layout acting as
   * both target and source, so every lookup searches the layout's own inflated children.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local variable is reused for every lookup, and each assignment replaces the previous
    // view before it is cast into its field.
    View view;
    // findRequiredView fails with an error built from the quoted description if the id is absent
    // from the inflated layout, so a row removed from the XML breaks binding at construction time
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ler_item_coach_name, "field 'lerItemCoachName'");
    // castView is generic and takes its result type from the assignment, so this call yields a
    // LabelEditRowLoan; if the XML used a different widget class, the cast would fail and report
    // the same description.
    target.lerItemCoachName = finder.castView(view, R.id.ler_item_coach_name, "field 'lerItemCoachName'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_channel_money_type, "field 'lerItemCoachChannelMoneyType'");
    target.lerItemCoachChannelMoneyType = finder.castView(view, R.id.ler_item_coach_channel_money_type, "field 'lerItemCoachChannelMoneyType'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_pay_type, "field 'lerItemCoachPayType'");
    target.lerItemCoachPayType = finder.castView(view, R.id.ler_item_coach_pay_type, "field 'lerItemCoachPayType'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_school_name, "field 'lerItemCoachSchoolName'");
    target.lerItemCoachSchoolName = finder.castView(view, R.id.ler_item_coach_school_name, "field 'lerItemCoachSchoolName'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_app_name, "field 'lerItemCoachAppName'");
    target.lerItemCoachAppName = finder.castView(view, R.id.ler_item_coach_app_name, "field 'lerItemCoachAppName'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_planet_account, "field 'lerItemCoachPlanetAccount'");
    target.lerItemCoachPlanetAccount = finder.castView(view, R.id.ler_item_coach_planet_account, "field 'lerItemCoachPlanetAccount'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_phone, "field 'lerItemCoachPhone'");
    target.lerItemCoachPhone = finder.castView(view, R.id.ler_item_coach_phone, "field 'lerItemCoachPhone'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_id_number, "field 'lerItemCoachIdNumber'");
    target.lerItemCoachIdNumber = finder.castView(view, R.id.ler_item_coach_id_number, "field 'lerItemCoachIdNumber'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_planet_card, "field 'lerItemCoachPlanetCard'");
    target.lerItemCoachPlanetCard = finder.castView(view, R.id.ler_item_coach_planet_card, "field 'lerItemCoachPlanetCard'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_company, "field 'lerItemCoachCompany'");
    target.lerItemCoachCompany = finder.castView(view, R.id.ler_item_coach_company, "field 'lerItemCoachCompany'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_address, "field 'lerItemCoachAddress'");
    target.lerItemCoachAddress = finder.castView(view, R.id.ler_item_coach_address, "field 'lerItemCoachAddress'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_address_detail, "field 'lerItemCoachAddressDetail'");
    target.lerItemCoachAddressDetail = finder.castView(view, R.id.ler_item_coach_address_detail, "field 'lerItemCoachAddressDetail'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_school_address, "field 'lerItemCoachSchoolAddress'");
    target.lerItemCoachSchoolAddress = finder.castView(view, R.id.ler_item_coach_school_address, "field 'lerItemCoachSchoolAddress'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_back_rate, "field 'lerItemCoachBackRate'");
    target.lerItemCoachBackRate = finder.castView(view, R.id.ler_item_coach_back_rate, "field 'lerItemCoachBackRate'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_risk_rate, "field 'lerItemCoachRiskRate'");
    target.lerItemCoachRiskRate = finder.castView(view, R.id.ler_item_coach_risk_rate, "field 'lerItemCoachRiskRate'");
    // This is the only field whose type is EditText rather than LabelEditRowLoan, and castView
    // infers that type from the field without any explicit cast.
    view = finder.findRequiredView(source, R.id.ler_item_coach_apply_msg, "field 'lerItemCoachApplyMsg'");
    target.lerItemCoachApplyMsg = finder.castView(view, R.id.ler_item_coach_apply_msg, "field 'lerItemCoachApplyMsg'");
    // The ids from here to the modify-time row use the ler_item_school_ prefix instead of
    // ler_item_coach_, so a search by prefix alone will not find every row.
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
    view = finder.findRequiredView(source, R.id.ler_item_coach_max_count, "field 'lerItemCoachMaxCount'");
    target.lerItemCoachMaxCount = finder.castView(view, R.id.ler_item_coach_max_count, "field 'lerItemCoachMaxCount'");
    view = finder.findRequiredView(source, R.id.ler_item_coach_code, "field 'lerItemCoachCode'");
    target.lerItemCoachCode = finder.castView(view, R.id.ler_item_coach_code, "field 'lerItemCoachCode'");
    view = finder.findRequiredView(source, R.id.ler_item_referee_phone, "field 'lerItemRefereePhone'");
    target.lerItemRefereePhone = finder.castView(view, R.id.ler_item_referee_phone, "field 'lerItemRefereePhone'");
  }

  /**
   * After unbind, the layout no longer holds its child views, and any later call to setDate or
   * getParam on that target would hit null fields.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, and the list must stay in step
    // with bind so that no view reference is left behind.
    target.lerItemCoachName = null;
    target.lerItemCoachChannelMoneyType = null;
    target.lerItemCoachPayType = null;
    target.lerItemCoachSchoolName = null;
    target.lerItemCoachAppName = null;
    target.lerItemCoachPlanetAccount = null;
    target.lerItemCoachPhone = null;
    target.lerItemCoachIdNumber = null;
    target.lerItemCoachPlanetCard = null;
    target.lerItemCoachCompany = null;
    target.lerItemCoachAddress = null;
    target.lerItemCoachAddressDetail = null;
    target.lerItemCoachSchoolAddress = null;
    target.lerItemCoachBackRate = null;
    target.lerItemCoachRiskRate = null;
    target.lerItemCoachApplyMsg = null;
    target.lerItemSchoolResult = null;
    target.lerItemSchoolStatus = null;
    target.lerItemSchoolSubName = null;
    target.lerItemSchoolApprovalName = null;
    target.lerItemSchoolModifyName = null;
    target.lerItemSchoolModifyTime = null;
    target.lerItemCoachMaxCount = null;
    target.lerItemCoachCode = null;
    target.lerItemRefereePhone = null;
  }
}
