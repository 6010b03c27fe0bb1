/*
 * Robolectric tests fill the main borrower, contact and guarantor sections of a loan application
 * and check what each one saves into the shared `BaseApplication.loanInfo`. `openSection()` finds
 * the customer entry on the home screen by its label, opens the customer page, clicks a section
 * row and returns the section's screen. `next()` asserts which fragment that screen shows. The
 * local `click()` idles the main looper after every tap, and `confirmPicker()` chooses the first
 * option of the latest dialog. The last test builds a `LabelEditRowLoan` directly from attributes
 * to check its colours.
 */
package com.dortavia.customermanager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dortavia.customermanager.fragment.apply.customerinfo.CustomerContactInfoFragment;
import com.dortavia.customermanager.fragment.apply.customerinfo.CustomerGuaranteeInfoFragment;
import com.dortavia.customermanager.fragment.apply.customerinfo.CustomerInfoFragment;
import com.dortavia.customermanager.fragment.apply.customerinfo.CustomerMainInfoFragment;
import com.dortavia.customermanager.fragment.webview.SeSameH5Fragment;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer part of a loan application, opened from the home entry, against the backend stand-in.
 */
public class CustomerInfoTest extends Screens {
    @Test
    public void mainBorrowerFilledByLookUpIsSavedOnlyWithEveryPhoto() throws Exception {
        // Seeds two guarantors coded G, so the save can be seen replacing them with the single
        // guarantor that the look-up brings.
        ApplicationForm loan = BaseApplication.loanInfo;
        loan.setGuaBorList(new ArrayList<ApplicationForm.Guarantor>());
        for (int i = 0; i < 2; i++) {
            loan.getGuaBorList().add(loan.new Guarantor());
            loan.getGuaBorList().get(i).setGuarantorCode("G");
        }
        FragmentActivity main = openSection(R.id.ler_customer_main, CustomerMainInfoFragment.class);
        type(main.findViewById(R.id.ler_customer_main_name), "陈晓明");
        // The name row's edit text must use the platform's default text size; a delta of 0 makes
        // the comparison exact.
        assertEquals(new EditText(main).getTextSize(), row(main, R.id.ler_customer_main_name).getEditText().getTextSize(), 0);
        click(main, R.id.ler_customer_main_id_type);
        // Takes the first ID type.
        confirmPicker();
        type(main.findViewById(R.id.ler_customer_main_id), "440106199001019999");
        click(main, R.id.tv_customer_main_id_search);
        // An unknown ID number only yields the not-found toast, so the number is retyped and
        // looked up again.
        waitFor(() -> ShadowToast.showedToast("未查询到该客户信息"));
        type(main.findViewById(R.id.ler_customer_main_id), "440106199001011234");
        click(main, R.id.tv_customer_main_id_search);
        // The look-up is asynchronous, and the phone row filling in shows it has finished. Only
        // then are sex and marital status read.
        waitFor(() -> "13611110001".equals(row(main, R.id.ler_customer_main_phone).getStringText()));
        assertEquals("男", row(main, R.id.ler_customer_main_sex).getStringText());
        assertEquals("已婚", row(main, R.id.ler_customer_main_marital_status).getStringText());

        CustomerMainInfoFragment form = (CustomerMainInfoFragment) shown(main);
        // One photo per tag, which gives `id_card` only one side.
        for (String tag : new String[]{"id_card", "bank_card", "driver_licence", "people_licence", "lessee_licence"}) {
            form.onPhotoTaken(null, "/photos/" + tag + ".jpg", tag);
        }
        click(main, R.id.btn_login_submit);
        // With one ID side, submit shows the toast and keeps the screen open. Adding the back
        // photo lets the next submit finish it.
        assertTrue(ShadowToast.showedToast("申请人身份证要正反面哦"));
        assertFalse(main.isFinishing());
        form.onPhotoTaken(null, "/photos/id_back.jpg", "id_card");
        click(main, R.id.btn_login_submit);
        assertTrue(main.isFinishing());

        assertTrue(loan.isMainInfo());
        // The borrower's name and phone are stored in the debit info's `debitBank` and `debitRate`
        // fields.
        assertEquals("陈晓明", loan.getMainDebitInfo().getDebitBank());
        assertEquals("13611110001", loan.getMainDebitInfo().getDebitRate());
        // The seeded pair is replaced by the single guarantor from the look-up, and two contacts
        // are saved with it.
        assertEquals(1, loan.getGuaBorList().size());
        assertEquals("陈大明", loan.getGuaBorList().get(0).getGuarantorName());
        assertEquals(2, loan.getContactList().size());
    }

    @Test
    public void contactsAreAddedUpToTwentyDeletedAndRenumbered() throws Exception {
        FragmentActivity page = openSection(R.id.ler_customer_contact, CustomerContactInfoFragment.class);
        ViewGroup list = page.findViewById(R.id.lly_customer_contact_content);
        // The page starts with one contact, so 19 taps reach 20, where the too-many-contacts toast
        // appears.
        for (int i = 0; i < 19; i++) click(page, R.id.title_right);
        assertEquals(20, list.getChildCount());
        assertTrue(ShadowToast.showedToast("联系人过多"));
        // Titles number the contacts in Chinese numerals, so the twentieth reads 联系人二十.
        assertEquals("联系人二十", title(list.getChildAt(19)));
        // Deleting the third contact renumbers the rest: the new third is titled 三, and the last
        // of the 19 is titled 十九.
        click(list.getChildAt(2).findViewById(R.id.tv_item_contact_delete));
        assertEquals(19, list.getChildCount());
        assertEquals("联系人三", title(list.getChildAt(2)));
        assertEquals("联系人十九", title(list.getChildAt(18)));

        // Gives the second contact the first relation, which the save stores in that contact's
        // `contactPhone` field.
        click(list.getChildAt(1).findViewById(R.id.ler_item_contact_relation));
        confirmPicker();
        click(page, R.id.btn_login_submit);
        assertTrue(page.isFinishing());
        assertTrue(BaseApplication.loanInfo.isContactList());
        // All 19 remaining contacts are saved, and the section is marked done.
        assertEquals(19, BaseApplication.loanInfo.getContactList().size());
        assertEquals("配偶", BaseApplication.loanInfo.getContactList().get(1).getContactPhone());
    }

