/*
 * Provides one shared EmptyMapHolder, created during class initialization and exposed as INSTANCE.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapHolder {
    public static final EmptyMapHolder INSTANCE;

    static {
        EmptyMapHolder emptyMapHolder = new EmptyMapHolder();
        Map map = Collections.EMPTY_MAP;
        INSTANCE = emptyMapHolder;
    }
}
