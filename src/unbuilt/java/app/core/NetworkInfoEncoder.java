/*
 * Writes a NetworkInfo to a ValueWriter as two named fields, networkType and then mobileSubtype.
 * The shared INSTANCE and field keys are created once, when the class loads.
 */
package app.core;

import java.io.IOException;

public final class NetworkInfoEncoder implements ValueSetter {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldKey NETWORK_TYPE_KEY = FieldKey.of("networkType");
    public static final FieldKey MOBILE_SUBTYPE_KEY = FieldKey.of("mobileSubtype");

    @Override
    public final void set(Object value, Object output) throws IOException {
        // Both arguments are cast without checks, so a wrong type throws ClassCastException.
        NetworkInfo networkInfo = (NetworkInfo) value;
        ValueWriter valueWriter = (ValueWriter) output;
        // The fields are read from NetworkInfoImpl, so the value must be that implementation and
        // not just any NetworkInfo.
        NetworkType networkType = ((NetworkInfoImpl) networkInfo).networkType;
        valueWriter.writeObject(NETWORK_TYPE_KEY, networkType);
        MobileSubtype mobileSubtype = ((NetworkInfoImpl) networkInfo).mobileSubtype;
        valueWriter.writeObject(MOBILE_SUBTYPE_KEY, mobileSubtype);
    }
}
