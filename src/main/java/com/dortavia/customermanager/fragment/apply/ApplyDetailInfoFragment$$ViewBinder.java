/*
 * Connects ApplyDetailInfoFragment's view fields to the views of its inflated layout, wires its
 * click handler, and later releases those fields. bind looks up each required id in source through
 * the Finder, casts the view to the field's type and stores it on target. unbind sets the same
 * eleven fields back to null. bind has to run after the layout exists and before the fragment
 * touches any of these fields.
 */
package com.dortavia.customermanager.fragment.apply;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.ImageLinearLayout;
import com.dortavia.customermanager.view.NotScrollGridView;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

public class ApplyDetailInfoFragment$$ViewBinder<T extends ApplyDetailInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string becomes part of the Finder's error message if the id is not found, so
    // it names both the field and the click method tied to this view.
    view = finder.findRequiredView(source, R.id.ler_apply_detail_source_type, "field 'lerApplyDetailSourceType' and method 'OnClick'");
    target.lerApplyDetailSourceType = finder.castView(view, R.id.ler_apply_detail_source_type, "field 'lerApplyDetailSourceType'");
    // DebouncingOnClickListener drops extra taps that land in the same burst, so a quick double
    // tap on the source row opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same OnClick, which tells the two views apart by id.
        target.OnClick(p0);
      }
    });
    // For the remaining fields, lookup and cast are chained in one statement; castView fails with
    // an error if the view is not of the field's type.
    target.llyApplyDetailContent = finder.castView((View) finder.findRequiredView(source, R.id.lly_apply_detail_content, "field 'llyApplyDetailContent'"), R.id.lly_apply_detail_content, "field 'llyApplyDetailContent'");
    target.gridApplyDetailImgContent = finder.castView((View) finder.findRequiredView(source, R.id.grid_apply_detail_img_content, "field 'gridApplyDetailImgContent'"), R.id.grid_apply_detail_img_content, "field 'gridApplyDetailImgContent'");
    target.imgLlyApplyDetailId = finder.castView((View) finder.findRequiredView(source, R.id.img_lly_apply_detail_id, "field 'imgLlyApplyDetailId'"), R.id.img_lly_apply_detail_id, "field 'imgLlyApplyDetailId'");
    target.imgLlyApplyDetailDriverLicense = finder.castView((View) finder.findRequiredView(source, R.id.img_lly_apply_detail_driver_license, "field 'imgLlyApplyDetailDriverLicense'"), R.id.img_lly_apply_detail_driver_license, "field 'imgLlyApplyDetailDriverLicense'");
    target.imgLlyApplyDetailDrivingLicense = finder.castView((View) finder.findRequiredView(source, R.id.img_lly_apply_detail_driving_license, "field 'imgLlyApplyDetailDrivingLicense'"), R.id.img_lly_apply_detail_driving_license, "field 'imgLlyApplyDetailDrivingLicense'");
    target.imgLlyApplyDetailSchoolPrice = finder.castView((View) finder.findRequiredView(source, R.id.img_lly_apply_detail_school_price, "field 'imgLlyApplyDetailSchoolPrice'"), R.id.img_lly_apply_detail_school_price, "field 'imgLlyApplyDetailSchoolPrice'");
    target.imgLlyApplyDetailCarPeoplePic = finder.castView((View) finder.findRequiredView(source, R.id.img_lly_apply_detail_car_people_pic, "field 'imgLlyApplyDetailCarPeoplePic'"), R.id.img_lly_apply_detail_car_people_pic, "field 'imgLlyApplyDetailCarPeoplePic'");
    target.llyApplyDetailImgContent = finder.castView((View) finder.findRequiredView(source, R.id.lly_apply_detail_img_content, "field 'llyApplyDetailImgContent'"), R.id.lly_apply_detail_img_content, "field 'llyApplyDetailImgContent'");
    target.imgLlyApplyDetailSchoolRelationship = finder.castView((View) finder.findRequiredView(source, R.id.img_lly_apply_detail_School_relationship, "field 'imgLlyApplyDetailSchoolRelationship'"), R.id.img_lly_apply_detail_School_relationship, "field 'imgLlyApplyDetailSchoolRelationship'");
    target.imgLlyApplyDetailBankCard = finder.castView((View) finder.findRequiredView(source, R.id.img_lly_apply_detail_bank_card, "field 'imgLlyApplyDetailBankCard'"), R.id.img_lly_apply_detail_bank_card, "field 'imgLlyApplyDetailBankCard'");
    // The submit button has no field, only a click listener, so its description names just the
    // method.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lerApplyDetailSourceType = null;
    target.llyApplyDetailContent = null;
    target.gridApplyDetailImgContent = null;
    target.imgLlyApplyDetailId = null;
    target.imgLlyApplyDetailDriverLicense = null;
    target.imgLlyApplyDetailDrivingLicense = null;
    target.imgLlyApplyDetailSchoolPrice = null;
    target.imgLlyApplyDetailCarPeoplePic = null;
    target.llyApplyDetailImgContent = null;
    target.imgLlyApplyDetailSchoolRelationship = null;
    target.imgLlyApplyDetailBankCard = null;
  }
}
