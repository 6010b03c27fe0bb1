/*
 * Starts a BackendServer once when the class is initialised and points the app at it through the
 * server.url property. It then builds the app's launcher activity under Robolectric and follows at
 * most one activity that the launcher started. It walks the visible view tree printing its texts,
 * and draws the decor view into a PNG file.
 */
package com.dortavia.customermanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): `mvn -B test -Dtest=AppStart`. Starts the backend stand-in, launches
 * the launcher activity under Robolectric, prints what the first screen shows and saves it as
 * target/start.png. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Started in the static initialiser, so the port and server.url exist before the test method
     * runs.
     */
    private static final BackendServer server = startServer();

    private static BackendServer startServer() {
        try {
            // Port 0 lets the system pick a free port, which baseUrl then reports.
            BackendServer s = BackendServer.start(0);
            System.setProperty("server.url", s.baseUrl());
            return s;
        } catch (Exception e) {
            // A failed start aborts class initialisation, so the test errors before it runs.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the activity declared as the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(launch);
        // Robolectric records an activity started from another one but does not build it, so the
        // recorded intent is launched here by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            // Only one hop is followed; a further forward from this screen is not.
            screen = launch(next);
        }
        System.out.println("Server: " + server.baseUrl() + "\nFirst screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // The bitmap has the decor view's size after setup laid it out. NATIVE graphics mode makes
        // the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        server.stop();
    }

    private static Activity launch(Intent intent) throws Exception {
        // resolveActivity maps the intent to a declared activity. Its class is then loaded and
        // checked to be an Activity.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup runs create, start, postCreate, resume and visible, so the views are attached and
        // laid out before the caller reads them.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** The texts the screen shows, top to bottom: labels, buttons, and hints of empty fields. */
    private static void print(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An empty EditText prints its hint instead, so empty input fields still appear in the
            // output.
            CharSequence text = t.getText().length() == 0 && t instanceof EditText ? t.getHint() : t.getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, which reads top to bottom for vertical layouts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
