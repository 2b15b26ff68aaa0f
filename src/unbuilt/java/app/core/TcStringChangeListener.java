/*
 * Reacts to a single preference key: when the changed key equals the compared literal, it logs and
 * schedules the ConsentManager's tcfUpdateTask with 500. Other keys are ignored, and
 * consentManager must be set before any change arrives.
 */
package app.core;

import android.content.SharedPreferences;

public final class TcStringChangeListener
        implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    public ConsentManager consentManager;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        ConsentManager manager = consentManager;
        manager.getClass();
        if ("".equals(str)) {
            manager.getLogger().verbose.log("IABTCF_TCString change picked up in listener.");
            ScheduledTask task = manager.tcfUpdateTask;
            ObjectsUtil.ensureInitialized(task);
            task.schedule(500L);
        }
    }
}
