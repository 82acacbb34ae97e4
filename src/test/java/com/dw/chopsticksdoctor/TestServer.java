package com.dw.chopsticksdoctor;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The local backend (stubs/server) for the tests: started once, on 127.0.0.1 at a free port, and
 * set as the app's server setting before the app's HTTP code reads it.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    /**
     * The running server, its store back at the seed's data.
     */
    public static synchronized StubServer fresh() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("chopsticks.server", server.getBaseUrl());
        }
        server.getStore().reset();
        return server;
    }

    /**
     * Runs the main looper for a while, so that answers already on their way arrive.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on other threads).
     */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 60000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out waiting");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }
}
