/*
 * Wires the views of one ApplyInfoSchoolSPItemLayout to its fields and click handler, and later
 * releases them. bind looks up thirteen ids under the given source, casts each view to the field's
 * declared type and stores it on the target. Five of those views also get a click listener that
 * forwards to target.OnClick. unbind nulls the same thirteen fields, so it should only follow a
 * bind on the same target. The quoted strings name the field and method for error messages.
 */
package com.dortavia.customermanager.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

public class ApplyInfoSchoolSPItemLayout$$ViewBinder<T extends com.dortavia.customermanager.view.ApplyInfoSchoolSPItemLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below is attached right after its own
    // lookup, before view is reassigned, so it lands on the right view.
    View view;
    // findRequiredView fails with an exception carrying this description when the id is not found
    // under source, so every id here must exist in the inflated item layout.
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_channel_name, "field 'lerItemSchoolSpChannelName'");
    // castView converts to the field's declared type, and a view of another class makes it fail
    // with the same kind of message.
    target.lerItemSchoolSpChannelName = finder.castView(view, R.id.ler_item_school_sp_channel_name, "field 'lerItemSchoolSpChannelName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_channel_money_type, "field 'lerItemSchoolSpChannelMoneyType' and method 'OnClick'");
    target.lerItemSchoolSpChannelMoneyType = finder.castView(view, R.id.ler_item_school_sp_channel_money_type, "field 'lerItemSchoolSpChannelMoneyType'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click listeners call the same OnClick, which tells the rows apart by
        // view.getId().
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_pay_money_type, "field 'lerItemSchoolSpPayMoneyType' and method 'OnClick'");
    target.lerItemSchoolSpPayMoneyType = finder.castView(view, R.id.ler_item_school_sp_pay_money_type, "field 'lerItemSchoolSpPayMoneyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_app_name, "field 'lerItemSchoolSpAppName'");
    target.lerItemSchoolSpAppName = finder.castView(view, R.id.ler_item_school_sp_app_name, "field 'lerItemSchoolSpAppName'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_company, "field 'lerItemSchoolSpCompany' and method 'OnClick'");
    target.lerItemSchoolSpCompany = finder.castView(view, R.id.ler_item_school_sp_company, "field 'lerItemSchoolSpCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_co_operator, "field 'lerItemSchoolSpCoOperator' and method 'OnClick'");
    target.lerItemSchoolSpCoOperator = finder.castView(view, R.id.ler_item_school_sp_co_operator, "field 'lerItemSchoolSpCoOperator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_legal, "field 'lerItemSchoolSpLegal'");
    target.lerItemSchoolSpLegal = finder.castView(view, R.id.ler_item_school_sp_legal, "field 'lerItemSchoolSpLegal'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_channel_account, "field 'lerItemSchoolSpChannelAccount'");
    target.lerItemSchoolSpChannelAccount = finder.castView(view, R.id.ler_item_school_sp_channel_account, "field 'lerItemSchoolSpChannelAccount'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_sms_phone, "field 'lerItemSchoolSpSmsPhone'");
    target.lerItemSchoolSpSmsPhone = finder.castView(view, R.id.ler_item_school_sp_sms_phone, "field 'lerItemSchoolSpSmsPhone'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_channel_source, "field 'lerItemSchoolSpChannelSource' and method 'OnClick'");
    target.lerItemSchoolSpChannelSource = finder.castView(view, R.id.ler_item_school_sp_channel_source, "field 'lerItemSchoolSpChannelSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_back_rate, "field 'lerItemSchoolSpBackRate'");
    target.lerItemSchoolSpBackRate = finder.castView(view, R.id.ler_item_school_sp_back_rate, "field 'lerItemSchoolSpBackRate'");
    view = finder.findRequiredView(source, R.id.ler_item_school_sp_risk_rate, "field 'lerItemSchoolSpRiskRate'");
    target.lerItemSchoolSpRiskRate = finder.castView(view, R.id.ler_item_school_sp_risk_rate, "field 'lerItemSchoolSpRiskRate'");
    // The remark box is the only field bound as a plain EditText rather than a labelled row.
    view = finder.findRequiredView(source, R.id.et_item_school_sp_apply_msg, "field 'etItemSchoolSpApplyMsg'");
    target.etItemSchoolSpApplyMsg = finder.castView(view, R.id.et_item_school_sp_apply_msg, "field 'etItemSchoolSpApplyMsg'");
  }

  /**
   * Clears every field set in bind so the layout stops holding the views; the click listeners set
   * on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.lerItemSchoolSpChannelName = null;
    target.lerItemSchoolSpChannelMoneyType = null;
    target.lerItemSchoolSpPayMoneyType = null;
    target.lerItemSchoolSpAppName = null;
    target.lerItemSchoolSpCompany = null;
    target.lerItemSchoolSpCoOperator = null;
    target.lerItemSchoolSpLegal = null;
    target.lerItemSchoolSpChannelAccount = null;
    target.lerItemSchoolSpSmsPhone = null;
    target.lerItemSchoolSpChannelSource = null;
    target.lerItemSchoolSpBackRate = null;
    target.lerItemSchoolSpRiskRate = null;
    target.etItemSchoolSpApplyMsg = null;
  }
}
