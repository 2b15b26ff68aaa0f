/*
 * Reads string values from the private "com.google.android.gms.signin" shared preferences. Each
 * read is serialized by a per-object lock.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class GoogleSignInPrefs {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static GoogleSignInPrefs instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public GoogleSignInPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public final String getStoredValue(String key) {
        ReentrantLock reentrantLock = this.lock;
        // The lock is released in finally, so a failing read cannot leave it held.
        reentrantLock.lock();
        try {
            // Returns null when the key has no stored value.
            return this.prefs.getString(key, null);
        } finally {
            reentrantLock.unlock();
        }
    }
}
