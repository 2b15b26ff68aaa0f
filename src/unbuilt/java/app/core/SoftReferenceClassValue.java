/*
 * Gives each class its own holder, created on first lookup with a soft reference to null.
 */
package app.core;

import java.lang.ref.SoftReference;

public final class SoftReferenceClassValue extends ClassValue {
    @Override
    public final Object computeValue(Class cls) {
        SoftValueHolder holder = new SoftValueHolder();
        holder.reference = new SoftReference(null);
        return holder;
    }
}
