/*
 * Holds one shared JsonNamesMap built from five short key names.
 */
package app.core;

public abstract class JsonKeys {
    public static final JsonNamesMap keys = JsonNamesMap.of("nm", "p", "s", "hd", "d");
}
