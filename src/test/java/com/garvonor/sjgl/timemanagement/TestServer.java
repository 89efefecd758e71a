package com.garvonor.sjgl.timemanagement;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test helper: the shared server stand-in, and waiting for replies on the main looper.
 */
public final class TestServer {

    private TestServer() {
    }

    /**
     * Starts the shared stand-in and points the app at it; call before any app class reads
     * http.Contents (first thing in a test or its @Before).
     */
    public static StandInServer start() {
        StandInServer server = StandInServer.shared();
        System.setProperty("timemanagement.base_url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
