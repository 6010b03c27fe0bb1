package com.dortavia.customermanager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dortavia.customermanager.activity.HomeMainActivity;
import com.dortavia.customermanager.helper.FileManager;
import com.dortavia.dortavia_lib.lib.common.NetUtils;
import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hub of the home entry 进件 and its channel admission (准入信息), after logging in as 10001: the coach form through its
 * pickers, gallery photos and submit (after a failed upload every photo goes again), and the checks that stop a submit
 * before anything is sent; the hub's register page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdmissionTest {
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = (HomeMainActivity) open(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        Activity login = next();
        type(login, R.id.lcer_login_mobile_ler, "10001");
        type(login, R.id.lcer_login_pw_ler, "123456");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(login::isFinishing);
    }

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // FileManager keeps the folder of the test that made it; the next test gets its own.
        Field instance = FileManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void coachAdmissionIsStoredWithItsGalleryPhotos() throws Exception {
        Activity form = admission();
        type(form, R.id.ler_item_coach_name, "陈志强");
        type(form, R.id.ler_item_coach_school_name, "阳光驾校");
        type(form, R.id.ler_item_coach_app_name, "阳光学车");
        type(form, R.id.ler_item_coach_phone, "13912345678");
        type(form, R.id.ler_item_coach_id_number, "440104199001011234");
        type(form, R.id.ler_item_coach_address_detail, "越秀路1号");
        ((EditText) form.findViewById(R.id.ler_item_coach_apply_msg)).setText("新教练");
        pick(form, R.id.ler_item_coach_company, 1);
        pick(form, R.id.ler_item_coach_address, 0);
        pick(form, R.id.ler_item_coach_school_address, 0);
        assertEquals("广东省 广州市 越秀区", text(form, R.id.ler_item_coach_address));
        int[] rows = {R.id.img_lly_apply_detail_driver_license, R.id.img_lly_apply_detail_driving_license,
                R.id.img_lly_apply_detail_school_price, R.id.img_lly_apply_detail_car_people_pic};
        for (int row : rows) fromGallery(form, row);

        click(form, R.id.btn_login_submit);
        NetUtils.setBaseUrl("http://127.0.0.1:" + closedPort());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        NetUtils.setBaseUrl(server.baseUrl());
        assertEquals(0, server.uploads.uploads("800101-800-11").size());
        click(form, R.id.btn_login_submit);
        waitFor(form::isFinishing);
        assertEquals("准入成功", ShadowToast.getTextOfLatestToast());
        JsonObject dealer = server.channels.dealers().get(0);
        assertEquals("阳光驾校", dealer.get("dealerName").getAsString());
        assertEquals("长沙顺达驾培服务有限公司", dealer.get("channelOfCompany").getAsString());
        assertEquals("440104", dealer.get("dealerAreaCode").getAsString());
        assertEquals("05", dealer.get("channelType").getAsString());
        for (String code : new String[]{"800101", "800102", "800103", "800104"}) {
            assertEquals(1, server.uploads.uploads(code + "-800-11").size());
        }
    }

    @Test
    public void hubOpensTheRegisterPageAndTheFormStopsOnAnEmptyRowOrMissingPhoto() throws Exception {
        Activity hub = hub();
        click(hub, R.id.iv_apply_info_account);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://m.carloan.example/weixin/index.html#user/personal/register/chedai", page.getDataString());
        click(hub, R.id.iv_apply_info_customer);
        Activity form = next();
        int dealers = server.channels.dealers().size();
        click(form, R.id.btn_login_submit);
        assertEquals("请输入教练姓名", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.ler_apply_detail_source_type, 0);
        type(form, R.id.ler_item_school_channel_name, "顺达驾校");
        pick(form, R.id.ler_item_school_channel_money_type, 0);
        pick(form, R.id.ler_item_school_pay_money_type, 0);
        type(form, R.id.ler_item_school_app_name, "顺达");
        pick(form, R.id.ler_item_school_company, 0);
        type(form, R.id.ler_item_school_legal, "王顺达");
        type(form, R.id.ler_item_school_channel_account, "shunda");
        type(form, R.id.ler_item_school_sms_phone, "13712345678");
        pick(form, R.id.ler_item_school_channel_source, 0);
        ((EditText) form.findViewById(R.id.et_item_school_apply_msg)).setText("驾校渠道");
        click(form, R.id.btn_login_submit);
        assertEquals("请录入影像信息", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dealers, server.channels.dealers().size());
    }

    /** The hub behind the home entry 进件. */
    private Activity hub() throws Exception {
        ViewGroup entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("进件".equals(((TextView) entries.getChildAt(i)).getText().toString())) entries.getChildAt(i).performClick();
        }
        return next();
    }

    /** 准入信息 on the hub. */
    private Activity admission() throws Exception {
        Activity hub = hub();
        click(hub, R.id.iv_apply_info_customer);
        return next();
    }

    /** Taps the row, waits for its picker and confirms the given first-wheel position (others stay first). */
    private static void pick(Activity a, int row, int position) throws Exception {
        click(a, row);
        waitFor(() -> picker() != null);
        Dialog dialog = picker();
        NumberPicker first = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        first.setValue(position);
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
    }

    private static Dialog picker() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), NumberPicker.class) != null ? d : null;
    }

    /** The add tile of the photo row, 从相册选择, and the gallery answering with a picture. */
    private static void fromGallery(Activity a, int row) throws Exception {
        Thread.sleep(850);
        GridView grid = a.findViewById(row).findViewById(R.id.grid_img_content);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_btn).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        File picture = File.createTempFile("gallery", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static int closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the previous tap settle first: bound views ignore a tap while one is pending. */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int row, String text) {
        ((EditText) a.findViewById(row).findViewById(R.id.row_value)).setText(text);
    }

    private static String text(Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_hint)).getText().toString();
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
