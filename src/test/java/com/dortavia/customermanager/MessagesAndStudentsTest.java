/*
 * Covers the messages screen and the unarchived-students screen, each opened from a home entry
 * after Screens has logged in. Each screen is a pager: messages show unread at position 0 and read
 * at 1, students show the contract tab at 0 and other documents at 1. rows() reads the adapter's
 * model objects rather than views, so it sees every loaded item. Detail screens get photos through
 * onPhotoTaken and are submitted once with a stale sign-in and once again signed in, after which
 * the server's uploads are counted per key. A sticky IntHolder posted before a screen opens
 * chooses its tab, and Screens clears sticky events after each test.
 */
package com.dortavia.customermanager;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavia.customermanager.dialog.CaseDialog;
import com.dortavia.customermanager.fragment.apply.unfiledetail.UnfileOtherDetailFragment;
import com.dortavia.customermanager.fragment.apply.unfiledetail.UnfileStudentDetailFragment;
import com.dortavia.customermanager.fragment.basefragment.HP_TakePhotoFragment;
import com.dortavia.customermanager.model.IntHolder;
import com.dortavia.customermanager.model.MessageInfo;
import com.dortavia.customermanager.model.UnfileInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My messages (unread / read) and unarchived students (search, contract and other documents upload), opened from
 * the home entries after logging in as 10001, against the backend stand-in.
 */
public class MessagesAndStudentsTest extends Screens {

    @Test
    public void readingAnUnreadMessageMovesItToTheReadPage() throws Exception {
        Fragment messages = entry("我的消息");
        ListView unread = list(page(messages, 0));
        // Two unread and one read message to start with.
        waitFor(() -> rows(unread).equals(Arrays.asList("审批通过", "渠道准入通过")));
        messages.getView().findViewById(R.id.tv_source_detail_title_history).performClick();
        ListView read = list(page(messages, 1));
        waitFor(() -> rows(read).equals(Arrays.asList("放款通知")));
        TextView content = row(unread, 0).findViewById(R.id.tv_item_msg_content);
        assertTrue(content.getText().toString().startsWith("学员郑浩的分期申请已审批通过"));
        // Phone numbers in the message body are turned into tel: URLSpans, so the first link
        // carries the number found in the text.
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals("tel:13611110007", links[0].getURL());
        content.performClick();
        // The row is bound again from the adapter and shows 20 max lines, so the expanded state
        // lives in the adapter's data, not in the tapped view.
        assertEquals(20, ((TextView) row(unread, 0).findViewById(R.id.tv_item_msg_content)).getMaxLines());
        // Reading the message moves it to the read page ahead of the older one: the read page goes
        // from one title to two.
        waitFor(() -> rows(read).equals(Arrays.asList("审批通过", "放款通知")));
        content = row(read, 1).findViewById(R.id.tv_item_msg_content);
        links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        // Row 1 is now the older message; its link confirms each row keeps its own number after
        // the list changes.
        assertEquals("tel:13611110003", links[0].getURL());
    }

    @Test
    public void messageAndStudentPagesKeepTheirListsWhenRecreated() throws Exception {
        entry("我的消息");
        // After the messages screen is recreated, its read page must still fill, and without any
        // unread title mixed in.
        Fragment messages = shown(recreate());
        messages.getView().findViewById(R.id.tv_source_detail_title_history).performClick();
        ListView read = list(page(messages, 1));
        waitFor(() -> rows(read).contains("放款通知"));
        assertFalse(rows(read).contains("渠道准入通过"));
        EventBus.getDefault().postSticky(new IntHolder(0)); // the contract tab
        entry("未归档学员");
        // The recreated students screen must come back on the contract tab with only that tab's
        // students.
        ListView contracts = list(page(shown(recreate()), 0));
        waitFor(() -> rows(contracts).contains("赵磊"));
        assertFalse(rows(contracts).contains("郑浩"));
    }

