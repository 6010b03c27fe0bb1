/*
 * Drives CarInfoFragment from the home screen. The path goes through the brand search, the maker,
 * series and model lists, and the form's submit. The test checks what the screens show, the
 * toasts, and what lands in BaseApplication.loanInfo. The @Before taps the 车辆信息 entry and keeps
 * the fragment that opens. Each test opens further screens with next and uses waitFor on lists
 * that fill from the server. The helpers reduce view trees and list adapters to plain string lists
 * for the assertions.
 */
package com.dortavia.customermanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavia.customermanager.fragment.apply.carinfo.CarInfoFragment;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.CarManufacturer;
import com.dortavia.customermanager.model.CarModel;
import com.dortavia.customermanager.model.CarSeries;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car part of a loan application, opened from its home entry after logging in as 10001: brand index and
 * search, maker, series and model lists, adding a model, the form's checks and its save into loanInfo.
 */
@Config(qualifiers = "h900dp")
public class CarInfoTest extends Screens {
    /**
     * The form under test, opened fresh before every test.
     */
    private CarInfoFragment form;

    @Before
    public void openCarForm() throws Exception {
        ViewGroup entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Every child of home_entries is read as a TextView, and each one whose text matches
            // is tapped.
            if ("车辆信息".equals(((TextView) entries.getChildAt(i)).getText().toString())) entries.getChildAt(i).performClick();
        }
        form = (CarInfoFragment) shown(next());
    }

    @Test
    public void brandsAreIndexedAndFoundByKeywordAndTheKeywordIsKept() throws Exception {
        Activity search = openSearch();
        // The full index: each letter row followed by its brand, A to Z, as IndexStickyViewAdapter
        // files them.
        waitFor(() -> brands(search).equals(Arrays.asList("A", "奥迪", "B", "本田", "D", "大众", "F", "丰田")));
        type(search, R.id.lcer_common_search, "丰");
        click(search, R.id.btn_common_search);
        // Searching 丰 narrows the list to a single letter and its brand.
        waitFor(() -> brands(search).equals(Arrays.asList("F", "丰田")));
        // The keyword now appears exactly once in the history area.
        assertEquals(Arrays.asList("丰"), texts(search.findViewById(R.id.ict_search_content), new ArrayList<>()));

        // Takes the search screen through its whole end of life, so the reopened screen shows only
        // what it loads when it starts.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        Activity again = openSearch();
        // Eight rows means the unfiltered list: four letters and four brands.
        waitFor(() -> brands(again).size() == 8);
        ((View) find(again.findViewById(R.id.ict_search_content), "丰").getParent()).performClick();
        waitFor(() -> brands(again).equals(Arrays.asList("F", "丰田")));
    }

    @Test
    public void addedModelIsListedAndPickedOntoTheFormWhichIsSaved() throws Exception {
        Activity search = openSearch();
        // Waits for the brand row before tapping it, since the list fills asynchronously.
        waitFor(() -> find(search, "奥迪") != null);
        find(search, "奥迪").performClick();
        Activity makers = next();
        ListView makerList = list(makers);
        // Before the add, this brand has a single maker on the server.
        waitFor(() -> rows(makerList).equals(Arrays.asList("一汽-大众奥迪")));
        find(makers, "新增").performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The add dialog's brand field is locked.
        assertFalse(add.findViewById(R.id.et_dialog_add_car_brand).isEnabled());
        add.findViewById(R.id.btn_dialog_sub).performClick();
        // Submitting before the maker is filled in is refused with a toast.
        assertTrue(ShadowToast.showedToast("请输入车厂"));
        ((EditText) add.findViewById(R.id.et_dialog_add_car_factory)).setText("一汽奥迪新能源");
        ((EditText) add.findViewById(R.id.et_dialog_add_car_class)).setText("Q4 e-tron");
        ((EditText) add.findViewById(R.id.et_dialog_add_car_mode)).setText("2024款 创境版");
        add.findViewById(R.id.btn_dialog_sub).performClick();
        // The new maker is appended after the existing one, and the dialog closes.
        waitFor(() -> rows(makerList).equals(Arrays.asList("一汽-大众奥迪", "一汽奥迪新能源")));
        assertFalse(add.isShowing());

        // Index 1 is the maker just added; pick skips header rows.
        pick(makerList, 1);
        ListView series = list(next());
        // The added series is listed after the two existing ones.
        waitFor(() -> rows(series).equals(Arrays.asList("奥迪A4L", "奥迪Q5L", "Q4 e-tron")));
        pick(series, 2);
        Activity modelScreen = next();
        ListView models = list(modelScreen);
        waitFor(() -> rows(models).equals(Arrays.asList("2024款 创境版")));
        pick(models, 0);
        // Picking a model finishes the model, maker and search screens together and returns to the
        // form.
        waitFor(() -> modelScreen.isFinishing() && makers.isFinishing() && search.isFinishing());
        assertEquals("奥迪", row(R.id.ler_car_brand_select).getStringText());
        assertEquals("2024款 创境版", row(R.id.ler_car_mode_select).getStringText());

        type(form.getActivity(), R.id.ler_car_price_gps, "3500");
        // Leaving with back stores the form without marking the car section complete, hence
        // isCarInfo stays false.
        form.getActivity().onBackPressed();
        ApplicationForm.CarInfo saved = BaseApplication.loanInfo.getCarInfo();
        // Brand, model and price are read through getCarPlate, getCarEngine and getCarOwner, the
        // fields the form stores them in.
        assertEquals(Arrays.asList("奥迪", "2024款 创境版", "3500"),
                Arrays.asList(saved.getCarPlate(), saved.getCarEngine(), saved.getCarOwner()));
        assertFalse(BaseApplication.loanInfo.isCarInfo());
    }

    @Test
    public void formIsRefusedWhileAPhotoSlotIsEmpty() throws Exception {
        // With nothing entered, the brand is the first field checked.
        click(form.getActivity(), R.id.btn_login_submit);
        assertTrue(ShadowToast.showedToast("请选择品牌"));
        row(R.id.ler_car_brand_select).setText("本田");
        // onPhotoTaken is called directly with null as its first argument, and the tag selects
        // which photo slot is filled.
        form.onPhotoTaken(null, photo(), CarInfoFragment.PRICE_EXCEL_TAG);
        form.onPhotoTaken(null, photo(), CarInfoFragment.PRICE_INTERNET_TAG);
        click(form.getActivity(), R.id.btn_login_submit);
        // With two of three slots filled, the contract slot is reported and the screen stays open.
        assertTrue(ShadowToast.showedToast("承租人与经销商购车合同不能为空"));
        assertFalse(form.getActivity().isFinishing());

        form.onPhotoTaken(null, photo(), CarInfoFragment.CONTRACT_TAG);
        click(form.getActivity(), R.id.btn_login_submit);
        // With every slot filled, submit finishes the screen and marks the section complete.
        assertTrue(form.getActivity().isFinishing());
        assertTrue(BaseApplication.loanInfo.isCarInfo());
        assertEquals("100113-100-31", BaseApplication.loanInfo.getCarInfo().getCarInsurances().get(0).getImgCode());
    }

    private Activity openSearch() throws Exception {
        click(form.getActivity(), R.id.ler_car_brand_select);
        return next();
    }

    private LabelEditRowLoan row(int id) {
        // Rows are looked up in the fragment's own view.
        return form.getView().findViewById(id);
    }

    /** The rows the brand index list shows, index letters included. */
    private static List<String> brands(Activity search) {
        // Child 0 is the RecyclerView, which IndexStickyView adds first, so the floating row and
        // letter bar are left out. Only rows currently laid out are read, so all must fit on the
        // screen.
        return texts(((ViewGroup) search.findViewById(R.id.isv_car_info)).getChildAt(0), new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> into) {
        // Pre-order: a view's own text is added before its children's, and visibility is ignored.
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static View find(Object root, String text) {
        // Accepts an Activity or a View; any other type throws ClassCastException.
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        // Matches the whole text exactly, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static ListView list(Activity activity) {
        return list(shown(activity).getView());
    }

    /** The maker, series or model names a car list holds, in order. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Starts after the header views, which adapter positions include. Items of other types add
        // nothing.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CarManufacturer) rows.add(((CarManufacturer) item).getManufNam());
            if (item instanceof CarSeries) rows.add(((CarSeries) item).getSeries_name());
            if (item instanceof CarModel) rows.add(((CarModel) item).getModel_name());
        }
        return rows;
    }

    private static void pick(ListView list, int position) {
        // Passes a null view and id 0, so the list's click handling must work from the position
        // alone.
        list.performItemClick(null, list.getHeaderViewsCount() + position, 0);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper, so work posted by the click runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
