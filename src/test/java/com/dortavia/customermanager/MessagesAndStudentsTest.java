package com.dortavia.customermanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavia.customermanager.activity.HomeMainActivity;
import com.dortavia.customermanager.fragment.apply.unfiledetail.UnfileOtherDetailFragment;
import com.dortavia.customermanager.fragment.apply.unfiledetail.UnfileStudentDetailFragment;
import com.dortavia.customermanager.fragment.basefragment.HP_TakePhotoFragment;
import com.dortavia.customermanager.model.IntHolder;
import com.dortavia.customermanager.model2.MessageInfo;
import com.dortavia.customermanager.model2.UnfileInfo;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My messages (unread / read) and unarchived students (search, contract and other documents upload), opened from
 * the home entries after logging in as 10001, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndStudentsTest {
    private static BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private HomeMainActivity home;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        home = (HomeMainActivity) open(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        Activity login = next();
        ((EditText) login.findViewById(R.id.lcer_login_mobile_ler).findViewById(R.id.row_value)).setText("10001");
        ((EditText) login.findViewById(R.id.lcer_login_pw_ler).findViewById(R.id.row_value)).setText("123456");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(login::isFinishing);
    }

    @After
    public void closeScreens() {
        EventBus.getDefault().removeAllStickyEvents();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void readingAnUnreadMessageMovesItToTheReadPage() throws Exception {
        Fragment messages = entry("我的消息");
        ListView unread = list(page(messages, 0));
        waitFor(() -> rows(unread).equals(Arrays.asList("审批通过", "渠道准入通过")));
        messages.getView().findViewById(R.id.tv_source_detail_title_history).performClick();
        ListView read = list(page(messages, 1));
        waitFor(() -> rows(read).equals(Arrays.asList("放款通知")));
        TextView content = row(unread, 0).findViewById(R.id.tv_item_msg_content);
        assertTrue(content.getText().toString().startsWith("学员郑浩的分期申请已审批通过"));
        content.performClick();
        assertEquals(20, ((TextView) row(unread, 0).findViewById(R.id.tv_item_msg_content)).getMaxLines());
        waitFor(() -> rows(read).equals(Arrays.asList("审批通过", "放款通知")));
    }

    @Test
    public void uploadedContractTakesTheStudentOffTheContractTab() throws Exception {
        EventBus.getDefault().postSticky(new IntHolder(0));
        Fragment students = entry("未归档学员");
        ListView contracts = list(page(students, 0));
        waitFor(() -> rows(contracts).equals(Arrays.asList("赵磊", "刘芳")));
        ((EditText) contracts.findViewById(R.id.lcer_common_search).findViewById(R.id.row_value)).setText("刘芳");
        contracts.findViewById(R.id.btn_common_search).performClick();
        waitFor(() -> rows(contracts).equals(Arrays.asList("刘芳")));
        row(contracts, 0).findViewById(R.id.tv_item_my_unfile_note).performClick();
        UnfileStudentDetailFragment detail = (UnfileStudentDetailFragment) shown(next());
        detail.onPhotoTaken(null, photo(), UnfileStudentDetailFragment.idCardKey);

        String token = PrefsUtils.getString2(home, "Authorization");
        PrefsUtils.putString2(home, "Authorization", "Bearer stale");
        detail.getView().findViewById(R.id.btn_login_submit).performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        PrefsUtils.putString2(home, "Authorization", token);
        detail.getView().findViewById(R.id.btn_login_submit).performClick();
        waitFor(detail.getActivity()::isFinishing);
        assertEquals(1, server.uploads.uploads("500108-500-11").size());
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
        assertEquals("学员驾驶考试预约截图不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.uploads.uploads("500108-500-21").size());
    }

    private Fragment entry(String text) throws Exception {
        ViewGroup entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (text.equals(((TextView) entries.getChildAt(i)).getText().toString())) entries.getChildAt(i).performClick();
        }
        return shown(next());
    }

    private static Fragment page(Fragment pager, int position) {
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_progress_pager + ":" + position);
    }

    private static ListView list(Fragment page) {
        return list(page.getView());
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The message titles or student names the list holds, in order. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MessageInfo) rows.add(((MessageInfo) item).getApproveResult());
            if (item instanceof UnfileInfo) rows.add(((UnfileInfo) item).getName());
        }
        return rows;
    }

    /** The bound view of a row (headers skipped). */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private static String photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    private static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("parentfragment");
    }

    private Activity next() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private Activity open(Intent intent) throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
