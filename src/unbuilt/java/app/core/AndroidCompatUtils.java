/*
 * Static helpers that mostly stand alone, covering analytics touch properties, permission checks
 * and receiver registration across API levels, themed color lookup, flag validation and hashing of
 * serial descriptors. Only the ColorStateList lookup shares state across calls. It uses a
 * WeakHashMap cache guarded by ColorStateListCache.lock and a per-thread TypedValue, both held by
 * ColorStateListCache.
 */
package app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class AndroidCompatUtils {
    public static final int NONE = 0;

    /**
     * Builds eight entries, each keyed with the same bracketed prefix. Only the source value is
     * transformed before storage, and the screen name is resolved from the activity at call time.
     */
    public static final Map buildAmplitudeTouchProps(TouchTarget touchTarget, Activity activity) {
        Pair[] pairArr = new Pair[8];
        pairArr[0] = new Pair("[Amplitude] Action", "touch");
        pairArr[1] = new Pair("[Amplitude] Target Class", touchTarget.targetClass);
        pairArr[2] = new Pair("[Amplitude] Target Resource", touchTarget.targetResource);
        pairArr[3] = new Pair("[Amplitude] Target Tag", touchTarget.targetTag);
        pairArr[4] = new Pair("[Amplitude] Target Text", touchTarget.targetText);
        pairArr[5] = new Pair("[Amplitude] Target Source", CollectionsKt.M((Iterable) StringsKt.L(kotlin.text.c.l(touchTarget.targetSource, "_", " "), new String[]{" "}, 0, 6), " ", null, null, TextTransforms.SOURCE_WORD, 30));
        pairArr[6] = new Pair("[Amplitude] Hierarchy", touchTarget.hierarchy);
        pairArr[7] = new Pair("[Amplitude] Screen Name", ScreenNameResolver.resolve(activity));
        return MapUtil.mapOf(pairArr);
    }

    /**
     * Returns 0 for granted and -1 for denied, the PackageManager values. On API 32 with
     * notifications turned off, a check of POST_NOTIFICATIONS gives -1 without asking the
     * platform.
     */
    public static int checkPermissionCompat(Context context, String permission) {
        if (permission != null) {
            // Before API 33 notifications need no runtime permission, so their enabled state is reported instead.
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                if (new AppNotifications(context).notificationManager.areNotificationsEnabled()) {
                    return 0;
                }
                return -1;
            }
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        } else {
            // A null permission is reported through Preconditions2.missingValue, after which the
            // method returns 0.
            Preconditions2.missingValue("permission must be non-null");
            return 0;
        }
    }

    public static final void requireBooleanFlag(Progress flag) {
        int defaultValue = FlagDefaults.defaultValue;
        // Both current and limit must equal 1. For example, current 1 with limit 3 is reported
        // through invalidFlag with the flag in the message.
        if (flag.current != 1 || flag.limit != 1) {
            Preconditions2.invalidFlag(TextJoiner.concatObject("BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but ", flag, " was passed"));
        }
    }

    /**
     * Looks in the cache by resources, theme and resId, accepting an entry only if its
     * configuration and theme hash still match. Otherwise it resolves the value, parses XML for
     * non-color types and caches any parsed result. As a last resort it asks
     * Resources.getColorStateList.
     */
    public static ColorStateList getColorStateListCompat(Context context, int resId) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        CacheKey resourcesKey = new CacheKey(resources, theme);
        ColorStateList colorStateList = null;
        ColorStateList cachedColorStateList = null;
        // The lock covers only cache reads and writes, not parsing, so two threads may inflate the
        // same id; the later append then replaces the earlier entry.
        synchronized (ColorStateListCache.lock) {
            SparseArray sparseArray = (SparseArray) ColorStateListCache.cache.get(resourcesKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                ThemedColorState themedColorState = (ThemedColorState) sparseArray.get(resId);
                if (themedColorState != null) {
                    // A null theme matches only an entry stored with themeHash 0; a non-null theme
                    // needs an equal hashCode.
                    if (themedColorState.configuration.equals(resources.getConfiguration())
                            && (theme == null && themedColorState.themeHash == 0
                            || theme != null && themedColorState.themeHash == theme.hashCode())) {
                        cachedColorStateList = themedColorState.colorStateList;
                    } else {
                        // A stale entry is removed so that the freshly parsed value appended below
                        // takes its place.
                        sparseArray.remove(resId);
                    }
                }
            }
        }
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }
        // Each thread keeps its own TypedValue, so reuse needs no lock and no new object per call.
        ThreadLocal threadLocal = ColorStateListCache.typedValue;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // resolveRefs is true, so a reference to another resource is followed to its final value
        // before the type is read.
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        // Color values (types 28..31) are left to the framework; anything else is inflated from XML.
        if (type < 28 || type > 31) {
            // Reached only for non-color types. A plain color skips both parsing and the cache and
            // goes to getColorStateList at the end on every call.
            XmlResourceParser xmlResourceParserXml = resources.getXml(resId);
            try {
                colorStateList = ColorStateListParser.createFromXml(resources, xmlResourceParserXml, theme);
            } catch (Exception e) {
                // On a parse failure colorStateList stays null, so the framework lookup at the end
                // is used.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (colorStateList != null) {
            synchronized (ColorStateListCache.lock) {
                WeakHashMap map = ColorStateListCache.cache;
                SparseArray sparseArray = (SparseArray) map.get(resourcesKey);
                if (sparseArray == null) {
                    sparseArray = new SparseArray();
                    map.put(resourcesKey, sparseArray);
                }
                // The configuration and theme are saved with the list so the check above can
                // detect a change later.
                sparseArray.append(resId, new ThemedColorState(colorStateList, resourcesKey.resources.getConfiguration(), theme));
            }
            return colorStateList;
        }
        return resources.getColorStateList(resId, theme);
    }

    /**
     * Mixes the serial name and the array hash, then element names and element kinds, each folded
     * in index order with factor 31 and 0 for null. The loops count remaining down, but
     * getElementsCount() - remaining runs from 0 upward: with two elements they read index 0, then
     * 1. A descriptor with no elements leaves both folds at 1.
     */
    public static final int hashTree(SerialDescriptor serialDescriptor, SerialDescriptor[] serialDescriptorArr) {
        int iHashCode = serialDescriptor.getSerialName().hashCode() * 31 + Arrays.hashCode((Object[]) serialDescriptorArr);
        int remaining = serialDescriptor.getElementsCount();
        int namesHash = 1;
        while (remaining > 0) {
            SerialDescriptor elementDescriptor = serialDescriptor.getElementDescriptor(serialDescriptor.getElementsCount() - remaining);
            remaining--;
            String serialName = elementDescriptor.getSerialName();
            namesHash = namesHash * 31 + (serialName != null ? serialName.hashCode() : 0);
        }
        int remainingKinds = serialDescriptor.getElementsCount();
        int kindsHash = 1;
        while (remainingKinds > 0) {
            SerialDescriptor elementDescriptor2 = serialDescriptor.getElementDescriptor(serialDescriptor.getElementsCount() - remainingKinds);
            remainingKinds--;
            AbstractSingleton kind = elementDescriptor2.getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (iHashCode * 31 + namesHash) * 31 + kindsHash;
    }

    public static final void collectKindNames(RegistrationScope scope) {
        Registry.kinds.getClass();
        EntryList entries = RegistryKind.entries;
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
        EntryIterator it = new EntryIterator(0, entries);
        while (it.hasNext()) {
            arrayList.add(((RegistryKind) it.next()).typeName);
        }
    }

    public static final void collectCategoryNames(RegistrationScope scope) {
        Registry.categories.getClass();
        EntryList entries = RegistryCategory.entries;
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
        EntryIterator it = new EntryIterator(0, entries);
        while (it.hasNext()) {
            arrayList.add(((RegistryCategory) it.next()).typeName);
        }
    }

    /**
     * Bit 2 is RECEIVER_EXPORTED and bit 4 is RECEIVER_NOT_EXPORTED. Exactly one must be set, so
     * flags 0 and flags 6 are both reported through invalidReceiverFlags.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, int flags) {
        int exported = flags & 2;
        if (exported == 0 && (flags & 4) == 0) {
            Preconditions2.invalidReceiverFlags("One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required");
            return null;
        } else if (exported != 0 && (flags & 4) != 0) {
            Preconditions2.invalidReceiverFlags("Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED");
            return null;
        } else if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the platform receives the flags itself; the null scheduler runs
            // onReceive on the main thread.
            return context.registerReceiver(broadcastReceiver, intentFilter, str, null, flags);
        } else {
            // Older platforms emulate a not-exported receiver with an app-private permission.
            if ((flags & 4) != 0 && str == null) {
                String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                // The app-private permission must be granted to the app itself, as the message
                // asks for it in the manifest, or registration is refused.
                if (PermissionUtils.checkPermission(context, permission) == 0) {
                    return context.registerReceiver(broadcastReceiver, intentFilter, permission, null);
                }
                Preconditions2.missingPermission(TextJoiner.concat("Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"));
                return null;
            }
            // Exported receivers, and not-exported ones given a permission string, reach this call
            // with the flags replaced by 0.
            return context.registerReceiver(broadcastReceiver, intentFilter, str, null, 0);
        }
    }

    public static final String describeTree(SerialDescriptor serialDescriptor) {
        return CollectionsKt.M(Ranges.until(0, serialDescriptor.getElementsCount()), ", ", serialDescriptor.getSerialName() + "(", ")", new ClickAction(13, serialDescriptor), 24);
    }

    public static final void collectGroupNames(RegistrationScope scope) {
        Registry.groups.getClass();
        EntryList entries = RegistryGroup.entries;
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
        EntryIterator it = new EntryIterator(0, entries);
        while (it.hasNext()) {
            arrayList.add(((RegistryGroup) it.next()).typeName);
        }
    }
}
