package app.core;

/**
 * The app's singleton logger binding (SwitchingProvider case 6, built with no arguments). The
 * file log (QueuedFileStore), analytics, notifications and visit tracking hold it; in those
 * classes it is also named StoreLogger, AnalyticsScope, DateProvider and VisitCache.
 */
public final class Logger implements AnalyticsScope {
}
