/*
 * Binds the customer main-info form's widgets to the fragment's fields and routes the form's
 * clicks to its single click handler. bind looks up every widget by resource id, casts it to the
 * field's declared type and stores it on the target; the clickable ones also get a listener that
 * forwards to target.OnClick. unbind clears the same twenty fields after the view is torn down.
 * bind must run before the fragment touches any bound field, and after unbind those fields read as
 * null again.
 */
package com.dortavia.customermanager.fragment.apply.customerinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T extends the fragment so this class, which sits in the same package, can assign the
 * fragment's package-private fields and call its package-private OnClick directly.
 */
public class CustomerMainInfoFragment$$ViewBinder<T extends CustomerMainInfoFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root that finder searches for each id. Any required id missing from the
     * inflated layout makes the whole bind fail, so layout and fields must stay in step.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only ends up in the error that ButterKnife raises when the id is
        // absent. It names both the field and the method because this view is stored and also gets
        // a click listener.
        view = (View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'OnClick'");
        target.btnLoginSubmit = finder.castView(view, com.dortavia.customermanager.R.id.btn_login_submit, "field 'btnLoginSubmit'");
        // Each listener is a DebouncingOnClickListener, which drops quick repeat taps, and passes
        // the clicked view to the one OnClick method. That method tells the nine sources apart by
        // view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Rows that only need a field reference and no click handling take the one-line form, with
        // no listener attached.
        target.lerCustomerMainName = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_name, "field 'lerCustomerMainName'"), com.dortavia.customermanager.R.id.ler_customer_main_name, "field 'lerCustomerMainName'");
        // The shared local view is reused for each clickable row, so the listener is attached to
        // the same view object that was just stored in the field.
        view = (View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_sex, "field 'lerCustomerMainSex' and method 'OnClick'");
        target.lerCustomerMainSex = finder.castView(view, com.dortavia.customermanager.R.id.ler_customer_main_sex, "field 'lerCustomerMainSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_id_type, "field 'lerCustomerMainIdType' and method 'OnClick'");
        target.lerCustomerMainIdType = finder.castView(view, com.dortavia.customermanager.R.id.ler_customer_main_id_type, "field 'lerCustomerMainIdType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.lerCustomerMainId = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_id, "field 'lerCustomerMainId'"), com.dortavia.customermanager.R.id.ler_customer_main_id, "field 'lerCustomerMainId'");
        view = (View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_marital_status, "field 'lerCustomerMainMaritalStatus' and method 'OnClick'");
        target.lerCustomerMainMaritalStatus = finder.castView(view, com.dortavia.customermanager.R.id.ler_customer_main_marital_status, "field 'lerCustomerMainMaritalStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.lerCustomerMainPhone = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_phone, "field 'lerCustomerMainPhone'"), com.dortavia.customermanager.R.id.ler_customer_main_phone, "field 'lerCustomerMainPhone'");
        target.lerCustomerMainAddress = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_address, "field 'lerCustomerMainAddress'"), com.dortavia.customermanager.R.id.ler_customer_main_address, "field 'lerCustomerMainAddress'");
        view = (View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_house_status, "field 'lerCustomerMainHouseStatus' and method 'OnClick'");
        target.lerCustomerMainHouseStatus = finder.castView(view, com.dortavia.customermanager.R.id.ler_customer_main_house_status, "field 'lerCustomerMainHouseStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_work_status, "field 'lerCustomerMainWorkStatus' and method 'OnClick'");
        target.lerCustomerMainWorkStatus = finder.castView(view, com.dortavia.customermanager.R.id.ler_customer_main_work_status, "field 'lerCustomerMainWorkStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.lerCustomerMainWorkPlace = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_work_place, "field 'lerCustomerMainWorkPlace'"), com.dortavia.customermanager.R.id.ler_customer_main_work_place, "field 'lerCustomerMainWorkPlace'");
        target.lerCustomerMainWorkName = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_work_name, "field 'lerCustomerMainWorkName'"), com.dortavia.customermanager.R.id.ler_customer_main_work_name, "field 'lerCustomerMainWorkName'");
        target.lerCustomerMainWorkPhone = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_work_phone, "field 'lerCustomerMainWorkPhone'"), com.dortavia.customermanager.R.id.ler_customer_main_work_phone, "field 'lerCustomerMainWorkPhone'");
        view = (View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_work_type, "field 'lerCustomerMainWorkType' and method 'OnClick'");
        target.lerCustomerMainWorkType = finder.castView(view, com.dortavia.customermanager.R.id.ler_customer_main_work_type, "field 'lerCustomerMainWorkType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Image groups are bound as fields only; their photo handling goes through the fragment's
        // setupImageLayout and onPhotoTaken, not through click listeners here.
        target.imgLlyCustomerMainLesseeLicence = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.img_lly_customer_main_Lessee_licence, "field 'imgLlyCustomerMainLesseeLicence'"), com.dortavia.customermanager.R.id.img_lly_customer_main_Lessee_licence, "field 'imgLlyCustomerMainLesseeLicence'");
        view = (View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.ler_customer_main_sesame, "field 'lerCustomerMainSesame' and method 'OnClick'");
        target.lerCustomerMainSesame = finder.castView(view, com.dortavia.customermanager.R.id.ler_customer_main_sesame, "field 'lerCustomerMainSesame'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.imgLlyCustomerMainApplId = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.img_lly_customer_main_appl_id, "field 'imgLlyCustomerMainApplId'"), com.dortavia.customermanager.R.id.img_lly_customer_main_appl_id, "field 'imgLlyCustomerMainApplId'");
        target.imgLlyCustomerMainBank = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.img_lly_customer_main_bank, "field 'imgLlyCustomerMainBank'"), com.dortavia.customermanager.R.id.img_lly_customer_main_bank, "field 'imgLlyCustomerMainBank'");
        target.imgLlyCustomerMainDriverLicence = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.img_lly_customer_main_driver_licence, "field 'imgLlyCustomerMainDriverLicence'"), com.dortavia.customermanager.R.id.img_lly_customer_main_driver_licence, "field 'imgLlyCustomerMainDriverLicence'");
        target.imgLlyCustomerMainPeopleLicence = finder.castView((View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.img_lly_customer_main_people_licence, "field 'imgLlyCustomerMainPeopleLicence'"), com.dortavia.customermanager.R.id.img_lly_customer_main_people_licence, "field 'imgLlyCustomerMainPeopleLicence'");
        // The search text view gets a click handler but no field. This is why unbind has nothing
        // to clear for it and why it is the ninth listener, beyond the eight clickable fields.
        view = (View) finder.findRequiredView(source, com.dortavia.customermanager.R.id.tv_customer_main_id_search, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

    }

    /**
     * Only the twenty field references are nulled; listeners stay on their views. Fragment code
     * that can run after unbind, such as an event delivery, has to null-check these fields, as
     * onEventThread does.
     */
    @Override
    public void unbind(T target) {
        target.btnLoginSubmit = null;
        target.lerCustomerMainName = null;
        target.lerCustomerMainSex = null;
        target.lerCustomerMainIdType = null;
        target.lerCustomerMainId = null;
        target.lerCustomerMainMaritalStatus = null;
        target.lerCustomerMainPhone = null;
        target.lerCustomerMainAddress = null;
        target.lerCustomerMainHouseStatus = null;
        target.lerCustomerMainWorkStatus = null;
        target.lerCustomerMainWorkPlace = null;
        target.lerCustomerMainWorkName = null;
        target.lerCustomerMainWorkPhone = null;
        target.lerCustomerMainWorkType = null;
        target.imgLlyCustomerMainLesseeLicence = null;
        target.lerCustomerMainSesame = null;
        target.imgLlyCustomerMainApplId = null;
        target.imgLlyCustomerMainBank = null;
        target.imgLlyCustomerMainDriverLicence = null;
        target.imgLlyCustomerMainPeopleLicence = null;
    }
}
