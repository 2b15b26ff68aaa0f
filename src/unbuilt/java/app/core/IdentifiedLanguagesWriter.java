/*
 * A singleton ValueSetter that writes a LanguageState's languages to a ValueWriter under one field
 * key named identifiedLanguages. The key carries a property map that links SettingsKey to a fixed
 * integer wrapper of 1.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

public final class IdentifiedLanguagesWriter
        implements ValueSetter
{
    public static final IdentifiedLanguagesWriter INSTANCE = new IdentifiedLanguagesWriter();

    public static final FieldKey identifiedLanguagesField;

    static {
        HashMap settingsKey = MapHelpers.hashMapOf(SettingsKey.class, new FixedIntWrapper(1));
        identifiedLanguagesField = new FieldKey("identifiedLanguages", PropertyMaps.of(settingsKey));
    }

    @Override
    public final void set(Object object, Object globalWriter) throws IOException {
        // Any object other than a LanguageState fails this cast with ClassCastException, and the
        // same happens when globalWriter is not a ValueWriter.
        LanguageState state = (LanguageState) object;
        ((ValueWriter) globalWriter).writeObject(identifiedLanguagesField, state.languages);
    }
}
