/*
 * Value setter chosen by kind. Kind 1 writes a Map.Entry to an EncoderContext as two fields, key
 * then value. Kind 0 and every other kind reject the value with an EncodingException naming its
 * class.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ValueSetter {
    public final int kind;

    public MapEntryEncoder(int interfaceImplSelector) {
        this.kind = interfaceImplSelector;
    }

    @Override
    public final void set(Object value, Object output) throws IOException {
        switch(this.kind) {
        case 0: {
            // value.getClass() means a null value raises NullPointerException instead of this
            // encoding error.
            var error = new EncodingException("Couldn\'t find encoder for type " + value.getClass().getCanonicalName());
            throw error;
        }
        case 1: {
            Map.Entry entry = (Map.Entry) value;
            EncoderContext context = (EncoderContext) output;
            context.writeObject(EntryFields.key, entry.getKey());
            context.writeObject(EntryFields.value, entry.getValue());
            return;
        }
        default:
            throw new EncodingException("Couldn\'t find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
