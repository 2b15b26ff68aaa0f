/*
 * Wraps Collections.singletonMap: returns an immutable map holding exactly the given key and
 * value, either of which may be null.
 */
package com.appsflyer.internal;

import java.util.Collections;
import java.util.Map;

/**
 * R8-made helper of the app (not AppsFlyer code): a map holding one entry, as the analytics
 * events build their parameters.
 */
public final class l {
    private l() {
    }

    public static Map a(Object key, Object value) {
        return Collections.singletonMap(key, value);
    }
}
