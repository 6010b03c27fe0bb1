/*
 * Checks the home screen's update flow against the BackendTest server, whose update endpoint
 * serves a latest and a minimum version set relative to the installed versionCode. Each test
 * clears the FileManager singleton, opens HomeMainActivity and polls the main looper with waitFor
 * until an UpdateDialog appears. The forced test first follows the external download link, then
 * stops the server so an in-app download fails, and restarts it on the same port so a retry
 * completes. It checks the saved length and, after a later release, the APK contents. The optional
 * test cancels the dialog and then runs the manual check from the home entries.
 */
package com.dortavia.customermanager.update;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavia.customermanager.BackendTest;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.activity.HomeMainActivity;
import com.dortavia.customermanager.dialog.UpdateDialog;
import com.dortavia.customermanager.helper.FileManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the home checks for an update on start and by hand; an optional update closes, the forced one downloads the APK. */
public class UpdateCheckTest extends BackendTest {
    /** FileManager keeps the files folder of the first test that made it; each test has its own. */
    @Before
    public void forgetFileManager() throws Exception {
        Field instance = FileManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Reflection clears the static field so getInstance builds a new FileManager against this
        // test's application.
        instance.set(null, null);
    }

    @Test
    public void forcedUpdateDownloadsAndCompletesAfterAFailedDownload() throws Exception {
        // Both served versions lie one above the installed one, so the installed version is below
        // the minimum and the dialog offers only the forced path.
        server.update.setVersions(installed() + 1, installed() + 1);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeMainActivity home = openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("v " + (installed() + 1), ((TextView) update.findViewById(R.id.update_version_tv)).getText().toString());
        update.findViewById(R.id.update_sure_btn).performClick();
        // The confirm button opens the backend's APK URL as an external activity instead of
        // downloading inside the app.
        assertEquals(server.baseUrl() + "/download/customermanager.apk", shadowOf(home).getNextStartedActivity().getDataString());

        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        server.stop();
        // With the server stopped this download must fail and show the failure toast.
        download(update);
        waitFor(() -> ShadowToast.showedToast("应用下载失败。请重新下载"));
        server = BackendServer.start(port);
        download(update);
        // The retry against the restarted server must end in an installer intent.
        waitForInstaller();
        File apk = FileManager.getInstance(home).getFile("yrph-coach.apk");
        // The expected length is stored under the file name plus the version code, so version 7
        // would be read from the key "yrph-coach.apk7"; it matching the file's length shows a
        // complete download.
        int length = app().getSharedPreferences("download_info", 0).getInt("yrph-coach.apk" + (installed() + 1), 0);
        assertTrue(length > 0);
        assertEquals(length, apk.length());

        // a later release: its package is downloaded, not the one of the same size left by this update
        server.update.setVersions(installed() + 2, installed() + 2);
        openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        download(ShadowDialog.getLatestDialog());
        waitForInstaller();
        // Reading version.txt inside the APK proves the file now holds the newer package, not the
        // leftover of the same size.
        try (ZipFile zip = new ZipFile(apk)) {
            String version = new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), "UTF-8");
            assertEquals("versionCode=" + (installed() + 2) + "\n", version);
        }
    }

    @Test
    public void optionalUpdateClosesAndOnTheNewestOnlyTheManualCheckSaysSo() throws Exception {
        server.update.setVersions(2, 1); // the seed data: the installed version 1 is still supported
        HomeMainActivity home = openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        // Cancelling an optional update only closes the dialog; the home activity keeps running.
        update.findViewById(R.id.update_cancel_btn).performClick();
        assertFalse(update.isShowing());
        assertFalse(home.isFinishing());

        // Served versions equal to the installed one mean no update, so only the manual check may
        // speak.
        server.update.setVersions(installed(), installed());
        Thread.sleep(2100);
        ViewGroup entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // The entry is found by its label, and every child of home_entries is cast to
            // TextView.
            if ("检查更新".equals(((TextView) entries.getChildAt(i)).getText().toString())) entries.getChildAt(i).performClick();
        }
        waitFor(() -> ShadowToast.showedToast("已经是最新版本"));
        // Exactly one toast in the whole test, so the start-up check showed none.
        assertEquals(1, ShadowToast.shownToastCount());
        // No new dialog appeared after the manual check; the latest is still the cancelled one.
        assertEquals(update, ShadowDialog.getLatestDialog());
    }

    /** Forced update: closing the dialog offers the in-app download. */
    private static void download(Dialog update) {
        update.findViewById(R.id.update_cancel_btn).performClick();
        // Cancelling a forced update opens a second dialog whose negative button,
        // android.R.id.button2, starts the in-app download.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
    }

    /** Waits until the downloaded package is handed to the installer. */
    private static void waitForInstaller() throws InterruptedException {
        waitFor(() -> {
            // Each getNextStartedActivity call consumes one started intent, so polling skips past
            // earlier intents until the installer one appears.
            Intent next = shadowOf(app()).getNextStartedActivity();
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
    }

    /** Checks are at least 2 s apart. */
    private static HomeMainActivity openHome() throws Exception {
        // 2100 ms keeps a 100 ms margin over the 2 s spacing, so the new activity's start-up check
        // is not skipped.
        Thread.sleep(2100);
        return Robolectric.buildActivity(HomeMainActivity.class).setup().get();
    }

    private static int installed() throws Exception {
        return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        // Up to 500 rounds of idling and a 10 ms sleep, about 5 s; the condition is tested before
        // each round and its last result is kept for the assertion.
        for (int i = 0; i < 500 && !(met = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
