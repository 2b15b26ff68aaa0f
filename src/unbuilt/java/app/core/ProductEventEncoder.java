/*
 * Writes a PrivacyInfo as two fields: its context under privacyContext and the fixed
 * EVENT_OVERRIDE under productIdOrigin.
 */
package app.core;

import java.io.IOException;

public final class ProductEventEncoder implements ValueSetter {
    public static final ProductEventEncoder INSTANCE = new ProductEventEncoder();
    public static final FieldKey PRIVACY_CONTEXT_KEY = FieldKey.of("privacyContext");
    public static final FieldKey PRODUCT_ID_ORIGIN_KEY = FieldKey.of("productIdOrigin");

    @Override
    public final void set(Object value, Object target) throws IOException {
        PrivacyInfo info = (PrivacyInfo) value;
        ValueWriter valueWriter = (ValueWriter) target;
        // Reads the field straight from PrivacyInfoImpl, so any other PrivacyInfo implementation
        // fails the cast.
        PrivacyContext context = ((PrivacyInfoImpl) info).context;
        valueWriter.writeObject(PRIVACY_CONTEXT_KEY, context);
        valueWriter.writeObject(PRODUCT_ID_ORIGIN_KEY, OverrideType.EVENT_OVERRIDE);
    }
}
