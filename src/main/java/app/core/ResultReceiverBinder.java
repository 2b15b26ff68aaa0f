/*
 * Binder interface whose DESCRIPTOR turns every '$' into '.', giving
 * android.support.v4.os.IResultReceiver.
 */
package app.core;

import android.os.IInterface;

public interface ResultReceiverBinder extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
