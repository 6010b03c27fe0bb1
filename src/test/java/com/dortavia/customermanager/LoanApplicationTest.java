/*
 * Robolectric tests drive the loan, customer and car sections from the home entries. They check
 * what lands in `BaseApplication.loanInfo`, in the saved drafts and on the test server. `entry()`
 * clicks a home entry found by its label and returns the next started screen, with `next()`
 * asserting which fragment it shows. `rows()` reads typed adapter items from the first list under
 * a view, and `values()` joins chosen JSON fields so one assertion covers several of them.
 * Sections share state through `BaseApplication`, so each section's save is visible to the
 * application hub opened afterwards.
 */
package com.dortavia.customermanager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavia.customermanager.fragment.apply.ApplyInfoFragment;
import com.dortavia.customermanager.fragment.apply.carinfo.CarInfoFragment;
import com.dortavia.customermanager.fragment.apply.customerinfo.CustomerInfoFragment;
import com.dortavia.customermanager.fragment.apply.customerinfo.CustomerMainInfoFragment;
import com.dortavia.customermanager.fragment.apply.loaninfo.LoanInfoFragment;
import com.dortavia.customermanager.fragment.apply.loaninfo.SourceSearchFragment;
import com.dortavia.customermanager.fragment.main.ProgressFragment;
import com.dortavia.customermanager.fragment.progress.ProgressListFragment;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.customermanager.model.LoanProgress;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A loan application from the home entries as 10001, against the backend stand-in: the loan part, drafts, submit.
 */
public class LoanApplicationTest extends Screens {

    @Test
    public void loanPartIsFilledFromTheServersOptionsAndSavedOnSubmit() throws Exception {
        FragmentActivity page = entry("贷款信息", LoanInfoFragment.class);
        LoanInfoFragment form = (LoanInfoFragment) shown(page);
        // The repay method needs a product first, so tapping it before choosing one only shows the
        // toast.
        click(page, R.id.ler_loan_info_repay_method);
        assertTrue(ShadowToast.showedToast("请先选择产品"));
        // Product index 1. Its term, repay method and service charge come back from the server, so
        // the term is awaited before the other two are read.
        pick(page, R.id.ler_loan_info_product_name, 1);
        assertEquals("驾培分期优惠版", row(page, R.id.ler_loan_info_product_name).getStringText());
        waitFor(() -> "12".equals(row(page, R.id.ler_loan_info_loan_num).getStringText()));
        assertEquals("等额本息", row(page, R.id.ler_loan_info_repay_method).getStringText());
        assertEquals("200", row(page, R.id.ler_loan_info_loan_service_charge).getStringText());
        // another product, with two service charges: the old one's picks go
        pick(page, R.id.ler_loan_info_product_name, 0);
        waitFor(() -> "0.50%".equals(row(page, R.id.ler_loan_info_interest).getStringText()));
        assertEquals("", row(page, R.id.ler_loan_info_loan_service_charge).getStringText());
        pick(page, R.id.ler_loan_info_product_name, 1);
        waitFor(() -> "200".equals(row(page, R.id.ler_loan_info_loan_service_charge).getStringText()));
        pick(page, R.id.ler_loan_info_owner_place, 0);
        pick(page, R.id.ler_loan_info_access_mode, 1);

        // The source search opens with three dealers. A keyword narrows the list to one and is
        // kept as a history chip.
        click(page, R.id.ler_loan_info_source);
        FragmentActivity search = next(SourceSearchFragment.class);
        waitFor(() -> rows(shown(search).getView(), DealerInfo.class).size() == 3);
        type(search, R.id.lcer_common_search, "顺达");
        click(search, R.id.btn_common_search);
        waitFor(() -> rows(shown(search).getView(), DealerInfo.class).size() == 1);
        search.onBackPressed();
        click(page, R.id.ler_loan_info_source);
        FragmentActivity again = next(SourceSearchFragment.class);
        waitFor(() -> rows(shown(again).getView(), DealerInfo.class).size() == 3);
        ((ViewGroup) again.findViewById(R.id.ict_search_content)).getChildAt(0).performClick();
        waitFor(() -> rows(shown(again).getView(), DealerInfo.class).size() == 1);
        ListView list = list(shown(again).getView());
        // The first data row sits right after the headers.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The pick is posted, so the looper runs before the screen is checked for finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertEquals("顺达驾校", row(page, R.id.ler_loan_info_source).getStringText());
        click(page, R.id.ler_loan_info_source);
        FragmentActivity cleared = next(SourceSearchFragment.class);
        // After clearing the history, the reopened search must show no chips.
        cleared.findViewById(R.id.tv_clear_history).performClick();
        cleared.onBackPressed();
        click(page, R.id.ler_loan_info_source);
        assertEquals(0, ((ViewGroup) next(SourceSearchFragment.class).findViewById(R.id.ict_search_content)).getChildCount());

        type(page, R.id.ler_loan_info_month_income, "10000");
        type(page, R.id.ler_loan_info_month_liability, "3000");
        // The debt ratio is liability divided by income: 3000 / 10000 = 0.3, computed while the
        // rows are typed.
        assertEquals("0.3", row(page, R.id.ler_loan_info_debt_ratio).getStringText());
        type(page, R.id.ler_loan_info_apply_amount, "6000");
        click(page, R.id.btn_login_submit);
        // Submit checks the remarks first and then the income photo, each with its own toast. With
        // both supplied, the page finishes.
        assertTrue(ShadowToast.showedToast("备注信息不能为空"));
        ((EditText) page.findViewById(R.id.et_car_msg)).setText("首付已付");
        form.onPhotoTaken(null, photo(), LoanInfoFragment.imgApplyExcelKey);
        click(page, R.id.btn_login_submit);
        assertTrue(ShadowToast.showedToast("收入认定资料必须要有照片"));
        form.onPhotoTaken(null, photo(), LoanInfoFragment.imgIncomeDataKey);
        click(page, R.id.btn_login_submit);
        assertTrue(page.isFinishing());

        assertTrue(BaseApplication.loanInfo.isLoanInfo());
        // Serialised with Gson, so the fields are read by their JSON names.
        JsonObject loan = new Gson().toJsonTree(BaseApplication.loanInfo.getLoanInfo()).getAsJsonObject();
        JsonObject ratio = new Gson().toJsonTree(BaseApplication.loanInfo.getLoanRatioInfo()).getAsJsonObject();
        // Shows where each typed or picked value is stored: `loanTerm` holds the repay method,
        // `loanOfficer` the term 12, `loanStatus` the interest, `loanBalance` the amount 6000, and
        // `loanOpenDate` and `loanEndDate` the source's code and name.
        assertEquals("{P002, 1, 等额本息, 12, 0.40%, 6000, D0002, 顺达驾校}", values(loan, "loanCode", "loanRate", "loanTerm",
                "loanOfficer", "loanStatus", "loanBalance", "loanOpenDate", "loanEndDate"));
        // `loanNo` must hold three space-separated parts.
        assertEquals(3, loan.get("loanNo").getAsString().split(" ").length);
        assertEquals("100101-100-1", loan.getAsJsonArray("loanRepayments").get(0).getAsJsonObject().get("imgCode").getAsString());
        // `ratioRemark` carries the 0.3 debt ratio computed above.
        assertEquals("{2, 0.3}", values(ratio, "ratioCode", "ratioRemark"));
    }

