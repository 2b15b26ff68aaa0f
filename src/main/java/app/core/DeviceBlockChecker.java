/*
 * Decides whether this device is on a block list and reads the hard-block paywall preference. A
 * block list is a map from a key to model strings. loadJsonMap loads it from a JSON asset, and
 * isDeviceBlocked tests it against Build.DEVICE and Build.MODEL. The preference comes from the
 * AppComponent2 given to the constructor and is read through the delegated property reference
 * built in the static block.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.reflect.TypeToken;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class DeviceBlockChecker {
    /**
     * Holds a single reference to the isPaywallHardBlock property; isEnabled passes element 0 to
     * the preference's getValue.
     */
    public static final KProperty[] delegatedProperties;
    public final Context context;
    public final BooleanPref paywallFlow;

    static {
        PropertyReference1Impl propertyRef = new PropertyReference1Impl(DeviceBlockChecker.class, "isPaywallHardBlock", "isPaywallHardBlock()Z", 0);
        delegatedProperties = new KProperty[]{Reflection.property1(propertyRef)};
        Pair[] pairs = new Pair[6];
        List list = CollectionsKt.listOf("Pixel 6");
        pairs[0] = new Pair<>("Pixel 6", list);
        List list1 = CollectionsKt.listOf(new String[]{"SM-G970F", "SM-G970F/DS"});
        pairs[1] = new Pair<>("Galaxy S10e", list1);
        List list2 = CollectionsKt.listOf("SM-A405FM");
        pairs[2] = new Pair<>("Galaxy A40", list2);
        List list3 = CollectionsKt.listOf("SM-A405FM");
        pairs[3] = new Pair<>("a40", list3);
        List list4 = CollectionsKt.listOf("SM-A515F");
        pairs[4] = new Pair<>("Galaxy A51", list4);
        List list5 = CollectionsKt.listOf(new String[]{"M2003J15S\u0421", "M2003J15SG"});
        pairs[5] = new Pair<>("Redmi Note 9", list5);
        MapsKt.mapOf(pairs);
    }

    public DeviceBlockChecker(Context context, AppComponent2 preferences) {
        // Throws NullPointerException when preferences is null; context is stored without a check.
        preferences.getClass();
        this.context = context;
        // The preference object is fetched once here, and isEnabled asks it for a value on each
        // call.
        this.paywallFlow = preferences.isHardBlockPaywallPref();
    }

    /** The paywall hard block (isHardBlockPaywall) is on: the onboarding's paywall flow opens. */
    public final boolean isEnabled() {
        return ((Boolean) this.paywallFlow.getValue(delegatedProperties[0])).booleanValue();
    }

    // A key or a listed model matching this device's DEVICE or MODEL counts as blocked.
    public static boolean isDeviceBlocked(Map map) {
        // An empty map can block nothing.
        if (map.isEmpty()) {
            return false;
        }
        // Keys must be strings and values iterables of strings, or the casts throw
        // ClassCastException. Example: for {"Galaxy A51": ["SM-A515F"]} on a device whose MODEL is
        // "sm-a515f", the key test fails and the list has no DEVICE match. The MODEL pass then
        // matches ignoring case and returns true.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Comparisons ignore case. A key equal to DEVICE or MODEL blocks at once, without
            // reading its list.
            if (!StringsKt.equals((String) entry.getKey(), Build.DEVICE, true) && !StringsKt.equals((String) entry.getKey(), Build.MODEL, true)) {
                Iterable iterable = (Iterable) entry.getValue();
                // Empty collections are skipped without making an iterator; other iterables are
                // walked in full.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        if (StringsKt.equals((String) it.next(), Build.DEVICE, true)) {
                            return true;
                        }
                    }
                }
                // The same list is walked a second time, now against MODEL, so an entry can match
                // either build field.
                Iterable iterable2 = (Iterable) entry.getValue();
                if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        if (StringsKt.equals((String) it2.next(), Build.MODEL, true)) {
                            return true;
                        }
                    }
                }
            } else {
                return true;
            }
        }
        // No entry matched.
        return false;
    }

    public final Map loadJsonMap(String str) {
        // Every failure, from a missing asset to malformed JSON, leaves through sneakyRethrow
        // unchanged and undeclared.
        try {
            Gson gson = new Gson();
            AssetManager assets = this.context.getAssets();
            assets.getClass();
            InputStream inputStreamOpen = assets.open(str);
            inputStreamOpen.getClass();
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(inputStreamOpen, charset);
            // Decodes the asset as UTF-8 with an 8 KiB buffer.
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String json;
            try {
                // Reads the whole asset into one string; if reading throws, closeFinally closes
                // the reader and keeps the original error.
                json = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, e);
                }
            }
            bufferedReader.close();
            // The TypeToken keeps the generic type, so Gson builds string keys with lists of
            // strings as values.
            Object obj = gson.fromJson(json, new TypeToken<Map<String, List<String>>>() {}.getType());
            // A null parse result becomes a NullPointerException here instead of being returned.
            obj.getClass();
            return (Map) obj;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Because T is inferred at the call site, the compiler accepts throwing a checked
        // exception here; the cast is erased at run time, and the method never returns normally.
        throw (T) thrown;
    }
}
