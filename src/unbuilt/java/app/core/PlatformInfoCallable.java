/*
 * Builds, on each call, a new function object named "internal.platform" whose properties map holds
 * a "getVersion" function, and returns it.
 */
package app.core;

import java.util.concurrent.Callable;

public final class PlatformInfoCallable implements Callable {

    @Override
    public final Object call() {
        NamedFunction platform = new PlatformFunction("internal.platform", 4);
        PlatformFunction getVersion = new PlatformFunction("getVersion", 0);
        platform.properties.put("getVersion", getVersion);
        return platform;
    }
}
