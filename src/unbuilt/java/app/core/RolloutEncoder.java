/*
 * Singleton ValueSetter that writes a rollout item's two ids to a ValueWriter under the keys
 * rolloutId and variantId.
 */
package app.core;

import java.io.IOException;

public final class RolloutEncoder implements ValueSetter {
    public static final RolloutEncoder INSTANCE = new RolloutEncoder();
    public static final FieldKey rolloutIdKey = FieldKey.of("rolloutId");
    public static final FieldKey variantIdKey = FieldKey.of("variantId");

    @Override
    public final void set(Object value, Object output) throws IOException {
        // The value is cast to BaseMarker3 and then read as ItemIds; any other type throws
        // ClassCastException.
        BaseMarker3 baseMarker3 = (BaseMarker3) value;
        ValueWriter valueWriter = (ValueWriter) output;
        // rolloutId is always written before variantId.
        valueWriter.writeObject(rolloutIdKey, ((ItemIds) baseMarker3).rolloutId);
        valueWriter.writeObject(variantIdKey, ((ItemIds) baseMarker3).variantId);
    }
}