    @Test
    public void draftIsSavedListedReopenedAndKeptWhenTheServerRefusesIt() throws Exception {
        FragmentActivity loan = entry("贷款信息", LoanInfoFragment.class);
        type(loan, R.id.ler_loan_info_apply_amount, "8000");
        // Index 4 is a city without districts, so the second field of the next assertion is saved
        // empty.
        pick(loan, R.id.ler_loan_info_owner_place, 4); // 东莞市, a city without districts
        // Pressing back alone saves the section into `loanInfo`.
        loan.onBackPressed();
        assertEquals("{441900, }", values(new Gson().toJsonTree(BaseApplication.loanInfo.getLoanInfo()).getAsJsonObject(),
                "loanGuarantee", "loanOrg"));
        String appNo = BaseApplication.loanInfo.getAppNo();
        FragmentActivity hub = entry("进件", ApplyInfoFragment.class);
        // Leaving the hub asks whether to save. Confirming stores the draft, shows the saved toast
        // and closes the hub.
        hub.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否保存此申请信息", ((TextView) ask.findViewById(R.id.tv_default_dialog_title)).getText().toString());
        ask.findViewById(R.id.btn_dialog_sub).performClick();
        assertTrue(ShadowToast.showedToast("信息保存成功"));
        assertTrue(hub.isFinishing());

        FragmentActivity drafts = entry("草稿箱", ProgressListFragment.class);
        assertEquals("草稿箱", ((TextView) drafts.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.title_left).getVisibility());
        ListView list = list(shown(drafts).getView());
        // The adapter item at the first data position is a `LoanProgress` whose app number and
        // amount must match the draft.
        LoanProgress row = (LoanProgress) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals(appNo + " 8000", row.getAppNo() + " " + row.getAmount());
        // No text in the rendered row may read null.
        assertFalse(texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).contains("null"));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        FragmentActivity reopened = next(ApplyInfoFragment.class);
        // Reopening a draft makes that very list entry the current application, not a copy of it.
        assertSame(BaseApplication.loanApplyList.get(0), BaseApplication.loanInfo);

