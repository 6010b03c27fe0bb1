/*
 * Connects the loan-info layout to LoanInfoFragment. bind looks up each required view by id, casts
 * it into the matching fragment field, and for 11 of those views adds a click listener that
 * forwards to the fragment's OnClick. unbind sets all 22 fields back to null. bind must run after
 * the layout exists and before the fragment reads these fields. After unbind, the fragment's own
 * null checks on its row fields let it notice that the views are gone.
 */
package com.dortavia.customermanager.fragment.apply.loaninfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

/**
 * T is bounded by LoanInfoFragment so the binder can write that fragment's package-private fields
 * directly, which works because both classes share this package.
 */
public class LoanInfoFragment$$ViewBinder<T extends LoanInfoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in a fixed sequence. findRequiredView throws an exception carrying the quoted
     * description when the id is missing from source, so a layout lacking any of these ids stops
     * binding at that point and leaves every later field unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that also needs a listener, because the listener is attached after
        // the cast has stored the field.
        View view;
        // The description names both the field and the click method, so a lookup failure points at
        // whichever use is broken.
        view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'OnClick'");
        target.btnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // on submit or on a picker row reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All 11 listeners forward the raw view to the same OnClick, which tells them
                // apart by view id. The target parameter is final so these anonymous classes can
                // capture it.
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ler_loan_info_product_name, "field 'lerLoanInfoProductName' and method 'OnClick'");
        target.lerLoanInfoProductName = finder.castView(view, R.id.ler_loan_info_product_name, "field 'lerLoanInfoProductName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ler_loan_info_repay_method, "field 'lerLoanInfoRepayMethod' and method 'OnClick'");
        target.lerLoanInfoRepayMethod = finder.castView(view, R.id.ler_loan_info_repay_method, "field 'lerLoanInfoRepayMethod'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Rows bound without a listener, like this one, do not react to taps through OnClick.
        // castView fails with the field description if the view is not of the field's declared
        // type.
        target.lerLoanInfoApplyAmount = finder.castView(finder.findRequiredView(source, R.id.ler_loan_info_apply_amount, "field 'lerLoanInfoApplyAmount'"), R.id.ler_loan_info_apply_amount, "field 'lerLoanInfoApplyAmount'");
        view = finder.findRequiredView(source, R.id.ler_loan_info_interest, "field 'lerLoanInfoInterest' and method 'OnClick'");
        target.lerLoanInfoInterest = finder.castView(view, R.id.ler_loan_info_interest, "field 'lerLoanInfoInterest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.lerLoanInfoLoanUser = finder.castView(finder.findRequiredView(source, R.id.ler_loan_info_loan_user, "field 'lerLoanInfoLoanUser'"), R.id.ler_loan_info_loan_user, "field 'lerLoanInfoLoanUser'");
        view = finder.findRequiredView(source, R.id.ler_loan_info_loan_num, "field 'lerLoanInfoLoanNum' and method 'OnClick'");
        target.lerLoanInfoLoanNum = finder.castView(view, R.id.ler_loan_info_loan_num, "field 'lerLoanInfoLoanNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.lerLoanInfoApplyNum = finder.castView(finder.findRequiredView(source, R.id.ler_loan_info_apply_num, "field 'lerLoanInfoApplyNum'"), R.id.ler_loan_info_apply_num, "field 'lerLoanInfoApplyNum'");
        view = finder.findRequiredView(source, R.id.ler_loan_info_fee_method, "field 'lerLoanInfoFeeMethod' and method 'OnClick'");
        target.lerLoanInfoFeeMethod = finder.castView(view, R.id.ler_loan_info_fee_method, "field 'lerLoanInfoFeeMethod'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ler_loan_info_income_mode, "field 'lerLoanInfoIncomeMode' and method 'OnClick'");
        target.lerLoanInfoIncomeMode = finder.castView(view, R.id.ler_loan_info_income_mode, "field 'lerLoanInfoIncomeMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.lerLoanInfoMonthIncome = finder.castView(finder.findRequiredView(source, R.id.ler_loan_info_month_income, "field 'lerLoanInfoMonthIncome'"), R.id.ler_loan_info_month_income, "field 'lerLoanInfoMonthIncome'");
        target.lerLoanInfoMonthLiability = finder.castView(finder.findRequiredView(source, R.id.ler_loan_info_month_liability, "field 'lerLoanInfoMonthLiability'"), R.id.ler_loan_info_month_liability, "field 'lerLoanInfoMonthLiability'");
        target.lerLoanInfoDebtRatio = finder.castView(finder.findRequiredView(source, R.id.ler_loan_info_debt_ratio, "field 'lerLoanInfoDebtRatio'"), R.id.ler_loan_info_debt_ratio, "field 'lerLoanInfoDebtRatio'");
        view = finder.findRequiredView(source, R.id.ler_loan_info_loan_service_charge, "field 'lerLoanInfoLoanServiceCharge' and method 'OnClick'");
        target.lerLoanInfoLoanServiceCharge = finder.castView(view, R.id.ler_loan_info_loan_service_charge, "field 'lerLoanInfoLoanServiceCharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.lerLoanInfoApplyType = finder.castView(finder.findRequiredView(source, R.id.ler_loan_info_apply_type, "field 'lerLoanInfoApplyType'"), R.id.ler_loan_info_apply_type, "field 'lerLoanInfoApplyType'");
        view = finder.findRequiredView(source, R.id.ler_loan_info_source, "field 'lerLoanInfoSource' and method 'OnClick'");
        target.lerLoanInfoSource = finder.castView(view, R.id.ler_loan_info_source, "field 'lerLoanInfoSource'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The remark box and the three image grids get no listener here, so taps on them never
        // reach OnClick.
        target.etCarMsg = finder.castView(finder.findRequiredView(source, R.id.et_car_msg, "field 'etCarMsg'"), R.id.et_car_msg, "field 'etCarMsg'");
        target.imgLlyLoanInfoApplyExcel = finder.castView(finder.findRequiredView(source, R.id.img_lly_loan_info_apply_excel, "field 'imgLlyLoanInfoApplyExcel'"), R.id.img_lly_loan_info_apply_excel, "field 'imgLlyLoanInfoApplyExcel'");
        target.imgLlyCustomerLoanInfoIncomeData = finder.castView(finder.findRequiredView(source, R.id.img_lly_customer_loan_info_income_data, "field 'imgLlyCustomerLoanInfoIncomeData'"), R.id.img_lly_customer_loan_info_income_data, "field 'imgLlyCustomerLoanInfoIncomeData'");
        target.imgLlyCustomerLoanInfoOther = finder.castView(finder.findRequiredView(source, R.id.img_lly_customer_loan_info_other, "field 'imgLlyCustomerLoanInfoOther'"), R.id.img_lly_customer_loan_info_other, "field 'imgLlyCustomerLoanInfoOther'");
        view = finder.findRequiredView(source, R.id.ler_loan_info_access_mode, "field 'lerLoanInfoAccessMode' and method 'OnClick'");
        target.lerLoanInfoAccessMode = finder.castView(view, R.id.ler_loan_info_access_mode, "field 'lerLoanInfoAccessMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ler_loan_info_owner_place, "field 'lerLoanInfoOwnerPlace' and method 'OnClick'");
        target.lerLoanInfoOwnerPlace = finder.castView(view, R.id.ler_loan_info_owner_place, "field 'lerLoanInfoOwnerPlace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind set, so the fragment stops holding the views. The listeners
     * remain attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.btnLoginSubmit = null;
        target.lerLoanInfoProductName = null;
        target.lerLoanInfoRepayMethod = null;
        target.lerLoanInfoApplyAmount = null;
        target.lerLoanInfoInterest = null;
        target.lerLoanInfoLoanUser = null;
        target.lerLoanInfoLoanNum = null;
        target.lerLoanInfoApplyNum = null;
        target.lerLoanInfoFeeMethod = null;
        target.lerLoanInfoIncomeMode = null;
        target.lerLoanInfoMonthIncome = null;
        target.lerLoanInfoMonthLiability = null;
        target.lerLoanInfoDebtRatio = null;
        target.lerLoanInfoLoanServiceCharge = null;
        target.lerLoanInfoApplyType = null;
        target.lerLoanInfoSource = null;
        target.etCarMsg = null;
        target.imgLlyLoanInfoApplyExcel = null;
        target.imgLlyCustomerLoanInfoIncomeData = null;
        target.imgLlyCustomerLoanInfoOther = null;
        target.lerLoanInfoAccessMode = null;
        target.lerLoanInfoOwnerPlace = null;

    }
}
