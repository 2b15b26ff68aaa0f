/*
 * A Callable that runs one remote data source lookup chosen by kind. Kind 0 gets the advertising
 * ID for activation, kind 1 the advertising ID for access, and any other value reads the country
 * code.
 */
package app.core;

import com.daldano.data.server.RemoteDataSource;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class RemoteCallable implements Callable {
    public final int kind;
    public final RemoteDataSource source;

    public RemoteCallable(RemoteDataSource remoteDataSource, int i) {
        kind = i;
        this.source = remoteDataSource;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, AppException, ResponseParseException {
        return switch (kind) {
            case 0 -> RemoteDataSource.getAdvertisingIdForActivation(this.source);
            case 1 -> RemoteDataSource.getAdvertisingIdForAccess(this.source);
            default -> RemoteDataSource.readCountryCode(this.source);
        };
    }
}
