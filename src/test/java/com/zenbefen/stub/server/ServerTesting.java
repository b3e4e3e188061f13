package com.zenbefen.stub.server;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The host's part for tests against the stand-in API server: the server as the app's API host, and waiting. */
public class ServerTesting {

    /** Starts the stand-in server; the app boots with it as API host. */
    public static StubApiServer startServer() throws Exception {
        StubApiServer server = new StubApiServer();
        System.setProperty("api_host", server.start());
        return server;
    }

    public static void stopServer(StubApiServer server) {
        System.clearProperty("api_host");
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 5 s); whether it does. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
