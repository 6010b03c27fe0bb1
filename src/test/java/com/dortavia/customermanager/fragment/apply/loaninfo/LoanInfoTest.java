package com.dortavia.customermanager.fragment.apply.loaninfo;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.ScreenTest;
import com.dortavia.customermanager.activity.HomeMainActivity;
import com.dortavia.customermanager.fragment.user.LoginFragment;
import com.dortavia.customermanager.model2.DealerInfo;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan part of an application, opened from its home entry after logging in as 10001, against the backend stand-in.
 */
public class LoanInfoTest extends ScreenTest {

    @Test
    public void loanPartIsFilledFromTheServersOptionsAndSavedOnSubmit() throws Exception {
        FragmentActivity page = openLoanPart();
        LoanInfoFragment form = (LoanInfoFragment) shown(page);
        click(page, R.id.ler_loan_info_repay_method);
        assertEquals("请先选择产品", ShadowToast.getTextOfLatestToast());
        click(page, R.id.ler_loan_info_product_name);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(1);
        assertEquals("驾培分期优惠版", row(page, R.id.ler_loan_info_product_name).getStringText());
        waitFor(() -> "12".equals(row(page, R.id.ler_loan_info_loan_num).getStringText()));
        assertEquals("等额本息", row(page, R.id.ler_loan_info_repay_method).getStringText());
        assertEquals("200", row(page, R.id.ler_loan_info_loan_service_charge).getStringText());

        click(page, R.id.ler_loan_info_owner_place);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        pick(0);
        click(page, R.id.ler_loan_info_access_mode);
        pick(1);
        click(page, R.id.ler_loan_info_source);
        FragmentActivity search = next(SourceSearchFragment.class);
        waitFor(() -> dealers(search).contains("顺达驾校"));
        ListView list = list(shown(search).getView());
        list.performItemClick(null, list.getHeaderViewsCount() + dealers(search).indexOf("顺达驾校"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        assertEquals("顺达驾校", row(page, R.id.ler_loan_info_source).getStringText());

        type(page, R.id.ler_loan_info_apply_amount, "6000");
        type(page, R.id.ler_loan_info_month_income, "10000");
        type(page, R.id.ler_loan_info_month_liability, "3000");
        assertEquals("0.3", row(page, R.id.ler_loan_info_debt_ratio).getStringText());
        click(page, R.id.btn_login_submit);
        assertEquals("备注信息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_car_msg)).setText("首付已付");
        form.onPhotoTaken(null, "/photos/apply.jpg", LoanInfoFragment.imgApplyExcelKey);
        click(page, R.id.btn_login_submit);
        assertEquals("收入认定资料必须要有照片", ShadowToast.getTextOfLatestToast());
        form.onPhotoTaken(null, "/photos/income.jpg", LoanInfoFragment.imgIncomeDataKey);
        click(page, R.id.btn_login_submit);
        assertTrue(page.isFinishing());

        assertTrue(BaseApplication.loanInfo.isLoanInfo());
        JsonObject loan = new Gson().toJsonTree(BaseApplication.loanInfo.getLoanInfo()).getAsJsonObject();
        JsonObject ratio = new Gson().toJsonTree(BaseApplication.loanInfo.getLoanRatioInfo()).getAsJsonObject();
        assertEquals("{P002, 1, 等额本息, 12, 0.40%, 6000, D0002, 顺达驾校}", values(loan, "loanCode", "loanRate", "loanTerm",
                "loanOfficer", "loanStatus", "loanBalance", "loanOpenDate", "loanEndDate"));
        assertEquals(3, loan.get("loanNo").getAsString().split(" ").length);
        assertEquals("100101-100-1", loan.getAsJsonArray("loanRepayments").get(0).getAsJsonObject().get("imgCode").getAsString());
        assertEquals("{2, 0.3}", values(ratio, "ratioCode", "ratioRemark"));
    }

    private static String values(JsonObject o, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) values.add(o.get(key).getAsString());
        return "{" + String.join(", ", values) + "}";
    }

    /** Logs in as 10001 from the home screen, then opens the home's loan entry. */
    private FragmentActivity openLoanPart() throws Exception {
        HomeMainActivity home = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        Activity login = next(LoginFragment.class);
        type(login, R.id.lcer_login_mobile_ler, "10001");
        type(login, R.id.lcer_login_pw_ler, "123456");
        click(login, R.id.btn_login_submit);
        waitFor(login::isFinishing);
        ViewGroup entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("贷款信息".equals(((TextView) entries.getChildAt(i)).getText().toString())) click(entries.getChildAt(i));
        }
        return next(LoanInfoFragment.class);
    }

    /** Sets the open picker's first wheel to the index and confirms. */
    private static void pick(int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setValue(index);
        click(root.getChildAt(0));
    }

    /** The dealer names the search list holds, in order. */
    private static List<String> dealers(FragmentActivity search) {
        ListView list = list(shown(search).getView());
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DealerInfo) names.add(((DealerInfo) item).getDealerName());
        }
        return names;
    }

    private static LabelEditRowLoan row(Activity a, int id) {
        return (LabelEditRowLoan) a.findViewById(id);
    }
}
