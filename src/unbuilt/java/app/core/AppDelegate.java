/*
 * Base for per-activity delegates, with static state shared across all of them. Subclasses supply
 * the lifecycle and content-view operations declared abstract here. Delegates sit in a set of weak
 * references guarded by sActivityDelegatesLock, so removal also prunes entries whose delegate was
 * collected. isAutoStoreLocales reads a boolean from the manifest meta-data of
 * LocalesMetadataService and caches it in a static field.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class AppDelegate {
    public static final SequentialExecutor factory = new SequentialExecutor(new TaskExecutor(1));
    public static int defaultNightMode = -100;
    public static LocaleListHolder sDefaultActivity = null;
    public static LocaleListHolder sDefaultDelegate = null;
    public static Boolean sAutoStoreLocales = null;
    public static boolean sLocalesSet = false;
    public static final DelegateSet sActivityDelegates = new DelegateSet();
    /**
     * Guards every read and change of sActivityDelegates; removeDelegate holds it for the whole
     * scan.
     */
    public static final Object sActivityDelegatesLock = new Object();
    public static final Object sStaticLocalesLock = new Object();

    public static boolean isAutoStoreLocales(Context context) {
        // After the first successful lookup the cached value is returned and the PackageManager
        // query is skipped.
        if (sAutoStoreLocales == null) {
            try {
                int i = LocalesMetadataService.initFlag;
                PackageManager packageManager = context.getPackageManager();
                ComponentName componentName = new ComponentName(context, LocalesMetadataService.class);
                int disabledFlag = ServiceFlags.disabledFlag();
                // 128 is PackageManager.GET_META_DATA, needed for metaData to be filled in; it is
                // combined with the flag from ServiceFlags.
                BaseBundle metaData = packageManager.getServiceInfo(componentName, disabledFlag | 128).metaData;
                if (metaData != null) {
                    sAutoStoreLocales = Boolean.valueOf(metaData.getBoolean("autoStoreLocales"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing service entry is cached as false, so the lookup is not retried.
                sAutoStoreLocales = Boolean.FALSE;
            }
        }
        return sAutoStoreLocales.booleanValue();
    }

    public static void removeDelegate(AppDelegateImpl delegate) {
        synchronized (sActivityDelegatesLock) {
            DelegateSet delegates = sActivityDelegates;
            delegates.getClass();
            IndexedIterator indexedIterator = new IndexedIterator(delegates);
            // Drops the given delegate and also any entry whose weak reference has been cleared,
            // removing through the iterator itself.
            while (indexedIterator.hasNext()) {
                AppDelegate appDelegate = (AppDelegate) ((WeakReference) indexedIterator.next()).get();
                if (appDelegate == delegate || appDelegate == null) {
                    indexedIterator.remove();
                }
            }
        }
    }

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract void onStart();

    public abstract void onStop();

    public abstract boolean requestWindowFeature(int i);

    public abstract void setContentViewRes(int i);

    public abstract void setContentView(View view);

    public abstract void setContentViewParams(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setTitle(CharSequence charSequence);

    public abstract SupportActionMode startSupportActionMode(SupportActionModeCallback callback);
}