    @Test
    public void guarantorsAreSavedAsGAndSesameBindsTheOneThatAsked() throws Exception {
        FragmentActivity page = openSection(R.id.ler_customer_guarantee, CustomerGuaranteeInfoFragment.class);
        // Adds a second guarantor card. The first card only gets a name.
        click(page, R.id.title_right);
        ViewGroup list = page.findViewById(R.id.lly_customer_guarantee_content);
        View second = list.getChildAt(1);
        type(list.getChildAt(0).findViewById(R.id.ler_customer_guarantee_name), "陈大明");
        type(second.findViewById(R.id.ler_customer_guarantee_name), "林小红");
        type(second.findViewById(R.id.ler_customer_guarantee_id_card), "440106196501012222");
        type(second.findViewById(R.id.ler_customer_guarantee_phone), "13611119002");
        click(second.findViewById(R.id.ler_customer_group_sesame));
        // The sesame row opens a web screen. Its last loaded URL, with /zmxy/page swapped for
        // /zmxy/done, is passed to `onPageFinished` to act as the end of authorisation.
        FragmentActivity h5 = next(SeSameH5Fragment.class);
        WebView web = (WebView) ((ViewGroup) h5.findViewById(R.id.contentContainer)).getChildAt(0);
        String done = shadowOf(web).getLastLoadedUrl().replace("/zmxy/page", "/zmxy/done");
        shadowOf(web).getWebViewClient().onPageFinished(web, done);
        // The screen's finish and the row update are posted, so the looper is idled before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(h5.isFinishing());
        // Only the card whose sesame row was tapped shows 已绑定.
        assertEquals("已绑定", ((LabelEditRowLoan) second.findViewById(R.id.ler_customer_group_sesame)).getStringText());

        click(page, R.id.btn_login_submit);
        assertTrue(page.isFinishing());
        List<ApplicationForm.Guarantor> saved = BaseApplication.loanInfo.getGuaBorList();
        assertEquals(2, saved.size());
        // Saved guarantors carry code G, and the bound state is kept in `guarantorBank`.
        assertEquals("G", saved.get(1).getGuarantorCode());
        assertEquals("林小红", saved.get(1).getGuarantorName());
        assertEquals("已绑定", saved.get(1).getGuarantorBank());
        assertTrue(BaseApplication.loanInfo.isGuarantee());
    }

    /** Opens the home's customer entry and one of its rows: that section's screen. */
    private FragmentActivity openSection(int row, Class<?> fragment) throws Exception {
        // Finds the entry by its label, so the order of the home entries does not matter; every
        // matching entry is clicked.
        ViewGroup entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("客户信息".equals(((TextView) entries.getChildAt(i)).getText().toString())) click(entries.getChildAt(i));
        }
        // Asserts that the customer page is shown, then taps the section row on it.
        click(next(CustomerInfoFragment.class), row);
        return next(fragment);
    }

    /** The next started screen, which must show the given fragment. */
    private FragmentActivity next(Class<?> fragment) throws Exception {
        // The cast requires every started screen to be a `FragmentActivity`.
        FragmentActivity a = (FragmentActivity) next();
        assertEquals(fragment, shown(a).getClass());
        return a;
    }

    /** Clicks and lets the main thread run what the click posted (the click debouncer re-arms there). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the open picker on its first choice. */
    private static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first choice is the first child of the dialog content's first child, and clicking it
        // confirms the picker.
        click(((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
    }

    private static LabelEditRowLoan row(Activity a, int id) {
        return (LabelEditRowLoan) a.findViewById(id);
    }

    private static String title(View contact) {
        return ((TextView) contact.findViewById(R.id.tv_item_contact_title)).getText().toString();
    }

    @Test
    public void aDisplayRowShowsItsValueAndPlaceholderInTheColoursItsLayoutGives() {
        // With `labelEditShowText` false and no `labelValueColor`, the hint view uses
        // `labelHintColor` even though a value is set.
        LabelEditRowLoan plain = new LabelEditRowLoan(home, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.labelEditShowText, "false").addAttribute(R.attr.labelHint, "请选择")
                .addAttribute(R.attr.labelHintColor, "#0000ff").addAttribute(R.attr.labelValue, "男").build());
        assertEquals(Color.BLUE, ((TextView) plain.findViewById(R.id.tv_hint)).getCurrentTextColor());

        LabelEditRowLoan coloured = new LabelEditRowLoan(home, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.labelEditShowText, "false").addAttribute(R.attr.labelHint, "请选择")
                .addAttribute(R.attr.labelHintColor, "#0000ff").addAttribute(R.attr.labelValueColor, "#ff0000").build());
        TextView shown = coloured.findViewById(R.id.tv_hint);
        // A real value takes `labelValueColor`; setting text equal to the hint switches the view
        // back to the hint colour.
        coloured.setText("女");
        assertEquals(Color.RED, shown.getCurrentTextColor());
        coloured.setText("请选择");
        assertEquals(Color.BLUE, shown.getCurrentTextColor());
    }
}
