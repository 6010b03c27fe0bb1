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

import com.dortavia.customermanager.activity.HomeMainActivity;
import com.dortavia.customermanager.helper.FileManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's screens as 10001 opens them from the home after logging in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    static BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    HomeMainActivity home;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Before logging in, re-arms ButterKnife's click debouncer: it re-arms from a task posted to the
     * main looper, so a test that ended before that task ran leaves every bound view deaf.
     */
    @Before
    public void logIn() throws Exception {
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        home = (HomeMainActivity) open(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        Activity login = next();
        type(login.findViewById(R.id.lcer_login_mobile_ler), "10001");
        type(login.findViewById(R.id.lcer_login_pw_ler), "123456");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(login::isFinishing);
    }

    @After
    public void closeScreens() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // FileManager keeps the folder of the test that made it; the next test gets its own.
        Field instance = FileManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Types into the edit field of a labelled row. */
    static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.row_value)).setText(text);
    }

    static Fragment page(Fragment pager, int position) {
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_progress_pager + ":" + position);
    }

    static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static String photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("parentfragment");
    }

    Activity next() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    Activity open(Intent intent) throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        opened.add(c);
        return c.get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
