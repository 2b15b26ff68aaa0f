/*
 * Reinstall-status preferences holding two boolean flags in the given SharedPreferences, each
 * defaulting to false. The static delegates array holds Kotlin property references for the two
 * flags, in a fixed order.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

public final class ReinstallStatusPrefs extends BasePreferences {
    public static final KProperty[] delegates;

    static {
        PropertyReference1Impl checkStatusReference = new PropertyReference1Impl(ReinstallStatusPrefs.class, "isReinstalledByCheckStatus", "isReinstalledByCheckStatus()Z", 0);
        ReflectionFactory factory = new ReflectionFactory();
        // Index 0 refers to the check-status flag and index 1 to the backup-status flag. The names
        // match the preference keys used below.
        delegates = new KProperty[]{
                factory.property1(checkStatusReference),
                PropertyReferences.create(ReinstallStatusPrefs.class, "isReinstalledByBackupStatus", "isReinstalledByBackupStatus()Z", 0, factory)
        };
    }

    public final BooleanPref reinstalledByCheckStatus;

    public final BooleanPref reinstalledByBackupStatus;

    public ReinstallStatusPrefs(Context context, SharedPreferences value) {
        // A null SharedPreferences throws NullPointerException before the base constructor runs.
        super(context, Objects.requireNonNull(value));
        // Both flags share this default, so an unset key reads as false.
        Boolean defaultValue = Boolean.FALSE;
        this.reinstalledByCheckStatus = new BooleanPref(value, "isReinstalledByCheckStatus", defaultValue);
        this.reinstalledByBackupStatus = new BooleanPref(value, "isReinstalledByBackupStatus", defaultValue);
    }
}
