/*
 * Calls WorkManager's Logger.tagWithPrefix on its tag once, when the class loads.
 */
package app.core;

public abstract class StorageLowTracker {
	private static final String TAG = "StorageNotLowTracker";
	public static final int NONE = 0;

	static {
		androidx.work.Logger.tagWithPrefix(TAG);
	}

}
