/*
 * Binds an ApplyInfoSchoolItemLayout to the views already inflated inside it. bind looks up twelve
 * views by resource id in source and casts each one into the matching target field. It also gives
 * four of those views a click listener that forwards to target.OnClick. unbind clears the same
 * twelve fields, so bind must run after the views exist, and unbind must mirror it field for
 * field.
 */
package com.dortavia.customermanager.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

/**
 * T is bounded by ApplyInfoSchoolItemLayout, so this binder also serves any subclass of that
 * layout.
 */
public class ApplyInfoSchoolItemLayout$$ViewBinder<T extends ApplyInfoSchoolItemLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is not found in
        // source. castView then converts the view to the field's declared type. The description
        // strings are used only in those error messages.
        target.lerItemSchoolChannelName = finder.castView(finder.findRequiredView(source,
                R.id.ler_item_school_channel_name, "field 'lerItemSchoolChannelName'"), R.id.ler_item_school_channel_name,
                "field 'lerItemSchoolChannelName'");
        // Views that also need a click handler are kept in a local variable, so the same instance
        // is both cast into the field and given the listener. Their description names both the
        // field and the OnClick method.
        View view = finder.findRequiredView(source,
                R.id.ler_item_school_channel_money_type, "field 'lerItemSchoolChannelMoneyType' and method 'OnClick'");
        target.lerItemSchoolChannelMoneyType = finder.castView(view, R.id.ler_item_school_channel_money_type,
                "field 'lerItemSchoolChannelMoneyType'");
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap opens only one picker. OnClick receives the clicked view, and its id chooses the
        // branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // The payout-method row gets the same field cast and forwarded click as the row above.
        View view1 = finder.findRequiredView(source,
                R.id.ler_item_school_pay_money_type, "field 'lerItemSchoolPayMoneyType' and method 'OnClick'");
        target.lerItemSchoolPayMoneyType = finder.castView(view1, R.id.ler_item_school_pay_money_type,
                "field 'lerItemSchoolPayMoneyType'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.lerItemSchoolAppName = finder.castView(finder.findRequiredView(source,
                R.id.ler_item_school_app_name, "field 'lerItemSchoolAppName'"), R.id.ler_item_school_app_name,
                "field 'lerItemSchoolAppName'");
        // The company row is bound the same way; its click reaches the host through
        // SelectInterface rather than a local picker.
        View view2 = finder.findRequiredView(source,
                R.id.ler_item_school_company, "field 'lerItemSchoolCompany' and method 'OnClick'");
        target.lerItemSchoolCompany = finder.castView(view2, R.id.ler_item_school_company,
                "field 'lerItemSchoolCompany'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.lerItemSchoolLegal = finder.castView(finder.findRequiredView(source,
                R.id.ler_item_school_legal, "field 'lerItemSchoolLegal'"), R.id.ler_item_school_legal,
                "field 'lerItemSchoolLegal'");
        target.lerItemSchoolChannelAccount = finder.castView(finder.findRequiredView(source,
                R.id.ler_item_school_channel_account, "field 'lerItemSchoolChannelAccount'"), R.id.ler_item_school_channel_account,
                "field 'lerItemSchoolChannelAccount'");
        target.lerItemSchoolSmsPhone = finder.castView(finder.findRequiredView(source,
                R.id.ler_item_school_sms_phone, "field 'lerItemSchoolSmsPhone'"), R.id.ler_item_school_sms_phone,
                "field 'lerItemSchoolSmsPhone'");
        // The channel-source row is the fourth and last view that gets a forwarded click.
        View view3 = finder.findRequiredView(source,
                R.id.ler_item_school_channel_source, "field 'lerItemSchoolChannelSource' and method 'OnClick'");
        target.lerItemSchoolChannelSource = finder.castView(view3, R.id.ler_item_school_channel_source,
                "field 'lerItemSchoolChannelSource'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.lerItemSchoolBackRate = finder.castView(finder.findRequiredView(source,
                R.id.ler_item_school_back_rate, "field 'lerItemSchoolBackRate'"), R.id.ler_item_school_back_rate,
                "field 'lerItemSchoolBackRate'");
        target.lerItemSchoolRiskRate = finder.castView(finder.findRequiredView(source,
                R.id.ler_item_school_risk_rate, "field 'lerItemSchoolRiskRate'"), R.id.ler_item_school_risk_rate,
                "field 'lerItemSchoolRiskRate'");
        // This is the only binding cast to EditText; every other field is cast to
        // LabelEditRowLoan, following each field's declared type.
        target.etItemSchoolApplyMsg = finder.castView(finder.findRequiredView(source,
                R.id.et_item_school_apply_msg, "field 'etItemSchoolApplyMsg'"), R.id.et_item_school_apply_msg,
                "field 'etItemSchoolApplyMsg'");
    }

    @Override
    public void unbind(T target) {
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
    }
}
