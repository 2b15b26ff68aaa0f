/*
 * Keeps a context and a statistics repository alongside two preference-backed String properties,
 * "alphabetSource" and "digitsSource", both stored in the SharedPreferences supplied by
 * AppComponent2. A static array of Kotlin property references describes the two getters in a fixed
 * order. The static readAssetText loads a whole asset file as UTF-8 text and closes the reader
 * whether the read succeeds or fails.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;

/**
 * Holds two string preferences read through BooleanPref, plus context and statisticsRepository.
 */
public final class AlphabetPreferences {
    public final Context context;
    public final StatisticsRepository statisticsRepository;
    public final BooleanPref alphabetSource;
    public final BooleanPref digitsSource;
    public static final KProperty[] PROPERTIES;

    static {
        PropertyReference1Impl alphabetSourceReference = new PropertyReference1Impl(AlphabetPreferences.class, "alphabetSource", "getAlphabetSource()Ljava/lang/String;", 0);
        ReflectionFactory factory = new ReflectionFactory();
        // Index 0 is alphabetSource and index 1 is digitsSource, so anything that looks up these
        // references by position depends on this order.
        PROPERTIES = new KProperty[]{factory.property1(alphabetSourceReference), PropertyReferences.create(AlphabetPreferences.class, "digitsSource", "getDigitsSource()Ljava/lang/String;", 0, factory)};
    }

    public AlphabetPreferences(Context context, StatisticsRepository statisticsRepository, AppComponent2 appComponent2) {
        this.context = context;
        this.statisticsRepository = statisticsRepository;
        SharedPreferences preferences = appComponent2.preferences;
        // Both preferences use an empty string as the default when the key has never been written.
        this.alphabetSource = new BooleanPref(preferences, "alphabetSource", "");
        this.digitsSource = new BooleanPref(preferences, "digitsSource", "");
    }

    public static String readAssetText(AssetManager assetManager, String fileName) throws IOException {
        InputStream open = assetManager.open(fileName);
        BufferedReader reader = new BufferedReader(new InputStreamReader(open, Charsets.UTF_8), 8192);
        String text;
        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            // Close the reader while keeping the read failure as the thrown exception.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        // Only the success path reaches this close, because the failure path has already closed
        // the reader through closeFinally.
        reader.close();
        return text;
    }
}
