/*
 * Serializes an object as a single field named by IDENTIFIER_KEY, writing the UserIdentifier's
 * identifier into the ValueWriter passed as the second argument; one shared INSTANCE is used.
 */
package app.core;

import java.io.IOException;

public final class IdentifierEncoder implements ValueSetter {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldKey IDENTIFIER_KEY = FieldKey.of("identifier");

    @Override // app.core.ValueSetter
    public final void set(Object obj, Object value) throws IOException {
        ((ValueWriter) value).writeObject(IDENTIFIER_KEY, ((UserIdentifier) ((IdentifierSource) obj)).identifier);
    }
}
