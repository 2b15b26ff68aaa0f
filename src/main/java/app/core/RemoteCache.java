/*
 * Pairs a server data source with the main preferences in two final public fields; it has no
 * methods, so callers use the fields directly.
 */
package app.core;

import com.daldano.data.server.RemoteDataSource;

/**
 * Server data kept in the main preferences (SwitchingProvider case 66); the work scheduler
 * (StartupDataLoader) reads it.
 */
public final class RemoteCache {
    public final RemoteDataSource remoteDataSource;
    public final AppComponent2 preferences;

    public RemoteCache(RemoteDataSource remoteDataSource, AppComponent2 preferences) {
        this.remoteDataSource = remoteDataSource;
        this.preferences = preferences;
    }
}
