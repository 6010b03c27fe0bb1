/*
 * Robolectric tests drive the channel search and supplementary-data screens from the hub. They
 * check list rows, detail pages and history against the `server` object inherited from `Screens`.
 * `coach()` admits one coach through the admission form on first use and caches the server's first
 * dealer record in a static field, so later tests reuse that record and may change it in place.
 * Lists are read through `rows()`, which takes the first text line of each data row between
 * headers and footers. Searches run through `search()`, which types a keyword and presses the
 * search button.
 */
package com.dortavia.customermanager;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavia.customermanager.fragment.apply.supplyinfodetail.SupplyInfoDetailMsgFragment;
import com.dortavia.customermanager.fragment.apply.supplyinfodetail.SupplyInfoHistoryListFragment;
import com.dortavia.customermanager.model.IntHolder;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Channel search (渠道查询) and supplementary data (预准入补档) for a coach admitted by 10001, against the backend
 * stand-in.
 */
public class ChannelSearchTest extends Screens {

    /**
     * Static, so once `coach()` has set it, every later test in the class gets the same record and
     * sees any edits made to it, such as the approval set in the supplementary test.
     */
    private static JsonObject coach;

    /** The coach 李星 of 星光驾校, admitted once through the admission form without account and bank card. */
    private JsonObject coach() throws Exception {
        // Later calls return the cached record without touching any screen, so the admission form
        // is only filled once per class.
        if (coach != null) return coach;
        // Only the text rows are typed; the account and bank-card rows stay empty, which leaves
        // them for the supplementary-data test to fill.
        Activity form = admission();
        type(form, R.id.ler_item_coach_name, "李星");
        type(form, R.id.ler_item_coach_school_name, "星光驾校");
        type(form, R.id.ler_item_coach_app_name, "星光李星");
        type(form, R.id.ler_item_coach_phone, "13712345678");
        type(form, R.id.ler_item_coach_id_number, "440104199202021234");
        type(form, R.id.ler_item_coach_address_detail, "星光路2号");
        ((EditText) form.findViewById(R.id.ler_item_coach_apply_msg)).setText("新教练");
        // Each picker row takes its first choice.
        for (int row : new int[]{R.id.ler_item_coach_company, R.id.ler_item_coach_address, R.id.ler_item_coach_school_address}) {
            pick(form, row, 0);
        }
        // A gallery photo goes into each of the four image slots before submitting.
        for (int row : new int[]{R.id.img_lly_apply_detail_driver_license, R.id.img_lly_apply_detail_driving_license,
                R.id.img_lly_apply_detail_school_price, R.id.img_lly_apply_detail_car_people_pic}) fromGallery(form, row);
        click(form, R.id.btn_login_submit);
        // The form only finishes after its submission is handled, so waiting here ensures the new
        // dealer exists before the server is read.
        waitFor(form::isFinishing);
        // Takes the server's first dealer as the admitted coach; the assignment both caches the
        // record and returns it.
        return coach = server.channels.dealers().get(0);
    }

