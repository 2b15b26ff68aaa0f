/*
 * Keeps one StubServer per test JVM in a static field. get starts it on the first call, on port
 * 8080 with the app assets and country DE, and on every call resets the country and empties
 * purchases and reports. stop shuts it down and clears the field, so the next get builds a new
 * one. Both methods lock on the class, so two callers cannot start two servers.
 */
package stubs.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.nio.file.Path;

/**
 * The one stand-in server of a test run, on the port of the app's LOCAL server setting (8080):
 * the first test that asks for it starts it, and it runs until the test JVM ends (or a test of
 * the app with its server down stops it; the next get() starts it again).
 */
public final class SharedStubServer {
    private static StubServer server;

    private SharedStubServer() {
    }

    /** The run's stand-in server, its country back to DE and no purchases or reports left from earlier tests. */
    public static synchronized StubServer get() {
        if (server == null) {
            try {
                // A taken port arrives as BindException and is turned into an assertion that names
                // the likely holders.
                server = new StubServer(8080, Path.of("../src/main/assets"), "DE");
            } catch (BindException e) {
                throw new AssertionError("Port 8080 is taken, so the stand-in server cannot start: another run's server holds it"
                        + " (run the tests under flock /tmp/stub8080.lock), or a test in another Robolectric sandbox"
                        + " (another @GraphicsMode, @LooperMode or @Config(shadows)) started one of its own", e);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.start();
        }
        server.setCountry("DE");
        server.purchases.clear();
        server.reports.clear();
        return server;
    }

    /** Takes the server down, for a test of what the app does when its server cannot be reached. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
