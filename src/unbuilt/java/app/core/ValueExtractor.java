/*
 * Function that returns a ParcelableRecord's timestamp field; other inputs throw
 * ClassCastException.
 */
package app.core;

import java.util.function.Function;

public final class ValueExtractor implements Function {

    @Override
    public final Object apply(Object obj) {
        return ((ParcelableRecord) obj).timestamp;
    }
}
