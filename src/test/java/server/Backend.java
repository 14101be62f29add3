package server;

import java.io.IOException;

/**
 * The one stand-in backend of a test JVM. Package server is kept out of Robolectric's sandboxes
 * (AppTestRunner), so every test class sees this same instance and its stored data, and the app's
 * addresses, fixed when NewHYConfig loads, point at it through -Djn.server.
 */
public final class Backend {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("jn.server", server.baseUrl());
        }
        return server;
    }
}
