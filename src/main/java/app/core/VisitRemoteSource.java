package app.core;

import com.daldano.data.server.RemoteDataSource;

/**
 * The server side of visit tracking (SwitchingProvider case 57, VisitTracker's fifth argument).
 */
public final class VisitRemoteSource {
    public final RemoteDataSource remoteDataSource;

    public VisitRemoteSource(RemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }
}
