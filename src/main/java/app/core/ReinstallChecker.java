package app.core;

/**
 * Decides whether this install is a reinstall (SwitchingProvider case 78): either the Auto Backup
 * restore (ReinstallBackupAgent) or the purchase check (PurchaseTracker) set its flag in
 * ReinstallStatusPrefs.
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

    public final boolean isReinstalled() {
        return Boolean.TRUE.equals(reinstallPrefs.reinstalledByCheckStatus.get())
                || Boolean.TRUE.equals(reinstallPrefs.reinstalledByBackupStatus.get());
    }
}
