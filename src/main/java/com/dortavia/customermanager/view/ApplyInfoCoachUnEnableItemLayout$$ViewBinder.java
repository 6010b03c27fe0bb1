/*
 * Wires the views of an ApplyInfoCoachUnEnableItemLayout to its annotated fields, and later clears
 * them. ButterKnife.bind(this, this) in the layout's constructor reaches bind, which looks up each
 * required id in the already inflated view tree and writes the cast view straight into the
 * matching field. unbind does the reverse, nulling every field that bind set. Because both methods
 * assign the fields directly from this package, the target's fields must not be private. The ids
 * and field types here must stay in step with the @Bind annotations and the inflated layout.
 */
package com.dortavia.customermanager.view;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class ApplyInfoCoachUnEnableItemLayout$$ViewBinder<T extends ApplyInfoCoachUnEnableItemLayout> implements ButterKnife.ViewBinder<T> {
    /**
     * Each assignment makes two calls. findRequiredView looks the id up under source and fails if
     * it is absent. castView then converts the result to the field's declared type and fails if it
     * is a different kind of view. The quoted string names the field in either error message. Here
     * target and source are the same layout object, so the search covers that layout's own
     * children.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // For example, if item_apply_coach_un_enable_info has no view with id ler_item_coach_name,
        // bind stops on this first line with an error naming field 'lerItemCoachName'.
        target.lerItemCoachName = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_name, "field 'lerItemCoachName'"), R.id.ler_item_coach_name, "field 'lerItemCoachName'");
        target.lerItemCoachChannelMoneyType = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_channel_money_type, "field 'lerItemCoachChannelMoneyType'"), R.id.ler_item_coach_channel_money_type, "field 'lerItemCoachChannelMoneyType'");
        target.lerItemCoachPayType = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_pay_type, "field 'lerItemCoachPayType'"), R.id.ler_item_coach_pay_type, "field 'lerItemCoachPayType'");
        target.lerItemCoachSchoolName = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_school_name, "field 'lerItemCoachSchoolName'"), R.id.ler_item_coach_school_name, "field 'lerItemCoachSchoolName'");
        target.lerItemCoachAppName = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_app_name, "field 'lerItemCoachAppName'"), R.id.ler_item_coach_app_name, "field 'lerItemCoachAppName'");
        target.lerItemCoachPlanetAccount = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_planet_account, "field 'lerItemCoachPlanetAccount'"), R.id.ler_item_coach_planet_account, "field 'lerItemCoachPlanetAccount'");
        target.lerItemCoachPhone = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_phone, "field 'lerItemCoachPhone'"), R.id.ler_item_coach_phone, "field 'lerItemCoachPhone'");
        target.lerItemCoachIdNumber = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_id_number, "field 'lerItemCoachIdNumber'"), R.id.ler_item_coach_id_number, "field 'lerItemCoachIdNumber'");
        target.lerItemCoachPlanetCard = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_planet_card, "field 'lerItemCoachPlanetCard'"), R.id.ler_item_coach_planet_card, "field 'lerItemCoachPlanetCard'");
        target.lerItemCoachCompany = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_company, "field 'lerItemCoachCompany'"), R.id.ler_item_coach_company, "field 'lerItemCoachCompany'");
        target.lerItemCoachAddress = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_address, "field 'lerItemCoachAddress'"), R.id.ler_item_coach_address, "field 'lerItemCoachAddress'");
        target.lerItemCoachAddressDetail = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_address_detail, "field 'lerItemCoachAddressDetail'"), R.id.ler_item_coach_address_detail, "field 'lerItemCoachAddressDetail'");
        target.lerItemCoachSchoolAddress = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_school_address, "field 'lerItemCoachSchoolAddress'"), R.id.ler_item_coach_school_address, "field 'lerItemCoachSchoolAddress'");
        target.lerItemCoachBackRate = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_back_rate, "field 'lerItemCoachBackRate'"), R.id.ler_item_coach_back_rate, "field 'lerItemCoachBackRate'");
        target.lerItemCoachRiskRate = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_risk_rate, "field 'lerItemCoachRiskRate'"), R.id.ler_item_coach_risk_rate, "field 'lerItemCoachRiskRate'");
        // This is the only EditText field. The view at ler_item_coach_apply_msg must be an EditText
        // or subclass, while every other id must be a LabelEditRowLoan.
        target.lerItemCoachApplyMsg = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_apply_msg, "field 'lerItemCoachApplyMsg'"), R.id.ler_item_coach_apply_msg, "field 'lerItemCoachApplyMsg'");
        // From here the rows come from the school group of ids and follow the same pattern. A
        // failure on any line aborts the rest of bind, so every field after it keeps its previous
        // value, null on a fresh instance.
        target.lerItemSchoolResult = finder.castView(finder.findRequiredView(source, R.id.ler_item_school_result, "field 'lerItemSchoolResult'"), R.id.ler_item_school_result, "field 'lerItemSchoolResult'");
        target.lerItemSchoolStatus = finder.castView(finder.findRequiredView(source, R.id.ler_item_school_status, "field 'lerItemSchoolStatus'"), R.id.ler_item_school_status, "field 'lerItemSchoolStatus'");
        target.lerItemSchoolSubName = finder.castView(finder.findRequiredView(source, R.id.ler_item_school_sub_name, "field 'lerItemSchoolSubName'"), R.id.ler_item_school_sub_name, "field 'lerItemSchoolSubName'");
        target.lerItemSchoolApprovalName = finder.castView(finder.findRequiredView(source, R.id.ler_item_school_approval_name, "field 'lerItemSchoolApprovalName'"), R.id.ler_item_school_approval_name, "field 'lerItemSchoolApprovalName'");
        target.lerItemSchoolModifyName = finder.castView(finder.findRequiredView(source, R.id.ler_item_school_modify_name, "field 'lerItemSchoolModifyName'"), R.id.ler_item_school_modify_name, "field 'lerItemSchoolModifyName'");
        target.lerItemSchoolModifyTime = finder.castView(finder.findRequiredView(source, R.id.ler_item_school_modify_time, "field 'lerItemSchoolModifyTime'"), R.id.ler_item_school_modify_time, "field 'lerItemSchoolModifyTime'");
        // The max-count and code rows sit after the school rows in this sequence even though their
        // ids use the coach prefix. Order only matters for which field is reported first when
        // several ids are missing.
        target.lerItemCoachMaxCount = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_max_count, "field 'lerItemCoachMaxCount'"), R.id.ler_item_coach_max_count, "field 'lerItemCoachMaxCount'");
        target.lerItemCoachCode = finder.castView(finder.findRequiredView(source, R.id.ler_item_coach_code, "field 'lerItemCoachCode'"), R.id.ler_item_coach_code, "field 'lerItemCoachCode'");
        target.lerItemRefereeCode = finder.castView(finder.findRequiredView(source, R.id.ler_item_referee_code, "field 'lerItemRefereeCode'"), R.id.ler_item_referee_code, "field 'lerItemRefereeCode'");
        // This is the last of the 26 views bound. Any new @Bind field in the layout needs a
        // matching line here and in unbind.
        target.lerItemRefereePhone = finder.castView(finder.findRequiredView(source, R.id.ler_item_referee_phone, "field 'lerItemRefereePhone'"), R.id.ler_item_referee_phone, "field 'lerItemRefereePhone'");
    }

    /**
     * Releases the layout's references to its child views by setting all 26 fields bound above to
     * null. After this, calling setDate on the target throws a NullPointerException on its first
     * setText.
     */
    @Override
    public void unbind(T target) {
        // These assignments mirror the bind list one for one. A field added to bind but not here
        // would keep its view reference after unbind.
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
        target.lerItemRefereeCode = null;
        target.lerItemRefereePhone = null;
    }
}
