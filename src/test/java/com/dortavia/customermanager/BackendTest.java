/*
 * server is static, so all tests of one subclass share a single server and whatever state it keeps
 * between tests.
 */
package com.dortavia.customermanager;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs a test class under Robolectric against its own backend stand-in on a free port, set as the server address. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 picks a free port, so test classes do not clash over a fixed one.
        server = BackendServer.start(0);
        // Set before any test builds the app, so requests go to this class's server.
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Idles the main looper, where replies are delivered, until done holds or a minute has passed. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is fixed before the first check. Each pass runs queued main-thread work,
        // then sleeps 10 ms so background threads can deliver more. A reply arriving after 200 ms
        // is seen on roughly the twentieth pass.
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more, so a timeout ends in an assertion failure rather than returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }
}
