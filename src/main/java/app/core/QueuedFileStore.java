/*
 * Groups a preference property, a log serializer, a target directory and a logger with an executor
 * created for this instance.
 */
package app.core;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class QueuedFileStore {
    public final PreferenceProperty store;
    public final LogSerializer serializer;
    public final File directory;
    public final Logger logger;
    public final ExecutorService executor;

    public QueuedFileStore(PreferenceProperty store, LogSerializer serializer, File directory, Logger logger) {
        this.store = store;
        this.serializer = serializer;
        this.directory = directory;
        this.logger = logger;
        // One worker thread, so tasks submitted here run one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor();
    }
}
