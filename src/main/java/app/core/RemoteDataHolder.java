/*
 * Holds one RemoteDataSource, and the getClass() call rejects a null source at construction.
 */
package app.core;

import com.daldano.data.server.RemoteDataSource;

public final class RemoteDataHolder {
    public final RemoteDataSource remoteDataSource;

    public RemoteDataHolder(RemoteDataSource remoteDataSource) {
        remoteDataSource.getClass();
        this.remoteDataSource = remoteDataSource;
    }
}
