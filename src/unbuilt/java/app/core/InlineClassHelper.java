/*
 * Recognises serial descriptors of the four unsigned value types. isInlineValueClass is true only
 * when a descriptor is inline and is one of the four descriptors held in INLINE_TYPES.
 */
package app.core;

import java.util.Set;

public abstract class InlineClassHelper {

    public static final Set INLINE_TYPES;

    static {
        // Each companion instance is touched before its descriptor is read below.
        UnsignedIntCompanion.INSTANCE.getClass();
        UnsignedLongCompanion.INSTANCE.getClass();
        UnsignedByteCompanion.INSTANCE.getClass();
        UnsignedShortCompanion.INSTANCE.getClass();
        INLINE_TYPES = ArrayUtils.toSet(new SerialDescriptor[]{
                UnsignedIntSerial.DESCRIPTOR,
                UnsignedLongSerial.DESCRIPTOR,
                UnsignedByteSerial.DESCRIPTOR,
                UnsignedShortSerial.DESCRIPTOR
        });
    }

    public static final boolean isInlineValueClass(SerialDescriptor serialDescriptor) {
        // The inline check runs first, so set membership is tested only for inline descriptors,
        // using the descriptors' equals.
        return serialDescriptor.isInline() && INLINE_TYPES.contains(serialDescriptor);
    }
}