    @Test
    public void anAdmittedCoachIsFoundByNameAndCodeWithItsDetailAndHistory() throws Exception {
        // The invitation code serves both as a search keyword and as the code the detail page must
        // show.
        String code = coach().get("invitationCode").getAsString();
        Fragment search = fromHub(R.id.iv_apply_info_loan);
        // The search fragment must stay registered on the default EventBus, so that a sticky
        // `IntHolder` can select its tab.
        assertTrue(EventBus.getDefault().isRegistered(search)); // its sticky tab subscriber
        // Page 0 of the search fragment is the list of all channels.
        ListView all = list(page(search, 0).getView());
        waitFor(() -> rows(all).contains("APP展示名：星光李星"));
        search(all, "星光");
        waitFor(() -> rows(all).equals(Arrays.asList("APP展示名：星光李星")));
        search(all, "无此渠道");
        // A keyword with no match empties the data rows but keeps one footer, so `rows()` returns
        // an empty list.
        waitFor(() -> rows(all).isEmpty() && all.getFooterViewsCount() == 1);
        search(all, code);
        waitFor(() -> rows(all).equals(Arrays.asList("APP展示名：星光李星")));

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the login screens
        // The screens started before this point were drained above. Position 0 is a header, so
        // tapping it must start nothing; position 1 is the first data row and opens the detail
        // screen.
        all.performItemClick(all.getChildAt(0), 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        all.performItemClick(null, 1, 0);
        Fragment detail = shown(next());
        assertEquals("教练详情", ((TextView) detail.getView().findViewById(R.id.title_text)).getText().toString());
        View form = page(detail, 0).getView();
        // Name, code, pay type and status are joined with spaces so one assertion covers all four.
        // Because the expected string ends in a space, the status row's own text must end with
        // one.
        assertEquals("李星 " + code + " 受托支付 审批中 ", value(form, R.id.ler_item_coach_name) + " " + value(form, R.id.ler_item_coach_code)
                + " " + value(form, R.id.ler_item_coach_pay_type) + " " + value(form, R.id.ler_item_school_status));
        // Page 1 holds the history, whose rows load only after the history title is tapped.
        ListView history = list(page(detail, 1).getView());
        detail.getView().findViewById(R.id.tv_source_detail_title_history).performClick();
        waitFor(() -> rows(history).contains("节点名称：准入申请"));
    }

    @Test
    public void channelPagesKeepTheirChannelWhenRecreated() throws Exception {
        // `recreate()` rebuilds the screen just shown, to check that the page keeps its channel
        // filter across recreation.
        fromHub(R.id.iv_apply_add_info);
        ListView approved = list(page(shown(recreate()), 0).getView());
        waitFor(() -> rows(approved).contains("APP展示名：阳光驾校张教练"));
        // This dealer must stay out of the recreated list, which shows that the filter survived.
        assertFalse(rows(approved).contains("APP展示名：顺达驾校"));
        approved.performItemClick(null, rows(approved).indexOf("APP展示名：阳光驾校张教练"), 0);
        next();
        Fragment supply = shown(recreate());
        ListView steps = list(page(supply, 1).getView());
        supply.getView().findViewById(R.id.tv_source_detail_title_history).performClick();
        waitFor(() -> rows(steps).contains("节点名称：准入申请"));
        // Submitting without ID photos must stop at the validation toast, so the recreated form
        // still validates.
        page(supply, 0).getView().findViewById(R.id.btn_login_submit).performClick();
        assertTrue(ShadowToast.showedToast("身份证影像需要正反面"));

        fromHub(R.id.iv_apply_info_loan);
        // Posted sticky, so the fragment receives it when it registers. Value 3 selects the coach
        // tab, which matches page 3 read on the next line.
        EventBus.getDefault().postSticky(new IntHolder(3)); // the 教练 tab
        ListView coaches = list(page(shown(recreate()), 3).getView());
        waitFor(() -> rows(coaches).contains("APP展示名：阳光驾校张教练"));
        assertFalse(rows(coaches).contains("APP展示名：顺达驾校"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the login screens
        // The screens started earlier were drained above, so `next()` returns the detail screen
        // that this click starts.
        coaches.performItemClick(null, rows(coaches).indexOf("APP展示名：阳光驾校张教练"), 0);
        next();
        Fragment detail = shown(recreate());
        // After recreation, the detail page still shows the clicked coach's code.
        assertEquals("A1B2C3", value(page(detail, 0).getView(), R.id.ler_item_coach_code));
        ListView history = list(page(detail, 1).getView());
        detail.getView().findViewById(R.id.tv_source_detail_title_history).performClick();
        waitFor(() -> rows(history).contains("节点名称：准入申请"));
    }

    @Test
    public void supplementaryDataOfAnApprovedCoachUpdatesItAndAddsToItsHistory() throws Exception {
        JsonObject coach = coach();
        // Changes the cached server record in place. The supplementary list below is expected to
        // include this coach only after this change.
        coach.addProperty("approveResult", "审批通过"); // the back office approves it
        ListView coaches = list(page(fromHub(R.id.iv_apply_add_info), 0).getView());
        // The order is checked exactly: the newly admitted coach first, then the existing one.
        waitFor(() -> rows(coaches).equals(Arrays.asList("APP展示名：星光李星", "APP展示名：阳光驾校张教练")));
        coaches.performItemClick(null, 0, 0);
        Fragment detail = shown(next());
        detail.getView().findViewById(R.id.tv_source_detail_title_history).performClick();
        // Tapping the history title must switch the pager to page 1.
        assertEquals(1, ((ViewPager) detail.getView().findViewById(R.id.vp_progress_pager)).getCurrentItem());
        assertTrue(page(detail, 1) instanceof SupplyInfoHistoryListFragment);

        SupplyInfoDetailMsgFragment form = (SupplyInfoDetailMsgFragment) page(detail, 0);
        type(form.getView().findViewById(R.id.ler_item_coach_planet_account), "xk001");
        type(form.getView().findViewById(R.id.ler_item_coach_planet_card), "6222021234567890");
        // Runs pending main-thread work so that the next tap is not dropped as too close to the
        // previous one.
        shadowOf(Looper.getMainLooper()).idle(); // taps closer than a frame are dropped
        form.getView().findViewById(R.id.btn_login_submit).performClick();
        assertTrue(ShadowToast.showedToast("身份证影像需要正反面"));
        // The ID-card slot is filled twice, once for each side, as the earlier toast requires.
        String[] slots = {SupplyInfoDetailMsgFragment.idCardKey, SupplyInfoDetailMsgFragment.idCardKey,
                SupplyInfoDetailMsgFragment.schoolRelationshipKey, SupplyInfoDetailMsgFragment.bankCardKey};
        for (String slot : slots) form.onPhotoTaken(null, photo(), slot);
        // the first batch is refused; its files must still go with the next submit
        submitAfterARefusedBatch(form.getView().findViewById(R.id.btn_login_submit));
        waitFor(detail.getActivity()::isFinishing);
        assertTrue(ShadowToast.showedToast("资料补录成功"));
        // The account and card typed on the form end up in `dealerIdNo` and `bankCardNo` of the
        // server record. The test holds that record by reference, so it sees the change.
        assertEquals("xk001 6222021234567890", coach.get("dealerIdNo").getAsString() + " " + coach.get("bankCardNo").getAsString());
        // Exactly one upload is recorded for this code, even though the submit went through a
        // refused batch first.
        assertEquals(1, server.uploads.uploads("800105-800-22").size());
        // The newest history step, at index 0, must belong to this dealer and name the
        // supplementary node.
        JsonObject step = server.channels.history().get(0);
        assertEquals(coach.get("dealerId"), step.get("dealerId"));
        assertEquals("资料补录", step.get("nodeName").getAsString());
    }

    /** 渠道查询 or 预准入补档 on the hub. */
    private Fragment fromHub(int button) throws Exception {
        // Returns the fragment shown by the screen that the hub button starts.
        click(hub(), button);
        return shown(next());
    }

    private static void search(ListView list, String keyword) {
        // Both views are found inside the list view itself, so the search row is one of its
        // children.
        type(list.findViewById(R.id.lcer_common_search), keyword);
        list.findViewById(R.id.btn_common_search).performClick();
    }

    private static String value(View form, int row) {
        // The row's text is the value the detail form displays for that field.
        return ((LabelEditRowLoan) form.findViewById(row)).getText().toString();
    }

    /** The first line each row shows: the APP name of a channel, the node of a history step. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Skips header and footer positions. For example, with 1 header, 3 adapter items and 1
        // footer, only position 1 is read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // Builds a fresh view from the adapter instead of reading on-screen children, so rows
            // outside the visible area are counted too.
            View row = list.getAdapter().getView(i, null, list);
            TextView first = row.findViewById(R.id.tv_loan_list_item_type);
            // Channel rows carry `tv_loan_list_item_type`; history rows lack it and fall back to
            // the node-name view.
            rows.add((first != null ? first : (TextView) row.findViewById(R.id.tv_source_detail_list_item_node_name)).getText().toString());
        }
        return rows;
    }
}
