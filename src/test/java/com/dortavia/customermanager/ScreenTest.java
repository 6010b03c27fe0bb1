package com.dortavia.customermanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dortavia.customermanager.helper.FileManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens driven as a user would, against the backend stand-in started in this JVM: opens the
 * screens the app starts, clicks, types and waits for the replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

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
     * ButterKnife's click debouncer re-arms from a task posted to the main looper; a test that ends
     * before that task runs leaves every bound view deaf in the tests that follow.
     */
    @Before
    public void rearmClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // FileManager keeps the folder of the test that made it; the next test gets its own.
        Field instance = FileManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The next started screen that shows the given fragment (others, such as the login, are skipped). */
    protected FragmentActivity next(Class<?> fragment) throws Exception {
        Intent intent;
        do {
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            intent = shadowOf(app()).getNextStartedActivity();
        } while (!fragment.getName().equals(intent.getStringExtra("name")));
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        String name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup();
        opened.add(c);
        return c.get();
    }

    protected static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag("parentfragment");
    }

    /** The first list in the view's tree. */
    protected static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Types into a form row (its row_value field). */
    protected static void type(View parent, int row, String text) {
        ((EditText) parent.findViewById(row).findViewById(R.id.row_value)).setText(text);
    }

    protected static void type(Activity a, int row, String text) {
        type(a.getWindow().getDecorView(), row, text);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks and lets the main thread run what the click posted (the click debouncer re-arms there). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