    @Test
    public void uploadedContractTakesTheStudentOffTheContractTab() throws Exception {
        // Sticky, so the screen receives it when it registers, even though the post comes before
        // the screen exists.
        EventBus.getDefault().postSticky(new IntHolder(0)); // asks for the contract tab before the pager is built
        Fragment students = entry("未归档学员");
        ListView contracts = list(page(students, 0));
        waitFor(() -> rows(contracts).equals(Arrays.asList("赵磊", "刘芳")));
        assertEquals(0, ((ViewPager) students.getView().findViewById(R.id.vp_progress_pager)).getCurrentItem());
        // type finds the search row inside the list view's tree, so the search belongs to this
        // page.
        type(contracts.findViewById(R.id.lcer_common_search), "刘芳");
        contracts.findViewById(R.id.btn_common_search).performClick();
        waitFor(() -> rows(contracts).equals(Arrays.asList("刘芳")));
        // Tapping a row's note opens the detail screen as a new activity, picked up by next().
        row(contracts, 0).findViewById(R.id.tv_item_my_unfile_note).performClick();
        UnfileStudentDetailFragment detail = (UnfileStudentDetailFragment) shown(next());
        detail.onPhotoTaken(null, photo(), UnfileStudentDetailFragment.idCardKey);

        // the first batch is refused; its file must still go with the next submit
        submitAfterARefusedBatch(detail.getView().findViewById(R.id.btn_login_submit));
        waitFor(detail.getActivity()::isFinishing);
        // One upload recorded under this key after the two submits.
        assertEquals(1, server.uploads.uploads("500108-500-11").size());
        // The archived student leaves the contract tab once the list reloads.
        waitFor(() -> rows(contracts).isEmpty());
    }

    @Test
    public void otherDocumentsAreRefusedWhileASlotIsEmpty() throws Exception {
        ListView others = list(page(entry("未归档学员"), 1));
        waitFor(() -> rows(others).equals(Arrays.asList("郑浩")));
        row(others, 0).findViewById(R.id.tv_item_my_unfile_note).performClick();
        HP_TakePhotoFragment detail = (HP_TakePhotoFragment) shown(next());
        detail.onPhotoTaken(null, photo(), UnfileOtherDetailFragment.idCardKey);
        detail.getView().findViewById(R.id.btn_login_submit).performClick();
        // With one slot empty the submit stops locally: a toast names the empty slot and nothing
        // reaches the server.
        assertTrue(ShadowToast.showedToast("学员驾驶考试预约截图不能为空"));
        assertEquals(0, server.uploads.uploads("500108-500-21").size());
        detail.getView().findViewById(R.id.img_lly_unfile_student_driving_test).findViewById(R.id.row_label1).performClick();
        // The slot's label opens a CaseDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CaseDialog);

        // the first batch is refused; its files must still go with the next submit
        detail.onPhotoTaken(null, photo(), UnfileOtherDetailFragment.driverLicenseKey);
        submitAfterARefusedBatch(detail.getView().findViewById(R.id.btn_login_submit));
        waitFor(detail.getActivity()::isFinishing);
        assertEquals(1, server.uploads.uploads("500108-500-21").size());
        assertEquals(1, server.uploads.uploads("500108-500-31").size());
    }

    private Fragment entry(String text) throws Exception {
        ViewGroup entries = home.findViewById(R.id.home_entries);
        // Taps every entry whose text matches, then follows the activity it starts and returns the
        // fragment that activity shows. Every child of home_entries is cast to TextView.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (text.equals(((TextView) entries.getChildAt(i)).getText().toString())) entries.getChildAt(i).performClick();
        }
        return shown(next());
    }

    private static ListView list(Fragment page) {
        return list(page.getView());
    }

    /** The message titles or student names the list holds, in order. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Header and footer entries are neither model type, so the instanceof checks leave
            // them out.
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MessageInfo) rows.add(((MessageInfo) item).getApproveResult());
            if (item instanceof UnfileInfo) rows.add(((UnfileInfo) item).getName());
        }
        return rows;
    }

    /** The bound view of a row (headers skipped). */
    private static View row(ListView list, int position) {
        // Adds the header count so position 0 is the first data row; a null convertView makes the
        // adapter bind a fresh view.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }
}