        // Submitting the incomplete draft fails on the missing main borrower and keeps the page
        // open, and the stored draft still holds the app number.
        click(reopened, R.id.title_right);
        waitFor(() -> ShadowToast.showedToast("主借款人信息不能为空"));
        assertFalse(reopened.isFinishing());
        assertTrue(PrefsUtils.getString(home, BaseApplication.SP_KEY_LOAN_APPLY_INFO).contains(appNo));
    }

    @Test
    public void fullApplicationIsSubmittedWithItsPhotosAndListedInProgress() throws Exception {
        FragmentActivity main = entry("客户信息", CustomerInfoFragment.class);
        click(main, R.id.ler_customer_main);
        FragmentActivity borrower = next(CustomerMainInfoFragment.class);
        type(borrower, R.id.ler_customer_main_name, "陈晓明");
        pick(borrower, R.id.ler_customer_main_id_type, 0);
        type(borrower, R.id.ler_customer_main_id, "440106199001011234");
        click(borrower, R.id.tv_customer_main_id_search);
        waitFor(() -> "13611110001".equals(row(borrower, R.id.ler_customer_main_phone).getStringText()));
        // `id_card` is listed twice, once for each side.
        for (String tag : new String[]{"id_card", "id_card", "bank_card", "driver_licence", "people_licence", "lessee_licence"}) {
            ((CustomerMainInfoFragment) shown(borrower)).onPhotoTaken(null, photo(), tag);
        }
        click(borrower, R.id.btn_login_submit);
        // Submitting the application before the loan part exists is refused with the loan toast.
        FragmentActivity early = entry("进件", ApplyInfoFragment.class);
        click(early, R.id.title_right);
        waitFor(() -> ShadowToast.showedToast("贷款信息不能为空"));
        FragmentActivity car = entry("车辆信息", CarInfoFragment.class);
        // The brand is typed straight into the row, and the server stores it under
        // `carInfo.carPlate`, as checked below.
        row(car, R.id.ler_car_brand_select).setText("本田");
        for (String tag : new String[]{CarInfoFragment.PRICE_EXCEL_TAG, CarInfoFragment.PRICE_INTERNET_TAG, CarInfoFragment.CONTRACT_TAG}) {
            ((CarInfoFragment) shown(car)).onPhotoTaken(null, photo(), tag);
        }
        click(car, R.id.btn_login_submit);
        FragmentActivity loan = entry("贷款信息", LoanInfoFragment.class);
        type(loan, R.id.ler_loan_info_apply_amount, "12000");
        ((EditText) loan.findViewById(R.id.et_car_msg)).setText("首付已付");
        ((LoanInfoFragment) shown(loan)).onPhotoTaken(null, photo(), LoanInfoFragment.imgApplyExcelKey);
        ((LoanInfoFragment) shown(loan)).onPhotoTaken(null, photo(), LoanInfoFragment.imgIncomeDataKey);
        click(loan, R.id.btn_login_submit);
        // Each section screen finishes after its valid submit.
        assertTrue(borrower.isFinishing() && car.isFinishing() && loan.isFinishing());
        String appNo = BaseApplication.loanInfo.getAppNo();

        FragmentActivity hub = entry("进件", ApplyInfoFragment.class);
        click(hub, R.id.title_right);
        // The hub finishes once the submission succeeds.
        waitFor(hub::isFinishing);
        assertTrue(ShadowToast.showedToast("进件成功"));
        // Exactly one upload is recorded under each checked image code.
        assertEquals(1, server.uploads.uploads("100113-100-31").size());
        assertEquals(1, server.uploads.uploads("100110-100-1").size());
        assertEquals("本田", server.loans.submitted(appNo).getAsJsonObject("carInfo").get("carPlate").getAsString());
        ProgressFragment progress = (ProgressFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        // The home progress list must eventually include the new app number.
        waitFor(() -> rows(progress.getView(), LoanProgress.class).stream().anyMatch(p -> appNo.equals(p.getAppNo())));
    }

    /** Opens the home entry: the screen of the given fragment. */
    private FragmentActivity entry(String text, Class<?> fragment) throws Exception {
        ViewGroup entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Clicks every entry whose label matches, so the order of entries does not matter.
            if (text.equals(((TextView) entries.getChildAt(i)).getText().toString())) entries.getChildAt(i).performClick();
        }
        return next(fragment);
    }

    /** Every text the view shows. */
    private static String texts(View view) {
        // A `TextView` contributes its text plus a newline. Groups are walked depth-first, and any
        // other view adds nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The next started screen, which must show the given fragment. */
    private FragmentActivity next(Class<?> fragment) throws Exception {
        // The cast requires every started screen to be a `FragmentActivity`.
        FragmentActivity a = (FragmentActivity) next();
        assertEquals(fragment, shown(a).getClass());
        return a;
    }

    private static LabelEditRowLoan row(Activity a, int id) {
        return (LabelEditRowLoan) a.findViewById(id);
    }

    private static String values(JsonObject o, String... keys) {
        List<String> values = new ArrayList<>();
        // Every key must be present in the object.
        for (String key : keys) values.add(o.get(key).getAsString());
        // For example, the keys `ratioCode` and `ratioRemark` holding 2 and 0.3 give {2, 0.3}.
        return "{" + String.join(", ", values) + "}";
    }

    /** The rows of the given type that the first list under the view holds, in order. */
    private static <T> List<T> rows(View view, Class<T> type) {
        ListView list = list(view);
        List<T> rows = new ArrayList<>();
        // A null list gives an empty result. Items of any other type, such as header items, are
        // skipped.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (type.isInstance(list.getAdapter().getItem(i))) rows.add(type.cast(list.getAdapter().getItem(i)));
        }
        return rows;
    }
}
