/*
 * Contract with load and refresh, each taking a continuation and returning an Object.
 */
package app.core;

public interface DataSource {
    Object load(TrackingViewModel1 continuation);

    Object refresh(TrackingViewModel1 continuation);
}
