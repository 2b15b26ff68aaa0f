/*
 * Keeps the three collaborators it is built with in final public fields and has no methods of its
 * own, so any reading of the reinstall flags or any logging happens in callers through these
 * fields.
 */
package app.core;

/**
 * The reinstall check PurchaseTracker holds (SwitchingProvider case 78): the reinstall flags in
 * ReinstallStatusPrefs, which the Auto Backup restore (ReinstallBackupAgent) or the purchase check
 * set.
 */
public final class ReinstallChecker {
    public final ReinstallStatusPrefs reinstallPrefs;
    public final AppComponent2 preferences;
    public final EventLogger eventLogger;

    public ReinstallChecker(ReinstallStatusPrefs reinstallPrefs, AppComponent2 preferences, EventLogger eventLogger) {
        this.reinstallPrefs = reinstallPrefs;
        this.preferences = preferences;
        this.eventLogger = eventLogger;
    }
}
