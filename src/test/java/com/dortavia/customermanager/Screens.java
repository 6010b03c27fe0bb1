/*
 * Base for screen tests that start from a home screen already logged in: before each test it logs
 * in as 10001 through the login screen, and after each test it destroys every activity it opened.
 * Every activity goes through open, which resolves the intent's class from the package manager,
 * drives it to resumed with Robolectric and records its controller, so that recreate and the
 * teardown can reach it. next waits for the application's next started intent and opens it, which
 * is how tests follow navigation. The view helpers search trees depth-first, and several idle the
 * main looper because bound click listeners drop a tap until a posted task has run.
 */
package com.dortavia.customermanager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dortavia.customermanager.activity.HomeMainActivity;
import com.dortavia.customermanager.helper.FileManager;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's screens as 10001 opens them from the home after logging in, against the backend stand-in. */
public abstract class Screens extends BackendTest {
    /**
     * Controllers in opening order: recreate takes the last one, closeScreens destroys them all.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();
    HomeMainActivity home;

    /**
     * Before logging in, re-arms ButterKnife's click debouncer: it re-arms from a task posted to the
     * main looper, so a test that ended before that task ran leaves every bound view deaf.
     */
    @Before
    public void logIn() throws Exception {
        // The field is static, so it is set with a null target.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // Granted up front so the storage permission checks of file and photo screens pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An explicit intent to the home. The home starts the login screen, which next() picks up.
        home = (HomeMainActivity) open(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        Activity login = next();
        type(login.findViewById(R.id.lcer_login_mobile_ler), "10001");
        type(login.findViewById(R.id.lcer_login_pw_ler), "123456");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(login::isFinishing);
    }

    @After
    public void closeScreens() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again after the last one
        // A sticky event such as an IntHolder tab choice would otherwise reach the next test's
        // screens.
        EventBus.getDefault().removeAllStickyEvents();
        // Activities are taken down in the order they were opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        Field files = FileManager.class.getDeclaredField("instance"); // its folder was this test's app's
        files.setAccessible(true);
        files.set(null, null);
    }

    /** The hub behind the home entry 进件. */
    Activity hub() throws Exception {
        ViewGroup entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Taps every entry with this exact text; each child of home_entries must be a
            // TextView.
            if ("进件".equals(((TextView) entries.getChildAt(i)).getText().toString())) entries.getChildAt(i).performClick();
        }
        return next();
    }

    /** 准入信息 on the hub. */
    Activity admission() throws Exception {
        Activity hub = hub();
        // This tile on the hub starts the admission screen, followed with next().
        click(hub, R.id.iv_apply_info_customer);
        return next();
    }

    /** Types into the edit field of a labelled row. */
    static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.row_value)).setText(text);
    }

    /**
     * Finds the row in the activity by id, then types into its row_value field.
     */
    static void type(Activity a, int row, String text) {
        type(a.findViewById(row), text);
    }

    /** Lets the previous tap settle first: bound views ignore a tap while one is pending. */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** The value a display-mode row shows. */
    static String text(Activity a, int row) {
        // A row in display mode shows its value in tv_hint rather than in an edit field.
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_hint)).getText().toString();
    }

    /** Taps the row, waits for its picker and confirms the given first-wheel position (others stay first). */
    static void pick(Activity a, int row, int position) throws Exception {
        click(a, row);
        // Waits until the newest dialog is showing a NumberPicker.
        waitFor(() -> picker() != null);
        Dialog dialog = picker();
        NumberPicker first = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // Only the first wheel found depth-first is set.
        first.setValue(position);
        // Confirms with the first Button found depth-first in the dialog.
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
    }

    private static Dialog picker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the newest dialog is both showing and holds a NumberPicker, so an older or
        // unrelated dialog keeps the wait going.
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), NumberPicker.class) != null ? d : null;
    }

    /** The add tile of the photo row (or photo grid), 从相册选择, and the gallery answering with a picture. */
    static void fromGallery(Activity a, int row) throws Exception {
        Thread.sleep(850);
        View photos = a.findViewById(row);
        // The row id may name the grid itself or a row that holds grid_img_content.
        GridView grid = photos instanceof GridView ? (GridView) photos : photos.findViewById(R.id.grid_img_content);
        // The add tile is the adapter's last position.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_btn).performClick();
        // The photo button must have started an ACTION_PICK for a result. The answer is RESULT_OK
        // with a file Uri to a new temp photo.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo()))));
    }

    static <T extends View> T find(View view, Class<T> type) {
        // The root itself is checked first; the result is the first match depth-first, or null.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static Fragment page(Fragment pager, int position) {
        // FragmentPagerAdapter's tag for the page at this position. It is null until that page has
        // been created.
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_progress_pager + ":" + position);
    }

    static ListView list(View view) {
        return find(view, ListView.class);
    }

    static String photo() throws Exception {
        // Three bytes of content in a temp .jpg, deleted when the JVM exits; enough for a file to
        // exist and be uploaded.
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    static Fragment shown(Activity activity) {
        // Screens opened through next() show their content fragment under the tag
        // "parentfragment".
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("parentfragment");
    }

    Activity next() throws Exception {
        // peek does the waiting; getNextStartedActivity then takes the intent off the queue, so
        // the same intent is not opened twice.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    Activity open(Intent intent) throws Exception {
        // resolveActivity with no flags gives the target component. asSubclass fails unless the
        // class is an Activity.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Submits while the sign-in is stale, so the server refuses the first upload batch, then again signed in. */
    void submitAfterARefusedBatch(View submit) throws Exception {
        // Keeps the real token so it can be put back after the refused attempt.
        String token = PrefsUtils.getString(home, "Authorization");
        PrefsUtils.putString(home, "Authorization", "Bearer stale");
        shadowOf(Looper.getMainLooper()).idle(); // taps closer than a frame are dropped
        submit.performClick();
        // The first submit is answered with the sign-in-expired toast; the second runs with the
        // real token back in place.
        waitFor(() -> ShadowToast.showedToast("登录已失效，请重新登录"));
        PrefsUtils.putString(home, "Authorization", token);
        submit.performClick();
    }

    /** The last opened screen as the system recreates it, e.g. after a rotation. */
    Activity recreate() {
        // Throws IndexOutOfBoundsException when nothing has been opened. The controller stays in
        // opened, so teardown still reaches the recreated instance.
        ActivityController<?> c = opened.get(opened.size() - 1);
        c.recreate();
        return c.get();
    }
}
