/*
 * Connects a GuaranteeItemLayout to the views in its inflated form for ButterKnife. bind looks up
 * each view by id, casts it into the matching field of the target, and hooks click forwarding for
 * four of those views; unbind clears the same fields again. GuaranteeItemLayout's constructor
 * reaches bind through ButterKnife.bind(this, this), so every field below is set before the rest
 * of that class uses it. The resource ids and field names here must stay in step with the @Bind
 * and @OnClick annotations on GuaranteeItemLayout.
 */
package com.dortavia.customermanager.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

public class GuaranteeItemLayout$$ViewBinder<T extends GuaranteeItemLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the layout itself. findRequiredView fails with the quoted description when an
   * id is not in the layout, so binding stops at that view rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_guarantee_title, "field 'tvItemGuaranteeTitle'");
    // castView converts the found View to the field's declared type, and fails under the same
    // description if the layout holds a view of another type under that id.
    target.tvItemGuaranteeTitle = finder.castView(view, R.id.tv_item_guarantee_title, "field 'tvItemGuaranteeTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_guarantee_delete, "field 'tvItemGuaranteeDelete' and method 'OnClick'");
    target.tvItemGuaranteeDelete = finder.castView(view, R.id.tv_item_guarantee_delete, "field 'tvItemGuaranteeDelete'");
    // Each clickable view gets its own DebouncingOnClickListener, which ignores rapid repeat
    // clicks and then hands the view to target.OnClick, where the view id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_guarantee_content, "field 'llyGuaranteeContent'");
    target.llyGuaranteeContent = finder.castView(view, R.id.lly_guarantee_content, "field 'llyGuaranteeContent'");
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee_name, "field 'lerCustomerGuaranteeName'");
    target.lerCustomerGuaranteeName = finder.castView(view, R.id.ler_customer_guarantee_name, "field 'lerCustomerGuaranteeName'");
    // Relation, work status and the sesame row follow the same pattern as the delete button: they
    // are bound as a field and wired to OnClick, while the remaining rows are only bound.
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee_relation, "field 'lerCustomerGuaranteeRelation' and method 'OnClick'");
    target.lerCustomerGuaranteeRelation = finder.castView(view, R.id.ler_customer_guarantee_relation, "field 'lerCustomerGuaranteeRelation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee_work_status, "field 'lerCustomerGuaranteeWorkStatus' and method 'OnClick'");
    target.lerCustomerGuaranteeWorkStatus = finder.castView(view, R.id.ler_customer_guarantee_work_status, "field 'lerCustomerGuaranteeWorkStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee_id_card, "field 'lerCustomerGuaranteeIdCard'");
    target.lerCustomerGuaranteeIdCard = finder.castView(view, R.id.ler_customer_guarantee_id_card, "field 'lerCustomerGuaranteeIdCard'");
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee_phone, "field 'lerCustomerGuaranteePhone'");
    target.lerCustomerGuaranteePhone = finder.castView(view, R.id.ler_customer_guarantee_phone, "field 'lerCustomerGuaranteePhone'");
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee_address, "field 'lerCustomerGuaranteeAddress'");
    target.lerCustomerGuaranteeAddress = finder.castView(view, R.id.ler_customer_guarantee_address, "field 'lerCustomerGuaranteeAddress'");
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee_work_name, "field 'lerCustomerGuaranteeWorkName'");
    target.lerCustomerGuaranteeWorkName = finder.castView(view, R.id.ler_customer_guarantee_work_name, "field 'lerCustomerGuaranteeWorkName'");
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee_work_address, "field 'lerCustomerGuaranteeWorkAddress'");
    target.lerCustomerGuaranteeWorkAddress = finder.castView(view, R.id.ler_customer_guarantee_work_address, "field 'lerCustomerGuaranteeWorkAddress'");
    view = finder.findRequiredView(source, R.id.ler_customer_guarantee_work_phone, "field 'lerCustomerGuaranteeWorkPhone'");
    target.lerCustomerGuaranteeWorkPhone = finder.castView(view, R.id.ler_customer_guarantee_work_phone, "field 'lerCustomerGuaranteeWorkPhone'");
    view = finder.findRequiredView(source, R.id.ler_customer_group_sesame, "field 'lerCustomerGroupSesame' and method 'OnClick'");
    target.lerCustomerGroupSesame = finder.castView(view, R.id.ler_customer_group_sesame, "field 'lerCustomerGroupSesame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Nulls all thirteen fields set in bind so the target no longer holds the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvItemGuaranteeTitle = null;
    target.tvItemGuaranteeDelete = null;
    target.llyGuaranteeContent = null;
    target.lerCustomerGuaranteeName = null;
    target.lerCustomerGuaranteeRelation = null;
    target.lerCustomerGuaranteeWorkStatus = null;
    target.lerCustomerGuaranteeIdCard = null;
    target.lerCustomerGuaranteePhone = null;
    target.lerCustomerGuaranteeAddress = null;
    target.lerCustomerGuaranteeWorkName = null;
    target.lerCustomerGuaranteeWorkAddress = null;
    target.lerCustomerGuaranteeWorkPhone = null;
    target.lerCustomerGroupSesame = null;
  }
}
