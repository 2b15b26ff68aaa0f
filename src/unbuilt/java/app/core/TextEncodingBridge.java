/*
 * Abstract contract that combines byte-level string encoding, decoding and length computation over
 * an array slice with text-view hooks for input filters, transformation methods and the enabled or
 * async state. The static LOCK, counter and initialized fields are shared by every subclass, and
 * decode may throw ProtobufException.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

public abstract class TextEncodingBridge {
    public static boolean initialized;
    public static int counter;
    public static final int NONE = 0;
    public static final Object LOCK = new Object();

    public abstract int computeLength(byte[] bArr, int i, int i2);

    public abstract int encode(String str, byte[] bArr, int i, int i2);

    public abstract InputFilter[] filterInputs(InputFilter[] inputFilterArr);

    public abstract String decode(byte[] bArr, int i, int i2) throws ProtobufException;

    public abstract boolean isActive();

    public abstract void setAsync(boolean z);

    public abstract void setEnabled(boolean z);

    public abstract TransformationMethod wrapTransformation(TransformationMethod transformationMethod);
}
