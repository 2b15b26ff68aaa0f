/*
 * shouldLog is true only when config's webFolder is null or empty and its logger accepts level 3.
 * config must be set before the call.
 */
package app.core;

import android.text.TextUtils;

public final class ConfigChecker {
    public AppConfig config;

    public boolean shouldLog() {
        AppConfig appConfig = this.config;
        if (TextUtils.isEmpty(appConfig.webFolder)) {
            Logger4 logger4 = appConfig.logger;
            AppConfig.ensureInitialized(logger4);
            if (logger4.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }
}
