/*
 * Wires a SupplyInfoDetailMsgFragment to its inflated layout. bind looks up nine required views by
 * id and casts each into the matching fragment field, and it routes clicks on the submit button to
 * the fragment's OnClick. unbind clears those fields again. bind has to run before the fragment
 * touches any of the fields, and unbind after its view is gone.
 */
package com.dortavia.customermanager.fragment.apply.supplyinfodetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

/**
 * The type bound T lets bind and unbind write the fragment's package-visible fields directly,
 * because both classes share a package.
 */
public class SupplyInfoDetailMsgFragment$$ViewBinder<T extends SupplyInfoDetailMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from source, and the quoted description names
    // the field in that error. castView converts the found view to the field's declared type.
    target.llyApplyDetailContent = finder.castView(finder.findRequiredView(source, R.id.lly_apply_detail_content, "field 'llyApplyDetailContent'"), R.id.lly_apply_detail_content, "field 'llyApplyDetailContent'");
    target.imgLlyApplyDetailId = finder.castView(finder.findRequiredView(source, R.id.img_lly_apply_detail_id, "field 'imgLlyApplyDetailId'"), R.id.img_lly_apply_detail_id, "field 'imgLlyApplyDetailId'");
    target.imgLlyApplyDetailDriverLicense = finder.castView(finder.findRequiredView(source, R.id.img_lly_apply_detail_driver_license, "field 'imgLlyApplyDetailDriverLicense'"), R.id.img_lly_apply_detail_driver_license, "field 'imgLlyApplyDetailDriverLicense'");
    target.imgLlyApplyDetailDrivingLicense = finder.castView(finder.findRequiredView(source, R.id.img_lly_apply_detail_driving_license, "field 'imgLlyApplyDetailDrivingLicense'"), R.id.img_lly_apply_detail_driving_license, "field 'imgLlyApplyDetailDrivingLicense'");
    target.imgLlyApplyDetailSchoolPrice = finder.castView(finder.findRequiredView(source, R.id.img_lly_apply_detail_school_price, "field 'imgLlyApplyDetailSchoolPrice'"), R.id.img_lly_apply_detail_school_price, "field 'imgLlyApplyDetailSchoolPrice'");
    target.imgLlyApplyDetailCarPeoplePic = finder.castView(finder.findRequiredView(source, R.id.img_lly_apply_detail_car_people_pic, "field 'imgLlyApplyDetailCarPeoplePic'"), R.id.img_lly_apply_detail_car_people_pic, "field 'imgLlyApplyDetailCarPeoplePic'");
    target.llyApplyDetailImgContent = finder.castView(finder.findRequiredView(source, R.id.lly_apply_detail_img_content, "field 'llyApplyDetailImgContent'"), R.id.lly_apply_detail_img_content, "field 'llyApplyDetailImgContent'");
    target.imgLlyApplyDetailSchoolRelationship = finder.castView(finder.findRequiredView(source, R.id.img_lly_apply_detail_School_relationship, "field 'imgLlyApplyDetailSchoolRelationship'"), R.id.img_lly_apply_detail_School_relationship, "field 'imgLlyApplyDetailSchoolRelationship'");
    target.imgLlyApplyDetailBankCard = finder.castView(finder.findRequiredView(source, R.id.img_lly_apply_detail_bank_card, "field 'imgLlyApplyDetailBankCard'"), R.id.img_lly_apply_detail_bank_card, "field 'imgLlyApplyDetailBankCard'");
    View view;
    // The button is looked up only to attach the listener and is not kept in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "method 'OnClick'");
    // DebouncingOnClickListener drops further clicks until the previous one has been posted back
    // to the main thread, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Nulling the fields drops the fragment's references to the old view tree. The click listener
   * stays on the button and goes away with it.
   */
  @Override public void unbind(T target) {
    target.llyApplyDetailContent = null;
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
