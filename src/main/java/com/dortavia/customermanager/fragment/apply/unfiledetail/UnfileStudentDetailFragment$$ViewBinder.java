/*
 * Binds fifteen views from the fragment's layout to its fields and connects the submit button to
 * the fragment's OnClick method. In bind, each view is located by id in source through the Finder,
 * cast to the field's type and stored on the target. The button is not stored; it only gets a
 * click listener. unbind nulls the same fifteen fields. bind has to run before the fragment
 * touches any of these fields, and unbind after its view is gone.
 */
package com.dortavia.customermanager.fragment.apply.unfiledetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

/**
 * The type bound T lets one binder serve the fragment and any subclass, because every field it
 * writes is declared on UnfileStudentDetailFragment.
 */
public class UnfileStudentDetailFragment$$ViewBinder<T extends UnfileStudentDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, since every view is cast and stored right away.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure; a layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.tv_unfile_student_detail_time, "field 'tvUnfileStudentDetailTime'");
    // castView converts the View to the declared field type; a type mismatch in the layout is
    // reported with the same field description.
    target.tvUnfileStudentDetailTime = finder.castView(view, R.id.tv_unfile_student_detail_time, "field 'tvUnfileStudentDetailTime'");
    view = finder.findRequiredView(source, R.id.rly_item_my_unfile, "field 'rlyItemMyUnfile'");
    target.rlyItemMyUnfile = finder.castView(view, R.id.rly_item_my_unfile, "field 'rlyItemMyUnfile'");
    view = finder.findRequiredView(source, R.id.tv_item_my_unfile, "field 'tvItemMyUnfile'");
    target.tvItemMyUnfile = finder.castView(view, R.id.tv_item_my_unfile, "field 'tvItemMyUnfile'");
    view = finder.findRequiredView(source, R.id.tv_item_my_unfile_student_detail_name, "field 'tvItemMyUnfileStudentDetailName'");
    target.tvItemMyUnfileStudentDetailName = finder.castView(view, R.id.tv_item_my_unfile_student_detail_name, "field 'tvItemMyUnfileStudentDetailName'");
    view = finder.findRequiredView(source, R.id.tv_item_my_unfile_student_detail_phone, "field 'tvItemMyUnfileStudentDetailPhone'");
    target.tvItemMyUnfileStudentDetailPhone = finder.castView(view, R.id.tv_item_my_unfile_student_detail_phone, "field 'tvItemMyUnfileStudentDetailPhone'");
    view = finder.findRequiredView(source, R.id.tv_item_my_unfile_student_detail_money, "field 'tvItemMyUnfileStudentDetailMoney'");
    target.tvItemMyUnfileStudentDetailMoney = finder.castView(view, R.id.tv_item_my_unfile_student_detail_money, "field 'tvItemMyUnfileStudentDetailMoney'");
    view = finder.findRequiredView(source, R.id.tv_item_my_unfile_student_detail_term, "field 'tvItemMyUnfileStudentDetailTerm'");
    target.tvItemMyUnfileStudentDetailTerm = finder.castView(view, R.id.tv_item_my_unfile_student_detail_term, "field 'tvItemMyUnfileStudentDetailTerm'");
    view = finder.findRequiredView(source, R.id.tv_item_my_unfile_student_detail_term_money, "field 'tvItemMyUnfileStudentDetailTermMoney'");
    target.tvItemMyUnfileStudentDetailTermMoney = finder.castView(view, R.id.tv_item_my_unfile_student_detail_term_money, "field 'tvItemMyUnfileStudentDetailTermMoney'");
    view = finder.findRequiredView(source, R.id.tv_item_my_unfile_student_detail_channel, "field 'tvItemMyUnfileStudentDetailChannel'");
    target.tvItemMyUnfileStudentDetailChannel = finder.castView(view, R.id.tv_item_my_unfile_student_detail_channel, "field 'tvItemMyUnfileStudentDetailChannel'");
    view = finder.findRequiredView(source, R.id.tv_item_my_unfile_student_detail_approval, "field 'tvItemMyUnfileStudentDetailApproval'");
    target.tvItemMyUnfileStudentDetailApproval = finder.castView(view, R.id.tv_item_my_unfile_student_detail_approval, "field 'tvItemMyUnfileStudentDetailApproval'");
    view = finder.findRequiredView(source, R.id.lly_apply_detail_content, "field 'llyApplyDetailContent'");
    target.llyApplyDetailContent = finder.castView(view, R.id.lly_apply_detail_content, "field 'llyApplyDetailContent'");
    view = finder.findRequiredView(source, R.id.img_lly_unfile_student_contract, "field 'imgLlyUnfileStudentContract'");
    target.imgLlyUnfileStudentContract = finder.castView(view, R.id.img_lly_unfile_student_contract, "field 'imgLlyUnfileStudentContract'");
    view = finder.findRequiredView(source, R.id.lly_apply_detail_img_content, "field 'llyApplyDetailImgContent'");
    target.llyApplyDetailImgContent = finder.castView(view, R.id.lly_apply_detail_img_content, "field 'llyApplyDetailImgContent'");
    view = finder.findRequiredView(source, R.id.tv_unfile_detail_msg, "field 'tvUnfileDetailMsg'");
    target.tvUnfileDetailMsg = finder.castView(view, R.id.tv_unfile_detail_msg, "field 'tvUnfileDetailMsg'");
    view = finder.findRequiredView(source, R.id.tv_unfile_detail_title_msg, "field 'tvUnfileDetailTitleMsg'");
    target.tvUnfileDetailTitleMsg = finder.castView(view, R.id.tv_unfile_detail_title_msg, "field 'tvUnfileDetailTitleMsg'");
    // The button is looked up only to attach the listener, so a missing button id makes bind fail
    // even though no field holds it.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "method 'OnClick'");
    // DebouncingOnClickListener stops rapid repeat taps from reaching doClick, so one quick double
    // tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // The clicked view is passed through so OnClick can check its id.
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Nulling every bound field lets the destroyed view hierarchy be collected. The button's
   * listener stays on the button view, and the button is not referenced here.
   */
  @Override
  public void unbind(T target) {
    target.tvUnfileStudentDetailTime = null;
    target.rlyItemMyUnfile = null;
    target.tvItemMyUnfile = null;
    target.tvItemMyUnfileStudentDetailName = null;
    target.tvItemMyUnfileStudentDetailPhone = null;
    target.tvItemMyUnfileStudentDetailMoney = null;
    target.tvItemMyUnfileStudentDetailTerm = null;
    target.tvItemMyUnfileStudentDetailTermMoney = null;
    target.tvItemMyUnfileStudentDetailChannel = null;
    target.tvItemMyUnfileStudentDetailApproval = null;
    target.llyApplyDetailContent = null;
    target.imgLlyUnfileStudentContract = null;
    target.llyApplyDetailImgContent = null;
    target.tvUnfileDetailMsg = null;
    target.tvUnfileDetailTitleMsg = null;
  }
}
