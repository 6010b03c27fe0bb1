/*
 * Connects each view field of UnfileOtherDetailFragment to the view with the matching id in its
 * inflated layout, and routes taps on the submit button to the fragment's OnClick. The fragment
 * calls bind from onCreateView through ButterKnife.bind, passing its root view as the source. It
 * calls unbind from onDestroyView. Between those two calls every bound field holds a live view,
 * and unbind sets every one of them back to null. The button is not kept in a field, so only its
 * click listener ties it to the fragment.
 */
package com.dortavia.customermanager.fragment.apply.unfiledetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

/**
 * The type parameter accepts UnfileOtherDetailFragment or any subclass of it, so the same binder
 * fills the fields a subclass inherits.
 */
public class UnfileOtherDetailFragment$$ViewBinder<T extends UnfileOtherDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and stop at the first failure, because findRequiredView throws
   * when the id is absent from the source view. The quoted description is what that error message
   * names, so a missing id in the layout shows up as the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unfile_student_detail_time, "field 'tvUnfileStudentDetailTime'");
    // castView converts the found view to the declared type of the field. A layout view of another
    // class, for example a TextView where a LinearLayout field is declared, fails here rather than
    // later in the fragment.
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
    view = finder.findRequiredView(source, R.id.img_lly_unfile_student_payment, "field 'imgLlyUnfileStudentPayment'");
    target.imgLlyUnfileStudentPayment = finder.castView(view, R.id.img_lly_unfile_student_payment, "field 'imgLlyUnfileStudentPayment'");
    view = finder.findRequiredView(source, R.id.img_lly_unfile_student_driving_test, "field 'imgLlyUnfileStudentDrivingTest'");
    target.imgLlyUnfileStudentDrivingTest = finder.castView(view, R.id.img_lly_unfile_student_driving_test, "field 'imgLlyUnfileStudentDrivingTest'");
    view = finder.findRequiredView(source, R.id.tv_unfile_detail_msg, "field 'tvUnfileDetailMsg'");
    target.tvUnfileDetailMsg = finder.castView(view, R.id.tv_unfile_detail_msg, "field 'tvUnfileDetailMsg'");
    view = finder.findRequiredView(source, R.id.lly_apply_detail_img_content, "field 'llyApplyDetailImgContent'");
    target.llyApplyDetailImgContent = finder.castView(view, R.id.lly_apply_detail_img_content, "field 'llyApplyDetailImgContent'");
    view = finder.findRequiredView(source, R.id.tv_unfile_detail_title_msg, "field 'tvUnfileDetailTitleMsg'");
    target.tvUnfileDetailTitleMsg = finder.castView(view, R.id.tv_unfile_detail_title_msg, "field 'tvUnfileDetailTitleMsg'");
    // The submit button is located only to attach a listener. Its description names the OnClick
    // method instead of a field.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "method 'OnClick'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled. This keeps a burst of taps from starting several submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // The tapped view is passed through so that OnClick can compare its id.
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared, and the button's listener is left in place. Any code that reads
   * one of these fields after onDestroyView gets null.
   */
  @Override public void unbind(T target) {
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
    target.imgLlyUnfileStudentPayment = null;
    target.imgLlyUnfileStudentDrivingTest = null;
    target.tvUnfileDetailMsg = null;
    target.llyApplyDetailImgContent = null;
    target.tvUnfileDetailTitleMsg = null;
  }
}
